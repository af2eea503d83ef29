/*
 * Presents a title-area dialog where the user picks a server type from a read-only combo filled
 * from the Registry, and shows that type's own options panel below the separators. The constructor
 * calls create() at once, so all widgets exist before openDialog() selects a type, either from the
 * given server or the first entry, and then opens the dialog blocking. Each type change disposes
 * the current options panel, builds a new one and re-runs validation, which enables OK. On OK, the
 * options panel supplies the server element and the chosen type name is stamped onto it.
 */
package com.ibm.rpa.asi.ui.dialogs;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPluginImages;
import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.ui.elements.AbstractOptionsUI;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * This class represents a dialog box - not a wizard.
 */
public class InstrumentDialog extends TitleAreaDialog {

    /**
     * Request completed successfully.
     * 
     */
    public static final int OK = 0;

    /**
     * Request failed.
     * 
     */
    public static final int CANCEL = 1;

    /**
     * Kept in the same order as the combo items, because the combo is filled from this array. A
     * combo selection index can therefore be used directly as an index here.
     */
    protected String[] serverTypeNames;

    private ApplicationServerElement _server;

    private String _userName, _password;

    protected Composite _main;

    /**
     * Combo specifying the type of server to create.
     * 
     */
    protected Combo _serverType;

    /**
     * Builds the new panel before validating. updateEnablement does nothing while _options is
     * null, so the order matters.
     */
    protected Listener _serverTypeChangeListener;

    /**
     * After createDialogArea this holds the last of the three separators. updateSection places
     * each options panel directly below it.
     */
    private Label _separator;

    /**
     * This is the user defined options.
     */
    protected AbstractOptionsUI _options;

    /**
     * Attached to each options panel as it is created and removed before that panel is disposed. A
     * discarded panel therefore never triggers validation.
     */
    private Listener _changeListener;

    /**
     * Equal to the OK constant above. buttonPressed routes this id to its own handling instead of
     * the base class.
     */
    protected int ID_BUTTON_OK = 0;

    protected ArrayList<ApplicationServerElement> serverTypes = new ArrayList<ApplicationServerElement>();

    public InstrumentDialog(Shell parent) {
        this(parent, null);
    }

    public InstrumentDialog(Shell parent, ApplicationServerElement server) {
        super(parent);
        _server = server;
        _changeListener = new Listener() {
            public void handleEvent(Event e) {
                updateEnablement();
            }
        };

        setShellStyle(getShellStyle() | SWT.RESIZE);
        create(); //This makes sure the 'getButton(ID_BUTTON_OK)' in updateEnablement does not return null

        // Runs after create(), because the shell and title area exist only from that point.
        setTitle(new RPAInstrumentMessages().getString("dialog.title.add.title"));
        setMessage(new RPAInstrumentMessages().getString("dialog.title.add.local.message"));
        getShell().setText(new RPAInstrumentMessages().getString("dialog.title.add.local"));
        setTitleImage(RPAInstrumentPluginImages.getImage(RPAInstrumentPluginImages.IMG_WIZBAN_SERVER));
        // Makes open() in openDialog return only once the dialog has closed.
        setBlockOnOpen(true);
    }//end of InstrumentDialog

    /**
     * The selection and options panel must be set up before open(), which blocks until the user
     * closes the dialog.
     */
    public int openDialog(boolean displayBackupCheckbox) {
        //If edit, then open Add dialog with values from server display
        initializeFrom(_server, displayBackupCheckbox);
        return super.open();
    }//end of openDialog

    protected void buttonPressed(int buttonId) {

        // The panel's data is read before close(), because close() disposes the widgets. The base
        // buttonPressed is not called on this path.
        if (buttonId == ID_BUTTON_OK) {
            handleOkButtonPressed();
            close();
        } else
            super.buttonPressed(buttonId);
    }//end of buttonPressed

    private void handleOkButtonPressed() {
        _server = _options.getServerInfo();
        _server.setTypeName(serverTypeNames[_serverType.getSelectionIndex()]);
    }//end of handleOkButtonPressed

    public ApplicationServerElement getServerInfo() {
        return _server;
    }//end of getServerInfo

    public String getPassword() {
        return _password;
    }//end of getPassword

    public String getUserName() {
        return _userName;
    }//end of getUserName

    protected Control createDialogArea(Composite parent) {
        // Re-read from the Registry each time the dialog area is built, so the combo reflects the
        // current registry.
        serverTypes = Registry.getServerTypes();
        serverTypeNames = Registry.getServerTypeNames();

        Composite contents = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        contents.setLayout(layout);
        contents.setLayoutData(new GridData(GridData.FILL_BOTH));
        contents.setFont(parent.getFont());

        _main = new Composite(contents, SWT.NONE);

        layout = new GridLayout(2, false);
        layout.horizontalSpacing *= 2;
        _main.setLayout(layout);
        _main.setLayoutData(new GridData(GridData.FILL_BOTH));

        Label l = new Label(_main, SWT.NONE);
        l.setLayoutData(new GridData());
        l.setText(new RPAInstrumentMessages().getString("dialog.label.type") + ":");

        _serverType = new Combo(_main, SWT.READ_ONLY);
        _serverType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        _serverType.removeAll();

        for (int i = 0; i < serverTypeNames.length; i++) {
            _serverType.add(serverTypeNames[i]);
        }

        _serverTypeChangeListener = new Listener() {
            public void handleEvent(Event e) {
                updateSection();
                updateEnablement();
            }
        };

        _serverType.addListener(SWT.Selection, _serverTypeChangeListener);

        // Three full-width separators are created; only the middle one is visible. The hidden ones
        // still take grid rows and so add spacing around the visible line.
        _separator = new Label(_main, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        _separator.setLayoutData(data);
        _separator.setVisible(false);

        _separator = new Label(_main, SWT.SEPARATOR | SWT.HORIZONTAL);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        _separator.setLayoutData(data);

        _separator = new Label(_main, SWT.SEPARATOR | SWT.HORIZONTAL);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        _separator.setLayoutData(data);
        _separator.setVisible(false);

        // The first time this runs, no options panel exists yet, so it has no effect. Real
        // validation starts with initializeFrom.
        updateEnablement();

        PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.asi.add_local_server");

        return contents;
    }//end of createDialogArea

    private void initializeFrom(ApplicationServerElement server, boolean displayBackupCheckbox) {
        if (server != null) {
            //Select the type of server to add....
            int counter = 0;
            String _serverTypeName;
            // The match ignores case and the loop has no break, so the last matching item is the
            // one selected.
            for (counter = 0; counter < _serverType.getItemCount(); counter++) {
                _serverTypeName = _serverType.getItem(counter);
                if (_serverTypeName.equalsIgnoreCase(server.getTypeName())) _serverType.select(counter);
            }

            updateSection();

            // Fills the newly built panel with the existing server's values. This works only
            // because updateSection has just created that panel.
            if (server != null) _options.setServerInfo(server);

        } else {
            //Default to the first one on our list
            _serverType.select(0);
            updateSection();
        }

        updateEnablement();
    }//end of initializeFrom

    protected void updateEnablement() {
        if (_options != null) {
            String error = _options.isValid();
            // An "emptyfield" result counts as valid, so no error message is shown for it. OK then
            // depends only on isComplete.
            boolean isValid = error == null || error.equalsIgnoreCase("emptyfield") ? true : false;
            boolean isComplete = _options.isComplete();
            //Enable/disable the 'OK' button, depending on whether we have
            //a name, hostname, and option panel that is valid and complete.
            getButton(ID_BUTTON_OK).setEnabled(isComplete && isValid);
            // Passing null clears any earlier error from the title area.
            setErrorMessage(isValid ? null : error);
        }
    }//end of updateEnablement

    protected void updateSection() {
        if (_options != null && !_options.isDisposed()) {
            _options.removeListener(_changeListener);
            _options.dispose();
            _options = null;
        }

        String selectedServerType = _serverType.getItem(_serverType.getSelectionIndex());
        // The lookup ignores case. If several types match, the last match becomes the panel.
        for (int counter = 0; counter < serverTypes.size(); counter++) {
            if (serverTypes.get(counter).getTypeName().equalsIgnoreCase(selectedServerType)) _options = (serverTypes.get(counter)).getOptionsUI();
        }

        Control c = _options.createControl(_main);
        // Moves the panel to the position right after the third separator in the child order.
        // GridLayout follows that order, so the panel appears under the separators rather than at
        // the end.
        c.moveBelow(_separator);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        c.setLayoutData(data);

        c.getShell().pack();
        _main.layout();
        _options.addListener(_changeListener);

        _options.getShell().setSize(362, _options.getShell().getSize().y);
    }//end of updateSection

}//end of InstrumentDialog
