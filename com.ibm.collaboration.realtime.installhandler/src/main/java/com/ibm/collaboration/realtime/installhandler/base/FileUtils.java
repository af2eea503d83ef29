package com.ibm.collaboration.realtime.installhandler.base;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.InputSource;

/**
 * File and stream helper functions.
 *
 */
public class FileUtils 
{
	/**
	 * the prefix of a local URL
	 */
	public static final String LOCALURLPREFIX = "file://";
	/**
     * Copy from a file to another file
     * @param fromFile Name of source file
     * @param toFile Name of destination file
     * @return true or false
     */
	public static boolean copy(String fromFile, String toFile) throws IOException
    {
		// No existence check happens here; a missing source gives false from the File overload.
		File from = new File(fromFile);
		File to = new File(toFile);

		return FileUtils.copy(from, to);
    }
	/**
     * Copy from a file to another file
     * @param fromFile Source file
     * @param toFile Destination file
     * @return returns true or false
     */
    public static boolean copy(File fromFile, File toFile) throws IOException
    {
    	boolean result = false;
    	
		// Returns false before the destination is opened when the source is missing or empty, so
		// an existing destination is left as it was.
		if ( fromFile == null || toFile == null || (!fromFile.exists()) || (fromFile.length() == 0) )
		{
			return false;
		}

        FileInputStream  inStream = new FileInputStream(fromFile);
        // Opening the destination creates it, or truncates an existing file, before any byte is
        // copied.
        FileOutputStream outStream;
        try
        {
            outStream = new FileOutputStream(toFile);
        }
        catch (IOException e)
        {
            inStream.close();
            throw e;
        }

		BufferedInputStream in = new BufferedInputStream(inStream);
		BufferedOutputStream out = new BufferedOutputStream(outStream);
		try
		{
			copy(in, out);
			result = true;
		}
		finally
		{
			// Closing the buffered output also flushes it, so the copy is complete only after this
			// block.
			in.close();
			out.close();
		}

		return result;
    }
    
	/**
     * Copy from a URL to another file
     * @param url Source url
     * @param toFile Destination file
     * @return returns true or false
     */
	public static boolean copy(URL url, File toFile) throws IOException
    {
    	boolean result = false;
    	
		// Unlike the file overload, an empty resource is not rejected and yields an empty
		// destination file.
		if ( url == null || toFile == null)
			return false;

		BufferedInputStream in = new BufferedInputStream(url.openStream());
		BufferedOutputStream out;
		try
		{
			out = new BufferedOutputStream(new FileOutputStream(toFile));
		}
		catch (IOException e)
		{
			in.close();
			throw e;
		}
		try
		{
    		copy(in, out);
    		
			result = true;
		}
		finally
		{
    		in.close();
	    	out.close();
		}

		return result;
    }
	
	/**
	 * Copies a file from an input stream to an output stream.
	 * *Note: input and output streams are NOT CLOSED!
	 * @param in The input stream from which data is read.
	 * @param out The output stream to which data is written.
	 * @throws IOException having problems on copying files.
	 */
	public static void copy(BufferedInputStream in, BufferedOutputStream out) throws IOException
	{
		// copy data
		byte[] buffer = new byte[4096];
		int len;
		// Nothing is flushed here; the caller must flush or close out, or the last buffered bytes
		// may never reach the destination.
		while ((len = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, len);
		}
	}
    
	/**
     * Backupup a file
     * @param fileToBackup the file to backup
     */
    public static void backUpFile(File fileToBackup) throws IOException
    {
		if ( fileToBackup == null)
			return;

		// The backup sits beside the file, e.g. /a/notes.txt becomes /a/notes.txt.bak. An existing
		// backup is overwritten, and an empty file gets no backup.
		File backup = new File(fileToBackup.getAbsolutePath() + ".bak");

        copy(fileToBackup, backup);
    }
    /**
     * compare extension name to gurantee it is a valid image type.
     * 
     * @param filename the file name to check
     * @return true or false
     */
    public static boolean isImageFile(String filename)
    {
    	// Matching ignores case, so PHOTO.JPG counts; a null name throws.
    	String file = filename.toLowerCase();
    	if ( 
    		file.endsWith(".bmp") ||
    		file.endsWith(".jpg") || 
    		file.endsWith(".jpeg") || 
    		file.endsWith(".gif") || 
    		file.endsWith(".png") )
    		return true;
    	else
    		return false;
    }
    /**
     * return the local file URL for a local file path
     * @param filename  the file name
     * @return the file url 
     */
    public static String getLocalUrl(String filename)
    {
    	try
    	{
    	    StringBuffer buff = new StringBuffer();
    	    StringTokenizer st = new StringTokenizer(filename, "/\\");

		    // the first token is the leading directory
    	    String dir = st.nextToken();
    	    // The tokenizer drops the leading slash, so it is put back on the first segment.
    	    if (filename.charAt(0) == '/')
    	        dir = "/" + dir;

    	    buff.append(LOCALURLPREFIX);
    	    buff.append(dir);
    	    buff.append("/");
		    while (st.hasMoreTokens())
    	    {
		        String token = st.nextToken();
		        // Only segments holding a percent sign are encoded. URLEncoder writes spaces as
		        // plus signs, which are turned back into spaces, e.g. a%b c becomes a%25b c.
		        if (token.indexOf("%") > -1)
		        {
		            String encoded =
		                URLEncoder.encode(token, "UTF-8");
		            buff.append(encoded.replace('+', ' '));
		        }
		        else
		        {
    	            buff.append(token);
		        }
			    if (st.hasMoreTokens())
    	        {
    	            buff.append("/");
    	        }
    	    }
    	    return buff.toString();
    	}
    	catch (Exception e)
    	{
    	    // A null name, or one with no segment at all, ends here and comes back unchanged.
    	    return filename;
    	}
    }
    
    /**
     * get a local file fold from a local URL
     * @param localurl the  local file url
     * @return local file path
     */
    public static String getLocalFile(String localurl)
    {
    	try
    	{
    	    StringBuffer buff = new StringBuffer();
			String strURLP = LOCALURLPREFIX;
			// The first seven characters are dropped without checking that they really are the
			// prefix.
			String strTemp = localurl.substring(strURLP.length());
    	    StringTokenizer st = new StringTokenizer(strTemp, "/");

    	    String dir = st.nextToken();
    	    if (strTemp.charAt(0) == '/')
    	        dir = File.separator + dir;

    	    buff.append(dir);
    	    buff.append(File.separator);
    	    while (st.hasMoreTokens())
    	    {
		        String token = st.nextToken();
		        // Only segments holding a percent sign are decoded; URLDecoder also turns any plus
		        // sign in them into a space.
		        if (token.indexOf("%") > -1)
		        {
		            String decoded =
		                URLDecoder.decode(token, "UTF-8");
		            buff.append(decoded);
		        }
		        else
		        {
    	            buff.append(token);
		        }
			    if (st.hasMoreTokens())
    	        {
    	            buff.append(File.separator);
    	        }
    	    }
    	    return buff.toString();
    	}
    	catch (Exception e)
    	{
    	    // Input shorter than the prefix, or with nothing after it, comes back unchanged.
    	    return localurl;
    	}
    }
    
    /**
     * clean a specific folder and all files under it
     * 
     * @param folder the folder name to clean
     */
    public static void cleanFolder(String folder)
    {
    	File f = new File(folder);
    	FileUtils.cleanFolder(f);
    }
    
    /**
     * extract all entries of a zip file into a destination folder
     * @param zipFileName the zip file to extract
     * @param dest the destination folder
     */
    public static void unzip(String zipFileName, String dest)
    {
		try
		{
		    ZipFile zip = new ZipFile(zipFileName);
		    try
		    {
		    Enumeration entries = zip.entries();
		    // The trailing separator keeps a sibling such as /out2 from passing the prefix test
		    // for /out.
		    String destPath = new File(dest).getCanonicalPath() + File.separator;
		    while (entries.hasMoreElements())
		    {
		        ZipEntry entry = (ZipEntry)entries.nextElement();
		        File target = new File(dest + File.separator + entry.getName());
		        // skip entries that would land outside the destination folder
		        if (!target.getCanonicalPath().startsWith(destPath))
		        {
		        	continue;
		        }
		        // Missing parent folders are created, for directory and file entries alike.
		        if (entry.isDirectory())
		        {
					// Assume this is a directory. Create it.
					target.mkdirs();
					continue;
		        }
		        target.getParentFile().mkdirs();

		        BufferedInputStream is = new BufferedInputStream(zip.getInputStream(entry));
				BufferedOutputStream os;
				try
				{
					os = new BufferedOutputStream(new FileOutputStream(target));
				}
				catch (IOException e)
				{
					is.close();
					throw e;
				}
				try
				{
					FileUtils.copy(is, os);
				}
				catch (Exception e)
				{				
					throw new IOException(e.toString());
				}
				finally
				{
				is.close();
				os.close();
				}
		    }
		    }
		    finally
		    {
		    zip.close();
		    }
		}
		catch (IOException ioe)
		{
		    // I/O failures are printed, not thrown, so callers cannot tell a partial extraction
		    // from a full one.
		    System.err.println("Unhandled exception:");
		    ioe.printStackTrace();
		    return;
		}
    }
    /**
     * clean a specific folder and all files under it
     * 
     * @param folder the folder to clean
     */
    public static void cleanFolder(File folder)
    {
    	// A missing path or a plain file is left alone.
    	if (!folder.exists() || !folder.isDirectory())
    	{
    		return;
    	}
    	
		File[] allfiles = folder.listFiles();
    	// An empty or unreadable folder is not deleted; the folder itself is removed only after it
    	// had entries.
    	if (allfiles != null && allfiles.length != 0)
    	{
			for (int i=0; i < allfiles.length; i++)
			{
				File item = allfiles[i];
				if (item.isDirectory())
				{
					if (item.getName().compareTo("..") != 0 && item.getName().compareTo(".") != 0)
					{
						// Children are emptied first because File.delete removes only empty
						// directories.
						FileUtils.cleanFolder(item);
						item.delete();
					}
				}
				else
				{
					item.delete();
				}	
			}
			folder.delete();
		}
    }
	
	/**
	 * return the inputSource for parsing xml
	 * 
	 * @param stream the input stream of a xml 
	 * @param UTF whether the xml is saved as UTF-8 encoding
	 * @return return the InputSrouce object
	 */
	public static InputSource getInputSource(InputStream stream,boolean UTF)
	{
		InputSource inputSrc = null;
		if(UTF)
		{
			try
			{
				// A character stream makes the parser read UTF-8 whatever the document's own
				// encoding declaration says.
				InputStreamReader inStreamReader=new InputStreamReader(stream,"UTF8");
				inputSrc=new InputSource(inStreamReader);
			}
			catch(UnsupportedEncodingException e)
			{
				e.printStackTrace();
				// Without that charset, the raw stream lets the parser detect the encoding itself.
				inputSrc=new InputSource(stream);
			}
		}
		else
			inputSrc=new InputSource(stream);
		return inputSrc;
		
	}
	
	/**
	 * transform a name with special escaped characters.
	 * Characters like <, >, :, & etc must be escaped to file system safe values
	 * 
	 * @param name the name to be escaped
	 * @return the translated String.
	 */
	public static String createFolderName(String name)
	{
		// Each of nine characters maps to a fixed letter. The mapping cannot be reversed and names
		// can collide: a&b and aAb both give aAb.
		String escaped = name.replace('&', 'A');
		escaped = escaped.replace('<', 'B');
		escaped = escaped.replace('>', 'C');
		escaped = escaped.replace('/', 'D');
		escaped = escaped.replace('\\', 'E');
		escaped = escaped.replace(':', 'F');
		escaped = escaped.replace('*','G');
		escaped = escaped.replace('=','H');
		escaped = escaped.replace('?','I');
		return escaped;
	}

	 /**
     * copy files from a file to another file
     *
     * @param fromDir  Name of source file
     * @param toDir    Name of destination file
     * @return total files copied
     */
    public static int copyFiles(File fromDir, File toDir) throws IOException {
        // With overwrite off, files that are missing or older in the destination are still copied.
        return copyFiles(fromDir, toDir, false, 0, null);
    }
    
	 /**
     * copy files from a file to another file
     *
     * @param fromDir  Name of source file
     * @param toDir    Name of destination file
     * @param filter   Filter for select files/dirs
     * @return total files copied
     */
    public static int copyFiles(File fromDir, File toDir, boolean overwrite, FileFilter filter) throws IOException {
        return copyFiles(fromDir, toDir, overwrite, 0, filter);
    }

    /**
     * count is passed down and returned, so each level adds to one running total.
     */
    private static int copyFiles(File fromDir, File toDir, boolean overwrite, int count, FileFilter filter) 
        throws IOException {
        if (!toDir.exists())
            toDir.mkdir();

        // fromDir must be an existing, readable directory; otherwise listFiles gives null and this
        // throws.
        File[] files = fromDir.listFiles();
        int len = files.length;
        for (int i=0; i < len; i++) {
            File fromFile = files[i];
            String name = fromFile.getName();
            File toFile = new File(toDir + File.separator + name);
            if (fromFile.isDirectory()) {
                // A directory the filter rejects is skipped with everything under it.
                if (filter != null) {
                    if (filter.accept(fromFile)) {
                        toFile.mkdir();
                        count = copyFiles(fromFile, toFile, overwrite, count, filter);
                    }
                } else {
                    toFile.mkdir();
                    count = copyFiles(fromFile, toFile, overwrite, count, filter);
                }                
            }
            //check again because of embedded folders
            if (!toFile.isDirectory()) {
                // A file is copied when overwrite is set, the target is missing or the source is
                // newer. count rises even when copy returns false, as for an empty source.
                if (overwrite || (!toFile.exists()) || (fromFile.lastModified() > toFile.lastModified())) { // check for newer files
                    if (filter != null) {
                        if (filter.accept(fromFile)) {
                            copy(fromFile, toFile);
                            count++;
                        }
                    }
                    else {
                         copy(fromFile, toFile);
                         count++;                
                    }
                }
            }
        }
        return count;
    }
    
    /**
     * write the bytes from an input stream to an output stream
     * 
     * @param in the input stream 
     * @param out the output stream 
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException 
    {
        // Unlike copy(BufferedInputStream, BufferedOutputStream), this closes both streams after a
        // full read.
        byte[] chunk = new byte[1024];
        int len;
        while ((len = in.read(chunk)) >= 0) {
          out.write(chunk, 0, len);
        }
        in.close();
        out.close();
      }

}
