package com.ibm.rpa.runtime.adapter;

import com.ibm.rpa.runtime.trace.exceptions.ModelEmptyException;
import com.ibm.tivoli.transperf.arm.plugin.IArmTransactionCompletionListener;

import java.util.LinkedList;

/**
 * Interface to be implemented by a transaction model builder.  The builder might
 * implement a thread that listens for complete transactions and then builds them into a
 * trace model.
 */
public interface IArmTransactionAdapter extends IArmTransactionCompletionListener {

	/**
	 * Returns the next batch of completed transactions, or throws ModelEmptyException when none is
	 * ready.
	 */
	public LinkedList getNext() throws ModelEmptyException;

}
