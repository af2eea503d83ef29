/*
 * Runs as a standalone program that serves COM calls over a local socket. main connects to port
 * 8001 and reads zero-terminated UTF-8 requests, then splits each one on form feeds and hands the
 * fields to SapGuiSwitch.call. It writes back the reply, or EXCEPTION plus the error message, with
 * a zero terminator. dispatch maps an opcode in field 1 to creating the application object,
 * releasing a pointer, stopping, invoking a member or looking up a dispatch id, and returns an
 * empty string for any other opcode.
 */
package com.ibm.rational.test.lt.runtime.sap.bridge;

import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;
import com.ibm.bridge2java.OleEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.Socket;

public class SapGuiController {

	private static String invokeMethod(String[] args) {
		Dispatch myDispatch = new Dispatch(Integer.valueOf(args[2])
				.intValue());
		// Fields 0 to 2 and the last two are fixed, so len counts the arguments: with 7 fields,
		// args[3] and args[4] are arguments, args[5] is the dispatch id and args[6] is the invoke
		// kind.
		int len = args.length - 5;
		Jvariant[] vargs;
		// The literal string "null" in field 3 means no arguments and sends a null array.
		if (!"null".equals(args[3])) {
			vargs = new Jvariant[len];
			for (int i = 0; i < len; i++) {
				vargs[i] = new Jvariant(args[i + 3]);
			}
		} else {
			vargs = (Jvariant[]) null;
		}
		Jvariant varResult = myDispatch.invoke_method(vargs,
				Integer.valueOf(args[args.length - 2]),
				Short.valueOf(args[args.length - 1]));
		return varResult.variantToString();
	}

	private static void invokeMethodVoid(String[] args) {
		Dispatch myDispatch = new Dispatch(Integer.valueOf(args[2])
				.intValue());
		int len = args.length - 5;
		Jvariant[] vargs;
		if (!"null".equals(args[3])) {
			vargs = new Jvariant[len];
			for (int i = 0; i < len; i++) {
				vargs[i] = new Jvariant(args[i + 3]);
			}
		} else {
			vargs = (Jvariant[]) null;
		}
		myDispatch.invoke_method(vargs, Integer.valueOf(args[args.length - 2]),
				Short.valueOf(args[args.length - 1]));
	}

	private static String GetIDsOfNames(String[] args) {
		Dispatch myDispatch = new Dispatch(Integer.valueOf(args[2])
				.intValue());
		// args[3] is the member name, and the looked-up id goes back as a decimal string.
		return String.valueOf(myDispatch.GetIDsOfNames(args[3]));
	}

	public static String dispatch(String[] inputValues) {
		String returnValue = new String();
		switch (Integer.valueOf(inputValues[1])) {
		case 0:
			returnValue = String.valueOf(new GuiApplication().IDispatch);
			break;
		case 1:
			returnValue = String.valueOf(new Dispatch(Integer.valueOf(inputValues[2]).intValue()).DoRelease());
			break;
		case 2: stop(); break;
		case 5:
			returnValue = invokeMethod(inputValues);
			break;
		case 6:
			invokeMethodVoid(inputValues);
			break;
		case 7:
			returnValue = GetIDsOfNames(inputValues);
			break;
		}
		return returnValue;
	}
	
	
	/**
	 * Shared by main and stop; if stop runs before the connection is made, close throws on null
	 * and the catch only prints it.
	 */
	private static Socket socket = null;
	public static void stop() {
		try {
			socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		OleEnvironment.UnInitialize();
	    System.exit(0);
	}
	
	public static void main(String[] argv) {
		try {
			System.load("bridge2java.dll");

			OleEnvironment.Initialize();
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			socket = new Socket("localhost", 8001);

			while (true) {
				baos.reset();
				for (int c = socket.getInputStream().read(); c != 0; c = socket.getInputStream().read()) {
					if (c != -1) {
						baos.write(c);
					} else {
						// the other end closed the connection: stop() exits the process
						stop();
					}
				}
				String data = baos.toString("UTF-8");
				String result;
				try {
					result = SapGuiSwitch.call(data.split("\f"));
				} catch (Throwable th) {
					result = "EXCEPTION" + th.getMessage();
				}
				// The buffer held the request and is reused for the reply.
				baos.reset();
				byte[] out = result.getBytes("UTF-8");
				baos.write(out, 0, out.length);
				baos.write(0);
				socket.getOutputStream().write(baos.toByteArray());
				socket.getOutputStream().flush();
			}
		} catch (Throwable th) {
			th.printStackTrace();
			stop();
		}
	}
}
