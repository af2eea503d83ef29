/*
 * Wizard page that shows a privacy warning and lets the wizard go on only once the user ticks a
 * check box. The box's state is kept in the plug-in preference store under the given prefix plus
 * ".HidePrivacy". readDialogSettings loads the stored flag before createControl builds the check
 * box from it, and the warning text is filled in lazily on the check box's first paint. Each
 * toggle recomputes page completion and writes the flag straight back to the store, so a ticked
 * box carries over to the next run.
 */
package com.ibm.rational.test.lt.recorder.ws.ui.pages;

import com.ibm.rational.test.lt.recorder.ws.Activator;
import com.ibm.rational.test.lt.recorder.ws.ContextIds;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.tptp.test.provisional.recorder.ui.wizards.IGenericRecorderPage;
import org.eclipse.tptp.test.provisional.recorder.ui.wizards.IGenericRecorderWizard;
import org.eclipse.ui.PlatformUI;

public class WSCommonPrivacyWarningPage extends WizardPage implements IGenericRecorderPage {

  private Button hideButton;
  private boolean hideButtonMode;
  /**
   * Guards the paint listener so init runs once, on first paint rather than at creation.
   */
  protected boolean hasBeenOpened = false;
  private StyledText msg;

  private final static String HIDE_PRIVACY = ".HidePrivacy";

  private String prefKeyPrivacyMode;
  
  public WSCommonPrivacyWarningPage(IGenericRecorderWizard wiz, String title, String descr, String prefs_constant) {
    super(WSCommonPrivacyWarningPage.class.getName());
    setWizard(wiz);
    setTitle(title);
    setDescription(descr);
    prefKeyPrivacyMode = prefs_constant + HIDE_PRIVACY;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent) {
    // Must run before the check box is created, since hideButtonMode seeds its initial selection.
    // With no stored value it stays false.
    readDialogSettings();
    
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);

    GridData data = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(data);

    // Instructions
    msg = new StyledText(composite, SWT.BORDER | SWT.READ_ONLY | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.WRAP);
    GridData gd = new GridData(GridData.FILL_BOTH);
    msg.setLayoutData(gd);
    msg.setWordWrap(true);
    msg.setIndent(4);

    // hide page button
    hideButton = new Button(composite, SWT.CHECK);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
    hideButton.setLayoutData(gd);
    hideButton.setText(Activator.getResourceString("WSPrivacyWizardPage.RPW_HIDE_WARNING")); //$NON-NLS-1$
    hideButton.setSelection(hideButtonMode);
    // Saving on every toggle, not only at finish, keeps the store in step with the box.
    hideButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        setPageComplete(isAccepted());
        saveSettings();
      }
    });
    hideButton.addPaintListener(new PaintListener() {
      public void paintControl(PaintEvent e) {
        if (!hasBeenOpened) {
          hasBeenOpened = true;
          init();
        }
      }
    });
    
    // Set here because the check box may already be ticked from the stored preference.
    setPageComplete(isAccepted());
    setControl(composite);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, ContextIds.REVIEW_PRIVACY);    
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
   */
  @Override
  public boolean isPageComplete() {
    return isAccepted();
  }
  
  /**
   * @return true if the checkbox near "don't show me this page again" is checked
   */
  protected boolean isAccepted() {
    // Once the control exists, the live check box decides. Before that the stored preference is
    // used, and an empty or missing value counts as not accepted.
    if (hideButton != null) {
      return hideButton.getSelection();
    }
    
    if (Activator.getDefault().getPreferenceStore() != null) {
      String prefStoreVal = Activator.getDefault().getPreferenceStore().getString(prefKeyPrivacyMode);
      if (prefStoreVal.length() > 0) {
        return Boolean.parseBoolean(prefStoreVal);
      }
    }
    
    return false;    
  }

  public void init() {
    msg.setText(Activator.getResourceString("WSPrivacyWizardPage.RPW_WARNING_MSG"));	  
  }

  /**
   * @return null (no data from this page)
   */
  public String getRecorderData(String key) {
    return null;
  }

  /**
   * @return null (no data from this page)
   */
  public Object getRecorderObjectData(String key) {
    return null;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.tptp.test.provisional.recorder.ui.wizards.IGenericRecorderPage#saveSettings()
   */
  public void saveSettings(){
    // Skipped before createControl, since hideButton is still null then.
    if (isControlCreated()) {
      Activator.getDefault().getPreferenceStore().setValue(prefKeyPrivacyMode, Boolean.toString(hideButton.getSelection()));
    }
  }

  /**
   * Initializes page settings from the dialog settings
   */
  public void readDialogSettings() {
    // An empty string means nothing was stored, so the field keeps its default false.
    String prefStoreVal = Activator.getDefault().getPreferenceStore().getString(prefKeyPrivacyMode);
    if (prefStoreVal.length() > 0) {
      hideButtonMode = Boolean.parseBoolean(prefStoreVal);
    }
  }
}
