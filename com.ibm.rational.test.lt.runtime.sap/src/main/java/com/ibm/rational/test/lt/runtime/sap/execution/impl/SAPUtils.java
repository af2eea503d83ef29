/*
 * Builds test-log events for SAP actions: messages, verdicts, status-bar messages and file
 * attachments. Each report method fills an event with localized text and an event type. It then
 * finds the nearest ancestor container with a start history id to use as the parent, and sets the
 * owner and history type on the action. Nothing is reported unless such a parent exists. For
 * successful events that the action's filter would record, properties read from the SAP session,
 * such as transaction, program and timings, are added. Attachments are Base64-encoded behind a tag
 * prefix and capped by a size limit.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.KAction;
import com.ibm.rational.test.lt.kernel.logging.IHistory;
import com.ibm.rational.test.lt.kernel.services.impl.TESTestLogManager;
import com.ibm.rational.test.lt.provider.crypto.Base64;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.hyades.test.common.event.EventProperty;
import org.eclipse.hyades.test.common.event.ExecutionEvent;
import org.eclipse.hyades.test.common.event.MessageEvent;
import org.eclipse.hyades.test.common.event.VerdictEvent;

public class SAPUtils {

	/**
	 * Prefix placed before encoded attachment values, so that readers can tell the value is Base64
	 * text.
	 */
	public final static String BASE64_TAG = "!Base64!="; //$NON-NLS-1$

	/**
	 * VM argument used to override the default limit for the attribute
	 */
	public static final String SAP_PDV_ATTRIBUTE_LIMIT_VM_ARG = "sapAttributeLimit"; //$NON-NLS-1$

	/**
	 * Default limit to be put on attributes of PDV log events.
	 */
	public static final long SAP_PDV_ATTRIBUTE_LIMIT_DEFAULT = 2000000L;

	/**
	 * Walks up the parent chain and returns the first non-null start history id. It returns null
	 * when no ancestor has one; each report method then drops its event.
	 */
	private static String getParentHistoryId(KAction kaction) {
		IContainer current = kaction.getParent();
		while (current != null) {
			String parentId = current.getStartHistoryId();
			if (parentId != null)
				return parentId;
			current = current.getParent();
		}
		return null;
	}

	/**
	 * Severity is 0 when isOk and 1 otherwise. Think-time events are owned by the parent container
	 * with history type 100; every other event is owned by the action with history type 60. The
	 * history type must be set before the wouldReportHistory check, because that check reads it
	 * back.
	 */
	public static void reportMessageEvent(String eventKey, KAction kaction, String summaryKey, String[] params,
			boolean reportRequestParameters, SAPSession sapSession, boolean isOk) {

		MessageEvent messageEvent = new MessageEvent();
		messageEvent.setName(kaction.getName());
		messageEvent.setText(SapRuntimeSubComponent.getResourceString(summaryKey, params));
		messageEvent.setEventType(eventKey);
		String parentEvtId = getParentHistoryId(kaction);
		messageEvent.setSeverity((isOk ? 0 : 1));

		if (parentEvtId != null) {
			messageEvent.setParentId(parentEvtId);
			if ("com.ibm.rational.test.lt.sap.event.thinkTime".equals(eventKey)) {
				messageEvent.setOwnerId(kaction.getParent().getId());
				kaction.setHistoryType(100);
			} else {
				messageEvent.setOwnerId(kaction.getId());
				kaction.setHistoryType(60);
			}
			// add request event parameters
			if (isOk && reportRequestParameters && sapSession != null && kaction
					.wouldReportHistory(kaction.getHistoryType(), TESTestLogManager.eventFilter(messageEvent))) {
				// Session properties are gathered only when the event would actually be recorded.
				addRequestEventProperties(messageEvent, sapSession);
			}
			kaction.reportEvent(messageEvent);
		}
	}

	/**
	 * Reports a verdict of 2 under the fixed error event type. The history type is set even when
	 * no parent is found and nothing is reported.
	 */
	public static void reportErrorMessageEvent(KAction kaction, String summary) {

		VerdictEvent verdictEvent = new VerdictEvent();
		verdictEvent.setName(kaction.getName());
		verdictEvent.setText(summary);
		verdictEvent.setEventType("com.ibm.rational.test.lt.sap.event.error");
		verdictEvent.setVerdict(2);
		kaction.setHistoryType(60);
		String parentEvtId = getParentHistoryId(kaction);
		if (parentEvtId != null) {
			verdictEvent.setParentId(parentEvtId);
			verdictEvent.setOwnerId(kaction.getId());
			kaction.reportVerdict(verdictEvent);
		}
	}

	public static void reportStatusbarEvent(KAction kaction, String status, String body) {

		if (status == null || body == null) {
			return;
		}

		status = status.trim();
		body = body.trim();
		if (status.length() <= 0 || body.length() <= 0) {
			return;
		}

		String statusLabel = null;
		MessageEvent messageEvent = new MessageEvent();

		switch (status.charAt(0)) {
		case 'S':
			statusLabel = SapRuntimeSubComponent.getResourceString("RPSF0300I_STATUSBAR_SUCCESS");
			messageEvent.setSeverity(0);
			break;
		case 'W':
			statusLabel = SapRuntimeSubComponent.getResourceString("RPSF0301I_STATUSBAR_WARNING");
			messageEvent.setSeverity(2);
			break;
		case 'I':
			statusLabel = SapRuntimeSubComponent.getResourceString("RPSF0304I_STATUSBAR_INFORMATION");
			messageEvent.setSeverity(0);
			break;
		case 'E':
			statusLabel = SapRuntimeSubComponent.getResourceString("RPSF0302I_STATUSBAR_ERROR");
			messageEvent.setSeverity(1);
			break;
		case 'A':
			statusLabel = SapRuntimeSubComponent.getResourceString("RPSF0303I_STATUSBAR_ABORT");
			messageEvent.setSeverity(1);
			break;
		default:
			return;
		}

		String messageBody = SapRuntimeSubComponent.getResourceString("RPSF0305I_STATUSBAR_TEXT",
				new String[] { statusLabel, body });

		messageEvent.setText(messageBody);
		String msgName = SapRuntimeSubComponent.getResourceString("RPSF0306I_STATUSBAR_NAME");
		messageEvent.setName(msgName);
		messageEvent.setEventType("com.ibm.rational.test.lt.sap.event.satusbar");
		String parentEvtId = getParentHistoryId(kaction);

		if (parentEvtId != null) {
			messageEvent.setParentId(parentEvtId);
			messageEvent.setOwnerId(kaction.getId());
			kaction.setHistoryType(60);
			kaction.reportEvent(messageEvent);
		}
	}

	public static void reportMessageEventAndLog(String eventKey, KAction kaction, String summaryKey, String[] params,
			boolean isOk) {
		// The summary is logged first, then reported as a plain message with no session
		// properties.
		SapRuntimeSubComponent.log(summaryKey, params);
		reportMessageEvent(eventKey, kaction, summaryKey, params, false, null, isOk);
	}

	/*
	 * Verdict constants are in org.eclipse.hyades.test.common.event.VerdictEvent
	 */

	public static void reportVerdictEvent(int verdict, String eventKey, KAction kaction, String summaryKey,
			String[] params, boolean reportRequestParameters, SAPSession sapSession, boolean isOk) {
		// Response-time checks take the localized response-time name instead of the action name. A
		// verdict of 2 also gets reason 2. Title checks are owned by the parent container and all
		// other checks by the action; both use history type 40.
		VerdictEvent verdictEvent = new VerdictEvent();
		if ("com.ibm.rational.test.lt.sap.event.VPResponseTime".equals(eventKey)) {
			verdictEvent.setName(SapRuntimeSubComponent.getResourceString("RPSF0213I_RESPONSE_TIME_PROPERTY_NAME"));
		} else {
			verdictEvent.setName(kaction.getName());
		}
		verdictEvent.setText(SapRuntimeSubComponent.getResourceString(summaryKey, params));
		verdictEvent.setEventType(eventKey);

		String parentEvtId = getParentHistoryId(kaction);
		verdictEvent.setVerdict(verdict);
		if (parentEvtId != null) {
			verdictEvent.setParentId(parentEvtId);
			if (verdict == 2) {
				verdictEvent.setReason(2);
			}

			if ("com.ibm.rational.test.lt.sap.event.VPTitle".equals(eventKey)) {
				kaction.setHistoryType(40);
				verdictEvent.setOwnerId(kaction.getParent().getId());
			} else {
				kaction.setHistoryType(40);
				verdictEvent.setOwnerId(kaction.getId());
			}

			// add request event parameters
			if (isOk && reportRequestParameters && sapSession != null && kaction
					.wouldReportHistory(kaction.getHistoryType(), TESTestLogManager.eventFilter(verdictEvent))) {
				addRequestEventProperties(verdictEvent, sapSession);
			}

			kaction.reportVerdict(verdictEvent);
		}
	}

	/**
	 * Appends seven properties. Transaction and program are typed "String". Flush, response time,
	 * interpretation time, round trips and computed time are typed "Long", with their values
	 * converted to strings.
	 */
	private static void addRequestEventProperties(ExecutionEvent executionEvent, SAPSession sapSession) {

		EventProperty eventProperty = new EventProperty();
		eventProperty.setName(SapRuntimeSubComponent.getResourceString("RPSF0210I_TRANSACTION_PROPERTY_NAME"));
		eventProperty.setType("String");
		eventProperty.setValue(sapSession.getTransaction());
		executionEvent.addProperty(eventProperty);

		eventProperty = new EventProperty();
		eventProperty.setName(SapRuntimeSubComponent.getResourceString("RPSF0211I_PROGRAM_PROPERTY_NAME"));
		eventProperty.setType("String");
		eventProperty.setValue(sapSession.getProgram());
		executionEvent.addProperty(eventProperty);

		eventProperty = new EventProperty();
		eventProperty.setName(SapRuntimeSubComponent.getResourceString("RPSF0212I_FLUSH_PROPERTY_NAME"));
		eventProperty.setType("Long");
		eventProperty.setValue(String.valueOf(sapSession.getFlush()));
		executionEvent.addProperty(eventProperty);

		eventProperty = new EventProperty();
		eventProperty.setName(SapRuntimeSubComponent.getResourceString("RPSF0213I_RESPONSE_TIME_PROPERTY_NAME"));
		eventProperty.setType("Long");
		eventProperty.setValue(String.valueOf(sapSession.getSapResponseTime()));
		executionEvent.addProperty(eventProperty);

		eventProperty = new EventProperty();
		eventProperty.setName(SapRuntimeSubComponent.getResourceString("RPSF0214I_INTERPRETATION_TIME_PROPERTY_NAME"));
		eventProperty.setType("Long");
		eventProperty.setValue(String.valueOf(sapSession.getSapInterpretationTime()));
		executionEvent.addProperty(eventProperty);

		eventProperty = new EventProperty();
		eventProperty.setName(SapRuntimeSubComponent.getResourceString("RPSF0215I_ROUND_TRIPS_PROPERTY_NAME"));
		eventProperty.setType("Long");
		eventProperty.setValue(String.valueOf(sapSession.getRoundTrips()));
		executionEvent.addProperty(eventProperty);

		eventProperty = new EventProperty();
		eventProperty.setName(SapRuntimeSubComponent.getResourceString("RPSF0216I_COMPUTED_PROPERTY_NAME"));
		eventProperty.setType("Long");
		eventProperty.setValue(String.valueOf(sapSession.getRptComputedTime()));
		executionEvent.addProperty(eventProperty);

	}

	/**
	 * When the file can't be read, the exception message text is used as the content. The limit
	 * comes from the sapAttributeLimit system property, falling back to 2,000,000 when it is
	 * missing or not a number; zero or a negative value disables the limit. Example: a
	 * 2,500,000-byte file under the default limit is replaced by an "Attribute Limit reached for
	 * <path>" message.
	 */
	public static EventProperty createAnnotatedEventProperty(IHistory log, String name, File file) {
		byte[] data;
		try {
			data = getByteArray(new FileInputStream(file));
		} catch (Throwable t) {
			Util.trace(t);
			String msg = t.getMessage();
			data = msg.getBytes();
		}

		// Attribute limit default
		long attLimit = SAP_PDV_ATTRIBUTE_LIMIT_DEFAULT;

		// The limit may be overridden through the sapAttributeLimit system property
		String attributeLimit = System.getProperty(SAP_PDV_ATTRIBUTE_LIMIT_VM_ARG);
		try {
			// An absent property passes null here, which makes Long.parseLong throw, so it falls
			// through to the default.
			attLimit = Long.parseLong(attributeLimit);
		} catch (Exception e) {
			/*
			 * no error message as we use default here
			 */
			attLimit = SAP_PDV_ATTRIBUTE_LIMIT_DEFAULT;
		}

		// Check if we need to enforce the limit
		if (data != null && attLimit > 0L && data.length > attLimit) {
			// reset to error message to be included in TPTP annotation
			String msg = "Attribute Limit reached for " + file.getAbsolutePath(); //$NON-NLS-1$
			Util.trace(msg);
			data = msg.getBytes();
		}

		Base64 b = new Base64();
		// The tag is prepended to the encoded text, so the stored value always begins with
		// BASE64_TAG.
		final String encodedPage = BASE64_TAG + b.encode(data);
		EventProperty prop = new EventProperty();
		prop.setName(name);
		prop.setType("String");
		prop.setValue(encodedPage);
		return prop;
	}

	/**
	 * Reads the stream to its end in 64 KiB chunks; an empty stream yields a zero-length array.
	 * The stream is closed in the finally block even when reading fails, so the caller hands over
	 * ownership of it.
	 */
	public static byte[] getByteArray(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[65536];
			int read;
			while ((read = is.read(buffer)) != -1)
				baos.write(buffer, 0, read);
			return baos.toByteArray();
		} finally {
			is.close();
			baos.close();
		}
	}
}
