/*
 * Stand-in, not the real product: the test workbench's test generation password dialog: asks
 * the domain, user and password of an authenticated server.
 */
package com.ibm.rational.test.lt.testgen.ui.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PasswordPrompt extends Dialog {

	private final String title;
	private String domain;
	private String user;
	private String password = ""; //$NON-NLS-1$
	private final boolean kerberos;
	private Text domainText, userText, passwordText;

	public PasswordPrompt(Shell shell, String title, String domain, String user, boolean kerberos, boolean ntlm) {
		super(shell);
		this.title = title;
		this.domain = domain;
		this.user = user;
		this.kerberos = kerberos;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite c = (Composite) super.createDialogArea(parent);
		c.setLayout(new GridLayout(2, false));
		domainText = field(c, kerberos ? "Realm:" : "Domain:", domain, SWT.NONE); //$NON-NLS-1$ //$NON-NLS-2$
		userText = field(c, "User:", user, SWT.NONE); //$NON-NLS-1$
		passwordText = field(c, "Password:", "", SWT.PASSWORD); //$NON-NLS-1$ //$NON-NLS-2$
		return c;
	}

	private static Text field(Composite c, String label, String value, int style) {
		new Label(c, SWT.NONE).setText(label);
		Text t = new Text(c, SWT.BORDER | style);
		t.setText(value == null ? "" : value); //$NON-NLS-1$
		t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return t;
	}

	@Override
	protected void okPressed() {
		domain = domainText.getText();
		user = userText.getText();
		password = passwordText.getText();
		super.okPressed();
	}

	public String getDomainNameInput() {
		return domain;
	}

	public String getUserNameInput() {
		return user;
	}

	public String getPasswordInput() {
		return password;
	}
}
