/*
 * Collects the settings for a WebSphere server in an SWT form and turns them into a
 * WASApplicationServerElement. The constructor flag decides whether createControl also adds a
 * configuration backup option with a location row. When the flag is off, those widgets stay null,
 * and isComplete, isValid and updateEnablement skip them. A security check box enables the
 * username and password rows, and its listener reports the change and refreshes enablement.
 * getServerInfo builds a new element from the widgets, and setServerInfo copies an element's name,
 * path and credentials back into them.
 */
package com.ibm.rpa.install.ui.elements;

import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class Websphere5OptionsUI extends AbstractOptionsUI
{
    protected Label _usernameLabel;

    protected Text _usernameText;

    protected Label _passwordLabel;

    protected Text _passwordText;

    protected Button _securityButton;

    protected Button _configBackup;

    /**
     * Fixed at construction; every use of the backup widgets in isComplete, isValid and
     * updateEnablement is guarded by it.
     */
    protected boolean _displayBackupCheck = false;

    protected Text _backupLocation;

    protected Label _backupLocationlabel;

    protected Button _backupLocationBrowse;

    /**
     * @param displayCheck -
     *            shows the config backup buttons if set to true.
     */
    public Websphere5OptionsUI(boolean displayCheck)
    {
        _displayBackupCheck = displayCheck;
    }

    public Control createControl(Composite parent)
    {

        Composite section = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        section.setLayout(layout);

        Control[] controls;
        controls = createTextField(section, RPAInstrumentMessages.getString("dialog.label.server.name") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
        _name = (Text)controls[1];

        controls = createTextFieldWithBrowse(section, RPAInstrumentMessages.getString("dialog.label.path") + ":", //$NON-NLS-1$ //$NON-NLS-2$
                RPAInstrumentMessages.getString("dialog.button.browse"), false, false); //$NON-NLS-1$
        _path = (Text)controls[1];
        _pathBrowseButton = (Button)controls[2];

        createServerAuthenticationControls(section);

        if (_displayBackupCheck)
        {

            _configBackup = createCheckField(section, RPAInstrumentMessages.getString("dialog.label.profile.backup")); //$NON-NLS-1$

            Control[] backupControls = createTextFieldWithBrowse(section, RPAInstrumentMessages
                    .getString("dialog.label.backup")
                    + ":", RPAInstrumentMessages.getString("dialog.button.browse"), false, false); //$NON-NLS-1$
            _backupLocationlabel = (Label)backupControls[0];
            _backupLocation = (Text)backupControls[1];
            _backupLocationBrowse = (Button)backupControls[2];
        }

        // _control backs dispose and isDisposed, which report the form as disposed until this
        // assignment.
        _control = section;
        updateEnablement();
        return section;
    }

    /**
     * Create the authentication portion of the dialog.
     * 
     * @param section -
     *            the parent composite.
     */
    protected void createServerAuthenticationControls(Composite section)
    {
        // The credential rows sit in a nested two-column composite that spans both columns of the
        // section, with the check box on its own row above them.
        Composite authentication = new Composite(section, SWT.NONE);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        authentication.setLayoutData(data);

        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        authentication.setLayout(layout);

        _securityButton = new Button(authentication, SWT.CHECK);
        data = new GridData();
        data.horizontalSpan = 2;
        _securityButton.setLayoutData(data);
        _securityButton.setText(RPAInstrumentMessages.getString("dialog.check.was.security")); //$NON-NLS-1$

        // Toggling security first reports the change through uiChanged and then enables or
        // disables the credential rows.
        SelectionAdapter adapter = new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                uiChanged();
                updateEnablement();
            }
        };

        _securityButton.addSelectionListener(adapter);

        Control[] controls;

        controls = createTextField(authentication, RPAInstrumentMessages.getString("authentication.user") + ":",
                true); //$NON-NLS-1$ //$NON-NLS-2$
        _usernameLabel = (Label)controls[0];
        _usernameText = (Text)controls[1];

        controls = createTextField(authentication, RPAInstrumentMessages.getString("authentication.password") + ":",
                true, SWT.PASSWORD); //$NON-NLS-1$ //$NON-NLS-2$
        _passwordLabel = (Label)controls[0];
        _passwordText = (Text)controls[1];
    }

    public void dispose()
    {
        if (_control != null && !_control.isDisposed())
        {
            _control.dispose();
        }

    }

    public ApplicationServerElement getServerInfo()
    {
        WASApplicationServerElement server = new WASApplicationServerElement();
        server.setServerName(_name.getText().trim());
        server.setPath(_path.getText().trim());

        // Credentials are taken untrimmed, unlike the name and path, and are stored even when the
        // security box is cleared.
        server.setUsername(_usernameText.getText());
        server.setPassword(_passwordText.getText());

        // for instrumentation this field does not need to be set.
        // It is required for uninstrument cases.
        server.setProfileName("");
        // The backup location is stored as untrimmed text, or as an empty string when the backup
        // row was not built or has been disposed.
        server.setBackupLocation(_backupLocation != null && !_backupLocation.isDisposed() ? _backupLocation.getText()
                : "");
        return server;

    }

    public Shell getShell()
    {
        // The shell is found through the name field rather than _control; null is returned before
        // createControl has run or after the field is disposed.
        if (_name != null && !_name.isDisposed())
        {
            return _name.getShell();
        }
        return null;
    }

    public boolean isComplete()
    {
        super.isComplete();
        // Name and path must be non-blank; credentials are required only when security is
        // selected, and a backup location only when the backup option is shown and selected.
        boolean isSecure = _securityButton.getSelection();
        if (_path.getText().trim().length() == 0)
            return false;
        if (_name.getText().trim().length() == 0)
            return false;

        if (isSecure)
        {

            if (_usernameText.getText().trim().length() == 0)
                return false;
            if (_passwordText.getText().trim().length() == 0)
                return false;

        }
        if (_displayBackupCheck)
        {
            if (_configBackup.getSelection() && _backupLocation.getText().trim().length() == 0)
            {
                return false;
            }
        }

        return true;
    }

    public boolean isDisposed()
    {
        if (_control != null)
            return _control.isDisposed();
        return true;
    }

    public String isValid()
    {

        // The path is checked against the disk only while its browse button is alive: it must
        // exist and be a directory.
        if (!_pathBrowseButton.isDisposed())
        {
            File dir = new File(_path.getText().trim());
            if (!dir.exists())
                return RPAInstrumentMessages.getString("dialog.error.0");
            if (!dir.isDirectory())
            {
                return RPAInstrumentMessages.getString("dialog.error.1");
            }
        }
        if (_displayBackupCheck)
        {
            if (_configBackup.getSelection() && !_backupLocation.isDisposed())
            {
                String loc = _backupLocation.getText();
                // The location is compared untrimmed and case-sensitively, e.g. C:/bk/cfg returns
                // dialog.error.9 and an already existing cfg.zip returns dialog.error.10; only a
                // .zip path that does not exist yet passes.
                if (!loc.endsWith(".zip"))
                {
                    return RPAInstrumentMessages.getString("dialog.error.9");
                }
                else if (new File(loc).exists())
                {
                    {
                        return RPAInstrumentMessages.getString("dialog.error.10");
                    }
                }
            }
        }

        return null;
    }

    /**
     * Only the name, path and credentials are copied; the security and backup boxes keep their
     * current state.
     */
    public void setServerInfo(WASApplicationServerElement server)
    {
        _name.setText(server.getServerName());
        _path.setText(server.getPath());
        _usernameText.setText(server.getUsername());
        _passwordText.setText(server.getPassword());
    }

    public void updateEnablement()
    {
        // The credential rows follow the security box, and when the backup option is shown, its
        // label, text and browse button follow the backup box.
        boolean status = _securityButton.getSelection();

        _usernameLabel.setEnabled(status);
        _usernameText.setEnabled(status);
        _passwordLabel.setEnabled(status);
        _passwordText.setEnabled(status);
        if (_displayBackupCheck)
        {
            boolean backup = _configBackup.getSelection();
            _backupLocation.setEnabled(backup);
            _backupLocationBrowse.setEnabled(backup);
            _backupLocationlabel.setEnabled(backup);
        }

    }

    /**
     * Reads the backup box directly, and that box exists only when the UI was constructed with
     * displayCheck set to true.
     */
    public boolean shouldBackupConfig()
    {

        return _configBackup.getSelection();

    }

}
