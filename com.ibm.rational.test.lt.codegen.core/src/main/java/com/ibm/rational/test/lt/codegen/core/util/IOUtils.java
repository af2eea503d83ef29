package com.ibm.rational.test.lt.codegen.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads the contents of a location.
 */
public class IOUtils {

	private IOUtils() {
	}

	/**
	 * @return the contents as UTF-8 text
	 */
	public static String getContentsAsString(URL location) throws IOException {
		InputStream in = location.openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int read;
			while ((read = in.read(buf)) != -1)
				out.write(buf, 0, read);
			return out.toString("UTF-8"); //$NON-NLS-1$
		} finally {
			in.close();
		}
	}
}
