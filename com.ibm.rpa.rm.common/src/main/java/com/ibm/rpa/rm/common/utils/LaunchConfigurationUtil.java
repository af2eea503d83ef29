/*
 * Moves launch configurations through strings. Serializing reads a configuration's backing file
 * and hex-encodes its bytes. Deserializing decodes the hex, writes the bytes to a new uniquely
 * named .launch file under the debug plugin's state location, and asks the launch manager for the
 * configuration at that file. The two directions match only on file bytes, since each
 * deserialization produces a new file with a new name. The launch manager is fetched lazily and
 * kept in a static field.
 */
package com.ibm.rpa.rm.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.xml.sax.SAXException;

public class LaunchConfigurationUtil
{
	static ILaunchManager _launchManager = null;
	/**
	 * Computed when the class loads, so the debug plugin must be available by then; fromBytes
	 * writes straight into this directory.
	 */
	public static final String LAUNCH_CONFIG_HOME = DebugPlugin.getDefault().getStateLocation().toString() + "/.launches/"; //$NON-NLS-1$

    /**
     * Convert launchConfiguration to a String
     * <p>
     * The contents of the launch configuration file are encoded
     * as a hexadecimal string.
     * 
     * @param config
     * @return the hexadecimal representation of the configuration file
     */
    public static String serializeLaunchConfiguration(ILaunchConfiguration config) 
    	throws ParserConfigurationException, FileNotFoundException, SAXException, IOException {
        return toHexString(toBytes(config));
    }
    
    /**
     * Convert String to launchConfiguration
     * <p>
     * The hexadecimal string is decoded, written to a new launch
     * configuration file and loaded as a launch configuration.
     *   
     * @param stringConfig
     * @return the launch configuration
     */
    public static ILaunchConfiguration deserializeLaunchConfiguration(String stringConfig)
    	throws IOException, ClassNotFoundException, TransformerConfigurationException, TransformerFactoryConfigurationError, TransformerException, CoreException {
    	return fromBytes(fromHexString(stringConfig));
    }
    
    /**
     * Each byte is masked to 0..255 and left-padded to two digits, so -1 gives ff and 10 gives 0a,
     * and the output is twice as long as the input.
     */
    public static String toHexString(byte[] byteConfig) {
    	   final   int   length  = byteConfig.length;
    	   // The capacity length<<4 reserves 16 characters per byte, more than the 2 actually
    	   // used.
    	   final   StringBuffer  buffer  = new StringBuffer(length <<   4   );
    	   for  ( int  i  =   0  ; i  < length; i ++   ) {
    	     String thisByte = Integer.toHexString(byteConfig[i] &  0xff );
    	     buffer.append(thisByte.length() < 2  ? "0" + thisByte : thisByte);  //$NON-NLS-1$
    	   }
    	   return buffer.toString();
    }
    
    /**
     * Reads two hex digits per byte, so an odd trailing character is ignored (abc gives one byte)
     * and a non-hex pair throws NumberFormatException. Example: 0aff gives {10, -1}, as the int
     * 255 narrows to -1.
     */
    public static byte[] fromHexString(String stringConfig) {
    	int length  = stringConfig.length();
    	byte[] byteConfig  =  new   byte [length >>   1  ];
    	for   ( int  i  =   0  ; i  < byteConfig.length; i ++   ) {
    	    int  startIndex  = i  <<   1  ;
    	    byteConfig[i] = (byte )Integer.parseInt(stringConfig.substring(startIndex, startIndex + 2 ),  16  );
    	  }
    	return byteConfig;
    }
    
    /**
     * Reads the file behind config.getLocation() into an array sized by the file length, closing
     * the stream even if the read throws.
     */
    public static byte[] toBytes(ILaunchConfiguration config)
    	throws IOException{
        File inputFile=new File(config.getLocation().toOSString()); 
        InputStream inputStream = new FileInputStream(inputFile);
        byte[] byteConfig  =  new   byte [( int ) inputFile.length()];
        try {
            inputStream.read(byteConfig);
        } finally {
            inputStream.close();
        }
        return byteConfig;
    }
    
    /**
     * The random long only seeds a name that the launch manager makes unique; if the named
     * SecureRandom algorithm is not available, java.util.Random is used.
     */
    public static ILaunchConfiguration fromBytes(byte[] byteConfig)
    	throws IOException, CoreException {
        Random randomGenerator;
        try {
            randomGenerator = SecureRandom.getInstance("SHA2DRBG");
        } catch (NoSuchAlgorithmException e) {
            randomGenerator = new Random();
        }

        // write string config to file
        String launchConfigurationFilename = getLaunchManager()
                .generateUniqueLaunchConfigurationNameFrom(
                        Long.toString(randomGenerator.nextLong()))
                + ".launch"; //$NON-NLS-1$

        FileOutputStream writer = new FileOutputStream(
                LAUNCH_CONFIG_HOME + launchConfigurationFilename);

        // The writer is closed before the memento is built, so the launch manager finds the
        // complete file.
        try {
            writer.write(byteConfig);
        } finally {
            writer.close();
        }

        // create launch configuration of the specified file.
        String memento = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + //$NON-NLS-1$
                "<launchConfiguration local=\"true\" path=\"" + //$NON-NLS-1$
                launchConfigurationFilename + "\"/>"; //$NON-NLS-1$

        ILaunchConfiguration launchConfig = getLaunchManager()
                .getLaunchConfiguration(memento);

        return launchConfig;
    }
    
    /*
     * Memoize ILaunchManager
     * @return ILauchManager instance
     */
    public static ILaunchManager getLaunchManager() {
            // Fetches the manager on the first call and returns the stored one afterwards.
            if (_launchManager == null) {
                _launchManager = DebugPlugin.getDefault().getLaunchManager();
            }
            return _launchManager;
    }
}
