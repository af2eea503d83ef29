/*
 * Stacks two filter sections, one for host patterns and one for URL patterns, in one composite and
 * passes each getter and setter to the matching section. createControl must run before the pattern
 * methods or focus wiring, since the sections build their viewers and buttons there. When either
 * section's table or buttons gain focus, the other section's selection is cleared, so at most one
 * section shows a selection at a time.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This class manages the display and input of filters for the
 * J2EE filter dialog window.
 *
 */
public class J2EEFiltersUI extends AbstractUI {

  private FilterSectionUI _host;
  private FilterSectionUI _url;
  
  /**
   * Constructor
   */
  public J2EEFiltersUI() {
    super();
    _host = new FilterSectionUI(
        RPAUIMessages.getString("filter.page2.filter1"),
        RPAUIMessages.getString("common.button.add.1"),
        RPAUIMessages.getString("common.button.remove.1"));
    _url = new FilterSectionUI(
        RPAUIMessages.getString("filter.page2.filter4"),
        RPAUIMessages.getString("common.button.add.2"),
        RPAUIMessages.getString("common.button.remove.2"));
  }

  /**
   * @see AbstractUI#createControl(org.eclipse.swt.widgets.Composite)
   */
  public Control createControl(Composite parent){
    // Create a composite to contain all of the UI elements
    Composite section = new Composite(parent, SWT.NONE);
    section.setLayout(new GridLayout());

    // Each section's controls must exist before addFocusListener below, which reaches the table
    // and buttons they create.
    _host.createControl(section).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    _url.createControl(section).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    _host.addFocusListener(new FocusAdapter(){
      public void focusGained(FocusEvent e){
        // Clearing the other table keeps the two sections from both showing a selection.
        _url.clearSelection();
      }
    });
    
    _url.addFocusListener(new FocusAdapter(){
      public void focusGained(FocusEvent e){
        _host.clearSelection();
      }
    });
      
    WorkbenchHelp.setHelp(section,"com.ibm.rpa.doc.user.profiling_type_j2ee_tab_filters");
    return section;
  }
  
  
  public String[] getHostPatterns(){
    // Returns a new array that holds the current patterns, including any edits made in the table.
    return _host.getPatterns();
  }

  /**
   * @see AbstractUI#getShell()
   */
  public Shell getShell(){
    // Gives null before createControl has run, and also after the host table is disposed.
    return _host.getShell();
  }

  public String[] getURLPatterns(){
    return _url.getPatterns();
  }

  /**
   * @see AbstractUI#isComplete()
   */
  public boolean isComplete(){
    if (_host.isComplete() && _url.isComplete())
      return true;
    return false;
  }

  /**
   * @see AbstractUI#isValid()
   */
  public String isValid(){
    // Check the host patterns first
    String msg = _host.isValid();
    // The first non-null message wins, so host errors are reported before URL errors. A null
    // result means both sections passed.
    if (msg != null)
      return msg;

    // Check the URL patterns second
    return _url.isValid();
  }


  public void setHostPatterns(String[] patterns){
    // Replaces every host entry. A null array leaves the section empty.
    _host.setPatterns(patterns);
  }
  
  public void setURLPatterns(String[] patterns){
    _url.setPatterns(patterns);
  }
}
