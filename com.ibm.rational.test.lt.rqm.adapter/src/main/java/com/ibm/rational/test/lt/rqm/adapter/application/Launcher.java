package com.ibm.rational.test.lt.rqm.adapter.application;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The AdapterLauncher is the program that is run from the command line to
 * start/stop the RQM Adapter.
 *
 */
public class Launcher
{
	private static final String PATH_TO_DEFAULT_ADAPTER_CONFIG = "/config/adapter.config"; //$NON-NLS-1$
	private static final String PATH_TO_MONITOR_FILE = "tmp/status_monitor"; //$NON-NLS-1$
	private static final String PATH_TO_STOP_FILE = "tmp/stop"; //$NON-NLS-1$
	
	private static final String WORKSPACE_DIR_CONFIG_KEY = "WORKSPACE_DIR"; //$NON-NLS-1$
	private static final String CONFIG_FILE_KEY = "CONFIG_FILE"; //$NON-NLS-1$
	private static final String RQM_REPO_KEY = "RQM_URL"; //$NON-NLS-1$
	private static final String RQM_ID_KEY = "RQM_ID"; //$NON-NLS-1$
	private static final String RQM_PASSWORD_KEY = "RQM_PASSWORD"; //$NON-NLS-1$
	private static final String RQM_METHOD_KEY = "METHOD_KEY"; //$NON-NLS-1$
	
	/**
	 * This is the main method.
	 * Usage is something like one of the following:
	 * 		Assuming you are in the bin dir where the AdapterLauncher is located... 
	 * 		and you specify your config file at /config/adapter.config:
	 * 			Launcher
	 * 			-- OR --
	 * 			Launcher START
	 * 			-- OR --
	 * 			Launcher START -f /config/adapter.config
	 * 			-- OR --
	 * 			Launcher STOP 
	 * 			-- OR --
	 * 			Launcher STATUS
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
		String adapterHome = System.getProperty("com.ibm.rpt.adapter.home"); //$NON-NLS-1$
		String eclipseHome = System.getProperty("com.ibm.rpt.adapter.eclipsehome"); //$NON-NLS-1$
		Properties cmdProperties = parseArgs(args);
		
		// DEFAULTS FOR OUR PROPERTIES
		String workspaceLocation = null;
		
		// Default paths if we couldn't load them from the System properties
		if (adapterHome == null)
		{
			// Relative defaults assume the launcher runs from the adapter's bin directory. The
			// system properties override them.
			adapterHome = "../"; //$NON-NLS-1$
		}
		if (eclipseHome == null)
		{
			eclipseHome = "../../"; //$NON-NLS-1$
		}
	
		String configFileName = cmdProperties.getProperty(CONFIG_FILE_KEY, null);
		if (configFileName == null)
		{
			// With the default home this gives "..//config/adapter.config". The doubled slash
			// resolves like a single one.
			configFileName = adapterHome + PATH_TO_DEFAULT_ADAPTER_CONFIG;
		}
		
		// READ ANY PROPERTIES METADATA
		try {
			Properties configProperties = null;
			// Ensure config file exists
			File configFile = new File(configFileName);
			// The config file is required for every method, including STOP and STATUS, because it
			// is read before the method is dispatched.
			if (!configFile.exists())
			{
				exitProgramInError(LauncherMessages.getResourceString("AdapterLauncher.NoConfigFile", new String[] {configFileName})); //$NON-NLS-1$
			}
			
			// Parse config file
			configProperties = parseAdapterConfig(configFileName);
			// Falls back to null when the key is absent, which only START rejects.
			workspaceLocation = configProperties.getProperty(WORKSPACE_DIR_CONFIG_KEY, workspaceLocation);
			
		} catch (IOException e) {
			e.printStackTrace(System.err);
			exitProgramInError(LauncherMessages.getResourceString("AdapterLauncher.ParseFileError", new String[]{configFileName})); //$NON-NLS-1$
		}
		
		String statusFileName = adapterHome + PATH_TO_MONITOR_FILE;
		
		// PERFORM THE METHOD - START, STOP, STATUS or something else
		String method = (String) cmdProperties.get(RQM_METHOD_KEY);
		if (method.compareTo("START") == 0) //$NON-NLS-1$
		{
			//  Make sure we have a workspace
			if (workspaceLocation == null || workspaceLocation.trim().compareTo("") == 0) //$NON-NLS-1$
				exitProgramInError(LauncherMessages.getResourceString("AdapterLauncher.NoWorkspaceSpecified", new String[] {WORKSPACE_DIR_CONFIG_KEY, configFileName})); //$NON-NLS-1$
			
			ArrayList<String> eclipseArgs = new ArrayList<String>();
			// Add Our Application Name
			addApplicationArguments(eclipseArgs, eclipseHome);
			
			// Add Our Workspace Argument
			addWorkspaceArguments(eclipseArgs, workspaceLocation);
			
			// Hide the splash screen
			eclipseArgs.add("-nosplash"); //$NON-NLS-1$
			
			// Convert ArrayList to plain array for use in the exec function
			String[] eclipseArgsArray = new String[eclipseArgs.size()];
			for (int i=0;i<eclipseArgs.size();i++)
			{
				eclipseArgsArray[i] = eclipseArgs.get(i);
			}
			
			startMethod(eclipseArgsArray, statusFileName);
		}	
		else if (method.compareTo("STOP") == 0) { //$NON-NLS-1$
			stopMethod(adapterHome + PATH_TO_STOP_FILE, statusFileName);
		}
		else if (method.compareTo("STATUS") == 0) { //$NON-NLS-1$
			statusMethod(adapterHome + PATH_TO_MONITOR_FILE);
		}
		else {
			exitProgramInError(LauncherMessages.getResourceString("AdapterLauncher.InvalidMethod", new String[]{method})); //$NON-NLS-1$
		}

		// Exits explicitly with 0 once the chosen method returns normally.
		System.exit(0);
	}
	
	/**
	 * Starts the adapter if it isn't already running.
	 * @param eclipseArgsArray
	 * @param statusFileName
	 */
	private static void startMethod(String[] eclipseArgsArray, String statusFileName)
	{
		boolean shouldStart = true;
		
		File statusFile = new File(statusFileName);
		if (statusFile.exists()) {
			long FUDGE_TIME = 60000;
			// A status file touched within the last 60000 ms (60 s) counts as a running adapter.
			// An older file is treated as stale and does not block a new start.
			if (statusFile.lastModified() + FUDGE_TIME > System.currentTimeMillis()) {
				shouldStart = false;
				// This call exits the JVM, so shouldStart is never read after being set to false.
				exitProgramInError(LauncherMessages.getResourceString("AdapterLauncher.AlreadyStarted")); //$NON-NLS-1$
			}
		}
		
		// Start the program
		if (shouldStart) {
			try {
				
				// Debug mode: only print the command line when the DebugLauncher system property is set
				if ( System.getProperty("DebugLauncher") != null) //$NON-NLS-1$
				{
					StringBuffer out = new StringBuffer();
					for (String s : eclipseArgsArray){
						out.append(s + " "); //$NON-NLS-1$
					}
					System.out.println(out.toString());
					System.out.println(LauncherMessages.getResourceString("AdapterLauncher.DebugMode")); //$NON-NLS-1$
					// Returns before exec, so debug mode only prints the command, and main still
					// exits with 0.
					return;
				}
				
				// The launched process is not waited for. The launcher exits right after printing,
				// whatever the child later does.
				Runtime.getRuntime().exec(eclipseArgsArray);
			
				// Inform user that we launched the background process
				System.out.println(LauncherMessages.getResourceString("AdapterLauncher.BackgroundLaunch")); //$NON-NLS-1$
				System.out.println(LauncherMessages.getResourceString("AdapterLauncher.ErrorsToLog")); //$NON-NLS-1$
			} catch (IOException e) {
				e.printStackTrace(System.err);
				exitProgramInError(LauncherMessages.getResourceString("AdapterLauncher.LaunchException")); //$NON-NLS-1$
			} 
		}
	}
	
	/**
	 * Gets the status of the adapter through the status file and displays it.
	 * @param statusFileName
	 */
	private static void statusMethod(String statusFileName)
	{
		File statusFile = new File(statusFileName);
		if (statusFile.exists()) {
			try {
				System.out.println(LauncherMessages.getResourceString("AdapterLauncher.Status")); //$NON-NLS-1$
				BufferedReader in = new BufferedReader(new FileReader(statusFileName));
				try {
					String line = in.readLine();
					while (line != null)
					{
						System.out.println(line);
						line = in.readLine();
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				exitProgramInError(LauncherMessages.getResourceString("AdapterLauncher.StatusException", new String[]{e.toString()})); //$NON-NLS-1$
			}
		}
		else {
			System.out.println(LauncherMessages.getResourceString("AdapterLauncher.NotRunning")); //$NON-NLS-1$
		}
	}
	
	/**
	 * Stops the adapter by writing the stop file
	 * and then waiting for the started adapter to
	 * remove the status file.  Then it prints out the
	 * status.
	 * @param stopFileName
	 * @param statusFileName
	 */
	private static void stopMethod(String stopFileName, String statusFileName) 
	{
		try {
			FileOutputStream out = new FileOutputStream(stopFileName);
 			String b = "stop it"; //$NON-NLS-1$
			out.write(b.getBytes());
			out.close();
			
			System.out.println(LauncherMessages.getResourceString("AdapterLauncher.StopRequest")); //$NON-NLS-1$
			
			// Wait for 6 seconds
			try { Thread.sleep(6000);} catch (InterruptedException e) {}
			
			// Print out status
			File statusFile = new File(statusFileName);
			if (statusFile.exists()) {
				System.out.println(LauncherMessages.getResourceString("AdapterLauncher.StillRunning")); //$NON-NLS-1$
				statusMethod(statusFileName);
			}
			else {
				System.out.println(LauncherMessages.getResourceString("AdapterLauncher.Stopped")); //$NON-NLS-1$
			}
		} catch (IOException e) {
			exitProgramInError(LauncherMessages.getResourceString("AdapterLauncher.StopException", new String[]{e.toString()})); //$NON-NLS-1$
		}
	}
	
	/**
	 * This parses the command line arguments
	 * @param argv
	 * @return Properties containing the actual command line arguments
	 */
	private static Properties parseArgs(String argv[])
	{
		Properties cmdProperties = new Properties();
		// Seeding START means the method is never null, so running with no arguments starts the
		// adapter.
		cmdProperties.put(RQM_METHOD_KEY, "START"); //$NON-NLS-1$
		
		boolean F_ON = false;
		// Only the first argument can set the method, and only when it does not start with "-".
		// The argument right after each "-f" becomes the config file, even if it starts with "-",
		// and a later "-f" overrides an earlier one. A "-f" given last is ignored.
		for (int i=0;i<argv.length;i++)
		{
			if (i==0)
			{
				String curArg = argv[i];
				// Make this the method to do
				if (!curArg.startsWith("-")) //$NON-NLS-1$
				{
					// Upper-casing lets "stop" or "Status" match the comparisons in main.
					curArg = curArg.toUpperCase();
					cmdProperties.put(RQM_METHOD_KEY, curArg);
				}
			}
			if (F_ON)
			{
				cmdProperties.put(CONFIG_FILE_KEY, argv[i]);
			}

			if (argv[i].equals("-f")) //$NON-NLS-1$
				F_ON = true;
			else
				F_ON = false;
		}
		return cmdProperties;
	}
	
	/**
	 * Adds the arguments to run eclipse as an application
	 * @param eclipseArgs
	 * @param eclipseHome
	 */
	private static void addApplicationArguments(ArrayList<String> eclipseArgs, String eclipseHome)
	{
		boolean isWindows = false;
		
		// Some application specific stuff
		String osName = System.getProperty("os.name"); //$NON-NLS-1$
		
		// Add backup, just in case osName is null
		if (osName == null)
			osName = ""; //$NON-NLS-1$
		osName = osName.toLowerCase();
		// Any os.name containing "windows", in any case, selects the .exe name. A missing os.name
		// counts as non-Windows.
		if(osName.indexOf("windows") >= 0) //$NON-NLS-1$
			isWindows = true;

		// Figure out executable for platform
		String eclipseExe = null;
		if(isWindows)
			eclipseExe = "eclipse.exe"; //$NON-NLS-1$
		else
			eclipseExe = "eclipse"; //$NON-NLS-1$
		
		// With the default home this gives "../..//eclipse", or "eclipse.exe" on Windows.
		eclipseArgs.add((eclipseHome + "/" + eclipseExe)); //$NON-NLS-1$
		eclipseArgs.add("-application");  //$NON-NLS-1$
		eclipseArgs.add("com.ibm.rational.test.lt.rqm.adapter.RPTAdapterApplication"); //$NON-NLS-1$
	}
	
	/**
	 * Currently unused.
	 * 
	 * Adds the arguments to use the correct configuration file (.ini)
	 * @param eclipseArgs
	 * @param configFileName
	 */
	@SuppressWarnings("unused")
    private static void addConfigFileArguments(ArrayList<String> eclipseArgs, String configFileName)
	{
		eclipseArgs.add("-f"); //$NON-NLS-1$
		eclipseArgs.add(configFileName);
	}

	/**
	 * Adds the arguments to set the workspace directory
	 * @param eclipseArgs
	 * @param workspaceLocation
	 */
	private static void addWorkspaceArguments(ArrayList<String> eclipseArgs, String workspaceLocation)
	{
		if (workspaceLocation != null)
		{
			eclipseArgs.add("-data"); //$NON-NLS-1$
			eclipseArgs.add(workspaceLocation);
			
			// Ensure workspace exists and is a directory
			File file = new File(workspaceLocation);
			// A missing workspace only warns. Only a path that exists but is not a directory is
			// fatal.
			if (!file.exists()) {
				// If it doesn't exist, only print a warning
				System.out.println(LauncherMessages.getResourceString("AdapterLauncher.WorkspaceNotExist", new String[]{workspaceLocation})); //$NON-NLS-1$
			}
			else if (!file.isDirectory()) {
				// If the workspace exists but is not a directory... that is an error... let's exit out
				exitProgramInError(LauncherMessages.getResourceString("AdapterLauncher.WorkspaceNotDirectory", new String[]{workspaceLocation})); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * This method writes out the error to the system error stream (to keep separation from 
	 * output information from the adapter itself) and then exits with a non-zero
	 * return code, 1.  
	 * @param msg
	 */
	private static void exitProgramInError(String msg)
	{
		// Errors go to stderr, and the exit code is 1, so scripts can tell failure from the 0
		// returned by main.
		System.err.println(msg);
		System.err.println(LauncherMessages.getResourceString("AdapterLauncher.AdapterNotStarted")); //$NON-NLS-1$
		System.exit(1);
	}
	
	/**
	 * This method parses the config file into properties.
	 * Every backslash is doubled first so that it is kept literally
	 * instead of being read as an escape character.
	 * @param configFile
	 * @return the properties read from the config file
	 * @throws IOException
	 */
	private static Properties parseAdapterConfig(String configFile) throws IOException
	{
		// Reads the file byte by byte and doubles every backslash before Properties.load sees it,
		// so a Windows path such as C:\work\ws is stored as C:\\work\\ws and loads back as
		// C:\work\ws. As a side effect, escapes such as \n and a trailing backslash for line
		// continuation no longer work in this file.
		Properties properties = new Properties();		
		InputStream in = new FileInputStream(configFile);
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		try {
			int rc = in.read();
			while (rc != -1) {
				byteOut.write(rc);
				
				// If we hit backslash add a second backslash (after we add the current one)
				if (rc == '\\')
					byteOut.write('\\');
				
				rc = in.read(); 
			}
		} finally {
			in.close();
		}
		ByteArrayInputStream byteIn  = new ByteArrayInputStream(byteOut.toByteArray());
		properties.load(byteIn);
		
		return properties;
	}

}
