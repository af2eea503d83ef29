package com.ibm.rational.test.lt.execution.html.views;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.EventModelElement;
import com.ibm.rational.test.lt.execution.html.events.IEventModelElementDataProvider;
import com.ibm.rational.test.lt.execution.html.handlers.DataHandler;
import com.ibm.rational.test.lt.execution.html.handlers.ExecutionEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Fills the event log tab with the pages of one selected user, using a background job. At most one
 * user is processed and at most one waits; a newer selection replaces the waiting one. showUser,
 * stop and the done listener all synchronize on this object.
 */
public class UserEventLogFiller {
    
    /**
     * Set by the job when it starts a user. Cleared by showUser and stop, which makes a running
     * job stop adding pages.
     */
    private UserInfo currentUser;
    /**
     * The user waiting for the running job to finish; null when there is none.
     */
    private UserInfo queuedUser;

    public UserEventLogFiller() {
        // Every time the job finishes, check whether another user is queued
        // and process it.
        userFillerJob.addJobChangeListener(new JobChangeAdapter() {
            // Runs after every job run, cancelled ones included, so a user queued while the job
            // was busy gets started. stop clears queuedUser, so nothing restarts after it.
            public void done(IJobChangeEvent event) {
                synchronized (UserEventLogFiller.this) {
                    if (queuedUser != null) {
                        userFillerJob.setUserInfo(queuedUser);
                        queuedUser = null;
                        userFillerJob.schedule();
                    }
                }
            }
        });

    }
    
    /**
     * Fills log for user
     * 
     * @param userStart if a userStart, then fill the tab with data; anything else return
     * @param handler
     */
    
    public synchronized void showUser(TPFExecutionEvent userStart, ExecutionEventHandler handler) {
        
        if (!"com.ibm.rational.test.lt.userStart".equals(userStart.getEventType())) { //$NON-NLS-1$
            //if this was not a user start event there is nothing to show
            return;
        }
        
        // Compared by identity, so reselecting the event already shown does nothing.
        if (currentUser != null && currentUser.userStart == userStart) {
            // if we're already showing this one, then we are done.            
            return;
        }
        UserInfo userToProcess = new UserInfo(userStart, handler);
        // Clearing currentUser makes a running job drop the remaining pages of the previous user.
        currentUser = null;
        queuedUser = null;
        // Job.cancel returns false while the job is running, and the user then waits for the done
        // listener. Otherwise the job is idle or only waiting, so it is rescheduled now.
        if (!userFillerJob.cancel())
            queuedUser = userToProcess;
        else {
            userFillerJob.setUserInfo(userToProcess);
            userFillerJob.schedule();
        }
    }
    
    private class UserInfo {
        TPFExecutionEvent userStart;
        ExecutionEventHandler handler;
        public UserInfo(TPFExecutionEvent u, ExecutionEventHandler h){
            userStart = u;
            handler = h;
        }
    }
    
    private class EventLogFillerJob extends Job {
        private UserInfo userInfo;
        
        public EventLogFillerJob(String name) {
            super(name);
        }
        
        public void setUserInfo(UserInfo u) {
            userInfo = u;
        }
        
        public UserInfo getUserInfo() {
            return userInfo;
        }
        
        protected IStatus run(IProgressMonitor monitor) {
            try{
                if(ProtocolDataView.getDefault() == null) { //NPE Avoidence
                    return Status.OK_STATUS;
                }
                
                // The model is cleared before the user is checked, so a run without a user still
                // leaves the tab empty.
                ProtocolDataView.getDefault().getEventModel().clear();
                currentUser = getUserInfo(); 
                
                if(currentUser == null) { //NPE Avoidence
                    return Status.OK_STATUS;
                }
                
                final String userName = currentUser.userStart.getName();
                // The tab name is changed on the display thread.
                Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        try {
                            ProtocolDataView.getDefault().setEventTabName(userName);
                        } catch (Throwable t) {
                            PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t); //$NON-NLS-1$
                        }
                    }
                });

                //fill in the list with the pages for this user
                List<TPFExecutionEvent> pages = new ArrayList<TPFExecutionEvent>();
                resolveUserPages(pages, getUserInfo().userStart, monitor);
                // A cancel during the page search leaves the model empty.
                if ( monitor.isCanceled() )
                    return Status.CANCEL_STATUS;
                
                if(pages.size() > 0) {
                    monitor.beginTask(HtmlViewerPlugin.getResourceString("USER_EVENT_FILLER_JOB"), pages.size()); //$NON-NLS-1$
                }
                
                for (TPFExecutionEvent aPage : pages) {
                    EventModelElement pageModelElement = processPageStartEvent(aPage, getUserInfo().handler);
                    monitor.worked(1);
                    
                   
                    if ( monitor.isCanceled() )
                        return Status.CANCEL_STATUS;
                    
                    // currentUser is cleared when another user is selected.
                    // synch here so pages of the old user are not added after that.
                    synchronized( UserEventLogFiller.this  ){
                        if( currentUser != null )
                            ProtocolDataView.getDefault().getEventModel().add(pageModelElement, false);
                        else
                            return Status.CANCEL_STATUS;
                    }
                }
            } catch (Throwable t) {
                // Clearing the model and currentUser leaves no partial list behind. It also lets
                // the same user be selected again, since showUser compares against currentUser.
                PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1050W_ERROR_FILLING_EVENT_LOG_TAB", 15, t); //$NON-NLS-1$                
                // clear the tree view
                if(ProtocolDataView.getDefault() != null) {
                    ProtocolDataView.getDefault().getEventModel().clear();
                }
                currentUser = null;
            } finally {
                monitor.done();
            }
            return Status.OK_STATUS;
        }
    }
    
    /**
     * Collects page start events depth-first, in event order; a page start is not searched
     * further. Invocation events are followed into the invoked result's execution history rather
     * than their own children. Cancellation is checked on every call.
     */
    private void resolveUserPages(List<TPFExecutionEvent> pageList, TPFExecutionEvent executionEvent, IProgressMonitor monitor) {
        // leave as soons as job has been cancelled
        if ( monitor.isCanceled() )
            return;
        
        if (executionEvent == null) {
            return;
        }
        if ("com.ibm.rational.test.lt.HTTPPageStart".equals(executionEvent.getEventType())) { //$NON-NLS-1$
            pageList.add(executionEvent);
            return; //we found a page so we are done - we might be called directly
            //for page if list of events for session user is empty - e.g. if a new page is done, that is the 
            //first user action in session, then executionEvent will be the page.
        }
        EList children = null;
        if(executionEvent instanceof TPFInvocationEvent)
        {
           
            TPFExecutionResult invocationChild = ((TPFInvocationEvent)executionEvent).getInvokedExecutionResult();
            if (invocationChild != null
                && invocationChild.getExecutionHistory() != null)
                children = invocationChild.getExecutionHistory().getExecutionEvents();
        }
        else
            children = executionEvent.getChildren();
        
        // children may be missing
        if (children == null) {
            return;
        }
        
        for (int i = 0; i < children.size(); i++) {
            resolveUserPages(pageList, (TPFExecutionEvent)children.get(i), monitor);
        }
    }
    
    /**
     * Creates the pageModelElement for a page and lets the data providers contribute to it
     * 
     * @param executionEvent should always be a pageStart event
     * @param handler
     */
    private EventModelElement processPageStartEvent(TPFExecutionEvent executionEvent, DataHandler handler) {
        // Returns null when the view is closed.
        if(ProtocolDataView.getDefault() == null) {
            return null;
        }
        
        EventModelElement modelElement = new EventModelElement(executionEvent, handler, null);
        List<IEventModelElementDataProvider> providers = ProtocolDataView.getDefault().getModelExtensionManager().getEventDataProviders();
        // Providers contribute in the order the extension manager lists them.
        for (IEventModelElementDataProvider dataProvider : providers) {
            dataProvider.contributeData(executionEvent, modelElement);
        }
        
        return modelElement;
    }
    
    /**
     * Cancelling alone is not enough. Clearing currentUser stops a running job at its next page,
     * and clearing queuedUser keeps the done listener from starting another run.
     */
    public synchronized void stop() {
        // remove any queued jobs
        userFillerJob.cancel();
        // ensure that we stop, and cancel future jobs
        currentUser = null;
        queuedUser = null;
        if(ProtocolDataView.getDefault() != null) {
            ProtocolDataView.getDefault().getEventModel().clear();
        }
    }
    
    /**
     * Stops only when the closing part owns the handler of the shown or the waiting user; closing
     * other parts leaves the filler running.
     */
    protected synchronized void stop(IWorkbenchPart part) {
        try {
            // if we have a user showing or schedule for a specific user
            // and its the part that is closing, then stop.
            if (((currentUser != null) && currentUser.handler.getPart() == part)
                || ((queuedUser != null) && queuedUser.handler.getPart() == part))  {     
                stop();
            }
        } catch (Throwable t) {
            PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t); //$NON-NLS-1$
        }
    }
    
    /**
     * Declared last but initialized before the constructor body runs, so the constructor can add
     * its listener to it.
     */
    private EventLogFillerJob userFillerJob = new EventLogFillerJob( HtmlViewerPlugin.getResourceString("USER_EVENT_FILLER_JOB") ); //$NON-NLS-1$
}
