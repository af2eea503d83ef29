/*
 * Dialog that collects SNMP v3 credentials for one host: a security level chosen with three
 * radios, a user name, MD5 or SHA authentication, a password, AES or DES privacy, and a
 * save-password checkbox. The constructor stores the defaults and createDialogArea builds the
 * widgets from them. A listener shared by the level radios calls updateEnablement to switch the
 * dependent controls on or off. okPressed copies every selection into value fields that the
 * getters return after the dialog closes. Each radio pair is reduced to one boolean: Auth/Priv is
 * implied when both level flags are false, SHA when MD5 is false, and DES when AES is false.
 */
package com.ibm.rpa.rm.snmp.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.DisableableButton;
import com.ibm.rpa.internal.ui.elements.DisableableText;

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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SnmpV3AuthenticationDialog extends Dialog{
	/**
	 * Defaults come from the constructor. The two level flags select NoAuth/NoPriv or Auth/NoPriv,
	 * and both false means Auth/Priv.
	 */
	private final boolean    _defaultNoAuthNoPriv;
	private final boolean    _defaultAuthNoPriv;
	private final String     _defaultUsername;
	private final boolean _defaultMD5;
	private final String     _defaultPassword;

	private final boolean _defaultAES;
	private final boolean   _defaultSavePassword;
	private Image _keylockImage;
	private Button _NoAuthNoPriv;
	private Button _AuthNoPriv;
	private Button _AuthPriv;
	
	private Text _username;	
	private DisableableButton _MD5;

	private DisableableButton _SHA;
	private DisableableText _password;
	private DisableableButton _AES;
	private DisableableButton _DES;
	
	private DisableableButton _savePassword;
	
	private final String _message;
	private final String _hostName;

	/**
	 * okPressed fills these snapshots. A cancelled dialog leaves null strings and false flags,
	 * except _savePasswordValue, which the checkbox listener also updates.
	 */
	private boolean           _NoAuthNoPrivValue = false;
	private boolean           _AuthNoPrivValue = false;
	private String            _usernameValue = null;
	private boolean           _MD5Value = false;
	private String            _passwordValue = null;
	private boolean           _AESValue = false;
	private boolean           _savePasswordValue = false;
	
	/**
	 * Only stores the defaults; no widget exists until the dialog is opened and createDialogArea
	 * runs.
	 */
	public SnmpV3AuthenticationDialog(Shell parentShell, 
            String message,
            String hostName,
            boolean defaultNoAuthNopriv,
            boolean defaultAuthNopriv,
            String defaultUsername,
            boolean defaultMD5,
            String defaultPassword,
            boolean defaultAES,
            boolean defaultSavePassword)
    {
		super(parentShell);

		_defaultNoAuthNoPriv   = defaultNoAuthNopriv;
		_defaultAuthNoPriv   = defaultAuthNopriv;
		_defaultUsername   = defaultUsername;
		_defaultMD5   = defaultMD5;
		_defaultPassword   = defaultPassword;
		_defaultAES   = defaultAES;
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
	
	public String getUsername() {
		return _usernameValue;
	}
	
	public boolean getNoAuthNoPriv() {
		return _NoAuthNoPrivValue;
	}
	
	public boolean getAuthNoPriv() {
		return _AuthNoPrivValue;
	}
	
	public boolean getMD5() {
		return _MD5Value;
	}
	
	public boolean getAES() {
		return _AESValue;
	}
	
	
	
	protected void configureShell(Shell shell) {
	    super.configureShell(shell);
	    shell.setText(RPAUIMessages.dialogAuthenticationTitle);
	}
	
	/**
	 * Builds the keylock image column beside a one-column main area. In order, the main area holds
	 * the message, the host row, the level radios, the user and password block with the protocol
	 * radios beside it, the save checkbox and the warning row. It returns the main composite.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout(2, false));
		contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite imageComposite = new Composite(contents, SWT.NONE);
	    imageComposite.setLayout(new GridLayout());
	    imageComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL));

	    Composite main = new Composite(contents, SWT.NONE);
	    main.setLayout(new GridLayout(1, false));
	    main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
        Label imageLabel = new Label(imageComposite, SWT.NONE);
        _keylockImage = RPAUIPluginImages.getImage("IMG_WIZBAN_KEYLOCK");
        imageLabel.setImage(_keylockImage);
        imageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	    
	    Label messageLabel = new Label(main, SWT.WRAP);
	    messageLabel.setText(_message);
	    GridData data = new GridData(GridData.FILL_HORIZONTAL);
	    data.horizontalSpan = 2;
	    data.widthHint = 300;
	    messageLabel.setLayoutData(data);

	    // The host label and name get their own two-column composite because main has only one
	    // column.
	    Composite host = new Composite(main, SWT.NONE);
	    GridLayout layout = new GridLayout(2, false);
	    layout.marginWidth = 0;
	    host.setLayout(layout);
	    host.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    Label hostLabel = new Label(host, SWT.WRAP);
	    hostLabel.setText(RPAUIMessages.dialogAuthenticationHost);
	    hostLabel.setLayoutData(new GridData());
	    Label label = new Label(host, SWT.WRAP);
	    label.setText(_hostName);
	    data = new GridData(GridData.FILL_HORIZONTAL);
	    data.widthHint = 300;
	    label.setLayoutData(data);
	    
	    
	    // One listener is shared by the three level radios. SWT sends a Selection event to both
	    // the newly selected and the deselected radio, so updateEnablement can run twice per
	    // click; it only reads the current selections, so repeated calls give the same result.
	    Listener selectionListener = new Listener() {
			public void handleEvent(Event event) {
				updateEnablement();
			}
		};
	    
	    
	    
		Composite snmpV3Parameters = new Composite(main, SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		snmpV3Parameters.setLayout(layout);
		snmpV3Parameters.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		// The three level radios sit alone in this composite because SWT makes radios that share a
		// parent mutually exclusive; MD5/SHA and AES/DES each get their own composite for the same
		// reason.
		final Composite authenticationType = new Composite(snmpV3Parameters, SWT.NONE);
	    layout = new GridLayout(3, false);
	    layout.marginHeight = 0;
	    layout.marginWidth = 0;
	    authenticationType.setLayout(layout);
	    authenticationType.setLayoutData(data);
	    
	    
	     _NoAuthNoPriv = new DisableableButton(authenticationType, SWT.RADIO);
	     _NoAuthNoPriv.setText("NoAuth/NoPriv");
	     _NoAuthNoPriv.setSelection(_defaultNoAuthNoPriv);
	     _NoAuthNoPriv.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	     _AuthNoPriv = new DisableableButton(authenticationType, SWT.RADIO);
	     _AuthNoPriv.setText("Auth/NoPriv");
	     _AuthNoPriv.setSelection(_defaultAuthNoPriv);
	     _AuthNoPriv.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	    
	    
	     _AuthPriv = new DisableableButton(authenticationType, SWT.RADIO);
	     _AuthPriv.setText("Auth/Priv");
	     _AuthPriv.setSelection(_defaultNoAuthNoPriv == false && _defaultAuthNoPriv == false); // account for the default Auth/Priv being the default
	     _AuthPriv.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	     
	     //Now, set that when no auth/no priv is set, most of the other controls don't work.
	     _NoAuthNoPriv.addListener(SWT.Selection, selectionListener);
	     _AuthNoPriv.addListener(SWT.Selection, selectionListener);
	     _AuthPriv.addListener(SWT.Selection, selectionListener);
	     
	     
	     
	      Composite userAndPasswordSettings = new Composite(snmpV3Parameters, SWT.NONE);
		  layout = new GridLayout(2, false);
		  layout.marginHeight = 0;
		  layout.marginWidth = 0;
		  userAndPasswordSettings.setLayout(layout);
		  userAndPasswordSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  
		  
		  // The left half reuses the two-column, zero-margin layout, so each label sits beside its
		  // field.
		  Composite leftSettings = new Composite(userAndPasswordSettings, SWT.NONE);
		  leftSettings.setLayout(layout);
		  leftSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  
		  // Username comes before password, and each call adds one label/field row.
		  createUsernameField(leftSettings);
		  createPasswordField(leftSettings);
		  
		  Composite rightSettings = new Composite(userAndPasswordSettings, SWT.NONE);
		  layout = new GridLayout(1, false);
		  layout.marginHeight = 0;
		  layout.marginWidth = 0;
		  rightSettings.setLayout(layout);
		  rightSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  
		  	
		  Composite userNameType = new Composite(rightSettings, SWT.NONE);
		  layout = new GridLayout(2, false);
		  layout.marginHeight = 0;
		  layout.marginWidth = 0;
		  userNameType.setLayout(layout);
		  userNameType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  
		  
		  _MD5 = new DisableableButton(userNameType, SWT.RADIO);
		  _MD5.setText("MD5");
		  _MD5.setSelection(_defaultMD5);
		  // The initial enablement is computed here from the defaults, because updateEnablement
		  // runs only after a later radio click. The protocol radios and the password are enabled
		  // unless NoAuth/NoPriv is the default.
		  _MD5.setEnabled(_defaultNoAuthNoPriv == false);
		  _MD5.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		     
		  _SHA = new DisableableButton(userNameType, SWT.RADIO);
		  _SHA.setText("SHA");
		  // SHA starts selected exactly when MD5 does not, so one of the pair is always selected
		  // at first; AES and DES below follow the same rule.
		  _SHA.setSelection(_defaultMD5 == false);
		  _SHA.setEnabled(_defaultNoAuthNoPriv == false);
		  _SHA.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  
		  
		  
		  
			
		  Composite passwordType = new Composite(rightSettings, SWT.NONE);
		  // Reuses the two-column, zero-margin layout from the authentication-protocol row so the
		  // AES and DES radios line up with MD5 and SHA.
		  passwordType.setLayout(layout);
		  passwordType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  
		  
		  _AES = new DisableableButton(passwordType, SWT.RADIO);
		  _AES.setText("AES");
		  _AES.setSelection(_defaultAES);
		  // Privacy choices start enabled only when the default level is Auth/Priv, that is, when
		  // both level flags are false.
		  _AES.setEnabled(_defaultNoAuthNoPriv == false && _defaultAuthNoPriv == false);
		  _AES.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  
		  
		  _DES = new DisableableButton(passwordType, SWT.RADIO);
		  _DES.setText("DES");
		  _DES.setSelection(_defaultAES == false);
		  _DES.setEnabled(_defaultNoAuthNoPriv == false && _defaultAuthNoPriv == false);
		  _DES.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  
	    
	    // The checkbox is parented directly to snmpV3Parameters, so it sits below the whole user,
	    // password and protocol block.
	    _savePassword = new DisableableButton(snmpV3Parameters, SWT.CHECK); 
	    _savePassword.setText(RPAUIMessages.dialogAuthenticationSavePassword);
	    _savePassword.setSelection(_defaultSavePassword);
	    _savePassword.setEnabled(_defaultNoAuthNoPriv == false);
	    _savePassword.setLayoutData(new GridData());
	    
	    _savePassword.addSelectionListener(new SelectionAdapter() {
	      public void widgetSelected(SelectionEvent e) {
	        _savePasswordValue = _savePassword.getSelection();
	      }
	    });
		// Warning message below the fields
	    Composite warningComposite = new Composite(main, SWT.NONE);
	    // The warning row reuses the last two-column, zero-margin layout, with the icon in one
	    // cell and the wrapped text in the other.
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

	
	    applyDialogFont(parent);
	    return main;
	}
	
	/**
	 * Every widget is read before super.okPressed disposes them. Auth/Priv is not stored and is
	 * implied when both level flags are false. Disabled controls are read too, so the password and
	 * protocol values reflect whatever the widgets hold, whatever level is chosen.
	 */
	protected void okPressed() {
		
		_NoAuthNoPrivValue = _NoAuthNoPriv.getSelection();
		_AuthNoPrivValue = _AuthNoPriv.getSelection();
		
	    _usernameValue = _username.getText();
	    _MD5Value = _MD5.getSelection();
	    _passwordValue = _password.getText();
	    _AESValue = _AES.getSelection();
	    _savePasswordValue = _savePassword.getSelection();
	   
	    
	   
	    super.okPressed();
	}
	
	/**
	 * When the default user name is null, the IllegalArgumentException from setText is caught and
	 * printed. The label, field and layout data already exist by then, so the field stays empty
	 * and the dialog still opens.
	 */
	private void createUsernameField(Composite parent) {
		try{
			
			
			new Label(parent, SWT.NONE).setText(RPAUIMessages.dialogAuthenticationUsername);
			_username = new Text(parent, SWT.BORDER);
			
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = convertHorizontalDLUsToPixels(200);
			_username.setLayoutData(data);
			_username.setText(_defaultUsername);
			
		}catch(java.lang.IllegalArgumentException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The password field starts enabled unless the default level is NoAuth/NoPriv; Auth/NoPriv
	 * keeps it enabled because authentication still needs a password.
	 */
	private void createPasswordField(Composite parent) {
		new Label(parent, SWT.NONE).setText(RPAUIMessages.dialogAuthenticationPassword);
		_password = new DisableableText(parent, SWT.PASSWORD | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(200);
		_password.setLayoutData(data);
		_password.setEnabled(_defaultNoAuthNoPriv == false);
		_password.setText(_defaultPassword);
	}
	
	
	/**
	 * Works from two selections. With NoAuth/NoPriv, MD5, SHA, password, AES, DES and the save
	 * checkbox are all disabled. With Auth/NoPriv, noAuthNoPrivEnabled and authPrivEnabled are
	 * both false, so MD5, SHA, password and save are enabled while AES and DES are disabled. With
	 * Auth/Priv, all of them are enabled. The username field is never changed here.
	 */
	private void  updateEnablement(){
		
		
		
		boolean noAuthNoPrivEnabled =  _NoAuthNoPriv.getSelection();        //enabled means some items will be disabled.
		boolean authPrivEnabled =  _AuthPriv.getSelection();

		_MD5.setOverrideEnabled(noAuthNoPrivEnabled == false);
		_SHA.setOverrideEnabled(noAuthNoPrivEnabled == false);
		_password.setOverrideEnabled(noAuthNoPrivEnabled == false);
		
		// The privacy radios depend only on Auth/Priv being selected, unlike the other controls,
		// which depend on NoAuth/NoPriv not being selected.
		_AES.setOverrideEnabled(authPrivEnabled == true);
		_DES.setOverrideEnabled(authPrivEnabled == true);
		
		_savePassword.setOverrideEnabled(noAuthNoPrivEnabled == false);
		
	
	}
}
