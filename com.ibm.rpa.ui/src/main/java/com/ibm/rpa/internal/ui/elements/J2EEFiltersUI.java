package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Host UI for entering URL and host name filters.
 * 
 * This UI contains a {@link FilterSectionUI} subsection for each filter.
 */
public class J2EEFiltersUI extends AbstractUI
{

  private FilterSectionUI _host, _url;

  /**
   * Creates a new host filters GUI.
   */
  public J2EEFiltersUI()
  {
    // Host filter section first, URL filter section second, each with its own add and remove
    // button labels.
    _host = new FilterSectionUI(
    	RPAUIMessages.filterPage2Filter1,
    	RPAUIMessages.commonButtonAdd1,
        RPAUIMessages.commonButtonRemove1);
    _url = new FilterSectionUI(
    	RPAUIMessages.filterPage2Filter4,
    	RPAUIMessages.commonButtonAdd2,
    	RPAUIMessages.commonButtonRemove2);
  }

  /**
   * @see com.ibm.rpa.internal.ui.util.AbstractUI#createControl(Composite)
   */
  public Control createControl(Composite parent)
  {
    // Create the composite with its 2 filter sections
    Composite top = new Composite(parent, SWT.NONE);
    top.setLayout(new GridLayout());
    _host.createControl(top).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    _url.createControl(top).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Deselect others when this is selected
    _host.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        _url.clearSelection();
      }
    });
    _url.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        _host.clearSelection();
      }
    });
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(top, "com.ibm.rpa.ui.profiling_type_j2ee_tab_filters");
    
    return top;
  }

  /**
   * @return the host patterns
   */
  public String[] getHostPatterns()
  {
    return _host.getPatterns();
  }

  /* (non-Javadoc)
   * @see com.ibm.rpa.internal.ui.util.AbstractUI#getShell()
   */
  public Shell getShell()
  {
    // The shell is taken from the host section only.
    return _host.getShell();
  }

  /**
   * @return the URL patterns
   */
  public String[] getURLPatterns()
  {
    return _url.getPatterns();
  }

  /* (non-Javadoc)
   * @see com.ibm.rpa.internal.ui.util.AbstractUI#isComplete()
   */
  public boolean isComplete()
  {
    // Complete only when both sections are complete.
    if (_host.isComplete() && _url.isComplete())
      return true;
    return false;
  }

  public String isValid()
  {
    // Host errors take precedence; the URL message is returned only when the host section is
    // valid.
    String msg = _host.isValid();
    if (msg != null)
    {
      return msg;
    }
    return _url.isValid();
  }

  /**
   * Sets the host patterns
   * 
   * @param patterns - the host patterns
   */
  public void setHostPatterns(String[] patterns)
  {
    _host.setPatterns(patterns);
  }

  /**
   * Sets the URL patterns
   * 
   * @param patterns - the URL patterns
   */
  public void setURLPatterns(String[] patterns)
  {
    _url.setPatterns(patterns);
  }

}
