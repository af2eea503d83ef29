package com.ibm.rational.test.lt.runtime.sap.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class to get information from Windows registry
 *
 */
public class SapWindowsRegistryUtil {
	
	/**
	 * HKey and key to obtain SapSys directory
	 */
	public final static String SAP_REG_1 = "HKEY_LOCAL_MACHINE\\SOFTWARE\\SAP\\SAP Shared";
	public final static String SAP_KEY_1 = "SAPsysdir";
	
	/**
	 * HKey and key to obtain SapS directory
	 */
	public final static String SAP_REG_2 = "HKEY_LOCAL_MACHINE\\SOFTWARE\\SAP\\Applications\\Frontend\\710\\Rfccom";
	public final static String SAP_KEY_2 = "Path";
	
	/**
	 * HKey and key to obtain SapS directory
	 */
	public final static String SAP_REG_3 = "HKEY_LOCAL_MACHINE\\SOFTWARE\\SAP\\RFC\\Sapgui\\4.6D";
	public final static String SAP_KEY_3 = "Path";
	
	/**
	 * Return SAPgui path from windows registry
	 * @return SAPgui Path
	 */
	public static String getSAPguiPath() {
		
		//if SAP_KEY_1 exists and points to an existing directory keep that directory...
		String path = SapWindowsRegistryUtil.getRegistryValue(SAP_REG_1, SAP_KEY_1);
		// The keys are tried in this order; the first that names an existing path wins.
		if (path != null && new File(path).exists())
			return path;
		
		//if SAP_KEY_2 exists and points to an existing directory keep that directory...
		path = SapWindowsRegistryUtil.getRegistryValue(SAP_REG_2, SAP_KEY_2);
		if (path != null && new File(path).exists())
			return path;
		
		//if SAP_KEY_3 exists and points to an existing path keep its parent directory...
		path = SapWindowsRegistryUtil.getRegistryValue(SAP_REG_3, SAP_KEY_3);
		// This key holds a file path, so its parent is cut at the last backslash, e.g.
		// "C:\SAP\x.exe" gives "C:\SAP"; the contains check keeps lastIndexOf from being -1.
		if (path != null && new File(path).exists() && path.contains("\\"))
			return path.substring(0,path.lastIndexOf("\\"));
		
		//return default directory...
		return "C:\\Program Files\\SAP\\FrontEnd\\SAPgui";
	}

	@SuppressWarnings("unused")
	private static void setRegistryValue(String path, String key, String val, String format) {
		try {
			Runtime.getRuntime().exec(
				new String[] { "reg.exe", "ADD", path, "/v", key, "/t", format, "/d", val, "/f" });
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String getRegistryValue(String path, String key) {
		String ret = null;
		try {
			Process process = null;
			// A null or empty key queries the default value of the registry key with /ve.
			if (key != null && key.length() != 0)
				process = Runtime.getRuntime().exec(
					new String[] { "reg.exe", "query", path, "/v", key });
			else
				process = Runtime.getRuntime().exec(
					new String[] { "reg.exe", "query", path, "/ve" } );
				
			InputStream inputStream = process.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int b;
			try {
				while ( (b=inputStream.read()) != -1) {
					baos.write(b);
				}
			} finally {
				inputStream.close();
				process.getErrorStream().close();
				process.getOutputStream().close();
			}
			process.waitFor();
			// The output is decoded with the platform default charset.
			String output = new String(baos.toByteArray());

			String regex = null;
			if (key != null && key.length() != 0)
				regex = ".*\\s" + key +"\\s\\s*([^\\s]*)\\s\\s*([^\\r\\n]*)$.*";
			else
				regex = ".*\\s<NO NAME>\\s\\s*([^\\s]*)\\s\\s*([^\\r\\n]*)$.*";

			// DOTALL lets .* span lines; MULTILINE makes $ end the value at its line end.
			Pattern pattern = Pattern.compile(regex, Pattern.DOTALL | Pattern.MULTILINE);
			Matcher matcher = pattern.matcher(output);
			if (matcher.matches()) {
				// ret stays null when no line matched.
				ret = matcher.group(2);
			}

		} catch (IOException e) {
			e.printStackTrace();
			ret = null;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			ret = null;
		}
		return ret;
	}
	
	/**
	 * Prints the resolved directory for a manual check.
	 */
	public static void main(String[] args) {
		System.out.println("sapguipath=" + getSAPguiPath());
	}
}
