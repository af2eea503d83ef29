/*
 * Stand-in, not the real product: the folder of the test workbench's external files (libraries
 * that tests use), taken from the system property rpt.externalFiles, else ~/rpt-external-files.
 */
package com.ibm.rational.test.lt.core.utils;

import java.io.File;

public class ExternalFiles {

	public String getExternalFileDir() {
		return System.getProperty("rpt.externalFiles", //$NON-NLS-1$
				new File(System.getProperty("user.home"), "rpt-external-files").getPath()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
