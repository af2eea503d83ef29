/*
 * Builds a panel that, on a button press, asks a DB2 server which monitor switches are on and off
 * and lists them side by side. setParameters must be called before the button is used, because
 * getDb2Querier builds its Db2Client lazily from the stored host, port, credentials, database and
 * partition. Each query failure is mapped to a message, logged and shown in a dialog;
 * authentication failures may first offer an AuthenticationDialog, whose accepted credentials
 * replace the stored ones, drop the cached client, notify the listener and retry.
 */
package com.ibm.rpa.rm.db2.ui.elements;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.AuthenticationDialog;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.db2.runtime.impl.Db2Client;
import com.ibm.rpa.rm.db2.runtime.impl.NoSuchDatabaseException;
import com.ibm.rpa.rm.db2.ui.Activator;
import com.ibm.rpa.rm.db2.ui.Db2Messages;
import com.ibm.rpa.rm.db2.ui.IDb2UIConstants;

import java.net.ConnectException;
import java.sql.SQLException;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class Db2AdminUI extends AbstractUI {

	/**
	 * Created by createControl; getShell reads its shell, so getShell needs createControl to have
	 * run.
	 */
	Button _checkButton;
	
	private int _portNumber;
	private String _databaseName;
	private int _partitionNumber;
	private String _hostName;
	private String _userName;
	private String _password;
	/**
	 * Cached client built on demand by getDb2Querier; setting it to null, as handleError and
	 * retryNewCredentials do, makes the next query connect with the current field values.
	 */
	private Db2Client _db2Querier;
	private IAuthenticationInfoChangeListener _authHandler;
	
	/**
	 * Lays out a group holding a one-column composite for the button and a two-column composite
	 * below it; a two-column GridLayout fills row by row, so the two labels form the first row and
	 * the two lists the second, each list under its label.
	 */
	public Control createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());
		contents.setLayoutData(new GridData());
		Group admin = new Group(contents, SWT.NONE);
		admin.setText(Db2Messages.rmDb2MonitoringStatus);
		admin.setLayout(new GridLayout());
		admin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite checkButton = new Composite(admin, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		checkButton.setLayout(layout);
		checkButton.setLayoutData(new GridData());

		Composite checkMonitorSection = new Composite(admin, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		checkMonitorSection.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		checkMonitorSection.setLayoutData(data);

        _checkButton = new Button(checkButton, SWT.NONE);
        _checkButton.setText(Db2Messages.rmDb2CheckMonitoringStatus);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
        _checkButton.setLayoutData(data);

		Label enabledLabel = new Label(checkMonitorSection, SWT.NONE);
		enabledLabel.setText(Db2Messages.rmDb2EnabledSwitches);
		enabledLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label disabledLabel = new Label(checkMonitorSection, SWT.NONE);
		disabledLabel.setText(Db2Messages.rmDb2DisabledSwitches);
		disabledLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final List enabledSwitches = new List(checkMonitorSection, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
		enabledSwitches.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		enabledSwitches.setToolTipText(Db2Messages.rmDb2EnabledSwitches);
		final List disabledSwitches = new List(checkMonitorSection, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
		disabledSwitches.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		disabledSwitches.setToolTipText(Db2Messages.rmDb2DisabledSwitches);
		
		_checkButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				populateSwitches(enabledSwitches, disabledSwitches);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Nothing to do
			}
		});
		// Replaces the layout data set above, so the button is aligned to the end of its cell.
		_checkButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		return contents;
	}
	/**
	 * Clears both lists, then runs both queries before adding any item, so a failure in either
	 * query leaves both lists empty.
	 */
	protected void populateSwitches(List enabledSwitches, List disabledSwitches) {
		enabledSwitches.removeAll();
		disabledSwitches.removeAll();
		Db2Client querier = getDb2Querier();
		try {
			String[] enabled = querier.getEnabledSwitches();
			String[] disabled = querier.getDisabledSwitches();
			for (int i = 0; i < enabled.length; i++) {
				String enabledSwitch = enabled[i];
				enabledSwitches.add(enabledSwitch);
			}
			for (int i = 0; i < disabled.length; i++) {
				String disabledSwitch = disabled[i];
				disabledSwitches.add(disabledSwitch);
			}
		} catch (AuthenticationRequiredException e) {
			// On accepted new credentials the method calls itself and returns, so no error is
			// shown; each rejection the user answers with OK adds one nested call, e.g. two
			// rejections then success give three calls in all.
			if (retryNewCredentials()) {
				populateSwitches(enabledSwitches, disabledSwitches);
				return;
			}
			String errorMessage = OsgiStringUtil.getFormattedString(Db2Messages.rmDb2NoAuthentication, new String[] { _hostName, Integer.toString(_portNumber) });
			handleError(e, errorMessage);
		} catch (AuthenticationException e) {
			String errorMessage;
			// A retry is offered only when a user name was given; with a null or empty name the
			// general error is shown without a dialog.
			if (_userName != null && _userName.length() > 0) {
				if (retryNewCredentials()) {
					populateSwitches(enabledSwitches, disabledSwitches);
					return;
				}
				errorMessage = OsgiStringUtil.getFormattedString(Db2Messages.rmDb2AuthenticationErrorDialog, new String[] { _hostName, Integer.toString(_portNumber), _userName });
			} else {
				errorMessage = Db2Messages.rmDb2GeneralError;
			}
			handleError(e, errorMessage);
		} catch (NoSuchDatabaseException e) {
			String errorMessage = OsgiStringUtil.getFormattedString(Db2Messages.rmDb2NoSuchDatabase, new String[] { _databaseName });
			handleError(e, errorMessage);
		} catch (SQLException e) {
			String errorMessage = Db2Messages.rmDb2GeneralError;
			handleError(e, errorMessage);
		} catch (ConnectException e) {
			String errorMessage = Db2Messages.rmDb2CanNotConnect;
			handleError(e, errorMessage);
		}
	}
	/**
	 * Always logs; only inside a running workbench does it show the dialog and drop the cached
	 * client, so the next button press builds a new connection. Outside the workbench the client
	 * is kept.
	 */
	private void handleError(Throwable e, String errorMessage) {
		RPAUIPlugin.log(e.getMessage(), e, (short) 30);
		if (PlatformUI.isWorkbenchRunning()) {
			displayErrorDialog(e, errorMessage);
			_db2Querier = null;
		}
	}
	
	protected void displayErrorDialog(final Throwable e, final String errorMessage) {
		// syncExec runs the dialog on the UI thread and waits until it closes; when called from
		// handleError this condition is already true, so the else branch is reached only by other
		// callers.
		if (PlatformUI.isWorkbenchRunning()) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException((Activator.getActiveWorkbenchShell()), 
							RPAUIMessages.commonErrorDialogTitle,
							errorMessage, 
							e);
				}
			});
		} else {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError36i, e, (short) 50);
		}
	}
	
	public Shell getShell() {
		return _checkButton.getShell();
	}
	
	/**
	 * Only stores the values; a client already cached keeps the earlier settings until it is
	 * dropped by an error or by new credentials.
	 */
	public void setParameters(String hostName, int portNumber, String userName, String password, String databaseName, int partitionNumber, IAuthenticationInfoChangeListener authHandler) {
		_hostName = hostName;
		_portNumber = portNumber;
		_userName = userName;
		_password = password;
		_databaseName = databaseName;
		_partitionNumber = partitionNumber;	
		_authHandler = authHandler;
	}
	public Db2Client getDb2Querier() {
		if (_db2Querier == null) {
			_db2Querier = new Db2Client(_hostName, _portNumber, _userName, _password, _databaseName, _partitionNumber);
		}
		return _db2Querier;
	}
	protected void setDb2Querier(Db2Client db2Querier) {
		_db2Querier = db2Querier;
	}
	/**
	 * Shows the authentication dialog on the UI thread and waits for it; returns false outside a
	 * running workbench or when the dialog is not closed with OK. The one-element arrays carry the
	 * dialog and its return code out of the Runnable, since captured locals must be final.
	 */
	private boolean retryNewCredentials() {
		if (PlatformUI.isWorkbenchRunning()) {
			final int[] result = new int[1];
			final AuthenticationDialog[] dialog = new AuthenticationDialog[1];
			Display.getDefault().syncExec( new Runnable() 
			{					
				public void run()
			    {		    	
			      // Tells the dialog whether a password for this host and user is already saved
			      // under the DB2 server type.
			      boolean passwordPersisted = SecurityUtil.isServerPasswordPersisted(_hostName, _userName, IDb2UIConstants.PREFERENCE_KEY_STATISTICAL_DB2_ID);
			      dialog[0] = new AuthenticationDialog( RPAUIPlugin.getActiveWorkbenchShell(), 
			    		  								   Db2Messages.rmDb2AuthenticationRejectedDialog, 
			    		  								    _hostName, 
			    		  								    _userName,
			    		  								    _password,	    		  								    
			    		  								    passwordPersisted);
			      result[0] = dialog[0].open();			      
			    }
				});		    
			    
			if (result[0] == Window.OK) {
				_userName = dialog[0].getUsername();
				_password = dialog[0].getPassword();
				// Dropping the client makes the retry connect with the new user name and password.
				setDb2Querier(null);
				getAuthenticationHandler().authenticationInfoChanged(_hostName,
						_userName,
						_password,
						dialog[0].getSavePassword());
				return true;
			}
		}
		return false;
	}
	private IAuthenticationInfoChangeListener getAuthenticationHandler() {
		return _authHandler;
	}
}
