/*
 * Decides whether an SAP GUI client is present by trying three registry values in turn and then
 * one fixed install folder, and returns OK for the first candidate that exists on disk. If none
 * exists, it returns an error status tagged with the given id, whose message is filled in with the
 * machine's name taken from the environment.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.prereq;

import com.ibm.rational.test.lt.recorder.core.extensibility.IRecordingComponentPrerequisiteValidator;
import com.ibm.rational.test.lt.recorder.core.util.WindowsRegistry;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class SapPrerequisiteValidator implements IRecordingComponentPrerequisiteValidator {
	
	private static final String GETENV = "getenv";
	private static final String COMPUTERNAME = "COMPUTERNAME";
	private static final String SAP_REG_1 = "SOFTWARE\\SAP\\SAP Shared";
	private static final String SAP_KEY_1 = "SAPsysdir";
	private static final String SAP_REG_2 = "SOFTWARE\\SAP\\Applications\\Frontend\\710\\Rfccom";
	private static final String SAP_KEY_2 = "Path";
	private static final String SAP_REG_3 = "SOFTWARE\\SAP\\RFC\\Sapgui\\4.6D";
	private static final String SAP_KEY_3 = "Path";
	
	public IStatus validate(String id){
		// 1- Searching for SAPsysdir in Windows registry
		String sapPath = WindowsRegistry.getStringValue(2, SAP_REG_1, SAP_KEY_1);
		// A registry value alone is not enough: the stored path must also exist on disk, otherwise
		// the next source is tried.
		if (sapPath != null && new File(sapPath).exists()) {
			return Status.OK_STATUS;
		}
		
		// 2- Looking for Rfccom's key in registry
		sapPath = WindowsRegistry.getStringValue(2, SAP_REG_2, SAP_KEY_2);
		if (sapPath != null && new File(sapPath).exists()) {
			return Status.OK_STATUS;
		}
		
		// 3- Trying with RFC's key in registry
		sapPath = WindowsRegistry.getStringValue(2, SAP_REG_3, SAP_KEY_3);
		if (sapPath != null && new File(sapPath).exists()) {
			return Status.OK_STATUS;
		}

		// 4- Trying with default sapgui location
		sapPath = "C:\\Program Files\\SAP\\FrontEnd\\SAPgui";
		if (new File(sapPath).exists()) {
			return Status.OK_STATUS;
		}
		
		// If something went wrong here, notify the user
		String compName = new String();
		try {
			// getenv is looked up and invoked through reflection. Any failure leaves an empty
			// name, and an unset variable yields null, which the status step below turns into an
			// empty string.
			compName = (String)(System.class.getMethod(GETENV, String.class).invoke(null, COMPUTERNAME));
		} catch (Throwable thr) {
			compName = new String();
		}
		return new Status(Status.ERROR, id, NLS.bind(PrerequisiteMessages.SAPGUI_NOT_AVAILABLE, (compName == null ? "" : compName)));
	}
}
