package com.ibm.rational.test.lt.execution.html.views;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.ScheduleUserWatchController;
import com.ibm.rational.test.lt.execution.html.handlers.RealTimeBrowserHandler;
import com.ibm.rational.test.lt.execution.results.data.IRPTRunStatusListener;
import com.ibm.rational.test.lt.execution.results.data.IStatModelFacade;
import com.ibm.rational.test.lt.execution.results.internal.data.StatModelFacadeInternalImpl;
import com.ibm.rational.test.lt.execution.results.view.ResultsPlugin;
import com.ibm.rational.test.lt.execution.results.view.util.ResultsUtilities;
import com.ibm.rpa.statistical.ModelFacadeException;

import java.util.Date;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Reacts to run status changes from the facade to drive the real-time browser and the Protocol
 * Data view. Only status values 0, 1 and 7 are handled; any other value is ignored. The listener
 * removes itself from the facade in three cases: after status 1, after a status 0 that is neither
 * real-time nor a schedule, and after any unexpected failure.
 */
public class RTBrowserRunStatusListener implements IRPTRunStatusListener
                                                 
{

    /**
     * Set through setFacade and set back to null whenever this listener unregisters itself.
     */
    IStatModelFacade facade = null;
    

    
    
    /*****************************************************************************************************
     *               IRPTRunStatusListener methods
     *****************************************************************************************************/

    public RTBrowserRunStatusListener() {
      
    }


    
    /**
     * Any value of the disableRTBrowser system property, even an empty one, turns the listener
     * off. Otherwise it is on only while the workbench is running.
     */
    public boolean isEnabled() {
        // If we have a private setting to disable the real-time browser, do it.
        if (null != System.getProperty("disableRTBrowser")) { //$NON-NLS-1$
            return false;
        }
        boolean retVal = PlatformUI.isWorkbenchRunning();
        return retVal;
    }

    

    public void setFacade(IStatModelFacade facade) {
        // A null facade is logged with an empty name and still stored.
        PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0020I_RSL_REGISTERED", 15, new String[] { facade == null ? "" : facade.getMonitorBaseFileName()}); //$NON-NLS-1$
       
        this.facade = facade;
    }

    
    public void statusChanged(int currentStatus) {
        // This runs before the try, so facade must already be set and must be a
        // StatModelFacadeInternalImpl. Otherwise the cast or call throws to the caller.
        PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0021I_RSL_STATUS_CHANGED", 15, new String[] { ((StatModelFacadeInternalImpl) facade).getStatusMessageString(currentStatus)}); //$NON-NLS-1$
       
        // A new monitor is made for each call; it lets this thread wait for the real-time UI
        // runnable below.
        final SyncMonitor syncMonitor = new SyncMonitor();
        try {
            // cleanup if we've stopped running a test.  If anything goes wrong, cleanup
            switch (currentStatus) {
            
          
                case 0: {
                    // clean up the real-time browser handler
                    RealTimeBrowserHandler.getInstance().cleanup();
                    
                    //also stop the UserEventLogFillerJob.
                    if(ProtocolDataView.getDefault() != null) {
                        ProtocolDataView.getDefault().getUserEventLogFiller().stop();
                        //make sure real time state is stopped also
                        ProtocolDataView.getDefault().setRealTimeState(2);
                        //clear the model so we dont have stale value next time
                        Display.getDefault().asyncExec(new Runnable() {
                            public void run() {
                                if(ProtocolDataView.getDefault() != null) {
                                    //clear the model so when you come back you dont see stale data for a tab you haven't clicked yet.
                                    ProtocolDataView.getDefault().getEventModel().clear();
                                    ProtocolDataView.getDefault().setEventTabName(null);
                                    ProtocolDataView.getDefault().setCurrentStore(null);
                                    ProtocolDataView.getDefault().show();
                                    
                                    if(ProtocolDataView.getDefault().getEventDetailDialog() != null) {
                                        ProtocolDataView.getDefault().getEventDetailDialog().clearState();
                                    }
                                }
                               
                            }
                        });
                    }
                    
                    // launchingSchedule is reset in the schedule branch, so only the first status
                    // 0 after a schedule launch takes that branch.
                    if (HtmlViewerPlugin.getDefault().launchingSchedule() == false) {
                        
                        if (HtmlViewerPlugin.getDefault().runningRealTimeTest() == false) {
                            //if we are not running a real time test then it must be a none realtime run
                            PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0024I_NONE_REAL_TIME_RUN", 15); //$NON-NLS-1$
                            
                            // Nothing more is done for this run, so stop receiving status
                            // callbacks.
                            facade.removeStatusListener(this);
                            this.facade = null;
                            break;
                        } else {
                            /* Its a real time run: bring up the PDV with the tab chosen in the preferences,
                               and wait for the UI thread to be done before returning.
                            */
                            Display.getDefault().asyncExec(new Runnable() {
                                public void run() {
                                    synchronized (syncMonitor) {
                                        try {
                                           if(ProtocolDataView.getDefault() != null) {
                                               ProtocolDataView.getDefault().setRealTimeState(1);
                                           }
                                           
                                            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.ibm.rational.test.lt.execution.html.views.ProtocolDataView"); //$NON-NLS-1$ 
                                            
                                            boolean showBrowser = HtmlViewerPlugin.getDefault().getPreferenceStore().getBoolean("P_SHOW_PDV_BROWSER_TAB"); //$NON-NLS-1$
                                            if (showBrowser) {
                                                ProtocolDataView.getDefault().showBrowserTab();
                                            }
                                            else {
                                                ProtocolDataView.getDefault().showEventLogTab();
                                            }
                                            ProtocolDataView.getDefault().setRealTimeState(1);
                                        } catch (PartInitException e) {
                                            PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1012W_SHOW_PDV_FAILED", 49, e); //$NON-NLS-1$
                                        } catch (Throwable t) {
                                            PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t); //$NON-NLS-1$
                                        } finally {
                                            // This is in finally so the waiting thread is released
                                            // even when opening the view fails.
                                            syncMonitor.setOkToRun(true);
                                            syncMonitor.notifyAll();
                                        }
                                    }
                                }
                            });
                                                        
                            // Blocks until the runnable above sets okToRun. The loop covers
                            // spurious wakeups and a notifyAll that arrives before wait is
                            // reached. This must not run on the display thread, or the runnable
                            // never runs and the wait never ends.
                            synchronized (syncMonitor) {
                                while (syncMonitor.isOkToRun() == false) {
                                    syncMonitor.wait();
                                }
                                syncMonitor.setOkToRun(false);    
                                // Returns while still registered, so the later status 1 does the
                                // stop handling and unregisters.
                                return;
                            }
                        }
                    } else {
                        
                        // its a schedlued run, so just do cleanup, no UI stuff.
                        HtmlViewerPlugin.getDefault().launchingSchedule(false);
                        // Marks a schedule as running; status 1 resets it.
                        ScheduleUserWatchController.INSTANCE.setScheduleRunning(true);
                        
                        // Update the toolbar to set-up the schedule controls.
                        Display.getDefault().asyncExec(new Runnable() {
                            public void run() {
                                try {
                                    if(ProtocolDataView.getDefault() != null) {
                                        ProtocolDataView.getDefault().updateToolbarActions();
                                    }
                                } catch (Throwable t) {
                                    PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t); //$NON-NLS-1$
                                }
                            }
                        });
                        
                        // The listener also stays registered here, waiting for status 1.
                        return;
                    } 
                }
            
            // Status 1 always unregisters, whether or not the view exists. Setting real-time state
            // 2 first means a repeated status 1 skips the view update.
            case 1: {
                
                // Only update the view if it is not already in the stopped state
                if ((ProtocolDataView.getDefault() != null) && (ProtocolDataView.getDefault().getRealTimeState() != 2)) {
                    // Change the State
                    ProtocolDataView.getDefault().setRealTimeState(2);
                    
                    if(HtmlViewerPlugin.getDefault().runningRealTimeTest()) {
                        /* Update the name OUTSIDE the UI thread.
                           Determine the new name of the Event Log.
                        */
                        String runName = getFormattedRunName();
                        // null means the name could not be built, and the tab keeps its current
                        // name.
                        if (runName != null) {
                            final String theRunName = runName;
                            Display.getDefault().asyncExec(new Runnable() {
                                public void run() {
                                    try {
                                        if(ProtocolDataView.getDefault() != null) {
                                            ProtocolDataView.getDefault().setEventTabName(theRunName);
                                        }
                                    } catch (Throwable t) {
                                        PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t); //$NON-NLS-1$
                                    }
                                }
                            });
                        }
                    }
                }
                
                
                // These flags are reset even when the view is closed, so the next launch starts
                // from a clean state.
                ScheduleUserWatchController.INSTANCE.setScheduleRunning(false);
                HtmlViewerPlugin.getDefault().runningRealTimeTest(false);
                // stop the schedule watch when the run stops
                ScheduleUserWatchController.INSTANCE.stopWatching(false);
                
                // Update the Toolbar buttons.
                Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        try {
                            if(ProtocolDataView.getDefault() != null) {
                                ProtocolDataView.getDefault().updateToolbarActions();
                                
                                if(ProtocolDataView.getDefault().getEventDetailDialog() != null) {
                                    ProtocolDataView.getDefault().getEventDetailDialog().updateMenuItems(true);
                                }
                            }
                        } catch (Throwable t) {
                            PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t); //$NON-NLS-1$
                        }
                    }
                });
                
                facade.removeStatusListener(this);
                this.facade = null;
                return;
            }
            
            // On ModelFacadeException the URI is left unset, control leaves the switch, and the
            // listener stays registered.
            case 7: {
                // Create the TestLog URI so that if the run is stopped immediately after it is started, the TestLog view 
                //  will still work.
                try {
                    URI testLogURI = URI.createURI(ResultsUtilities.getExecutionHistoryURI(facade));
                    HtmlViewerPlugin.getDefault().setTestLogURI(testLogURI);
                    
                    return;
                } catch (ModelFacadeException e) {
                    PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0025W_INITIALIZE_TEST_LOG_FAILED", 15, e); //$NON-NLS-1$
                }
            }
            }
        } catch (Throwable t) {
            PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t); //$NON-NLS-1$
            // Any failure unregisters the listener, so no further status callbacks arrive for this
            // run.
            this.facade.removeStatusListener(this);
            this.facade = null;
        }
    }
    
    /**
     * Wait flag for the handshake with the UI runnable; it is read and written only while holding
     * this monitor.
     */
    private class SyncMonitor {
        private boolean okToRun = false;
        public boolean isOkToRun() {
            return okToRun;
        }
        public void setOkToRun(boolean okToDispose) {
            this.okToRun = okToDispose;
        }
    }
    
    // Pull the formatted name from the Monitor URI.
    private String getFormattedRunName() {
        // Example: a last segment of MyTest_1234567890123.trcmxmi gives the token 1234567890123,
        // read as milliseconds, and a result like "MyTest <localized date>". Any failure,
        // including an empty name or a non-numeric last token, is logged and returns null.
        try {
            //get the monitor uri for the current test run
            URI uri = facade.getMonitorURI();
            
            //strip the extension; the time stamp is the last "_" separated token
            String fileName = URI.decode(uri.lastSegment().replaceAll(".trcmxmi", "")); //$NON-NLS-1$ //$NON-NLS-2$
            // If the name has no "_", the whole name becomes the timestamp token.
            StringTokenizer tokenizer = new StringTokenizer(fileName, "_"); //$NON-NLS-1$
            String timeStamp = null;
            while (tokenizer.hasMoreTokens()) {
                timeStamp = tokenizer.nextToken();
            }
            //date string is in default format with default time zone and default bidi attributes for this locale
            Long timeStampObject = new Long(timeStamp);
            Date date = new Date(timeStampObject.longValue());
            
            //date string is shown with the date format for the current locale
            String properDate = ResultsPlugin.getResourceString("MonitorTreeObject.DATE_FORMAT", ResultsUtilities.getLocalizedDateString(date)); //$NON-NLS-1$

            //the "_<timeStamp>" suffix is replaced with " <date>"
            String formattedMonitorName = fileName.replaceAll("_" + timeStamp, " " + properDate); //$NON-NLS-1$ //$NON-NLS-2$
            
            return formattedMonitorName;
        } catch (Throwable t) {
            PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0042W_UNABLE_TO_CONSTRUCT_RUN_NAME", 15, t); //$NON-NLS-1$
            return null;
        }
    }
}
