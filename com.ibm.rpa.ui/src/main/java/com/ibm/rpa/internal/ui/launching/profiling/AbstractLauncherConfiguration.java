/*
 * Base for profiling-type configurations that supply wizard pages and data collection attributes.
 * It also holds shared defaults: a wildcard pattern, plus the sample percent and
 * samples-per-minute values used when a launch configuration lacks them.
 */
package com.ibm.rpa.internal.ui.launching.profiling;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.tptp.trace.ui.provisional.launcher.DataCollectionEngineAttribute;
import org.eclipse.tptp.trace.ui.provisional.launcher.IConfiguration;
import org.eclipse.tptp.trace.ui.provisional.launcher.IConfigurationPage;

public abstract class AbstractLauncherConfiguration implements IConfiguration{

	public static final String TEXT_WILDCARD = "*"; //$NON-NLS-1$
	
	public static abstract class ExtendedConfigurationPage implements IExtendedConfigurationPage
	{
		public static final int MAX_DESC_LENGTH = 118;
	}
	
	/**
	 * storeAttributes writes a page's values into a launch configuration working copy, and
	 * getAttributes returns them as data collection attributes.
	 */
	public interface IExtendedConfigurationPage extends IConfigurationPage
	{
		public boolean storeAttributes(ILaunchConfigurationWorkingCopy configurationWC);
		public DataCollectionEngineAttribute[] getAttributes();
	}
	
	public static final int SAMPLE_PERCENT = 20;
	public static final int SAMPLE_PER_MINUTE = 5;

	/**
	 * ArmProfilingAnalysisType creates its page here, so this must run before its other methods.
	 */
	public abstract void initialize();

	public abstract IConfigurationPage[] getConfigurationPages();

	public abstract boolean finishConfiguration(ILaunchConfigurationWorkingCopy configurationWC);

	public abstract DataCollectionEngineAttribute[] getAttributes();

}
