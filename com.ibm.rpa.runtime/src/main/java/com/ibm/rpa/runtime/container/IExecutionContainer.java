/*
 * Adds complete and reset to the ARM event adapter callbacks.
 */
package com.ibm.rpa.runtime.container;

import com.ibm.rpa.runtime.adapter.IArmEventAdapter;

public interface IExecutionContainer extends IArmEventAdapter {
	public void complete();

	public void reset();
	
}
