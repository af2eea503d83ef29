/*
 * Builds a launch-configuration tab holding a wrapping heading and a polling-interval control, and
 * moves one integer attribute between that control and the configuration. initializeFrom loads the
 * value, or the default if the value is absent or unreadable. performApply writes the control's
 * value back under the same key, and setDefaults seeds new configurations with the default
 * constant. Edits in the control refresh the launch dialog, and the dialog reads this tab's status
 * through getErrorMessage.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PollingIntervalUI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

/**
 * The options tab to be used in a launch configuration.
 */
public class OptionsLaunchConfigurationTab extends AbstractLaunchConfigurationTab
{
  /**
   * Assigned only in createControl, so getErrorMessage, initializeFrom and performApply throw a
   * NullPointerException if they run before it.
   */
  private PollingIntervalUI _ui;
  
  /** 
   * @see ILaunchConfigurationTab#createControl(Composite)
   */
  public void createControl(Composite parent)
  {
    Composite contents = new Composite(parent, SWT.NONE);
    final GridLayout layout = new GridLayout(1, true);
    layout.verticalSpacing = 0;
    // The outer composite has no side margin. The heading's inset comes from labelComposite's
    // default GridLayout margins.
    layout.marginWidth = 0;
    contents.setLayout(layout);
    // Registers contents as this tab's control, which the launch dialog embeds.
    setControl(contents);
    
    Composite labelComposite = new Composite(contents, SWT.NONE);
    labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    labelComposite.setLayout(new GridLayout(1, true));
  
    // SWT.WRAP with FILL_HORIZONTAL lets the heading wrap to whatever width the composite is given
    // instead of widening the tab.
    Label heading = new Label(labelComposite, SWT.WRAP);
    heading.setText(RPAUIMessages.getString("launching.tab.options.heading")); //$NON-NLS-1$
    heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  
    _ui = new PollingIntervalUI();
    Control c = _ui.createControl(contents);  
    // Any event from the polling-interval control refreshes the launch dialog, so its buttons and
    // messages reflect the new value at once.
    _ui.addListener(new Listener()
    {
      public void handleEvent(Event event)
      {
        OptionsLaunchConfigurationTab.this.updateLaunchConfigurationDialog();
      }
    });    
    c.setLayoutData(new GridData(GridData.FILL_BOTH));
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, "com.ibm.rpa.doc.user.launch_configuration_tab_options"); //$NON-NLS-1$
  }
    
  /**
   * @see AbstractLaunchConfigurationTab#getErrorMessage()
   */
  public String getErrorMessage()
  {
    // Null means the interval is accepted. Any other value is the message the dialog shows.
    return _ui.isValid();
  }

  /**
   * @see AbstractLaunchConfigurationTab#getImage()
   */
  public Image getImage()
  {
    return RPAUIPluginImages.getImage("IMG_OBJ_OPTIONS"); //$NON-NLS-1$
  }

  /**
   * @see AbstractLaunchConfigurationTab#getName()
   */
  public String getName()
  {
    return RPAUIMessages.getString("launching.tab.options.name"); //$NON-NLS-1$
  }  

  /**
   * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
   */
  public void initializeFrom(ILaunchConfiguration configuration)
  {
    // The default of 5 appears here, in the getAttribute fallback and in setDefaults, so change
    // all three together.
    int pollingInterval = IRPAUIConstants.DEFAULT_POLLING_INTERVAL;
    try
    {           
      // An absent attribute yields the fallback without throwing, so the catch only covers a
      // failed read.
      pollingInterval = configuration.getAttribute("com.ibm.rpa.import.statisticalpollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);         //$NON-NLS-1$
    }
    catch ( CoreException e )
    {
      // keep the default polling interval
    }

    // Runs on every initializeFrom, so switching configurations replaces any unapplied value in
    // the control.
    _ui.setPollingInterval(pollingInterval);
  }
  
  /**
   * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
   */
  public void performApply(ILaunchConfigurationWorkingCopy configuration)
  {
    // This is the same key that initializeFrom reads, so an applied value is restored when the tab
    // is shown again.
    configuration.setAttribute("com.ibm.rpa.import.statisticalpollingInterval", _ui.getPollingInterval());     //$NON-NLS-1$
  }
  
  /**
   * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
   */
  public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
  {
    // New configurations start at the constant default until the user applies another value.
    configuration.setAttribute("com.ibm.rpa.import.statisticalpollingInterval", IRPAUIConstants.DEFAULT_POLLING_INTERVAL);     //$NON-NLS-1$
  }
}
