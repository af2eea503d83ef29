/*
 * Shows ten category check boxes and converts their states to and from a Java monitoring flag
 * integer through ArmSettings. Check box i is labelled from the message key
 * "filterPage1Categories" plus (i + 1) and stands for J2EEMonitoringPolicyUtil.JAVA_FLAGS[i]. A
 * checked box means the maximum trace level and an unchecked box means none. Every toggle calls
 * uiChanged. createControl must run before getJavaFlags or setJavaFlags, because until then the
 * array holds nulls.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.runtime.util.J2EEMonitoringPolicyUtil;
import com.ibm.tivoli.transperf.arm.plugin.ArmSettings;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Host UI for selection of a category to monitor.
 * 
 * This UI allows the user to select the Java monitoring flags.
 */
public class J2EEComponentsUI extends AbstractUI
{

  /**
   * Index i is paired with JAVA_FLAGS[i], so that array needs at least ten entries.
   */
  private Button[] _checkBoxes = new Button[10];

  /**
   * @see com.ibm.rpa.internal.ui.util.AbstractUI#createControl(Composite)
   */
  public Control createControl(Composite parent)
  {
    // Create the panel with its heading and category check boxes
    Composite grid = new Composite(parent, SWT.NONE);
    grid.setLayout(new GridLayout());

    Composite heading = new Composite(grid, SWT.NONE);
    heading.setLayout(new GridLayout());
    Label label = new Label(heading, SWT.NONE);
    label.setText(RPAUIMessages.filterPage1Heading);
    // One listener is shared by all ten check boxes.
    Listener listener = new Listener()
    {
      public void handleEvent(Event event)
      {
        uiChanged();
      }
    };
    Composite settings = new Composite(grid, SWT.NONE);
    settings.setLayout(new GridLayout());
    for (int i = 0; i < _checkBoxes.length; i++)
    {
      _checkBoxes[i] = new Button(settings, SWT.CHECK);
      // For example, i = 0 reads the key "filterPage1Categories1".
      _checkBoxes[i].setText(OsgiStringUtil.getDynamicString(RPAUIMessages.class,
          "filterPage1Categories" + (i + 1)));
      _checkBoxes[i].addListener(SWT.Selection, listener);
    }
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(grid, "com.ibm.rpa.ui.profiling_type_j2ee_tab_components");

    return grid;
  }

  /**
   * @return the Java flags set by the user
   */
  public int getJavaFlags()
  {
    // A new ArmSettings is built on each call, so the result reflects only the current check box
    // states.
    ArmSettings arm = new ArmSettings();
    for (int i = 0; i < _checkBoxes.length; i++)
    {
      boolean selected = _checkBoxes[i].getSelection();
      // Only two levels are produced, maximum or none; no intermediate level can come from this
      // page.
      arm.setTraceLevel(J2EEMonitoringPolicyUtil.JAVA_FLAGS[i], selected
          ? ArmSettings.JAVA_TRACE_LEVEL_MAX : ArmSettings.JAVA_TRACE_LEVEL_NONE);
    }
    return arm.getJavaFlags();
  }

  /* (non-Javadoc)
   * @see com.ibm.rpa.internal.ui.util.AbstractUI#getShell()
   */
  public Shell getShell()
  {
    // The first check box stands in for the whole control; there is no shell before createControl
    // or after disposal.
    if (_checkBoxes[0] != null && !_checkBoxes[0].isDisposed())
      return _checkBoxes[0].getShell();
    return null;
  }

  /**
   * Sets the Java flags to the selected categories
   * 
   * @param flags - selected categories
   */
  public void setJavaFlags(int flags)
  {
    ArmSettings arm = new ArmSettings();
    arm.setJavaFlags(flags);
    for (int i = 0; i < _checkBoxes.length; i++)
    {
      // Only an exact maximum level checks the box. A category at an intermediate level shows
      // unchecked, so a later getJavaFlags would set it to none.
      boolean enabled = arm.getTraceLevel(J2EEMonitoringPolicyUtil.JAVA_FLAGS[i]) == ArmSettings.JAVA_TRACE_LEVEL_MAX;
      _checkBoxes[i].setSelection(enabled);
    }
  }

}
