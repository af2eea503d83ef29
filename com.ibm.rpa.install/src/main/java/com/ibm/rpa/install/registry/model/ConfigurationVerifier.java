package com.ibm.rpa.install.registry.model;

import com.ibm.rpa.internal.install.RPAInstrumentMessages;
import com.ibm.rpa.internal.install.RPAInstrumentPlugin;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * This class provides programmatic verification capabilities for an ApplicationServerElement,
 * based on Java reflection.  For a method to be considered a configuration verifier, it must
 * contain the prefix "verify" with a lower-case "v" followed by anything else, have a return
 * type of String, and take one of the following sets of parameters:
 * 		ApplicationServerElement - for a verification that does not require login credentials
 * 		ApplicationServerElement, String, String - for a verification that requires login credentials
 * For a method to be run successfully, its error return should be null.  If not, the String
 * returned should contain information on why it failed.
 * The verification methods of the subclasses are package-private, so this class stays in their
 * package.
 */
public class ConfigurationVerifier {

	/**
	 * The Tivoli bin directory, which holds the server status scripts.
	 */
	protected static final String STATUS_SCRIPT_LOCATION = RPAInstrumentPlugin.tivoliBinDirectory;

	//Verification method types
	private static final int NON_VERIFY_METHOD = -1;
	private static final int WITHOUT_USERPW = 0;
	private static final int WITH_USERPW = 1;
	private static final String VERIFY_STR = "verify"; //$NON-NLS-1$

	/**
	 * This method programmatically runs any methods fitting the verify* naming scheme,
	 * running the superclasses' methods before those of the subclasses.
	 * A verification method that throws is logged and skipped.
	 * 
	 * @param serverConfig
	 * @param user
	 * @param pw
	 * @return Error or null for success
	 */
	public String verify(ApplicationServerElement serverConfig, String user, String pw) {
		LinkedList classList = new LinkedList();
		Class curClass = this.getClass();

		//First, put all of the inherited classes in order so that we run the superclasses' verification methods prior to the subclasses
		while (!curClass.equals(Object.class)) {
			classList.addFirst(curClass);
			curClass = curClass.getSuperclass();
		}

		Iterator it = classList.iterator();
		//For each inherited class, call the matching verification methods
		while (it.hasNext()) {
			curClass = (Class) it.next();
			Method[] methods = curClass.getDeclaredMethods();
			for (int i = 0; i < methods.length; i++) {
				int methodType = getMethodType(methods[i]);
				if (methodType != NON_VERIFY_METHOD) {
					String err = null;
					try {
						switch (methodType) {
						case WITHOUT_USERPW:
							err = (String) methods[i].invoke(this, new Object[] { serverConfig });
							break;
						case WITH_USERPW:
							err = (String) methods[i].invoke(this, new Object[] { serverConfig, user, pw });
							break;
						}
					} catch (Exception e) {
						RPAInstrumentPlugin.log(RPAInstrumentMessages.getFormattedString("misc.error.verify_failed", methods[i].getName()), e); //$NON-NLS-1$
					}
					// The first error ends the run; later verifiers are not called.
					if (err != null) {
						RPAInstrumentPlugin.log(RPAInstrumentMessages.getFormattedString("misc.error.verify_failed", methods[i].getName()), new Exception(err)); //$NON-NLS-1$
						return err;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Filter reflective method listing by type of allowed verification method.
	 * 
	 * @param m
	 * @return the verification method type, or NON_VERIFY_METHOD
	 */
	private int getMethodType(Method m) {
		String methodName = m.getName();
		Class returnType = m.getReturnType();
		Class[] params = m.getParameterTypes();

		if (methodName.startsWith(VERIFY_STR) && !methodName.equals(VERIFY_STR)) {
			if (returnType.equals(String.class)) {
				if (params.length == 1 && ApplicationServerElement.class.isAssignableFrom(params[0])) {
					return WITHOUT_USERPW;
				} else if (params.length == 3 && ApplicationServerElement.class.isAssignableFrom(params[0])
						&& String.class.equals(params[1]) && String.class.equals(params[2])) {
					return WITH_USERPW;
				}
			}
		}

		return NON_VERIFY_METHOD;
	}
}
