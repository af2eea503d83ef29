/*
 * Makes sure every recorder type listed in SYSTEM_RECORDERS is present in a new recording session
 * configuration. It also binds that recorder to each client whose type the extension registry says
 * can host it. Recorder entries and bindings that already exist are reused, so running decorate
 * twice on the same configuration adds nothing new.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session;

import com.ibm.rational.test.lt.recorder.core.RecorderCore;
import com.ibm.rational.test.lt.recorder.core.config.ClientConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderClientBindingConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecordingSessionConfigurationDecorator;
import com.ibm.rational.test.lt.recorder.core.internal.extensibility.RecorderExtensionRegistry;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Ensures recorders requested by the recorder core are declared in the the
 * new session configuration.
 */
public class SystemRecordersConfigDecorator implements
		IRecordingSessionConfigurationDecorator {

	/**
	 * Recorder type ids that decorate adds to every session configuration.
	 */
	public static final String[] SYSTEM_RECORDERS = {
		"com.ibm.rational.test.lt.recorder.core.annotationRecorder"
	};

	public IStatus decorate(RecordingSessionConfiguration config) {
		try {
			RecorderExtensionRegistry registry = RecorderCore.INSTANCE.getExtensionRegistry();
			for (String type : SYSTEM_RECORDERS) {
				RecorderConfiguration rc = config.getRecorderConfiguration(type);
				if (rc == null) {
					rc = new RecorderConfiguration(type);
					config.getRecorderConfigurations().add(rc);
				}
				for (ClientConfiguration cc : config.getClientConfigurations()) {
					// Only clients that have a registered binding for this recorder type get one;
					// other clients are left unbound.
					if (registry.hasClientRecorderBinding(cc.getType(), type)) {
						RecorderClientBindingConfiguration rcb = config.getRecorderClientBinding(rc, cc);
						if (rcb == null) {
							rcb = new RecorderClientBindingConfiguration(cc, rc);
							config.getRecorderClientBindings().add(rcb);
						}
					}
				}
			}
			return new Status(IStatus.OK, "com.ibm.rational.test.lt.recorder.core", null);
		}
		catch (CoreException e) {
			// A registry failure returns its status, but recorders and bindings already added to
			// config stay in place.
			return e.getStatus();
		}
	}
}
