/*
 * Tracks the single virtual user being watched during a running schedule and switches that user's
 * live data view on and off. startWatching checks the request, tears down any previous watch,
 * turns the data view ON through the executor of the only active execution controller, and parses
 * the reply into a global id and last event id. shouldFilterEvent and userCompleted compare
 * incoming event strings against those ids, and stopWatching sends OFF and resets the view. The
 * schedule flags, waitForFirstPage and currentUser are shared state, and all UI changes are queued
 * with Display.asyncExec. startWatching, stopWatching, userCompleted and shouldFilterEvent
 * synchronize on the instance.
 */
package com.ibm.rational.test.lt.execution.html.events;

import com.ibm.rational.test.lt.core.execution.IDataViewControl;
import com.ibm.rational.test.lt.core.execution.UserList;
import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.IControllableTest;
import com.ibm.rational.test.lt.execution.IControllableTestInfo;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.handlers.DataStore;
import com.ibm.rational.test.lt.execution.html.handlers.IProtocolDataConstants;
import com.ibm.rational.test.lt.execution.html.handlers.RealTimeBrowserHandler;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;
import com.ibm.rational.test.lt.execution.ui.controllers.ExecutionController;
import com.ibm.rational.test.lt.execution.ui.controllers.ExecutionControllerFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ScheduleUserWatchController implements IProtocolDataConstants 
{	
	/**
	 * The constructor is private, so every caller shares this one instance and its watch state.
	 */
	public static final ScheduleUserWatchController INSTANCE = new ScheduleUserWatchController();
	
	private ScheduleUserWatchController() {}
	
	/**
	 * Changed only through setScheduleRunning; startWatching refuses requests while it is false.
	 */
	private boolean isScheduleRunning = false;
	/**
	 * Set to true by the status listener on INACTIVE and cleared by every call to
	 * setScheduleRunning, true or false.
	 */
	private boolean isScheduleShuttingDown = false;
	/**
	 * True from a successful start request until stop or failure; stopWatching uses it to decide
	 * whether to clear the view or keep its contents.
	 */
	private boolean waitForFirstPage = false;
	
	/**
	 * Null when nobody is watched; set before the ON command is sent and reset to null on failure
	 * or at the end of stopWatching.
	 */
	private UserIdentifier currentUser;
	
	/**
	 * Reacts to status strings from the running test: INACTIVE begins UI shutdown, DONE
	 * unregisters the listener.
	 */
	private class ScheduleStatusListener implements PropertyChangeListener
	{
		public ScheduleStatusListener() {}
		
		public void propertyChange(PropertyChangeEvent event)
		{
			String eventString = (String) event.getNewValue();
			// The comparison ignores case, so "inactive" is matched too; any other status string
			// is ignored.
			if (eventString.compareToIgnoreCase("INACTIVE") == 0)
			{
				// Set before the UI refresh is queued, so startWatching rejects new requests at
				// once.
				setScheduleShuttingDown(true);
				// asyncExec runs the toolbar refresh and dialog disabling on the UI thread,
				// whichever thread delivers the event.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						try
						{
							if (ProtocolDataView.getDefault() != null)
							{
								ProtocolDataView.getDefault().updateToolbarActions();
								ProtocolDataView.getDefault().getWatchUserStartAction().disableWatchUserDialog();
							}
						}
						catch (Throwable t)
						{
							PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
						}
					}
				});
			}
			else if (eventString.compareToIgnoreCase("DONE") == 0)
			{
				// The listener removes itself from the test that reported DONE.
				Object eventSource = event.getSource();
				if (eventSource instanceof IControllableTest)
				{
					((IControllableTest)eventSource).removeStatusListener(this);
				}
			}
		}
	}
	
	/**
	 * Result of parseEventString; -1 in guid or lastEvent means that part was not found or could
	 * not be parsed.
	 */
	private class EventStringInfo
	{
		public String eventString = null;
		public int guid = -1;
		public int lastEvent = -1;
		
		public EventStringInfo() {}
	}
	
	/** get the name of the current user if there is one
	 * 
	 * @return String - returns the UNKNOWN_USER resource string if there isn't one
	 */
	public String getCurrentUserInformation() {
		if (currentUser != null)
			return currentUser.toString();
		return HtmlViewerPlugin.getResourceString("UNKNOWN_USER");
	}
	
	/** get the current user's location
	 * 
	 * @return String - returns null if there isn't a current user or the location can't be fetched
	 */
	public String getCurrentUserLocation() {
		
		if (currentUser == null)
			return null;
		
		try
		{
			// If there is not exactly one active controller this is null, and the next line throws
			// into the handler below, so the method returns null.
			IControllableTest executor = getIControllableTest();
			IControllableTestInfo testInfo = executor.getControllableTestInfo();
			return testInfo.getLocation(currentUser.getUserGroup(), currentUser.getUserDisplayId());
		}
		catch (Throwable t)
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
		}
		return null;
	}
	
	/**
	 * Adds the parsed global id and last event id to the user text; returns the literal "null"
	 * when nobody is watched.
	 */
	public String getCurrentUserDebugInformation() {
		if (currentUser != null) {
			return currentUser.toString() + " guid: " + currentUser.getUserGlobalId() + " lastEventId: " + currentUser.getLastEventId();
		}
		return "null";
	}
	
	public boolean isScheduleRunning() {
		return isScheduleRunning;
	}
	
	public void setScheduleRunning(boolean isScheduleRunning) 
	{
		// Any change of running state ends a previous shutdown phase.
		setScheduleShuttingDown(false);
		
		if (isScheduleRunning)
		{
			try
			{
				// set up a status listener here to detect when the test is shutting down so that
				//	we can turn everything off on the UI!!!
				IControllableTest executor = getIControllableTest();
				// A new listener is attached on each call with true.
				executor.addStatusListener(new ScheduleStatusListener());
			}
			catch (Throwable t)
			{
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1056E_ERROR_ATTACHING_SHUTDOWN_LISTENER", 15, t);
			}				
		}
		else
		{
			// When the schedule stops, the watch-user dialog is disabled on the UI thread.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					try
					{
						if (ProtocolDataView.getDefault() != null)
							ProtocolDataView.getDefault().getWatchUserStartAction().disableWatchUserDialog();
					}
					catch (Throwable t)
					{
						PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
					}
				}
			});
		}
		// The flag is stored only after the listener or UI work above has been attempted.
		this.isScheduleRunning = isScheduleRunning;
	}
	
	public boolean isScheduleShuttingDown() {
		return isScheduleShuttingDown;
	}
	
	public void setScheduleShuttingDown(boolean isScheduleShuttingDown) {
		this.isScheduleShuttingDown = isScheduleShuttingDown;
	}

	public boolean isWaitForFirstPage() {
		return waitForFirstPage;
	}
	
	public void setWaitForFirstPage(boolean waitForFirstPage) {
		this.waitForFirstPage = waitForFirstPage;
	}
	
	/**
	 * Returns the executor only when exactly one controller is active; with two running schedules
	 * it logs a warning with "2" and returns null.
	 */
	private IControllableTest getIControllableTest()
	{
		IControllableTest executor = null;
		
		try
		{
			Collection controllers = ExecutionControllerFactory.getInstance().getAllActiveControllers();
			if (controllers.size() != 1)
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1051W_UNEXPECTED_NUMBER_OF_TEST_RUNNING", 15, new String[] {Integer.toString(controllers.size())});
			else
			{
				ExecutionController controller = (ExecutionController) controllers.iterator().next();
				executor = controller.getExecutor();
			}
		}
		catch (Throwable t)
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
		}
			
		return executor;
	}
	
	public synchronized void startWatching(UserIdentifier newUser)
	{
		// A valid user needs a non-empty group and a display id other than -1.
		if ((newUser == null) || (newUser.getUserGroup() == null) || (newUser.getUserGroup().length() < 1) || (newUser.getUserDisplayId() == -1))
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1052W_START_WATCHING_INVALID_USER", 15, new String[] {((newUser == null) ? "null" : newUser.toString())});
			return;
		}
		
		if ((!isScheduleRunning()) || (isScheduleShuttingDown()))
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1054W_WATCH_SCHEDULE_NOT_RUNNING", 15);
			return;
		}
		
		// sameUser compares group and display id only; with no current user it returns false and
		// the switch goes ahead.
		if (newUser.sameUser(currentUser))
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1053W_IGNORE_WATCHING_SAME_USER", 15);
			return;
		}
		// The previous watch is torn down first: stopWatching(true) still sees the old
		// currentUser, so the OFF command targets the old user before it is replaced.
		RealTimeBrowserHandler.getInstance().cleanup();
		stopWatching(true);
		ProtocolDataView.getDefault().getUserEventLogFiller().stop();
		
		// the waiting store is displayed before dataview is turned on
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try
				{
					ProtocolDataView.getDefault().setCurrentStore(DataStore.getWaitingDataStore());
					ProtocolDataView.getDefault().show();
					boolean showBrowser = HtmlViewerPlugin.getDefault().getPreferenceStore().getBoolean("P_SHOW_PDV_BROWSER_TAB");
					if (showBrowser)
						ProtocolDataView.getDefault().showBrowserTab();
					else
						ProtocolDataView.getDefault().showEventLogTab();
				}
				catch (Throwable t)
				{
					PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
				}
			}
		});
		
		// The user text is captured in a final local so the queued runnables can still name the
		// user after currentUser is reset on failure.
		currentUser = newUser;
		final String currentUserInfo = currentUser.toString();
		
		// State 1 is set here; every stop or failure path sets state 2.
		ProtocolDataView.getDefault().setRealTimeState(1);
		setWaitForFirstPage(true);
		
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try
				{
					// This runs later on the UI thread and reads currentUser then; if the start
					// has already failed it gets null and the plain waiting name is used.
					String location = getCurrentUserLocation();
					if(location != null)
					{
						ProtocolDataView.getDefault().setEventTabName(
								HtmlViewerPlugin.getResourceString("EVENT_LOG_TAB_STATE_WAITING_AGENT", 
										new Object[] {currentUserInfo, location}), false);						
					}
					else
						ProtocolDataView.getDefault().setEventTabName(currentUserInfo + " " + HtmlViewerPlugin.getResourceString("EVENT_LOG_TAB_STATE_WAITING"));
				}
				catch (Throwable t)
				{
					PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
				}
			}
		});

		boolean anyProblems = false;
		
		try
		{
			// send dataview on command to controller
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1030I_TURNING_WATCH_USER_ON", 19, new String[] {currentUser.toString()});
			IControllableTest executor = getIControllableTest();
			IDataViewControl stateController = executor.getDataViewControl();
			// Asks the executor to turn the data view ON for this group and display id; the reply
			// is an event id string that is parsed below.
			String dataViewResponse = stateController.setState(currentUser.getUserGroup(), currentUser.getUserDisplayId(), IDataViewControl.DataViewState.ON);
			HtmlViewerPlugin.printDebug("HTTPPageConsumer: DataViewState.ON for user, " + currentUser + ", dataViewResponse = " + dataViewResponse);
			// A null reply means the user can no longer be watched: state is reset and the user is
			// asked whether to pick another one, which reruns the start action.
			if (dataViewResponse == null)
			{
				currentUser = null;
				ProtocolDataView.getDefault().setRealTimeState(2);
				setWaitForFirstPage(false);
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						try
						{
							if (ProtocolDataView.getDefault() != null)
							{
								ProtocolDataView.getDefault().updateToolbarActions();
								ProtocolDataView.getDefault().setCurrentStore(null);
								ProtocolDataView.getDefault().show();
								ProtocolDataView.getDefault().setEventTabName(null);
								boolean selectDifferentUser = MessageDialog.openQuestion(HtmlViewerPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), HtmlViewerPlugin.getResourceString("SELECT_USER_DIALOG_SHELL_TITLE"), HtmlViewerPlugin.getResourceString("USER_NO_LONGER_ACTIVE"));
								if (selectDifferentUser)
									ProtocolDataView.getDefault().getWatchUserStartAction().run();
							}
						}
						catch (Throwable t)
						{
							PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
						}
					}
				});		
			}
			else
			{
				// The parsed ids become the baseline that shouldFilterEvent compares later events
				// against; a parse failure is caught below and handled as a problem.
				EventStringInfo eInfo = parseEventString(dataViewResponse);
				currentUser.setUserGlobalId(eInfo.guid);
				currentUser.setLastEventId(eInfo.lastEvent);
			}
		}
		catch (Throwable t)
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1032E_ERROR_TURNING_WATCH_USER_ON", 69, new String[] {currentUser.toString()}, t);
			anyProblems = true;
		}
		
		// Any exception in the ON request resets the same state as a null reply but shows an
		// information dialog instead of a question.
		if (anyProblems)
		{
			currentUser = null;
			ProtocolDataView.getDefault().setRealTimeState(2);
			setWaitForFirstPage(false);
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					try
					{
						if (ProtocolDataView.getDefault() != null)
						{
							ProtocolDataView.getDefault().updateToolbarActions();
							ProtocolDataView.getDefault().setCurrentStore(null);
							ProtocolDataView.getDefault().show();
							ProtocolDataView.getDefault().setEventTabName(null);
							MessageDialog.openInformation(HtmlViewerPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), HtmlViewerPlugin.getResourceString("WATCH_USER_START_ACTION"), HtmlViewerPlugin.getResourceString("PROBLEM_TURNING_ON_DATAVIEW", new String[] {currentUserInfo}));
						}
					}
					catch (Throwable t)
					{
						PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
					}
				}
			});					
		}
	}
	
	/**
	 * State 2 is set even when nobody is watched; only the work after the null check needs a
	 * current user.
	 */
	public synchronized void stopWatching(boolean changeDataViewState)
	{
		if (ProtocolDataView.getDefault() != null)
			ProtocolDataView.getDefault().setRealTimeState(2);
		
		if (currentUser == null)
			return; // nothing to do!
		
		// userCompleted passes false because the user has already finished; otherwise OFF is sent,
		// and errors are logged without stopping the teardown.
		if (changeDataViewState)
		{
			try
			{
				// send dataview off command to controller
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1031I_TURNING_WATCH_USER_OFF", 19, new String[] {currentUser.toString()});
				IControllableTest executor = getIControllableTest();
				IDataViewControl stateController = executor.getDataViewControl();
				String dataViewResponse = stateController.setState(currentUser.getUserGroup(), currentUser.getUserDisplayId(), IDataViewControl.DataViewState.OFF);
				HtmlViewerPlugin.printDebug("HTTPPageConsumer: DataViewState.OFF for user, " + currentUser + ", dataViewResponse = " + dataViewResponse);
			}
			catch (Throwable t)
			{
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1034E_ERROR_TURNING_WATCH_USER_OFF", 69, new String[] {currentUser.toString()}, t);
			}
		}
		
		// If no first page ever arrived, the view is cleared; otherwise only the tab is renamed to
		// the user text and the shown data stays.
		final boolean wasStillWaiting = isWaitForFirstPage();
		setWaitForFirstPage(false);
		final String currentUserInfo = currentUser.toString();
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try
				{
					if (ProtocolDataView.getDefault() != null)
					{
						if (wasStillWaiting)
						{
							ProtocolDataView.getDefault().setCurrentStore(null);
							ProtocolDataView.getDefault().show();
							ProtocolDataView.getDefault().setEventTabName(null);
						}
						else
							ProtocolDataView.getDefault().setEventTabName(currentUserInfo);
					}
				}
				catch (Throwable t)
				{
					PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
				}
			}
		});
		
		// Cleared last, after the runnable has captured what it needs.
		currentUser = null;
	}
	
	/**
	 * Only events whose global id matches the current user pass; the last event id is not checked
	 * here.
	 */
	public synchronized void userCompleted(String eventId)
	{
		if (shouldFilterEvent(eventId, false))
		{
			HtmlViewerPlugin.printDebug("HTTPPageConsumer: Filtering userCompleted notification for eventId = " + eventId + " :: currentUser = " + currentUser);
			return;
		}
		else
			HtmlViewerPlugin.printDebug("HTTPPageConsumer: Processing userCompleted notification for eventId = " + eventId + " :: currentUser = " + currentUser);
		
		// currentUser is non-null here because shouldFilterEvent returns true when it is null;
		// text and location are read before stopWatching clears it.
		final String currentUserInfo = currentUser.toString();
		final String currentUserLocation = getCurrentUserLocation();
		
		// the current user has completed its iteration so we can close it out
		stopWatching(false);
		
		// Queued after stopWatching's own tab update, this renames the tab to the completed state
		// with or without a location.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try
				{
					if (ProtocolDataView.getDefault() != null)
					{
						if (currentUserLocation != null)
							ProtocolDataView.getDefault().setEventTabName(HtmlViewerPlugin.getResourceString("EVENT_LOG_TAB_STATE_COMPLETE_AGENT", new Object[] {currentUserInfo, currentUserLocation}), false);
						else
							ProtocolDataView.getDefault().setEventTabName(currentUserInfo + " " + HtmlViewerPlugin.getResourceString("EVENT_LOG_TAB_STATE_COMPLETE"));
					}
				}
				catch (Throwable t)
				{
					PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
				}
			}
		});
	}
	
	/**
	 * Returns true when the event should be dropped. With guid 42 and last event 7, "42.T5_200" is
	 * dropped when considerLastEvent is true (5 <= 7), "42.T9" passes, "43.T9" is dropped, and an
	 * unparsable string is dropped.
	 */
	public synchronized boolean shouldFilterEvent(String eventString, boolean considerLastEvent)
	{
		
		if ((currentUser == null) || (currentUser.getUserDisplayId() == -1))
			return true;
		
		EventStringInfo eInfo = null;
		try
		{
			eInfo = parseEventString(eventString);
		}
		catch (Exception e)
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, e);
		}
		
		if ((eInfo == null) || (eInfo.guid == -1) || (eInfo.guid != currentUser.getUserGlobalId()))
			return true; // doesn't apply to this user!!!
		else if (considerLastEvent && (eInfo.lastEvent != -1) && (currentUser.getLastEventId() != -1) && (eInfo.lastEvent <= currentUser.getLastEventId()))
			return true; // already seen, so filter it
		
		return false;
	}
	
	/**
	 * Never returns null: any failure, including no single active controller, yields an empty
	 * list.
	 */
	public ArrayList<String> getUserGroups()
	{
		ArrayList<String> userGroups = new ArrayList<String>();
		try
		{
			IControllableTest executor = getIControllableTest();
			IControllableTestInfo testInfo = executor.getControllableTestInfo();
			userGroups = testInfo.getUserGroups();
		}
		catch (Throwable t)
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1035W_ERROR_GETTING_USER_GROUPS", 49, t);
		}
		return (userGroups == null) ? new ArrayList<String>() : userGroups;
	}
	
	/**
	 * Same fallback as getUserGroups: a failure or null result gives an empty list.
	 */
	public ArrayList<String> getLocations(String userGroup)
	{
		ArrayList<String> locations = new ArrayList<String>();
		try
		{
			IControllableTest executor = getIControllableTest();
			IControllableTestInfo testInfo = executor.getControllableTestInfo();
			locations = testInfo.getLocations(userGroup);
		}
		catch (Throwable t)
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1036W_ERROR_GETTING_LOCATIONS", 49, new String[] {userGroup}, t);
		}
		return (locations == null) ? new ArrayList<String>() : locations;
	}
	
	/**
	 * Unlike the list methods, this returns null when the lookup fails.
	 */
	public UserList getActiveUsers(String userGroup)
	{
		UserList usersInGroup = null;
		try
		{
			IControllableTest executor = getIControllableTest();
			IControllableTestInfo testInfo = executor.getControllableTestInfo();
			usersInGroup = testInfo.getActiveUsers(userGroup);
		}
		catch (Throwable t)
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1037W_ERROR_GETTING_ACTIVE_USER_IN_GROUP", 49, new String[] {userGroup}, t);
		}
		return usersInGroup;
	}
	
	/**
	 * Narrows by location as well as group and also returns null on failure.
	 */
	public UserList getActiveUsers(String userGroup, String location)
	{
		UserList userOnLocation = null; 
		try
		{
			IControllableTest executor = getIControllableTest();
			IControllableTestInfo testInfo = executor.getControllableTestInfo();
			userOnLocation = testInfo.getActiveUsers(userGroup, location);
		}
		catch (Throwable t)
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD1038W_ERROR_GETTING_ACTIVE_USER_ON_LOCATION", 49, new String[] {location, userGroup}, t);
		}
		return userOnLocation;		
	}
	
	// splits an event id string into the global user id and the last event id;
	// an exception is thrown if the global user id can't be parsed
	private EventStringInfo parseEventString(String eventString) 
	throws Exception 
	{
		// Null or empty input is rejected; the message includes the current user text.
		if ((eventString == null) || (eventString.length() == 0))
			throw new Exception(HtmlViewerPlugin.getResourceString("UNEXPECTED_EVENT_STRING", new String[] {eventString, getCurrentUserInformation()}));

		EventStringInfo eventStringInfo = new EventStringInfo();
		eventStringInfo.eventString = eventString;
		
		String guid = null;
		String lastEvent = null;		
		// new or extended event id has a period after the global user id
		int period1 = eventString.indexOf('.');
		if (period1 != -1)
		{
			// A leading period would leave an empty guid, so it is rejected.
			if (period1 == 0)
				throw new Exception(HtmlViewerPlugin.getResourceString("UNEXPECTED_EVENT_STRING", new String[] {eventString, getCurrentUserInformation()}));

			guid = eventString.substring(0, period1);

			// if there is more to the event id string, it must have the form
			//
			//	<event source> '.' 'T' <last event to user> <event id or HTTP status>
			if (eventString.length() > (period1+1))
			{
				String afterGUID = eventString.substring(period1+1);
				// new event id has an underscore between <last event to user> and <event id or HTTP status>
				int underscore = afterGUID.indexOf('_');
				// extended event id has a period between <last event to user> and the second portion of the description
				int period2 = afterGUID.indexOf('.');

				// new non-extended event id has no underscore or period after the initial period
				if ((underscore == -1) && (period2 == -1))
					lastEvent = afterGUID;
				else
				{
					// pick whichever one comes first
					underscore = (underscore == -1) ? Integer.MAX_VALUE : underscore;
					// A missing delimiter is mapped to Integer.MAX_VALUE so that Math.min picks
					// the one that is present.
					period2 = (period2 == -1) ? Integer.MAX_VALUE : period2;
					int nextDelimiter = Math.min(underscore, period2);
					lastEvent = afterGUID.substring(0, nextDelimiter);
				}
			}
		}
		else
			// old event id has no preceding period, so it is really just the global user id
			guid = eventString;
			
		int iGuid = -1;
		int iLastEvent = -1;
		
		// this all has to still be valid!!
		try
		{
			// Only a bad guid is fatal; callers treat the thrown exception as an unusable event.
			iGuid = Integer.valueOf(guid);
		}
		catch (NumberFormatException nfe)
		{
			throw new Exception(HtmlViewerPlugin.getResourceString("UNEXPECTED_EVENT_STRING", new String[] {eventString, getCurrentUserInformation()}), nfe);
		}
		
		// let this fail soft if it has to
		try
		{
			if (lastEvent != null)
			{
				// The first character ('T' in the documented format) is dropped before parsing; an
				// empty or non-numeric remainder is logged and lastEvent stays -1.
				lastEvent = lastEvent.substring(1);
				iLastEvent = Integer.valueOf(lastEvent);
			}
		}
		catch (Exception e)
		{
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, e);
		}
		
		eventStringInfo.guid = iGuid;
		eventStringInfo.lastEvent = iLastEvent;		
		
		return eventStringInfo;
	}
}
