package com.ibm.rational.test.lt.execution.html.events.http;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.EventDetail;

/**
 * A detail of an HTTP page: 100 a failed verdict, 101 a response code failure, 102 a message.
 */
public class HTTPEventDetail extends EventDetail {

	public HTTPEventDetail(int type) {
		super(type);
	}

	public String getTypeName() {
		return HtmlViewerPlugin.getResourceString("DETAILS.TYPE_" + getType()); //$NON-NLS-1$
	}
}
