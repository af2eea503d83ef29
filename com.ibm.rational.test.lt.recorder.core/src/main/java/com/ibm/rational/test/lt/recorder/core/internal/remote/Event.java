package com.ibm.rational.test.lt.recorder.core.internal.remote;

import java.io.Serializable;

// Events are sent by remote components agents.

public interface Event extends Serializable {
	
	String getContextId();

}
