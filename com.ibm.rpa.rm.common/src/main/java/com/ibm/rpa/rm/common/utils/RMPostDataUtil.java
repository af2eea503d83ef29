package com.ibm.rpa.rm.common.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the resource monitoring receiver of a remote (cloud) workbench: form-encoded HTTP POSTs
 * of data, metadata and stop requests, and a GET of its clock. Every form carries the monitored
 * host under "host". Failures are printed and never thrown, so a monitor goes on polling.
 */
public class RMPostDataUtil {

	private static final String HOST_KEY = "host"; //$NON-NLS-1$

	/**
	 * Connect and read time-out in milliseconds.
	 */
	private static final int TIMEOUT = 30000;

	/**
	 * Posts one batch: host, and data under key (for example "data").
	 */
	public static void sendPostData(String url, String host, String key, String data) {
		post(url, HOST_KEY, host, key, data);
	}

	/**
	 * Announces a data source: host, its name as the root statistic, and how the remote side
	 * writes it (for example "temp").
	 */
	public static void sendMetaData(String url, String host, String dsName, String writeAs) {
		post(url, HOST_KEY, host, RMOnCloudConstants.POST_ROOTSTAT_KEY, dsName, RMOnCloudConstants.POST_DATA_WRITE_AS, writeAs);
	}

	/**
	 * Tells the remote side that monitoring of host has stopped.
	 */
	public static void sendStop(String url, String host) {
		post(url, HOST_KEY, host, RMOnCloudConstants.SHUTDOWN_KEY, RMOnCloudConstants.SHUTDOWN_VALUE);
	}

	/**
	 * Returns the remote clock in milliseconds, read as the number that url answers with, or 0
	 * when there is no reading.
	 */
	public static long getTime(String url) {
		try {
			HttpURLConnection connection = open(url);
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					System.err.println("RMPostDataUtil: " + url + " answered " + connection.getResponseCode()); //$NON-NLS-1$ //$NON-NLS-2$
					return 0;
				}
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
				String line = reader.readLine();
				reader.close();
				return line == null ? 0 : Long.parseLong(line.trim());
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			System.err.println("RMPostDataUtil: " + url + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (NumberFormatException e) {
			System.err.println("RMPostDataUtil: " + url + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return 0;
	}

	/**
	 * Posts the key and value pairs as a form.
	 */
	private static void post(String url, String... keysAndValues) {
		StringBuffer form = new StringBuffer();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(keysAndValues[i], StandardCharsets.UTF_8)).append('=');
			if (keysAndValues[i + 1] != null) {
				form.append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
			}
		}
		try {
			HttpURLConnection connection = open(url);
			try {
				byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
				connection.setRequestMethod("POST"); //$NON-NLS-1$
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
				int code = connection.getResponseCode();
				InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
				if (in != null) {
					in.readAllBytes();
					in.close();
				}
				if (code / 100 != 2) {
					System.err.println("RMPostDataUtil: " + url + " answered " + code); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			System.err.println("RMPostDataUtil: " + url + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection;
	}
}
