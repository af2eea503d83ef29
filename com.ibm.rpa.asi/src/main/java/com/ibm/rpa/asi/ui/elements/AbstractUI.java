package com.ibm.rpa.asi.ui.elements;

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
 * An abstract UI class that provides some basic services.
 */
public abstract class AbstractUI
{
  /**
   * One Event instance is shared by every UI and every notification. Listeners must not rely on
   * its fields or store data in it.
   */
  private static final Event EVENT = new Event();
  /**
   * Synchronized so listeners can be added or removed from any thread.
   */
  private final Collection<Listener> _listeners = Collections.synchronizedList(new ArrayList<Listener>());
  
  public AbstractUI()
  {
    super();
  }
  
  /**
   * Add a Listener to the UI that will be fired whenever a field changes.
   * 
   * @param listener A Listener to add to the registry
   */
  public void addListener(Listener listener)
  {
    _listeners.add(listener);
  }

  /**
   * Creates the actual control
   * 
   * @param parent The parent composite
   */
  public abstract Control createControl(Composite parent);

  /**
   * Dispose the UI contents.
   */
  public abstract void dispose();

  /**
   * Determines whether the contents of the UI are valid and complete.
   */
  public boolean isComplete()
  {
    // Complete exactly when isValid reports no problem. With the default isValid that is always
    // the case.
    return (isValid() == null);
  }

  public abstract Shell getShell();
  
  /**
   * Determines whether the UI is disposed.
   */
  public abstract boolean isDisposed();

  /**
   * Provides specific information as to the validity of the UI. If <code>null</code> is returned, then the UI is valid.
   */
  public String isValid()
  {
    return null;
  }

  /**
   * Remove a Listener from the UI.
   */
  public void removeListener(Listener listener)
  {
    _listeners.remove(listener);
  }

  /**
   * Set whether the UI is enabled or not
   */
  public void setEnabled(boolean value)
  {
    // Subclasses must override this before callers use it.
    throw new UnsupportedOperationException();
  }
  
  /**
   * Called by subclass to indicate the UI has changed.
   */
  protected void uiChanged()
  {
    Iterator<Listener> iter = new ArrayList<Listener>(_listeners).iterator();
    while (iter.hasNext())
    {
      Object obj =  iter.next();
      // A null listener may have been added; it is skipped here.
      if (obj != null)
        ((Listener)obj).handleEvent(EVENT);
    }
  }
}
