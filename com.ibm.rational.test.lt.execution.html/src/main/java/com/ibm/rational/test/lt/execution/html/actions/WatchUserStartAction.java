/*
 * Lets the user pick a virtual user of the running schedule through a modal dialog with three
 * read-only combos. Choosing a user group fills the locations, and choosing a location fills the
 * active user numbers, all taken from ScheduleUserWatchController. On OK with both a group and a
 * user chosen, run hands the resulting UserIdentifier to the controller to start watching. The
 * open dialog is kept in a field only while run waits, so disableWatchUserDialog can close it from
 * outside. The action is created disabled.
 */
package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.core.execution.UserList;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.ScheduleUserWatchController;
import com.ibm.rational.test.lt.execution.html.events.UserIdentifier;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * This action lets the user pick a virtual user of the running schedule (user group, location,
 * user) and watch its pages in the view.
 */
public class WatchUserStartAction extends Action {

	/**
	 * Non-null only while run is blocked in open; disableWatchUserDialog reads it to close the
	 * dialog early.
	 */
	private SelectUserDialog dialog = null;

	public WatchUserStartAction() {
		setToolTipText(HtmlViewerPlugin.getResourceString("WATCH_USER_START_ACTION")); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/watch_user_start_enabled.gif")));//$NON-NLS-1$
		setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/watch_user_start_disabled.gif")));//$NON-NLS-1$
		setEnabled(false);
	}

	public void run() {
		dialog = new SelectUserDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		// open blocks until the dialog closes by OK, by cancel or through disableWatchUserDialog.
		// The chosen user is read before the field is cleared.
		int code = dialog.open();
		UserIdentifier user = dialog.user;
		dialog = null;
		// Only okPressed sets user, so a dialog closed any other way leaves it null and nothing
		// starts.
		if (code == Dialog.OK && user != null) {
			ScheduleUserWatchController.INSTANCE.startWatching(user);
		}
	}

	/**
	 * Closes the dialog choosing a user, if open: the schedule is shutting down or has stopped.
	 */
	public void disableWatchUserDialog() {
		// The shell is checked so that close is only called on a live dialog. The field is cleared
		// either way, so a repeated call does nothing.
		if (dialog != null && dialog.getShell() != null && !dialog.getShell().isDisposed()) {
			dialog.close();
		}
		dialog = null;
	}

	private static class SelectUserDialog extends Dialog {
		private Combo groups;
		private Combo locations;
		private Combo users;
		/**
		 * Stays null unless okPressed finds both a group and a user chosen.
		 */
		UserIdentifier user = null;

		SelectUserDialog(Shell parent) {
			super(parent);
		}

		protected void configureShell(Shell shell) {
			super.configureShell(shell);
			shell.setText(HtmlViewerPlugin.getResourceString("SELECT_USER_DIALOG_SHELL_TITLE")); //$NON-NLS-1$
		}

		protected Control createDialogArea(Composite parent) {
			Composite area = (Composite) super.createDialogArea(parent);
			// Two columns: each combo call adds a label and then its combo, giving one row per
			// choice.
			area.setLayout(new GridLayout(2, false));
			groups = combo(area, "SELECT_USER_DIALOG_GROUP"); //$NON-NLS-1$
			locations = combo(area, "SELECT_USER_DIALOG_LOCATION"); //$NON-NLS-1$
			users = combo(area, "SELECT_USER_DIALOG_USER"); //$NON-NLS-1$
			for (String g : ScheduleUserWatchController.INSTANCE.getUserGroups()) {
				groups.add(g);
			}
			groups.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Every group change rebuilds the locations, with an all-locations entry at
					// index 0 followed by that group's locations, and then refills the users.
					locations.removeAll();
					locations.add(HtmlViewerPlugin.getResourceString("SELECT_USER_DIALOG_ALL_LOCATIONS")); //$NON-NLS-1$
					for (String l : ScheduleUserWatchController.INSTANCE.getLocations(groups.getText())) {
						locations.add(l);
					}
					locations.select(0);
					fillUsers();
				}
			});
			locations.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					fillUsers();
				}
			});
			return area;
		}

		private Combo combo(Composite parent, String labelKey) {
			new Label(parent, SWT.NONE).setText(HtmlViewerPlugin.getResourceString(labelKey));
			Combo combo = new Combo(parent, SWT.READ_ONLY);
			GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gd.widthHint = 250;
			combo.setLayoutData(gd);
			return combo;
		}

		private void fillUsers() {
			users.removeAll();
			// Index 0 (all locations) or no selection (-1) asks for the group's active users
			// across every location; any higher index narrows the list to the chosen location.
			UserList list = locations.getSelectionIndex() <= 0
					? ScheduleUserWatchController.INSTANCE.getActiveUsers(groups.getText())
					: ScheduleUserWatchController.INSTANCE.getActiveUsers(groups.getText(), locations.getText());
			// A null list is treated as empty, leaving the user combo blank.
			for (Integer id : list == null ? new ArrayList<Integer>() : list) {
				users.add(id.toString());
			}
			if (users.getItemCount() > 0) {
				users.select(0);
			}
		}

		protected void okPressed() {
			if (groups.getText().length() > 0 && users.getText().length() > 0) {
				// Items are written with Integer.toString, so parseInt restores them; for example,
				// the item "12" gives user 12 in the chosen group.
				user = new UserIdentifier(groups.getText(), Integer.parseInt(users.getText()));
			}
			super.okPressed();
		}
	}
}
