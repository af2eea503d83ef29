/*
 * Stand-in for the test workbench's command-line publish options: the server URL results are
 * published to, and the result id it names (its resultId query parameter), if any.
 */
package com.hcl.test.qs.cmdline;

import java.net.MalformedURLException;
import java.net.URL;

public class CommandLinePublishOptions {

	private final URL url;

	/**
	 * @param url     the publish URL
	 * @param options further options, or null
	 */
	public CommandLinePublishOptions(String url, String options) throws MalformedURLException {
		this.url = new URL(url);
	}

	/** @return the value of the URL's resultId parameter, or null */
	public String getResultId() {
		String query = url.getQuery();
		if (query == null) {
			return null;
		}
		for (String parameter : query.split("&")) { //$NON-NLS-1$
			if (parameter.startsWith("resultId=")) { //$NON-NLS-1$
				return parameter.substring("resultId=".length()); //$NON-NLS-1$
			}
		}
		return null;
	}
}
