package com.ibm.rpa.internal.ui.elements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Base class for reusable UI pieces that can be shared by wizard pages.
 */
public abstract class AbstractUI {
	/**
	 * One shared Event is passed to every listener and its fields are never filled in. Listeners
	 * get no source or type information from it.
	 */
	private static final Event EVENT = new Event();
	/**
	 * Single add and remove calls are synchronized. uiChanged notifies a copy, so listeners may be
	 * added or removed while a notification is running.
	 */
	private final Collection _listeners = Collections.synchronizedList(new ArrayList());
	
	public AbstractUI() {}
	
	/**
	 * Adds the <code>listener</code> to the list. It will get notified of the UI
	 * changes.
	 * 
	 * @param listener the new listener
	 */
	public void addListener(Listener listener) {
		_listeners.add(listener);
	}

	/**
	 * Creates the control with the given parent.
	 * 
	 * @param parent the parent composite
	 * @return the new control
	 */
	public abstract Control createControl(Composite parent);

	/**
	 * @return the shell this UI is in, <code>null</code> if it has not been drawn.
	 */
	public abstract Shell getShell();

	/**
	 * Checks whether the page is complete.
	 * 
	 * @return <code>true</code> is the page is complete, <code>false</code> otherwise
	 */
	public boolean isComplete() {
		// By default a UI is complete exactly when it is valid.
		if (isValid() == null)
			return true;
		else
			return false;
	}

	/**
	 * Checks whether the page is valid. Validity is not the same as completeness;
	 * a valid page just means that continuation is possible. Subclasses are
	 * likely to override this.
	 * 
	 * @return <code>null</code> if the page is valid, the message otherwise.
	 */
	public String isValid() {
		return null;
	}

	/**
	 * Removes <code>listener</code> from the list.
	 * 
	 * @param listener
	 */
	public void removeListener(Listener listener) {
		_listeners.remove(listener);
	}

	/**
	 * Sets whether the UI is editable.
	 * 
	 * @param value <code>true</code> to enable it, <code>false</code> otherwise
	 */
	public void setEnabled(boolean value) {
		// Subclasses that can be enabled or disabled must override this.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Notifies the UI listeners that the UI changed.
	 */
	protected void uiChanged() {
		Iterator iter = new ArrayList(_listeners).iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			// Null listeners are skipped. A listener added twice is notified twice.
			if (obj != null)
				((Listener) obj).handleEvent(EVENT);
		}
	}
}
