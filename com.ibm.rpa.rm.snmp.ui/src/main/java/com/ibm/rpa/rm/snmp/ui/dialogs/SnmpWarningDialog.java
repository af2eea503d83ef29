/*
 * Shows a warning dialog with the system warning icon, a wrapped message, a "show this message
 * again" checkbox and a single OK button. The checkbox starts unchecked, and the stored flag is
 * always the inverse of its selection. The flag is updated on each toggle and again in okPressed,
 * so callers read getShowThisMessageAgain after open() returns. Until the box is toggled or OK is
 * pressed, the flag keeps its default of false.
 */
package com.ibm.rpa.rm.snmp.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.rm.snmp.ui.SnmpMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * WarningDialog
 */
public class SnmpWarningDialog extends Dialog
{
  /**
   * This is a shared system image from Display.getSystemImage, so SWT owns it and this dialog must
   * not dispose it.
   */
  private Image _warningImage;
  
  private final String _message;
  
  private Button _showThisMessageAgain;
  /**
   * Stored separately from the checkbox because the widget is disposed once the dialog closes,
   * while callers still need the answer.
   */
  private boolean _showThisMessageAgainValue;
  
  public SnmpWarningDialog(Shell parent, String message)
  {
    super(parent);
    _message = message;
  }

  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
    
    /*********************************
     * 	SET DIALOG TITLE
     ******************************/
    shell.setText(RPAUIMessages.commonWarningDialogTitle);    
  }
  
  /**
   * Builds a two-column grid with the icon on the left and the message on the right. A full-width
   * row below holds the checkbox. The method returns the message composite rather than the outer
   * one.
   */
  protected Control createDialogArea(Composite parent)
  {
    Composite contents = new Composite(parent, SWT.NONE);
    contents.setLayout(new GridLayout(2, false));
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    contents.setLayoutData(data);
    
    Composite imageComposite = new Composite(contents, SWT.NONE);
    imageComposite.setLayout(new GridLayout());
    data = new GridData(GridData.FILL_VERTICAL);
    imageComposite.setLayoutData(data);
    
    Composite main = new Composite(contents, SWT.NONE);
    main.setLayout(new GridLayout(2, false));
    data = new GridData(GridData.FILL_HORIZONTAL);
    main.setLayoutData(data);

    
    Label imageLabel = new Label(imageComposite, SWT.NONE);
    _warningImage = Display.getDefault().getSystemImage(SWT.ICON_WARNING);
    imageLabel.setImage(_warningImage);
    imageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    Label messageLabel = new Label(main, SWT.WRAP);
    messageLabel.setText(_message);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;
    // Because the label is SWT.WRAP, this hint makes the text wrap at about 300 pixels instead of
    // stretching the dialog to the full message width.
    data.widthHint = 300;
    messageLabel.setLayoutData(data);
    
    Label spacer = new Label(main, SWT.NONE);
    data = new GridData();
    data.horizontalSpan = 2;
    data.heightHint = 5;
    spacer.setLayoutData(data);
    // The label stays in the layout, so the hidden spacer still reserves 5 pixels between the
    // message and the checkbox.
    spacer.setVisible(false);

    Composite buttonComposite = new Composite(contents, SWT.NONE);
    GridLayout layout = new GridLayout(1, false);
    layout.marginLeft = 10;
    layout.marginHeight = 0;
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;
    buttonComposite.setLayout(layout);
    buttonComposite.setLayoutData(data);
    
    _showThisMessageAgain = new Button(buttonComposite, SWT.CHECK);
    _showThisMessageAgain.setText(SnmpMessages.rmSnmpShowMessageAgain);
    _showThisMessageAgain.setSelection(false);
    _showThisMessageAgain.addSelectionListener(new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        // The flag is inverted: checking "show again" off means the flag is true. For example,
        // with the box ticked the flag is false.
        _showThisMessageAgainValue = !_showThisMessageAgain.getSelection();
      }
    });
    
    applyDialogFont(parent);
    
    // The dialog area's returned control is the message composite; the caller only uses it as the
    // area's root control.
    return main;
  }
  
  /**
   * Only OK is created, so the dialog has no Cancel button.
   */
  protected void createButtonsForButtonBar(Composite parent)
  {
    createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
  }
  
  protected void okPressed()
  {
    // Read here, before super.okPressed closes the shell and disposes the checkbox; after close
    // the widget can no longer be queried.
    _showThisMessageAgainValue = !_showThisMessageAgain.getSelection();
    super.okPressed();
  }
  
  /**
   * Meaningful only after the dialog has closed.
   */
  public boolean getShowThisMessageAgain()
  {
    return _showThisMessageAgainValue;
  }
}
