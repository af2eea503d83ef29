/*
 * Starts an external helper executable, passes it the port of a local server socket, and waits for
 * it to connect back as a control channel. Each calling thread then gets its own data connection
 * by sending a start request on that channel, and exchanges zero-terminated UTF-8 requests and
 * replies over it. The static getInstance shares one controller between sessions and replaces it
 * once it has handed out startProcessLimit sessions. stopSession counts sessions down and tears
 * down a controller that has reached its limit when its last session ends. A shutdown hook kills
 * the helper processes when the JVM exits.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.kernel.library.NativeLibraryManager;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.common.Extractor;
import com.ibm.rational.test.lt.runtime.sap.common.Util;
import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class SapProxyController {

	/**
	 * Terminates every field of a request; SapProxyDispatch appends it after each field, so a full
	 * request also ends with it.
	 */
	public static final String		SAP_PROXY_SEPARATOR		= "\f";	
	public static final String		START		= "start";	
	public static final String		STOP		= "stop";	

	private static final String		sapGuiControllerExe					= "SapGuiController.exe";
	/**
	 * Static, so the executable is located once and reused by every later controller in the JVM.
	 */
	private static String			sapGuiControllerPathname			= null;
	
	private ServerSocket serverSocket	= null;
	private Socket clientSocket			= null;
	private Process sapGuiProcess		= null;
	/**
	 * Holds one data socket per calling thread, and is also the lock that pairs each start request
	 * with the connection accepted for it.
	 */
	private final Map<Thread, Socket> mapThreadSocket = new HashMap<Thread, Socket>();	
	public GuiApplication guiApplication = null;	
	
	/**
	 * Blocks until the helper connects or the three-minute accept timeout expires; on any failure
	 * it kills the process, closes the server socket, removes the hook and rethrows with only the
	 * message.
	 */
	public SapProxyController(boolean useNewVisualDesign, String sapVisualDesignTheme, boolean sapVisualDesignSignature, int sapStartProcessLimit) {
		startProcessLimit = sapStartProcessLimit;		
		try {
			synchronized (mapThreadSocket) {
				// Port 0 lets the system pick a free port, which is passed to the helper on its
				// command line.
				serverSocket = new ServerSocket(0);			
				serverSocket.setSoTimeout(180000);	// 3 mins

				// Lookup order is the native library manager, then extraction from the JAR, then
				// the bare executable name.
				if (sapGuiControllerPathname == null) {				
					NativeLibraryManager manager = new NativeLibraryManager();
					String sapGuiControllerURI = manager.getFileLocation(sapGuiControllerExe);
					if (sapGuiControllerURI != null ) {
						// A location starting with "/" is turned into a file URI so File can
						// convert it to a platform pathname.
						if (sapGuiControllerURI.startsWith("/")) {
							Util.trace("sapGuiControllerURI=" + sapGuiControllerURI);							
							File file = new File(new URI("file:" + sapGuiControllerURI));
							sapGuiControllerPathname = file.getAbsolutePath();
						} else {
							sapGuiControllerPathname = sapGuiControllerURI;
						}	
					}	
					
					// Attempt in the case where the execution environment is a JAR.
					if (sapGuiControllerPathname == null) {											
						File SapGuiControllerFile = Extractor.uncompressExeFile(sapGuiControllerExe);
						if (SapGuiControllerFile != null ) {
							sapGuiControllerPathname =  SapGuiControllerFile.getAbsolutePath();
						} else {
							// relative pathname, resolved through the PATH environment variable
							sapGuiControllerPathname = sapGuiControllerExe;
						}					
					}					
				}

				Util.trace("SapGuiController=" + sapGuiControllerPathname);				
				String sapGuiCommandLine = sapGuiControllerPathname + " " + serverSocket.getLocalPort();
				sapGuiProcess = Runtime.getRuntime().exec(sapGuiCommandLine);
				// Registered before accept, so the helper is killed even if the JVM exits while
				// waiting for it.
				Runtime.getRuntime().addShutdownHook(shutdownHook);
				Util.trace(sapGuiCommandLine);					
				// The first connection is the control channel; every later accept on this server
				// socket is a per-thread data socket.
				clientSocket = serverSocket.accept();
				clientSocket.setSoTimeout(60000);		// 1min  Read may blocks forever --> Danger
			}

		} catch (Exception e) {
			SapRuntimeSubComponent.log("RPSF0223E_LONG_RUN_EXEC_ERROR");
			Util.trace(e);
			killGuiApiExe();
			try {
				if (serverSocket != null) {
					serverSocket.close();
				}
				Runtime.getRuntime().removeShutdownHook(shutdownHook);
			} catch (Exception e2) {
				Util.trace(e2);
			}
			throw new RuntimeException(e.getMessage());
		}
		
		if (useNewVisualDesign) {
			// Sent through call, so the constructing thread opens its own data socket here; the
			// signature flag is encoded as "1" or "0".
			call("0\f20\f" +sapVisualDesignTheme + SAP_PROXY_SEPARATOR + (sapVisualDesignSignature?"1":"0") + SAP_PROXY_SEPARATOR);
		}
	} 
	
	private static SapProxyController currentInstance	= null;
	private static SapProxyController oldInstance	= null;
	/**
	 * Sessions currently open; it goes up in getInstance and down in stopSession.
	 */
	private int sessionCounter = 0;

	/**
	 * Sessions ever handed out; never decremented, so once it reaches the limit the controller is
	 * retired for good.
	 */
	private int totalCounter = 0;
	private final int startProcessLimit;
	
	// Factory: a new controller process is started once the current one has served startProcessLimit sessions
	public static SapProxyController getInstance(SAPSessionProxy sapSession, boolean useNewVisualDesign, String sapVisualDesignTheme, boolean sapVisualDesignSignature, int sapStartProcessLimit) {
		if (currentInstance == null) {
			currentInstance = new SapProxyController(useNewVisualDesign, sapVisualDesignTheme, sapVisualDesignSignature, sapStartProcessLimit);
		} else	{
			if (currentInstance.totalCounter >= currentInstance.startProcessLimit) {
				if (oldInstance != null && currentInstance.startProcessLimit > 10){
						oldInstance.killGuiApiExe();					
				}
				oldInstance = currentInstance;
				currentInstance = new SapProxyController(useNewVisualDesign, sapVisualDesignTheme, sapVisualDesignSignature, sapStartProcessLimit);
			} 
		}
		
		// With a limit of 20, calls 1 to 20 share controller A; call 21 finds 20 >= 20, makes A
		// the old instance and creates B; call 41 kills A's process, when the limit exceeds 10,
		// and retires B.
		currentInstance.totalCounter += 1;
		currentInstance.sessionCounter += 1;

		return currentInstance;
	}
	

	// One socket per calling thread
	public String call(String data) {

		Thread currentThread = Thread.currentThread();
		String result = "0";

		if (serverSocket != null && clientSocket != null && sapGuiProcess != null) {

			try {

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Socket threadSocket = null;

				// SYNCRO
				synchronized (mapThreadSocket) {
					threadSocket = mapThreadSocket.get(currentThread);
					if (threadSocket == null) {

						// Envoi la demande au control
						baos.reset();
						// Writes the ASCII request byte by byte, then the zero terminator.
						for (int i = 0; i < "start".length(); i++) {
							baos.write("start".charAt(i));
						}
						baos.write(0);
						clientSocket.getOutputStream().write(baos.toByteArray());
						clientSocket.getOutputStream().flush();

						// Accepted inside the same lock as the start request, so two threads
						// cannot take each other's new connection.
						threadSocket = serverSocket.accept(); 
						mapThreadSocket.put(currentThread, threadSocket);
						threadSocket.setSoTimeout(1800000);			// 30 mins  Read may blocks forever --> Danger
					}
				}

				// Envoi l'instruction
				baos.reset();
				// At most 1020 characters are sent, in UTF-8 as the reply is read.
				baos.write(data.substring(0, Math.min(data.length(), 1020)).getBytes("UTF-8"));
				baos.write(0);
				threadSocket.getOutputStream().write(baos.toByteArray());
				threadSocket.getOutputStream().flush();

				// Lecture de la reponse
				baos.reset();
				// Reads one byte at a time; each read can wait up to the 30-minute timeout set on
				// this socket.
				int c = threadSocket.getInputStream().read(); 
				// The reply ends at a zero byte; end of stream raises an error.
				while (c != 0 && c != -1) {
					baos.write(c);
					c = threadSocket.getInputStream().read();
				}	
				if (c == -1) {
					throw new EOFException("Connection closed by SapGuiController");
				}
				// recup buffer
				result = baos.toString("UTF-8");

			} catch (Exception e) {
				// A timeout or any other failure drops the entry, so the thread's next call
				// requests a fresh connection.
				Util.trace(e);
				dropThreadSocket(currentThread);
				throw new RuntimeException(e.getMessage());
			}

			// "EXCEPTION" has nine characters, so substring(9) leaves only the helper's message.
			if ( result.startsWith("EXCEPTION")){
				Util.trace(result);
				throw new RuntimeException(result.substring(9));
			}	

		} else {
			// Reached after killGuiApiExe has cleared the process, or after stopApplication has
			// cleared the sockets.
			throw new RuntimeException("GuiApplication is down");
		}		

		return result;

	}

	private void dropThreadSocket(Thread thread) {
		synchronized (mapThreadSocket) {
			Socket socket = mapThreadSocket.remove(thread);
			if (socket != null) {
				try {
					socket.close();
				} catch (Exception e) {
					Util.trace(e);
				}
			}
		}
	}

	/**
	 * Clearing the field makes repeat calls do nothing and makes later calls fail with
	 * "GuiApplication is down".
	 */
	public void killGuiApiExe() {
		if (sapGuiProcess != null) {
			try {
				sapGuiProcess.destroy();
			} catch (Exception e) {
				Util.trace(e);
			}finally{
				sapGuiProcess = null;
			}	
		}
	}
	
	/**
	 * Sends "stop" on the control channel, then waits 15 seconds on a background thread before
	 * closing every socket, killing the process and removing the hook, which gives the helper time
	 * to exit first.
	 */
	private void stopApplication() {
		
		if (guiApplication != null) {
			guiApplication = null;
		}
		
		// demande d'arret au control
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.reset();
			for (int i = 0; i < "stop".length(); i++) {
				baos.write("stop".charAt(i));
			}
			baos.write(0);
			
			clientSocket.getOutputStream().write(baos.toByteArray());
			clientSocket.getOutputStream().flush();
		} catch (Exception e) {
			Util.trace(e);
		}
			
		
		new Thread(new Runnable() {
			public void run(){	
				// dans 15s destroy
				try{
					Thread.sleep(15000);
				}catch(Exception e){}
				
				
				for (Map.Entry<Thread, Socket> entry : mapThreadSocket.entrySet()) {
					try {
						entry.getValue().close();
					} catch (Exception e) {
						Util.trace(e);
					}
					
				}					
				try {
					clientSocket.close();	
				} catch (Exception e ){
					Util.trace(e);
				}finally {
					clientSocket = null;
				}
				
				try {
					serverSocket.close();
				} catch (Exception e) {
					Util.trace(e);
				}finally{
					serverSocket = null;
				}
				
				killGuiApiExe();
				Runtime.getRuntime().removeShutdownHook(shutdownHook);
				
			
			}
		}).start();
		
	}

	/**
	 * Only kills the processes and clears both static references; the sockets stay open.
	 */
	public static void stopAllApplication(){
		if (oldInstance != null) {
			oldInstance.killGuiApiExe();
			oldInstance = null;
		} 
		if (currentInstance != null) {
			currentInstance.killGuiApiExe();
			currentInstance = null;			
		}
	}
	
	public void stopSession(SAPSessionProxy sapSession){
		sessionCounter--;
		// A controller below its limit keeps running with zero sessions, so getInstance can reuse
		// it.
		if (totalCounter >= startProcessLimit) {
			if (sessionCounter == 0) {
				
				stopApplication();
				
				// Clearing the static references keeps getInstance from returning a stopped
				// controller.
				if (this.equals(currentInstance)) {
					currentInstance = null;
				}
	
				if (this.equals(oldInstance)) {
					oldInstance = null;
				}										
			}
		}
	}		
	
	// Manage Shutdown process in order to kill the Gui api Exe
	private final Thread shutdownHook = new Thread(new Runnable() {
		// Field initializers run before the constructor body, so the hook already exists when the
		// constructor registers it; it kills this process first and then those of both static
		// instances.
		public void run() {
			Util.trace("SapProxyController: ShutdownHook");
			killGuiApiExe();
			stopAllApplication();
		}
	});
}
