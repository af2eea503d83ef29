package com.ibm.rpa.asi.cmdline;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.util.FileSystem;
import com.ibm.rpa.asi.util.Platform;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Singleton class for managing instrumentation related values
 *
 */
public class InstrumentManager {

	/**
	 * This is created lazily by getInstance(), which is not synchronized.
	 */
	private static InstrumentManager _manager;

	/* System properties */
	public static final String LOCAL_FILE_SEPARATOR = System.getProperty("file.separator");
	public static final String LOCAL_PATH_SEPARATOR = System.getProperty("path.separator");

	/**
	 * The script syntax follows the local OS. A variable reference is written "%VAR%" on Windows
	 * and "$VAR" otherwise.
	 */
	public static final String LOCAL_SCRIPT_EXT = (Platform.isWindows() ? ".bat" : ".sh"); 
	public static final String LOCAL_EXECUTABLE_EXT = (Platform.isWindows() ? ".exe" : ""); 
	/** The Liberty scripts have no extension outside Windows (bin/server). */
	public static final String LOCAL_LIBERTY_SCRIPT_EXT = (Platform.isWindows() ? ".bat" : ""); 

	public static final String LOCAL_VARIABLE_INDICATOR_START = (Platform.isWindows() ? "%" : "$"); 
	public static final String LOCAL_VARIABLE_INDICATOR_END = (Platform.isWindows() ? "%" : ""); 

	public static final String LOCAL_ENVIRONMENT_SET = (Platform.isWindows() ? "set" : ""); 
	public static final String LOCAL_SCRIPT_COMMENT_PREFIX = (Platform.isWindows() ? "rem" : "#"); 

	public static final String LOCAL_VARIABLE_QUOTE = (Platform.isWindows() ? "" : "\""); 

	/* Instrumentation platform */
	public static final String INSTR_PLATFORM_WINDOWS = "WINDOWS";
	public static final String INSTR_PLATFORM_LINUX = "LINUX";

	/* Home directories taken from system properties */
	public static final String RPA_WB_HOME = System.getProperty("com.ibm.rpa.asi.wb.home");
	public static final String RPA_AC_HOME = System.getProperty("com.ibm.rpa.asi.ac.home");

	/* Paths for instrumentatino */

	public static String INSTRUMENTATION_POINT_FILE = RPAInstrumentPlugin.RPA_HOME_DIRECTORY + "config/InstrumentationPoints.xml";
	
	/**
	 * This is the list of all of the servers we have instrumented including any instruments done in the GUI either prior to or during this session
	 */
	private static ArrayList<ApplicationServerElement> _servers;

	static	{
		// On first use of the class, the list is created before the registry is loaded, once per
		// class load.
		_servers = new ArrayList<ApplicationServerElement>();
		Registry.load();
	}
	
	/**
	 * Instantiate the singleton instance of the instrumentation manager
	 */
	private InstrumentManager() {
		_manager = null;
	}

	/**
	 * Return the singleton instance of the instrumentation manager
	 * 
	 * @return The one and only InstrumentManager instance for this environment
	 */
	public static InstrumentManager getInstance() {
		if (_manager == null) {
			_manager = new InstrumentManager();
		}
		return _manager;
	}


	/**
	 * Copies the probe jars and other classpath entries into the RPA lib directories.
	 * @param classpath The classpath, optionally surrounded by quotes.
	 */
	private static void copyjars( String classpath ) {
		File libdir = new File(RPAInstrumentPlugin.RPA_HOME_DIRECTORY + "/lib/probes/");
		libdir.mkdirs();
		// LIBPATH comes with quotes around it, so we may need to lop them of first 
		// if we can construct a File object without a problem then that part is o.k
		if( classpath.startsWith( "\"" ) && classpath.endsWith( "\"" ) ) {
			// This strips one pair of surrounding quotes. For example, "\"a.jar:b.jar\"" becomes
			// "a.jar:b.jar".
			classpath = classpath.substring( 1, classpath.length() - 1 );
		}
		// Entries are separated by ";" on Windows and ":" elsewhere. Neither character is special
		// in the regex that split takes.
		String [] entries = classpath.split(InstrumentManager.LOCAL_PATH_SEPARATOR);
		for (int i=0; i<entries.length; i++) {
			if (entries[i].endsWith("armProbes.jar")) {
				File f = new File(RPAInstrumentPlugin.RPA_HOME_DIRECTORY + "/lib/probes/armProbes.jar");
				FileSystem.copyFile(new File(entries[i]),f);
			}
			else if (entries[i].endsWith("armLoader.jar")) {
				File f = new File(RPAInstrumentPlugin.RPA_HOME_DIRECTORY + "/lib/probes/armLoader.jar");
				FileSystem.copyFile(new File(entries[i]),f);
			} else {
				// The substring keeps the leading "/". For example, "/opt/x/foo.jar" gives
				// "/foo.jar", copied to home + "/lib//foo.jar".
				String jarname = entries[i].substring(entries[i].lastIndexOf("/"),entries[i].length());
				File f = new File(RPAInstrumentPlugin.RPA_HOME_DIRECTORY + "/lib/"+jarname);
				FileSystem.copyFile(new File(entries[i]),f);
			}
		}
	}	

	/**
	 * Return the array of servers that this instance of InstrumentationManager knows about. 
	 * 
	 * @return An array of the servers in us
	 */
	public ApplicationServerElement[] getInstrumentedServers() {
		// This returns a copy, so changing the array does not affect the registered servers.
		ApplicationServerElement[] array = new ApplicationServerElement[_servers.size()];
		_servers.toArray(array);
		return array;
	}

	/**
	 * This is a wrapper method to retrun the interal list of servers as an ArrayList
	 * @return The internal array of servers
	 */
	public ArrayList<ApplicationServerElement>  getInstrumentedServersList(){
		// This is the live internal list. Changes made through it alter the manager's state.
		return _servers;
	}
	/**
	 * Registers a server with Instrument Manager.
	 * @param server
	 */
	public void registerServer(ApplicationServerElement server){
		_servers.add(server);
	}

	/**
	 * Deregisters a server with Instrument Manager.
	 * @param server
	 */
	public void deregisterServer(ApplicationServerElement server){
		// Only the first entry equal to server is removed.
		for (int i=0; i<_servers.size(); i++){
			if (_servers.get(i).equals(server)){
			_servers.remove(i);
			break;
			}
		}
	}

	/**
	 * Check if a server is already known to the instrumentation manager
	 * @param newServer The server to check for
	 * @return The known server equal to newServer, or null if there is none
	 */
	public ApplicationServerElement serverExists(ApplicationServerElement newServer) {
		for (int i = 0; i < _servers.size(); i++) {
			// This returns the stored instance, not the argument, so callers work with the
			// registered object.
			if (_servers.get(i).equals(newServer))
				return _servers.get(i);
		}
		return null;
	}
	
   
    /**
     * Checks to see if we can write to the RPA HOME DIR.
     * @return null if writable, otherwise the error message
     */
    public String checkFileAccessPermission(){
    	// Writing a scratch file is how write access to the home directory is tested. The file is
    	// deleted only when the write succeeded.
    	String testFileStr = RPAInstrumentPlugin.RPA_HOME_DIRECTORY + "writeTest";
    	
    	File testFile = new File(testFileStr);
    	
    	 try {
    		 BufferedWriter out = new BufferedWriter(new FileWriter(testFile));
    		 try {
    			 out.write(new RPAInstrumentMessages().getString("Registry.testing.write.permissions"));
    		 } finally {
    			 out.close();
    		 }
    	 } catch(IOException ioe) {
    		 return new RPAInstrumentMessages().getString("Registry.error.no_access");
    	 }
    	 testFile.delete();
    	 return null;
    }         
}
