package com.ibm.rpa.install.util;

import java.io.File;
import java.io.IOException;

public class FileSystem
{
    public static String SystemPath;

    static public void unixFileCopy(String src, String dest) throws IOException
    {
        String[] cmd;
        // Each path is one argument, spaces and all. A failed copy throws.
        cmd = new String[] { "cp", src, dest };
        if (Platform.runCommand(cmd, null) != 0)
            throw new IOException("cp " + src + " " + dest);
    }

    static public File[] getFilesInDirectory( String directory )
    {
        File fs = new File( directory );        
        // File.listFiles returns null when the path is not a directory or cannot be read.
        return fs.listFiles();
    }

    /**
     * Tests two paths to determine if equal.
     * 
     * This function will attempt to canonicalize
     * the paths and perform the check on the
     * canonicalization rather than string equality.
     * This will allow aliases like "windir=C:/WINDOWS" and
     * "SystemRoot=C:/WINDOWS" to work properly. 
     */
    public static boolean checkPathEquality(String path1Str, String path2Str)
    {
        File path1 = new File(path1Str);
        File path2 = new File(path2Str);

        try
        {
            File cPath1 = path1.getCanonicalFile();
            File cPath2 = path2.getCanonicalFile();

            return cPath1.equals(cPath2);
        }
        catch (IOException ioe)
        {
            // failed to canonicalize, fall back to direct check
            return path1.equals(path2);
        }
    }

    /**
     * Canonicalizes the argument and returns the path
     * as a string.
     */
    public static String normalizePath(String path)
    {
        try
        {
            File pathO = new File(path);
            return pathO.getCanonicalPath();
        }
        catch (IOException ioe)
        {
            // Callers must handle null, which means canonicalization failed.
            return null;
        }        
    }
}
