package com.ibm.rational.test.lt.execution.html.events.http;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.EventModelElement;
import com.ibm.rational.test.lt.execution.html.events.IEventModelElementDataProvider;
import com.ibm.rational.test.lt.execution.html.events.RunInfo;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFMessageEvent;
import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;

/**
 * Helper class for HTTP related information.
 */
public class HTTPDataProvider implements IEventModelElementDataProvider {
	public static final String PAGE_NAME_COLUMN_ID = "http.column.pageName";//$NON-NLS-1$
	public static final String RESPONSE_TIME_COLUMN_ID = "http.column.responseTime";//$NON-NLS-1$
	public static final String PAGE_FAILURES_COLUMN_ID = "http.column.failures";//$NON-NLS-1$
	public static final String PAGE_RESPONSE_CODES_COLUMN_ID = "http.column.responseCodes";//$NON-NLS-1$
	public static final String PAGE_MESSAGES_COLUMN_ID = "http.column.messages";//$NON-NLS-1$

	/**
	 * Per-pass counters held on the instance. Each pass resets them before counting, so totals
	 * from one page never carry into the next.
	 */
	private int countVerdicts = 0;
	private int countResponseCodes = 0;
	private int countMessages = 0;
	private int countInfoMessages = 0;
	
	public boolean isActive(RunInfo runInfo) {
		// we always care about http events, so its always active
		return true;
	}

	public void contributeData(TPFExecutionEvent executionEvent, EventModelElement modelElement) {
		// Only page start events produce a row. Every other event type leaves the model element
		// unchanged.
		if (!"com.ibm.rational.test.lt.HTTPPageStart".equals(executionEvent.getEventType())) { //$NON-NLS-1$
			return;
		}

		String pageName = executionEvent.getName();
		if ((pageName == null) || (pageName.length() < 1)) {
			pageName = HtmlViewerPlugin.getResourceString("No.Page.Title"); //$NON-NLS-1$
		}
		modelElement.setValue(PAGE_NAME_COLUMN_ID, pageName);

		modelElement.setNameLabel(HtmlViewerPlugin.getResourceString("DETAILS.HTTP_NAME_FIELD", //$NON-NLS-1$
				new Object[] { pageName }));

		String responseTime = null;
		EList children = executionEvent.getChildren();
		if (children != null) {
			// start at the end of the array, since
			// the page stop event is expected at the end
			for (int i = children.size() - 1; i >= 0; i--) {
				// Only direct children are searched. Scanning from the end means that when several
				// page stop events exist, the last one supplies the response time.
				Object child = children.get(i);
				if (child instanceof TPFTypedEvent) {
					String type = ((TPFTypedEvent) child).getEventType();
					if ("com.ibm.rational.test.lt.HTTPPageStop".equals(type)) { //$NON-NLS-1$
						CMNExtendedProperty property = getProperty(((TPFTypedEvent) child).getProperties(),
								"pageResponseTime"); //$NON-NLS-1$
						if ((property != null) && (property.getValue() != null)) {
							responseTime = property.getValue();
						}
						// we only care about one event, so leave the loop
						break;
					}
				}
			}
		}
		if ((responseTime == null) || (responseTime.length() < 1)) {
			responseTime = HtmlViewerPlugin.getResourceString("VALUE_UNAVAILABLE");//$NON-NLS-1$
		}
		modelElement.setValue(RESPONSE_TIME_COLUMN_ID, responseTime);

		// contribute the page event data for this page
		contributePageEventData(executionEvent, modelElement);
	}

	public void printPage(Object selection) {
		if (! (selection instanceof TPFExecutionEvent)) {
			return;
		}
		
		TPFExecutionEvent executionEvent = (TPFExecutionEvent) selection;
		// Runs the same counting as contributePageEventData but with a null context, so no details
		// are added and only the counts are printed.
		if (!"com.ibm.rational.test.lt.HTTPPageStart".equals(executionEvent.getEventType())) { //$NON-NLS-1$
			return;
		}
		
		countVerdicts = 0;
		countResponseCodes = 0;
		countMessages = 0;
		countInfoMessages = 0;

		processEvent(executionEvent, null);

		HtmlViewerPlugin.printDebug("---------------------------------------------------"); //$NON-NLS-1$
		HtmlViewerPlugin.printDebug("countVerdicts\t\t: "+countVerdicts); //$NON-NLS-1$
		HtmlViewerPlugin.printDebug("countResponseCodes\t: "+countResponseCodes); //$NON-NLS-1$
		HtmlViewerPlugin.printDebug("countMessages\t\t: "+countMessages); //$NON-NLS-1$
		HtmlViewerPlugin.printDebug("countInfoMessages\t: "+countInfoMessages); //$NON-NLS-1$
		HtmlViewerPlugin.printDebug("---------------------------------------------------"); //$NON-NLS-1$
	}
	
	/**
	 * Contribute the event data for the page event.  In addition
	 * to the data displayed in the view, add all the message or
	 * verdict or failure description to the model element's details.
	 *  
	 * @param pageStart
	 * @param modelElement
	 */
	private void contributePageEventData(TPFExecutionEvent pageStart, EventModelElement modelElement) {
		countVerdicts = 0;
		countResponseCodes = 0;
		countMessages = 0;
		countInfoMessages = 0;
		
		// process the events
		processEvent(pageStart, modelElement);
		
		// set up the report as follows:
		// Failures (red)
		//   Response Code failures (red)
		//   Verdict Failures (a list)
		// Messages (orange) - some are informational; if not informational, normal
		// otherwise green
		
		modelElement.setValue(PAGE_FAILURES_COLUMN_ID, Integer.toString(countVerdicts));
		modelElement.setValue(PAGE_RESPONSE_CODES_COLUMN_ID, Integer.toString(countResponseCodes)); 
		// Messages column - shows number of messages
		modelElement.setValue(PAGE_MESSAGES_COLUMN_ID, Integer.toString(countMessages));
		
		// 0 = normal, 1 = failed, 2 = warning, 3 = ok
		int pageStatus = 0;
		// Any failure wins over messages. For example, verdicts 0, codes 0, messages 3, info 3
		// gives 3 (ok). With info 2 it gives 2 (warning). With no messages and no failures the
		// status stays 0.
		if ((countVerdicts != 0) || (countResponseCodes != 0)) {
			// FAILED status (RED)
			pageStatus = 1;
		} else if (countMessages != 0) {
			if (countMessages == countInfoMessages) {
				// OK status (GREEN)
				pageStatus = 3;
			} else {
				// WARNING status (ORANGE)
				pageStatus = 2;
			}
		}
		modelElement.setStatus(pageStatus);
	}

	/**
	 * process the potentially hierarchical execution event.  For each event,
	 * the contributeEventData(...) method is called. 
	 * 
	 * @param event the event to process
	 * @param context the context to update with event data.  Null if only counting.
	 */
	private void processEvent(TPFExecutionEvent event, EventModelElement context) {
		// The parent is handled before its children, so details are added in depth-first document
		// order.
		contributeEventData(event, context);

		// for each of the children, do the same processing
		EList children = event.getChildren();
		if ((children == null) || (children.size() == 0)) {
			// no children
			return;
		}
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			TPFExecutionEvent child = (TPFExecutionEvent) iterator.next();
			processEvent(child, context);
		}
	}

	private void contributeEventData(TPFExecutionEvent event, EventModelElement modelElement) {
		// Verdicts are tested first, so a verdict event is never treated as a message or a
		// request, whatever its type.
		if (event instanceof TPFVerdictEvent) {
			handleVerdict((TPFVerdictEvent) event, modelElement);
		} else if (isGenericMessageEvent(event)) {
			handleMessage((TPFMessageEvent) event, modelElement);
		} else if ("com.ibm.rational.test.lt.HTTPRequest".equals(event.getEventType())) { //$NON-NLS-1$
			handleRequest(event, modelElement);
		}
	}

	private boolean isGenericMessageEvent(TPFExecutionEvent event) {
		if (!(event instanceof TPFMessageEvent)) {
			return false;
		}

		// A message counts as generic only when its type is null or is data correlation. Messages
		// of any other type are ignored here.
		if ((event.getEventType() != null) && (!event.getEventType().equals("com.ibm.rational.test.lt.dataCorrelation"))) { //$NON-NLS-1$
			return false;
		}

		return true;
	}

	private void handleVerdict(TPFVerdictEvent verdict, EventModelElement modelElement) {
		if (verdict.getVerdict() == TPFVerdict.PASS_LITERAL) {
			// passing verdicts are not counted
			return;
		}
		// Counting happens before the null check so the count-only pass gives the same totals as
		// the full pass.
		countVerdicts++;

		if (modelElement == null) {
			return;
		}

		HTTPEventDetail detail = new HTTPEventDetail(100);
		detail.setTestLogID(verdict.getId());
		detail.setTestModelID(verdict.getOwnerId());

		String defName = null;
		if (verdict.getVerdict() != null) {
			defName = verdict.getVerdict().getName();
		}
		detail.setName(getEventName(verdict, defName));
		detail.setParent(getEventName(verdict.getParent(), null));
		detail.setText(verdict.getText());
		modelElement.addDetail(detail);
	}

	private void handleMessage(TPFMessageEvent message, EventModelElement modelElement) {
		countMessages++;

		// severity value 0 is informational
		if ((message.getSeverity() != null) && (message.getSeverity().getValue() == 0)) {
			countInfoMessages++;
		}

		if (modelElement == null) {
			return;
		}

		HTTPEventDetail detail = new HTTPEventDetail(102);
		detail.setTestLogID(message.getId());
		detail.setTestModelID(message.getOwnerId());
		detail.setName(getEventName(message, HtmlViewerPlugin.getResourceString("DETAILS.MESSAGE")));//$NON-NLS-1$
		detail.setParent(getEventName(message.getParent(), null));
		detail.setText(message.getText());
		modelElement.addDetail(detail);
	}

	private void handleRequest(TPFExecutionEvent request, EventModelElement modelElement) {

		boolean hasResponseCodeVP = false;
		EList children = request.getChildren();
		if ((children != null) && (children.size() > 0)) {
			// examine the children
			for (Iterator i = children.iterator(); i.hasNext();) {
				TPFExecutionEvent child = (TPFExecutionEvent) i.next();
				// The verification point verdict is counted on its own when processEvent reaches
				// it, so the request is skipped here to avoid counting the same failure twice.
				if ((child instanceof TPFVerdictEvent) && 
					"com.ibm.rational.test.lt.responseCodeVP".equals(child.getEventType())) { //$NON-NLS-1$
					hasResponseCodeVP = true;
					break;
				}
			}
		}
		if (hasResponseCodeVP) {
			// no need to do anything if a response code verification point exists
			return;
		}

		String responseStatusLine = null;
		
		CMNExtendedProperty property = getProperty(request.getProperties(), "response_status"); //$NON-NLS-1$
		if ((property != null) && (property.getValue() != null)) {
			responseStatusLine = property.getValue();
		}
		// A request with no status line counts as a response code failure even though no
		// unexpected status is recorded.
		if ((responseStatusLine == null) || (responseStatusLine.length() <= 0)) {
			// means no response status line was found
			countResponseCodes++;
			if (modelElement == null) {
				return;
			}
			HTTPEventDetail detail = new HTTPEventDetail(101);
			detail.setTestLogID(request.getId());
			detail.setTestModelID(request.getOwnerId());
			detail.setName(getEventName(request, null));
			detail.setParent(getEventName(request.getParent(), null));
			detail.setText(HtmlViewerPlugin.getResourceString("DETAILS.NO_RESPONSE_STATUS"));//$NON-NLS-1$
			modelElement.addDetail(detail);
			return;
		}

		// we have a response status line, take a look at the unexpected status, if any
		String unexpected_status_value = null;
		property = getProperty(request.getProperties(), "unexpected_status_value"); //$NON-NLS-1$
		if ((property != null) && (property.getValue() != null)) {
			unexpected_status_value = property.getValue();
		}
		// Only a value that Boolean.parseBoolean reads as true, ignoring case, marks the status as
		// unexpected.
		if ((unexpected_status_value == null) || !Boolean.parseBoolean(unexpected_status_value)) {
			return;
		}

		// there is an unexpected status, display it
		String unexpected_status_reason = null;
		property = getProperty(request.getProperties(), "unexpected_status_reason"); //$NON-NLS-1$
		if ((property != null) && (property.getValue() != null)) {
			unexpected_status_reason = property.getValue();
		}
		// An unexpected status without a reason is only logged. It is not counted, so it does not
		// fail the page.
		if ((unexpected_status_reason == null) || (unexpected_status_reason.length() <= 0)) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0043W_NO_UNEXPECTED_STATUS_REASON", 15,  //$NON-NLS-1$
					new String[] {getEventName(request, null)});
			return;
		}

		countResponseCodes++;
		if (modelElement == null) {
			return;
		}

		HTTPEventDetail detail = new HTTPEventDetail(101);
		detail.setTestLogID(request.getId());
		detail.setTestModelID(request.getOwnerId());
		detail.setName(getEventName(request, null));
		detail.setParent(getEventName(request.getParent(), null));
		detail.setText(unexpected_status_reason);
		modelElement.addDetail(detail);
	}

	/**
	 * get the property with the specified name from the list of event property objects.
	 * @param properties
	 * @param name the name of the property
	 * @return the matching property, or null if none is found
	 */
	protected CMNExtendedProperty getProperty(EList properties, String name) {
		// The name match ignores case. Any exception, such as a null list, also gives null, so
		// callers only need a null check.
		try {
			for (Iterator iter = properties.iterator(); iter.hasNext();) {
				CMNExtendedProperty property = (CMNExtendedProperty) iter.next();
				if ((property.getName() != null) && (property.getName().equalsIgnoreCase(name))) {
					// found it
					return property;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	private String getEventName(TPFExecutionEvent event, String def) {
		String name = event.getName();
		// Any non-null name is returned as is, including an empty one. The fallbacks apply only to
		// a null name.
		if (name != null) {
			return name;
		}
		// Generic messages always fall back to the message label, and the given default is
		// ignored.
		if (isGenericMessageEvent(event)) {
			return HtmlViewerPlugin.getResourceString("DETAILS.MESSAGE"); //$NON-NLS-1$
		}
		if ((def == null) || (def.length() <= 0)) {
			def = HtmlViewerPlugin.getResourceString("DETAILS.UNNAMED"); //$NON-NLS-1$
		}
		return def;
	}
}
