package com.ibm.rpa.internal.ui.launching.controls;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;

/* Methods to track the number of CPU cores reported by all DCI agents for a given TPTP session
 */
public class DCILicenseManager {

	// A map of DCI Agent -> licensable number of CPU cores
	private static HashMap proxyCoreCounts = new HashMap();

	// Once we've used the "free 4 RTB" cores, we remember the fact.
	private static boolean freeCoresUsed = false;

	// Number of cores that have been consumed so far in this TPTP session
	private static int consumedCores = 0;
	
	// Number of "free" RTB cores
	private final static int freeCores = 4;

	// Number of RPT LIcenses
	private static int licensedCores = 0;
	
	// The license name for the Performance Tester
	private static final String RPT_RPA_LICENSE = "rpt_rpa"; //$NON-NLS-1$
	
	// The Reflection method to ask how many licenses are checked out
	private static final String COUNT_LICENSES_METHOD = "getCheckedOutLicenseCount"; //$NON-NLS-1$
	
	// Reflection class extraction extension ID
	private static final String LICENSE_COUNT_EXTENSION_ID = "com.ibm.rational.test.lt.licensing.licenseCounting"; //$NON-NLS-1$
	
	// VUsers test running class extension ID
	private static final String TEST_RUNNING_EXTENSION_ID = "com.ibm.rational.test.lt.execution.ui.isTestRunning"; //$NON-NLS-1$
	
	//The test runnign method to use with reflection
	private static final String IS_RUNNING_METHOD = "isTestRunning"; //$NON-NLS-1$
	
	/**
	 * Add the number of cores for a given agent
	 * @param agentProxy The DCI agent on which the cores are
	 * @param coreCount The number of cores on the agent
	 */
	public static void addCoreCount( TRCAgentProxy agentProxy, int coreCount ) {
		// The map entry is written before waiters are woken, so a woken thread sees
		// isCoreCountReceived return true. A second report for the same agent replaces its earlier
		// count.
		proxyCoreCounts.put( agentProxy,  new Integer( coreCount ) );
		// Unblock any threads that are waiting for core counts to arrive
		synchronized( agentProxy ) {
			// notifyAll needs the proxy's monitor, so waiters must wait on this same agent proxy
			// object.
			agentProxy.notifyAll();
		}
	}
	
	/**
	 * Remove the number of cores when an agent is terminated
	 * @param agentProxy The DCI agent that was terminated
	 */
	public static void removeCoreCount( TRCAgentProxy agentProxy ) {
		Integer cores = (Integer) proxyCoreCounts.get( agentProxy );
		if ( cores != null ) {
			// Subtracts the agent's whole reported count from consumedCores. An agent with no
			// recorded count leaves the totals unchanged.
			consumedCores -= cores.intValue();
			proxyCoreCounts.remove( agentProxy);
		}
	}
	
	/**
	 * Determine whether an agent is licensed, or whether any of the free 4 cores can be applied
	 * @param agentProxy the DCI agent
	 * @return true if the agent's cores are licensed
	 */
	public static boolean verifyLicensed( TRCAgentProxy agentProxy ) {
		boolean licensed = false;
		Integer cores = (Integer) proxyCoreCounts.get( agentProxy );
		if (cores != null) {
			// Licensed cores form one shared pool. With 8 licensed cores, agents reporting 4 and 4
			// are accepted, and a third agent reporting 1 is refused because 8 + 1 > 8. An agent
			// with no reported count is never licensed.
			if ( (consumedCores + cores.intValue()) <= getLicensedCores()) {
				consumedCores += cores.intValue();
				licensed = true;
			} else if ((( getLicensedCores() == 0 )) && (!freeCoresUsed) && (cores.intValue() <= freeCores)) {
				freeCoresUsed = true;
				licensed = true;
			}
		}
		return licensed;
	}

	/**
	 * Return the cached number of licensed cores
	 */
	public static int getLicensedCores() {
		// Returns only what setLicensedCores last stored, which is 0 until then. reset() does not
		// clear it.
		return licensedCores;
	}
	
	/**
	 * Cache the number of RPT licenses we have acquired locally to reduce the number
	 * of required calls
	 * @param count the number of checked-out RPT licenses
	 */
	public static void setLicensedCores(int count) {
		licensedCores = count;
	}
	
	/**
	 * Get the licensable number of cores for a given agent
	 * @param agentProxy -as referenced here so far
	 * @return -the number of licensed cores
	 */
	public static int getLicensedCoreCount(TRCAgentProxy agentProxy) {
		Integer cores = (Integer) proxyCoreCounts.get(agentProxy);
		if (cores == null) {
			return 0;
		} else {
			return cores.intValue();
		}
	}
	
	/**
	 * Return whether the core count has been received or not
	 * (used to wait until it's valid)
	 * @param agentProxy -as referenced here so far
	 * @return true if the cores have been received
	 */
	public static boolean isCoreCountReceived(TRCAgentProxy agentProxy) {
		Integer cores = (Integer) proxyCoreCounts.get(agentProxy);
		if (cores == null) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Reset the core count for a test run.
	 */
	public static void reset() {
		// Clears the per-run state only; the cached licensedCores survives a reset.
		proxyCoreCounts.clear();
		freeCoresUsed = false;
		consumedCores = 0;
	}
	
	/**
	 * Main method to interogate the extension point and fetch the necessary count
	 * @return true is the VUser session is licensed
	 */
	public static boolean isLicensed() {
		//If there's no test running we can assume that the license check can be bypassed
		if (!isTestRunning()) {
			// isTestRunning also returns false when no test-running extension can be created, so
			// the check passes then too.
			return true;
		}
		boolean result = true;
		//We do in fact need a test result, so ask the extension point
		Object obj = getLicenseCountExtension();
		// If a test is running but no license-counting extension can be created, the session
		// counts as unlicensed.
		if ( obj != null ) {
			int licenseCount = getCheckedOutLicenseCount(obj);
			// Any positive count licenses the session; the count is not compared with cores here.
			if(licenseCount > 0) {
				result = true;
			} else
				result = false;
		} else {
			result = false;
		}
		return result;	
	}
	
	/**
	 * Call the method on the License method counting extension with reflection
	 * @param licenseCounter
	 * @return the number of checked out licenses
	 */
	private static int getCheckedOutLicenseCount(Object licenseCounter){
		int licenseCount=0;
		Class clazz = licenseCounter.getClass();
		//Reflect the method
		Method method;
		try {
			// A null invoke target works only for a static method. Any reflection failure is
			// printed and yields 0, which makes isLicensed return false.
			method = clazz.getMethod(COUNT_LICENSES_METHOD, new Class[] { String.class });
			
			//Call it using the passed in string
			Integer temp = (Integer)method.invoke(null, new Object[] {new String(RPT_RPA_LICENSE)});
			if (temp != null) {
				licenseCount = temp.intValue();
			}
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return licenseCount;
	}
	
	/**
	 * Acquire the extension point base clazz.
	 * We do this for the implemeting class
	 * @return the extension which will do the license counting
	 */
	private static Object getLicenseCountExtension() {
		// Returns the first configuration element whose "class" attribute instantiates. Elements
		// that fail are skipped silently, and null comes back when none succeeds.
		IExtensionRegistry reg = Platform.getExtensionRegistry();

		// Find the extension point
		IExtensionPoint ep = reg.getExtensionPoint( LICENSE_COUNT_EXTENSION_ID );	

		// Access the extensions provided for the given point
		IExtension[] extensions = ep.getExtensions();

		// Access the configuration elements for each extension provided
		for (int i = 0; i < extensions.length; i++){
			IExtension ext = extensions[i];
			
			// Dereference he class from the "class" property
			IConfigurationElement[] exts = ext.getConfigurationElements();
			for (int j = 0; j < exts.length; j++){
				try {
					Object obj = exts[j].createExecutableExtension("class"); //$NON-NLS-1$
					return obj;
				}
				catch (CoreException ce){}
			}
		}
		return null;
	}
	
	/**
	 * Acquire the extension point base clazz to call the isRunning method.
	 * DUPLICATED code.
	 * @return the extension which will do the test running and if running
	 */
	private static Object getTestRunningExtension() {
		// Same lookup as getLicenseCountExtension, run against the test-running extension point.
		IExtensionRegistry reg = Platform.getExtensionRegistry();

		// Find the extension point
		IExtensionPoint ep = reg.getExtensionPoint( TEST_RUNNING_EXTENSION_ID );	

		// Access the extensions provided for the given point
		IExtension[] extensions = ep.getExtensions();

		// Access the configuration elements for each extension provided
		for (int i = 0; i < extensions.length; i++){
			IExtension ext = extensions[i];
			
			// Dereference he class from the "class" property
			IConfigurationElement[] exts = ext.getConfigurationElements();
			for (int j = 0; j < exts.length; j++){
				try {
					Object obj = exts[j].createExecutableExtension("class"); //$NON-NLS-1$
					return obj;
				}
				catch (CoreException ce){}
			}
		}
		return null;
	}
	
	/**
	 * Determine if the VUser test is running
	 * @return true if running
	 */
	private static boolean isTestRunning() {
		
		Object obj = getTestRunningExtension();
		if ( obj != null ) {
			return checkIsRunning(obj);
		}
		return false;
	}
	
	//Reflect and fetch the value of the testrunning method
	private static boolean checkIsRunning(Object obj) {
		boolean isRunning=false;
		Class clazz = obj.getClass();
		//Reflect the method
		Method method;
		try {
			// Looks up a public no-argument method and calls it on the instance. A failed call or
			// a null result counts as not running.
			method = clazz.getMethod(IS_RUNNING_METHOD);
			Boolean temp;
			temp = (Boolean) method.invoke(obj);
			if(temp!=null) {
				isRunning = temp.booleanValue();
			}
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return isRunning;
	}

	/* A version of verifyLicensed which ignores the RPT licensed cores
	 * 
	 */
	public static boolean verifyFreeRTB( TRCAgentProxy agentProxy ) {
		boolean licensed = false;
		Integer cores = (Integer) proxyCoreCounts.get( agentProxy );
		if ( cores != null ) {
			// Ignores licensedCores. It shares the one-time freeCoresUsed flag with
			// verifyLicensed, so the free allowance is granted at most once per reset across both
			// methods.
			if (!freeCoresUsed && (cores.intValue() <= freeCores)) {
				freeCoresUsed = true;
				licensed = true;
			}
		}
		return licensed;
	}

}
