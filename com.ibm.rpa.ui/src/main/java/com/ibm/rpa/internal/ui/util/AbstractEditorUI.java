package com.ibm.rpa.internal.ui.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorSite;

/**
 * <p>
 * A <code>AbstractEditorUI</code> is a class encapsulates various UI
 * elements into groups that have similar formatting and functional
 * requirements. This particular &quot;view&quot; component is similar to the
 * MVC pattern in the fact that is purely a presentation class as far as
 * validation (enablement) goes.
 * </p>
 * 
 */
public abstract class AbstractEditorUI {

	/**
	 * This single Event instance is shared by every editor UI and every no-argument notification,
	 * so listeners should not rely on its fields carrying per-call data.
	 */
	private static final Event EVENT = new Event();

	/**
	 * Each add and remove is synchronized on the list. Duplicates are kept, so a listener added
	 * twice is notified twice.
	 */
	private final Collection _listeners = Collections
			.synchronizedList(new ArrayList());

	/**
	 * <p>
	 * Adds a listener to the <code>AbstractEditorUI</code> that will be
	 * notified when the enablement state for the editor changes.
	 * </p>
	 * 
	 * @param listener
	 *            <code>Listener</code> the listener that will be notified of
	 *            state changes by the <code>AbstractEditorUI</code>.
	 */
	public void addListener(Listener listener) {
		// Null is accepted here and skipped at notification time.
		_listeners.add(listener);
	}

	/**
	 * <p>
	 * Determines if there are <code>Listener</code>s registered to this
	 * <code>AbstractEditorUI</code>.
	 * </p>
	 * 
	 * @return <code>true</code> if there are registered
	 *         <code>Listener</code>s, <code>false</code> otherwise.
	 */
	public boolean hasRegisteredListeners() {
		// Null entries count, so this can be true even when no real listener will be called.
		if (_listeners.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * Preforms the SWT layout operations necessary for render the underlying
	 * <code>Control</code> to the screen. In order for these operations to
	 * succeed a <code>Composite</code> must be used as the root of the
	 * returned <code>Control</code>.
	 * </p>
	 * 
	 * @param parent
	 *            <code>Compsite</code> the parent <code>Composite</code>
	 *            that underlying root container will be rendered to.
	 * @param site
	 *            <code>IEditorSite</code> the site of the editor that this
	 *            <code>AbstractEditorUI</code> is a part of.
	 *            <code>AbstractEditorUI</code>s will commonly use this
	 *            <code>IEditorSite</code> to fire actions.
	 * @return <code>Control</code> the <code>Composite</code> containing
	 *         layout data for rendering the UI.
	 */
	public abstract Control createControl(Composite parent, IEditorSite site);

	/**
	 * <p>
	 * Returns the currently active shell for rendering. This is so that the
	 * editor can notify the user, i.e. popups, of any information that it
	 * should know about. This method will defer to another if the currently
	 * active &quot;page&quot; is a composite of UI elements.
	 * </p>
	 * 
	 * @return <code>Shell</code> the <code>Shell</code> that is currently in
	 *         use during rendering, or <code>null</code> if none is
	 *         currently being used.
	 */
	public abstract Shell getShell();

	/**
	 * <p>
	 * Determines if this <code>AbstractEditorUI</code> is considered to be
	 * &quot;complete&quot; and that the editor that this UI was assigned to
	 * should be allowed to be saved.
	 * </p>
	 * 
	 * @return <code>true</code> if this <code>AbstractEditorUI</code>
	 *         meets all of its validation constraints, <code>false</code>
	 *         otherwise.
	 */
	public boolean isComplete() {
		// Completeness is derived only from isValid, so subclasses override isValid rather than
		// this method to add constraints.
		if (isValid() == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * Determines if this EditorUI is currently in a valid state accoring to the
	 * defined validation constraints.
	 * </p>
	 * 
	 * @return <code>String</code> the message to be displayed to the user if
	 *         the UI is in a non-valid state, <code>null</code> otherwise.
	 */
	public String isValid() {
		// With no constraints defined, every UI counts as valid and therefore complete.
		return null;
	}

	/**
	 * <p>
	 * Removes the given <code>Listener</code> from being notified when state
	 * changes on the <code>AbstractEditorUI</code> occur.
	 * </p>
	 * 
	 * @param listener
	 *            <code>Listener</code> the listener to be removed from the
	 *            <code>AbstractEditorUI</code>.
	 */
	public void removeListener(Listener listener) {
		// List.remove(Object) removes only the first equal entry, so a listener added twice stays
		// registered once.
		_listeners.remove(listener);
	}

	/**
	 * <p>
	 * Sets the enablement for ALL underlying elements in the
	 * <code>AbstractEditorUI</code>. This should generally NOT be used by
	 * other classes other than the ones that create the UI or the validation
	 * constraints. If an advanced usecase exists, such as two &quot;groups&quot;
	 * of UI that interact and exclude each other from being set, it should be
	 * handled on an individual widget basis.
	 * </p>
	 * 
	 * <p>
	 * Generally it is possible to emulate the enablement behavior of this
	 * method by setting enablement on the parent <code>Composite</code> that
	 * is created in
	 * <code>{@link #createControl(Composite, IEditorSite)}</code>.
	 * </p>
	 * 
	 * <p>
	 * <b>This method MUST be overridden by all sub-classes who wish to support
	 * enablement behavior.</b>
	 * </p>
	 * 
	 * @param value
	 *            <code>boolean</code> indicating whether or not the
	 *            <code>AbstractEditorUI</code> (and every single one of its
	 *            children) should be enabled (<code>true</code>), or
	 *            disabled (<code>false</code>).
	 */
	public void setEnabled(boolean value) {
		// Callers get an UnsupportedOperationException unless a subclass overrides this.
		throw new UnsupportedOperationException();
	}

	/**
	 * <p>
	 * Allows the EditorUI to notify any registered listeners that its state has
	 * changed. This method should be called whenever any recognized state
	 * change occurs that this EditorUI has any interest in.
	 * </p>
	 */
	public void uiChanged() {
		// Listeners are notified in registration order, and null entries are skipped.
		Iterator i = new ArrayList(_listeners).iterator();
		while (i.hasNext()) {
			Object t = i.next();
			if (t != null) {
				((Listener) t).handleEvent(EVENT);
			}
		}
	}

	/**
	 * <p>
	 * Allows the EditorUI to notify any registered listeners that its state has
	 * changed. This method should be called whenever any recognized state
	 * change occurs that this EditorUI has any interest in.
	 * </p>
	 * 
	 * @param e
	 *            <code>Event</code> the SWT <code>Event</code> that should
	 *            be broadcast (and that occurred causing the UI to be changed)
	 */
	public void uiChanged(Event e) {
		// The caller's event is passed unchanged to every listener.
		Iterator i = new ArrayList(_listeners).iterator();
		while (i.hasNext()) {
			Object t = i.next();
			if (t != null) {
				((Listener) t).handleEvent(e);
			}
		}
	}

}
