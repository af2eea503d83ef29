package com.ibm.rational.test.lt.recorder.http.common.ui.internal.utils;

import com.ibm.rational.test.lt.recorder.core.util.WindowsRegistry;
import com.ibm.rational.test.lt.recorder.http.common.ui.internal.prereq.BrowserApplicationPath;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Firefox installation and file helpers.
 */
public class FirefoxUtil {

	private static final String FIREFOX_KEY = "SOFTWARE\\Mozilla\\Mozilla Firefox"; //$NON-NLS-1$

	/**
	 * @return the Firefox executable: on Windows the one the registry names, elsewhere the first
	 *         "firefox" on the PATH or in a usual install folder; "" when none is found
	 */
	public static String getApplicationPath() {
		if (System.getProperty("os.name", "").startsWith("Windows")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String version = WindowsRegistry.getStringValue(2, FIREFOX_KEY, "CurrentVersion"); //$NON-NLS-1$
			if (version != null) {
				String exe = WindowsRegistry.getStringValue(2, FIREFOX_KEY + "\\" + version + "\\Main", "PathToExe"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (exe != null)
					return exe;
			}
			return ""; //$NON-NLS-1$
		}
		String path = System.getenv("PATH"); //$NON-NLS-1$
		if (path != null) {
			for (String dir : path.split(File.pathSeparator)) {
				File f = new File(dir, "firefox"); //$NON-NLS-1$
				if (f.isFile() && f.canExecute())
					return f.getAbsolutePath();
			}
		}
		File folder = BrowserApplicationPath.guessFirefoxLinuxFolder();
		if (folder != null)
			return new File(folder, "firefox").getAbsolutePath(); //$NON-NLS-1$
		return ""; //$NON-NLS-1$
	}

	/** Deletes a file, or a folder with all it holds. */
	public static void delTree(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delTree(child);
		file.delete();
	}

	/** Copies a file over another, replacing it. */
	public static void copyFile(String from, String to) throws IOException {
		Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
	}
}
