/*
 * Base for UI elements that hold a list of change listeners and tell each of them when the element
 * changes. A panel counts as complete when isValid returns null, which the default always does.
 */
package com.ibm.rpa.install.ui.elements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractUI {
    /**
     * Synchronized, so adding and removing listeners from several threads does not corrupt the
     * list.
     */
    private final Collection _listeners = Collections.synchronizedList(new ArrayList());
    /**
     * A single empty Event, shared and reused for every notification.
     */
    private static final Event EVENT = new Event();

    public void addListener(Listener listener) {
        _listeners.add(listener);
    }

    public abstract Control createControl(Composite composite);

    public abstract void dispose();

    public abstract Shell getShell();

    public boolean isComplete() {
        return isValid() == null;
    }

    public abstract boolean isDisposed();

    public String isValid() {
        return null;
    }

    public void removeListener(Listener listener) {
        _listeners.remove(listener);
    }

    public void setEnabled(boolean value) {
        throw new UnsupportedOperationException();
    }

    protected void uiChanged() {
        // Iterating over a copy lets a listener add or remove listeners while being notified
        // without a ConcurrentModificationException.
        Iterator iter = new ArrayList(_listeners).iterator();
        Object obj;
        while (iter.hasNext()) {
            obj = iter.next();
            if (obj != null) {
                ((Listener) obj).handleEvent(EVENT);
            }
        }
    }
}
