package com.ibm.rational.test.lt.recorder.core;

import com.ibm.rational.test.lt.recorder.core.extensibility.IRecordingComponentPrerequisiteValidator;
import com.ibm.rational.test.lt.recorder.core.internal.extensibility.RecorderExtensionRegistry;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Entry point of the recorder core: the registry of installed recorders and clients, and whether
 * each type can run on this machine.
 */
public class RecorderCore {

	public static final RecorderCore INSTANCE = new RecorderCore();

	private final RecorderExtensionRegistry registry = new RecorderExtensionRegistry();

	private RecorderCore() {
	}

	public RecorderExtensionRegistry getExtensionRegistry() {
		return registry;
	}

	/** @return OK, or why recorders of the type cannot run here (its prerequisite validator's answer) */
	public IStatus getRecorderTypeStatus(String type) {
		return getTypeStatus("recorder", type); //$NON-NLS-1$
	}

	/** @return OK, or why clients of the type cannot run here (its prerequisite validator's answer) */
	public IStatus getClientTypeStatus(String type) {
		return getTypeStatus("client", type); //$NON-NLS-1$
	}

	private IStatus getTypeStatus(String kind, String type) {
		try {
			IRecordingComponentPrerequisiteValidator validator = registry.createPrerequisiteValidator(kind, type);
			return validator == null ? Status.OK_STATUS : validator.validate(type);
		} catch (CoreException e) {
			return e.getStatus();
		}
	}
}
