package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * This class manages the user interface for distilling J2EE
 * filters from the UI.
 *
 */
public class J2EEPolicyUI extends AbstractUI {

  /**
   * The component UI.
   */
  private J2EEComponentsUI _componentsUI;

  /**
   * The filters UI
   */
  private J2EEFiltersUI _filtersUI;
  
  /**
   * The sampling UI.
   */
  private SamplingUI _samplingUI;

  /**
   * Constructor.
   */
  public J2EEPolicyUI() {
    super();
  }

  /**
   * @see AbstractUI#createControl(Composite)
   */
  public Control createControl(Composite parent){
    // Create all of the widgets
    _componentsUI = new J2EEComponentsUI();
    _filtersUI = new J2EEFiltersUI();
    _samplingUI = new SamplingUI();
    
    // Create a tab folder
    TabFolder folder = new TabFolder(parent, SWT.TOP);
    // Grid layout data, so the parent is expected to use a GridLayout.
    folder.setLayoutData(new GridData(
                             GridData.FILL_BOTH | 
                             GridData.VERTICAL_ALIGN_FILL | 
                             GridData.HORIZONTAL_ALIGN_FILL));

    // Create the first tab item and set the label.
    TabItem tab1 = new TabItem(folder, SWT.NONE);
    tab1.setText(RPAUIMessages.getString("filter.page1.title"));
    tab1.setImage(RPAUIPluginImages.getImage("IMG_OBJ_COMPONENTS"));
    // Each tab's control is created with the folder as its parent, as TabItem.setControl requires.
    tab1.setControl(_componentsUI.createControl(folder));
    
    // Create the second tab item and set the label.
    TabItem tab2 = new TabItem(folder, SWT.NONE);
    tab2.setImage(RPAUIPluginImages.getImage("IMG_OBJ_FILTERS"));
    tab2.setText(RPAUIMessages.getString("filter.page2.title"));
    tab2.setControl(_filtersUI.createControl(folder));
    
    // Create the third tab item and set the label.
    TabItem tab3 = new TabItem(folder, SWT.NONE);
    tab3.setImage(RPAUIPluginImages.getImage("IMG_OBJ_SAMPLING"));
    tab3.setText(RPAUIMessages.getString("filter.page4.title"));
    tab3.setControl(_samplingUI.createControl(folder));
    
    return folder;
  }
  
  
  public String[] getHostPatterns(){
    return _filtersUI.getHostPatterns();
  }

  public int getJavaFlags(){
    return _componentsUI.getJavaFlags();
  }
  
  /**
   * Get the sampling option.
   */
  public int getSampleOption(){
    return _samplingUI.getSampleOption();
  }

  /**
   * Get the percent to sample data points.
   * @return The percent for the policy to sample data points.
   */
  public int getSamplePercent(){
    return _samplingUI.getSamplePercent();
  }
  
  /**
   * Get the number of samples per minutes for the policy to report 
   * for this policy.
   * @return The number of samples per minutes for the policy.
   */
  public int getSamplesPerMinute(){
    return _samplingUI.getSamplesPerMinute();
  }
  
  public String[] getURLPatterns(){
    return _filtersUI.getURLPatterns();
  }
  
  /**
   * @see AbstractUI#getShell()
   */
  public Shell getShell(){
    // Guards against calls made before createControl.
    if (_componentsUI != null)
      return _componentsUI.getShell();
    return null;
  }

  public void setHostPatterns(String[] patterns){
    _filtersUI.setHostPatterns(patterns);
  }
  
  public void setJavaFlags(int flags){
    _componentsUI.setJavaFlags(flags);
  }
  
  /**
   * Set the sampling option
   * @param option The sampling option.
   */
  public void setSampleOption(int option){
    _samplingUI.setSampleOption(option);
  }
  
  /**
   * Set the percent to sample data points.
   * @param percent The percent for the policy to sample data points.
   */
  public void setSamplePercent(int percent){
    _samplingUI.setSamplePercent(percent);
  }
  
  /**
   * Set the number of samples per minutes for the policy to report 
   * for this policy.
   * @param samples The number of samples per minutes for the policy.
   */
  public void setSamplesPerMinute(int samples){
    _samplingUI.setSamplesPerMinute(samples);
  }

  public void setURLPatterns(String[] patterns){
    _filtersUI.setURLPatterns(patterns);
  }
}
