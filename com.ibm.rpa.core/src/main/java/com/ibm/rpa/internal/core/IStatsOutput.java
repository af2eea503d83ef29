/*
 * Contract for an object that exposes a statistics session's live data and its workspace file, and
 * lets callers set session properties and assets.
 */
package com.ibm.rpa.internal.core;

import com.ibm.rational.test.lt.execution.stats.core.session.ILiveStatsData;

import java.util.List;

import org.eclipse.core.resources.IFile;

public interface IStatsOutput {
	static final String RMRootFolderName = "ResourceMonitoring"; //$NON-NLS-1$
	static final String RMAgentNamePrefix = "RM_"; //$NON-NLS-1$
	public ILiveStatsData getStatsSessionData();
	public IFile getStatsSessionFile();
	public void setStatsSessionProperty(String path, List<String> nodes);
	public void setStatsSessionAsset(String mbean, String value);
}
