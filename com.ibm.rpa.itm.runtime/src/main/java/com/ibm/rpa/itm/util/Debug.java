/*
 * Sends debug text to a file named by a system property, opened once when the class loads; if the
 * property is unset or the file cannot be opened, every write is silently dropped.
 */
package com.ibm.rpa.itm.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Debug class. A few whistles and bells to aid development.
 */
public final class Debug
{
    private final static String DEBUG_FILE_PROPERTY = "com.ibm.rpa.itm.debug.file";

    /**
     * Flag indicating whether there is any debug output.
     */
    public final static boolean IS_DEBUG = System.getProperty(DEBUG_FILE_PROPERTY) != null;

    /**
     * Stays null when debugging is off or opening the file failed; write and writeln test it
     * before use.
     */
    private static PrintWriter PW = null;

    static
    {
        if (Debug.IS_DEBUG)
        {
            String debugFile = System.getProperty(DEBUG_FILE_PROPERTY);

            try
            {
                FileWriter fw = new FileWriter(debugFile);
                PW = new PrintWriter(new BufferedWriter(fw));
            }
            catch (IOException e)
            {
            }
        }
    }

    public static void write(String message)
    {
        if (PW != null)
        {
            PW.print(message);
            // Flushing after each message gets it into the file even if the writer is never
            // closed.
            PW.flush();
        }
    }

    public static void writeln(String message)
    {
        if (PW != null)
        {
            PW.println(message);
            PW.flush();
        }
    }

    private Debug()
    {
    }
}
