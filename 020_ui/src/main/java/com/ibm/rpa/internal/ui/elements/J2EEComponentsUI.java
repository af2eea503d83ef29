package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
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
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This class manages the UI for displaying and selecting
 * the components the user is interested in profiling.
 *
 */
public class J2EEComponentsUI extends AbstractUI {

  /**
   * One box per category. The array length must equal MAP_UI_TO_FLAG's length.
   */
  private Button[] _checkBoxes;
  
  // Maps each check box to its ArmSettings component flag.
  private static byte[] MAP_UI_TO_FLAG = new byte[] {
    0, 2, 4, 6, 8, 10, 12, 14
  };

  /**
   * Constructor.
   */
  public J2EEComponentsUI() {
    super();
    _checkBoxes = new Button[8];
  }

  /**
   * @see AbstractUI#createControl(Composite)
   */
  public Control createControl(Composite parent) {
    // Create a composite to contain all of the widgets.
    Composite grid = new Composite(parent, SWT.NONE);
    grid.setLayout(new GridLayout());
    
    // Create a composite specifically for the heading.
    Composite heading = new Composite(grid, SWT.NONE);
    heading.setLayout(new GridLayout());
    
    // Create a label for the heading.
    Label label = new Label(heading, SWT.NONE);
    label.setText(RPAUIMessages.getString("filter.page1.heading"));
    
    // Create the listener that will be used to inform
    // when the UI has changed.
    Listener listener = new Listener(){
      public void handleEvent(Event event){
        uiChanged();
      }
    };
    
    // Create a composite grouping button together.
    Composite settings = new Composite(grid, SWT.NONE);
    settings.setLayout(new GridLayout());

    // Create an array of 8 buttons that can be checked to include/exclude
    // categories of components.
    for (int i=0; i<_checkBoxes.length; i++){
      _checkBoxes[i] = new Button(settings, SWT.CHECK);
      _checkBoxes[i].setText(RPAUIMessages.getString(
                  new StringBuffer("filter.page1.categories.")
                               .append((i+1)).toString()));
      _checkBoxes[i].addListener(SWT.Selection, listener);
    }
    
    WorkbenchHelp.setHelp(grid,"com.ibm.rpa.doc.user.profiling_type_j2ee_tab_components");
    return grid;
  }
  
  /**
   * Get the java flags for the included components.
   */
  public int getJavaFlags(){
    // Starts from a new ArmSettings object on every call. Each box sets its flag to either MAX or
    // NONE.
    ArmSettings arm = new ArmSettings();
    
    for (int i=0; i<_checkBoxes.length; i++){
        // See if the user has checked this button.
        boolean selection = _checkBoxes[i].getSelection();
        arm.setTraceLevel(MAP_UI_TO_FLAG[i], (selection ? ArmSettings.JAVA_TRACE_LEVEL_MAX
                                                  :ArmSettings.JAVA_TRACE_LEVEL_NONE));
    }
    
    return arm.getJavaFlags();
  }
  
  /**
   * @see AbstractUI#getShell()
   */
  public Shell getShell(){
    // Returns null before createControl has run or after the widgets are disposed.
    if (_checkBoxes[0] != null && !_checkBoxes[0].isDisposed())
      return _checkBoxes[0].getShell();
    return null;
  }
  
  /**
   * Set the components to be included in the selection.
   */
  public void setJavaFlags(int flags){
    ArmSettings arm = new ArmSettings();
    arm.setJavaFlags(flags);

    for (int i=0; i<_checkBoxes.length; i++){
      // A box is checked only when its level is exactly MAX. Any other level leaves it unchecked,
      // so getJavaFlags can return a different value than the one passed in. Setting selection
      // programmatically fires no Selection event, so uiChanged is not called.
      boolean select = (arm.getTraceLevel(MAP_UI_TO_FLAG[i]) == ArmSettings.JAVA_TRACE_LEVEL_MAX);
      _checkBoxes[i].setSelection(select);
    }
  }
}
