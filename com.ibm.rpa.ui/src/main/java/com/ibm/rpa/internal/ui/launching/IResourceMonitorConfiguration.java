package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.core.IStatsOutput;
import com.ibm.rpa.internal.util.ClientShutdownHook;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Launch configuration that also carries a resource monitor's runtime state: shutdown hook,
 * exception listener, stats output, data source, and the remote, cloud and send-to-se flags.
 */
public interface IResourceMonitorConfiguration extends ILaunchConfiguration {

	/**
	 * The hook is settable after creation, so getShutdownHook may return whatever was last set.
	 */
	void setShutdownHook(ClientShutdownHook hook);

	ClientShutdownHook getShutdownHook();

	IResourceMonitorExceptionListener getExceptionListener();

	IStatsOutput getStatsOutput();

	String getDataSourceName();

	String getDataSourceId();

	boolean showErrorMessages();

	boolean isRemote();

	String getRemoteSeURL();
	
	/**
	 * Sets the launch type.
	 * @param bFlag true if launched in cloud mode, false if in local mode.
	 */
	void setCloudLaunch(boolean bFlag);
	
	/**
	 * @return true if launched in cloud mode, false if launched in local mode.
	 */
	boolean isCloudLaunch();
	
	/**
	 * Sets the send-to-se attribute.
	 * @param bFlag true if data should be sent to Service Experience
	 */
	void setSendToSe(boolean bFlag);
	
	/**
	 * @return true if data should be sent to Service Experience.
	 */
	boolean isSendToSe();

	void setRTime(long time);
	
	long getRTime();

}
