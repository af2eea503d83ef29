/*
 * Options panel that shows an empty composite, always reports itself valid and complete, has no
 * shell, and asks for no counter reset.
 */
package com.ibm.rpa.rm.jboss.ui.elements;

import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class JbossOptionsUI extends AbstractUI {
  /**
   * The returned composite holds no controls.
   */
  public Control createControl(Composite parent) {
    Composite contents = new Composite(parent, SWT.NONE);
    contents.setLayout(new GridLayout());
    contents.setLayoutData(new GridData());
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;
    return contents;
    
  }
  public boolean getResetCounters() {
    return false;
  }

  public Shell getShell() {
    return null;
  }

  public boolean isComplete() {
    return isValid() == null;
  }

  public String isValid() {
    return null;
  }

  /**
   * Ignores its argument, so getResetCounters still returns false after any call.
   */
  public void setResetCounters(boolean resetCounters) {
  }
}
