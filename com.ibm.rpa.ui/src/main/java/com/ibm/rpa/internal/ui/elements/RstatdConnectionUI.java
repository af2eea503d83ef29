/*
 * Collects the connection settings for an rstatd host: a UDP or TCP radio pair and a choice
 * between the default port and a typed-in port number. A change to the port radios runs
 * updateEnabledStates, which enables the text field only for a non-default port and refills it
 * with the constructor's default when the default is chosen; every change then calls uiChanged.
 * isComplete builds on isValid, which checks only a typed-in non-default port. The setters let a
 * caller restore saved settings once createControl has created the widgets.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class RstatdConnectionUI extends AbstractUI {

	public static final String EMPTY_STRING = ""; //$NON-NLS-1$

	private Button _udpProtocol;

	private Button _tcpProtocol;

	private Button _defaultPort;

	private Button _nonDefaultPort;

	private Text _portNumber;

	/**
	 * Written into the port text field by updateEnabledStates whenever the default-port radio is
	 * selected.
	 */
	private final int _defaultPortNum;

	public RstatdConnectionUI(int defaultPortNum) {
		_defaultPortNum = defaultPortNum;
	}

	public Control createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());
		contents.setLayoutData(new GridData());

		Group connection = new Group(contents, SWT.NONE);
		connection.setText(RPAUIMessages.locationGroupConnection);
		connection.setLayout(new GridLayout());
		connection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Two-column grid: labels on the left, radio groups on the right.
		Composite connectionSection = new Composite(connection, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		connectionSection.setLayout(layout);
		connectionSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label protocolLabel = new Label(connectionSection, SWT.NONE);
		protocolLabel.setText(RPAUIMessages.dialogAuthenticationProtocol);
		protocolLabel.setLayoutData(new GridData());

		Composite protocol = new Composite(connectionSection, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		protocol.setLayout(layout);
		protocol.setLayoutData(new GridData());

		_udpProtocol = new Button(protocol, SWT.RADIO);
		_udpProtocol.setText(RPAUIMessages.locationGroupConnectionProtocolUDP);
		_udpProtocol.setLayoutData(new GridData());

		_tcpProtocol = new Button(protocol, SWT.RADIO);
		_tcpProtocol.setText(RPAUIMessages.locationGroupConnectionProtocolTCP);
		_tcpProtocol.setLayoutData(new GridData());

		Label portLabel = new Label(connectionSection, SWT.NONE);
		portLabel
				.setText(RPAUIMessages.dialogAuthenticationPortPortmapper);
		portLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		Composite port = new Composite(connectionSection, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		port.setLayout(layout);
		port.setLayoutData(new GridData());

		_defaultPort = new Button(port, SWT.RADIO);
		_defaultPort.setText(RPAUIMessages.locationGroupConnectionPortDefault);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Spans both columns so the non-default radio and the port text field share the next row.
		data.horizontalSpan = 2;
		_defaultPort.setLayoutData(data);

		_nonDefaultPort = new Button(port, SWT.RADIO);
		_nonDefaultPort
				.setText(RPAUIMessages.locationGroupConnectionPortNonDefault);
		_nonDefaultPort.setLayoutData(new GridData());

		_portNumber = new Text(port, SWT.BORDER);
		data = new GridData();
		data.widthHint = 100;
		_portNumber.setLayoutData(data);

		// Shared by both port radios; it refreshes the text field's state and value before
		// uiChanged, so validation sees the port that was just filled in.
		Listener portListener = new Listener() {
			public void handleEvent(Event event) {
				updateEnabledStates();
				uiChanged();
			}
		};
		_defaultPort.addListener(SWT.Selection, portListener);
		_nonDefaultPort.addListener(SWT.Selection, portListener);

		Listener changeListener = new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		};
		_portNumber.addListener(SWT.Modify, changeListener);

		return contents;
	}

	public boolean getDefaultPort() {
		return _defaultPort.getSelection();
	}

	// IP protocol numbers: 6 is TCP, 17 is UDP
	public int getProtocol() {
		// Any state other than TCP selected, including neither radio selected, reports UDP.
		if (_tcpProtocol.getSelection())
			return 6;
		return 17;
	}

	/**
	 * Parses the raw text with no range check; returns -1 when it is not an int, such as "" or
	 * "abc", and otherwise returns the value even when it is outside the port range, such as
	 * 70000.
	 */
	public int getPortNumber() {
		try {
			return Integer.parseInt(_portNumber.getText());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public Shell getShell() {
		if (_udpProtocol != null && !_udpProtocol.isDisposed())
			return _udpProtocol.getShell();
		return null;
	}

	/**
	 * A non-default port with blank text is incomplete; otherwise completeness equals validity.
	 * Example: a non-default port of "8080" is complete, while "70000" is not.
	 */
	public boolean isComplete() {
		// Enure the following fields have values:
		// Port number
		if (!_defaultPort.getSelection()
				&& _portNumber.getText().trim().length() == 0)
			return false;

		if (isValid() == null)
			return true;
		return false;
	}

	/**
	 * Only a non-default, non-blank port is checked, against 0 to 65535 inclusive; the default
	 * choice or a blank field returns null, and a blank field is left to isComplete.
	 */
	public String isValid() {
		// Port number must be in range
		if (_nonDefaultPort.getSelection()
				&& _portNumber.getText().trim().length() > 0) {

			try {
				int portNumber = Integer.parseInt(_portNumber.getText());

				if (portNumber >= 0
						&& portNumber <= 65535)
					return null;
				else
					return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
			} catch (NumberFormatException e) {
				return RPAUIMessages.locationGroupConnectionPortNonDefaultError;
			}

		}

		return null;
	}

	/**
	 * SWT neither clears sibling radios nor fires Selection events when setSelection is called in
	 * code, so both buttons are set here and updateEnabledStates is called directly.
	 */
	public void setDefaultPort(boolean value) {
		_defaultPort.setSelection(value);
		_nonDefaultPort.setSelection(!value);
		updateEnabledStates();
	}

	/**
	 * Sets only this button; the TCP button is not cleared automatically.
	 */
	public void setUDPProtocol(boolean value) {
		_udpProtocol.setSelection(value);
	}

	public void setTCPProtocol(boolean value) {
		_tcpProtocol.setSelection(value);
	}

	/**
	 * Writing the text fires its Modify listener and so calls uiChanged.
	 */
	public void setPortNumber(int portNumber) {
		_portNumber.setText(String.valueOf(portNumber));
	}

	/**
	 * When the default is selected, any typed value is replaced by the default, so switching back
	 * to non-default starts from the default number.
	 */
	private void updateEnabledStates() {
		_portNumber.setEnabled(_nonDefaultPort.getSelection());
		if (_defaultPort.getSelection())
			_portNumber.setText(String.valueOf(_defaultPortNum));
	}
}
