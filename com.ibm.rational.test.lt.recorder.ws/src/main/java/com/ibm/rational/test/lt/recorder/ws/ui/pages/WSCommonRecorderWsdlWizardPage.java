/*
 * Wizard page where the user picks WSDL files, and for the HTTP proxy recorder also XSD files,
 * each through its own selection list that keeps its paths in a preference under the given prefix.
 * The page checks each list. When WSDL input is required, it also asks TestGenUtil2 whether the
 * chosen WSDL files expose a port that is not secured. It hands the semicolon-separated path lists
 * to the recorder through getRecorderData, and on request the secured ports of those WSDL files
 * through getRecorderObjectData.
 */
package com.ibm.rational.test.lt.recorder.ws.ui.pages;

import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlPort;
import com.ibm.rational.test.lt.recorder.ws.Activator;
import com.ibm.rational.test.lt.recorder.ws.ContextIds;
import com.ibm.rational.test.lt.recorder.ws.testgen.TestGenUtil2;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.tptp.test.provisional.recorder.ui.wizards.IGenericRecorderPage;
import org.eclipse.tptp.test.provisional.recorder.ui.wizards.IGenericRecorderWizard;
import org.eclipse.ui.PlatformUI;

public class WSCommonRecorderWsdlWizardPage  extends WizardPage implements IGenericRecorderPage {

  private static final String WSDL_FILE_TYPE =  "wsdl"; //$NON-NLS-1$
  private static final String XSD_FILE_TYPE =  "xsd"; //$NON-NLS-1$
  
  static String EMPTY_TEXT = "";
  
  private final static String PREF_KEY_WSDL_SUFFIX = ".wsdlFiles";
  private final static String PREF_KEY_XSD_SUFFIX = ".xsdFiles";
  
  private List<WSCommonRecorderWsdlWizardSelectionList> lists;
  /**
   * False only for the HTTP proxy recorder, which may record without any WSDL file and also gets
   * the XSD list at index 1.
   */
  private boolean wsdlRequired = true;
/**
 * Cache of secured ports, valid for the WSDL path string held in wsdlTextStringBackup.
 */
protected List<WsdlPort>  securePorts;
private String wsdlTextStringBackup;

  /**
   * Holds 1 until the first isUserDataValid call, so the empty-list error is not shown when the
   * page first opens. Any later call sets it to 0.
   */
  private int firstTime = 1;
  
  public WSCommonRecorderWsdlWizardPage(IGenericRecorderWizard wiz, String title, String descr, String prefs_constant) {
    super(WSCommonRecorderWsdlWizardPage.class.getName());
    setWizard(wiz);
    setTitle(title);
    setDescription(descr);
    wsdlRequired = !"com.ibm.rational.test.lt.recorder.ws.proxy.WSHttpProxyRecorder".equals(wiz.getRecorderID());
    lists = new ArrayList<WSCommonRecorderWsdlWizardSelectionList>();
    lists.add(new WSCommonRecorderWsdlWizardSelectionList(
        this,
        Activator.getResourceString("WSRecorderWsdlWizardPage.WSDL_FILE_LABEL"),
        Activator.getResourceString("WSRecorderWsdlWizardPage.WSDL_FILE_EXPL"),
        WSDL_FILE_TYPE,
        Activator.getResourceString("WSRecorderWsdlWizardPage.CCW_DIALOG_TITLE"), //$NON-NLS-1$
        Activator.getResourceString("WSRecorderWsdlWizardPage.CCW_DIALOG_MESSAGE"), //$NON-NLS-1$
        prefs_constant + PREF_KEY_WSDL_SUFFIX)); //$NON-NLS-1$
    // only the proxy recorder also takes xsd files.
    if (!wsdlRequired) {
      lists.add(new WSCommonRecorderWsdlWizardSelectionList(
        this,
        Activator.getResourceString("WSRecorderWsdlWizardPage.XSD_FILE_LABEL"),
        Activator.getResourceString("WSRecorderWsdlWizardPage.XSD_FILE_EXPL"),
        XSD_FILE_TYPE,
        Activator.getResourceString("WSRecorderWsdlWizardPage.CCW_XSD_DIALOG_TITLE"), //$NON-NLS-1$
        Activator.getResourceString("WSRecorderWsdlWizardPage.CCW_XSD_IMPORT_MESSAGE"), //$NON-NLS-1$
        prefs_constant + PREF_KEY_XSD_SUFFIX)); //$NON-NLS-1$
    }
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);

    composite.setFont(parent.getFont());

    composite.setLayout(new GridLayout(1, !wsdlRequired));

    setControl(composite);

    for (WSCommonRecorderWsdlWizardSelectionList x: lists) {
    	x.createControl(composite);
    }

    // Set the help for the entire control.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
    		wsdlRequired? ContextIds.SELECT_WSDL : ContextIds.SELECT_WSDL_AND_XSD);

    setPageComplete(isUserDataValid());
  }

  
  /**
   * @return true if every list is valid and, when wsdl files are required,
   *         at least one unsecured port is found in them
   */
  public boolean isUserDataValid() {
	try {  
		// lists.get(0) is always the WSDL list, since the constructor adds it first.
		lists.get(0).clearMessage();
	  	for (WSCommonRecorderWsdlWizardSelectionList x: lists) {
	  		if (! x.isListValid()) return false;
	  	}
	  	if (wsdlRequired) {
	        if (lists.get(0).getList().getItemCount() == 0) {
	        	if (firstTime==0)
	        		setErrorMessage(Activator.getResourceString("WSRecorderWsdlWizardPage.EMPTY_WSDL_LIST"));
	        	return false;
	        }
			// For example, "a.wsdl;b.wsdl" becomes two paths. The page fails unless at least one
			// port across them is unsecured.
			String[] wsdlList = lists.get(0).getTextString().split(";");
			List<WsdlPort> unsecurePorts = TestGenUtil2.findUnsecureWsdl(wsdlList);
			if(unsecurePorts.size()==0)
			{
				setErrorMessage(Activator.getResourceString("WSRecorderWsdlWizardPage.EMPTY_UNSECURED_PORT_LIST"));
				return false;
			}
	    }
		setErrorMessage(null);
	  	return true;
	}finally{
		// Runs on every exit path, including early returns and exceptions, so only the very first
		// check suppresses the empty-list message.
		firstTime = 0;	
	}
  }
  

  @Override
  public boolean isPageComplete() {
	  // Once the control is built, completion is the flag set through setPageComplete. Before
	  // that, a page needing WSDL files is never complete, and otherwise each list's stored values
	  // must be valid.
	  if (isControlCreated()) 
		return super.isPageComplete();
	  if (wsdlRequired) return false;
	  for (WSCommonRecorderWsdlWizardSelectionList x: lists) {
  		if (! x.isStoreValid()) return false;
	  }
	  return true;
  }
  

  /** @return the semicolon delimited path list of the wsdl files. */
  protected String getWsdlTextString() {
	  return lists.get(0).getTextString();
  }
  
  /** @return the semicolon delimited path list of the xsd files. */
  protected String getXsdTextString() {
	  return lists.get(1).getTextString();
  }


  public String getRecorderData(String key) {
	if (key.equals("WSDL_PATHES")) {
      return getWsdlTextString();
    }
    if (key.equals("XSD_PATHES")) {
      return getXsdTextString();
    }
    return null;
  }

  public Object getRecorderObjectData(String key) {
	if("HTTPS_ENDPOINTS".equals(key)){
	  IGenericRecorderWizard wiz = (IGenericRecorderWizard)getWizard();
	  // When the wizard's recorder ID is the WSHttpProxyRecorderFromWSDL one, no ports are
	  // computed and null is returned.
	  boolean inWseWizard = "com.ibm.rational.test.lt.recorder.ws.proxy.WSHttpProxyRecorderFromWSDL".equals(wiz.getRecorderID());
	  if(!inWseWizard){
		  String wsdlTextString = getWsdlTextString();
		  if(wsdlTextString != null){
			  // Reuses the cached ports when the WSDL paths match those of the last lookup,
			  // avoiding another TestGenUtil2 call.
			  if(securePorts != null && wsdlTextString.equals(wsdlTextStringBackup))
			  	return securePorts; 
			  wsdlTextStringBackup = wsdlTextString;
			  String[] wsdlList = wsdlTextString.split(";");
			  securePorts = TestGenUtil2.findSecureWsdl(wsdlList);
			  return securePorts;
		  }
	  }	  
	}
    return null;
  }

  
    
  /**
   * Saves settings into the dialog store
   */
  public void saveSettings(){
  	for (WSCommonRecorderWsdlWizardSelectionList x: lists) {
  		x.saveSettings();
  	}
  }
 
}
