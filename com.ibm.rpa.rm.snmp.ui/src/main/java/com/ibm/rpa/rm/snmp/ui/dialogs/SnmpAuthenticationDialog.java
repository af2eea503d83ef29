/*
 * Dialog that asks for an SNMP community string for one host, prefilled with a default, with a
 * checkbox to save it. The caller constructs it with a message, host name and defaults, opens it,
 * and after OK reads getPassword and getSavePassword. okPressed copies the widget values into
 * plain fields because the widgets are disposed once the dialog closes. On cancel, getPassword
 * stays null and getSavePassword reports the last checkbox toggle, or false if the box was never
 * toggled, whatever the default was.
 */
package com.ibm.rpa.rm.snmp.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.rm.snmp.ui.SnmpMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Authentication dialog widget
 */
public class SnmpAuthenticationDialog extends Dialog{
	private final String    _defaultPassword;
	private final boolean   _defaultSavePassword;
	private Image _keylockImage;
	private Text         _password;
	private Button       _savePassword;
	/**
	 * Written both by the checkbox listener and by okPressed, so it can change even when the
	 * dialog is cancelled.
	 */
	private boolean          _savePasswordValue = false;
	
	private final String _message;
	private final String _hostName;
	/**
	 * Null until OK is pressed, which lets a caller tell a cancelled dialog apart.
	 */
	private String           _passwordValue = null;
	
	public SnmpAuthenticationDialog(Shell parentShell,
            String message,
            String hostName,
            String defaultPassword,
            boolean defaultSavePassword)
    {
		super(parentShell);

		_defaultPassword   = defaultPassword;
		_defaultSavePassword = defaultSavePassword;
		
		_message = message;
		_hostName = hostName;
    }
	
	public String getPassword() {
		return _passwordValue;
	}
	
	public boolean getSavePassword() {
		return _savePasswordValue;
	}
	
	
	
	protected void configureShell(Shell shell) {
	    super.configureShell(shell);
	    shell.setText(RPAUIMessages.dialogAuthenticationTitle);
	}
	
	/**
	 * Builds an outer two-column grid with the keylock image on the left. On the right is a
	 * two-column grid holding the message, host row, community-string row, save checkbox and
	 * warning row. It returns the right-hand composite, not the outer one.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout(2, false));
		contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite imageComposite = new Composite(contents, SWT.NONE);
	    imageComposite.setLayout(new GridLayout());
	    imageComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL));

	    Composite main = new Composite(contents, SWT.NONE);
	    main.setLayout(new GridLayout(2, false));
	    main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
        Label imageLabel = new Label(imageComposite, SWT.NONE);
        _keylockImage = RPAUIPluginImages.getImage("IMG_WIZBAN_KEYLOCK");
        imageLabel.setImage(_keylockImage);
        imageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	    Label messageLabel = new Label(main, SWT.WRAP);
	    messageLabel.setText(_message);
	    GridData data = new GridData(GridData.FILL_HORIZONTAL);
	    data.horizontalSpan = 2;
	    // The width hint caps the preferred width so the SWT.WRAP label wraps long messages
	    // instead of widening the dialog.
	    data.widthHint = 300;
	    messageLabel.setLayoutData(data);
	    // An invisible label spanning both columns with a 5-pixel height hint adds a fixed
	    // vertical gap between the message and the host row.
	    Label spacer = new Label(main, SWT.NONE);
	    data = new GridData();
	    data.horizontalSpan = 2;
	    data.heightHint = 5;
	    spacer.setLayoutData(data);
	    spacer.setVisible(false);
	    
	    Label hostLabel = new Label(main, SWT.WRAP);
	    hostLabel.setText(RPAUIMessages.dialogAuthenticationHost);
	    hostLabel.setLayoutData(new GridData());
	    Label label = new Label(main, SWT.WRAP);
	    label.setText(_hostName);
	    data = new GridData(GridData.FILL_HORIZONTAL);
	    data.widthHint = 300;
	    label.setLayoutData(data);
	    // Adds one row of two cells, the label and the text field, so it must run after the host
	    // row and before the checkbox to keep the row order.
	    createPasswordField(main);
	    _savePassword = new Button(main, SWT.CHECK);
	    _savePassword.setText(SnmpMessages.rmSnmpDialogAuthenticationSaveCommunityString);
	    data = new GridData(GridData.FILL_HORIZONTAL);
	    data.horizontalSpan = 2;
	    _savePassword.setLayoutData(data);
	    // Only the widget starts from the default; _savePasswordValue is not seeded from it.
	    _savePassword.setSelection(_defaultSavePassword);
	    _savePassword.addSelectionListener(new SelectionAdapter() {
	      public void widgetSelected(SelectionEvent e) {
	        _savePasswordValue = _savePassword.getSelection();
	      }
	    });
	    // Warning message below the fields
	    Composite warningComposite = new Composite(main, SWT.NONE);
	    GridLayout layout = new GridLayout(2, false);
	    layout.marginHeight = 0;
	    layout.marginWidth = 0;
	    warningComposite.setLayout(layout);
	    data = new GridData(GridData.FILL_HORIZONTAL);
	    data.horizontalSpan = 3;
	    warningComposite.setLayoutData(data);

	    Label warningLabel = new Label(warningComposite, SWT.NONE);
	    warningLabel.setImage(getImage("dialog_messasge_warning_image"));
	    warningLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
	    Label warningText = new Label(warningComposite, SWT.WRAP);
	    warningText.setText(RPAUIMessages.dialogAuthenticationWarning);
	    data = new GridData(GridData.FILL_HORIZONTAL);
	    data.widthHint = 300;
	    warningText.setLayoutData(data);

	    // Sets the dialog font on every control created above, so it must stay after the last
	    // widget is created.
	    applyDialogFont(parent);
	    return main;
	}
	
	protected void okPressed() {
	    // The values are read before super.okPressed closes the dialog, because the widgets are
	    // disposed afterwards and reading them then would throw an SWTException.
	    _passwordValue = _password.getText();
	    _savePasswordValue = _savePassword.getSelection();
	    super.okPressed();
	}
	
private void createPasswordField(Composite parent) {
	new Label(parent, SWT.NONE).setText(SnmpMessages.rmSnmpDialogAuthenticationCommunityString);
	_password = new Text(parent, SWT.PASSWORD | SWT.BORDER);
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	// 200 horizontal dialog units are converted to pixels so the field width scales with the
	// dialog font.
	data.widthHint = convertHorizontalDLUsToPixels(200);
	_password.setLayoutData(data);
	// _defaultPassword must not be null, because SWT Text.setText rejects null with
	// IllegalArgumentException.
	_password.setText(_defaultPassword);
	}
}
