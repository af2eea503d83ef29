/*
 * Provides a preference page with a single text field for the client jar location, plus a Browse
 * button that fills it from a directory chooser. init binds the page to the plugin's preference
 * store. createContents builds the widgets and loads the saved value. performOk writes the field
 * back, and performDefaults only clears the field. The static getClientJarPath reads the same key
 * without the page, and the launch delegate uses it to find the client jar.
 */
package com.ibm.rpa.rm.netweaver.ui.preferences;

import com.ibm.rpa.rm.netweaver.ui.Activator;
import com.ibm.rpa.rm.netweaver.ui.SapnetweaverMessages;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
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
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class SapnetweaverClientPreferences extends PreferencePage 
implements IWorkbenchPreferencePage
{
	 public final static String ID = "com.ibm.rpa.rm.netweaver.ui.preferences.SapnetweaverClientPreferences"; //$NON-NLS-1$	
	 /**
	  * Holds the text widget so the page and the Browse listener read and write the location
	  * through one object.
	  */
	 private class JarLocationWrapper
	 {
		private Text _jarLocationText;
		 public JarLocationWrapper(Text jarLocationText)
		 {
			_jarLocationText = jarLocationText;
		 }
		 
		 public void setJarLocation(String jarLocation)
		 {
			_jarLocationText.setText(jarLocation);
		 }
		 
		 public boolean isValid()
		 {
			return true;
		 }
		 
		 public String getString()
		 {
			return _jarLocationText.getText();
		 }
	 }  
	 /**
	  * Set only in createContents, which must run before performOk or performDefaults use it.
	  */
	 private JarLocationWrapper _jarLocation;
		
	private void initJarLocation()
	{
		// When no value has been saved, the preference store returns an empty string and the field
		// starts blank.
		_jarLocation.setJarLocation(getPreferenceStore().getString("sapnetweaver_jar_location")); //$NON-NLS-1$
	}

	 /**
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(final Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

        // create the layout for this preference page
        GridLayout gl = new GridLayout();
        gl.marginHeight = 0;
        gl.marginWidth = 0;
        // Two columns: the label spans both, and the text field shares the next row with the
        // Browse button.
        gl.numColumns = 2;
        composite.setLayout(gl);
        
		composite.setFont(parent.getFont());
		final Label jarLocationLabel = new Label(composite, SWT.WRAP);
		jarLocationLabel.setText(SapnetweaverMessages.rmSapnetweaverJarLocationLabel);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = 480;
		jarLocationLabel.setLayoutData(data);
		jarLocationLabel.setFont(composite.getFont());

		final Text jarLocationText = new Text(composite, SWT.BORDER);
		jarLocationText.setFont(composite.getFont());
		jarLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Clears any error and marks the page valid after every key release.
		jarLocationText.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e) {
				checkForError();
			} 
		});
		
		_jarLocation = new JarLocationWrapper(jarLocationText);

		// Captured by the Browse listener below.
		JarLocationWrapper wrapper = _jarLocation;
		initJarLocation();
		
		Button btnBrowse = new Button(composite, SWT.NONE);	
		btnBrowse.setText(SapnetweaverMessages.rmSapnetweaverBrowse);
		btnBrowse.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				// The chooser picks a directory and opens at the parent of the current text; for
				// example, "/opt/sap/lib" starts it at "/opt/sap".
				DirectoryDialog dlg = new DirectoryDialog(parent.getShell(), SWT.OPEN);
				File file = new Path(wrapper.getString()).toFile();
				dlg.setFilterPath(file.getParent());
				String newFile = dlg.open();
				// open returns null when the user cancels, and the field is then left as it was.
				if (newFile != null)
					wrapper.setJarLocation(newFile);
			}
		});
		
		btnBrowse.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(composite, "com.ibm.rpa.rm.netweaver.ui.rm_sapnetweaver_preference");

		return composite;	
	}

	/**
	 * Always leaves the page valid with no error shown, whatever was typed.
	 */
	private void checkForError()
	{
		setErrorMessage(null);
		setValid(true);
	}
    /*
     * @see IWorkbenchPreferencePage#init(IWorkbench)
     */
    public void init(IWorkbench aWorkbench) 
    {
    	// Must run before createContents, because loading the saved value reads this store.
    	setPreferenceStore(Activator.getDefault().getPreferenceStore());        
    }
    
	/**
	 * Persist any changes to the preference store.
	 */
	public boolean performOk() {
	 	// Saves the text exactly as entered, under the key that getClientJarPath and the exporter
	 	// read.
	 	getPreferenceStore().setValue("sapnetweaver_jar_location", _jarLocation.getString()); //$NON-NLS-1$
		return true;
	} 
	protected void performDefaults()
    {
    	// Clears only the field; the stored value changes when the page is confirmed.
    	_jarLocation.setJarLocation(""); //$NON-NLS-1$
    	super.performDefaults();
    }
	/**
	 * Prefers the saved preference; when it is empty, the system property is used, and the result
	 * is null if that property is also unset.
	 */
	public static String getClientJarPath() throws CoreException {
		IPreferenceStore prefs = Activator.getDefault()
				.getPreferenceStore();

		String clientJar = prefs.getString("sapnetweaver_jar_location"); //$NON-NLS-1$
		if (clientJar == null || clientJar.length() == 0)
			clientJar = System.getProperty("com.ibm.rpa.rm.netweaver.api"); //$NON-NLS-1$
		return clientJar;
	}  
}
