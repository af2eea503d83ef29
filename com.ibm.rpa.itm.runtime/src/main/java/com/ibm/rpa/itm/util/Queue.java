package com.ibm.rpa.itm.util;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Blocking queue.
 */

public class Queue
{
    private LinkedList _queue;
    private Timer _timer;
    private boolean _isClosed = false;

    public Queue()
    {
        _queue = new LinkedList();
        // The timer runs as a daemon thread, so it does not keep the JVM alive. One timer thread
        // serves every delayed enqueue.
        _timer = new Timer(true);
    }

    /**
     * Adds an object to the queue.
     *
     * @param o the object to add.
     * @throws QueueClosedException thrown if you attempt to enqueue an item into a
     *                              closed queue.
     */
    public synchronized void enqueue(Object o) throws QueueClosedException
    {
        checkIfQueueClosed();

        _queue.addLast(o);
        notifyAll();
    }

    /**
     * Adds an object to the queue after a delay. This has the same affect as:
     *
     * <pre>
     * Thread.sleep(delay);
     * enqueue(o);
     * </pre>
     *
     * except this approach doesn't chew up a thread. Instead this method uses a
     * single timer to manage delayed activation.
     *
     * @param o     the object to add.
     * @param delay the time to wait before adding the object (specified in
     *              milliseconds.
     * @throws QueueClosedException thrown if you attempt to enqueue an item into a
     *                              closed queue.
     */
    public void enqueue(final Object o, long delay) throws QueueClosedException
    {
        checkIfQueueClosed();

        // The task runs on the timer thread when the delay expires. If the queue was closed in the
        // meantime, the item is dropped without notice.
        TimerTask t = new TimerTask()
        {
            public void run()
            {
                try
                {
                    enqueue(o);
                }
                catch (QueueClosedException e)
                {
                    // just ignore it; the queue has been closed
                }
            }
        };

        // Holding the lock keeps scheduling from interleaving with close(), which cancels the
        // timer; closure is checked again under it. Timer.schedule rejects a negative delay with
        // IllegalArgumentException.
        synchronized (this)
        {
            checkIfQueueClosed();
            _timer.schedule(t, delay);
        }
    }

    /**
     * Fetches an object from the queue. If there are no objects in the queue, this
     * method will wait until another thread adds an item.
     *
     * @return the object
     * @throws InterruptedException thrown if this thread was interrupted while it
     *                              was waiting for the next item in the queue.
     * @throws QueueClosedException thrown if the queue was closed while were
     *                              waiting for the next item.
     */
    public synchronized Object dequeue() throws InterruptedException, QueueClosedException
    {
        // Checked before looking at the contents, so a closed queue throws even when items remain
        // in it.
        checkIfQueueClosed();

        // A loop rather than an if: notifyAll wakes every waiting consumer, and another consumer
        // may take the item first. The loop also covers spurious wakeups.
        while (_queue.isEmpty())
        {
            wait();

            // the queue may have been closed while we were waiting
            checkIfQueueClosed();
        }

        return _queue.removeFirst();
    }

    /**
     * Checks to see if the queue has been closed.
     */
    private void checkIfQueueClosed() throws QueueClosedException
    {
        if (_isClosed)
        {
            throw new QueueClosedException();
        }
    }

    /**
     * @return the number of enqueued items.
     */
    public synchronized int size()
    {
        return _queue.size();
    }

    /**
     * Closes the queue; all pending requests blocking on the queue will
     * immediately return.
     */
    public synchronized void close()
    {
        // The flag is set before notifyAll, so every woken consumer throws QueueClosedException.
        // Cancelling the timer discards delayed items that have not yet been enqueued.
        _isClosed = true;
        _timer.cancel();
        notifyAll();
    }

    /**
     * @return true if this queue has been closed; false otherwise.
     */
    public synchronized boolean isClosed()
    {
        return _isClosed;
    }

    /**
     * Called by the garbage collection utility; this ensures that queues that are
     * gc'd will get closed.
     */
    protected void finalize() throws Throwable
    {
        try
        {
            this.close();
        }
        finally
        {
            super.finalize();
        }
    }
}
