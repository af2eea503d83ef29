package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.PlatformUI;

/**
 * This action saves the displayed text to a file, in UTF-8 when the Unicode option is on and in
 * the platform's encoding otherwise.
 */
public class SaveToFileAction extends Action {

	public SaveToFileAction() {
		setToolTipText(HtmlViewerPlugin.getResourceString("SAVE_TO_FILE_ACTION")); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/save_to_file_enabled.gif")));//$NON-NLS-1$
		setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/save_to_file_disabled.gif")));//$NON-NLS-1$
	}

	public void run() {
		String text = getTextToSave();
		if (text == null) {
			return;
		}
		FileDialog dialog = new FileDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.SAVE);
		dialog.setOverwrite(true);
		String path = dialog.open();
		if (path == null) {
			return;
		}
		boolean unicode = HtmlViewerPlugin.getDefault().getPreferenceStore().getBoolean("P_SAVE_AS_UNICODE"); //$NON-NLS-1$
		try (Writer out = new OutputStreamWriter(new FileOutputStream(path), unicode ? Charset.forName("UTF-8") : Charset.defaultCharset())) { //$NON-NLS-1$
			out.write(text);
		} catch (Exception e) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1010W_ERROR_SAVING_FILE", 49, new String[] { path }, e); //$NON-NLS-1$
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					HtmlViewerPlugin.getResourceString("SAVE_TO_FILE_ACTION"), e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * This method can be overridden by subclasses to save from other places
	 * @return The text to save
	 */
	protected String getTextToSave() {
		return ProtocolDataView.getDefault().getDisplayedText();
	}
}
