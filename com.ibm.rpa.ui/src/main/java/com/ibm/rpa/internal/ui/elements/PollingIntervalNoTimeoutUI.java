/*
 * Replaces the parent polling interval control with a group that holds only a label and a
 * single-line text field for the interval. The field is stored in the inherited _pollingInterval,
 * and every change to its text calls uiChanged so the host can revalidate.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Allows the user to enter a polling interval.
 */
public class PollingIntervalNoTimeoutUI extends PollingIntervalUI
{

  /* (non-Javadoc)
   * @see com.ibm.rpa.internal.ui.util.AbstractUI#createControl(Composite)
   */
  public Control createControl(Composite parent)
  {
    Composite contents = new Composite(parent, SWT.NONE);
    contents.setLayout(new GridLayout());
    Group interval = new Group(contents, SWT.NONE);
    interval.setText(RPAUIMessages.locationGroupTimeInterval);
    GridLayout layout = new GridLayout(2, false);
    // Keeps 15 pixels between the label and the text field.
    layout.horizontalSpacing = 15;
    interval.setLayout(layout);
    interval.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Label pollingLabel = new Label(interval, SWT.NONE);
    pollingLabel.setText(RPAUIMessages.launchingTabOptionsPollingLabel);
    pollingLabel.setLayoutData(new GridData());
    // Assigns the inherited field that the parent class reads the interval from.
    _pollingInterval = new Text(interval, SWT.SINGLE | SWT.BORDER);
    _pollingInterval.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // SWT fires Modify on programmatic setText as well as typing, so both cause uiChanged.
    _pollingInterval.addListener(SWT.Modify, new Listener()
    {
      public void handleEvent(Event event)
      {
        uiChanged();
      }
    });

    return contents;
  }

}
