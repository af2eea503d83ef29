/*
 * Detects the local OS from the os.name property and runs external commands. Each process's stdout
 * and stderr are drained on two reader threads, so neither pipe fills up and stalls the child.
 * runCommand waits for exit, joins both readers, then appends captured stdout followed by captured
 * stderr to the caller's buffer. scriptCommand prefixes a script with the platform shell launcher.
 * Lines are echoed to the console only when the RPA_Install_DEBUG system property is set.
 */
package com.ibm.rpa.install.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

public class Platform
{
    /**
     * Read once when the class loads, so isWindows and isHP compare against the same value on
     * every call.
     */
    private static final String os = System.getProperties().getProperty("os.name");
    private static final String WINDOWS = "Windows";
    private static final String HP = "HP";

    public static boolean isWindows()
    {
        return os.startsWith(WINDOWS);
    }

    public static boolean isHP()
    {
        return os.startsWith(HP);
    }

    /**
     * Reads one process stream line by line until it ends, echoing in debug mode and optionally
     * storing the lines.
     */
    private static class OutThread extends Thread
    {
        private BufferedReader _br;
        private PrintStream _consoleOut;
        private StringBuffer _storedOutput;

        public OutThread(InputStream is, PrintStream consoleOut, boolean isStoringOutput)
        {
            _br = new BufferedReader(new InputStreamReader(is));
            _consoleOut = consoleOut;
            if (isStoringOutput)
                _storedOutput = new StringBuffer();
        }

        public void run()
        {
            try
            {
                String line;
                // The debug flag is read once per reader, when it starts.
                boolean isDebugMode = (System.getProperty("RPA_Install_DEBUG") != null);
                while ((line = _br.readLine()) != null)
                {
                    if (isDebugMode) _consoleOut.println(line);
                    if (_storedOutput != null) 
                    {
                        synchronized (_storedOutput)
                        {
                            // Lines are appended without separators, so output "a" then "b" is
                            // stored as "ab".
                            _storedOutput.append(line);
                        }
                    }
                } 
            }
            catch (Exception e)
            {
            }
        }

        public StringBuffer getStoredOutput()
        {
            synchronized (_storedOutput)
            {
                return _storedOutput;
            }
        }
    }

    public static int launchScript(String[] cmdLine, StringBuffer output)
    {
        // Passes the command straight through without adding a launcher; callers can build one
        // with scriptCommand.
        return runCommand(cmdLine, output);
    }

    /**
     * The script cmdLine[0] run through "cmd /c call" on Windows and "sh" elsewhere, with each
     * element of cmdLine one argument, for runCommand(String[], StringBuffer).
     */
    public static String[] scriptCommand(String[] cmdLine)
    {
        // On Windows, {"run.sh","x"} becomes {"cmd","/c","call","run.sh","x"}; elsewhere it
        // becomes {"sh","run.sh","x"}.
        String[] launcher = isWindows() ? new String[] { "cmd", "/c", "call" } : new String[] { "sh" };
        String[] command = Arrays.copyOf(launcher, launcher.length + cmdLine.length);
        System.arraycopy(cmdLine, 0, command, launcher.length, cmdLine.length);
        return command;
    }

    public static int runCommand(String[] command, StringBuffer output)
    {
        // The catch below is empty, so this 2 is returned when exec or waitFor throws; an
        // exception after waitFor keeps the real exit code.
        int result = 2;   // Someting failed if result is not set
        try
        {
            if (System.getProperty("RPA_Install_DEBUG") != null)
                System.out.println("cmdline: " + Arrays.toString(command));

            Process p = Runtime.getRuntime().exec(command);
            // Capture is turned on for both readers only when the caller passed a buffer.
            OutThread outThread = new OutThread(p.getInputStream(), System.out, (output != null));
            OutThread errThread = new OutThread(p.getErrorStream(), System.err, (output != null));
            outThread.start();
            errThread.start();
            result = p.waitFor();
            // the output is complete only once both readers reached its end
            outThread.join();
            errThread.join();
            
            if (output != null)
            {
                // Stdout is appended in full before stderr, so the two streams are not interleaved
                // in the result.
                output.append(outThread.getStoredOutput());
                output.append(errThread.getStoredOutput());
            }
        }
        catch (Exception e)
        {
        }
        return result;
    }
}
