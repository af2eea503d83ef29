/*
 * Replays the event log shown in ProtocolDataView step by step as a toggle: run starts a
 * ReplayThread, or stops the live one. The thread walks the view's event model from the current
 * index, builds each element's DataStore if it is still missing, asks the UI thread to select that
 * element, and then sleeps for the preferred number of seconds. Every UI change, including the
 * icon and tooltip swap at start and end, is posted through Display.asyncExec. Clearing the event
 * model stops a running replay.
 */
package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.EventModelElement;
import com.ibm.rational.test.lt.execution.html.events.IEventModelListener;
import com.ibm.rational.test.lt.execution.html.handlers.DataStore;
import com.ibm.rational.test.lt.execution.html.views.DataProcessor;
import com.ibm.rational.test.lt.execution.html.views.DataProcessorInput;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * This action replays the text in the event log
 */
public class ReplayAction extends Action implements IEventModelListener {


    /**
     * The most recent replay thread; null before the first run, and a finished thread stays here
     * until the next run replaces it.
     */
    ReplayThread replayThread = null;
     
     /**
      * Initialization 
      */
     public ReplayAction() {

         setToolTipText(HtmlViewerPlugin.getResourceString("REPLAY_POSTRUN_ACTION")); 
         setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/replay.gif")));
     }

     /**
      * Action code 
      */
     public void run() {
    	
    	 // Toggle behaviour: a click during a replay sets the stop flag, which also interrupts the
    	 // sleep, instead of starting a second thread.
    	 if(replayThread != null && replayThread.isAlive())
    		 replayThread.setStopFlag(true);
    	 else
    	 {
    		 replayThread = new ReplayThread();
    		 replayThread.start();
    	 }
     }

	
	/**
	 * Stops replaying
	 */
	public synchronized void stop()
	{
	   if(replayThread != null && replayThread.isAlive())
		   replayThread.setStopFlag(true);	   
	}
	
	/**
	 * @return true if replay was asked to be stopped
	 */
	public synchronized boolean wasStopped()
	{
		// Reports the flag of the latest thread even after it has ended; false if no replay was
		// ever started.
		if(replayThread != null) 	
			return replayThread.getStopFlag();
		return false;
	}

    /**
     * Replay thread class 
     */
    private class ReplayThread extends Thread {		
		
		boolean stopFlag = false;
		/**
		 * Seconds between steps; the pause is replaySpeed * 1000 ms, so 4 gives 4000 ms.
		 */
		int replaySpeed = 4; // default replay speed 4 seconds (larger speed value means lower replay speed)
		boolean logLevelWarningShown = false;

		/**
		 * ReplayThread constructor
		 *
		 */
		public ReplayThread() {
            // A preference value of 0 leaves the field's default of 4 in place.
            if (HtmlViewerPlugin.getDefault().getPreferenceStore().getInt("P_REPLAY_SPEED") != 0) {
                replaySpeed = HtmlViewerPlugin.getDefault().getPreferenceStore().getInt("P_REPLAY_SPEED");
            }
		}

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run() 
		{			
			try
			{
			changeIcon(true);
			// Resumes from the current selection unless none is set or the last element is
			// selected; for example, with 10 elements a current index of 9 restarts at 0, and an
			// index of 3 starts at 3.
			int index = ProtocolDataView.getDefault().getEventModel().getCurrentIndex();
			if (index < 0 || index == ProtocolDataView.getDefault().getEventModel().getSize() - 1)
				index = 0;
			// True only for the first step, so the view and its tab are brought forward once
			// rather than on every element.
			boolean setPDVTab = true;			
			
			while (true)
			{
				// The size is read again on each pass because the model can change while the
				// replay runs.
				if (index > ProtocolDataView.getDefault().getEventModel().getSize() - 1)
					return;
				EventModelElement element = ProtocolDataView.getDefault().getEventModel().get(index);
				
				// Process the data store if not already done
			    DataProcessor processor = ProtocolDataView.getDefault().getDataProcessor();
			    if(element.getDataStore() == null)
			    {			    	
			    	// Checked again inside the lock so only one thread builds and stores the
			    	// DataStore; the first check avoids taking the lock for elements already
			    	// processed.
			    	synchronized (processor) {
			    		if(element.getDataStore() == null)
			    		{
				    		DataProcessorInput input = new DataProcessorInput();
				   			input.selection = element.getExecutionEvent();				   			
				   			input.handler = element.getDataHandler();
				   			input.modelElement = element;
				   			
					   		DataStore pageDataStore = processor.process(
					   				input, false, false, false); 
					   		// A null result leaves the element unprocessed, so it is tried again
					   		// on a later visit.
					   		if(pageDataStore != null)
					   		{
					   			element.setDataStore(pageDataStore);
					   			pageDataStore.setEventModelElement(element);
					   		}
			    		}
					}
			    }
			    
				// Checked after the possibly slow processing so a stop request takes effect before
				// the element is shown.
				if (stopFlag)
					return;
				
				// warn once if the log holds no request text to replay
				if (element.getDataStore() != null)
				{
					String requestText = element.getDataStore().getRequestText();
					// Warns at most once per replay when the request text is null, empty or the
					// NOTEXT_TO_DISPLAY marker; the question runs asynchronously, so replay
					// continues until the user answers yes and sets the stop flag.
					if (!logLevelWarningShown && (requestText == null || requestText.length() == 0 || requestText.equals(DataStore.NOTEXT_TO_DISPLAY)))
					{
						logLevelWarningShown = true;
						Display.getDefault().asyncExec(new Runnable()
						{
						  boolean stopReplay = false;
							public void run()
							{						
								stopReplay = MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
										HtmlViewerPlugin.getResourceString("REPLAY_NO_DATA_TITLE"), HtmlViewerPlugin.getResourceString("REPLAY_NOT_ENOUGH_LOG_DATA"));
								if (stopReplay)
								   setStopFlag(true);
							}
						});					
					}
				}
				// Selection is posted to the UI thread and not waited for, so this thread moves on
				// at once.
				goToModelElement(index, setPDVTab);
				setPDVTab = false;
				// The last element ends the replay without a final pause.
				if (index == ProtocolDataView.getDefault().getEventModel().getSize() - 1 )
					return;				
				else
					index++;
				
				// Pause
				try{Thread.sleep(replaySpeed * 1000); }catch (InterruptedException e){}				
				
				// A stop during the pause interrupts the sleep; the swallowed InterruptedException
				// leads here and the thread returns.
				if (stopFlag)
					return;
			}
			}
			catch(Throwable t)
			{
				// Any failure ends the replay with a log entry; the finally block restores the
				// icon on every exit, including the normal returns.
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);						
			}
			finally
			{
				changeIcon(false);				
			}
		}

		public void setStopFlag(boolean stopFlag) {
			// The flag is set before the interrupt so the woken thread sees it at its next check.
			this.stopFlag = stopFlag;	
			if (stopFlag)
				interrupt();
		}
		
		public boolean getStopFlag() {
			return stopFlag;				
				}

		/**
		 * Changes the icon
		 * @param starting true when replaying starts, false when it ends
		 */
		private void changeIcon(final boolean starting)
		{
			// Widget properties must be changed on the display thread, hence the asyncExec.
			Display.getDefault().asyncExec(new Runnable()
			{
				public void run()
				{
				  try
				  {
					if(starting)
					{
						setToolTipText(HtmlViewerPlugin.getResourceString("REPLAY_STOP_POSTRUN_ACTION")); 
						setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/replay_stop.gif")));
					}
					else
					{
						setToolTipText(HtmlViewerPlugin.getResourceString("REPLAY_POSTRUN_ACTION")); 
						setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/replay.gif")));							
					}
				  }
				  catch(Throwable t)
					{
						PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);						
					}
				}
			});
		}
		
		/**
		 * Sets the current model element.
		 * @param index
		 * @param showTab
		 */
		private void goToModelElement(final int index, final boolean showTab)
		{
			Display.getDefault().asyncExec(new Runnable()
			{
				public void run()
				{
				  try
				  {
			   	    if(showTab)
				    {
				   	   // Opens or activates ProtocolDataView, then the P_SHOW_PDV_BROWSER_TAB
				   	   // preference chooses between the browser tab and the event log tab.
				   	   PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.ibm.rational.test.lt.execution.html.views.ProtocolDataView");
				   	   boolean showBrowser = HtmlViewerPlugin.getDefault().getPreferenceStore().getBoolean("P_SHOW_PDV_BROWSER_TAB");
       	      		   if(showBrowser) 
          				  ProtocolDataView.getDefault().showBrowserTab();
		      		   else    	    		  
		     			  ProtocolDataView.getDefault().showEventLogTab();
				    }
 				    ProtocolDataView.getDefault().goToModelElement(index, true);
				  }
				  catch(Throwable t)
					{
						PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);						
					}
				}
			});
		}
		
	}	

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.execution.html.events.IEventModelListener#currentIndexChanged(int, int)
	 */
	public void currentIndexChanged(int oldIndex, int newIndex) {
		// do nothing
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.execution.html.events.IEventModelListener#elementAdded(com.ibm.rational.test.lt.execution.html.events.EventModelElement)
	 */
	public void elementAdded(EventModelElement element) {
		// do nothing		
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.execution.html.events.IEventModelListener#modelCleared()
	 */
	public void modelCleared() {
		// Clearing the model removes the elements being replayed, so any running replay is
		// stopped.
		stop();		
	}	
}
