/*
 * Record queue contract: add may reject a record with MethodEntryException, and RuntimeModel's
 * getNext throws ModelEmptyException when nothing is queued.
 */
package com.ibm.rpa.runtime.model;

import com.ibm.rpa.runtime.trace.events.IBaseRecord;
import com.ibm.rpa.runtime.trace.exceptions.MethodEntryException;
import com.ibm.rpa.runtime.trace.exceptions.ModelEmptyException;

public interface IRuntimeModel {
	public void reset();
	public void add(IBaseRecord rec) throws MethodEntryException;
	public IBaseRecord getNext() throws ModelEmptyException;
}
