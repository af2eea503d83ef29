package com.ibm.rational.test.lt.execution.html.handlers;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.hyades.models.common.util.FileUtil;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Abstract implementation of IDataHandlers
 */
public abstract class DataHandler implements IProtocolDataConstants {

	protected IWorkbenchPart part = null;
	protected File tempDir = null;
	protected boolean badAnnoFileReported = false;

	public DataHandler(IWorkbenchPart part) {
		this.part = part;
	}

	/**
	 * Returns true if we can process the selected element, false otherwise.
	 *
	 * @param page
	 * @return
	 */
	public abstract boolean isSupported(Object page);

	/**
	 * Checks if the same data is already selected for display
	 *
	 * @param page
	 * @return true if same page is already selected
	 * @throws Exception
	 */
	public abstract boolean isAlreadySelected(Object page) throws Exception;

	/**
	 * Gathers the data for the currently selected element, loads the template for
	 * this element and inserts the data into the template.
	 *
	 * @return DataStore the data to display
	 * @throws Exception
	 */
	public abstract DataStore gatherData(Object page) throws Exception;

	/**
	 *
	 * @param uri - the anno file containing the data
	 * @param offset - offset into buffer to start at
	 * @param length - length of buffer to return
	 * @return byte[] - content fetched form anno file
	 */
	protected byte[] getData(URI uri, int offset, int length) {
		
		// Stays null on any failure, so callers get either exactly length bytes or null.
		byte[] data = null;
		FileInputStream fis = null;
		
		try {
			// read the requested range of bytes from the anno file
			String filepath = uri.toFileString();
			fis = new FileInputStream(filepath);
			fis.skip(offset);
			byte[] bytes = new byte[length];
			
			int n = fis.read(bytes, 0, length);
			
			// A short read or end of file (n == -1) counts as a bad offset.
			if (n < length) {
				// if we did not read enough bytes, we got a bad offset
				if (!badAnnoFileReported) {
					PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1005W_INCOMPLETE_TESTLOG_DATA", 49, new String[] { uri.toString() } ); //$NON-NLS-1$
					badAnnoFileReported = true;
				}
			} else {
				data = bytes;
			}			
		} catch (Exception e) {
			// Also catches a missing file and a negative length, and returns null.
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1003W_ERROR_READING_ANNOTATION", 49, new String[] { uri.toString() }, e); //$NON-NLS-1$
		} finally {
			if (fis != null) {
	            try {
					fis.close();
				} catch (IOException e) {
					PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, e); //$NON-NLS-1$
				}
	        }
		}
		return data;
	}
	
	public IWorkbenchPart getPart() {
		return part;
	}

	public void setPart(IWorkbenchPart part) {
		this.part = part;
	}

	/**
	 * @return the id of this uri handler
	 */
	protected abstract String getId();

	/**
	 * @return temporary storage for the display html and images
	 */
	public File getTempDir() {
		// Created on first use under the temp root, named by handler id plus the current
		// millisecond. After cleanup, the next call makes a new directory.
		if (this.tempDir == null) {
			this.tempDir = new File(DataStore.getTempRootDir(), this.getId()+Long.toString(System.currentTimeMillis()));
			this.tempDir.mkdir();
		}
		return this.tempDir;
	}

	/**
	 * Deletes any leftover temporary files and performs any other clean up necessary
	 */
	public void cleanup() {
		this.part = null;
		if (this.tempDir != null) {
			FileUtil.deltree(this.tempDir);
			this.tempDir = null;
		}
	}

	/**
	 * Convert the byte array into a string using the given char set.
	 *
	 * @param bytes
	 * @param charset
	 * @return
	 */
	protected String getString(byte[] bytes, String charset ) {
		String content = null;
		try {
			// A null, "UNKNOWN" or empty charset falls back to the platform default. An
			// unsupported name is logged and gives null.
			if (charset != null && !charset.equals("UNKNOWN") && !charset.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
				content = new String(bytes, charset);
			} else {
				content = new String(bytes);
			}
		} catch (Exception e) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0011W_FAILED_TO_CREATE_STRING", 15); //$NON-NLS-1$
			content = null;
		}
		return content;
	}

	/**
	 * Calling this creates the temp directory if needed. Any one of the four extensions counts as
	 * a match.
	 */
	protected boolean exists(String name) {
		String path = this.getTempDir().getAbsolutePath()+File.separator+name;

		if (new File(path+".html").exists()) { //$NON-NLS-1$
			return true;
		}

		if (new File(path+".img").exists()) { //$NON-NLS-1$
			return true;
		}

		if (new File(path+".js").exists()) { //$NON-NLS-1$
			return true;
		}

		if (new File(path+".css").exists()) { //$NON-NLS-1$
			return true;
		}

		return false;
	}
	
	protected DataStore finishGathering(DataStore store) {
		if (store != null) {
			// Uses the field directly, which is null if getTempDir was never called.
			store.createHTMLForImage(this.tempDir);
		}
		return store;
	}
}
