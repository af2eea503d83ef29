package com.ibm.rational.test.lt.runtime.sap.common;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Utility class to extract an executable file from the current jar
 *
 */
public class Extractor {
	/**
	 * Keyed by the name as passed in, so a name always resolves to the first file found for it,
	 * wherever that was.
	 */
	private static Map<String, File> alreadyExtracted = new HashMap<String, File>();

	/**
	 * Extract an executable file
	 * @param filename the file name to extract
	 * @return the extracted file
	 */
	public static File uncompressExeFile(String filename) {

		if (filename == null) {
			return null;
		}

		File alreadyExtractedFile = alreadyExtracted.get(filename);
		if (alreadyExtractedFile != null) {
			return alreadyExtractedFile;
		}

		File file = new File(filename);
		if (file.exists()) {
			alreadyExtracted.put(filename, file);
			return file;
		}
		// just in case cwd is not what we expected,
		// let's check to see if the file is in one of the class path directories...
		String path = System.getProperty("java.class.path");
		String pathSeparator = System.getProperty("path.separator");
		String fileSeparator = System.getProperty("file.separator");
		String[] details = path.split(pathSeparator);
		for (int i = 0; i < details.length; i++) {
			// Only the last component of the requested name is looked for in each class path
			// directory.
			String fullyQualified = details[i] + fileSeparator + file.getName();
			File fullyQualifiedFile = new File(fullyQualified);
			if (fullyQualifiedFile.exists()) {
				alreadyExtracted.put(filename, fullyQualifiedFile);
				return fullyQualifiedFile;
			}
		}
		String outputName = System.getProperty("java.io.tmpdir") + file.getName();
		String[] ss = details;
		int length = details.length;
		for (int i = 0; i < length; i++) {
			String item = ss[i];
			File jardir = new File(item);

			//try to avoid exception if jar not in PRJ dir
			boolean match = false;
			try {
				// matches() needs the whole jar name to fit, so "prjTest.jar" is searched and
				// "myprj.jar" is not.
				Pattern patern = Pattern.compile("prj.*jar");
				match = patern.matcher(jardir.getName()).matches();
			} catch (PatternSyntaxException e) {
				match = false;
			}

			if (match) {
				ZipFile zf = null;
				ZipInputStream in = null;
				OutputStream out = null;
				try {
					zf = new ZipFile(jardir.getAbsolutePath());
					in = new ZipInputStream(new FileInputStream(jardir.getAbsolutePath()));

					// the stream is advanced along with the entry list so it is positioned on the compared entry
					for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements();) {
						// Entries are compared by their last path component, so a match in any
						// folder inside the jar counts.
						String entryName = new File(e.nextElement().getName()).getName();
						in.getNextEntry();
						if (file.getName().equals(entryName)) {
							// The file is extracted next to the jar, replacing any earlier copy
							// there.
							outputName = jardir.getAbsoluteFile().getParent() + fileSeparator + file.getName();
							file = new File(outputName);
							if (file.exists()) {
								file.delete();
							}

							out = new FileOutputStream(outputName);
							byte[] buf = new byte[1024];
							int len;
							while ((len = in.read(buf)) > 0) {
								out.write(buf, 0, len);
							}
							out.close();
							in.close();
							alreadyExtracted.put(filename, file);
							return file;
						}
					}
					in.close();
				} catch (Throwable e) {
					// A failure on one jar is traced and the search goes on with the next class
					// path entry.
					Util.trace(e);
				} finally {
					closeQuietly(out);
					closeQuietly(in);
					closeQuietly(zf);
				}
			}
		}
		// Reached when neither the working directory, the class path directories nor any prj jar
		// holds the file.
		return null;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				Util.trace(e);
			}
		}
	}
}
