package com.ibm.rational.test.lt.recorder.core.internal.recmodel;

/**
 * The owner of a recording file being written: gives the object written at its end and learns
 * when it is closed.
 */
public interface IRecmodelWriterObserver {

	/** @return the object written after the last packet (the terminated session) */
	Object getFooterObject();

	void closed(RecmodelWriter writer);
}
