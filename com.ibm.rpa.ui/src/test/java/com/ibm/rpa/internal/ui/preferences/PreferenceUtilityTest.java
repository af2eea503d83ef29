package com.ibm.rpa.internal.ui.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The selected counters of a data source are kept in its launch configuration as the XML text of
 * a map of maps.
 */
public class PreferenceUtilityTest {

	@Test
	public void mapRoundTrip() {
		Map counters = new HashMap();
		counters.put("cpu_user", null);
		Map memory = new HashMap();
		memory.put("used", null);
		// an MBean name as the JMX monitors use it, with quotes and an ampersand
		memory.put("jboss.web:type=GlobalRequestProcessor,name=\"http-a&b\"", null);
		counters.put("memory", memory);

		assertEquals(counters, PreferenceUtility.stringToMap(PreferenceUtility.mapToString(counters)));
	}

	@Test
	public void noText() {
		assertNull(PreferenceUtility.stringToMap(null));
		assertNull(PreferenceUtility.stringToMap(""));
	}
}
