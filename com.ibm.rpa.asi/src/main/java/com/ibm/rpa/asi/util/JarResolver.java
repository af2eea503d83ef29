package com.ibm.rpa.asi.util;

import com.ibm.rpa.asi.cmdline.InstrumentManager;

import java.io.File;
import java.util.StringTokenizer;

/**
 * JarResolver
 * -----------
 * JarResolver is a simple class whose purpose is to resolve all of the jars that
 * must be added to the classpath for a successful instrumentation.
 */
public class JarResolver {

	/**
	 *  This will return the classpath built from the jars in the plugins directory of the workbench
	 * @param jarFiles a array of the jar files that need to be resolved
	 * @return classpath String with all of the jars with the proper directories as well as necessary quoting
	 */
	public static String getClasspath(String[][] jarFiles, String prepend) {
		// Backslashes in RPA_WB_HOME become forward slashes before "/plugins" is appended.
		String path = com.ibm.rpa.asi.util.FileSystem.escapeWindowsString(InstrumentManager.RPA_WB_HOME, false) + "/plugins"; //$NON-NLS-1$

		return getClasspath(path, jarFiles, prepend);
	}

	/**
	 * This actually builds the classpath.
	 * @param jarFiles a array of the jar files that need to be resolved
	 * @return classpath String with all of the jars with the proper directories, quoted as a whole, note this has no quotes around the path elements
	 */
	public static String getClasspath(String dir, String[][] jarFiles, String prepend) {
		// Each jarFiles row is {directory prefix, comma-separated file names}; an empty prefix
		// means jar files lying directly in dir. For example, rows {"p", "x.jar,y.jar"} and {"",
		// "q"} with prepend "/wb" give "/wb/p_1/x.jar<sep>/wb/p_1/y.jar<sep>/wb/q_2.jar", wrapped
		// in double quotes.
		String workingCp = ""; //$NON-NLS-1$
		File wbHome = new File(com.ibm.rpa.asi.util.FileSystem.escapeWindowsString(dir, false));
		String tempRes = null;
		int currEntry = 0;
		
		// Files are looked up under dir but written with prepend, so the classpath can name a
		// different location than the one checked.
		if(prepend == null) prepend = wbHome.getPath().replaceAll("\\\\","/");
		
		if (!wbHome.isDirectory()) 
			return null;		
		File[] files = wbHome.listFiles();
		while (true) {
			tempRes = resolveJar(files, jarFiles[currEntry][0], jarFiles[currEntry][1], prepend);
			// All or nothing: one unresolved row makes the whole classpath null.
			if (tempRes == null) return null;
			
			workingCp = workingCp.concat(tempRes);
			if (currEntry == jarFiles.length - 1) break;
			workingCp = workingCp.concat(InstrumentManager.LOCAL_PATH_SEPARATOR);
			currEntry++;
		}
		
		return "\"" + workingCp + "\""; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * This will resolve the proper paths for a entry 
	 * @param dirContents list of paths that will be searched for a match in order to resolve the jar
	 * @param dir The parent directory of the current entry
	 * @param files The files that we will look at in the dir variable
	 * @return property formatted String for the classpath
	 */
	private static String resolveJar(File [] dirContents, String dir, String files, String prepend) {
		if (!dir.equals("")) { //$NON-NLS-1$
			//Method will return a file path for the requested files
			return resolveJarInDirectory(dirContents, dir, files, prepend);
		} else {			
			//This will attempt to resolve the plugins that are packaged together (ie. plugins that are combined into one jar)
			return resolvePackagedPlugin(dirContents, files, prepend);
		}
	}
	/**
	 * This is a helper method for resolveJar, it will either return a path that corresponds to this entry 
	 * @param dirContents Contents of the current plugins directory
	 * @return null on a error result, i.e. if the files cannot be resolved, else property formatted String for the classpath
	 */
	private static String resolveJarInDirectory(File[] dirContents, String dir, String files, String prepend) {
		// The first directory whose name starts with the prefix is used. Listing order is
		// unspecified, so with several versions present the pick is arbitrary.
		for (int i = 0; i < dirContents.length; i++) {
			if (dirContents[i].isDirectory() && dirContents[i].getName().startsWith(dir)) {
				String workingCp = ""; //$NON-NLS-1$
				StringTokenizer st = new StringTokenizer(files, ","); //$NON-NLS-1$
				String currFile = "";
				File f = null;
				while (st.hasMoreTokens()) {
					currFile = st.nextToken();
					f = new File(dirContents[i].toString() + InstrumentManager.LOCAL_FILE_SEPARATOR + currFile);
					// A missing file returns null at once; later matching directories are not
					// tried.
					if (!f.exists()) return null;
					
					workingCp = workingCp.concat(prepend + "/" + dirContents[i].getName() + "/" + currFile); //$NON-NLS-1$ //$NON-NLS-2$
					if (st.hasMoreTokens()) workingCp = workingCp.concat(InstrumentManager.LOCAL_PATH_SEPARATOR);
					else return workingCp;
				}	
				return workingCp;
			}
		}	
		return null;
	}
	/**
	 * This will check if the desired file is part of a combined jar 
	 * @param dirContents the list of files in the current directory we are checking
	 * @param files The list of files that we are trying to resolve
	 * @return The entry that correlates to the file we are searching for or null if the file cannot be found
	 */
	private static String resolvePackagedPlugin(File[] dirContents, String files, String prepend) {
		// Each comma-separated token matches the first plain file whose name starts with it. A
		// token with no match makes the result null.
		String workingCp = "";
		String tok = null;
		StringTokenizer st = new StringTokenizer(files, ","); //$NON-NLS-1$
		for (int i=0; st.hasMoreTokens() ; i++) {
			tok = st.nextToken();
			for (i=0; true; i++) {
				if (!dirContents[i].isFile()) {
					if (i == dirContents.length - 1) return null;
					continue;
				}
				
				if (dirContents[i].getName().startsWith(tok)) {
					workingCp = workingCp.concat(prepend + "/" + dirContents[i].getName());
					if (st.hasMoreTokens()) {
						workingCp = workingCp.concat(InstrumentManager.LOCAL_PATH_SEPARATOR);
						break;
					} else return workingCp;
				} 
				
				if (i == dirContents.length - 1)
					return null;
			}
		}	
		return workingCp;
	}
	/**
	 * This method will parse out the location of the jar file from a classpath string
	 * @param classpath The classpath to search through
	 * @param jarname The name of the jar file that we are searching for (ex. was.jmx.jar)
	 * @return The full path (including the file name) of the jar file in question or null if we could not find it
	 */
	public static String extractJarLocation (String classpath, String jarname) {
		// Entries are split on ';' only, and the first entry ending with jarname is returned.
		String [] entries = classpath.split(";"); //$NON-NLS-1$
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].endsWith(jarname))
				return entries[i];
		}
		
		return null;
	}


}
