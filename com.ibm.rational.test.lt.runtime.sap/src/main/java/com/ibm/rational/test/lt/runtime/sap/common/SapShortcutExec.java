package com.ibm.rational.test.lt.runtime.sap.common;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Utility class to create and invoke SapGui shortcuts
 *
 */
public class SapShortcutExec {
	/**
	 * Create a temporary shortcut file
	 * It saves the shortcut into a temporary file and traces its content 
	 * @param strShortcut
	 * @return the new file object.
	 */
	public static File createShortcutFile(String strShortcut) {
		PrintWriter printWriter = null;
		File shortcutFile = null;
		try {
			shortcutFile = File.createTempFile("shortcut_",".sap");
			// The file is removed when the JVM exits, so SAPgui has to read it while this process
			// is still running.
			shortcutFile.deleteOnExit();
			printWriter = new PrintWriter(new FileWriter(shortcutFile,false));
			printWriter.println(strShortcut);
		} catch (Throwable e) {
			Util.trace(e);
		} finally {
			if (printWriter != null)
				printWriter.close();
		}
		Util.trace(shortcutFile.getAbsolutePath() + ":");
		Util.trace("--------");
		Util.trace(strShortcut);
		Util.trace("--------");
		return shortcutFile;
	}
	
	/**
	 * Each setting takes the system property first, then the environment variable, then the
	 * default.
	 */
	private final static String SAPGUI_BINARY_NAME = Util.getenv(
			"RPT_SAP_GUI_EXE",
			"rptSapGuiExe",
			"SAPgui.exe");
	/**
	 * The registry lookup runs at class load even when a property or variable overrides it,
	 * because the default is evaluated as an argument.
	 */
	private final static String SAPGUI_DIRECTORY = Util.getenv(
			"RPT_SAP_GUI_DIR",
			"rptSapGuiDir",
			SapWindowsRegistryUtil.getSAPguiPath());
	private final static String SAPGUI_EXECUTABLE = SAPGUI_DIRECTORY + File.separator + SAPGUI_BINARY_NAME;

	/**
	 * Execute a SapGui shortcut
	 * @param shortcutFilename
	 */
	public static void execShortcut(String shortcutFilename) {
		// The name is quoted so that a path with spaces stays one option.
		String sapguiOption = "/SHORTCUT=\"" + shortcutFilename + "\"";
		try {
			Util.trace(SAPGUI_EXECUTABLE + " " + sapguiOption);
			Runtime.getRuntime().exec(new String[]{ SAPGUI_EXECUTABLE, sapguiOption }, null, new File(SAPGUI_DIRECTORY));
		} catch (Throwable t) {
			Util.trace(t);
			// Failures are traced and rethrown unchecked.
			throw new RuntimeException(t);
		}
	}
}
