/*
 * Provides the ARM profiling type's single configuration page, which edits host patterns,
 * transaction patterns and sampling settings. initialize creates the page once. reset then loads
 * values from a launch configuration into the page's fields, and createControl builds an
 * ARMPolicyUI from those fields and keeps it in the outer _ui field. storeAttributes writes the
 * UI's current values back to a working copy. getAttributes and storeAttributes on this class only
 * forward to the page, so initialize must run first, and storeAttributes also needs createControl
 * to have run.
 */
package com.ibm.rpa.internal.ui.launching.profiling;

import com.ibm.rpa.internal.core.util.ConvertUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.ARMPolicyUI;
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

public class ArmProfilingAnalysisType extends AbstractLauncherConfiguration
{
	private ExtendedConfigurationPage configurationPage;
	/**
	 * Set by the page's createControl and read by its storeAttributes; it is null until the
	 * control is created.
	 */
	private ARMPolicyUI _ui;
	
	public boolean finishConfiguration(ILaunchConfigurationWorkingCopy configurationWC) {
		return storeAttributes(configurationWC);
	}

	public IConfigurationPage[] getConfigurationPages() {
		return new IConfigurationPage[] {configurationPage};
	}

	public void initialize()
	{
		// Later calls keep the existing page along with its loaded values.
		if(configurationPage == null)
		{
			configurationPage = new ExtendedConfigurationPage() {
				// Page state filled by reset; before reset runs, the arrays are null and the ints
				// are zero.
				private String[] _urlPatterns;
				private String[] _hosts;
				private int    _sampleOptions;
				private int    _samplePercent;
				private int    _samplePerMinute;
				
				public void reset(ILaunchConfiguration launchConfiguration) {
					try {
						Map configAttributes = (Map) launchConfiguration
								.getAttributes();

						Object option = configAttributes
								.get("KEY_PROFILING_ATTR_HOSTS"); //$NON-NLS-1$
						// The stored string is turned into an array by ConvertUtil.stringToArray,
						// and a missing key falls back to a one-element wildcard array.
						_hosts = (option != null) ? ConvertUtil.stringToArray((String)option) : new String[] { TEXT_WILDCARD };
						
						option = configAttributes
								.get("KEY_PROFILING_ATTR_TRANSACTIONS"); //$NON-NLS-1$
						_urlPatterns = (option != null) ? ConvertUtil.stringToArray((String)option) : new String[] { TEXT_WILDCARD };
						
						option = configAttributes
								.get("KEY_PROFILING_ATTR_SAMPLE_OPTION"); //$NON-NLS-1$
						// Missing keys give 0 for the sample option, SAMPLE_PERCENT (20) and
						// SAMPLE_PER_MINUTE (5); a stored value that is not a String or not an
						// integer throws.
						_sampleOptions = (option != null) ? Integer.parseInt((String)option) : 0;
						
						option = configAttributes
								.get("KEY_PROFILING_ATTR_SAMPLE_PERCENT"); //$NON-NLS-1$
						_samplePercent = (option != null) ? Integer.parseInt((String)option) : SAMPLE_PERCENT;
						
						option = configAttributes
								.get("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE"); //$NON-NLS-1$
						_samplePerMinute = (option != null) ? Integer.parseInt((String)option) : SAMPLE_PER_MINUTE;
					}
					catch (Exception e) {
						// Any failure stops loading at that point: fields already read keep their
						// new values and later ones keep their old values. For example, a bad
						// sample percent leaves both it and samples-per-minute as they were
						// before.
						return;
					}
				}
				
				public void createControl(Composite parent) {
					final Composite contents = new Composite(parent, SWT.NONE);
					GridLayout layout = new GridLayout(1, false);
					layout.verticalSpacing = 10;
					contents.setLayout(layout);
					contents.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
							| GridData.FILL_BOTH));

					// Lays the contents out again on every resize except the first.
					contents.addControlListener(new ControlAdapter() {
						private boolean firstResize = true;
						
						public void controlResized(ControlEvent e) {
							if (!firstResize) {
								contents.layout(true);
							}
							firstResize = false;
						}
					});
					
					_ui = new ARMPolicyUI();
					_ui.createControl(contents);
					
					// Fills the UI from the fields loaded by reset; if any setter throws, all five
					// values are set to the defaults instead.
					try {
						_ui.setApplicationPatterns(_hosts);
						_ui.setTransactionPatterns(_urlPatterns);
						_ui.setSampleOption(_sampleOptions);
						_ui.setSamplePercent(_samplePercent);
						_ui.setSamplesPerMinute(_samplePerMinute);
					} catch (Exception e) {
						_ui.setApplicationPatterns(new String[]{TEXT_WILDCARD});
						_ui.setTransactionPatterns(new String[]{TEXT_WILDCARD});
						_ui.setSampleOption(0);
						_ui.setSamplePercent(SAMPLE_PERCENT);
						_ui.setSamplesPerMinute(SAMPLE_PER_MINUTE);
					}
				}
				
				public String getPageName() {
					// Returns the runtime name of this anonymous class.
					return this.getClass().getName();
				}
				
				public String getTitle() {
					return RPAUIMessages.launchingProfilingTypeArmTitle;
				}
				
				public ImageDescriptor getWizardBanner() {
					return RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_PROFILE_ARM_CONFIG"); //$NON-NLS-1$
				}
				
				public String getDescription() {
					return RPAUIMessages.launchingProfilingTypeArmDescription;
				}
				
				public void addErrorListener(IStatusListener statusListener) {
					// not needed in this implementation
				}

				// Built from the fields loaded by reset, not from the UI; edits made in the UI do
				// not reach these fields, and only reset changes them.
				public DataCollectionEngineAttribute[] getAttributes() {
					List attributes = new ArrayList();
					
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_FLAGS", String.valueOf(IARMConstants.DEFAULT_PROFILING_ATTR_FLAGS))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_HOSTS", ConvertUtil.arrayToString(_hosts))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_TRANSACTIONS", ConvertUtil.arrayToString(_urlPatterns))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_SAMPLE_OPTION", String.valueOf(_sampleOptions))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_SAMPLE_PERCENT", String.valueOf(_samplePercent))); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE", String.valueOf(_samplePerMinute))); //$NON-NLS-1$
					// Application and application properties are fixed values and are not read
					// from the configuration.
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_APPLICATION", TEXT_WILDCARD)); //$NON-NLS-1$
					attributes.add(new DataCollectionEngineAttribute("KEY_PROFILING_ATTR_APPLICATION_PROPERTIES", ",")); //$NON-NLS-1$ //$NON-NLS-2$

					DataCollectionEngineAttribute[] profilingAtts = new DataCollectionEngineAttribute[attributes.size()];
					attributes.toArray(profilingAtts);

					return profilingAtts;
				}
				
				// Reads the live UI through _ui, so createControl must have run. It writes six of
				// the eight attributes that getAttributes reports and always returns true.
				public boolean storeAttributes(ILaunchConfigurationWorkingCopy configurationWC) {
					configurationWC.setAttribute("KEY_PROFILING_ATTR_FLAGS", String.valueOf(IARMConstants.DEFAULT_PROFILING_ATTR_FLAGS)); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_HOSTS", ConvertUtil.arrayToString(_ui.getApplicationPatterns())); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_TRANSACTIONS", ConvertUtil.arrayToString(_ui.getTransactionPatterns())); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_SAMPLE_OPTION", String.valueOf(_ui.getSampleOption())); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_SAMPLE_PERCENT", String.valueOf(_ui.getSamplePercent())); //$NON-NLS-1$
					configurationWC.setAttribute("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE", String.valueOf(_ui.getSamplesPerMinute())); //$NON-NLS-1$
					
					return true;
				}
			};
		}
	}
	
	public DataCollectionEngineAttribute[] getAttributes() {
		return configurationPage.getAttributes();
	}

	/**
	 * This is also what finishConfiguration calls, and it needs initialize to have created the
	 * page.
	 */
	public boolean storeAttributes(ILaunchConfigurationWorkingCopy configurationWC) {
	  return configurationPage.storeAttributes(configurationWC);
	}
}
