/*
 * Shows the applications of one application server in a three-column table. Toolbar actions let
 * the user refresh the list, start or stop an application, and instrument or uninstrument it.
 * setInput with a server stores it as the current server, and the content provider then schedules
 * a fetch job and shows a single placeholder row with the job name; a list input is shown as its
 * items. The start, stop, instrument and uninstrument actions work on the selected table entry and
 * the current server. They pick a local job when NetUtil reports the server's parent host as
 * local, and otherwise a remote job given the host element that RemoteHostRegistry finds by host
 * name. The viewer and actions are static fields so that the static updateActionEnablement, run on
 * each selection change, can reach them.
 */
package com.ibm.rpa.asi.ui.elements;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPluginImages;
import com.ibm.rpa.asi.jobs.applications.ControlApplicationJob;
import com.ibm.rpa.asi.jobs.applications.FetchApplications;
import com.ibm.rpa.asi.jobs.applications.InstrumentApplicationJob;
import com.ibm.rpa.asi.jobs.remote.RemoteControlApplicationJob;
import com.ibm.rpa.asi.jobs.remote.RemoteFetchApplicationJob;
import com.ibm.rpa.asi.jobs.remote.RemoteInstrumentApplicationJob;
import com.ibm.rpa.asi.jobs.remote.RemoteUninstrumentApplicationJob;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.RemoteHostRegistry;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.util.NetUtil;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.part.ViewPart;

/**
 * A view to show the list of available applications for the selected app
 * server instance.
 */
public class ApplicationsView extends ViewPart
{

  public final static String ID = "com.ibm.rpa.asi.view.servers"; //$NON-NLS-1$
  /**
   * Static so the static updateActionEnablement can read the selection; each createPartControl
   * call replaces it, so the most recently created view owns it.
   */
  private static TableViewer _viewer;
  private static int TABLE_STYLE = SWT.SINGLE | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER;
  /**
   * Toolbar actions built in createActions and read by updateActionEnablement; refresh starts
   * enabled, the other four start disabled until an application entry is selected.
   */
  private static Action refreshAction;
  private static Action startAction;
  private static Action stopAction;
  private static Action instrAction;
  private static Action uninstrAction;
  
  /**
   * The server whose applications are listed; set by setInput with a server, cleared by
   * setInput(null), and left as it was by a list input such as the refresh placeholder.
   */
  private ApplicationServerElement _currServer;
  
  public ApplicationsView()
  {
    super();
  }

  /**
   * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
   */
  public void createPartControl(Composite parent)
  {
    _viewer = new TableViewer(parent, TABLE_STYLE);
    
    // Columns appear in call order, giving the label provider indices 0, 1 and 2 for name,
    // instrumentation state and run status.
    addColumn(_viewer.getTable(), new RPAInstrumentMessages().getString("application.view.c1"), SWT.LEFT, 250, SWT.LEFT, 1);
    addColumn(_viewer.getTable(), new RPAInstrumentMessages().getString("application.view.c2"), SWT.LEFT, 150, SWT.LEFT, 2);
    addColumn(_viewer.getTable(), new RPAInstrumentMessages().getString("application.view.c3"), SWT.LEFT, 150, SWT.LEFT, 3);
    
    _viewer.getTable().setHeaderVisible(true);

    _viewer.setContentProvider(new ApplicationsContentProvider());
    _viewer.setLabelProvider(new ApplicationsLabelProvider());
    
    // The actions must exist before createToolbar adds them to the view's toolbar manager.
    createActions();
    createToolbar();
  }
  
  public void createActions()
  {
    refreshAction = new Action(new RPAInstrumentMessages().getString("application.view.toolbar.refresh"))
      {
        public void run()
        {
          listApplicationAction();
        }
      };
    refreshAction.setEnabled(true);
    refreshAction.setImageDescriptor(ImageDescriptor.createFromURL(RPAInstrumentPluginImages.IMG_APP_REFRESH));
    
    startAction = new Action(new RPAInstrumentMessages().getString("application.view.toolbar.start"))
      {
        public void run()
        {
          // The table is SWT.SINGLE, so the first element is the only selection; an empty
          // selection gives null, which controlApplicationAction ignores.
          StructuredSelection sel = (StructuredSelection) _viewer.getSelection();
          Object selObj = sel.getFirstElement();
          controlApplicationAction(selObj, "START_APP"); //$NON-NLS-1$
        }
      };
    startAction.setEnabled(false);
    startAction.setImageDescriptor(ImageDescriptor.createFromURL(RPAInstrumentPluginImages.IMG_APP_START));
   
    stopAction = new Action(new RPAInstrumentMessages().getString("application.view.toolbar.stop"))
    {
      public void run()
      {
        StructuredSelection sel = (StructuredSelection) _viewer.getSelection();
        Object selObj = sel.getFirstElement();
        controlApplicationAction(selObj, "STOP_APP"); //$NON-NLS-1$
      }
    };
    stopAction.setEnabled(false);
    stopAction.setImageDescriptor(ImageDescriptor.createFromURL(RPAInstrumentPluginImages.IMG_APP_STOP));
    
    instrAction = new Action(new RPAInstrumentMessages().getString("application.view.toolbar.instr"))
      {
        public void run()
        {
          StructuredSelection sel = (StructuredSelection) _viewer.getSelection();
          Object selObj = sel.getFirstElement();
          instrumentApplicationAction(selObj);
        }
      };
    instrAction.setEnabled(false);
    instrAction.setImageDescriptor(ImageDescriptor.createFromURL(RPAInstrumentPluginImages.IMG_APP_INSTR));
    
    uninstrAction = new Action(new RPAInstrumentMessages().getString("application.view.toolbar.uninstr"))
    {
      public void run()
      {
        StructuredSelection sel = (StructuredSelection) _viewer.getSelection();
        Object selObj = sel.getFirstElement();
        uninstrumentApplicationAction(selObj);
      }
    };
    uninstrAction.setEnabled(false);
    uninstrAction.setImageDescriptor(ImageDescriptor.createFromURL(RPAInstrumentPluginImages.IMG_APP_UNINSTR));

    // Recomputes the four entry actions against the current server whenever the table selection
    // changes.
    _viewer.addSelectionChangedListener(new ISelectionChangedListener (){
      public void selectionChanged(SelectionChangedEvent event)
      {
        updateActionEnablement(_currServer);
      }});
  }
  
  /**
   * Uninstruments the selected entry on the current server, locally through
   * InstrumentApplicationJob with the UNINSTRUMENT_APP command or else through
   * RemoteUninstrumentApplicationJob. A non-entry selection, such as the placeholder string row,
   * is ignored.
   */
  private void uninstrumentApplicationAction(Object selObj)
  {
    if (selObj instanceof TableApplicationEntry)
    {
      TableApplicationEntry entry = (TableApplicationEntry) selObj;
      TreeHostElement host = _currServer.getParentHost();
      if(NetUtil.isLocalHost(host))
      {
    	  new InstrumentApplicationJob(new RPAInstrumentMessages().getString("progress.application.remove"), "UNINSTRUMENT_APP", //$NON-NLS-1$ //$NON-NLS-2$
  		        _viewer, _currServer, entry).schedule();
      }
      else
      {
    	  // The remote job gets the registry's host element looked up by the server's host name,
    	  // plus the table's shell.
    	  new RemoteUninstrumentApplicationJob(new RPAInstrumentMessages().getString("progress.application.remove"), //$NON-NLS-1$
    			  _currServer, RemoteHostRegistry.getInstance().findHostElement(host.getHostname()), _viewer.getTable().getShell(), entry).schedule();
      }
    }  
  }

  /**
   * Same local or remote split as uninstrumenting, with the INSTRUMENT_APP command for the local
   * job.
   */
  private void instrumentApplicationAction(Object selObj)
  {
    if (selObj instanceof TableApplicationEntry)
    {
      TableApplicationEntry entry = (TableApplicationEntry) selObj;
      TreeHostElement host = _currServer.getParentHost();
      if(NetUtil.isLocalHost(host))
      {
        new InstrumentApplicationJob(new RPAInstrumentMessages().getString("progress.application.configure"), "INSTRUMENT_APP", //$NON-NLS-1$ //$NON-NLS-2$
    		        _viewer, _currServer, entry).schedule();
      }
      else
      {
    	  new RemoteInstrumentApplicationJob(new RPAInstrumentMessages().getString("progress.application.configure"), //$NON-NLS-1$
    			  _currServer, RemoteHostRegistry.getInstance().findHostElement(host.getHostname()), _viewer.getTable().getShell(), entry).schedule();
      }

    }  
  }
  
  /**
   * action is the command from the start or stop action, START_APP or STOP_APP, and is passed
   * unchanged to whichever job runs.
   */
  private void controlApplicationAction(Object selObj, String action)
  {	 
    if (selObj instanceof TableApplicationEntry)
    {
      TableApplicationEntry entry = (TableApplicationEntry) selObj;
      TreeHostElement host = _currServer.getParentHost();
      if(NetUtil.isLocalHost(host))
      {
        new ControlApplicationJob(new RPAInstrumentMessages().getString("progress.application.administer"), action, _viewer, _currServer, entry).schedule(); //$NON-NLS-1$
      }
      else
      {
    	  new RemoteControlApplicationJob(new RPAInstrumentMessages().getString("progress.application.administer"), //$NON-NLS-1$
    			  entry, _currServer, RemoteHostRegistry.getInstance().findHostElement(host.getHostname()), _viewer.getTable().getShell(), action).schedule();
      }

     }  
    
  }
  
  /**
   * Does nothing until _currServer is set. The fetch job is scheduled first, then the table is given a one-row
   * placeholder list showing the job name.
   */
  private void listApplicationAction()
  {
    if (_currServer == null)
      return;
    TreeHostElement host = _currServer.getParentHost();
    if(NetUtil.isLocalHost(host))
    {
      new FetchApplications(new RPAInstrumentMessages().getString("application.view.job.name"), _viewer, _currServer, true).schedule(); //$NON-NLS-1$
    }
    else
    {
    	new RemoteFetchApplicationJob(new RPAInstrumentMessages().getString("application.view.job.name"), //$NON-NLS-1$
    			_currServer, RemoteHostRegistry.getInstance().findHostElement(host.getHostname()), _viewer).schedule();
    }
      
    // Replaces the rows with one placeholder string, the job name. Because this input is a list,
    // the content provider returns it as is and _currServer stays unchanged, so a later refresh
    // still targets the same server.
    ArrayList<String> e = new ArrayList<String>();
    e.add(new RPAInstrumentMessages().getString("application.view.job.name")); //$NON-NLS-1$
    setInput(e);
  }
  
  /**
   * Set the enablement of the view buttons
   * 
   * @param server the server the listed applications belong to
   */
  public static void updateActionEnablement(ApplicationServerElement server)
  {
    Object selection = ((IStructuredSelection)_viewer.getSelection()).getFirstElement();
    // An empty selection and the placeholder string row both fall to the else branch, which
    // disables all four actions.
    if (selection != null && selection instanceof TableApplicationEntry)
    {
      TableApplicationEntry entry = (TableApplicationEntry) selection;
      // Start and stop also need the server to allow application control; on such a server a
      // started entry enables only stop and a stopped one only start. Instrument and uninstrument
      // depend on the entry alone, so exactly one of them is enabled.
      startAction.setEnabled(!entry.isStarted() && server.canControlApplications());
      stopAction.setEnabled(entry.isStarted() && server.canControlApplications());
      instrAction.setEnabled(!entry.isInstrumented());
      uninstrAction.setEnabled(entry.isInstrumented());
    }
    else
    {
      startAction.setEnabled(false);
      stopAction.setEnabled(false);
      instrAction.setEnabled(false);
      uninstrAction.setEnabled(false);
    }  
  }

  /**
   * Toolbar order is refresh, then start and stop, then instrument and uninstrument, with
   * separators between the groups.
   */
  private void createToolbar()
  {
    IToolBarManager mgr = getViewSite().getActionBars().getToolBarManager();
    mgr.add(refreshAction); 
    mgr.add(new Separator());
    mgr.add(startAction);
    mgr.add(stopAction);
    mgr.add(new Separator());
    mgr.add(instrAction);
    mgr.add(uninstrAction);
  }

  /**
   * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
   */
  public void setFocus()
  {
  }
  /**
   * @param input
   *          the input
   */
  public void setInput(Object input)
  {
    // Setting input makes the viewer ask the content provider for its elements, so a server input
    // schedules a fetch from this call.
    _viewer.setInput(input);
    if (input instanceof ApplicationServerElement)
    {
      _currServer = (ApplicationServerElement) input;
    }
    else if (input == null)
      _currServer = null;
  }

  class ApplicationsContentProvider implements IStructuredContentProvider
  {
    /**
     * A server input schedules a background fetch (from its remote host for a remote server, as
     * the refresh does) and returns one placeholder row with the job name. A list input returns
     * its items, and any other input gives null.
     */
    public Object[] getElements(Object inputElement)
    {
      if (inputElement instanceof ApplicationServerElement)
      {
        ApplicationServerElement server = (ApplicationServerElement) inputElement;
        TreeHostElement host = server.getParentHost();
        if (NetUtil.isLocalHost(host))
        {
          // The fetch runs in the background and nothing is returned from it here, so the table
          // first shows the placeholder row.
          FetchApplications d = new FetchApplications(new RPAInstrumentMessages().getString("application.view.job.name"), _viewer, server, false); //$NON-NLS-1$
          d.schedule();
        }
        else
        {
          new RemoteFetchApplicationJob(new RPAInstrumentMessages().getString("application.view.job.name"), //$NON-NLS-1$
              server, RemoteHostRegistry.getInstance().findHostElement(host.getHostname()), _viewer).schedule();
        }
        
        String[] res = {new RPAInstrumentMessages().getString("application.view.job.name")}; //$NON-NLS-1$
        return res;
      }
      // A list input, such as the refresh placeholder list, is shown item by item.
      if (inputElement instanceof ArrayList)
        return ((ArrayList) inputElement).toArray();
      return null;
    }

    public void dispose()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }
  }
  
  /**
   * Supplies text only: getColumnImage always returns null, and isLabelProperty always returns
   * false, so no property change forces a relabel.
   */
  class ApplicationsLabelProvider implements ITableLabelProvider
  {

    public String getColumnText(Object element, int columnIndex)
    {
      // A placeholder string fills only the first column; the other columns get null.
      if (element instanceof String)
      {
        if (columnIndex == 0)
          return (String) element;
      }

      else if (element instanceof TableApplicationEntry)
      {
        TableApplicationEntry currEntry = (TableApplicationEntry) element;
        if (columnIndex == 0)
          return currEntry.getName();
        else if (columnIndex == 1)
          return currEntry.isInstrumented() ? new RPAInstrumentMessages().getString("application.view.state.instr") : new RPAInstrumentMessages().getString("application.view.state.uninstr");  //$NON-NLS-1$ //$NON-NLS-2$
        else if (columnIndex == 2)
          return currEntry.isStarted() ? new RPAInstrumentMessages().getString("application.view.status.run") : new RPAInstrumentMessages().getString("application.view.status.stopped");  //$NON-NLS-1$ //$NON-NLS-2$
      }

      // Reached for any other element type and for column indices above 2.
      return null;
    }

    public Image getColumnImage(Object element, int columnIndex)
    {
      return null;
    }

    public void addListener(ILabelProviderListener listener)
    {
    }

    public void dispose()
    {
    }

    public boolean isLabelProperty(Object element, String property)
    {
      return false;
    }

    public void removeListener(ILabelProviderListener listener)
    {
    }
  }
  
  /**
   * Appends a resizable, non-movable column with the given header text, width and alignment after
   * the table's existing columns.
   */
  public TableColumn addColumn(Table table, String label, int alignment, int width, int align, int column)
  {
    TableColumn tableColumn = new TableColumn(table, SWT.NONE);
    tableColumn.setText(label);
    tableColumn.setWidth(width);
    tableColumn.setAlignment(alignment);
    tableColumn.setMoveable(false);
    tableColumn.setResizable(true);
    return tableColumn;
  }
}
