package com.ibm.rpa.install.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

public class Platform
{
    /**
     * Read once at class load, so later changes to os.name are not seen.
     */
    private static final String os = System.getProperties().getProperty("os.name");
    private static final String WINDOWS = "Windows";
    private static final String HP = "HP";

    public static String QUOTE_CHAR;

    /**
     * Double quote on Windows and empty elsewhere, so quotePath leaves paths unchanged off
     * Windows.
     */
    static
    {
        if (isWindows())
            QUOTE_CHAR = "\"";
        else
            QUOTE_CHAR = "";        
    }

    public static boolean isWindows()
    {
        return os.startsWith(WINDOWS);
    }

    public static boolean isHP()
    {
        return os.startsWith(HP);
    }

    /**
     * Reads one output stream of a child process so the child does not stall on a full pipe. Lines
     * are echoed only when RPA_Install_DEBUG is set.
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
                boolean isDebugMode = (System.getProperty("RPA_Install_DEBUG") != null);
                while ((line = _br.readLine()) != null)
                {
                    if (isDebugMode) _consoleOut.println(line);
                    if (_storedOutput != null) 
                    {
                        synchronized (_storedOutput)
                        {
                            // readLine drops line terminators, so stored lines run together: "a"
                            // then "b" are kept as "ab".
                            _storedOutput.append(line);
                        }
                    }
                } 
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Only valid when built with isStoringOutput true. Otherwise _storedOutput is null.
         */
        public StringBuffer getStoredOutput()
        {
            synchronized (_storedOutput)
            {
                return _storedOutput;
            }
        }
    }

    public static int launchScript(String cmdLine)
    {
        return launchScript(cmdLine, null);
    }

    /**
     * Wraps the script in "cmd /c call" on Windows and in "sh" elsewhere.
     */
    public static int launchScript(String cmdLine, StringBuffer output)
    {
        if (isWindows())
            return runCommand("cmd /c call " + cmdLine, output);
        else
            return runCommand("sh " + cmdLine, output);
    }

    public static int launchScript(String[] cmdLine, StringBuffer output)
    {
        return runCommand(cmdLine, output);
    }

    /**
     * The command that launchScript(String, StringBuffer) runs for the script cmdLine[0], with
     * each element of cmdLine one argument, for runCommand(String[], StringBuffer).
     */
    public static String[] scriptCommand(String[] cmdLine)
    {
        String[] launcher = isWindows() ? new String[] { "cmd", "/c", "call" } : new String[] { "sh" };
        String[] command = Arrays.copyOf(launcher, launcher.length + cmdLine.length);
        System.arraycopy(cmdLine, 0, command, launcher.length, cmdLine.length);
        return command;
    }

    public static int runCommand(String command, StringBuffer output)
    {
        int result = 2;   // Someting failed if result is not set
        try
        {
            if (System.getProperty("RPA_Install_DEBUG") != null)
                System.out.println("cmdline: " + command);

            // Runtime.exec(String) splits on whitespace and does not honour quotes. Use the
            // String[] overload for arguments that contain spaces.
            Process p = Runtime.getRuntime().exec(command);
            OutThread outThread = new OutThread(p.getInputStream(), System.out, (output != null));
            OutThread errThread = new OutThread(p.getErrorStream(), System.err, (output != null));
            outThread.start();
            errThread.start();
            // If exec or waitFor throws, the method returns the initial value 2.
            result = p.waitFor();
            // the output is complete only once both readers reached its end
            outThread.join();
            errThread.join();

            if (output != null)
            {
                // Standard output comes first, then standard error, not interleaved.
                output.append(outThread.getStoredOutput());
                output.append(errThread.getStoredOutput());
            }
        }
        catch (Exception e)
        {
        }
        return result;
    }

    public static int runCommand(String[] command, StringBuffer output)
    {
        int result = 2;   // Someting failed if result is not set
        try
        {
            if (System.getProperty("RPA_Install_DEBUG") != null)
                System.out.println("cmdline: " + Arrays.toString(command));

            // Each array element reaches the process as exactly one argument.
            Process p = Runtime.getRuntime().exec(command);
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
                output.append(outThread.getStoredOutput());
                output.append(errThread.getStoredOutput());
            }
        }
        catch (Exception e)
        {
        }
        return result;
    }

    public static String quotePath(String path)
    {
        // The path needs at least two characters, or charAt(1) throws. On Windows "C:\Program
        // Files" becomes C:"\Program Files", with the drive letter kept outside the quotes.
        if (path.charAt(1) == ':')
            path = path.charAt(0) + ":" + QUOTE_CHAR + path.substring(2);
        else
            path = QUOTE_CHAR + path;

        path += QUOTE_CHAR;
        return path;
    }
}
