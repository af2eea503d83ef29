/*
 * Collects the settings for a new WebLogic server in an SWT form and turns them into a
 * WLSApplicationServerElement. createControl builds the rows and must run first, since every other
 * method reads the widgets it creates. setServerInfo fills the widgets from an existing element,
 * and getServerInfo builds a fresh element from their trimmed text on each call. isComplete checks
 * that required values are present, isValid checks them against the file system and the port
 * range, and disableBrowseButtons removes the Java home and script browse buttons and redoes the
 * layout. The script check box governs both the script file row's enablement and whether a start
 * script path is recorded.
 */
package com.ibm.rpa.install.ui.elements;

import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class WeblogicOptionsUI extends AbstractOptionsUI
{
    // Controls
    private Text _javaHome;
    private Button _javaHomeBrowseButton;
    /**
     * When selected, the script file is validated and its path is stored in the built element;
     * isComplete also accepts it in place of _manager.
     */
    private Button _script;
    private Label _scriptFileLabel;
    private Text _scriptFileText;
    private Button _scriptFileButton;
    /**
     * Stored as the node-managed flag; at least one of this box and _script must be selected for
     * the form to be complete.
     */
    private Button _manager;

    private Text _adminServerHost;
    private Text _adminPort;
    private Text _user;
    private Text _password;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpa.install.ui.elements.AbstractOptionsUI#createControl(org.eclipse.swt.widgets.Composite)
     */
    public Control createControl(Composite parent)
    {
        Composite section = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        section.setLayout(layout);

        Control[] controls;
        // Each row's controls come back as an array holding the label and the text, plus, for
        // browse rows, the button at index 2.
        controls = createTextField(section, RPAInstrumentMessages.getString("dialog.label.server.name") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
        _name = (Text)controls[1];

        controls = createTextFieldWithBrowse(section, RPAInstrumentMessages.getString("dialog.label.path") + ":", //$NON-NLS-1$ //$NON-NLS-2$
                RPAInstrumentMessages.getString("dialog.button.browse"), false, false); //$NON-NLS-1$
        _path = (Text)controls[1];
        _pathBrowseButton = (Button)controls[2];

        controls = createTextFieldWithBrowse(section, RPAInstrumentMessages.getString("dialog.label.javaHome") + ":", //$NON-NLS-1$ //$NON-NLS-2$
                RPAInstrumentMessages.getString("dialog.button.browse3"), false, false); //$NON-NLS-1$
        _javaHome = (Text)controls[1];
        _javaHomeBrowseButton = (Button)controls[2];

        controls = createTextField(section, RPAInstrumentMessages.getString("dialog.label.admin.server") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
        _adminServerHost = (Text)controls[1];

        controls = createTextField(section, RPAInstrumentMessages.getString("dialog.label.admin.port") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
        _adminPort = (Text)controls[1];

        controls = createTextField(section, RPAInstrumentMessages.getString("authentication.user") + ":", false); //$NON-NLS-1$ //$NON-NLS-2$
        _user = (Text)controls[1];

        controls = createTextField(section, RPAInstrumentMessages.getString("authentication.password") + ":", false, SWT.PASSWORD); //$NON-NLS-1$ //$NON-NLS-2$
        _password = (Text)controls[1];

        _script = createCheckField(section, RPAInstrumentMessages.getString("dialog.check.script")); //$NON-NLS-1$
        // The script option starts selected, so the updateEnablement call at the end leaves the
        // script file row enabled.
        _script.setSelection(true);

        // Unlike the other browse rows, the script file row is created with both boolean flags set
        // to true.
        controls = createTextFieldWithBrowse(section, RPAInstrumentMessages.getString("dialog.label.scriptFile") + ":", //$NON-NLS-1$ //$NON-NLS-2$
                RPAInstrumentMessages.getString("dialog.button.browse4"), true, true); //$NON-NLS-1$
        _scriptFileLabel = (Label)controls[0];
        _scriptFileText = (Text)controls[1];
        _scriptFileButton = (Button)controls[2];

        _manager = createCheckField(section, RPAInstrumentMessages.getString("dialog.check.manager")); //$NON-NLS-1$

        updateEnablement();
        // _control backs dispose, getShell and isDisposed; isDisposed returns true until it is
        // assigned.
        _control = section;
        return section;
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
        // A new element is built on every call, so changes made to a returned element do not reach
        // the form.
        WLSApplicationServerElement server = new WLSApplicationServerElement();
        server.setServerName(_name.getText().trim());

        server.setPath(_path.getText().trim());
        server.setJavaPath(_javaHome.getText().trim());
        server.setAdminServerHost(_adminServerHost.getText().trim());
        // The port text must parse as an int; any other text makes parseInt throw
        // NumberFormatException here, whereas isValid reports the same input as a message.
        server.setAdminServerPort(Integer.parseInt(_adminPort.getText().trim()));
        server.setUsername(_user.getText().trim());
        server.setPassword(_password.getText().trim());
        server.setIsNodeManaged(_manager.getSelection());

        // When the script option is cleared, no start script path is set on the element.
        if (_script.getSelection())
        {
            server.setStartScriptPath(_scriptFileText.getText().trim());
        }

        return server;
    }

    public Shell getShell()
    {
        if (_control != null)
        {
            return _control.getShell();
        }
        return null;
    }

    public boolean isComplete()
    {
        // Only presence is checked here: all seven text fields must be non-blank after trimming,
        // and at least one of the script and node-manager options must be selected. Existence and
        // range checks are left to isValid.
        if (_name.getText().trim().length() == 0)
            return false;
        if (_path.getText().trim().length() == 0)
            return false;

        if (_javaHome.getText().trim().length() == 0)
            return false;

        if (_user.getText().trim().length() == 0)
            return false;
        if (_password.getText().trim().length() == 0)
            return false;
        if (_adminServerHost.getText().trim().length() == 0)
            return false;
        if (_adminPort.getText().trim().length() == 0)
            return false;
        if (_script.getSelection() == false && _manager.getSelection() == false)
        {
            return false;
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
        // The file system checks run only while the matching browse button is alive; once a button
        // has been disposed, its field is no longer checked against the disk.
        if (!_pathBrowseButton.isDisposed())
        {
            File dir = new File(_path.getText().trim());
            if (!dir.exists())
            {
                return RPAInstrumentMessages.getString("dialog.error.0");
            }
            if (!dir.isDirectory())
            {
                return RPAInstrumentMessages.getString("dialog.error.1");
            }

            if (!dir.exists())
            {
                return RPAInstrumentMessages.getString("dialog.error.2");
            }
            if (!dir.isDirectory())
            {

                return RPAInstrumentMessages.getString("dialog.error.3");
            }
        }

        if (!_javaHomeBrowseButton.isDisposed())
        {
            File dir = new File(_javaHome.getText().trim());
            if (!dir.exists())
            {
                return RPAInstrumentMessages.getString("dialog.error.4");

            }
            if (!dir.isDirectory())
            {
                return RPAInstrumentMessages.getString("dialog.error.5");

            }
        }
        // A selected script must name an existing file that is not a directory; a cleared script
        // option skips the check.
        if (!_scriptFileButton.isDisposed())
        {
            if (_script.getSelection())
            {
                File file = new File(_scriptFileText.getText().trim());
                if (!file.exists())
                {
                    return RPAInstrumentMessages.getString("dialog.error.6");

                }
                if (file.isDirectory())
                {
                    return RPAInstrumentMessages.getString("dialog.error.7");

                }
            }
        }

        try
        {
            // Values outside 0 to 65535 and text that is not an int share one message, e.g. 70000
            // and abc both return dialog.error.8.
            int n = Integer.parseInt(_adminPort.getText().trim());

            if (n < 0 || n > 65535)
                return RPAInstrumentMessages.getString("dialog.error.8");

        } catch (NumberFormatException nfe)
        {
            return RPAInstrumentMessages.getString("dialog.error.8");
        }

        // authentication.user
        if (_user.getText().trim().length() == 0)
            return RPAInstrumentMessages.getString("validate.error.missing.userName");

        // authentication.password
        if (_password.getText().trim().length() == 0)
            return RPAInstrumentMessages.getString("validate.error.missing.password");

        // null means every check passed; otherwise the message of the first failing check is
        // returned.
        return null;
    }

    public void setServerInfo(WLSApplicationServerElement server)
    {
        _name.setText(server.getServerName());
        _path.setText(server.getPath());
        _javaHome.setText(server.getJavaPath());
        _adminServerHost.setText(server.getAdminServerHost());
        _adminPort.setText(String.valueOf(server.getAdminServerPort()));
        _user.setText(server.getUsername());
        _password.setText(server.getPassword());
        String script = server.getStartScriptPath();
        // A null start script path clears the script option and empties the file field, the
        // reverse of how getServerInfo leaves the path unset when the option is cleared.
        _script.setSelection(script != null);
        _scriptFileText.setText(script == null ? "" : script); //$NON-NLS-1$
        _manager.setSelection(server.isNodeManaged());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpa.install.ui.elements.AbstractOptionsUI#updateEnablement()
     */
    protected void updateEnablement()
    {
        boolean script = _script.getSelection();
        _scriptFileLabel.setEnabled(script);
        _scriptFileText.setEnabled(script);
        // The browse button is tested for disposal because disableBrowseButtons may already have
        // disposed it, while the label and text stay alive.
        if (!_scriptFileButton.isDisposed())
        {
            _scriptFileButton.setEnabled(script);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpa.install.ui.elements.AbstractOptionsUI#disableBrowseButtons()
     */
    public void disableBrowseButtons()
    {
        super.disableBrowseButtons();
        GridData data;
        // Each text field is set to span two grid columns before its browse button is disposed,
        // and the shell is packed afterwards so the changed layout takes effect; _control must
        // already exist to supply that shell.
        data = (GridData)_javaHome.getLayoutData();
        data.horizontalSpan = 2;
        _javaHomeBrowseButton.dispose();

        data = (GridData)_scriptFileText.getLayoutData();
        data.horizontalSpan = 2;
        _scriptFileButton.dispose();

        _control.getShell().pack(true);
    }
}
