/*
 * Provides a workbench preference page where the user types or browses for the Oracledb API jar
 * location, plus a static lookup of that location. init must run before createContents so that
 * getPreferenceStore returns the plugin store, which initJarLocation reads to fill the text field.
 * The field sits in JarLocationWrapper, and the Browse button and the save and reset handlers all
 * go through that wrapper. performOk writes the text under the key oracledb_jar_location and
 * performDefaults clears the field. getClientJarPath reads the same key and falls back to a system
 * property when it is empty.
 */
package com.ibm.rpa.rm.oracledb.ui.preferences;

import com.ibm.rpa.rm.oracledb.ui.Activator;
import com.ibm.rpa.rm.oracledb.ui.OracledbMessages;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class OracledbClientPreferences extends PreferencePage implements IWorkbenchPreferencePage {
	public static final String ID = "com.ibm.rpa.rm.oracledb.ui.preferences.OracledbClientPreferences";
	
	/* Wrapper for the text field holding the jar location.
	 * Whatever the user typed in the text box is stored in the preference as is. */
	private class JarLocationWrapper {
		/**
		 * The text widget belongs to the page's composite; every read and write of the location
		 * goes through this field.
		 */
		private Text _jarLocationText;
		
		public JarLocationWrapper(Text jarLocationText) {
			_jarLocationText = jarLocationText;
		}
		
		public void setJarLocation(String jarLocation) {
			_jarLocationText.setText(jarLocation);
		}
		
		//always valid: the input is not checked
		public boolean isValid() {
			return true;
		}
		
		public String getString() {
			return _jarLocationText.getText();
		}
	}
	
	/**
	 * Stays null until createContents runs, and performOk and performDefaults dereference it, so
	 * they depend on the page contents having been created.
	 */
	private JarLocationWrapper _jarLocation = null;
	
	private void initJarLocation() {
		// JFace getString returns the store's default, an empty string unless another default is
		// set, when nothing has been saved.
		_jarLocation.setJarLocation(getPreferenceStore().getString("oracledb_jar_location"));
	}
	
	@Override
	protected Control createContents(final Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		// The label spans both columns, while the text field and the Browse button share the
		// second row.
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setFont(parent.getFont());
		
		Label jarLocationLabel = new Label(composite, SWT.WRAP);
		jarLocationLabel.setText(OracledbMessages.rmOracledbJarLocationLabel);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		jarLocationLabel.setLayoutData(data);
		jarLocationLabel.setFont(composite.getFont());
		
		final Text jarLocationText = new Text(composite, SWT.BORDER);
		jarLocationText.setFont(composite.getFont());
		jarLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Runs the check on every key release; the check always clears the error and marks the
		// page valid, so typed text never blocks OK.
		jarLocationText.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				checkForError();
			}
		});
		_jarLocation = new JarLocationWrapper(jarLocationText);
		// A final copy so the anonymous selection listener below can capture it.
		final JarLocationWrapper wrapper = _jarLocation;
		// Must follow the wrapper assignment, because initJarLocation reads _jarLocation.
		initJarLocation();
		
		Button btnBrowse = new Button(composite, SWT.NONE);
		btnBrowse.setText(OracledbMessages.rmOracledbBrowse);
		btnBrowse.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			
			public void widgetSelected(SelectionEvent e) {
				FileDialog dlg = new FileDialog(parent.getShell(), SWT.OPEN);
				// Seeds the dialog from the current text: /opt/lib/api.jar gives the file name
				// api.jar and the filter path /opt/lib.
				IPath path = new Path(wrapper.getString());
				File file = path.toFile();
				dlg.setFileName(file.getName());
				dlg.setFilterPath(file.getParent());
				String newFile = dlg.open();
				// FileDialog.open returns null on cancel, which leaves the text unchanged.
				if (newFile != null)
					wrapper.setJarLocation(newFile);
			}
		});
		btnBrowse.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		
		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(composite, "com.ibm.rpa.rm.oracledb.ui.rm_oracledb_preference");

		return composite;
	}

	private void checkForError() {
		/*Nothing to validate: the jar location is accepted as entered*/
		setErrorMessage(null);
		setValid(true);
	}

	@Override
	public void init(IWorkbench aWorkbench) {
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
	}
	
	@Override
	public boolean performOk() {
		// Stores the text exactly as typed, including an empty string.
		getPreferenceStore().setValue("oracledb_jar_location",
				_jarLocation.getString());
		return true;
	}
	
	@Override
	protected void performDefaults() {
		// Only clears the field; the store keeps its old value until performOk saves the empty
		// text.
		_jarLocation.setJarLocation("");
		
		super.performDefaults();
	}

	/**
	 * Returns the Oracledb API jar location.
	 * @return the Oracledb API jar location. It first checks the preference for a manually set location of the jar. If that is null
	 * (or empty), it reads the "com.ibm.rpa.rm.oracledb.api" system property
	 */
	public static String getClientJarPath() throws CoreException {
		IPreferenceStore prefs = Activator.getDefault().getPreferenceStore();
		String clientJar = prefs.getString("oracledb_jar_location");
		// An empty stored value, for example after Restore Defaults and OK, falls back to the
		// system property, and the result is still null if that property is unset.
		if (clientJar == null || clientJar.length() == 0)
			clientJar = System.getProperty("com.ibm.rpa.rm.oracledb.api");
		return clientJar;
	}
}
