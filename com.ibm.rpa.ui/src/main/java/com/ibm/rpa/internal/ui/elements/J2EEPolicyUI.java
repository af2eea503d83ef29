package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * UI for manipulating all the controls in a J2EE Policy.
 * 
 * This UI contains a {@link SamplingUI} and two custom UIs.
 */
public class J2EEPolicyUI extends AbstractUI
{

  /**
   * The sub-UIs are created in createControl, so every getter and setter except getShell may be
   * called only after createControl.
   */
  private J2EEComponentsUI _componentsUI;
  private J2EEFiltersUI _filtersUI;
  private SamplingUI _samplingUI;

  /**
   * @see com.ibm.rpa.internal.ui.util.AbstractUI#createControl(Composite)
   */
  public Control createControl(Composite parent)
  {
    // Create the sub-UIs
    _componentsUI = new J2EEComponentsUI();
    _filtersUI = new J2EEFiltersUI();
    _samplingUI = new SamplingUI();

    // Create the "tab" group with the 3 sub-tabs
    TabFolder folder = new TabFolder(parent, SWT.TOP);
    // GridData here assumes the parent uses a GridLayout.
    folder.setLayoutData(new GridData(GridData.FILL_BOTH));
    TabItem tab1 = new TabItem(folder, SWT.NONE);
    tab1.setText(RPAUIMessages.filterPage1Title);
    tab1.setImage(RPAUIPluginImages.getImage("IMG_OBJ_COMPONENTS"));
    tab1.setControl(_componentsUI.createControl(folder));
    TabItem tab2 = new TabItem(folder, SWT.NONE);
    tab2.setImage(RPAUIPluginImages.getImage("IMG_OBJ_FILTERS"));
    tab2.setText(RPAUIMessages.filterPage2Title);
    tab2.setControl(_filtersUI.createControl(folder));
    TabItem tab3 = new TabItem(folder, SWT.NONE);
    tab3.setImage(RPAUIPluginImages.getImage("IMG_OBJ_SAMPLING"));
    tab3.setText(RPAUIMessages.filterPage4Title);
    tab3.setControl(_samplingUI.createControl(folder));
    return folder;
  }

  /**
   * @return the host patterns of this policy
   */
  public String[] getHostPatterns()
  {
    return _filtersUI.getHostPatterns();
  }

  /**
   * @return the java monitoring flags of this policy
   */
  public int getJavaFlags()
  {
    return _componentsUI.getJavaFlags();
  }

  /**
   * @return the sample mode of this policy
   */
  public int getSampleOption()
  {
    return _samplingUI.getSampleOption();
  }

  /**
   * @return the percent of samples that this policy can take
   */
  public int getSamplePercent()
  {
    return _samplingUI.getSamplePercent();
  }

  /**
   * @return the maximum number of samples this policy can take per minute
   */
  public int getSamplesPerMinute()
  {
    return _samplingUI.getSamplesPerMinute();
  }

  /**
   * @return the URL patterns of this policy
   */
  public String[] getURLPatterns()
  {
    return _filtersUI.getURLPatterns();
  }

  /* (non-Javadoc)
   * @see com.ibm.rpa.internal.ui.util.AbstractUI#getShell()
   */
  public Shell getShell()
  {
    // Null until createControl has built the components tab.
    if (_componentsUI != null) {
      return _componentsUI.getShell();
    } else {
      return null;
    }
  }

  /**
   * @param patterns - the host patterns to use
   */
  public void setHostPatterns(String[] patterns)
  {
    _filtersUI.setHostPatterns(patterns);
  }

  /**
   * @param flags - the Java monitoring flags to use
   */
  public void setJavaFlags(int flags)
  {
    _componentsUI.setJavaFlags(flags);
  }

  /**
   * @param option - the sample mode to use
   */
  public void setSampleOption(int option)
  {
    _samplingUI.setSampleOption(option);
  }

  /**
   * @param percent - the percent of samples to use
   */
  public void setSamplePercent(int percent)
  {
    _samplingUI.setSamplePercent(percent);
  }

  /**
   * @param samples - the maximum number of samples per minnute to use
   */
  public void setSamplesPerMinute(int samples)
  {
    _samplingUI.setSamplesPerMinute(samples);
  }

  /**
   * @param patterns - the URL patterns to use
   */
  public void setURLPatterns(String[] patterns)
  {
    _filtersUI.setURLPatterns(patterns);
  }

}
