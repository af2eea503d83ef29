package com.ibm.rational.test.lt.runtime.sap.recorder;

import static org.junit.Assert.assertNull;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPNewRecording;
import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPTestScript;

import org.junit.Test;

/**
 * Recording from playback: the test script runs, and its new recording finishes, before the
 * launcher waits for it.
 */
public class SapGuiLauncherTest {

	/** A test whose recording runs on the caller's thread, as the kernel runs its actions. */
	public static class Recorded extends SAPTestScript {
		public Recorded(IContainer parent, String id) {
			super(parent, "Recorded", id);
			add(new SAPNewRecording(this));
		}
	}

	@Test(timeout = 60000)
	public void playbackReturnsOnceTheRecordingHasRun() {
		// no SAP GUI here: the recording opened no session
		assertNull(SapGuiLauncher.connectWithPlayback(Recorded.class.getName(), null));
	}
}
