package com.ibm.rational.test.lt.recorder.core.internal.session;

import com.ibm.rational.test.lt.recorder.core.config.RecorderClientBindingConfiguration;

/**
 * A client's link to one recorder, as its binding configuration sets it.
 */
public class RecorderAssociation {

	private final Recorder recorder;
	private final RecorderClientBindingConfiguration binding;

	public RecorderAssociation(Recorder recorder, RecorderClientBindingConfiguration binding) {
		this.recorder = recorder;
		this.binding = binding;
	}

	/** @return the bound recorder, or null if the binding names a recorder the session lacks */
	public Recorder getRecorder() {
		return recorder;
	}

	public RecorderClientBindingConfiguration getBinding() {
		return binding;
	}
}
