package com.ibm.rpa.internal.ui.model.statistical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.ui.controllers.SessionStatsOutput;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.itm.api.IITMHistoricalQueryClient;
import com.ibm.rpa.stubs.itmserver.ITMServerStandIn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What ImportStatisticalDataJob does with the ITM data source of a location, as far as it runs
 * outside the workbench (the job itself reads the location's launch configurations and builds its
 * model in the workspace, which need the platform): the management server tree in historical
 * mode, given the stats output of a test run, discovers the counters the location names, and its
 * agent's historical client writes the observations of the chosen interval into the output.
 * Against the stand-in ITM server on 127.0.0.1.
 */
public class ITMHistoricalImportTest {

	private static final String ITM_TYPE = "com.ibm.rpa.internal.ui.launching.type.statistical.itm";

	/** The counters as a location keeps them: host, agent, attribute group, row, attributes. */
	private static final String DESCRIPTORS = "<elements><element name=\"localhost\"><element name=\"localhost:LZ\">"
			+ "<element name=\"Linux_CPU\"><element name=\"CPU_ID=1\"><element name=\"Busy_CPU\"></element>"
			+ "<element name=\"User_CPU\"></element></element></element></element></element></elements>";

	private static ITMServerStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ITMServerStandIn(ITMServerStandIn.DEFAULT_USER, ITMServerStandIn.DEFAULT_PASSWORD, 0);
		server.start(0);
		// what the workbench gives: the ITM metadata, the model's file types, the plug-in's preferences
		System.setProperty("com.ibm.rpa.itm.metadata.basedir", "../com.ibm.rpa.itm.runtime");
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		final IPreferenceStore store = new PreferenceStore();
		store.setValue("com.ibm.rpa.internal.preference.connection.timeout", 10);
		new RPAUIPlugin() {
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	// the tree waits for the descriptors it queries up to the connection time-out
	@Test(timeout = 60000)
	public void historyOfTheLocationsCountersGoesToTheStatsOutput() throws Exception {
		MemoryLiveStatsData liveData = new MemoryLiveStatsData();
		Map descriptors = PreferenceUtility.stringToMap(DESCRIPTORS);
		ITMManagementServerUIElement ms = new ITMManagementServerUIElement("127.0.0.1", ITMServerStandIn.DEFAULT_USER,
				ITMServerStandIn.DEFAULT_PASSWORD, server.getPort(), false, true, null, null, null);
		ms.setHost("127.0.0.1");
		long end = System.currentTimeMillis();
		long start = end - 10 * 60000;
		try {
			assertNotNull(ms.setStatsOutput(new SessionStatsOutput(liveData), ITM_TYPE));
			ms.discoverLeafUIElements(descriptors);

			ITMOnlineAgentUIElement agent = (ITMOnlineAgentUIElement) child(child(ms, "localhost"), "localhost:LZ");
			SDDescriptor root = (SDDescriptor) agent.getTRCAgentProxy().getAgent().getDescriptor().get(0);
			List<String> ids = new ArrayList<String>();
			counterIds((Map) ((Map) descriptors.get("localhost")).get("localhost:LZ"), root.getChildren(), ids);
			assertEquals(2, ids.size());
			((IITMHistoricalQueryClient) agent.getQueryClient()).retrieveData(ids.toArray(new String[2]), new Date(start),
					new Date(end), new NullProgressMonitor());
		} finally {
			ms.dispose();
			ms.closeStatsOutput();
		}

		assertEquals(1, liveData.getWriters().size());
		MemoryStatsStore writer = liveData.getWriters().get(0);
		assertEquals("127.0.0.1", writer.getName());
		assertEquals("RM_itm", writer.getTags().get("description"));
		assertTrue(writer.isClosed());
		List<MemoryStatsStore.Observation> busy = writer.getObservations(
				"ResourceMonitoring/RESOURCE_DC_ITM/localhost:LZ:Linux_CPU:CPU_ID=1:Busy_CPU");
		// one sample a minute, each at its sample time within the interval
		assertTrue(busy.toString(), busy.size() >= 9 && busy.size() <= 11);
		for (MemoryStatsStore.Observation o : busy) {
			assertTrue(o.toString(), o.getTimestamp() >= start - 60000 && o.getTimestamp() <= end && o.getTimestamp() % 60000 == 0);
		}
		assertEquals(busy.size(), writer.getObservations(
				"ResourceMonitoring/RESOURCE_DC_ITM/localhost:LZ:Linux_CPU:CPU_ID=1:User_CPU").size());
	}

	private static AbstractTreeUIElement child(AbstractTreeUIElement parent, String name) {
		Object[] children = parent.getChildren(parent);
		for (int i = 0; i < children.length; i++) {
			if (name.equals(((AbstractTreeUIElement) children[i]).getName())) {
				return (AbstractTreeUIElement) children[i];
			}
		}
		throw new AssertionError(name);
	}

	/** The ids of the counters the map names, as the job collects them. */
	private static void counterIds(Map map, Collection descriptors, List<String> ids) {
		for (Iterator i = descriptors.iterator(); i.hasNext();) {
			SDDescriptor descriptor = (SDDescriptor) i.next();
			if (map.containsKey(descriptor.getName())) {
				if (descriptor instanceof SDCounterDescriptor) {
					ids.add(descriptor.getId());
				} else {
					counterIds((Map) map.get(descriptor.getName()), descriptor.getChildren(), ids);
				}
			}
		}
	}
}
