package com.ibm.rpa.runtime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.LogManager;

/**
 * Builds a java.util.logging configuration from system properties when the object is constructed.
 */
public class LogConfig { 
	
	public LogConfig() {		
		// log.pattern must be set. If it is null, lastIndexOf throws.
		String logfile = System.getProperty("log.pattern"); //$NON-NLS-1$
		int backslash = logfile.lastIndexOf("\\"); //$NON-NLS-1$
		int frontslash = logfile.lastIndexOf("/"); //$NON-NLS-1$
		// The later of the two separators wins, so both separator styles work. For
		// "logs/run\a.log", the directory part is "logs/run".
		int lastSeparator = backslash>frontslash?backslash:frontslash;
		// a pattern without a directory part has no parent directories to create
		if (lastSeparator >= 0) {
			String directories = logfile.substring(0, lastSeparator);
			File f = new File(directories);
			if (!f.exists())
				f.mkdirs();
		}
		// The properties go through a byte stream because LogManager.readConfiguration only takes
		// an InputStream.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		Properties props = new Properties();
		// Properties rejects null values, so each of these four system properties must be set, or
		// put throws NullPointerException.
		props.put("handlers", System.getProperty("log.fileHandler")); //$NON-NLS-1$ //$NON-NLS-2$
		props.put("java.util.logging.FileHandler.formatter", System.getProperty("log.formatter")); //$NON-NLS-1$ //$NON-NLS-2$
		props.put("java.util.logging.FileHandler.pattern", System.getProperty("log.pattern")); //$NON-NLS-1$ //$NON-NLS-2$
		props.put("com.ibm.rpa.logger.severity", System.getProperty("log.rpa.severity")); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			props.store(outStream, "logging"); //$NON-NLS-1$
			byte[] buffer = outStream.toByteArray();
			ByteArrayInputStream inStream = new ByteArrayInputStream(buffer);
			// This replaces the whole current logging configuration and does not merge into it.
			LogManager.getLogManager().readConfiguration(inStream);
		} 
		catch (IOException e) {	
			//do nothing in this case as problems here don't allow us to do much
		}		
	}

}
