/*
 * Supplies one J2EE profiling configuration page, which initialize builds lazily and which must
 * exist before getConfigurationPages, getAttributes or storeAttributes are used. Settings travel
 * as string attributes. The page's reset reads them from a launch configuration into fields.
 * createControl pushes those fields into a J2EEPolicyUI widget, held in the shared _ui field.
 * storeAttributes reads the widget back into the working copy. getAttributes reports the fields as
 * reset left them. The outer finishConfiguration, getAttributes and storeAttributes all delegate
 * to the page.
 */
package com.ibm.rpa.internal.ui.launching.profiling;

import com.ibm.rpa.internal.core.util.ConvertUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.J2EEPolicyUI;
import com.ibm.rpa.runtime.IARMConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.tptp.trace.ui.provisional.launcher.DataCollectionEngineAttribute;
import org.eclipse.tptp.trace.ui.provisional.launcher.IConfigurationPage;
import org.eclipse.tptp.trace.ui.provisional.launcher.IStatusListener;

public class J2eeProfilingAnalysisType extends AbstractLauncherConfiguration 
{
	/**
	 * Created once by initialize; later calls keep the same page and its field values.
	 */
	private ExtendedConfigurationPage configurationPage;
	/**
	 * Replaced each time createControl runs; the page's storeAttributes reads from it, so
	 * createControl must run before storing.
	 */
	private J2EEPolicyUI _ui;
	
	/**
	 * Delegates to storeAttributes, which returns true whenever it completes.
	 */
	public boolean finishConfiguration(ILaunchConfigurationWorkingCopy configurationWC) 
	{
		return storeAttributes(configurationWC);
	}

	public IConfigurationPage[] getConfigurationPages() 
	{
		return new IConfigurationPage[]{ configurationPage };
	}

	public void initialize() 
	{
		// This guard keeps a single page instance across repeated initialize calls.
		if( configurationPage == null ) {
			configurationPage = new ExtendedConfigurationPage(){
				private String[] _hosts;
				private String[] _urlPatterns;
				private int _sampleOptions;
				private int _samplePercent;
				private int _samplePerMinute;
				private int _javaFlags;
				
				public void reset(ILaunchConfiguration configuration) 
				{
					try {
						// Every value is stored as a string, and a missing key falls back to a
						// default: for example, with no hosts entry the host patterns become the
						// single pattern "*".
						Map configAttributes = configuration.getAttributes();

						Object option = configAttributes.get("KEY_PROFILING_ATTR_HOSTS"); //$NON-NLS-1$
						_hosts = ( option != null ) 
							? ConvertUtil.stringToArray( (String)option )
							: new String[] { "*" }; //$NON-NLS-1$

						option = configAttributes.get("KEY_PROFILING_ATTR_TRANSACTIONS"); //$NON-NLS-1$
						_urlPatterns = ( option != null ) 
							? ConvertUtil.stringToArray( (String)option )
							: new String[] { "*" }; //$NON-NLS-1$

						option = configAttributes.get("KEY_PROFILING_ATTR_SAMPLE_OPTION"); //$NON-NLS-1$
						// The integers are parsed from strings. A non-numeric or non-string value
						// throws, and the catch swallows it, leaving that field and all later ones
						// unchanged (zero or null if reset never ran).
						_sampleOptions = ( option != null ) ? Integer.parseInt( (String)option ) : 0;

						option = configAttributes.get("KEY_PROFILING_ATTR_SAMPLE_PERCENT"); //$NON-NLS-1$
						_samplePercent = ( option != null ) ? Integer.parseInt( (String)option ) : SAMPLE_PERCENT;

						option = configAttributes.get("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE"); //$NON-NLS-1$
						_samplePerMinute = ( option != null ) ? Integer.parseInt( (String)option ) : SAMPLE_PER_MINUTE;

						option = configAttributes.get("KEY_PROFILING_ATTR_FLAGS"); //$NON-NLS-1$
						_javaFlags = ( option != null ) ? Integer.parseInt( (String)option ) : IARMConstants.DEFAULT_PROFILING_ATTR_FLAGS;

					} catch( Exception e ) {
						// don't care
					}
				}

				public void createControl(Composite parent) 
				{

					Composite contents = new Composite(parent, SWT.NONE);
			
					GridLayout layout = new GridLayout(1, false);
					layout.verticalSpacing = 10;
					contents.setLayout(layout);
					// Lets the page fill the dialog area both horizontally and vertically.
					contents.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL|GridData.HORIZONTAL_ALIGN_FILL|GridData.GRAB_VERTICAL|GridData.VERTICAL_ALIGN_FILL));
			
					// Skips the first resize event, then re-lays out the contents on every later
					// one, with true so that cached sizes are recomputed.
					contents.addControlListener(new ControlAdapter() {
						private boolean firstResize = true;
						public void controlResized(ControlEvent e) {
							if (!firstResize) contents.layout(true);
							firstResize = false;
						}
					});				

					// A fresh widget replaces the shared _ui on each call, so storeAttributes
					// reads whichever control was built last.
					_ui = new J2EEPolicyUI();
					_ui.createControl(contents);
					// The values loaded by reset seed the widget. If any setter throws, all six
					// values are replaced by the same defaults reset uses for missing keys.
					try {
						_ui.setJavaFlags(_javaFlags);
						_ui.setHostPatterns(_hosts);
						_ui.setURLPatterns(_urlPatterns);
						_ui.setSampleOption(_sampleOptions);
						_ui.setSamplePercent(_samplePercent);
						_ui.setSamplesPerMinute(_samplePerMinute);
					} catch( Exception e ) {
						_ui.setJavaFlags(IARMConstants.DEFAULT_PROFILING_ATTR_FLAGS);
						_ui.setHostPatterns(new String[] { "*" } ); //$NON-NLS-1$
						_ui.setURLPatterns(new String[] { "*" }); //$NON-NLS-1$
						_ui.setSampleOption(0);
						_ui.setSamplePercent(SAMPLE_PERCENT);
						_ui.setSamplesPerMinute(SAMPLE_PER_MINUTE);
					}					
				}

				public String getPageName() 
				{
					// The page's name is the runtime class name of this anonymous page.
					return this.getClass().getName();
				}
									

				public String getTitle() 
				{
					return RPAUIMessages.launchingProfilingTypeJ2eeTitle;
				}

				public ImageDescriptor getWizardBanner() {
					return RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_PROFILE_J2EE_CONFIG"); //$NON-NLS-1$
				}

				public String getDescription() 
				{
					return RPAUIMessages.launchingProfilingTypeJ2eeDescription;
				}

				/* (non-Javadoc)
				 * @see org.eclipse.tptp.trace.ui.provisional.launcher.IConfigurationPage#addErrorListener(org.eclipse.tptp.trace.ui.provisional.launcher.IStatusListener)
				 */
				public void addErrorListener(IStatusListener statusListener) 
				{
					//Do nothing
				}				
				
				// Values come from the fields set by reset, not from the widget. The application
				// and application-properties entries are fixed at "*" and ",".
				public DataCollectionEngineAttribute[] getAttributes()
				{
				    List attributes = new ArrayList();
				    attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_HOSTS", ConvertUtil.arrayToString(_hosts))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_TRANSACTIONS", ConvertUtil.arrayToString(_urlPatterns))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_SAMPLE_OPTION", String.valueOf(_sampleOptions))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_SAMPLE_PERCENT", String.valueOf(_samplePercent))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE", String.valueOf(_samplePerMinute))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_FLAGS", String.valueOf(_javaFlags))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_APPLICATION", "*")); //$NON-NLS-1$ //$NON-NLS-2$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_APPLICATION_PROPERTIES", ",")); //$NON-NLS-1$ //$NON-NLS-2$
				    
				    // Copies the raw list of eight entries into a typed array of matching size.
				    DataCollectionEngineAttribute[] profilingAtts = new DataCollectionEngineAttribute[attributes.size()];
				    attributes.toArray(profilingAtts);
				    return profilingAtts;
				}
				
			    // Reads every value from the widget made in createControl. The last two keys get
			    // the same constants that getAttributes reports.
			    public boolean storeAttributes(ILaunchConfigurationWorkingCopy configurationWC)
			    {
					configurationWC.setAttribute("KEY_PROFILING_ATTR_HOSTS", ConvertUtil.arrayToString(_ui.getHostPatterns())); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_TRANSACTIONS", ConvertUtil.arrayToString(_ui.getURLPatterns())); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_SAMPLE_OPTION", String.valueOf(_ui.getSampleOption())); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_SAMPLE_PERCENT", String.valueOf(_ui.getSamplePercent())); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE", String.valueOf(_ui.getSamplesPerMinute())); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_FLAGS", String.valueOf(_ui.getJavaFlags())); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_APPLICATION", "*"); //$NON-NLS-1$ //$NON-NLS-2$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_APPLICATION_PROPERTIES", ","); //$NON-NLS-1$ //$NON-NLS-2$
					
					// No value is validated, so storing always reports success.
					return true;
			    }
			};
		}
		
	}
	
	/**
	 * Delegates to the page, which is null until initialize has run.
	 */
	public DataCollectionEngineAttribute[] getAttributes()
	{
		return configurationPage.getAttributes();
	}
	
    /**
     * Delegates to the page, which also needs its control created so that _ui is set.
     */
    public boolean storeAttributes(ILaunchConfigurationWorkingCopy configurationWC)
    {
		return configurationPage.storeAttributes(configurationWC);
    }
}
