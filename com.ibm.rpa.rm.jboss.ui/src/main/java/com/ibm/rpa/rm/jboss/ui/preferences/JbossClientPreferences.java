/*
 * Preference page where the user sets the JBoss client JAR location, either typed in or picked
 * with a file dialog, and kept in the JBoss plug-in's preference store. init binds the page to
 * that store, createContents builds the widgets and loads the saved value, performOk writes the
 * text back and performDefaults clears the field. The static getClientJar reads the same key
 * without the page being open, falling back to a system property when the stored value is empty;
 * the launch delegate calls it before connecting.
 */
package com.ibm.rpa.rm.jboss.ui.preferences;

import com.ibm.rpa.rm.jboss.ui.Activator;
import com.ibm.rpa.rm.jboss.ui.JbossMessages;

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
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class JbossClientPreferences extends PreferencePage implements IWorkbenchPreferencePage  {

    public static final String ID = "com.ibm.rpa.rm.jboss.ui.preferences.JbossClientPreferences";

	/**
	 * Wraps the path text field so the page and the Browse listener read and write the location
	 * through one object.
	 */
	private class JarLocationWrapper  {
        private Text _jarLocationText;
        
        public JarLocationWrapper(Text jarLocationText) {
            _jarLocationText = jarLocationText;
        }
        
        public void setJarLocation(String jarLocation) {
            _jarLocationText.setText(jarLocation);
        }
        
        public boolean isValid() {
        	return true;
        }
        
        public String getString() {
            return _jarLocationText.getText();
        }
    }

    private JarLocationWrapper _jarLocation;    
    /**
     * Key shared by the page, getClientJar and the exporter.
     */
    private static final String PREFERENCE_KEY_JAR_LOCATION = "jboss_jar_location"; //$NON-NLS-1$

    private void initJarLocation() {
        // Needs _jarLocation to exist, so it is only called after the text field is created in
        // createContents.
        _jarLocation.setJarLocation(getPreferenceStore().getString(PREFERENCE_KEY_JAR_LOCATION));
    }
    
    /* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		
		// Two-column grid with no margins: the label spans both columns, and the text field and
		// Browse button share the row below it.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setFont(parent.getFont());

		Label jarLocationLabel = new Label(composite, SWT.WRAP);
		jarLocationLabel.setText(JbossMessages.rmJbossJarLocationLabel); 
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		jarLocationLabel.setLayoutData(data);		
		jarLocationLabel.setFont(composite.getFont());
		
		Text jarLocationText = new Text(composite, SWT.BORDER);
		jarLocationText.setFont(composite.getFont());
		jarLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Each key release clears any error message and marks the page valid; the path itself is
		// not checked.
		jarLocationText.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				checkForError();
			}
		});
		
		_jarLocation = new JarLocationWrapper(jarLocationText);
		// Final copy so the Browse listener can reach the field.
		final JarLocationWrapper wrapper = _jarLocation;
		
		initJarLocation();

		final Shell parent2=parent.getShell();
		Button btnBrowse = new Button(composite, SWT.NONE);
		btnBrowse.setText(JbossMessages.rmJbossBrowse);
		btnBrowse.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				FileDialog dlg = new FileDialog(parent2, SWT.OPEN);
				// Seeds the dialog from the current text: for /opt/jboss/client.jar the dialog
				// opens in /opt/jboss with client.jar as the file name.
				File f = new Path(wrapper.getString()).toFile();
				dlg.setFileName(f.getName());
				dlg.setFilterPath(f.getParent());
				String newFile = dlg.open();
				// A cancelled dialog returns null and leaves the field as it was.
				if (newFile!=null) wrapper.setJarLocation(newFile);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		btnBrowse.setLayoutData (new GridData(GridData.HORIZONTAL_ALIGN_END ));
		
		// Attaches the page's context help id to the composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.rpa.rm.jboss.ui.rm_jboss_preference");

		return composite;
	}
	
	private void checkForError(){
		setErrorMessage(null);
		setValid(true);
	}
	
	@Override
	public void init(IWorkbench aWorkbench) {
		// Binds the page to the JBoss plug-in store, the same store getClientJar reads.
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
	}
	
	@Override
    public boolean performOk()  {
        // Stores the text as typed, including an empty string, which makes getClientJar fall back
        // to the system property.
        getPreferenceStore().setValue(PREFERENCE_KEY_JAR_LOCATION, _jarLocation.getString());
        return true;
    }

	@Override
	protected void performDefaults() {
		// Only the text field is cleared here; the stored value changes when OK is pressed.
		_jarLocation.setJarLocation(""); //$NON-NLS-1$
		super.performDefaults();
	}
	
    /**
     * Returns the stored path, or the com.ibm.rpa.rm.jboss.api system property when the stored
     * value is null or empty; if neither is set the result is null or empty, which the launch
     * delegate reports as a missing client JAR.
     */
    public static String getClientJar() throws CoreException {
    	
    	// Get the plug-in preferences.
		IPreferenceStore prefs = Activator.getDefault().getPreferenceStore();
		
		// Try and retrieve the Client Jar.
        String clientJar = prefs.getString(PREFERENCE_KEY_JAR_LOCATION);
        
        // Try and get from the System Properties.
        if (clientJar == null || clientJar.length() == 0) { 
        	clientJar = System.getProperty("com.ibm.rpa.rm.jboss.api");
        }
		return clientJar;
    }
}
