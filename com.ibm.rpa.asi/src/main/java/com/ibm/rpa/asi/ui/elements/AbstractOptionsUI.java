package com.ibm.rpa.asi.ui.elements;

import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * A UI with some nice utilities for creating options pages.
 * The default margins are 0.
 */
public abstract class AbstractOptionsUI extends AbstractUI
{

  /**
   * Fixed width for push buttons, in pixels.
   */
  protected static final int BUTTON_WIDTH = 70;

  protected Control _control;
  protected Text    _name;
  protected Text    _path;
  protected Button  _pathBrowseButton;
 
  /**
   * Marks an empty text field.
   * Instead of using null, reference this string in text data.
   */
  public static final String EMPTYFIELD = "emptyfield"; //$NON-NLS-1$
  
  /**
   * Creates a label and a text field
   * 
   * @param parent The composite parent
   * @param labelText The label text for the text field
   * @param spacer True if an invisible spacer button should be added to the same line as the text label.
   * @param style Additional style bits for the text field
   *      
   * @return An array containing the label for the text field and the text field. Order is important.
   */
  protected Control[] createTextField(Composite parent, String labelText, boolean spacer, int style)
  {
    // The label sits in its own zero-margin composite so a hidden spacer can share its row. The
    // composite and the text field are both children of parent, so they fill two consecutive cells
    // of the parent's layout.
    Composite labelComp = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(spacer ? 2 : 1, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    labelComp.setLayout(layout);
    
    // A hidden control still takes its GridLayout cell, so the label is indented by one radio
    // button's width. This lines it up with labels that sit beside a real radio button.
    if (spacer)
    {
      Button btn = new Button(labelComp, SWT.RADIO);
      btn.setLayoutData(new GridData());
      btn.setVisible(false);
    }

    Label instanceLabel = new Label(labelComp, SWT.NONE);
    instanceLabel.setLayoutData(new GridData());
    instanceLabel.setText(labelText);

    // Created on parent, not labelComp, so the field takes the cell after the label composite.
    Text nameText = new Text(parent, SWT.BORDER | style);
    nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    nameText.addListener(SWT.Modify, new Listener() {
      public void handleEvent(Event event)
      {
        uiChanged();
      }
    });
    
    // Callers index this array, so the order must stay label first, then text.
    return new Control[] { instanceLabel, nameText };
  }
  
  /**
   * Returns 2n controls for n names. Index 0 is the label, 1 to n-1 are hidden buttons and n to
   * 2n-1 are the radio buttons in name order. With zero names, control[0] is out of bounds, so at
   * least one name is required.
   */
  protected Control[] createRadioButtons(Composite parent, String labelText, String[] radioButtonNames, boolean spacer)
  {
    Control[] control = new Control[radioButtonNames.length * 2];

    Composite labelComp = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(spacer ? 2 : 1, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    labelComp.setLayout(layout);
    
    if (spacer)
    {
      Button btn = new Button(labelComp, SWT.RADIO);
      btn.setLayoutData(new GridData());
      btn.setVisible(false);
    }

    Label label = new Label(labelComp, SWT.NONE);
    label.setLayoutData(new GridData());
    label.setText(labelText);
    
    control[0] = label;
    
    // These buttons only fill slots 1 to n-1. As children of labelComp they still take grid cells,
    // so the label composite grows with the number of choices.
    for (int i=1; i<radioButtonNames.length; i++)
    {
      Button btn = new Button(labelComp, SWT.NONE);
      btn.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      btn.setVisible(false);
      control[i] = btn;
    }
    
    // All radio buttons share this composite, so SWT treats them as one group: selecting one
    // clears the others.
    Composite comp = new Composite(parent, SWT.NONE);
    layout = new GridLayout(1, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    comp.setLayout(layout);
    comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    for (int i=radioButtonNames.length; i<radioButtonNames.length * 2; i++)
    {
      Button radioButton = new Button(comp, SWT.RADIO);
      radioButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      // Example: with 3 names, i runs 3 to 5 and reads names 0 to 2.
      radioButton.setText(radioButtonNames[i - radioButtonNames.length]);
      radioButton.addListener(SWT.Selection, new Listener() {
        public void handleEvent(Event event)
        {
          uiChanged();
        }
      });
      control[i] = radioButton;
    }
    
    return control;
  }
  
  /**
   * Creates a label and a text field
   * 
   * @param parent The composite parent
   * @param labelText The label text for the text field
   * @param spacer True if an invisible spacer button should be added to the same line as the text label.
   * @return An array containing the label for the text field and the text field. Order is important.
   */
  protected Control[] createTextField(Composite parent, String labelText, boolean spacer)
  {
    // A style of 0 adds nothing beyond SWT.BORDER.
    return createTextField(parent, labelText, spacer, 0);
  }
  
  /**
   * Creates a label and a text field that allows you to browse for a file or a directory
   * 
   * @param parent The composite parent
   * @param labelText The label text for the text field
   * @param browseText The text for the "browse" button
   * @param isFile True if browsing for a file. Directory if not.    
   * @param spacer True if an invisible spacer button should be added to the same line as the text label
   * @return An array containing the label for the text field, the text field and the browse button. Order is important.
   */
  protected Control[] createTextFieldWithBrowse(Composite parent, String labelText, String browseText, final boolean isFile, boolean spacer)
  {
    Composite labelComp = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(spacer ? 2 : 1, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    labelComp.setLayout(layout);
    
    // This spacer is a check box, unlike the radio spacer in createTextField, so the indent
    // matches a check box's width.
    if (spacer)
    {
      Button btn = new Button(labelComp, SWT.CHECK);
      btn.setLayoutData(new GridData());
      btn.setVisible(false);
    }
    
    Label instanceLabel = new Label(labelComp, SWT.NONE);
    instanceLabel.setLayoutData(new GridData());
    instanceLabel.setText(labelText);

    // The text and the browse button share a two-column composite so the button stays on the
    // text's row. The composite itself takes one cell of parent.
    Composite comp = new Composite(parent, SWT.NONE);
    layout = new GridLayout(2, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    comp.setLayout(layout);
    comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    final Text text = new Text(comp, SWT.BORDER);
    text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    text.addListener(SWT.Modify, new Listener() {
      public void handleEvent(Event event)
      {
        uiChanged();
      }
    });
    
    final Button browse = new Button(comp, SWT.PUSH);
    browse.setLayoutData(new GridData());
    browse.setText(browseText);    
    
    browse.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event)
      {
        // open() returns null when the dialog is cancelled, and the text is then left as it was. A
        // chosen path goes through setText, which fires Modify and so uiChanged.
        if (isFile)
        {
          FileDialog d = new FileDialog(getShell());
          String result = d.open();
          if (result != null) text.setText(result);
        }
        else
        {
          DirectoryDialog d = new DirectoryDialog(getShell());
          String result = d.open();
          if (result != null) text.setText(result);
        }        
      }         
    });   
    // Callers index this array: label, text, browse button.
    return new Control[] { instanceLabel, text, browse };
  }

  /**
   * Creates a label and a text field that allows you to browse for a file or a directory; a path
   * chosen with the browse button is remembered under the given key.
   * 
   * @param parent The composite parent
   * @param labelText The label text for the text field
   * @param persistKey The key the chosen path is remembered under
   * @param browseText The text for the "browse" button
   * @param isFile True if browsing for a file. Directory if not.
   * @param spacer True if an invisible spacer button should be added to the same line as the text label
   * @return An array containing the label for the text field, the text field and the browse button. Order is important.
   */
  protected Control[] createTextFieldWithBrowse(Composite parent, String labelText, final String persistKey, String browseText, final boolean isFile, boolean spacer)
  {
    Control[] controls = createTextFieldWithBrowse(parent, labelText, browseText, isFile, spacer);
    final Text text = (Text)controls[1];
    // Listeners run in the order they were added, so the dialog of the listener above has
    // closed and set the text when this one runs.
    controls[2].addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event)
      {
        RPAInstrumentPlugin.getDefault().addPersistentText(persistKey + "=" + text.getText()); //$NON-NLS-1$
      }
    });
    return controls;
  }

  /**
   * Remembers the server name and path entered, so that the next panel starts with them.
   * Subclasses add their own fields.
   */
  public void updatePersistentText()
  {
    if (_name != null && !_name.isDisposed())
      RPAInstrumentPlugin.getDefault().addPersistentText("servername=" + _name.getText()); //$NON-NLS-1$
    if (_path != null && !_path.isDisposed())
      RPAInstrumentPlugin.getDefault().addPersistentText("serverhome=" + _path.getText()); //$NON-NLS-1$
  }

  /**
   * The check box spans two columns, so the parent is expected to use a two-column grid. Listeners
   * are notified before updateEnablement runs.
   */
  protected Button createCheckField(Composite parent, String label)
  {
    Button enabledButton = new Button(parent, SWT.CHECK);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;
    enabledButton.setLayoutData(data);
    enabledButton.setText(label);
    enabledButton.addListener(SWT.Selection, new Listener() {
       public void handleEvent(Event event)
       {
         uiChanged();
         updateEnablement();
       }         
     });   
    return enabledButton;
  }
  
  /**
   * Update the enablement the widgets based on the state of other widgets.
   */
  protected void updateEnablement()
  {    
  }
  
  /**
   * Needs _path, _pathBrowseButton and _control set by the subclass, and _path must carry
   * GridData. The text widens to span the cell freed by the disposed button, then the shell is
   * re-packed to fit. getBrowseButton still returns the disposed button afterwards.
   */
  public void disableBrowseButtons()
  {
    GridData data = (GridData)_path.getLayoutData();
    data.horizontalSpan = 2;        
    _pathBrowseButton.dispose();
    _control.getShell().pack(true);
  }

  public Button getBrowseButton()
  {
    return _pathBrowseButton;
  }
  
  public abstract ApplicationServerElement getServerInfo();
  public abstract void setServerInfo(ApplicationServerElement instanceInfo);
}
