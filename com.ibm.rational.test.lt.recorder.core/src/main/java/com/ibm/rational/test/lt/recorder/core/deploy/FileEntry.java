package com.ibm.rational.test.lt.recorder.core.deploy;

import java.io.File;

/** A class path entry that is a file or folder of this machine. */
public class FileEntry implements IClasspathEntry {

	private final File file;

	public FileEntry(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	@Override
	public String toString() {
		return file.getPath();
	}
}
