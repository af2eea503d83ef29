/*
 * Checks Queue's closing contract: a plain enqueue and dequeue round trip, a consumer blocked in
 * dequeue released with QueueClosedException when another thread closes the queue, and a later
 * enqueue refused.
 */
package com.ibm.rpa.internal.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class QueueTest {

	@Test
	public void closingWakesAWaitingConsumerAndRefusesNewItems() throws Exception {
		final Queue queue = new Queue();
		queue.enqueue("a");
		assertEquals("a", queue.dequeue());

		final Object[] outcome = new Object[1];
		Thread consumer = new Thread() {
			public void run() {
				try {
					outcome[0] = queue.dequeue();
				} catch (Exception e) {
					outcome[0] = e;
				}
			}
		};
		consumer.start();
		// The pause lets the consumer reach dequeue first; the bounded join means a consumer that
		// never wakes fails the assertion instead of hanging the test.
		Thread.sleep(100);
		queue.close();
		consumer.join(5000);

		assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof QueueClosedException);
		try {
			queue.enqueue("b");
			fail("enqueue on a closed queue");
		} catch (QueueClosedException e) {
			// expected
		}
	}
}
