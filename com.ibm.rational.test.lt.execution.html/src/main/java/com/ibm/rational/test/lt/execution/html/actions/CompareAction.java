/*
 * Compares the system clipboard's text with a text supplied by getTextToCompare, which by default
 * is the text shown in ProtocolDataView. Identical texts only produce an information dialog, and
 * an empty clipboard produces another. Different texts open an Eclipse compare editor whose input,
 * CompareInput, builds a DiffNode from two CompareItem wrappers, with the clipboard on the left
 * and the displayed text on the right. Subclasses can change the compared source by overriding
 * getTextToCompare.
 */
package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.handlers.IProtocolDataConstants;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.CompareUI;
import org.eclipse.compare.IEncodedStreamContentAccessor;
import org.eclipse.compare.IModificationDate;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.DiffNode;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * This action compares the clipboard contents with the text currently
 * displayed
 * 
 */
public class CompareAction extends Action implements IProtocolDataConstants {

    /**
     * Initialization 
     */
    public CompareAction() 
    {
        setToolTipText(HtmlViewerPlugin.getResourceString("COMPARE_TO_CLIPBOARD_ACTION")); //$NON-NLS-1$
        setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/compare_to_clipboard_enabled.gif")));//$NON-NLS-1$
        setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/compare_to_clipboard_disabled.gif")));//$NON-NLS-1$    
    }    

    /**
     * Action code 
     */
    public void run() 
    {
        // The clipboard holds native resources, so it is disposed as soon as the text is read;
        // only the String is kept afterwards.
        Clipboard cb = new Clipboard(PlatformUI.getWorkbench().getDisplay());
        final TextTransfer transfer = TextTransfer.getInstance();
        // Reading through TextTransfer yields null when the clipboard holds no text, which leads
        // to the EMPTY_CLIPBOARD message below instead of a comparison.
        String clipboardText = (String)cb.getContents(transfer);
        cb.dispose();
        String displayedText = getTextToCompare();
        if (clipboardText != null) 
        {
        	// Exact string equality: any difference at all, even in whitespace or line endings,
        	// opens the compare editor.
        	if(clipboardText.equals(displayedText))
        	{
        		MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
        				HtmlViewerPlugin.getResourceString("COMPARE_TO_CLIPBOARD_ACTION"), //$NON-NLS-1$
        				HtmlViewerPlugin.getResourceString("COMPARE_NO_DIFFERENCE"));		//$NON-NLS-1$        		
        	}
        	else
        	{
        		// do comparison.
        		CompareConfiguration config = new CompareConfiguration();
        		// These label keys are also used as the item names in prepareInput, so both sides
        		// carry the same captions.
        		config.setLeftLabel(HtmlViewerPlugin.getResourceString("COMPARE_LEFT_SIDE")); //$NON-NLS-1$
        		config.setRightLabel(HtmlViewerPlugin.getResourceString("COMPARE_RIGHT_SIDE")); //$NON-NLS-1$

        		// The compare framework calls prepareInput on this input later to obtain the
        		// DiffNode it displays.
        		CompareUI.openCompareEditor(new CompareInput(clipboardText, displayedText, config));
        	}
        } 
        else 
        {
            MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
                    HtmlViewerPlugin.getResourceString("COMPARE_TO_CLIPBOARD_ACTION"), //$NON-NLS-1$
                    HtmlViewerPlugin.getResourceString("EMPTY_CLIPBOARD"));		//$NON-NLS-1$
        }           
    }

    /**
     * @return The text to be compared with the clipboard, can be overridden by subclasses to
     * compare with their own set, default implementation is to get the displayed text
     */
    protected String getTextToCompare()
    {
    	// Default comparison source; subclasses override this to compare the clipboard with other
    	// text.
    	return ProtocolDataView.getDefault().getDisplayedText();
    }
    
    /**
     * Holds both strings until the compare framework asks for them through prepareInput.
     */
    private class CompareInput extends CompareEditorInput
    {
    	private String clipboardText = null;
    	private String displayText = null;
    	
		public CompareInput(String clipboardText, String displayText, CompareConfiguration config)
		{
			super(config);
			this.clipboardText = clipboardText;
			this.displayText = displayText;
		}

		/**
		 * The progress monitor is not used; the result is a two-sided DiffNode with clipboard text
		 * as left and displayed text as right.
		 */
		protected Object prepareInput(IProgressMonitor pm)
		{
			CompareItem left = new CompareItem(HtmlViewerPlugin.getResourceString("COMPARE_LEFT_SIDE"), clipboardText); //$NON-NLS-1$
	    	CompareItem right = new CompareItem(HtmlViewerPlugin.getResourceString("COMPARE_RIGHT_SIDE"), displayText);	//$NON-NLS-1$
			return new DiffNode(left, right);
		}
    	
    }
    
    /**
     * Exposes one string to the compare framework as a named, typed element with an encoded byte
     * stream.
     */
    private class CompareItem implements IEncodedStreamContentAccessor, ITypedElement, IModificationDate
    {
    	private String contents;
    	private String name;
    	
    	CompareItem(String name, String contents)
    	{
    		this.name = name;
    		this.contents = contents;
    	}
    	
		
    	
		public InputStream getContents() throws CoreException
		{
			ByteArrayInputStream byteStream = null;
			try 
			{
				// Encodes as UTF-8 to match getCharset, so the compare viewer decodes the bytes
				// back to the same characters.
				byteStream = new ByteArrayInputStream(contents.getBytes("UTF-8")); //$NON-NLS-1$
			}
			catch (UnsupportedEncodingException e) 
			{
				// UTF-8 is a charset every Java platform must support, so this fallback to the
				// platform default encoding is only a guard; it is logged as a warning.
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1011W_ERROR_ENCODING_COMPARE_DATA", 49, e);
				byteStream = new ByteArrayInputStream(contents.getBytes());
			}
			return byteStream;
		}
		
		public String getCharset() throws CoreException
		{
			return "UTF-8"; //$NON-NLS-1$
		}

		public Image getImage()
		{
			return null;
		}

		public long getModificationDate()
		{
			// No real modification time exists for clipboard or view text, so 0 is reported.
			return 0;
		}

		public String getName()
		{
			return name;
		}

		public String getString()
		{
			return contents;
		}

		public String getType()
		{
			// The "txt" type lets the compare framework choose its plain text viewer for both
			// sides.
			return "txt";	//$NON-NLS-1$
		}    	
    }
}
