package com.ibm.rational.test.lt.recorder.core.deploy;

import java.io.File;
import java.io.IOException;

/** An entry of the class path of a virtual machine that runs recording components. */
public interface IClasspathEntry {

	/** @return the file or folder the entry stands for on this machine */
	File getFile() throws IOException;
}
