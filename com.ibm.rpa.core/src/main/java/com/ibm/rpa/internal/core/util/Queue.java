/*
 * Blocking FIFO queue: items are added now or after a delay through a daemon Timer, and dequeue
 * waits until one arrives. close sets a flag, cancels pending delayed items and wakes waiters;
 * later enqueue and dequeue calls throw QueueClosedException.
 */
package com.ibm.rpa.internal.core.util;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class Queue {

	private LinkedList _queue;
	private Timer _timer;
	private boolean _isClosed = false;

	public Queue() {
		_queue = new LinkedList();
		_timer = new Timer(true);
	}

	public synchronized void enqueue(final Object o) throws QueueClosedException {
		checkIfQueueClosed();
		_queue.addLast(o);
		notifyAll();
	}

	public void enqueue(final Object o, long delay) throws QueueClosedException {
		checkIfQueueClosed();
		TimerTask t = new TimerTask() {
			public void run() {
				try {
					enqueue(o);
				} catch (QueueClosedException e) {}
			}
		};
		
		synchronized(this) {
			// Rechecked under the lock because close may run after the first check, and scheduling
			// on a cancelled Timer throws.
			checkIfQueueClosed();
			_timer.schedule(t, delay);
		}
	}

	public synchronized Object dequeue()
		throws InterruptedException, QueueClosedException {

		checkIfQueueClosed();

		// The loop absorbs spurious wakeups, and the recheck lets close abort consumers blocked
		// here.
		while (_queue.isEmpty()) {
			wait();
			checkIfQueueClosed();
		}

		return _queue.removeFirst();
	}

	private void checkIfQueueClosed() throws QueueClosedException {
		if (_isClosed) {
			throw new QueueClosedException();
		}
	}

	// Public accessors

	public synchronized int size() {
		return _queue.size();
	}

	public synchronized void close() {
		_isClosed = true;
		_timer.cancel();
		notifyAll();
	}

	public synchronized boolean isClosed() {
		return _isClosed;
	}

	protected void finalize() throws Throwable {
		try {
			close();
		} finally {
			super.finalize();
		}
	}
}
