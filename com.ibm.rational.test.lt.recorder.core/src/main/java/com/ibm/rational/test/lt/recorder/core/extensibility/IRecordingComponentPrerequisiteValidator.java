package com.ibm.rational.test.lt.recorder.core.extensibility;

import org.eclipse.core.runtime.IStatus;

/**
 * Checks that what a recorder or client type needs is present on this machine.
 */
public interface IRecordingComponentPrerequisiteValidator {

	/**
	 * @param id the recorder or client type checked
	 * @return OK, or the status telling what is missing
	 */
	IStatus validate(String id);
}
