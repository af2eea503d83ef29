package com.ibm.rpa.ui.elements;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.TierResponseTimeUI;
import com.ibm.rpa.internal.ui.model.trace.ResponseTimeBreakdownModel;
import com.ibm.rpa.internal.ui.util.AbstractEditorUI;
import com.ibm.rpa.internal.ui.util.TransactionFilter;
import com.ibm.rpa.internal.ui.wizards.AbstractExportResponseTimeBreakdownStatisticsWizard;
import com.ibm.rpa.internal.ui.wizards.ExportResponseTimeBreakdownStatisticsCsvWizard;
import com.ibm.rpa.internal.ui.wizards.ExportResponseTimeBreakdownStatisticsHtmlWizard;
import com.ibm.rpa.internal.ui.wizards.ExportResponseTimeBreakdownStatisticsXmlWizard;
import com.ibm.rpa.statistical.IRPAStatModelFacade;
import com.ibm.rpa.statistical.ModelFacadeException;

import java.util.ConcurrentModificationException;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;

/**
 * Breaks UI elements out based on Tier and Interaction type
 *
 */
public class ResponseTimeBreakdownUI extends AbstractEditorUI {
	/**
	 * The ID of the help context for the response time breakdown analysis editor
	 */
	public static final String RTB_HELP_ID = "com.ibm.rpa.ui.rtb_table";//$NON-NLS-1$

	/** the view */
	private TierResponseTimeUI _view = null;
	
	/** the data model */
	private ResponseTimeBreakdownModel _dataModel = null;
	
	/** an instance of myself */
	private static ResponseTimeBreakdownUI _instance = null;

	/** A filter to limit the items that appear in this UI */
	private TransactionFilter _filter = null;
	
	/** An optional Listener interested in status for this control */
	private Listener _listener = null;

	/**
	 * A factory to get an instance of the response time breakdown user interface
	 * 
	 * @param filter a filter to apply to limit the trace events for this UI
	 */
	public static ResponseTimeBreakdownUI getNewInstance(TransactionFilter filter)
	{
		return getNewInstance(filter, null);
	}
	
	/**
	 * A factory to get an instance of the response time breakdown user interface
	 * 
	 * @param filter a filter to apply to limit the trace events for this UI
	 * @param listener a Listener interested in status for this control
	 */
	public static ResponseTimeBreakdownUI getNewInstance(TransactionFilter filter, Listener listener)
	{
		// _instance is static and is overwritten by every call. Each instance's createControl
		// attaches the listener passed with it.
		_instance = new ResponseTimeBreakdownUI(filter);
		_instance._listener = listener;
		return _instance;
	}
	
	/**
	 * Private constructor
	 * 
	 * @param filter a filter to apply to limit the trace events for this UI
	 */
	private ResponseTimeBreakdownUI(TransactionFilter filter)
	{
		setFilter(filter);
	}

	/**
	 * Builds the Model for the Trace of a testcase run
	 * 
	 * @param project the Project that this tracefile belongs to
	 * @param traceMonitorName the name of the Trace monitor to use for getting data
	 * @param rootNode the root node of the Trace data
	 */
	public void add(IProject project, String traceMonitorName, TRCNode rootNode)
	{
		// The model is created only on the first add. Later calls reuse it with the first project
		// and monitor name, and only add trace data.
		if (_dataModel == null) {
			_dataModel = new ResponseTimeBreakdownModel(project, traceMonitorName);
		}
		
		_dataModel.buildTraceModel(rootNode, getFilter());
	}

	/**
	 * The target for this report is an HTML doc
	 */
	public static final int REPORT_TARGET_HTML = 1;

	/**
	 * The target for this report is a CSV file
	 */
	public static final int REPORT_TARGET_CSV = 2;	
	
	/**
	 * The target for this report is an XML file
	 */
	public static final int REPORT_TARGET_XML = 3;

	/**
	 * Allows export of the report to one of several formats
	 * 
	 * @param targetFormat the target or output format for this report
	 * @return the content of the report as a string
	 */
	public String exportReport(int targetFormat)
	{	
		try {
			AbstractExportResponseTimeBreakdownStatisticsWizard rtb = null;
			
			// HTML or DOC file format
			if (targetFormat == REPORT_TARGET_HTML) {
				
				// construct the export wizard
				rtb = new ExportResponseTimeBreakdownStatisticsHtmlWizard();
				
				// The report is generated from the view's contents, so createControl must have run
				// first.
				return rtb.generateReportString(targetFormat, _view);
			}
			
			// XML file format
			else if (targetFormat == REPORT_TARGET_XML)
			{
				// construct the export wizard
				rtb = new ExportResponseTimeBreakdownStatisticsXmlWizard();
				
				return rtb.generateReportString(targetFormat, _view);
			}
			
			// CSV file format
			else if (targetFormat == REPORT_TARGET_CSV)
			{
				// construct the export wizard
				rtb = new ExportResponseTimeBreakdownStatisticsCsvWizard();
				
				return rtb.generateReportString(targetFormat, _view);
			}			
		}
		catch (Exception exc) {
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError40b, exc, (short) 50);
		}
		
		// Reached for any format other than the three REPORT_TARGET values, and after a logged
		// failure. Callers must handle null.
		return null;
	}
	
	/**
	 * Builds the Model for the Statistical data of a testcase run
	 * 
	 * @param facade the IRPAStatModelFacade containing the execution data for this test
	 * @param modelPath a list of child objects to consult w/in the model for the actual data
	 * @param statistcalAgent the agent that the statistical data was collected on
	 * @throws ModelFacadeException thrown if there is an exception while reading in the model 
	 */
	public void build(IRPAStatModelFacade facade, EList modelPath, TRCAgent statistcalAgent)
		throws ModelFacadeException, NoDataException
	{
		build(facade, modelPath, statistcalAgent, 0);
	}
	
	/**
	 * Builds the Model for the Statistical data of a testcase run
	 * 
	 * @param facade the IRPAStatModelFacade containing the execution data for this test
	 * @param modelPath a list of child objects to consult w/in the model for the actual data
	 * @param statistcalAgent the agent that the statistical data was collected on
	 * @param sampleWindowIndex the index of the sample window to consult
	 * @throws ModelFacadeException thrown if there is an exception while reading in the model 
	 */
	public void build(IRPAStatModelFacade facade, EList modelPath, TRCAgent statistcalAgent, int sampleWindowIndex)
		throws ModelFacadeException, NoDataException
	{
		// Nothing is built until add has created the model, so this call before add is a no-op.
		if (_dataModel != null) {
			try {
				_dataModel.buildStatisticalModel(facade, modelPath, statistcalAgent.getAgentProxy().getProcessProxy().getNode().getName(), 
					statistcalAgent.getName(), sampleWindowIndex);
			}
			catch (Exception exc) {
				// Any failure while building is rethrown as a NullPointerException carrying
				// loggingError26. That includes a null anywhere in the agent, proxy, process and
				// node chain.
				throw new NullPointerException(RPAUIInternalMessages.loggingError26);
			}
			
			// refresh may throw NoDataException when the filtered trace is empty, which is why
			// build declares it.
			refresh();
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractEditorUI#createControl(org.eclipse.swt.widgets.Composite, org.eclipse.ui.IEditorSite)
	 */
	@Override
	public Control createControl(Composite editor, IEditorSite site)
	{
		// Each call creates a fresh view. The listener is attached before the control is created
		// so it receives status from the start.
		_view = new TierResponseTimeUI(getFilter());

		if (_listener != null) {
			_view.addListener(_listener);
		}
		_view.createControl(editor, site);		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(editor, RTB_HELP_ID);

		return _view.getShell();
	}

	/**
	 * @return the Shell withing which the Interaction table is displayed
	 */
	@Override
	public Shell getShell()
	{
		// _view is only assigned by createControl.
		return _view.getShell();
	}
	
	/**
	 * Redisplays the contents of the Interaction table
	 * 
	 * @throws NoDataException thrown if there is no data to refresh
	 */
	public synchronized void refresh() throws NoDataException
	{
		// This returns quietly until both createControl and add have run.
		if ((_view == null) || (_dataModel == null)) return;
		
		// the contents of the trace may change as the UI is updating itself 
		synchronized (_dataModel) {		
			//reset and disable redrawing, redrawing is re-enabled later
			_view.setRedraw(false);
			
			// A ConcurrentModificationException is dropped without logging, because the trace can
			// change while it is being rebuilt. The next refresh picks up the new contents.
			try {
				// update the model
				_dataModel.rebuildTraceModel();
					
				// set the data for the tree viewer
				_view.setData(_dataModel.getTraceModel().getMonitor());
				
				// set the level of expansion
				_view.getTable().expandToLevel(3);
			} 
			
			// Ignore concurrent modification exceptions
			catch (ConcurrentModificationException ignore) {}
			
			// any other exception
			catch (final Exception exc) {
				RPAUIPlugin.log(RPAUIInternalMessages.loggingError31, exc, (short) 50);			
				
				// syncExec runs the dialog on the UI thread and blocks this thread until it
				// returns, while this object's lock and the model's lock are still held.
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run()
					{
						ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIInternalMessages.loggingError31, exc);
					}
				});
				
			}
			
			// refresh the contents of the table
			_view.refresh();
	
			// draw the table and data
			_view.getTable().updateColumnTotals();
			// Redraw is re-enabled on both the success path and the caught-exception path, since
			// both catch blocks fall through to here.
			_view.setRedraw(true);
			
			// throw an exception -- we have an empty group
			if (_dataModel.getTraceModel().getSize() == 0) {
				// This check runs after redraw is turned back on, so the empty table is still
				// shown before the exception. The message reads the filter's transaction name, so
				// the filter must be non-null here.
				throw new NoDataException(OsgiStringUtil.getFormattedString(RPAUIMessages.rtbNoDataAvailable, getFilter().getTransactionName()));
			}			
		}
	}

	/**
	 * @return Returns the filter that limits/focuses what is Interaction data is seen.
	 */
	public TransactionFilter getFilter() {
		return _filter;
	}

	/**
	 * @param filter The filter that limits/focuses what is Interaction data is seen.
	 */
	public void setFilter(TransactionFilter filter) {
		_filter = filter;
	}

	/**
	 * Disposes all elements from this control
	 */
	public void dispose()
	{
		if (_view != null)
			_view.dispose();
		
		if (_dataModel != null)
			_dataModel.dispose();
	}
	
	/**
	 * Disposes the trace model
	 */
	public void disposeTraceModel()
	{
		// The view is disposed as well, but the model object is kept, so a later add reuses it.
		if (_view != null)
			_view.dispose();
		
		if (_dataModel != null)
			_dataModel.disposeTraceModel();		
	}
	
	/**
	 * Save the underlying model
	 * 
	 * @throws Exception
	 */
	public void save() throws Exception
	{
		// This does nothing when add was never called.
		if(_dataModel != null) {
			_dataModel.save();
		}
	}
}
