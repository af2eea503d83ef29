package com.ibm.rational.test.lt.execution.html.views;

import com.ibm.rational.common.test.editor.framework.TestEditorPlugin;
import com.ibm.rational.common.test.editor.framework.extensions.TextSearcher;
import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.actions.CompareAction;
import com.ibm.rational.test.lt.execution.html.actions.ContextCompareAction;
import com.ibm.rational.test.lt.execution.html.actions.ContextCopyAction;
import com.ibm.rational.test.lt.execution.html.actions.ContextSaveToFileAction;
import com.ibm.rational.test.lt.execution.html.actions.CopyAction;
import com.ibm.rational.test.lt.execution.html.actions.FindAction;
import com.ibm.rational.test.lt.execution.html.actions.ReplayAction;
import com.ibm.rational.test.lt.execution.html.actions.SaveToFileAction;
import com.ibm.rational.test.lt.execution.html.actions.SelectAllAction;
import com.ibm.rational.test.lt.execution.html.actions.UTFOptionAction;
import com.ibm.rational.test.lt.execution.html.actions.WatchUserStartAction;
import com.ibm.rational.test.lt.execution.html.actions.WatchUserStopAction;
import com.ibm.rational.test.lt.execution.html.actions.WrapLinesAction;
import com.ibm.rational.test.lt.execution.html.events.EventGeneratorManager;
import com.ibm.rational.test.lt.execution.html.events.EventModel;
import com.ibm.rational.test.lt.execution.html.events.EventModelElement;
import com.ibm.rational.test.lt.execution.html.events.EventModelExtensionManager;
import com.ibm.rational.test.lt.execution.html.events.ScheduleUserWatchController;
import com.ibm.rational.test.lt.execution.html.handlers.DataHandler;
import com.ibm.rational.test.lt.execution.html.handlers.DataStore;
import com.ibm.rational.test.lt.execution.html.handlers.ExecutionEventHandler;
import com.ibm.rational.test.lt.execution.html.handlers.RealTimeBrowserHandler;
import com.ibm.rational.test.lt.execution.html.handlers.TestDataHandler;
import com.ibm.rational.test.lt.models.behavior.data.CorrelationHarvester;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.testeditor.dc.DataCorrelationLabelProvider;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.forms.editor.TestLogViewer;
import org.eclipse.hyades.test.ui.internal.editor.TestSuiteEditorPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationAdapter;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.texteditor.FindReplaceAction;

public class ProtocolDataView extends ViewPart implements ISelectionListener, IPartListener2, IStyledTextFindReplaceTarget

{	
	// the page displaying the request
	protected StyledText request;
	
	// the page displaying the unmassaged response (http headers)
	protected StyledText responseHeaders;
	
	// the page displaying the massaged response (data)
	protected StyledText responseContent;
	
	// the page displaying any model object data
	protected StyledText extraData;
	
	// the tab widget for all the stuff 	
	protected TabFolder tabWidget;
	
	// the tab for the EventLogTableViewer
	protected EventLogTableViewer eventTableViewer;
	protected EventDetailDialog eventDetailDialog;
	
	// The tab item composites for each page
	protected Composite requestTabComposite;
	protected Composite responseHeadersTabComposite;
	protected Composite responseContentTabComposite;
	protected Composite browserTabComposite;
	
	// The Composite widgets used as the status bars for each tab page.
	protected ArrayList<Composite> statusBarComposites = new ArrayList<Composite>();
	
	// The browser page 
	protected Browser browser;
	protected TabItem browserPage;
	protected TabItem eventLogPage;
	
	// the handlers and store we maintain
	protected HashMap<IWorkbenchPart, DataHandler> partHandlerMap = new HashMap<IWorkbenchPart, DataHandler>();
	protected DataStore defaultStore = null;
	protected DataStore currentStore = null;

	// the most recent selection
	protected IWorkbenchPart part = null;

	// the thread we'll use to process real-time stuff
	protected Runnable updator = null;

	// the data processor
	protected DataProcessor processor = null;

	// the user event log filler
	private UserEventLogFiller eventLogFiller = null;
	
	// the list of toolbar actions
	private ArrayList<Action> toolbarActions = new ArrayList<Action>();
	
	// the list of context menu actions
	private ArrayList<Action> contextActions = new ArrayList<Action>();

	// current instance of this view to be retrieved statically
	private static ProtocolDataView currentProtocolDataView = null;
	
	private StyledTextFindReplaceAdapter m_findTarget = 
		new StyledTextFindReplaceAdapter(new TextSearcher(""), this);
	
	private FindReplaceAction m_globalFindReplaceAction = new FindReplaceAction(
			HtmlViewerPlugin.getDefault().getResourceBundle(), null, this);

	private ContextCopyAction m_contextCopyAction = new ContextCopyAction();
	
	private SelectAllAction m_selectAllAction = new SelectAllAction();

	private WrapLinesAction m_wrapLinesResponseContentAction = null;
	private WrapLinesAction m_wrapLinesResponseHeadersAction = null;
	private WrapLinesAction m_wrapLinesRequestAction = null;
	
	// refreshes the view
	private Action refreshAction = null;
	
	// toggles highlighting on/off
	private Action highlightAction = null;
	private boolean PDVHighlightingOn = false;
	private IPropertyChangeListener highlightingPreferenceChangeListener = null;
	
	// controls for real time
	private Action realTimePauseAction = null;
	private Action realTimePlayAction = null;
	private Action realTimeBackAction = null;
	private Action realTimeForwardAction = null;
	
	private Action nextSub = null;
	private Action prevSub = null;
	
	// replays events
	private ReplayAction replayAction;
	
	// watching start/stop actions
	private WatchUserStartAction watchStartAction;
	private WatchUserStopAction watchStopAction;

	// defaults to non real time state (2); 1 is real time, 0 is paused
	private int realTimeState = 2;
	
	// the global event model
	private EventModel eventModel = null;
	
	// the manager for any model object extensions
	private EventModelExtensionManager modelExtensionManager = null;

	/**
	 *  Constructor
	 */
	public ProtocolDataView() {
		super();
		defaultStore = new DataStore();
		currentStore = defaultStore;

		// Let's keep track of the instance
		currentProtocolDataView = this;
		
		// Create & initialize the event model
		eventModel = new EventModel();
		
		// Create & initialize the event model extension manager
		modelExtensionManager = new EventModelExtensionManager();
		// The extension manager is prepared without a run, so summary columns exist before any
		// status bar is built.
		modelExtensionManager.initializeForRun(null);
		
        // load up all the extension info
        DataCorrelationLabelProvider.getInstance();
		
        //add a property change listener so that we can act upon
        //changes to the preference to turn highlighting on or off
        highlightingPreferenceChangeListener = new IPropertyChangeListener(){
        	public void propertyChange(PropertyChangeEvent changeEvent){
        		String name = changeEvent.getProperty();
        		// Only the highlighting preference is handled. Other preference changes are
        		// ignored.
        		if(name.equals("P_HTML_HIGHLIGHT_ENABLED")) {
        			boolean newVal = ((Boolean)changeEvent.getNewValue()).booleanValue();
        			if(!newVal){
        				turnOffHighlighting();
        			} else {
        				turnOnHighlighting();
        			}
        		}
        	};
        };
        
        //add this change listener to the store
        HtmlViewerPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(highlightingPreferenceChangeListener);
        
        // The toggle starts from the stored preference.
        PDVHighlightingOn = HtmlViewerPlugin.getDefault().getPreferenceStore().getBoolean("P_HTML_HIGHLIGHT_ENABLED");
        
        
	}

	/**
	 *  Returns the instance of this view
	 * @return The ProtocolDataView instance
	 */
	public static ProtocolDataView getDefault() {
		return currentProtocolDataView;
	}
	
	// Tooltip stuff
	private String getToolTipFromStyleRange(ProtocolDataStyleRange style) {
		String tip = null;
		
		Object data = style.data;
		if (data instanceof Substituter) {
			Substituter sub = (Substituter)data;
			tip = TestEditorPlugin.getEditorFor(sub).getProviders(sub).getLabelProvider().getTooltipText(sub);
		} else if (data instanceof CorrelationHarvester) {
			CorrelationHarvester corr = (CorrelationHarvester)data;
			tip = TestEditorPlugin.getEditorFor(corr).getProviders(corr).getLabelProvider().getTooltipText(corr);
		} else if (data instanceof ExecutionCorrelatingData) {
			// no tooltip for runtime correlation data
		}
		
		return tip;
		
	}
	
	private ProtocolDataStyleRange getStyleRangeFor(Point p) {
		try {
			// break out if there's no highlighting info
			int offset = getStyledText().getOffsetAtLocation(p);
			if (getCurrentStore() == null || getCurrentStore().getInfo() == null) {
				return null;
			}
			
			// find the style range covering the offset
			ArrayList list = getCurrentStore().getInfo().getStyles();
			
			for (int i = 0; i < list.size(); i++) {
				StyleRange sr = (StyleRange)list.get(i);
				// The end bound is inclusive, so a caret on the character just past a range still
				// hits it. A zero-length range is hit exactly at its start offset. The first
				// matching range in list order wins.
				if (offset >= sr.start && offset <= (sr.start + sr.length)) {
					return (ProtocolDataStyleRange)sr;
				}
			}
			return null;			
		} catch (Exception e) {//no location, ignore
			return null;
		}		
	}
	
	private void setToolTip(int x, int y) {
			StyledText stext = getStyledText();
			ProtocolDataStyleRange sr = getStyleRangeFor(new Point(x, y));
			
			if (sr != null) {
				String s = getToolTipFromStyleRange(sr);
				if (stext.getToolTipText() != s) {
					stext.setToolTipText(s);
				}				
			} else {
				stext.setToolTipText(null);
			}
		
	}
	
	/**
	 *  Creates the SWT controls for this workbench part.
	 * @param parent The parent composite
	 */
	public void createPartControl(Composite parent) {		
		
		// the layout
		parent.setLayout(new GridLayout(1, true));
		
		// the tab widget
		tabWidget = new TabFolder(parent, SWT.NONE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(tabWidget,"com.ibm.rational.test.lt.execution.html.ProtocolDataViewActions");
        
		tabWidget.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// the request page
		TabItem requestPage = new TabItem(tabWidget, SWT.NONE);
		requestPage.setText(HtmlViewerPlugin.getResourceString("REQUEST_PAGE_NAME"));
		
		// the response page
		TabItem responseHeadersPage = new TabItem(tabWidget, SWT.NONE);
		responseHeadersPage.setText(HtmlViewerPlugin.getResourceString("RESPONSE_HEADERS_PAGE_NAME"));
		TabItem textResponsePage = new TabItem(tabWidget, SWT.NONE);
		textResponsePage.setText(HtmlViewerPlugin.getResourceString("RESPONSE_DATA_PAGE_NAME"));
				
		// the page for the browser
		browserPage = new TabItem(tabWidget, SWT.NONE);
		browserPage.setText(HtmlViewerPlugin.getResourceString("RENDERING_PAGE_NAME"));
		
		// get the eventlog name
		eventLogPage = new TabItem(tabWidget, SWT.NONE);
		eventLogPage.setText(HtmlViewerPlugin.getResourceString("EVENT_LOG_TAB"));
		
		// get the model object data page
		TabItem extraDataPage = null;
		if (this.showModelObjectTab()) {
			extraDataPage = new TabItem(tabWidget, SWT.NONE);
			// Created only when showModelObjectTab() is true. extraData is null otherwise.
			extraDataPage.setText ("Model Data");
		}
		
		// create top level composite for the status bar and widget (request, headers, content)
		requestTabComposite = createStatusBarTabComposite(tabWidget);
		
		// need to add the listener's to show the table, etc
		request = new StyledText(requestTabComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
		request.setEditable(false);
		request.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
		request.addMouseListener(new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				updateContextMenuActions();
			}
			public void mouseDown(MouseEvent e) {
			}
		});
		request.addMouseTrackListener(new MouseTrackAdapter() {
			public void mouseHover(MouseEvent e) {
				setToolTip(e.x, e.y);
			}
			public void mouseEnter(MouseEvent e) {
				setToolTip(e.x, e.y);
			}
			public void mouseExit(MouseEvent e) {
				getStyledText().setToolTipText(null);
			}
		});
		
		// create top level composite for the status bar and widget (request, headers, content)
		responseHeadersTabComposite = createStatusBarTabComposite(tabWidget);
		
		responseHeaders = new StyledText(responseHeadersTabComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
		responseHeaders.setEditable(false);
		responseHeaders.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		responseHeaders.addMouseListener(new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				updateContextMenuActions();
			}
			public void mouseDown(MouseEvent e) {
			}
		});
		responseHeaders.addMouseTrackListener(new MouseTrackAdapter() {
			public void mouseHover(MouseEvent e) {
				setToolTip(e.x, e.y);
			}
			public void mouseEnter(MouseEvent e) {
				setToolTip(e.x, e.y);
			}
			public void mouseExit(MouseEvent e) {
				getStyledText().setToolTipText(null);
			}
		});
		
		// create top level composite for the status bar and widget (request, headers, content)
		responseContentTabComposite = createStatusBarTabComposite(tabWidget);
		
		responseContent = new StyledText(responseContentTabComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
		responseContent.setEditable(false);
		responseContent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		responseContent.addMouseListener(new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				updateContextMenuActions();
			}
			public void mouseDown(MouseEvent e) {
			}
		});
		responseContent.addMouseTrackListener(new MouseTrackAdapter() {
			public void mouseHover(MouseEvent e) {
				setToolTip(e.x, e.y);
			}
			public void mouseEnter(MouseEvent e) {
				setToolTip(e.x, e.y);
			}
			public void mouseExit(MouseEvent e) {
				getStyledText().setToolTipText(null);
			}
		});
		
		// the event log page
		eventTableViewer = new EventLogTableViewer(tabWidget);
		
		// create the model data page
		if(this.showModelObjectTab()) {
			extraData = new StyledText(tabWidget, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
			extraData.setEditable(false);
			extraData.addMouseListener(new MouseAdapter() {
				public void mouseUp(MouseEvent e) {
					updateContextMenuActions();
				}
			});
		}
		
		try {
			// create top level composite for the status bar and widget (request, headers, content)
			browserTabComposite = createStatusBarTabComposite(tabWidget);
			
	   		// now the browser
	   		browser = new Browser(browserTabComposite, SWT.BORDER);
			browser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		} catch (Throwable t) {
			// destroy the browser
			statusBarComposites.remove(browserTabComposite);
			browserTabComposite = null;
			browser = null;
			
			// log a message
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1006E_BROWSER_INITIALIZATION_ERROR", 69, t);
		}
		
		// hook up the browser or change the message if it failed to load
		if (browser != null) {
			browserPage.setControl(browserTabComposite);
		} else {
			// create top level composite for the status bar and widget (request, headers, content)
			browserTabComposite = createStatusBarTabComposite(tabWidget);
			
			StyledText browserError = new StyledText(browserTabComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
			browserError.setEditable(false);
			browserError.setText(HtmlViewerPlugin.getResourceString("BROWSER_INIT_ERROR"));
			browserError.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			browserPage.setControl(browserTabComposite);			
		}
		
		// now hook the widget up to the requestPage
		requestPage.setControl(requestTabComposite);
		
		// hook up the other pages to their controls
		responseHeadersPage.setControl(responseHeadersTabComposite);
		textResponsePage.setControl(responseContentTabComposite);
		eventLogPage.setControl(eventTableViewer.getTable());
		
		// the model page
		if(this.showModelObjectTab()) {
			extraDataPage.setControl(extraData);
		}
		
		// pull in the defaults and bung them in.
		responseContent.setText(defaultStore.getResponseText());
		responseHeaders.setText(defaultStore.getResponseHdrs());
		request.setText(defaultStore.getRequestText());
		if (browser != null) {
			setBrowserURL(defaultStore.getUrl());	
		}
		
		if(this.showModelObjectTab()) {
			extraData.setText(defaultStore.getModelObjectString());
		}
		
		registerGlobalActions();
		createToolbar();
		createContextMenu();
		createMenu();
		
		// make update of actions work on tab change
		if (browser != null) {
			// The listener is added only when the browser was created. Its handler refreshes the
			// URL when the rendering tab is entered, then updates actions and the find target for
			// the new tab.
			tabWidget.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// if the rendering tab was just selected, refresh the URL in the 
					// current store.
					int tabIndex = tabWidget.getSelectionIndex();
					if (
							tabWidget.getItem(tabIndex).getText().compareTo(HtmlViewerPlugin.getResourceString("RENDERING_PAGE_NAME")) == 0
							) {
						// set the URL again
						setBrowserURL(currentStore.getUrl());
					}
					
					// now update
					updateToolbarActions();
					updateContextMenuActions();
					m_findTarget.styledTextChanged();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}				
			});
		}
		
		// create the selection and part listeners
		getSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);
		getSite().getWorkbenchWindow().getPartService().addPartListener(this);

		if (browser != null) {
			browser.addLocationListener(new LocationAdapter() {
				public void changing(LocationEvent event) {
					try {
						URL url = new URL(event.location);
						
						// only permit file protocol
						if (!url.getProtocol().equals("file")) {
							event.doit = false;
						}
					} catch (Exception e) {
						// a location that cannot be parsed is not permitted
						event.doit = false;
					}						
				}				
			});
		}
			        
		// create the data processor
		processor = new DataProcessor();
		processor.setView(this);
		// The processor thread is started before it is registered, so events it receives are
		// consumed at once.
		processor.start();

		// place the processor as an event listener
		EventGeneratorManager.getInstance().getGenerator().addEventListener(processor);
		
		// user event log filler
		eventLogFiller = new UserEventLogFiller();
		
        // finally, update any "enabled" controls
        updateToolbarActions();
        updateContextMenuActions();		
	
        //Resize the parent composite to its best size
		parent.pack();        
	}
		
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		if (tabWidget != null) {
			int tabIndex = tabWidget.getSelectionIndex();
			if (tabWidget.getItem(tabIndex) != null && tabWidget.getItem(tabIndex).getControl() != null) {
				tabWidget.getItem(tabIndex).getControl().setFocus();
			}
		}
	}
	
	/*
	 * Create the toolbar
	 */
	private void createToolbar() {
		IToolBarManager mgr = getViewSite().getActionBars().getToolBarManager();
		
		refreshAction = (new Action() {
			public Action setActionInfo() {
				setToolTipText(HtmlViewerPlugin.getResourceString("PDV_CONTROLS_REFRESH"));
				setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/refresh_enabled.ico")));
				setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/refresh_disabled.ico")));
				setEnabled(true);
				return this;
			}
			public void run() {
				// refreshes the currentSelection in the current DataStore
				Object selectedObject = getCurrentStore().getCurrentSelection();
				DataHandler handler = getCurrentStore().getCurrentHandler();
				
				// get the type of selection
				// need the part 
				HashMap<IWorkbenchPart, DataHandler> partMap = partHandlerMap;
				IWorkbenchPart part = null;
				Set<IWorkbenchPart> hset = partMap.keySet();
				Iterator<IWorkbenchPart> iter = hset.iterator();
				while (iter.hasNext()) {
				    part = iter.next();
				    if (partMap.get(part) == handler) {
				    	break;
				    }
				}
				
				// need to retrieve the data again with this selection 
				if (part != null && selectedObject != null) {
					// Forced, so the same-selection check in selectionChanged does not skip the
					// reload.
					selectionChanged(part, selectedObject, true);
				}
			};
			
		}).setActionInfo();

		// toggles highlighting in the PDV
		highlightAction = (new Action() {
			
			public Action setActionInfo() {
				setToolTipText(HtmlViewerPlugin.getResourceString("PDV_CONTROLS_HIGHLIGHT"));
				this.setEnabled(true);
			    boolean flag = HtmlViewerPlugin.getDefault().getPreferenceStore().getBoolean("P_HTML_HIGHLIGHT_ENABLED");
			    if(flag){
			    	setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/highlight_on.ico")));
				    setPDVHighlightingOn(true);
			    }else{
			    	setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/highlight_off.ico")));
					setPDVHighlightingOn(false);
			    }//end if/else
				return this;
			}

			public void run() {
				//disables or enables highlighting depending on the current state
				boolean flag = getDefault().isPDVHighlightingOn();
				try {
					if (flag){
						turnOffHighlighting();
					} else {
						turnOnHighlighting();
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).setActionInfo();
		
		// jumps to the next substitution
		nextSub  = (new Action() {
			public Action setActionInfo() {
				setToolTipText(HtmlViewerPlugin.getResourceString("PDV_CONTROLS_NEXT"));
				setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/down_arrow_enabled.gif")));
				setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/down_arrow_disabled.gif")));
				return this;
			}
			public void run() {
				
				StyledText text = getStyledText();
				int offset = text.getCaretOffset();
				jumpToNxtSubstitution(text,offset);
			};

		}).setActionInfo();
		
		
		// jumps to the previous substitution
		prevSub = (new Action() {
			public Action setActionInfo() {
				setToolTipText(HtmlViewerPlugin.getResourceString("PDV_CONTROLS_PREVIOUS"));
				setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/up_arrow_enabled.gif")));
				setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/up_arrow_disabled.gif")));
				return this;
			}
			public void run() {
				
				StyledText text = getStyledText();
				int offset = text.getCaretOffset();
				jumpToPrevSubstitution(text,offset);
			};

		}).setActionInfo();
		
		realTimePauseAction = (new Action() {
			public Action setActionInfo() {
				setToolTipText(HtmlViewerPlugin.getResourceString("PDV_CONTROLS_PAUSE"));
				setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/pause_enabled.gif")));
				setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/pause_disabled.gif")));
				setEnabled(false);
				return this; 
			}	
			public void run() {
				// pause mode
				setRealTimeState(0);
			};			
		}).setActionInfo();

		realTimePlayAction = (new Action() {
			public Action setActionInfo() {
				setToolTipText(HtmlViewerPlugin.getResourceString("PDV_CONTROLS_PLAY"));
				setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/play_enabled.gif")));
				setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/play_disabled.gif")));
				return this;
			}
			public void run() {
				// real time mode
				setRealTimeState(1);
			};			
		}).setActionInfo();

		realTimeBackAction = (new Action() {
			public Action setActionInfo() {
				setToolTipText(HtmlViewerPlugin.getResourceString("PDV_CONTROLS_BACK"));
				setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/step_back_enabled.gif")));
				setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/step_back_disabled.gif")));
				return this;
			}
			public void run() {
				replayAction.stop();
				// Replay is stopped first, so it cannot step past the element chosen by hand.
				goToModelElement ( getEventModel().getCurrentIndex() - 1 );
			};			
		}).setActionInfo();
		
		realTimeForwardAction = (new Action() {
			public Action setActionInfo() {
				setToolTipText(HtmlViewerPlugin.getResourceString("PDV_CONTROLS_FORWARD"));
				setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/step_forward_enabled.gif")));
				setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/step_forward_disabled.gif")));
				return this;
			}
			public void run() {
				replayAction.stop();
				goToModelElement ( getEventModel().getCurrentIndex() + 1 );
			};			
		}).setActionInfo();
		
		// add the actions	
		mgr.add(highlightAction);
		mgr.add(refreshAction);
		mgr.add(new Separator());
		mgr.add(nextSub);
		mgr.add(prevSub);
		
		mgr.add(new Separator());
		mgr.add(realTimePauseAction);
		mgr.add(realTimePlayAction);
		mgr.add(realTimeBackAction);
		mgr.add(realTimeForwardAction);
		mgr.add(new Separator());

		replayAction = new ReplayAction();
		mgr.add(replayAction);
		
		// the watch user actions
		watchStartAction = new WatchUserStartAction();
		watchStopAction = new WatchUserStopAction();
		mgr.add(watchStartAction);
		mgr.add(watchStopAction);
		
		mgr.add(new Separator());
		
		for (Action a : new Action[]{
			new SaveToFileAction(),
			new CopyAction(),
			new CompareAction(),
			new FindAction(m_globalFindReplaceAction)			
		}) {
			toolbarActions.add(a);
			mgr.add(a);
		};
	}
	
	/*
	 * This is used to implement the context menu.  All these actions operate against the
	 * selected tab on the StyledText
	 */
	private void createContextMenu() {
		MenuManager mgr = new MenuManager();

	    // the context menu find action is shown without images
	    FindAction m_FindAction =  new FindAction(m_globalFindReplaceAction);
	    m_FindAction.setImageDescriptor(null);
	    m_FindAction.setDisabledImageDescriptor(null);
		
		m_wrapLinesResponseContentAction = new WrapLinesAction();
		m_wrapLinesResponseContentAction.setId("wrap.lines.response.content");
		m_wrapLinesResponseHeadersAction = new WrapLinesAction();
		m_wrapLinesResponseHeadersAction.setId("wrap.lines.response.headers");
		m_wrapLinesRequestAction = new WrapLinesAction();
		m_wrapLinesRequestAction.setId("wrap.lines.request");
		
		for (Action a : new Action[]{
			m_contextCopyAction,
			new ContextCompareAction(),
			new ContextSaveToFileAction(),
			m_selectAllAction,
			m_FindAction,
			m_wrapLinesResponseContentAction,
			m_wrapLinesResponseHeadersAction,
			m_wrapLinesRequestAction
		}) {
			contextActions.add(a);
			mgr.add(a);
		};
		
		// A single menu is created on the request text and shared with the other two text widgets.
		request.setMenu(mgr.createContextMenu(request));
		responseHeaders.setMenu(mgr.getMenu());
		responseContent.setMenu(mgr.getMenu());
		
		// only show the wrap lines action belonging to the current tab
		mgr.addMenuListener(new IMenuListener() {
			// The menu is shared, so all three wrap actions are removed and only the one for the
			// visible text is re-added each time it opens.
			public void menuAboutToShow(IMenuManager manager) {
				mgr.remove("wrap.lines.response.content");
				mgr.remove("wrap.lines.response.headers");
				mgr.remove("wrap.lines.request");
				if (getStyledText() == responseContent) {
					mgr.add(m_wrapLinesResponseContentAction);
				} else if (getStyledText() == responseHeaders) {
					mgr.add(m_wrapLinesResponseHeadersAction);
				} else if (getStyledText() == request) {
					mgr.add(m_wrapLinesRequestAction);
				}
				
				// Enablement is refreshed on every opening, because the selection may have changed
				// since the last mouse-up.
				updateContextMenuActions();
			}
		});
		
	}
	
	private void createMenu() {
		IMenuManager mgr = this.getViewSite().getActionBars().getMenuManager();
		
		mgr.add(UTFOptionAction.getInstance());
	}
	
	/**
	 * Instructs this view and it's actions to update their enablement 
	 * state if necessary
	 */
	public synchronized void updateToolbarActions() {
		// State 2 is not real time, 1 is real time and 0 is paused. Refresh is only possible
		// outside real time, and highlighting and navigation are locked while live data streams
		// in.
		if (getRealTimeState() == 2) {
			// non real time mode
			highlightAction.setEnabled(true);
			refreshAction.setEnabled(true);
			nextSub.setEnabled(true);			
			prevSub.setEnabled(true);
			
			realTimePauseAction.setEnabled(false);
			realTimePlayAction.setEnabled(false);
		} else if (getRealTimeState() == 1) {
			highlightAction.setEnabled(false);
			refreshAction.setEnabled(false);	
			nextSub.setEnabled(false);	
			prevSub.setEnabled(false);
			
			// the realTime pause button is enabled in RT mode
			realTimePauseAction.setEnabled(true);
			realTimePlayAction.setEnabled(false);	
		} else if (getRealTimeState() == 0) {
			// paused
			highlightAction.setEnabled(true);
			refreshAction.setEnabled(false);
			nextSub.setEnabled(true);			
			prevSub.setEnabled(true);
			
			realTimePauseAction.setEnabled(false);
			realTimePlayAction.setEnabled(true);
		}

		// can move back or forward when there are at least 2 elements and the current
		// one isn't the first (back) or the last (forward)
		if (getEventModel().getSize() >= 2 && getEventModel().getCurrentIndex() > 0) {
			realTimeBackAction.setEnabled(true);
		} else {
			realTimeBackAction.setEnabled(false);
		}
		
		if (getEventModel().getSize() >= 2 && (getEventModel().getCurrentIndex() < (getEventModel().getSize() - 1))) {
			realTimeForwardAction.setEnabled(true);
		} else {
			realTimeForwardAction.setEnabled(false);
		}
		
		// now the replay button, only enabled when in non real time mode and more than two events
		if (getRealTimeState() == 2 && getEventModel().getSize() > 2) {		
			replayAction.setEnabled(true);
		} else {
			replayAction.setEnabled(false);
		}
		
		if (ScheduleUserWatchController.INSTANCE.isScheduleRunning() && !ScheduleUserWatchController.INSTANCE.isScheduleShuttingDown()) {
			watchStartAction.setEnabled(true);
		} else {
			watchStartAction.setEnabled(false);
		}
		
		// Stop watching is only offered while a user is being watched, that is, in real time or
		// paused mode on a running schedule that is not shutting down.
		if (ScheduleUserWatchController.INSTANCE.isScheduleRunning() && !ScheduleUserWatchController.INSTANCE.isScheduleShuttingDown() && getRealTimeState() != 2) {
			watchStopAction.setEnabled(true);
		} else {
			watchStopAction.setEnabled(false);
		}
		
		// now set what they should be here, they're off when showing the browser page or 
		// when there's no displayed text
		for (Action a : toolbarActions) {
			// Save, copy, compare and find act on text, so they are off on the rendering tab and
			// when only the placeholder text is showing.
			a.setEnabled(!showingBrowserTab() && getDisplayedText() != null);	
		}
	}
	
	/**
	 * Instructs this view and it's actions to update their enablement 
	 * state if necessary
	 */
	public void updateContextMenuActions() {
		String rtext = getDisplayedText();
		
		for (Action a : contextActions) {
			// everything goes false when rtext is null
			if (rtext == null) {
				a.setEnabled(false);
			} else {
				// these are only dependent on the displayed text
				if (a instanceof FindAction || a instanceof SelectAllAction || a instanceof WrapLinesAction) {
					a.setEnabled(true);
				} else {
					// get the selected text
					a.setEnabled(getSelectedText() != null);
				}
			}
		}
	}
	
	/*
	 * Returns true if the PDV is currently displaying the browser view
	 */
	private boolean showingBrowserTab() {
		int tabIndex = tabWidget.getSelectionIndex();
		if (tabIndex >= 0 && tabWidget.getItem(tabIndex).getText().compareTo(HtmlViewerPlugin.getResourceString("RENDERING_PAGE_NAME")) == 0) {
			return true;
		} else {
			return false;
		}		
	}
	
	/*
	 * Returns true if the PDV is currently displaying the event log view
	 */
	public boolean showingEventTab() {
		int tabIndex = tabWidget.getSelectionIndex();
		if (tabIndex >= 0 && tabWidget.getItem(tabIndex) == eventLogPage) {
			return true;
		} else {
			return false;
		}		
	}
	
	/*
	 * Sets the event tab name including the run prefix; with a "null"
	 * name, the default event log name is used
	 */
	public void setEventTabName(String name) {
		setEventTabName(name, true);	
	}
	
	public void setEventTabName(String name, boolean includeRunPrefix) {
		if (name == null) {
			name = HtmlViewerPlugin.getResourceString("EVENT_LOG_TAB");
		} else if (includeRunPrefix) {
			name = HtmlViewerPlugin.getResourceString("EVENT_LOG_TAB_WITH_RUN_NAME", new Object[]{ name });
		}

		if (eventLogPage != null) {
			eventLogPage.setText(name);
		}
	}

	/*
	 * Returns the currently displayed text if any
	 */
	public String getDisplayedText() {
		String displayText = null;
		StyledText mStyledText = getStyledText();
		
		if ( mStyledText != null ) {
			displayText = mStyledText.getText();
			// The store's placeholder text counts as having no text, so actions stay disabled for
			// it.
			if ( displayText == null || displayText.equals(DataStore.NOTEXT_TO_DISPLAY) ) {
				return null;
			}		
		}

		return displayText;
	}
	
	/*
	 * Returns the currently selected response text if any
	 */
	public String getSelectedText() {
		String selectedText = null;
		StyledText mStyledText = getStyledText();
		
		if ( mStyledText != null ) {
			selectedText = mStyledText.getSelectionText();
			// An empty selection is reported as null, the same as no selection.
			if ( selectedText == null || selectedText.length() == 0 || selectedText.equals(DataStore.NOTEXT_TO_DISPLAY) ) {
				return null;
			}		
		}

		return selectedText;
	}

	/*
	 * Selects all the response text
	 */
	public void selectAll() {
		StyledText mStyledText = getStyledText();
		
		if ( mStyledText != null ) {
			mStyledText.selectAll();
		}
	}
	
	/**
	 *  Dispose of the view.
	 */
	public void dispose() {
		// The detail dialog is closed first, because it reads from this view.
		if (getEventDetailDialog() != null) {
			this.getEventDetailDialog().close();
			this.eventDetailDialog = null;
		}
		
		// Set this instance to null
		currentProtocolDataView = null;
		
		// deregisters any custom global actions...(find dialog)
		deregisterGlobalActions();
		
		getSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
		getSite().getWorkbenchWindow().getPartService().removePartListener(this);
		
        if(highlightingPreferenceChangeListener != null){
        	HtmlViewerPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(highlightingPreferenceChangeListener);
        	highlightingPreferenceChangeListener = null;
        }
		
		// clean up the handlers
		Iterator iterator = partHandlerMap.values().iterator();
		while (iterator.hasNext()) {
			DataHandler handler = (DataHandler)iterator.next();
			handler.cleanup();
		}
		
		// clean up the handler map
		partHandlerMap.clear();
		this.partHandlerMap = null;
		
		// clear the default store
		defaultStore = null;
		
		// clean up the maps in the data store
		DataStore.cleanup();
		
		part = null;
		
		// The view is detached before the interrupt, so a processor finishing its current item
		// does not call back into a disposed view.
		processor.setView(null);
		processor.interrupt();
		processor = null;
		
		eventLogFiller.stop();
		eventLogFiller = null;
		
		replayAction.stop();
		replayAction = null;
		
		// dispose the event generator
		EventGeneratorManager.getInstance().getGenerator().dispose();
		
		// clean up the real-time browser handler
		RealTimeBrowserHandler.getInstance().cleanup();
		
		// dispose the eventModel
		eventModel.dispose();
		eventModel = null;
		modelExtensionManager = null;
		
		// stop watching on a separate thread.  The dispose() shouldn't be waiting 
		// on this.
		Job job = new Job(HtmlViewerPlugin.getResourceString("CLOSING_JOB_NAME")) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				ScheduleUserWatchController.INSTANCE.stopWatching(true);
				return Status.OK_STATUS;
			}
		};
		
		job.setUser(false);
		job.schedule();		
			
		// clean up the labels, free up images etc.
		eventTableViewer.dispose();
		eventTableViewer = null;
		
		statusBarComposites.clear();

		super.dispose();
	}
	
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		selectionChanged(part, selection, false);
	}
	
	public void selectionChanged(IWorkbenchPart part, Object selection, boolean force) {
		
		Object selectedObject = null;
		
		// Only check selection if force isn't true
        if ( !isSupported(part) ) {
            // Unsupported parts are ignored even when the call is forced.
            return;
        } else if (! force) {
	        // Selections that are not structured, or that hold more or fewer than one element,
	        // yield null and are ignored.
	        selectedObject = getSelectedObject(selection);
	        if (selectedObject == null) {
	        	// We'll handle single selects only.
	        	return;
	        }
        } else {
        	// set selectedObject to the selection object
        	selectedObject = selection;
        }
	        
        // Refresh the "highlight" button to conform to preference
        refreshToggleHighlighting();
        
        // Debug output, printed only when the pdvPrintSelection system property is set.
        if (System.getProperty("pdvPrintSelection") != null) {
        	System.out.println("<ProtocolDataView.selectionChanged()> " + selectedObject);
        }

        // pull out the handler
        DataHandler handler = null;
        handler = partHandlerMap.get(part);
            
        // Some parts send a selection before the part is ever opened or activated, so they are
        // recorded on first use. A part that still has no handler resets the view to the empty
        // default store.
        if (handler == null) {
        	// add the part
        	recordPart(part);
        	
        	// look it up again
        	handler = partHandlerMap.get(part);
        	if (handler == null) {
        		// no support for this part
        		currentStore = defaultStore;
        		show();
        		return;
        	}
        }
        
        // if in real time mode, data handling is done asynchronously
        if (getRealTimeState() != 1) {
        	if (currentStore != null && currentStore.getCurrentSelection() != null) {
				// A selection with the same hash code as the one already in the store is treated
				// as already shown. Only a forced call, such as the refresh action, reloads it.
				if (currentStore.getCurrentSelection().hashCode() == selectedObject.hashCode() && !force) {
					return;
				}
			}
	        // stop the replay action
	        replayAction.stop();
	        
	        // load the events for the user (was clicked)
	        
	        final IWorkbenchPage wbPage = PlatformUI
	        	.getWorkbench()
	        	.getActiveWorkbenchWindow()
	        	.getActivePage();
	        if (wbPage != null) {
	        	// The user event log is filled only while this view is visible. partVisible
	        	// catches up when the view is shown later.
	        	if (wbPage.isPartVisible(this)) {
	        		invokeUserEventLogFiller(selectedObject, handler);
	        	}
	        }

	        // Loading runs on the DataProcessor thread. The view is updated when that processing
	        // finishes, not before this method returns.
	        processor.enqueue(selectedObject, handler, null, true);
        }
	}

	private void invokeUserEventLogFiller(Object selectedObject, DataHandler handler) {
		// The event log is filled only in non real-time mode, for a test log viewer, and for a
		// model object selection. In every other case the filler is left untouched.
		if ( (getRealTimeState() == 2)
			&& handler.getPart() instanceof TestLogViewer
			&& selectedObject instanceof EObject
			) {
			
			TPFExecutionEvent userStart = null;
			EObject eObject = (EObject)selectedObject;
			// Walks up the containment chain to the nearest enclosing userStart event. This lets a
			// selected page or request inside a user's run show that user's whole event log.
			while (eObject != null) {
				if (eObject instanceof TPFExecutionEvent) {
					if ("com.ibm.rational.test.lt.userStart".equals(((TPFExecutionEvent)eObject).getEventType())) {
						userStart = (TPFExecutionEvent)eObject;
						break;
					}
				}
				eObject = eObject.eContainer();
			}
			if(userStart != null) {
				eventLogFiller.showUser(userStart, (ExecutionEventHandler)handler);
			} else {
				// Without an enclosing userStart there is no user to show, so any fill in progress
				// is stopped.
				eventLogFiller.stop();
			}
		}
	}

	private Object getSelectedObject(Object selection) {
		Object selectedObject = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection multi = (IStructuredSelection)selection;
			// An empty or multiple selection yields null. A selection that is not structured also
			// falls through as null.
			if (multi.size() != 1) {
				return null;
			} else {
				selectedObject = multi.getFirstElement();
			}		
		}
		return selectedObject;
	}
	
	/**
	 *  Show the request, response headers and response data
	 */
	public void show() {
		show(true, true);
	}

	/* 
	 * removes all but the first listener of the given type from the styledText widget
	 */
	void removeListeners (StyledText text, int type) {
		Listener[] pl = text.getListeners (type);
		// Starts at index 1, so the first listener registered for the type is kept. Only listeners
		// added after it, such as the zero-length painter added in show(), are removed.
		for (int i = 1; i < pl.length; i++) {
			text.removeListener (type, pl[i]);
		}
	}
	
	/*
	 * Syncs the highlight button and the highlighting flag with the preference
	 */
	private void refreshToggleHighlighting(){
	    boolean flag = HtmlViewerPlugin.getDefault().getPreferenceStore().getBoolean("P_HTML_HIGHLIGHT_ENABLED");
	    if(flag){
	    	highlightAction.setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/highlight_on.ico")));
		    setPDVHighlightingOn(true);
	    }else{
	    	highlightAction.setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/highlight_off.ico")));
			setPDVHighlightingOn(false);
	    }//end if/else
	}//end method

	/**
	 *  Show the request, response headers and response data
	 */
	public void show(boolean refreshStatusBar, boolean refreshEventDetailDialog) {
		// do a sanity check
		if (ProtocolDataView.getDefault() == null)
			return;

		// before we set a new styled text, we must remove all the paint listeners
		removeListeners (request, SWT.Paint);
				
		// add a new paint listener in case we have 0 length substitutions
		// this is only done for the request tab
		HighlightingInfo tinfo = currentStore.getInfo();
		if (tinfo != null && tinfo.isZeroLengthPresent) {
			request.addPaintListener(new PaintListener () {
				public void paintControl(PaintEvent e) {
					// draw all the style range that have a size of 0
					HighlightingInfo info = ProtocolDataView.getDefault().getCurrentStore().getInfo();
					ArrayList arr = info.getStyles();
					for (int i = 0; i < arr.size(); i++) {
						// A zero-length range cannot be drawn as a StyleRange, so this listener
						// draws only those ranges itself.
						if (((StyleRange)arr.get(i)).length == 0) {
							((ProtocolDataStyleRange)arr.get(i)).draw(e);
						}						
					}
				}
			});			
		}
		
		if (! request.isDisposed()) {
			request.setText(currentStore.getRequestText());
			
			// For HTTP data the highlighting's message text replaces the store's request text. The
			// style offsets are computed against that text.
			if(tinfo != null && tinfo instanceof HttpTestDataHighlighting){
				HttpTestDataHighlighting hinfo = (HttpTestDataHighlighting)tinfo;
				if(hinfo.getReqMsg() != null)
					request.setText(hinfo.getReqMsg().toString());
			} else if(tinfo instanceof HttpExecutionDataHighlighting){
				HttpExecutionDataHighlighting einfo = (HttpExecutionDataHighlighting)tinfo;
				if(einfo.getReqMsg() != null){
					request.setText(einfo.getReqMsg().toString());
				}//end if
			}//end if else
		}//end if

		if (! responseHeaders.isDisposed()) {
			responseHeaders.setText(currentStore.getResponseHdrs());
			
			if(tinfo != null && tinfo instanceof HttpTestDataHighlighting){
				HttpTestDataHighlighting hinfo = (HttpTestDataHighlighting)tinfo;
				if(hinfo.getRespMsg() != null)
					responseHeaders.setText(hinfo.getRespMsg().toString());
			} else if(tinfo instanceof HttpExecutionDataHighlighting){
				HttpExecutionDataHighlighting einfo = (HttpExecutionDataHighlighting)tinfo;
				if(einfo.getRespMsg() != null){
					responseHeaders.setText(einfo.getRespMsg().toString());
				}//end if
			}//end if else
		}//end if

		if (! responseContent.isDisposed()) {
			// The content tab shows the unmassaged response text.
			responseContent.setText(currentStore.getUnmassagedResponseText());
		}//end if
		
		// Highlighting applies when the toolbar toggle is on. The toggle follows the preference.
		if(isPDVHighlightingOn()){
			if (tinfo != null && tinfo instanceof HttpTestDataHighlighting) {
				HttpTestDataHighlighting hinfo = (HttpTestDataHighlighting)tinfo;
				hinfo.highlight();
			} else if(tinfo != null && tinfo instanceof HttpExecutionDataHighlighting){
				HttpExecutionDataHighlighting einfo = (HttpExecutionDataHighlighting)tinfo;
				einfo.highlight();
			}//end if
		}//end if
		
		// model object data
		if(this.showModelObjectTab() && (! extraData.isDisposed())) {
			extraData.setText(currentStore.getModelObjectString());
		}

		// set the URL for the browser
		if (!tabWidget.isDisposed()) {
			int tabIndex = tabWidget.getSelectionIndex();
			if (
					tabWidget.getItem(tabIndex).getText().compareTo(HtmlViewerPlugin.getResourceString("RENDERING_PAGE_NAME")) == 0 
					&&
					browser != null && (! browser.isDisposed())
					) {
				setBrowserURL(currentStore.getUrl());
			}
		}
		
        
		// refresh the status bar
		if (refreshStatusBar) {
			refreshStatusBar();
		}
		
		// The dialog is updated even when the element is null, so it does not keep showing a
		// previous element.
		if(refreshEventDetailDialog){
			EventModelElement mElement = null;
			if(this.currentStore != null){
				mElement = this.currentStore.getEventModelElement();
			}//end if
			
			if(this.eventDetailDialog != null){
				this.eventDetailDialog.setModelElement(mElement);
			}//end if
		}//end if
		
        // finally, update any "enabled" controls
        updateToolbarActions();
        updateContextMenuActions();
		// The find adapter must learn that the text changed. Otherwise it keeps searching the old
		// content.
		m_findTarget.styledTextChanged();
	}
	
	/**
	 * @see org.eclipse.ui.IPartListener2#partActivated(org.eclipse.ui.IWorkbenchPartReference)
	 */
	public void partActivated(IWorkbenchPartReference partRef) {
		IWorkbenchPart part = partRef.getPart(false);
		// Activating this view itself reloads the browser, which may have been skipped while
		// hidden.
		if (part != null && part == this) {
			if (currentStore != null && showingBrowserTab()) {
				setBrowserURL(currentStore.getUrl());
			}
			return;
		}
		if (! isSupported(part)) {
			return;
		}		
        recordPart(part);
	}
	
	/**
	 * @see org.eclipse.ui.IPartListener2#partClosed(org.eclipse.ui.IWorkbenchPartReference)
	 */
	public void partClosed(IWorkbenchPartReference partRef) {
		// While the workbench closes, every editor closes too. Resetting the view for each one
		// would be wasted work.
		if (PlatformUI.getWorkbench().isClosing()) {
			// no point in updating the PDV when the workbench is closing
			return;
		}

		IWorkbenchPart part = partRef.getPart(false);
		
		if (! isSupported(part))
			return;
        
        // If this is the current selection, need to update
		// all fields to indicate that nothing is selected.
		DataHandler handler = partHandlerMap.get(part);
		if (handler != null) {		
            // The view is reset to the empty default store only when the closed part is the one
            // being shown.
            if (part != null && getCurrentStore() != null && getCurrentStore().getCurrentHandler() == handler) {
				currentStore = defaultStore;
				show();

		    }
            eventLogFiller.stop(part);
            handler.cleanup();
            handler= null;
            partHandlerMap.remove(part);
            
        }
	}
	
	/**
	 * @see org.eclipse.ui.IPartListener2#partOpened(org.eclipse.ui.IWorkbenchPartReference)
	 */
	public void partOpened(IWorkbenchPartReference partRef) {
		IWorkbenchPart part = partRef.getPart(false);


		if (! isSupported(part)) {
			return;
		}		

	    recordPart(part);
	}
	
	/**
	 * @see org.eclipse.ui.IPartListener2#partVisible(org.eclipse.ui.IWorkbenchPartReference)
	 */
	public void partVisible(IWorkbenchPartReference partRef) {
		IWorkbenchPart part = partRef.getPart(false);
		if (part != null && part == this) {
			if (currentStore != null && showingBrowserTab()) {
				setBrowserURL(currentStore.getUrl());
			}
			final IWorkbenchPage wbPage = PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage();
			if (wbPage != null) {
				IEditorPart aEditor = wbPage.getActiveEditor();
				if (aEditor instanceof TestLogViewer) {
					TestLogViewer aTestLogViewer = (TestLogViewer)aEditor;
					// When this view reappears, the user event log is rebuilt for the active test
					// log's current selection, since selectionChanged skipped it while hidden.
					DataHandler handler = partHandlerMap.get(aTestLogViewer);
					if (handler != null) {
						invokeUserEventLogFiller(getSelectedObject(aTestLogViewer.getSelection()), handler);
					}
				}
			}
			return;
		}
	}
	
	/**
	 * @see org.eclipse.ui.IPartListener2#partBroughtToTop(org.eclipse.ui.IWorkbenchPartReference)
	 */
	public void partBroughtToTop(IWorkbenchPartReference partRef) {
	}
	
	/**
	 * @see org.eclipse.ui.IPartListener2#partDeactivated(org.eclipse.ui.IWorkbenchPartReference)
	 */
	public void partDeactivated(IWorkbenchPartReference partRef) {
	}
	
	/**
	 * @see org.eclipse.ui.IPartListener2#partHidden(org.eclipse.ui.IWorkbenchPartReference)
	 */
	public void partHidden(IWorkbenchPartReference partRef) {
	}
	
	/**
	 * @see org.eclipse.ui.IPartListener2#partInputChanged(org.eclipse.ui.IWorkbenchPartReference)
	 */
	public void partInputChanged(IWorkbenchPartReference partRef) {
	}
		
	/*
	 * Creates and records the handler for this part if it's a supported editor.
	 */
	private void recordPart(IWorkbenchPart part) {
		// are we already handling this?
		if (partHandlerMap.get(part) != null)
			return;
		else {
			// create the handler.
			DataHandler handler = null;
			// Test logs get an execution handler and test suites get a test data handler. Other
			// parts are not recorded.
			if (part instanceof TestLogViewer) {
				handler = new ExecutionEventHandler(part);
			} else if (part instanceof TestSuiteEditorPart) {
				handler = new TestDataHandler(part);
			} else {
				return;
			}
			
			partHandlerMap.put(part, handler);
		
		}		
	}
	
	/*
	 * returns true if we are currently supporting this part
	 */
	protected boolean isSupported(IWorkbenchPart part) {
		boolean supported = false;
		
		supported = (part instanceof TestSuiteEditorPart || part instanceof TestLogViewer);
		if (! supported) {
			return false;
		}
		
		EObject editorObject = null;
		if (part instanceof TestLogViewer) {
			editorObject = (EObject)((TestLogViewer)part).getEditorObject();
		} else if (part instanceof TestSuiteEditorPart) {
			editorObject = (EObject)((TestSuiteEditorPart)(part)).getEditorObject();
		}
		
		// now validate the type of the test or result
		String type = null;
		// Test suites must be performance tests. Results may also come from schedules.
		if (editorObject instanceof TPFTestSuite) {
			type =  ((TPFTestSuite)(editorObject)).getType();
			if (
				"com.ibm.rational.test.lt.lttest".equals(type)
				) {			
					return true;
				}
		} else if (editorObject instanceof TPFExecutionResult) {
			type =  ((TPFExecutionResult)(editorObject)).getType();
			if (
				"com.ibm.rational.test.lt.lttest".equals(type)
				|| 
				"com.ibm.rational.test.common.schedule.Schedule".equals(type)
				) {			
					return true;
				}			
		}
		
		return false;
	}

	public DataStore getCurrentStore() {
		// A null store always falls back to the default store, so callers never see null while the
		// default store exists.
		if (currentStore == null) {
			currentStore = defaultStore;
		}
		
		return currentStore;
	}

	public void setCurrentStore(DataStore currentStore) {
		// The parameter is replaced, not the field, so passing null selects the default store.
		if (currentStore == null) {
			currentStore = defaultStore;
		}
		
		this.currentStore = currentStore;
	}

	private void registerGlobalActions(){
		getViewSite().getActionBars().
			setGlobalActionHandler(ActionFactory.FIND.getId(),m_globalFindReplaceAction);

		getViewSite().getActionBars().
			setGlobalActionHandler(ActionFactory.COPY.getId(), m_contextCopyAction);

		getViewSite().getActionBars().
			setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), m_selectAllAction);		
	}
	
	private void deregisterGlobalActions(){
		getViewSite().getActionBars().
			setGlobalActionHandler(ActionFactory.FIND.getId(),null);
		
		getViewSite().getActionBars().
			setGlobalActionHandler(ActionFactory.COPY.getId(),null);

		getViewSite().getActionBars().
			setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(),null);

	}

	public Object getAdapter(Class what) {
		// The find/replace dialog reaches the shown text through this adapter.
		if (what == IFindReplaceTarget.class) {
			return m_findTarget;
		}
		return super.getAdapter(what);
	}
	
	public StyledText getStyledText() {
		// only the three text pages (request, response headers, response data) are
		// operated against; not the rendering browser page nor the event log page
		if (showingBrowserTab() || showingEventTab()) {
			return null;
		} else {
			int tabIndex = tabWidget.getSelectionIndex();
			// No tab is selected, for example while the folder is being built.
			if (tabIndex < 0) {
				return null;
			}
			
			if (tabWidget.getItem(tabIndex).getText().compareTo(HtmlViewerPlugin.getResourceString("REQUEST_PAGE_NAME")) == 0) {
				return request;
			} else if (tabWidget.getItem(tabIndex).getText().compareTo(HtmlViewerPlugin.getResourceString("RESPONSE_HEADERS_PAGE_NAME")) == 0) {
				return responseHeaders;
			} else if (tabWidget.getItem(tabIndex).getText().compareTo(HtmlViewerPlugin.getResourceString("RESPONSE_DATA_PAGE_NAME")) == 0) {
				return responseContent;
			} else {
				return null;
			}					
		}					
	}
	
	/**
	 * Shows the browser tab
	 */
	public void showBrowserTab() {
		// first, we set the URL on the browser
		int tabIndex = tabWidget.getSelectionIndex();
		// Nothing happens when the rendering tab is already selected.
		if ( !(tabWidget.getItem(tabIndex).getText().compareTo(HtmlViewerPlugin.getResourceString("RENDERING_PAGE_NAME")) == 0) ) {
			if (browser != null && browser.isDisposed() == false) {
				setBrowserURL(currentStore.getUrl());
			}
			
			// then select the tab
			tabWidget.setSelection(browserPage);
	
			// and update the relevant actions	    
		    updateToolbarActions();
		}
	}
	
	/**
	 * Shows the eventLog tab
	 */
	public void showEventLogTab() {
		tabWidget.setSelection(eventLogPage);

		// and update the relevant actions	
	    updateToolbarActions();
	}
	
	public boolean showModelObjectTab () {
		// The model data tab exists only when the modelObjectTab system property is set.
		if (System.getProperty("modelObjectTab") != null) {
			return true;
		}
		
		return false;
	}
	
	public synchronized int getRealTimeState() {
		return realTimeState;
	}

	public synchronized void setRealTimeState(int realTimeState) {
		// Setting the same state is a no-op. The toolbar update is posted to the UI thread, so
		// this may be called from any thread.
		if (this.realTimeState == realTimeState) {
			return;
		}
		
		this.realTimeState = realTimeState;
		
		// asyncExec returns at once. The enablement changes on a later UI cycle.
		Display.getDefault().asyncExec(new Runnable(){
			public void run(){
				try {
					updateToolbarActions();
				} catch (Throwable t) {
					PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault()
							, "RPHD0002E_UNEXPECTED_EXCEPTION"
							, 15
							, t);
				}	
			}
		});
	}
	
	public EventModel getEventModel () {
		return eventModel;
	}
	
	public EventModelExtensionManager getModelExtensionManager () {
		return modelExtensionManager;
	}
	
	public EventDetailDialog getEventDetailDialog() {
		return eventDetailDialog;
	}

	public void setEventDetailDialog(EventDetailDialog eventDetailDialog) {
		this.eventDetailDialog = eventDetailDialog;
	}

	/**
	 *  This method can be called by a background thread.
	 * @param index
	 */
	public void goToModelElement ( final int index ) {
		// Navigation from the toolbar never checks the replay thread. Only replay passes true.
		goToModelElement(index, false);
	}
	
	/**
	 * @param checkReplayThread true if we're checking to see if the replay thread
	 *	was stopped
	 */
	public void goToModelElement ( final int index, final boolean checkReplayThread ) {
		try {
		// pop the state into pause mode
		
			synchronized(processor) {
				if (checkReplayThread && replayAction.wasStopped()) {
					return;
				}

				if (getRealTimeState() == 1) {
					// Stepping to an element while in real-time mode drops the view into paused
					// mode, so new events do not overwrite the element being shown.
					setRealTimeState(0);
				}
			
				// get the current element, handle exception
				EventModelElement element = null;
				try {
					// An index outside the model, such as -1 from the back action at the first
					// element, leaves the element null. It is then logged as a warning instead of
					// being thrown.
					element = getEventModel().setCurrentIndex(index);
				} catch (IndexOutOfBoundsException iobe) {
					// not valid
				}
				
				if (element == null) {
					// this can happen if a replay exceeds the number of elements
					PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault()
							, "RPHD0029W_FAILED_TO_GOTO"
							, 15
							);
					return;
				}

		
				// scroll the table so that this new element is shown
				eventTableViewer.selectIndex(index);
			
				// set its data		
				if (element.getDataStore() == null && element.getExecutionEvent() != null && element.getDataHandler() != null) {			
					// goTo the current element asynchronously
					processor.enqueue(element.getExecutionEvent(), element.getDataHandler(), element, false);
				} else {
					// show the element's stored data
					setCurrentStore(element.getDataStore());
					show();	
				}
			}			
		} catch (Throwable t) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault()
					, "RPHD0002E_UNEXPECTED_EXCEPTION"
					, 15
					, t);
		}	
	}
	
	private Composite createStatusBarTabComposite (Composite parent) {
		List<String> summaryColumns = getModelExtensionManager().getSummaryColumnIds();
		int numColumns = summaryColumns.size();
		
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
				
		Composite statusLabelsComposite = new Composite(composite, SWT.BORDER);
		// One equal-width column per summary column id. For example, 3 ids give 3 label cells in a
		// row.
		GridLayout slcLayout = new GridLayout(numColumns, true);
		slcLayout.marginHeight = 0;
		slcLayout.marginWidth = 12;
		slcLayout.horizontalSpacing = 0;
		slcLayout.verticalSpacing = 0;
		statusLabelsComposite.setLayout(slcLayout);
		statusLabelsComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		statusLabelsComposite.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		
		HashMap<String, StatusImageLabel> statusLabels = new HashMap<String, StatusImageLabel>();
		
		Composite imageLabelComposite;
		GridLayout ilcLayout;
		StatusImageLabel imageLabel;
		Label il;
		CLabel tl;
		
		for (String columnId : summaryColumns)  {
			imageLabelComposite = new Composite(statusLabelsComposite, SWT.NONE);
			ilcLayout = new GridLayout(2, false);
			ilcLayout.marginHeight = 0;
			ilcLayout.marginWidth = 0;
			ilcLayout.horizontalSpacing = 2;
			ilcLayout.verticalSpacing = 0;
			imageLabelComposite.setLayout(ilcLayout);
			imageLabelComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			
			imageLabel = new StatusImageLabel();
			il = new Label(imageLabelComposite, SWT.NONE);
			il.setLayoutData(new GridData(SWT.END, SWT.FILL, false, true));
			il.setSize (new Point(16,16));
			imageLabel.image = il;
			
			tl = new CLabel(imageLabelComposite, SWT.NONE);
			tl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
			imageLabel.text = tl;
			
			statusLabels.put(columnId, imageLabel);
		}

		// The label map is stored as widget data. refreshStatusBar reads it back by column id.
		composite.setData(statusLabels);
		statusBarComposites.add(composite);
		
		return composite;

	}
    
	/*
	 * Refresh the status bar for all pages with the selection available
	 * in the current store
	 */
	public void refreshStatusBar() {
		
		// The event table row is redrawn first, so it agrees with the status bars.
		eventTableViewer.redrawCurrentItemRow(); 

		// each store has the model element, so grab that...
		DataStore store = this.getCurrentStore();
		
		EventModelElement modelElement = store.getEventModelElement();
		
		List<String> summaryColumns = getModelExtensionManager().getSummaryColumnIds();
		
		for (Composite statusBar : statusBarComposites)  {
			if (statusBar.getData() instanceof HashMap) {
				@SuppressWarnings("unchecked")
				HashMap<String, StatusImageLabel> statusLabels = (HashMap<String, StatusImageLabel>)statusBar.getData();
				for(String columnId : summaryColumns) {
					StatusImageLabel imageLabel = statusLabels.get(columnId);
					Label il = imageLabel.image;
					CLabel tl = imageLabel.text;
					// A cell without a text label is skipped.
					if (tl == null) {
						continue;
					}
					
					if (
						store != null
						&& modelElement != null
						&& getModelExtensionManager().getColumnName(columnId) != null
					) {
						// the column name and its value
						String name = getModelExtensionManager().getColumnName(columnId);
						String value = modelElement.getValue(columnId);
		
						// handle nulls
						if (value == null) {
							// A missing value is shown as an empty field rather than "null".
							value = "";
						}
						
						// format and create label
						String text = HtmlViewerPlugin.getResourceString("HTTP_SUMMARY_COLUMN", new Object[]{name, value});
						tl.setText(text);
						tl.setToolTipText(text);
						
						// handle image
						if (il.getImage() == null) {
							il.setImage(getModelExtensionManager().getColumnIcon(columnId));											
							il.getParent().pack(true);
						}					
					} else {
						tl.setText("");
						tl.setToolTipText("");
						il.setImage(null);												
					}
				}
			}
		}
	}
	
	private class StatusImageLabel {
		public CLabel text;
		public Label image;
	}
	
	/**
	 * @param url the url to set
	 */
	private boolean setBrowserURL(String url) {
		if (url == null) {
			return false;
		}
		
		if (
			browser != null
			&& (! browser.isDisposed())
			) {
			// avoid setting URLs frivolously
			if (browser.getUrl() != null) {
				boolean isSameURL = false;
				try {
					String[] oldSegments = URI.createURI(browser.getUrl()).segments();
					String[] newSegments = URI.createURI(url).segments();
					// Two URLs count as the same page when they have the same number of segments
					// and the same last two segments. For example, ".../run1/a/b.html" and
					// ".../run2/a/b.html" match, so the browser is not reloaded. A URL with fewer
					// than two segments throws here, and the catch below treats it as a different
					// page.
					if (
						oldSegments.length == newSegments.length
						&& oldSegments[oldSegments.length - 1].equals(newSegments[newSegments.length - 1])
						&& oldSegments[oldSegments.length - 2].equals(newSegments[newSegments.length - 2])
					) {
						// this is our URL
						isSameURL = true;
					}
				} catch (Throwable t) {
					isSameURL = false;
				}

				if (isSameURL) {
					return false;
				}
			}
			
			// make sure we really need to
			boolean isPDV_ReallyVisible = true;
			try {
				IWorkbenchPage wbPage = PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage();
				IWorkbenchPartReference partRef = (wbPage == null ? null : wbPage.getReference(this));
				if (partRef != null) {
					int partState = wbPage.getPartState(partRef);
					if (partState == IWorkbenchPage.STATE_MINIMIZED) {
						isPDV_ReallyVisible = false;
					} else {
						if (!wbPage.isPartVisible(this)) {
							isPDV_ReallyVisible = false;
						}
					}
				}
			} catch (Throwable t) {
				isPDV_ReallyVisible = true;
			}
			if (! isPDV_ReallyVisible) {
				return false;
			}
			
			// set the url
			try {
				browser.setUrl(url);
			} catch (Throwable t) {
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault()
						, "RPHD0041E_ERROR_SET_URL"
						, 15
						, t);
				return false;
			}
			return true;
		} else {
			return false;
		}		
	}
	
	public DataProcessor getDataProcessor() {
		return processor;
	}
	
	/**
	 * @return the eventLogFiller
	 */
	public UserEventLogFiller getUserEventLogFiller() {
		return eventLogFiller;
	}
	
	public WatchUserStartAction getWatchUserStartAction() {
		return watchStartAction;
	}
	
	public boolean isPDVHighlightingOn() {
		return PDVHighlightingOn;
	}

	public void setPDVHighlightingOn(boolean pdvHighlightingOn) {
		PDVHighlightingOn = pdvHighlightingOn;
	}
	/*
	 * turns off highlighting, e.g. when the preference changes
	 */
	private void turnOffHighlighting(){
		highlightAction.setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/highlight_off.ico")));
		setPDVHighlightingOn(false);
		removeListeners (request, SWT.Paint);
		// Resetting the text drops all style ranges, which removes the highlighting.
		if(!request.isDisposed())
			request.setText(getCurrentStore().getRequestText());
		if(!responseHeaders.isDisposed())
			responseHeaders.setText(getCurrentStore().getResponseHdrs());
		if(!responseContent.isDisposed())
			responseContent.setText(getCurrentStore().getUnmassagedResponseText());
		
	}
	/*
	 * turns on highlighting, e.g. when the preference changes
	 */
	private void turnOnHighlighting(){
    	highlightAction.setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/highlight_on.ico")));
		setPDVHighlightingOn(true);
		// show() applies the highlighting
		show();
	}//end method
	
	// sorting algorithms.
	final static Comparator<ProtocolDataStyleRange> ASC_ORDER = new Comparator<ProtocolDataStyleRange>(){
		public int compare(ProtocolDataStyleRange e1, ProtocolDataStyleRange e2) {
			// Ascending by start offset. Ranges with equal starts compare as equal, so sorting
			// keeps their relative order.
			return ( (e1.start < e2.start) ? -1 : (e1.start == e2.start ? 0 : 1));
		}
	};
	final static Comparator<ProtocolDataStyleRange> DEC_ORDER = new Comparator<ProtocolDataStyleRange>(){
		public int compare(ProtocolDataStyleRange e1, ProtocolDataStyleRange e2) {
			// The mirror image of ASC_ORDER: the larger start comes first.
			return ( (e1.start > e2.start) ? -1 : (e1.start == e2.start ? 0 : 1));
		}
	};

	
	// the "applied" value of the style ranges shown in the given text
	private int getFilterForText(StyledText text) {
		// These numbers must agree with the applied values stored on ProtocolDataStyleRange. Any
		// other widget yields 0.
		if (text == request) {
			return 1;
		} else if (text == responseHeaders) {
			return 2;
		} else if (text == responseContent) {
			return 3;
		} 
		return 0;
	}
	
	private void jumpToNxtSubstitution(StyledText text, int offset) {
		
		HighlightingInfo info = getCurrentStore().getInfo();
		if (info == null) {
			return;
		}
		ArrayList allstyles = info.getStyles();
		int filter = getFilterForText(text);
		
		ArrayList styles = new ArrayList();
		// Only ranges whose applied value matches the tab being shown take part. getFilterForText
		// maps request to 1, headers to 2 and content to 3.
		for (int i = 0; i < allstyles.size(); i++) {
			if (
				((ProtocolDataStyleRange)allstyles.get(i)).applied == filter
				) {
				styles.add((ProtocolDataStyleRange)allstyles.get(i));
			}
		}
		// nothing to jump to
		if (styles.isEmpty()) {
			return;
		}
		// sort
		Collections.sort(styles, ASC_ORDER);
		
		//loop through until we get a sub that occurs after the current offset
		for (int i = 0; i < styles.size(); i++) {
			ProtocolDataStyleRange sr = (ProtocolDataStyleRange)styles.get(i);
			// if start is > offset, we're good to move here
			if (sr.start > offset && sr.start + sr.length <= text.getText().length()) {
				ProtocolDataStyleRange s = (ProtocolDataStyleRange)styles.get(i);
				text.setCaretOffset(s.start);
				text.setSelection(s.start, s.start + s.length);
				return;
			}
		}
		
		// last case, set style[0]
		ProtocolDataStyleRange s = (ProtocolDataStyleRange)styles.get(0);
		if (s.start + s.length <= text.getText().length()) {
			text.setCaretOffset(s.start);
			text.setSelection(s.start, s.start + s.length);
		}
	}
	
	private void jumpToPrevSubstitution(StyledText text, int offset) {
		
		HighlightingInfo info = getCurrentStore().getInfo();
		if (info == null) {
			return;
		}
		ArrayList allstyles = info.getStyles();
		int filter = getFilterForText(text);
		
		ArrayList styles = new ArrayList();
		for (int i = 0; i < allstyles.size(); i++) {
			if (
				((ProtocolDataStyleRange)allstyles.get(i)).applied == filter
				) {
				styles.add((ProtocolDataStyleRange)allstyles.get(i));
			}
		}
		// nothing to jump to
		if (styles.isEmpty()) {
			return;
		}
		// sort
		Collections.sort(styles, DEC_ORDER);
		
		//loop through until we get a sub that occurs before the current offset
		for (int i = 0; i < styles.size(); i++) {
			ProtocolDataStyleRange sr = (ProtocolDataStyleRange)styles.get(i);
			// if it ends before the offset, we're good to move here
			if (sr.start + sr.length < offset && sr.start + sr.length <= text.getText().length()) {
				ProtocolDataStyleRange s = (ProtocolDataStyleRange)styles.get(i);
				text.setCaretOffset(s.start);
				text.setSelection(s.start, s.start + s.length);
				return;
			}
		}
		
		// last case, set style[0]
		ProtocolDataStyleRange s = (ProtocolDataStyleRange)styles.get(0);
		if (s.start + s.length <= text.getText().length()) {
			text.setCaretOffset(s.start);
			text.setSelection(s.start, s.start + s.length);
		}
		
	}
	
}
