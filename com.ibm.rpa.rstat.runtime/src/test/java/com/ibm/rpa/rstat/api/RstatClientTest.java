/*
 * Exercises the rstat client against the portmapper and rpc.rstatd on this machine at three
 * levels: RstatClient with its monitoring thread writing into an in-memory live stats session,
 * Rstat taking two samples by hand, and a raw UDP call. The listener only collects exceptions; the
 * first test asserts that it collected none.
 */
package com.ibm.rpa.rstat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rational.test.lt.execution.stats.core.session.ILiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rpa.internal.core.IStatsOutput;
import com.ibm.rpa.rstat.rpc.RPCUDPClient;
import com.ibm.rpa.rstat.rpc.RPCVoid;
import com.ibm.rpa.rstat.impl.RstatHeader;
import com.ibm.rpa.rstat.impl.Statstime;
import com.ibm.rpa.rstat.runtime.RPARstatMessages;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * RstatClient against the rpc.rstatd registered with the portmapper on this machine (Debian
 * packages rpcbind and rstatd); skipped when no portmapper answers on 127.0.0.1:111.
 */
public class RstatClientTest {

	/**
	 * Synchronized because the monitoring thread reports failures from its own thread while the
	 * test thread reads the list.
	 */
	private final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			errors.add(t);
		}
	};

	@Before
	public void portmapperRunning() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", 111), 1000);
		}
		catch (Exception e) {
			// assumeNoException marks the test as skipped rather than failed when the connect is
			// refused or takes longer than 1000 ms.
			Assume.assumeNoException("no portmapper on 127.0.0.1:111", e);
		}
	}

	/** The test workbench's stats output, here over its in-memory stand-in. */
	static IStatsOutput statsOutput(final ILiveStatsData data) {
		// Only the live data matters to the client here; the session file is null and property and
		// asset updates are dropped.
		return new IStatsOutput() {
			public ILiveStatsData getStatsSessionData() {
				return data;
			}

			public IFile getStatsSessionFile() {
				return null;
			}

			public void setStatsSessionProperty(String path, List<String> nodes) {
			}

			public void setStatsSessionAsset(String mbean, String value) {
			}
		};
	}

	/**
	 * The launch delegate's sequence: the counter tree is built in the output's store and
	 * observations for a chosen counter follow from the second poll on.
	 */
	@Test
	public void monitoringWritesObservationsToTheStore() throws Exception {
		MemoryLiveStatsData data = new MemoryLiveStatsData();
		RstatClient client = new RstatClient("localhost", RstatClient.TRANSPORT_UDP, 111, 5000, 200, listener, false, null);
		client.setHost("localhost");
		client.setStatsOutput(statsOutput(data), "com.ibm.rpa.internal.ui.launching.type.statistical.rstatd");
		String[] ids = { "16" }; // context switches per second
		assertEquals(RPARstatMessages.rstatInfoV_swtch_name, RstatClient.getCounterDescriptions()[15].getName());
		client.startMonitoring(ids);
		// The writer is fetched after startMonitoring, since that is when the client has created a
		// store in the session data.
		MemoryStatsStore store = data.getWriters().get(0);
		// Waits at most 50 × 100 ms = 5 s. At least two polls are needed, because the first one
		// only primes the previous sample, and zero rates are never written.
		for (int i = 0; i < 50 && store.getObservations().isEmpty(); i++)
			Thread.sleep(100);
		client.stopMonitoring(ids);
		client.close();
		client.closeStatsOutput();
		// The path joins the root folder, the RESOURCE_DC_RSTATD term and the "RSTATD -- " name
		// prefix. A single entry shows that only counter 16 got a handle.
		assertEquals(Collections.singletonList("ResourceMonitoring/RESOURCE_DC_RSTATD/RSTATD -- " + RPARstatMessages.rstatInfoV_swtch_name), store.getCounters());
		assertFalse(store.getObservations().isEmpty());
		MemoryStatsStore.Observation o = store.getObservations().get(0);
		assertEquals(store.getCounters().get(0), o.getCounter());
		// The monitoring thread writes only values above zero, so a stored value is always
		// positive.
		assertTrue(((PositiveLongValue) o.getValue()).getValue() > 0);
		assertEquals(Collections.emptyList(), errors);
	}

	/** A poll turned into counter values: CPU shares add up to 100 %. */
	@Test
	public void cpuCountersAddUpToHundredPercent() throws Exception {
		// Rstat is used directly, with no monitoring thread or store, and 5000 is its timeout.
		com.ibm.rpa.rstat.impl.Rstat rstat = new com.ibm.rpa.rstat.impl.Rstat("localhost", RstatClient.TRANSPORT_UDP, 111, 5000, false);
		Statstime first = rstat.RSTATPROC_STATS();
		// The pause lets the CPU tick counters advance between the two samples.
		Thread.sleep(300);
		Statstime second = rstat.RSTATPROC_STATS();
		rstat.close();
		CounterDescription[] counters = RstatClient.getCounterDescriptions();
		double sum = 0;
		for (int i = 0; i < 4; i++)
			sum += ((com.ibm.rpa.rstat.impl.Counter) counters[i]).getObservationValue(first, second);
		assertEquals(100.0, sum, 0.001);
	}

	/** The portmapper answers a call to a program it does not serve with PROG_UNAVAIL. */
	@Test
	public void unknownProgramThrowsRPCException() throws Exception {
		// The client is pointed straight at port 111 with the rstat program number, so the call
		// reaches the portmapper itself.
		RPCUDPClient client = new RPCUDPClient("localhost", 111, 5000, RstatHeader.RSTATPROG);
		try {
			client.invoke(RstatHeader.RSTATVERS_TIME, RstatHeader.RSTATPROC_STATS, new RPCVoid(), new Statstime());
			fail("rstat call to the portmapper succeeded");
		}
		catch (RPCException e) {
			assertEquals(RPARstatMessages.rpcInfoAccept_prog_unavail, e.getMessage());
		}
		finally {
			// Closing in finally releases the socket even when fail() throws.
			client.close();
		}
	}
}
