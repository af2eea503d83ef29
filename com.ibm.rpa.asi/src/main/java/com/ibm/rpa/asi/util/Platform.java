package com.ibm.rpa.asi.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

public class Platform
{

	/**
	 * Read once at class load; all is* checks use this value.
	 */
	private static final String os = System.getProperties().getProperty("os.name"); //$NON-NLS-1$
	private static final String WINDOWS = "Windows"; //$NON-NLS-1$
	private static final String HP = "HP"; //$NON-NLS-1$
	private static final String LINUX = "Linux"; //$NON-NLS-1$
	
	/**
	 * Becomes a double quote on Windows in the static block below and stays empty elsewhere.
	 */
	public static String QUOTE_CHAR = ""; //is "" on unix and \" on windows   //$NON-NLS-1$
	
	static
	{
		if(isWindows())
		{
			QUOTE_CHAR = "\""; //$NON-NLS-1$
		}
	}

	/**
	 * Anything neither Windows nor Linux is reported as "aix", HP included. The suffix is "64"
	 * when os.arch contains "64": "amd64" gives "win64" and "x86" gives "win32".
	 */
	public static String getPlatform()
	{
		String platform = System.getProperty("os.name");  //$NON-NLS-1$
		String architecture = System.getProperty("os.arch");  //$NON-NLS-1$
		if(platform.indexOf(WINDOWS) > -1)
		{
			platform = "win"; //$NON-NLS-1$
		}
		else if(platform.indexOf(LINUX) > -1)
		{
			platform = "linux"; //$NON-NLS-1$
		}
		else
		{
			platform = "aix"; //$NON-NLS-1$
		}
		if(architecture.indexOf("64") > -1)
		{
			platform += "64";     //$NON-NLS-1$
		}
		else
		{
			platform += "32";     //$NON-NLS-1$
		}
		return platform;
	}

	public static boolean isWindows()
	{
		return os.startsWith(WINDOWS);
	}
	
	public static boolean isHP()
	{
		return os.startsWith(HP);
	}
	public static boolean isLinux()
	{
		return os.startsWith(LINUX);
	}

	/**
	 * Drains one process stream so the child does not stall on a full pipe. Lines are echoed only
	 * when RPA_Install_DEBUG is set.
	 */
	private static class OutThread extends Thread {
		private BufferedReader _br;
		private PrintStream _consoleOut;
		private StringBuffer _storedOutput;
		
		public OutThread(InputStream stream, PrintStream out, boolean isStoringOutput) {
			_br = new BufferedReader(new InputStreamReader(stream));
			_consoleOut = out;
			if (isStoringOutput) _storedOutput = new StringBuffer();
		}
		
		public void run() {
			try {
				boolean isDebugMode = System.getProperty("RPA_Install_DEBUG") != null; //$NON-NLS-1$
				while (true) {
					String line = _br.readLine();
					if (line == null) break;
					if (isDebugMode) _consoleOut.println(line);
					if (_storedOutput != null) {
						synchronized (_storedOutput) {
							// readLine drops line terminators, so a newline is re-added after
							// each stored line: "a" then "b" are kept as "a\nb\n".
							_storedOutput.append(line).append('\n');
						}
					}					
				}
			} catch (Exception e) {				
				//Do nothing
			}
		}
		
		/**
		 * Valid only when constructed with isStoringOutput true; otherwise it synchronizes on null
		 * and throws.
		 */
		public StringBuffer getStoredOutput() {
			synchronized (_storedOutput) {
				return _storedOutput;
			}			
		}
	}	
	
	public static int launchScript(String cmdLine) {
		return launchScript(cmdLine, null);
	}
	
	public static int launchScript(String cmdLine, StringBuffer output) {
		if (isWindows()) {
			// Scripts run through "cmd /c call" on Windows and through "sh" elsewhere.
			return runCommand("cmd /c call " + cmdLine, output); //$NON-NLS-1$
		}
		return runCommand("sh " + cmdLine, output); //$NON-NLS-1$
	}
	public static int launchScript(String[] cmdLine, StringBuffer output) {
		return runCommand(cmdLine, output);
	}
	/**
	 * The command that launchScript(String, StringBuffer) runs for the script cmdLine[0], with
	 * each element of cmdLine one argument, for runCommand(String[], StringBuffer).
	 */
	public static String[] scriptCommand(String[] cmdLine) {
		String[] launcher = isWindows() ? new String[] {"cmd", "/c", "call"} : new String[] {"sh"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String[] command = Arrays.copyOf(launcher, launcher.length + cmdLine.length);
		System.arraycopy(cmdLine, 0, command, launcher.length, cmdLine.length);
		return command;
	}
	public static int runCommand(String command, StringBuffer output) {
		try {
			if (System.getProperty("RPA_Install_DEBUG") != null) { //$NON-NLS-1$
				System.out.println("cmdline: " + command); //$NON-NLS-1$
			}
			// exec(String) splits the command on whitespace with no quote handling, so a path
			// containing spaces becomes several arguments.
			Process p = Runtime.getRuntime().exec(command);
			OutThread stdoutThread = new OutThread(p.getInputStream(), System.out, output != null);
			OutThread stderrThread = new OutThread(p.getErrorStream(), System.err, output != null);
			stdoutThread.start();
			stderrThread.start();
			int exit = p.waitFor();
			// The readers may still hold the last lines of the ended process.
			stdoutThread.join();
			stderrThread.join();
			// Stored stdout is appended before stored stderr; the two are not interleaved.
			if (output != null) {
				output.append(stdoutThread.getStoredOutput());
				output.append(stderrThread.getStoredOutput());				
			}
			return exit;
		} catch (Exception e) {
			// Any exception, including a failed launch or an interrupt, is reported as -1.
			return -1;
		}
	}
    public static int runCommand(String command[], StringBuffer output) {
        try {
                if (System.getProperty("RPA_Install_DEBUG") != null) { //$NON-NLS-1$
                        System.out.println("cmdline: " + Arrays.toString(command)); //$NON-NLS-1$
                }
                // The array form passes each element as one argument without splitting.
                Process p = Runtime.getRuntime().exec(command);
                OutThread stdoutThread = new OutThread(p.getInputStream(), System.out, output != null);
                OutThread stderrThread = new OutThread(p.getErrorStream(), System.err, output != null);
                stdoutThread.start();
                stderrThread.start();
                int exit = p.waitFor();
                stdoutThread.join();
                stderrThread.join();
                if (output != null) {
                        output.append(stdoutThread.getStoredOutput());
                        output.append(stderrThread.getStoredOutput());                          
                }
                return exit;
        } catch (Exception e) {
                return -1;
        }
}
    
    /** 
     * Takes a path and puts quotes at the beginning of the drive 
     * and to the end.
     * 
     * @param path String representing a path on the file system to quote
     * @return String representing the path wrapped in quotes
     */
    public static String quotePath(String path) {
        // The path must have at least two characters. On Windows, "C:\a b" becomes C:"\a b";
        // elsewhere QUOTE_CHAR is empty, so the path comes back unchanged.
        if (path.charAt(1)==':')
            path = path.charAt(0) + ":" + QUOTE_CHAR + path.substring(2); //$NON-NLS-1$
        else
            path = QUOTE_CHAR + path;
        return path + QUOTE_CHAR;
    }
}
