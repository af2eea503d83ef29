package com.ibm.rpa.rm.common.runtime.impl;

import com.ibm.rational.test.lt.execution.stats.core.session.ILiveStatsData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.rational.test.common.cloud.rm.RMCloudReceiver;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rational.test.lt.execution.ui.controllers.SessionStatsOutput;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.rpa.rm.common.utils.PostRMStatsStore;
import com.ibm.rpa.rm.common.utils.RMPostDataUtil;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AbstractMonitoringThreadTest {

	private static final Map<String, String> COUNTERS = Collections.singletonMap("1", "Busy"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final String COUNTER = "ResourceMonitoring/RESOURCE_DC_TEST/Test -- Busy"; //$NON-NLS-1$

	private final List<Throwable> exceptions = new ArrayList<Throwable>();
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			exceptions.add(t);
		}
	};

	/**
	 * The client's writer comes from the session; the thread builds its counter tree there and
	 * writes each reading shifted by rTime and truncated, dropping negative and infinite ones;
	 * terminate ends it at once although the interval is long.
	 */
	@Test
	public void pollsIntoTheSessionStoreAndStopsOnTerminate() throws Exception {
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		ARMClient client = new ARMClient() {
		};
		client.setHost("srv1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), "com.ibm.rpa.rm.test.apache"); //$NON-NLS-1$
		client.setRTime(500);

		long start = System.currentTimeMillis();
		PollingMonitoringThread thread = new PollingMonitoringThread(COUNTERS, 60000, new double[] { 2.9, -1, Double.POSITIVE_INFINITY, 7 }, listener, client);
		thread.setRTime(client.getRTime());
		MemoryStatsStore store = session.getWriter("srv1 (apache)"); //$NON-NLS-1$
		assertEquals("rm", store.getType()); //$NON-NLS-1$
		assertEquals("srv1", store.getTags().get("shortname")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("RM_apache", store.getTags().get("description")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(Collections.singletonList(COUNTER), store.getCounters());
		assertEquals(1, store.getFlushCount());

		thread.start();
		assertTrue(store.awaitObservations(2, 5000));
		Thread.sleep(100);
		thread.terminate();
		thread._monitoringThread.join(2000);
		assertFalse(thread._monitoringThread.isAlive());

		List<MemoryStatsStore.Observation> observations = store.getObservations(COUNTER);
		assertEquals(new PositiveLongValue(2), observations.get(0).getValue());
		assertEquals(new PositiveLongValue(7), observations.get(1).getValue());
		assertTrue(observations.get(0).getTimestamp() >= start + 500);
		assertEquals(2, observations.size());
		assertEquals(2, store.getFlushCount());
		client.closeStatsOutput();
		assertTrue(store.isClosed());
		assertEquals(Collections.emptyList(), exceptions);
	}

	/**
	 * Without session data the client has no store: the thread still runs and drops what it reads.
	 */
	@Test
	public void runsWithoutStore() throws Exception {
		ARMClient client = new ARMClient() {
		};
		client.setHost("srv1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput((ILiveStatsData) null), "com.ibm.rpa.rm.test.apache"); //$NON-NLS-1$
		PollingMonitoringThread thread = new PollingMonitoringThread(COUNTERS, 10, new double[] { 1 }, listener, client);
		assertNull(thread.getStatStore());
		thread.start();
		Thread.sleep(50);
		thread.terminate();
		thread._monitoringThread.join(2000);
		assertFalse(thread._monitoringThread.isAlive());
		assertEquals(Collections.emptyList(), exceptions);
	}

	/**
	 * A store that refuses the counter tree (here one already closed): the thread still runs and
	 * drops what it reads, as without a store.
	 */
	@Test
	public void runsWhenTheCounterTreeFails() throws Exception {
		ARMClient client = new ARMClient() {
		};
		client.setHost("srv1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(new MemoryLiveStatsData()), "com.ibm.rpa.rm.test.apache"); //$NON-NLS-1$
		client.closeStatsOutput();
		PollingMonitoringThread thread = new PollingMonitoringThread(COUNTERS, 10, new double[] { 1 }, listener, client);
		thread.start();
		Thread.sleep(50);
		thread.terminate();
		thread._monitoringThread.join(2000);
		assertFalse(thread._monitoringThread.isAlive());
		assertEquals(Collections.emptyList(), exceptions);
	}

	/**
	 * In a cloud run the thread writes into a PostRMStatsStore: each flush posts the serialized
	 * batch to the cloud workbench (here a loopback stand-in that replays it into a store), between
	 * the delegate's metadata and stop.
	 */
	@Test
	public void postsEachFlushToTheCloudWorkbench() throws Exception {
		RMCloudReceiver receiver = new RMCloudReceiver();
		receiver.start();
		try {
			String seUrl = receiver.getUrl();
			receiver.setClockOffset(3600000);
			assertTrue(RMPostDataUtil.getTime(seUrl + "/gettime") - System.currentTimeMillis() > 3500000); //$NON-NLS-1$
			RMPostDataUtil.sendMetaData(seUrl + "/metadata/test", "srv1", "Test & data source", "temp"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			ARMClient client = new ARMClient() {
			};
			client.setHost("srv1"); //$NON-NLS-1$
			client.setSendToSe(true);
			client.setRemoteUrl(seUrl + "/data/test"); //$NON-NLS-1$
			PollingMonitoringThread thread = new PollingMonitoringThread(COUNTERS, 60000, new double[] { 3 }, listener, client);
			assertTrue(thread.getStatStore() instanceof PostRMStatsStore);
			thread.start();
			MemoryStatsStore received = receiver.getLiveData().getWriter("srv1 (test)"); //$NON-NLS-1$
			assertTrue(received.awaitObservations(1, 5000));
			thread.terminate();
			thread._monitoringThread.join(2000);
			RMPostDataUtil.sendStop(seUrl + "/shutdown/test", "srv1"); //$NON-NLS-1$ //$NON-NLS-2$

			assertEquals(new PositiveLongValue(3), received.getObservations(COUNTER).get(0).getValue());
			List<RMCloudReceiver.Request> requests = receiver.getRequests();
			assertEquals("Test & data source", requests.get(1).getForm().get("rootstat")); //$NON-NLS-1$ //$NON-NLS-2$
			assertEquals("temp", requests.get(1).getForm().get("writeas")); //$NON-NLS-1$ //$NON-NLS-2$
			assertTrue(received.isClosed());
			assertEquals(Collections.emptyList(), exceptions);
		} finally {
			receiver.stop();
		}
	}

	/**
	 * An unreachable cloud workbench gives no clock reading, and posting to it does not stop the
	 * monitor.
	 */
	@Test
	public void unreachableCloudWorkbench() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		String seUrl = "http://127.0.0.1:" + port + RMCloudReceiver.PATH; //$NON-NLS-1$
		assertEquals(0, RMPostDataUtil.getTime(seUrl + "/gettime")); //$NON-NLS-1$
		ARMClient client = new ARMClient() {
		};
		client.setSendToSe(true);
		client.setRemoteUrl(seUrl + "/data/test"); //$NON-NLS-1$
		PollingMonitoringThread thread = new PollingMonitoringThread(COUNTERS, 60000, new double[] { 3 }, listener, client);
		thread.flush();
		assertEquals(Collections.emptyList(), exceptions);
	}
}
