/*
 * Stand-in for the test workbench's stats output of a running test: the IStatsOutput that the
 * workbench hands to resource monitoring. Data sources get their writers from the session's live
 * data (for example a MemoryLiveStatsData, which keeps what they write for reading back); the
 * session properties and assets set on it are kept too.
 */
package com.ibm.rational.test.lt.execution.ui.controllers;

import com.ibm.rational.test.lt.execution.stats.core.session.ILiveStatsData;
import com.ibm.rational.test.lt.execution.stats.core.session.IStatsSession;
import com.ibm.rpa.internal.core.IStatsOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;

public class SessionStatsOutput implements IStatsOutput {

	private final ILiveStatsData liveData;
	private final IFile sessionFile;
	private final Map<String, List<String>> properties = new HashMap<String, List<String>>();
	private final Map<String, String> assets = new HashMap<String, String>();

	/**
	 * A session with no file in the workspace.
	 */
	public SessionStatsOutput(ILiveStatsData liveData) {
		this(liveData, null);
	}

	/**
	 * The live data of a stored session; the session's live data must be open.
	 */
	public SessionStatsOutput(IStatsSession session) {
		this(session.getLiveData(), null);
	}

	public SessionStatsOutput(ILiveStatsData liveData, IFile sessionFile) {
		this.liveData = liveData;
		this.sessionFile = sessionFile;
	}

	@Override
	public ILiveStatsData getStatsSessionData() {
		return liveData;
	}

	@Override
	public IFile getStatsSessionFile() {
		return sessionFile;
	}

	@Override
	public synchronized void setStatsSessionProperty(String path, List<String> nodes) {
		properties.put(path, new ArrayList<String>(nodes));
	}

	@Override
	public synchronized void setStatsSessionAsset(String mbean, String value) {
		assets.put(mbean, value);
	}

	public synchronized Map<String, List<String>> getStatsSessionProperties() {
		return new HashMap<String, List<String>>(properties);
	}

	public synchronized Map<String, String> getStatsSessionAssets() {
		return new HashMap<String, String>(assets);
	}
}
