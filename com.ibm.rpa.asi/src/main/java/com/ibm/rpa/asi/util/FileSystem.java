package com.ibm.rpa.asi.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Provides a class with utility functions related to the file system.
 */
public class FileSystem {
	
	public static String SystemPath = null;
	public static final String NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$
	
	/**
	 * Runs the system cp through Platform.runCommand, each path one argument; a failed copy throws.
	 */
	public static void unixFileCopy(String source, String destination) throws IOException {
		if (com.ibm.rpa.asi.util.Platform.runCommand(new String[] {"cp", source, destination}, null) != 0) //$NON-NLS-1$
			throw new IOException("cp " + source + " " + destination); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Gets a list of files in a directory.
	 * @param directory the directory to search through.
	 * @return a list of files in a directory.
	 */
	public static File[] getFilesInDirectory(String directory) {
		File fs = new File(directory);
		// File.listFiles returns null when the path is not a readable directory.
		return fs.listFiles();
	}

	/**
	 * Returns whether or not the two paths are the same underlying path.
	 * @param path1Str the first path to match.
	 * @param path2Str the second path to match.
	 * @return whether or not the two paths are the same underlying path.
	 */
	public static boolean checkPathEquality(String path1Str, String path2Str) {
		// Canonical forms resolve '.', '..' and symbolic links. If that fails, the raw paths are
		// compared, so "a/../b" and "b" then differ.
		File path1 = new File(path1Str);
		File path2 = new File(path2Str);
		try {
			File cPath1 = path1.getCanonicalFile();
			File cPath2 = path2.getCanonicalFile();			
			return cPath1.equals(cPath2);
		} catch (IOException e) {
			return path1.equals(path2);
		}
	}

	/**
	 * Returns the full path for a path which may be partial and may contain '.' or '..'
	 * @param path the path to normalize.
	 * @return a full path with no '.' or '..'
	 */	
	public static String normalizePath(String path) {
		// Returns null instead of throwing when canonicalisation fails, so callers must check for
		// null.
		try
		{
			File cpath = new File(path);			
			return cpath.getCanonicalPath();
		} catch (IOException e)
		{
			return null;
		}
	}
	
    /**
     * Copies a File to a new location.
     * 
     * @param source          the file to copy
     * @param target         the new file
     * @return true if the copy succeeded, false if an I/O error occurred
     */
    public static boolean copyFile(File source, File target) {
		// Closing a channel also closes its stream. A failure to close counts as a failed copy.
		try (FileChannel srcChannel = new FileInputStream(source).getChannel();
				// FileOutputStream creates the target or truncates an existing one.
				FileChannel dstChannel = new FileOutputStream(target).getChannel()) {
			// Copy file contents from source to destination
			long size = srcChannel.size();
			long position = 0;
			while (position < size) {
				long count = srcChannel.transferTo(position, size - position, dstChannel);
				if (count <= 0)
					return false;
				position += count;
			}
		} catch (IOException e) {
			return false;
		}
		return true;
    }
	 
	/**
	 * Copies a directory from one location to another.
	 * @param srcDir Source directory.
	 * @param targetDir Target directory.
	 * @return True if successful, false otherwise.
	 */
	public static boolean copyDirectory(File srcDir, File targetDir){
		// Directories are mirrored recursively and plain files are copied. Because of &&, the
		// first failed entry stops copying of all remaining entries.
		if(srcDir.isDirectory()){
			if(!targetDir.exists())
				targetDir.mkdirs();
				String[] contents = srcDir.list();
				boolean result = true;
				for(int i = 0; i < contents.length; i++){
					result = result && copyDirectory(new File(srcDir, contents[i]), new File(targetDir, contents[i]));
				}
			return result;
		}else
			return copyFile(srcDir, targetDir);
	}
	
	/**
	 * Formats the installation path in terms of a forward slash. 
	 * 
	 * @return the string with its backslashes replaced by forward slashes
	 */
	public static String escapeWindowsString(String theString, boolean cygwin) {
		if (theString != null) {
			if (cygwin){
				// Drive colons are removed in cygwin mode: "C:\dir\f" becomes "C/dir/f". Without
				// cygwin the same input becomes "C:/dir/f".
				theString = theString.replaceAll("\\:\\\\", "/");
				theString = theString.replaceAll("\\\\", "/");
				theString = theString.replaceAll(":\\\\", "/");
				return theString;
			}
			theString = theString.replaceAll("\\\\", "/"); //$NON-NLS-1$ $NON-NLS-2$
		}
		return theString;
	}
	
	/**
	 * This deletes a directory and returns whether or not the delete operation was successful.  It deletes all subdirectories as well.
	 * @param dir the directory to delete.
	 * @return whether or not the delete operation was successful.
	 */
	public static boolean deleteDirectory(File dir) {
		boolean result = true;
		// A path that does not exist reports success.
		if (dir.exists()) {
			File[] contents = dir.listFiles();
			if (contents == null)
				return false;
			for (int i = 0; i < contents.length; i++) {
				if (contents[i].isDirectory()) {
					result &= deleteDirectory(contents[i]);
				} else {
					result &= contents[i].delete();
				}				
			}
			result &= dir.delete();
			return result;			
		}	
		return result;
	}
	
}
