/*
 * Runs PerfmonClient against this machine's counters through PDH. It browses descriptors by
 * parsing the XML the client writes, monitors one counter into an in-memory stats store, and
 * checks the two ways a logon is refused. The descriptors handed back to the client are built by
 * hand from the ids read out of that XML, with parents set to mirror the tree. Errors from any
 * thread reach the shared listener, and the list must stay empty.
 */
package com.ibm.rpa.perfmon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rational.test.lt.execution.stats.core.session.ILiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rpa.internal.core.IStatsOutput;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.model.statistical.impl.SDCounterDescriptorImpl;
import org.eclipse.hyades.model.statistical.impl.SDDescriptorImpl;
import org.junit.Test;

/**
 * PerfmonClient over PDH and the stand-in ipotpdh library, which reads this machine's counters.
 */
public class PerfmonClientTest {

	/**
	 * Synchronized because the monitoring thread, not the test thread, calls notifyException.
	 */
	private final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			errors.add(t);
		}
	};

	/** The id written for the descriptor named name, as the loader would read it. */
	private static String id(ByteArrayOutputStream out, String name) throws Exception {
		// Pattern.quote lets names like "% Idle Time" match literally. Only the first match in the
		// whole output is used.
		Matcher m = Pattern.compile("id=\"(\\d+)\" name=\"" + Pattern.quote(name) + "\"").matcher(out.toString("UTF-8"));
		assertTrue(out.toString("UTF-8"), m.find());
		return m.group(1);
	}

	private static <T extends SDDescriptor> T descriptor(T d, String id, String name, SDDescriptor parent) {
		d.setId(id);
		d.setName(name);
		d.setParent(parent);
		return d;
	}

	/**
	 * The WMI delegate's sequence: browse object, instance and counter descriptors, then monitor
	 * the chosen counter into the stats store.
	 */
	@Test
	public void browsedCounterIsMonitoredIntoTheStore() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PerfmonClient client = new PerfmonClient("localhost", "", "", out, listener, 100);
		client.queryForRootDescriptors();
		SDDescriptor processor = descriptor(new SDDescriptorImpl(), id(out, "Processor"), "Processor", null);
		// Each child query appends to out, so the next id lookup can see the newly written names.
		client.queryForChildDescriptors(processor);
		SDDescriptor total = descriptor(new SDDescriptorImpl(), id(out, "_Total"), "_Total", processor);
		client.queryForChildDescriptors(total);
		// Checks that counter descriptors were written as children of _Total.
		assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains("<CounterDescriptor parent=\"" + total.getId() + "\""));
		SDCounterDescriptor idle = descriptor(new SDCounterDescriptorImpl(), id(out, "% Idle Time"), "% Idle Time", total);

		MemoryLiveStatsData data = new MemoryLiveStatsData();
		client.setHost("localhost");
		client.setStatsOutput(statsOutput(data), "com.ibm.rpa.internal.ui.launching.type.statistical.wmi");
		client.addToMonitorSet(idle);
		client.startMonitoring();
		// The store is taken from data after startMonitoring. Index 0 assumes a single writer.
		MemoryStatsStore store = data.getWriters().get(0);
		// Waits up to 5 s (50 × 100 ms) for the first observation.
		for (int i = 0; i < 50 && store.getObservations().isEmpty(); i++)
			Thread.sleep(100);
		// Terminating and closing the output before the asserts stops any further writes.
		client.terminate();
		client.closeStatsOutput();
		// MemoryLiveStatsData's counter path joins "ResourceMonitoring", "RESOURCE_DC_PERFMON" and
		// "Windows Perfmon -- " plus "object:instance:counter", as built by
		// MonitoringThread.createCounterTree.
		assertEquals(Collections.singletonList("ResourceMonitoring/RESOURCE_DC_PERFMON/Windows Perfmon -- Processor:_Total:% Idle Time"), store.getCounters());
		assertFalse(store.getObservations().isEmpty());
		long value = ((PositiveLongValue) store.getObservations().get(0).getValue()).getValue();
		// A percentage counter, read back as a PositiveLongValue, must lie between 0 and 100.
		assertTrue(String.valueOf(value), value >= 0 && value <= 100);
		assertEquals(Collections.emptyList(), errors);
	}

	/**
	 * An unknown user is refused with AuthenticationException; a known user who may not read the
	 * counters gets AccessDeniedException as the cause, which WMIHostUIElement tells apart.
	 */
	@Test
	public void refusedLogins() throws Exception {
		try {
			// The doubled backslash in the literal gives a domain-qualified name. An
			// AuthenticationException thrown directly is the passing path.
			new PerfmonClient("localhost", "CORP\\no-such-user", "secret", new ByteArrayOutputStream(), listener);
			fail("unknown user accepted");
		}
		catch (AuthenticationException e) {
		}
		try {
			new PerfmonClient("localhost", "nobody", "secret", new ByteArrayOutputStream(), listener);
			fail("user nobody accepted");
		}
		catch (RuntimeException e) {
			// A known user without counter rights instead gets a RuntimeException wrapping
			// AccessDeniedException.
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof AccessDeniedException);
		}
	}

	/**
	 * Supplies only the live session data: there is no session file, and both property setters
	 * ignore their input.
	 */
	private static IStatsOutput statsOutput(final ILiveStatsData data) {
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
}
