package com.ibm.rational.test.lt.recorder.ws.testgen.ustc;

import com.ibm.rational.test.common.models.behavior.util.BehaviorUtil;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceConfiguration;
import com.ibm.rational.test.lt.models.behavior.webservices.util.WebServicesCreationUtil;

/**
 * Test generation helpers over the web-service tools' model.
 */
public final class TestgenUstcUtil {

	private TestgenUstcUtil() {
	}

	/**
	 * Gives the test an empty web-service configuration in its options, in place of any it had.
	 *
	 * @return the new configuration
	 */
	public static WebServiceConfiguration createEmptyWebServiceConfiguration(LTTest test) {
		Object old = BehaviorUtil.findClassTypeInList(test.getOptions(), WebServiceConfiguration.class);
		if (old != null) {
			test.getOptions().remove(old);
		}
		WebServiceConfiguration conf = WebServicesCreationUtil.createDefaultWebServiceConfiguration();
		test.getOptions().add(conf);
		return conf;
	}
}
