package com.ibm.rpa.asi.registry.verifiers;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * This class provides programmatic verification capabilities for an ApplicationServerElement,
 * based on Java reflection.  For a method to be considered a configuration verifier, it must
 * contain the prefix "verify" with a lower-case "v" followed by anything else, have a return
 * type of String, and take one of the following sets of parameters:
 * 		ApplicationServerElement - for a verification that does not require SSH login credentials
 * 		ApplicationServerElement, String, String - for a verification that requires SSH login credentials
 * For a method to be run successfully, its error return should be null.  If not, the String
 * returned should contain information on why it failed.
 * 
 *
 */

public class ConfigurationVerifier {

	protected static final String STATUS_SCRIPT_LOCATION = RPAInstrumentPlugin.tivoliBinDirectory;
	
	//Verification method types
	private static final int NON_VERIFY_METHOD = -1;
	private static final int WITHOUT_USERPW = 0;
	private static final int WITH_USERPW = 1;
	private static final String VERIFY_STR = "verify";
	
	/**
	 * This method programmatically runs any methods fitting the verify* naming scheme,
	 * running the superclasses' methods before those of the subclasses.  In order for a
	 * method with a name following that of a verification method to run, the parameters
	 * and return type must match the formatting of one of the known verification methods.
	 * A verification method that throws is logged and skipped.
	 * 
	 * @param serverConfig
	 * @param user
	 * @param pw
	 * @return Error or null for success
	 */

	public String verify(ApplicationServerElement serverConfig, String user, String pw) {
		// Holds the class chain from this object's runtime class up to, but not including, Object.
		LinkedList classList = new LinkedList();
		Class curClass = this.getClass();
			
		//First, put all of the inherited classes in order so that we run the superclasses' verification methods prior to the subclasses
		while(!curClass.equals(Object.class)) {
			// addFirst puts the topmost superclass first, so base-class checks run before subclass
			// ones. For C extends B extends ConfigurationVerifier the order is
			// ConfigurationVerifier, B, C.
			classList.addFirst(curClass);
			curClass = curClass.getSuperclass();
		}
		
		Iterator it = classList.iterator();
		//For each inherited class, call the matching verification methods
		while(it.hasNext()) {
			curClass = (Class)it.next();
			// Only methods declared in this class itself. invoke on this still dispatches to the
			// most-derived override.
			Method[] methods = curClass.getDeclaredMethods();
			for(int i = 0; i < methods.length; i++) {
				int methodType = getMethodType(methods[i]);
				
			    // Which argument list is passed depends on the parameter shape matched in
			    // getMethodType.
			    if(methodType != NON_VERIFY_METHOD) {
			        try {
			        	String err = null;
			        	switch (methodType) {
			    			case WITHOUT_USERPW:
					        	err = (String)methods[i].invoke(this, new Object[] {serverConfig});
					        	break;
			    			case WITH_USERPW:
					        	err = (String)methods[i].invoke(this, new Object[] {serverConfig, user, pw});
					        	break;
			        	}
			        	
			        	// The first non-null result ends the whole run and is returned; later
			        	// verifiers are not called.
			        	if(err != null) {
			        		RPAInstrumentPlugin.log(new RPAInstrumentMessages().getFormattedString("misc.error.verify_failed", methods[i].getName()), new Exception(err));
			        		return err;
			        	} else {
			        		RPAInstrumentPlugin.log(new RPAInstrumentMessages().getFormattedString("misc.info.verify_passed", methods[i].getName()), null);
			        	}
			        } catch (Exception e) {
			        	// A verifier that throws is logged and skipped. This includes argument or
			        	// access errors from invoke. The run continues and can still return null.
			        	RPAInstrumentPlugin.log(new RPAInstrumentMessages().getFormattedString("misc.error.verify_failed", methods[i].getName()), e);
			        }
			    }			
			}
		}
		
		// Null means every matching verifier either returned null or threw.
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
			
		// The name must have text after "verify". This keeps the public verify method, which has
		// the three-argument shape, from being picked up and invoking itself.
		if(methodName.startsWith(VERIFY_STR) && !methodName.equals(VERIFY_STR)) {
	        if (returnType.equals(String.class)) {
	        	
	        	// Check for potential verification methods
	        	
	        	//This allows for specific instances of an application server element to override default verification methods
	        	if (params.length == 1 && ApplicationServerElement.class.isAssignableFrom(params[0])) {
	        		return WITHOUT_USERPW;
	        	} else if (params.length == 3 && ApplicationServerElement.class.isAssignableFrom(params[0]) && String.class.equals(params[1]) && String.class.equals(params[2])) {
	        		return WITH_USERPW;
	        	}
	        }
		}
		
		return NON_VERIFY_METHOD;
	}
}
