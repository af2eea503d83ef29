/*
 * Turns a launch configuration into a text string and back. The serializer reads the
 * configuration's backing file as raw bytes and hex-encodes them, two lowercase digits per byte.
 * The deserializer decodes the hex and writes the bytes as a new file in the launches folder. It
 * then asks the launch manager for a configuration through an XML memento that names that file.
 */
package com.ibm.rpa.internal.util;

import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.xml.sax.SAXException;

/**
 * Transforms launch configurations into equivalent strings and vice-versa.
 *
 */
public class LaunchConfigurationUtil {
	/**
	 * Resolved once when the class loads; the trailing slash lets a bare file name be appended
	 * directly.
	 */
	public static final String LAUNCH_CONFIG_HOME = 
		new StringBuffer(DebugPlugin.getDefault().getStateLocation().toString())
				.append("/.launches/").toString();
		
	public static String serializeLaunchConfiguration(ILaunchConfiguration config) 
			throws ParserConfigurationException, FileNotFoundException, 
				SAXException, IOException {
		return toHexString(toBytes(config));
	}
	
	public static ILaunchConfiguration 
			deserializeLaunchConfiguration(String stringConfig) 
					throws IOException, ClassNotFoundException, 
							TransformerConfigurationException, 
							TransformerFactoryConfigurationError, 
							TransformerException, CoreException {
		return fromBytes(fromHexString(stringConfig));
	}
	
	/**
	 * Masking with 0xFF turns negative bytes positive, and a single digit gets a leading zero, so
	 * byte -1 gives "ff" and byte 10 gives "0a"; the output is twice the input length.
	 */
	public static String toHexString(byte[] byteConfig) {
		int length = byteConfig.length;
		StringBuffer buffer = new StringBuffer(length << 4);
		for (int i = 0; i < length; i++) {
			String thisByte = Integer.toHexString(byteConfig[i] & 0xFF);
			buffer.append(thisByte.length() < 2 ? 
					new StringBuffer("0").append(thisByte).toString() : thisByte);
		}
		return buffer.toString();
	}
	
	/**
	 * Reads two characters per byte, so "0aff" gives {10, -1}; an odd final character is dropped,
	 * and a non-hex pair throws NumberFormatException.
	 */
	public static byte[] fromHexString(String stringConfig) {
		int length = stringConfig.length();
		byte[] byteConfig = new byte[length >> 1];
		for (int i = 0; i < byteConfig.length; i++) {
			int startIndex = i << 1;
			byteConfig[i] = (byte)Integer.parseInt(
					stringConfig.substring(startIndex, startIndex + 2), 16);
		}
		return byteConfig;
	}
	
	public static byte[] toBytes(ILaunchConfiguration config) 
			throws IOException {
		// The buffer is sized to the length of the file at the configuration's location.
		File inputFile = new File(config.getLocation().toOSString());
		InputStream inputStream = new FileInputStream(inputFile);
		byte[] byteConfig = new byte[(int) inputFile.length()];
		inputStream.read(byteConfig);
		inputStream.close();
		return byteConfig;
	}
	
	public static ILaunchConfiguration fromBytes(byte[] byteConfig) 
			throws IOException, CoreException {
		// A random long serves as the base name, and the launch manager turns it into a name not
		// already used by a configuration.
		String launchConfigurationFilename = 
			RPAUIPlugin.getLaunchManager().generateUniqueLaunchConfigurationNameFrom(
					Long.toString(new Random().nextLong()));
		FileOutputStream writer =
			new FileOutputStream(new StringBuffer(LAUNCH_CONFIG_HOME)
					.append(launchConfigurationFilename).toString());
		writer.write(byteConfig);
		writer.close();
		// The memento marks the configuration as local and gives the file just written as its
		// path.
		String memento = 
			new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
					.append("<launchConfiguration local=\"true\" path=\"")
					.append(launchConfigurationFilename)
					.append("\"/>")
					.toString();
		return RPAUIPlugin.getLaunchManager().getLaunchConfiguration(memento);
	}
}
