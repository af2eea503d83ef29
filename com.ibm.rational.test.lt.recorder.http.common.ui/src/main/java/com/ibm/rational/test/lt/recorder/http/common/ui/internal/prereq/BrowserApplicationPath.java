package com.ibm.rational.test.lt.recorder.http.common.ui.internal.prereq;

import java.io.File;

/**
 * Where browsers are installed.
 */
public class BrowserApplicationPath {

	private static final String[] FIREFOX_LINUX_FOLDERS = { "/usr/lib/firefox", "/usr/lib64/firefox", "/usr/lib/firefox-esr", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"/usr/lib64/firefox-esr", "/usr/local/lib/firefox", "/opt/firefox" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** @return the first usual Linux install folder of Firefox that holds a "firefox", or null */
	public static File guessFirefoxLinuxFolder() {
		for (String folder : FIREFOX_LINUX_FOLDERS) {
			File f = new File(folder);
			if (new File(f, "firefox").exists()) //$NON-NLS-1$
				return f;
		}
		return null;
	}
}
