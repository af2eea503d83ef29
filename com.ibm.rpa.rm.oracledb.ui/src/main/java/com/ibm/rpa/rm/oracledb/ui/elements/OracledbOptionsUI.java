/*
 * Builds a single options group holding one check box that starts checked; callers read or change
 * it through getKeepCursorsOpen and setKeepCursorsOpen. createControl must run first, since it
 * creates the button those accessors use. isValid returns null on every call, so isComplete always
 * reports true.
 */
package com.ibm.rpa.rm.oracledb.ui.elements;

import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.rm.oracledb.ui.OracledbMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

/**
 * This component manages the specification of options used when driving statistics for Oracledb
 * server resource models.
 */
public class OracledbOptionsUI extends AbstractUI {
  private Button _keepCursorsOpen;

  public OracledbOptionsUI() {
    super();
  }

  @Override
  public Control createControl(Composite parent) {

    Composite contents = new Composite(parent, SWT.NONE);
    contents.setLayout(new GridLayout());
    contents.setLayoutData(new GridData());

    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;

    // Oracledb Options
    Group oracledbOptions = new Group(contents, SWT.NONE);
    oracledbOptions.setText(OracledbMessages.rmOracledbOptions);
    oracledbOptions.setLayout(new GridLayout());
    oracledbOptions.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    _keepCursorsOpen = new Button(oracledbOptions, SWT.CHECK);
    _keepCursorsOpen.setText(OracledbMessages.rmOracledbKeepCursorsOpen);
    _keepCursorsOpen.setLayoutData(data);
    // Checked by default, so a caller that never calls the setter gets true from
    // getKeepCursorsOpen.
    _keepCursorsOpen.setSelection(true);

    return contents;
  }

  public boolean getKeepCursorsOpen() {
    return _keepCursorsOpen.getSelection();
  }

  @Override
  public Shell getShell() {
    // Returns null before createControl has run or after the check box is disposed.
    if (_keepCursorsOpen != null && (!_keepCursorsOpen.isDisposed())) {
      return _keepCursorsOpen.getShell();
    }
    return null;
  }

  @Override
  public boolean isComplete() {
    return isValid() == null;
  }

  /**
   * The page has no input that can be invalid, so there is never an error message.
   */
  @Override
  public String isValid() {
    return null;
  }

  public void setKeepCursorsOpen(boolean keepCursorsOpen) {
    _keepCursorsOpen.setSelection(keepCursorsOpen);
  }
}
