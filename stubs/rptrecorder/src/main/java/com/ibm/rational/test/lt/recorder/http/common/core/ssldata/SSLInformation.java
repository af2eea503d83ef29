/*
 * Stand-in, not the real product: the HTTP recorder's client certificates per server, read from
 * the recorder option's list; each entry is "host:port;certificate path;password" (host "*" or
 * port 0 for any).
 */
package com.ibm.rational.test.lt.recorder.http.common.core.ssldata;

import java.util.ArrayList;
import java.util.List;

public class SSLInformation {

	private final List<String> entries;
	private final List<String[]> certificates = new ArrayList<String[]>();

	public SSLInformation(List<String> entries, boolean unused) {
		this.entries = entries;
	}

	public void initialize() {
		certificates.clear();
		if (entries != null)
			for (String e : entries) {
				String[] parts = e.split(";", 3); //$NON-NLS-1$
				if (parts.length == 3)
					certificates.add(parts);
			}
	}

	public String getCertificatePath(String host, int port) {
		String[] c = find(host, port);
		return c == null ? null : c[1];
	}

	public String getCertificatePass(String host, int port) {
		String[] c = find(host, port);
		return c == null ? null : c[2];
	}

	private String[] find(String host, int port) {
		for (String[] c : certificates) {
			int colon = c[0].lastIndexOf(':');
			String h = colon < 0 ? c[0] : c[0].substring(0, colon);
			String p = colon < 0 ? "0" : c[0].substring(colon + 1); //$NON-NLS-1$
			if (("*".equals(h) || h.equalsIgnoreCase(host)) && ("0".equals(p) || p.equals(String.valueOf(port)))) //$NON-NLS-1$ //$NON-NLS-2$
				return c;
		}
		return null;
	}
}
