package com.ibm.rpa.itm.util.communication;

import com.ibm.rpa.internal.core.util.DebugUtil;
import com.ibm.rpa.itm.runtime.RPAITMInternalMessages;
import com.ibm.rpa.itm.runtime.RPAITMPlugin;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

/**
 * Represents a SOAP call.  'Entity Body' refers to the contents of the SOAP call
 * 
 */
public class SoapCallImpl implements ISoapCall {


	private static final String CMS_STRING_PROPERTY = "com.ibm.rpa.itm.cms.string";
	
	/**
	 * Read once when the class loads. The default "cms" applies unless the system property is set.
	 */
	private static final String CMS_STRING = System.getProperty(CMS_STRING_PROPERTY) != null ? System.getProperty(CMS_STRING_PROPERTY) : "cms";
	
	private static final String SOAP_URI = new StringBuffer("///").append(CMS_STRING).append("/soap").toString();
	
	/**
	 * Looked for only after a SOAP fault tag, to tell logon failures apart from other faults.
	 */
	private static final String AUTHENTICATION_FAILED_STRING = "CMS logon validation failed";
	
	/**
	 * Name/value pairs added as request headers on every call.
	 */
	private static final String[][] REQUIRED_PROPERTIES = {
		{"interfacename", "CT_SOAP"}, 
		{"messagetype", "Call"},
	};
	
	private static final String SOAP_FAULT_TAG = "SOAP-ENV:Fault";
	
	/**
	 * used to write the query
	 */
	private BufferedWriter _writer;
	
	/**
	 * used to read the response to the query
	 */
	private DataInputStream _reader;
			
	/**
	 * proxy host if it was specified
	 */
	private String _proxyHost;
	
	/**
	 * proxy port if it was specified. -1 if unspecified.
	 */
	private int _proxyPort;
	
	/**
	 * hostname of ITM server
	 */
	private String _host;

	/**
	 * port of ITM server
	 */
	private int _port;
	

	private String _soapCall;
	
	private boolean _usehttps;
	
	private boolean _isCancelled;

	/**
	 * Starting buffer size in bytes. Responses larger than this are gathered in an overflow array.
	 */
	private static final int BUF_SIZE = 32000;
	
	/**
	 * used to store bits returned from cms
	 */
	private SoftReference _bufferRef;
	
	private static final String CHAR_ENCODING = "UTF-8";
	
	public SoapCallImpl(String host, int port, String soapCall, boolean usehttps) {
		this(null, -1, host, port, soapCall, usehttps);
	}
	
	
	/**
	 * A null proxyHost with proxyPort -1 means a direct connection.
	 */
	SoapCallImpl(String proxyHost, int proxyPort, String host, int port, String soapCall, boolean usehttps) {
		_proxyHost = proxyHost;
		_proxyPort = proxyPort;
		_host = host;
		_port = port;
		_soapCall = soapCall;
		_usehttps = usehttps;
		_isCancelled = false;
		
		// uses a SoftReference to make sure the buffer used to store ITM's response gets GC'ed
		// only when system requires more memory
		_bufferRef = null;
	}
	
	/**
	 * Cancellation is checked between steps, and a cancelled call returns null instead of a
	 * response.
	 */
	private String invokeSOAPCall(String proxyHost, int proxyPort, String host, int port, String entityBody, boolean usehttps) throws UnknownHostException, IOException, SoapCallException {
		
		if (DebugUtil.IS_DEBUG) {
			synchronized (DebugUtil.class) {
				DebugUtil.writeln(new StringBuffer("SoapCallImpl.invoke(): host = ").append(host).append(", port = ").append(port).append(", usehttps = ").append(usehttps).append(", body = ").toString());
				DebugUtil.writeln("------------- query start --------------");
				DebugUtil.writeln(entityBody);
				DebugUtil.writeln("------------- query end --------------");			
			}
		}
		
		// Without a proxy, resolves the host first so an unknown host fails with UnknownHostException
		// before any connection is built. The result itself is not used.
		if (proxyHost == null) {
			InetAddress.getByName(host);
		}
		HttpURLConnection connection = createURLConnection(proxyHost, proxyPort, host, port, usehttps);
		
		if (isCancelled()) {
			return null;
		}
		
		writeEntityBody(entityBody, connection);
		
		if (isCancelled()) {
			return null;
		}
		
		String response = readAndVerifyResponse(connection);
		
		if (DebugUtil.IS_DEBUG) {
			synchronized (DebugUtil.class) {
				DebugUtil.writeln("SoapCallImpl.invoke(): response = ");
				DebugUtil.writeln("------------- query response start --------------");
				DebugUtil.writeln(response);
				DebugUtil.writeln("------------- query response end --------------");
			}
		}

		return response;
	}
	
	/**
	 * Any code other than 200 throws SoapCallException. A 200 body that holds a SOAP fault also
	 * throws, as AuthenticationException when the logon failure text appears after the fault tag.
	 */
	private String readAndVerifyResponse(HttpURLConnection connection) throws IOException, SoapCallException {

		// verify response code
		int responseCode = connection.getResponseCode();
		if (responseCode != HttpURLConnection.HTTP_OK) {
			connection.disconnect();
			throw new SoapCallException(new StringBuffer("Response Code: ").append(responseCode).append(", URLConnection = ").append(connection.toString()).toString());
		}
		
		// look for error tags in response body
		String response;
		try {
			response = readResponse(connection);
		} finally {
			// Closed under the lock because cancel() may close the same reader at the same time.
			synchronized(this) {
				if (_reader != null) {
					_reader.close();
				}
			}
		}
		
		int soapFaultIndex = -1;
		
		if ((soapFaultIndex = response.indexOf(SOAP_FAULT_TAG)) != -1) {
			// create exception message containing query and query response for debugging
			String exceptionStr = new StringBuffer("Response Code: ").append(responseCode).append(", URLConnection = ").append(connection.toString()).append("\nQuery Response Contents: \n").append(response).append("\nOriginal Query: \n").append(_soapCall).toString();
			// now throw exception
			if (response.indexOf(AUTHENTICATION_FAILED_STRING, soapFaultIndex) != -1) {
				throw new AuthenticationException(exceptionStr);
			} else {
				throw new SoapCallException(exceptionStr);
			}
		}
		
		return response;
	}
	
	
		
	/**
	 * Reads the body into buf and moves each full buf into overflowBuf. Reading stops after
	 * contentLength bytes when that is known, otherwise at end of stream. The bytes are decoded as
	 * UTF-8.
	 */
	private String readResponse(HttpURLConnection connection) throws IOException, UnsupportedEncodingException {
		int contentLength = connection.getContentLength();
		byte[] buf;
		synchronized(this) {
			_reader = new DataInputStream(connection.getInputStream());
			
			buf = getBuffer(contentLength);
		}
		
		byte[] overflowBuf = null;
		
		// keeps track of how many bytes copied into buf
		int numCopiedIntoBuf = 0;
		
		// bytes still to read when the content length is known
		int maxNumToCopy = contentLength;
		
		int numCopied = 0;
		
		boolean continueLooping = contentLength != 0;
			
		while (continueLooping) {			
			numCopiedIntoBuf = 0;
			
			while (continueLooping && 
					numCopiedIntoBuf < buf.length) {
							
				// content length is known and the rest of the response fits into buf
				if (contentLength != -1 && buf.length - numCopiedIntoBuf >= maxNumToCopy) {
					// Reads at most the bytes still declared, so nothing past the content length
					// is consumed.
					numCopied = _reader.read(buf, numCopiedIntoBuf, maxNumToCopy);
				}
				
				// content length is unknown or buf is too small for the rest: fill the remaining space of buf
				else {
					numCopied = _reader.read(buf, numCopiedIntoBuf, buf.length - numCopiedIntoBuf);
				}
					
				// -1 marks the end of the stream and must not be added to the counters
				if (numCopied != -1) {
					numCopiedIntoBuf += numCopied;
					maxNumToCopy -= numCopied;
				}
	
				// With an unknown length, only end of stream stops the loop.
				continueLooping = numCopied != -1 && (contentLength == -1 || maxNumToCopy > 0);
			}	
		
			// buf is full and more is expected, so it is moved out whole before being reused. For
			// example, 70000 bytes of unknown length give two moves of 32000, and the last 6000
			// are appended below.
			if (continueLooping) {
				overflowBuf = copyToOverflowBuffer(buf, overflowBuf, buf.length);
			}
		}	
		
		String retStr = null;
		
		// overflow buffer is only used if all bytes couldn't fit into buffer and all must be tacked together
		if (overflowBuf != null) {
			overflowBuf = copyToOverflowBuffer(buf, overflowBuf, numCopiedIntoBuf);
			retStr = new String(overflowBuf, 0, overflowBuf.length, CHAR_ENCODING);
		}
		
		else { 
			retStr = new String(buf, 0, numCopiedIntoBuf, CHAR_ENCODING);
		}
		
		return retStr;
	}



	/**
	 * Reuses the softly held buffer while it is still present and large enough. Otherwise it
	 * allocates BUF_SIZE for an unknown length, or the content length capped at BUF_SIZE. A reused
	 * buffer may be larger than asked for, so callers go by buf.length.
	 */
	private byte[] getBuffer(int contentLength) {
		byte[] buf;
		if (contentLength == -1) {
			if (_bufferRef == null) {
				buf = new byte[BUF_SIZE];
				_bufferRef = new SoftReference(buf);
			}
			
			else {
				buf = (byte []) _bufferRef.get();
				
				if (buf == null || buf.length < BUF_SIZE) {
					buf = new byte[BUF_SIZE];
					_bufferRef = new SoftReference(buf);
				}
			}
		}
		
		// content length of the response is known; larger responses are collected in the overflow buffer
		else {
			int size = Math.min(contentLength, BUF_SIZE);
			if (_bufferRef == null) {
				buf = new byte[size];
				_bufferRef = new SoftReference(buf);
			}
			
			else {
				buf = (byte []) _bufferRef.get();
				
				if (buf == null || buf.length < size) {
					buf = new byte[size];
					_bufferRef = new SoftReference(buf);
				}
			}
		}
		return buf;
	}
	
	/**
	 * Returns a new array holding overflowBuf followed by the first numCopied bytes of buf. Every
	 * call copies all bytes gathered so far.
	 */
	private byte[] copyToOverflowBuffer(byte[] buf, byte[] overflowBuf, int numCopied) {
		// copy old buffer into new buf
		if (overflowBuf == null) {
			overflowBuf = new byte[numCopied];
			System.arraycopy(buf, 0, overflowBuf, 0, numCopied);
		}
		
		else {
			byte oldBuf[] = overflowBuf;
			overflowBuf = new byte[overflowBuf.length + numCopied];
			System.arraycopy(oldBuf, 0, overflowBuf, 0, oldBuf.length);
			System.arraycopy(buf, 0, overflowBuf, oldBuf.length, numCopied);
		}
		
		return overflowBuf;
	}
	
	private void writeEntityBody(String entityBody, HttpURLConnection connection) throws IOException {
		// The writer is assigned and closed under the lock so cancel() never sees it half set up.
		synchronized(this) {
			_writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), CHAR_ENCODING));
		}
		_writer.write(entityBody);
		_writer.flush();
		synchronized(this) {
			_writer.close();
		}
	}
	
	public synchronized boolean isCancelled() {
		return _isCancelled;
	}
	
	/**
	 * With a proxy, the request goes to the proxy over http and carries the full target URL, http
	 * or https, as its path.
	 */
	private HttpURLConnection createURLConnection(String proxyHost, int proxyPort, String host, int port, boolean usehttps) throws IOException {
		String urlString;
		if (usehttps) {
			urlString = new String(new StringBuffer("https://").append(host).append(":").append(port).append(SOAP_URI).toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		else {
			urlString = new String(new StringBuffer("http://").append(host).append(":").append(port).append(SOAP_URI).toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	
		URL url = null;
		
			try {
				if (proxyHost != null) {
					// the proxy is always contacted over http
					url = new URL("http", proxyHost, proxyPort, urlString);
				}
				
				else {
					url = new URL(urlString);
				}
				
			} catch (MalformedURLException e) {
				RPAITMPlugin.log(RPAITMInternalMessages.malformedURLError, e, (short) 50); 
				throw e;
			}
	
		URLConnection connection = null;
		
		connection = url.openConnection();
			
		connection.setDoInput(true);
		connection.setDoOutput(true);
			
		for (int i = 0, n = REQUIRED_PROPERTIES.length; i < n; i++) {
			connection.addRequestProperty(REQUIRED_PROPERTIES[i][0], REQUIRED_PROPERTIES[i][1]);
		}
		// setDefaultUseCaches changes the default for URLConnections created later, not the flag
		// on this connection.
		connection.setDefaultUseCaches(false);
		return (HttpURLConnection) connection;
	}

	
	/**
	 * A call that has been cancelled cannot be run again.
	 */
	public String invokeSOAPCall() throws UnknownHostException, IOException, SoapCallException {
		if (_isCancelled) {
			throw new IllegalStateException("This soap call has been cancelled; cannot invoke it again");
		}
		
		return invokeSOAPCall(_proxyHost, _proxyPort, _host, _port, _soapCall, _usehttps);
	}
	
	/**
	 * Marks the call cancelled and closes any open reader or writer the running call is using.
	 * Failures while closing are only logged.
	 */
	public synchronized void cancel() {
		try {
			_isCancelled = true;
			
			if (_reader != null) {
				_reader.close();
			}
			
			if (_writer != null) {
				_writer.close();
			}
		}
		
		catch (Throwable t) {
			RPAITMPlugin.log(RPAITMInternalMessages.soapCallCancelError1, t, (short) 30); 
		}
	}
	
}
