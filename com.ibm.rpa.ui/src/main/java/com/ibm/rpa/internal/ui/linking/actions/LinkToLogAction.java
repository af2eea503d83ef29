package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.LogChoiceDialog;
import com.ibm.rpa.internal.ui.linking.LogAgentFilter;
import com.ibm.rpa.internal.ui.util.LinkerUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.log.ui.internal.navigator.LogNavigator;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.util.IFilterElement;
import org.eclipse.hyades.trace.internal.ui.PDProjectExplorer;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.tptp.platform.log.views.internal.LogViewsMessages;
import org.eclipse.tptp.platform.log.views.internal.LogViewsPlugin;
import org.eclipse.tptp.platform.log.views.internal.util.FilterList;
import org.eclipse.tptp.platform.log.views.internal.util.FilterTableElement;
import org.eclipse.tptp.platform.log.views.internal.util.LogFindCriteria;
import org.eclipse.tptp.platform.log.views.internal.views.LogViewer;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Links the selected time range to the log view. It picks a logging agent, selects it in a
 * navigator, opens the log view and searches for a record using the start time.
 */
public class LinkToLogAction extends LinkToViewAction {
  /**
   * This is static, so the last chosen log is shared by every instance and preselected the next
   * time the chooser opens.
   */
  private static EObject rememberedMofObject = null;

  protected boolean isNavigatorStateValid() {
    return true;
  }
  
  
  public LinkToLogAction() {
	  timeFilter = new LogAgentFilter();
  }

  @Override
  protected List getAllInterestingMofObjects() {
	  // This cast holds because the constructor always installs a LogAgentFilter.
	  LogAgentFilter logFilter = (LogAgentFilter)timeFilter;
	  return logFilter.getLogsOfInterest();
  }
  

  @Override
  protected EObject findMofObject() {
      // Sync the filter with the time the user has selected 
      timeFilter.setTimeSelection(timeSelection);
      List loggingAgents = getAllInterestingMofObjects();
      EObject selectedMofObject = null;
      if (loggingAgents.size() == 1) {
        // If only 1 logging agent, we don't need a dialog
        selectedMofObject = (EObject) loggingAgents.toArray()[0];
        // Remember this object for later
        rememberedMofObject = selectedMofObject;
      
      } else if (loggingAgents.size() > 1) {
          // Show the user a dialog in which they can choose from log files
          LogChoiceDialog pickLog = new LogChoiceDialog(
              UIPlugin.getActiveWorkbenchShell(), timeFilter);
          // On first use this is still null, so the dialog starts with nothing preselected.
          pickLog.setSelectedMofObject(rememberedMofObject);
          if (pickLog.open() == Dialog.OK) {
              Object selection = pickLog.getSelectedMofObject();
              // If the user cancels or the selection is not an EObject, the result is null and the
              // remembered object is left unchanged.
              if (selection instanceof EObject) {
                selectedMofObject = (EObject) selection;
                rememberedMofObject = selectedMofObject;
              }
          }
      } else if (loggingAgents.size() == 0) {
        // No log files found
        MessageDialog.openInformation(RPAUIPlugin.getActiveWorkbenchShell(),
            RPAUIMessages.linkerNoLogsDialogTitle, RPAUIMessages.linkerNoLogsDialogErrorMessage);
      }
      // Returns null when there are no logs or the user cancelled the dialog.
      return selectedMofObject;
  }

  @Override
  protected void showTimeInView(EObject mofObject) {
    if (mofObject instanceof TRCNode) {
        // For node, we have to open PD explorer
        PDProjectExplorer nav = LinkerUtils.showPDExplorer();
        if (nav != null) {
            nav.getViewer().setSelection(new StructuredSelection(mofObject));
        }
        
    } else {
        // For logging agent, we have to open log navigator
        LogNavigator nav = LinkerUtils.showLogNavigator();
        if (nav != null) {
            nav.getViewer().setSelection(new StructuredSelection(mofObject));
        }
    } 
    
    // Open the log view
    new OpenLogViewAction().run();
    try {
    	// Time sync the log view
        IWorkbenchPage persp = UIPlugin.getActivePage();

		LogViewer view = (LogViewer) persp
				.showView("org.eclipse.tptp.platform.log.views.internal.views.LogViewer");  //$NON-NLS-1$
		// The start time, formatted the same way as the log view displays times, becomes the
		// search value.
		String startDisplayTime = getDisplayTime(timeSelection.getStartDate());
	    // Clears any selected record before searching. A NullPointerException from any unset link
	    // in this chain is ignored.
	    try {
	    	view.getLogPage().getView().getViewer().setSelection(new StructuredSelection());
	    }
	    catch (NullPointerException e) {};
	    
	    LogFindCriteria criteria = new LogFindCriteria();
	    FilterList filterList = new FilterList(null);      
	    String filterAttribute = LogViewsMessages._53;
	    String filterBy = "<";
	    FilterTableElement fte = new FilterTableElement(filterAttribute,filterBy,startDisplayTime);   
	    filterList.add(fte);
	    List filters = filterList.getFilters();
	    int filterCount = filterList.getSize();
	    // The array is sized from the same filter list, so it holds exactly the one filter added
	    // above.
	    criteria.setFilters((IFilterElement[]) filters.toArray(new IFilterElement[filterCount]));
	    try {
	    	view.findRecord(criteria);
	    }
	    catch(NullPointerException e){
	    	// Calls getRecordSearchEngine() and then retries the search once. A second failure is
	    	// only logged and not shown to the user.
	    	try{
	    		view.getRecordSearchEngine();
	    		view.findRecord(criteria);
	    	}
	    	catch(NullPointerException oops){
	    		RPAUIPlugin.log(RPAUIInternalMessages.loggingError35, oops, (short) 9);
	    	}
	    }
	    
      } catch (PartInitException pie) {
          MessageDialog.openError(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.linkerNoLogsDialogTitle, pie.getLocalizedMessage());
      }
      
  }
  
  /**
   * Uses the date/time format of the log views plugin, so the text matches what the log view
   * displays.
   */
  public static String getDisplayTime(double time) {
	    DateFormat format = LogViewsPlugin.getDateTimeFormat();
	    return formatCreationTime(time, format);
	  }
  
  /**
   * A time of 0 returns "*". For any other value, the date is built from the value as
   * milliseconds, and the sub-second part of that value is appended as six microsecond digits. For
   * example, 1000000005 becomes "<date>.005000", and 1234567890123 becomes "<date>.123000". If an
   * exception occurs, the result is "*".
   */
  public static String formatCreationTime(double time, DateFormat dateFormat) {
	    String timestamp = "*"; //$NON-NLS-1$
	    if (time != 0) {
	      try {
	        Date date = new Date((long) time);
	        timestamp = dateFormat.format(date);
	        // append the microsecond component, zero-padded to six digits
	        String microseconds = "" + ((long) (time * 1000) % 1000000); //$NON-NLS-1$
	        timestamp += "." + "000000".substring(0, 6 - microseconds.length()) + microseconds; //$NON-NLS-1$ //$NON-NLS-2$
	      } catch (Exception e) {
	    	  //do nothing
	      }
	    }
	    return timestamp;
	  }

}
