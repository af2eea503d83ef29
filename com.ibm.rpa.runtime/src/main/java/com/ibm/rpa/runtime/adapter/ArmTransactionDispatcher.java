/*
 * Runs a background thread that pulls batches of completed ARM transactions from the adapter and
 * replays them to every client as start and completion events. Each batch is indexed into the
 * shared instance map, keyed by transaction UUID and iteration count. The roots are picked out and
 * each root's tree is walked depth first. A batch holding only a completion signal instead tells
 * every client the run is complete. The map is cleared before each build and after each dispatch,
 * so it holds one batch at a time.
 */
package com.ibm.rpa.runtime.adapter;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.runtime.RPARuntimeMessages;
import com.ibm.rpa.runtime.adapter.util.ArmCorrelatorSuffix;
import com.ibm.rpa.runtime.arm.extension.SignalTransactionComplete;
import com.ibm.rpa.runtime.trace.exceptions.ModelEmptyException;
import com.ibm.rpa.runtime.util.ArmTransactionNode;
import com.ibm.rpa.runtime.util.ArmTransactionNodeKey;
import com.ibm.rpa.runtime.util.TransactionInstanceMap;
import com.ibm.tivoli.transperf.arm.impl.ArmCompletedTransactionInstance;
import com.ibm.tivoli.transperf.arm.impl.ArmStartedTransactionInstance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

/**
 * Dispatcher for event listeners in Java Runtime.
 */
public class ArmTransactionDispatcher {

	private class ArmTransactionDispatchThread implements Runnable {

		public void run() {
			// The flag is volatile so that a write from the thread calling stop is seen by this
			// loop.
			while (!_stopDispatcher) {
				try {
					LinkedList transactionList = _adapter.getNext();
					dispatch(transactionList);
					_instanceMap.clear();
				} catch (ModelEmptyException e) {
					try {
						Thread.sleep(1000);	// sleep for 1 second
					} catch (InterruptedException ee) {
						// Do nothing
					}
				}
			}
		}
	}

	private final Thread _dispatchThread;

	private static final RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.runtime.adapter");

	private IArmEventAdapter[] _clients;
	private IArmTransactionAdapter _adapter;
	private TransactionInstanceMap _instanceMap = null;
	private volatile boolean _stopDispatcher;


	public ArmTransactionDispatcher( IArmEventAdapter[] clients, IArmTransactionAdapter adapter) {

		_logger.logDebug((short) 1, "Loaded: " + ArmTransactionDispatcher.class.getName());

		_clients = clients;
		_adapter = adapter;
		_instanceMap = new TransactionInstanceMap();

		_dispatchThread = new Thread( new ArmTransactionDispatchThread(), "RPA Transaction Dispatcher");
		_dispatchThread.start();
	}

	private void dispatch(LinkedList transactionList) {

		// A one-element batch whose element is the signal marker is not a transaction, so it must
		// be handled here and never reach the cast in the topology build.
		if (transactionList.size() == 1) {
			Object transaction = transactionList.get(0);

			if (transaction instanceof SignalTransactionComplete) {
				// Signal complete, for each client
				for (int i = 0; i < _clients.length; ++i) {
					_clients[i].complete();
				}

				return;
			}
		}
		List rootKeys = buildTransactionTopology(transactionList);
		// An empty list means every transaction in the batch had a parent on the same host, or the
		// batch was empty, so there is no root to start from.
		if (rootKeys == null || rootKeys.size() == 0 ){
			_logger.logReport((short) 60, "IWAY0046E", RPARuntimeMessages.getString("ArmTransactionDispatcher_ERROR_1"), "LOG");
			return;
		}

		Iterator it = rootKeys.iterator();
		while (it.hasNext()) {

			ArmTransactionNodeKey rootKey = (ArmTransactionNodeKey) it.next();
			ArmTransactionNode rootNode = _instanceMap.get(rootKey);
			dispatchTransactions(rootNode);
		}
	}


	/**
	 * Sends this node's start event to every client, recurses into its children, then sends its
	 * completion event, so a parent's events bracket those of all its descendants. A node lacking
	 * either instance logs an error once per client instead.
	 */
	private void dispatchTransactions(ArmTransactionNode value) {

		if (_instanceMap != null) {
			for (int i = 0; i < _clients.length; ++i){
				ArmStartedTransactionInstance start = value.getArmStartedTransaction();
				if (start != null)
					_clients[i].transactionStartEvent(start);
				else
					_logger.logReport((short) 60, "IWAY0046E", RPARuntimeMessages.getString("ArmTransactionDispatcher_ERROR_1"), "LOG");
			}

			TreeSet childrenSet = value.getChildren();
			Iterator childTransactionIterator = childrenSet.iterator();

			while (childTransactionIterator.hasNext()) {
				ArmTransactionNode child = (ArmTransactionNode) childTransactionIterator.next();
				dispatchTransactions(child);
			}

			for (int i = 0; i < _clients.length ; ++i) {
				ArmCompletedTransactionInstance complete = value.getArmCompletedTransaction();
				if (complete != null)
					_clients[i].transactionCompletionEvent(complete);
				else
					_logger.logReport((short) 60, "IWAY0046E", RPARuntimeMessages.getString("ArmTransactionDispatcher_ERROR_1"), "LOG");
			}
		}
	}


	/**
	 * Every element must be a completed transaction instance or the cast fails. A transaction
	 * becomes a root when it has no parent UUID, or when its correlator suffix differs from its
	 * parent's in length, IP version byte or address bytes.
	 */
	private synchronized List buildTransactionTopology(LinkedList transactionList) {

		ArrayList rootKeys = new ArrayList();

		_instanceMap.clear();
		for (int i = 0; i < transactionList.size(); ++i){
			ArmCompletedTransactionInstance transaction = (ArmCompletedTransactionInstance) transactionList.get(i);
			ArmTransactionNodeKey currentKey = new ArmTransactionNodeKey(transaction.getCurrentTransactionUUID(), transaction.getIterCount());
			ArmTransactionNode value = new ArmTransactionNode(transaction);
			_instanceMap.put(currentKey, value);
			if (transaction.getParentTransactionUUID() == null || ArmCorrelatorSuffix.isRemoteInvocation(transaction))
				rootKeys.add(currentKey);
		}

		return rootKeys;
	}

	/**
	 * Stop the dispatcher thread. Blocks until the thread has stopped.
	 */
	public void stopArmTransactionDispatcher() {
		_logger.logDebug((short) 1, "stopArmTransactionDispatcher(): Dispatcher outputting thread stopped.");
		// The interrupt cuts short the one-second sleep. join then blocks until run returns, and
		// an interrupt of the calling thread ends that wait early.
		_dispatchThread.interrupt();
		_stopDispatcher = true;
		try {
			_dispatchThread.join();
		} catch (InterruptedException e) {
			// Ignore
		}


	}

}
