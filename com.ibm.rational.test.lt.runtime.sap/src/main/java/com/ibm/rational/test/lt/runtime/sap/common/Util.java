package com.ibm.rational.test.lt.runtime.sap.common;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.KAction;
import com.ibm.rational.test.lt.kernel.services.ITestExecutionServices;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiApplication;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiSession;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiUtils;
import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPTestScript;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility function class
 *
 */
public class Util {
    private static final String GETENV = "getenv";
    private static final String DASH = "-";
    private static final String RPSF = "RPSF";

    /**
     * Return the value given a environment variable and a property name
     * @param envVarName is the environment variable name
     * @param propertyName is the System Property name
     * @param defaultValue is the default value
     * @return the property value, else the environment variable value, else the default value
     */
    public static String getenv(String envVarName, String propertyName, String defaultValue) {
        String value = System.getProperty(propertyName);
        if (value != null && value.length() != 0)
            return value;
        // System.getenv is looked up reflectively; the default value is used when it is unavailable
        try {
            // Any failure of the reflective lookup, not only a missing method, falls back to the
            // default.
            value = (String) System.class.getMethod(GETENV, new Class [] {String.class}).invoke(null, new Object [] {envVarName});
        } catch (Throwable t) {
            return defaultValue;
        }
        // An empty environment value counts as unset, as an empty property does.
        return (value == null || value.length() == 0) ? defaultValue : value;
    }

    /**
     * Trace function. The value is written in the trace file, if it is enabled.
     * These traces are only for rpt purpose, and can be used only if the trace file exists.
     * @param trace1_2 contains a key
     * @param valueArray is a array of parameters
     */
    public static void trace(String trace1_2, String[] valueArray) {
        // Tracing is on only if the trace file already existed when the class loaded; creating it
        // later does not enable it.
        if (traceMode) {
            // Writers in this JVM are serialized on the shared file object.
            synchronized(traceFile) {
                // Keys starting with RPSF lose their first 10 characters, e.g.
                // "RPSF0167I_SAPGUI_VERSION" becomes "SAPGUI_VERSION"; such keys must be at least
                // 10 characters long.
                String trace3 = (trace1_2.startsWith(RPSF)) ? trace1_2.substring(10):trace1_2;
                if (valueArray != null) {
                    for (int i=0;i<valueArray.length;i++) {
                        // Values are joined with dashes, e.g. key "A" with {"1","2"} gives
                        // "A-1-2".
                        trace3 = trace3 + DASH + valueArray[i];
                    }
                }
                PrintWriter printWriter = null;
                try {
                    // The first write of a run truncates the file; every later write appends.
                    printWriter = new PrintWriter(new FileWriter(traceFile, appendMode));
                    appendMode = true;
                    printWriter.println(trace3);
                } catch (Throwable e) {
                } finally {
                    if (printWriter != null)
                        printWriter.close();
                }
            }
        }
    }

    public static void trace(String trace) {
        trace(trace,null);
    }

    public static void trace(Throwable t) {
        if (traceMode) {
            synchronized(traceFile) {
                PrintWriter printWriter = null;
                try {
                    printWriter = new PrintWriter(new FileWriter(traceFile, appendMode));
                    appendMode = true;
                    t.printStackTrace(printWriter);
                } catch (Throwable e) {
                } finally {
                    if (printWriter != null)
                        printWriter.close();
                }
            }
        }
    }


    private static final String traceFileName = "SAPTrace.txt";
    /**
     * These fields are initialized in textual order: the directory before the file, the file
     * before traceMode.
     */
    private static final String traceFileDir  = getenv("RPT_SAP_TRACE_DIR", "rptSapTraceDir", "C:");
    private static final File traceFile = new File(traceFileDir + File.separator + traceFileName);
    private static final boolean traceMode = traceFile.exists();
    private static boolean appendMode = false;

    public static boolean checkSapGuiVersion(int major_version, int revision, int minor_version, int patchlevel) {
        String[] parameters= new String[] { String.valueOf(major_version), String.valueOf(revision), String.valueOf(minor_version), String.valueOf(patchlevel) };
        // Only the hundreds of major_version and the patch level decide, e.g. 7100 gives 71,
        // accepted from patch 4; revision and minor version are only logged.
        int high_major_version = major_version / 100;
        if ( (high_major_version == 62 && patchlevel >= 52) ||
             (high_major_version == 64 && patchlevel >= 13) ||
             (high_major_version == 71 && patchlevel >= 4 ) ||
             (high_major_version == 72 && patchlevel >= 0)) {
            SapRuntimeSubComponent.log("RPSF0167I_SAPGUI_VERSION", parameters);
            return true;
        }
        SapRuntimeSubComponent.log("RPSF0168W_SAPGUI_VERSION_ERROR", parameters);
        return false;
    }

    public static boolean checkSapGuiVersionOnRecording(GuiApplication guiApplication) {
        int major_version = guiApplication.get_MajorVersion();
        int revision = guiApplication.get_Revision();
        int minor_version = guiApplication.get_MinorVersion();
        int patchlevel = guiApplication.get_Patchlevel();

        if (! checkSapGuiVersion(major_version, revision, minor_version, patchlevel)) {
            String[] parameters = new String[] { String.valueOf(major_version), String.valueOf(revision), String.valueOf(minor_version), String.valueOf(patchlevel) };
            String title = SapRuntimeSubComponent.getResourceString("RPSF0169I_SAPGUI_VERSION_TITLE");
            String message = SapRuntimeSubComponent.getResourceString("RPSF0170I_SAPGUI_VERSION_MESSAGE", parameters);
            // The title is padded with spaces to at least 128 characters.
            while (title.length() < 128) { title += " "; }
            GuiUtils guiUtils = guiApplication.get_Utils();

            // show up the dialog box
            int response = guiUtils.ShowMessageBox(title, message, 2, 2);
            // release the interface reference to let the app knows that we are finished with it
            guiUtils.DoRelease();
            // return according to the user's response
            if (response == 0) {
               // Only a response of 0 rejects the version; any other response accepts it.
               return false;
            } else {
               return true;
            }
        }

        // A supported version is accepted without showing a dialog.
        return true;
    }

    public static boolean blockingMessageBox(GuiApplication guiApplication) {
        SapRuntimeSubComponent.log("RPSF0191E_BLOCKING_ACTION_SIMULATION");
        GuiUtils guiUtils = guiApplication.get_Utils();
        String title = "Blocking Action Simulation";
        String message = "Do you want to abort the action";
        while (title.length() < 128) { title += " "; }
        // show up the dialog box
        int response = guiUtils.ShowMessageBox(title, message, 2, 2);
        // release the interface reference to let the app knows that we are finished with it
        guiUtils.DoRelease();
        // return according to the user's response
        if (response == 0) {
           return false;
        } else {
           return true;
        }
    }

    /**
     * Get the GuiSession for the current action.
     * @param tes is the current Services
     * @return the GuiSession
     */
    public static GuiSession getGuiSession(ITestExecutionServices tes) {
		// Only a KAction is walked; the nearest SAPTestScript ancestor supplies the session,
		// otherwise null.
		if (tes instanceof KAction) {
			KAction kaction = (KAction)tes;
			IContainer parentContainer = kaction.getParent();
			while (parentContainer != null) {
				if (parentContainer instanceof SAPTestScript) {
					return ((SAPTestScript)parentContainer).getGuiSession();
				}
				parentContainer = parentContainer.getParent();
			}
		}
		return null;
	}

	/**
	 * Test the expected value and the value returned.
	 * @param expectedString the string pattern or the string value
	 * @param returnedString the string to test
	 * @param patternMode true if patternMode
	 * @return true if returnedString matches expectedString, false otherwise
	 */
	public static boolean testResult(String expectedString, String returnedString, boolean patternMode) {
		// Null counts as empty and both sides are trimmed, so "  a " equals "a".
		expectedString = (expectedString == null) ? new String() : expectedString.trim();
		returnedString = (returnedString == null) ? new String() : returnedString.trim();
		if(patternMode)
		{
			// The whole returned string must match, and an invalid pattern throws
			// PatternSyntaxException to the caller.
			Pattern p = Pattern.compile(expectedString);
			Matcher m = p.matcher(returnedString);
			return m.matches();
		}
		else
		{
			return expectedString.equals(returnedString);
		}
	}
}
