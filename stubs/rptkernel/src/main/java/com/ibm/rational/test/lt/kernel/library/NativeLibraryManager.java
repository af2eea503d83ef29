/*
 * Stand-in, not the real product: the test workbench kernel's native library manager. It finds a
 * native library or program in the folders of this machine's library path (java.library.path) and
 * loads libraries through the JVM.
 */
package com.ibm.rational.test.lt.kernel.library;

import java.io.File;

public class NativeLibraryManager {

	/**
	 * @return the absolute path of the first file of that name in a folder of java.library.path,
	 *         or null when none holds it
	 */
	public String getFileLocation(String fileName) {
		for (String folder : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
			File file = new File(folder, fileName);
			if (!folder.isEmpty() && file.isFile()) {
				return file.getAbsolutePath();
			}
		}
		return null;
	}

	public void loadLibrary(String libraryName) {
		System.loadLibrary(libraryName);
	}
}
