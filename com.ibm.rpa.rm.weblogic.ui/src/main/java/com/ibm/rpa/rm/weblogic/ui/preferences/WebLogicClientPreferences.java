/*
 * Preference page that stores the folder holding the WebLogic client library under the key
 * "weblogic_jar_location". init attaches the plug-in's preference store, createContents builds the
 * text field and Browse button and loads the stored value, and key presses validate the text as a
 * directory. performOk saves it. The static getClientJarPath is what launches use: it reads the
 * same key and falls back to a system property when the key is empty.
 */
package com.ibm.rpa.rm.weblogic.ui.preferences;

import com.ibm.rpa.rm.weblogic.ui.Activator;
import com.ibm.rpa.rm.weblogic.ui.WeblogicMessages;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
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

/**
* WebLogic client preferences.
*/
public class WebLogicClientPreferences extends PreferencePage implements
IWorkbenchPreferencePage
{
	public static final String	ID="com.ibm.rpa.rm.weblogic.ui.preferences.WebLogicClientPreferences";

	/**
	 * Wraps the text field so that loading, reading, validation and the Browse listener all go
	 * through one object.
	 */
	private class JarLocationWrapper
	{
		private Text _jarLocationText;
		public JarLocationWrapper(Text jarLocationText)
		{
			_jarLocationText=jarLocationText;
		}
		public void setJarLocation(String jarLocation)
		{
			_jarLocationText.setText(jarLocation);
		}
		/**
		 * Only a path naming an existing directory passes; a regular file, including a jar file,
		 * fails.
		 */
		public boolean isValid()
		{
			File file=new File(_jarLocationText.getText());
			if (file.isDirectory())
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		public String getString()
		{
			return _jarLocationText.getText();
		}
	}
	private JarLocationWrapper _jarLocation;

	private void initJarLocation()
	{
		// Requires init to have set the preference store, so it must run after init and before the
		// page is shown.
		_jarLocation.setJarLocation(getPreferenceStore().getString("weblogic_jar_location"));
	}

    protected Control createContents(Composite parent)
    {
        Composite composite=new Composite(parent,SWT.NONE);

        //Set up the layout of the page.
        GridLayout layout=new GridLayout();
        layout.marginHeight=0;
        layout.marginWidth=0;
        layout.numColumns=2;
        composite.setLayout(layout);
        composite.setFont(parent.getFont());

    	//Add Jar location label.
    	Label jarLocationLabel=new Label(composite,SWT.WRAP);
        jarLocationLabel.setText(WeblogicMessages.rmWeblogicJarLocationLabel);
        GridData data=new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan=2;
        jarLocationLabel.setLayoutData(data);
        jarLocationLabel.setFont(composite.getFont());

		//Add Jar location text box.
		Text jarLocationText=new Text(composite,SWT.BORDER);
		jarLocationText.setFont(composite.getFont());
		jarLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		jarLocationText.getAccessible().addAccessibleListener(new AccessibleAdapter(){
			public void getName(AccessibleEvent e) {
				e.result=WeblogicMessages.rmWeblogicJarLocationLabel;
			}});
		// Validation runs after each key release; the page's valid flag and error message follow
		// the result.
		jarLocationText.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e) {checkForError();}});
		_jarLocation=new JarLocationWrapper(jarLocationText);
		// Local reference used by the anonymous Browse listener.
		JarLocationWrapper wrapper=_jarLocation;
		initJarLocation();

        //Add Browse button.
        Button btnBrowse=new Button(composite,SWT.NONE);
		btnBrowse.setText(WeblogicMessages.rmWeblogicBrowse);
		btnBrowse.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e){}
			public void widgetSelected(SelectionEvent e)
			{
				DirectoryDialog dlg=new DirectoryDialog(parent.getShell(),SWT.OPEN);
				// The dialog opens at the parent of the current text; for "/opt/wl/lib" it starts
				// in "/opt/wl".
				File file=new Path(wrapper.getString()).toFile();
				dlg.setFilterPath(file.getParent());
				String newFile=dlg.open();
				// A cancelled dialog returns null, which leaves the field unchanged.
				if (newFile!=null) wrapper.setJarLocation(newFile);
			}});
		btnBrowse.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
        	"com.ibm.rpa.rm.weblogic.ui.rm_weblogic_preference");

        return composite;
    }

	private void checkForError()
	{
		if (!_jarLocation.isValid())
		{
			setErrorMessage(WeblogicMessages.rmWeblogicInvalidDirectory);
			setValid(false);
		}
		else
		{
			setErrorMessage(null);
			setValid(true);			
		}
	}

	public void init(IWorkbench aWorkbench)
	{
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
	}

	public boolean performOk()
	{
		getPreferenceStore().setValue("weblogic_jar_location",_jarLocation.getString());
		return true;
	}

    protected void performDefaults()
    {
		// Only the field is cleared; the stored value changes when performOk runs.
		_jarLocation.setJarLocation("");
        super.performDefaults();
    }

	/**
	 * Returns the stored folder, or the system property "com.ibm.rpa.rm.weblogic.api" when nothing
	 * is stored. The result can be null when neither is set, which the launch delegate rejects.
	 */
	public static String getClientJarPath() throws CoreException
	{
		IPreferenceStore prefs = Activator.getDefault().getPreferenceStore();
		String clientJar = prefs.getString("weblogic_jar_location");
		if (clientJar == null || clientJar.length() == 0) {
			clientJar = System
					.getProperty("com.ibm.rpa.rm.weblogic.api");
		}
		return clientJar;
	}
}
