/*
 * Supplies the J2EE profiling type's settings page and the attributes it stores in a profiling
 * set. createControl builds a bold title, a wrapping description and a J2EEPolicyUI panel, then
 * loads the default set's saved attributes into that panel. getAttributes reads the panel back
 * into name/value attributes, so it needs createControl to have run first. validateConfiguration
 * skips the inherited check when the default set also holds the ARM profiling type.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.elements.J2EEPolicyUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.trace.ui.launcher.IProfilingSet;
import org.eclipse.hyades.trace.ui.launcher.ProfilingAttribute;
import org.eclipse.hyades.trace.ui.launcher.ProfilingSetsManagerCopy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * J2eeProfilingType is an implementation of IProfilingType that allows configuration of the RPA Agent
 */
public class J2eeProfilingType extends AbstractARMProfilingType
{
  /**
   * Policy panel created in createControl; getAttributes and initializeValues both go through it,
   * and nothing else in this class assigns it.
   */
  private J2EEPolicyUI _ui;
  
  /**
   * @see IProfilingType#createControl(Composite, ProfilingSetsManagerCopy)
   */
  public Control createControl(Composite parent, ProfilingSetsManagerCopy config)
  {
    final Composite contents = new Composite(parent, SWT.NONE);
    final GridLayout layout = new GridLayout(1,false);
    layout.verticalSpacing = 10;
    contents.setLayout(layout);
    contents.setLayoutData(new GridData(GridData.FILL_BOTH));
    
    Label title = new Label( contents, SWT.LEFT); 
    title.setText(RPAUIMessages.getString("launching.profilingType.j2ee.title")); //$NON-NLS-1$
    GridData d = new GridData(GridData.FILL_HORIZONTAL);
    title.setLayoutData(d);
    title.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
    Font font = title.getFont();
    	
    // The title font is a copy of the label's current font, three points larger and bold; a
    // 9-point font becomes 12-point bold.
    if (font != null)
    {
      FontData[] fonts = font.getFontData( );
      if  (fonts != null && fonts.length >= 1)
      {
        final Font titleFont = new org.eclipse.swt.graphics.Font(Display.getDefault(), fonts[0].getName(), fonts[0].getHeight() + 3, SWT.BOLD);
        title.setFont(titleFont);
        // The font is created here, so it is disposed along with the label; an SWT font holds a
        // native resource until dispose is called.
        title.addDisposeListener(new DisposeListener() {
          public void widgetDisposed(DisposeEvent e)
          {
            titleFont.dispose();
          }
        });
      }
    }
      
    // description 
    final Label description = new Label( contents, SWT.WRAP | SWT.LEFT);
    description.setText(RPAUIMessages.getString("launching.profilingType.j2ee.description")); //$NON-NLS-1$
    final GridData labelData = new GridData();
    // A fixed 375-pixel width is used for the first layout; the resize listener replaces it once
    // the composite has a real size.
    labelData.widthHint = 375;
    description.setLayoutData(labelData);
    // After the initial layout, let the description wrap to the available width
    contents.addControlListener(new ControlAdapter() {
      private boolean firstResize = true;
      public void controlResized(ControlEvent e)
      {
        // The first resize is skipped so the 375 hint holds for the initial layout; later resizes
        // set the hint to the client width minus both margins, e.g. 500 - 2*5 = 490, and relayout
        // so the text rewraps.
        if (!firstResize)
        {
          labelData.widthHint = contents.getClientArea().width - 2*layout.marginWidth;
          contents.layout(true);
        }
            
        firstResize = false;
      }
    });
  
    _ui = new J2EEPolicyUI();        
    _ui.createControl(contents);
    // Values are loaded only after the panel's controls exist, because every setter acts on _ui.
    initializeValues(config);
    
    _control = contents;
    return _control;
  }      

  /**
   * @see IProfilingType#getAttributes()
   */
  public ProfilingAttribute[] getAttributes()
  {
    List attributes = new ArrayList();    
    // Host and URL lists are flattened with the inherited arrayToString, and initializeValues
    // reads them back with stringToArray; application is always the wildcard and application
    // properties a single comma.
    attributes.add(new ProfilingAttribute("KEY_PROFILING_ATTR_FLAGS", String.valueOf(_ui.getJavaFlags()))); //$NON-NLS-1$
    attributes.add(new ProfilingAttribute("KEY_PROFILING_ATTR_HOSTS", arrayToString(_ui.getHostPatterns()))); //$NON-NLS-1$
    attributes.add(new ProfilingAttribute("KEY_PROFILING_ATTR_TRANSACTIONS", arrayToString(_ui.getURLPatterns()))); //$NON-NLS-1$
    attributes.add(new ProfilingAttribute("KEY_PROFILING_ATTR_SAMPLE_OPTION", String.valueOf(_ui.getSampleOption()))); //$NON-NLS-1$
    attributes.add(new ProfilingAttribute("KEY_PROFILING_ATTR_SAMPLE_PERCENT", String.valueOf(_ui.getSamplePercent()))); //$NON-NLS-1$
    attributes.add(new ProfilingAttribute("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE", String.valueOf(_ui.getSamplesPerMinute()))); //$NON-NLS-1$
    attributes.add(new ProfilingAttribute("KEY_PROFILING_ATTR_APPLICATION", "*")); //$NON-NLS-1$ //$NON-NLS-2$
    attributes.add(new ProfilingAttribute("KEY_PROFILING_ATTR_APPLICATION_PROPERTIES", ",")); //$NON-NLS-1$ //$NON-NLS-2$

    ProfilingAttribute[] array = new ProfilingAttribute[attributes.size()];
    attributes.toArray(array);    
    return array;
  }

  /**
   * @see IProfilingType#validateConfiguration(ProfilingSetsManagerCopy)
   */
  public String validateConfiguration(ProfilingSetsManagerCopy managerCopy)
  {
    // Only the default set is checked: if it also lists the ARM profiling type id, null is
    // returned without running the inherited check.
    IProfilingSet set = managerCopy.getDefaultSet();
    List types = set.getProfilingTypes();
    if(types.contains("com.ibm.rpa.internal.launching.armProfilingType")) //$NON-NLS-1$
      return null;
    else
      return super.validateConfiguration(managerCopy);
  }
      
  /**
   * Each key is read from the default set's attribute map, and a missing key falls back to a fixed
   * value: flags 65535, hosts and URLs a single "*", sample option 0, 20 percent and 5 samples per
   * minute. Integer.parseInt throws NumberFormatException on a stored value that is not a number.
   */
  private void initializeValues(ProfilingSetsManagerCopy config)
  {
    Map configAttributes = config.getDefaultSet().getAttributes();
    
    Object option = configAttributes.get("KEY_PROFILING_ATTR_FLAGS"); //$NON-NLS-1$
    if (option != null)
    {
      // The map holds ProfilingAttribute objects rather than strings, hence the cast before
      // getValue.
      _ui.setJavaFlags(Integer.parseInt(((ProfilingAttribute) option).getValue()));
    }
    else
    {
      _ui.setJavaFlags(65535);
    }
    
    option = configAttributes.get("KEY_PROFILING_ATTR_HOSTS"); //$NON-NLS-1$
    if (option != null)
    {
      _ui.setHostPatterns(stringToArray(((ProfilingAttribute) option).getValue()));
    }
    else
    {
      _ui.setHostPatterns(new String[] { "*" }); //$NON-NLS-1$
    }
    
    option = configAttributes.get("KEY_PROFILING_ATTR_TRANSACTIONS"); //$NON-NLS-1$
    if (option != null)
    {
      _ui.setURLPatterns(stringToArray(((ProfilingAttribute) option).getValue()));
    }
    else
    {
      _ui.setURLPatterns(new String[] { "*" }); //$NON-NLS-1$
    }    

    option = configAttributes.get("KEY_PROFILING_ATTR_SAMPLE_OPTION"); //$NON-NLS-1$
    if (option != null)
    {
      _ui.setSampleOption(Integer.parseInt(((ProfilingAttribute) option).getValue()));
    }
    else
    {
      _ui.setSampleOption(0);
    }
    
    option = configAttributes.get("KEY_PROFILING_ATTR_SAMPLE_PERCENT"); //$NON-NLS-1$
    if (option != null)
    {
      _ui.setSamplePercent(Integer.parseInt(((ProfilingAttribute) option).getValue()));
    }
    else
    {
      _ui.setSamplePercent(20);
    }

    option = configAttributes.get("KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE"); //$NON-NLS-1$
    if (option != null)
    {
      _ui.setSamplesPerMinute(Integer.parseInt(((ProfilingAttribute) option).getValue()));
    }
    else
    {
      _ui.setSamplesPerMinute(5);
    }
  }  
}
