package com.ibm.collaboration.realtime.installhandler.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {		
	/**
	 * Extracts the contents of the specified zip file and writes them out to the 
	 * specified target directory.  Only entries that match the specified path are extracted
	 * out to the target directory.
	 * 
	 * @param zipFile the zip file to extract from
	 * @param path the path in the zip file
	 * @param toDir the directory where the content is to be written out to 
	 * @throws IOException
	 */
	public static void unzip (ZipFile zipFile, String path, File toDir)
										throws IOException {		
		Enumeration entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry)entries.nextElement();
            String name = zipEntry.getName();
            // Prefix test on the raw entry name, so an empty path matches every entry and "lib"
            // also matches "library/x".
            if (name.indexOf(path) == 0) {
                unzip(zipEntry, zipFile, toDir);
            }
        }
	}
	
	/**
	 * Extracts a single entry of the zip file out to the specified directory.
	 * 
	 * @throws IOException
	 */
    private static void unzip(ZipEntry zipEntry, ZipFile zipFile, File workDir)
    									throws IOException {
        // Runs before anything is written, so an entry whose name resolves outside workDir aborts
        // the extraction with IOException; entries extracted before it stay on disk.
        checkInsideDir(workDir, zipEntry.getName());
        // Directory entries have every path segment created one level at a time by processSubDir.
        if (zipEntry.isDirectory()) { // just a normal directory
            processSubDir(zipEntry, zipFile, workDir);
        } else { // we have a file
            InputStream in = zipFile.getInputStream(zipEntry);
            File outputFile = new File(workDir, zipEntry.getName());
            outputFile.getParentFile().mkdirs();
            if (!outputFile.exists())
                outputFile.createNewFile();
            OutputStream out = new FileOutputStream(outputFile);
            FileUtils.copyFile(in, out);
        }
    }

    /**
     * Ensures that the entry name resolves to a location within the given directory.
     * 
     * @throws IOException
     */
    private static void checkInsideDir(File dir, String name) throws IOException {
        String base = dir.getCanonicalPath();
        // Backslashes become forward slashes here, as in processSubDir, so the checked path
        // matches the one that is created.
        String target = new File(dir, name.replace('\\', '/')).getCanonicalPath();
        // The trailing separator stops a sibling passing the prefix test: with base "/tmp/out",
        // the target "/tmp/outside/x" would pass a plain startsWith("/tmp/out").
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // An entry resolving to the directory itself, such as "./", is allowed.
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + name);
        }
    }

    /**
     * Creates the sub-directory structure as specified in the zip file entry and copies
     * the zip file entry contents out to this subdirectory location.
     * 
     * @throws IOException
     */
    private static void processSubDir(ZipEntry zipEntry, ZipFile zipFile,
    		File workDir) throws IOException {
        File subDir = null;
        String itemName = zipEntry.getName();
        // convert Windows separators to Unix ones
        itemName = itemName.replace('\\', '/');
        // make all of the required subdirectories
        while (itemName.indexOf('/') > -1) {
            int pos = itemName.indexOf('/');
            String subDirName = itemName.substring(0, pos);
            subDir = new File(workDir, subDirName);
            if (!subDir.exists())
                subDir.mkdir();
            // Each later segment is resolved against the directory just created.
            workDir = subDir;
            itemName = itemName.substring(pos + 1);
        }
        // we should now have a file name left over to extract
        if (itemName == null || "".equals(itemName))
            // it was really a directory!
            return;
        else { // now process the one file
            InputStream in = zipFile.getInputStream(zipEntry);
            File outputFile = new File(subDir, itemName);
            if (!outputFile.exists())
                outputFile.createNewFile();
            OutputStream out = new FileOutputStream(outputFile);
            FileUtils.copyFile(in, out);
        }
    }
	
}
