/*
 * A check box action that switches word wrapping of ProtocolDataView's styled text to follow its
 * checked state, and hides the horizontal scroll bar while wrapping is on.
 */
package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * Action to (un)wrap lines in the pdv styled text widget.
 */
public class WrapLinesAction extends Action {

	public WrapLinesAction() {
		super(HtmlViewerPlugin.getResourceString("PDV.Mnu.Wrap"), IAction.AS_CHECK_BOX); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		StyledText sText = ProtocolDataView.getDefault().getStyledText();
		sText.setWordWrap(isChecked());
		try{
		  ScrollBar sbar = sText.getHorizontalBar();
		  // Wrapped lines never exceed the widget width, so the bar is hidden while wrapping;
		  // errors here are swallowed and do not undo the wrap change.
		  if(sbar!=null) sbar.setVisible(!isChecked());
		}catch (Exception e){}
	}

}
