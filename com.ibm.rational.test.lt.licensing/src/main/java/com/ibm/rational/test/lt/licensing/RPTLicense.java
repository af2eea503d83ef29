/*
 * Checks floating licenses in and out for virtual testers and protocol extensions, with all state
 * held in static fields that the methods read and set in turn. initializeLicenseControl reads JVM
 * system properties and builds the shared LicenseControl once, first checking the server version
 * against a path taken from a dummy checkout's error text. AcquireRCLLicense takes the request
 * above the free tester count and picks a starting key from featureArray. It then loops over
 * rclCheckOut, whose flags (ladderCount, continueToClimb, ladderDone, errorCatch) decide the next
 * key to try or a fall back to AcquireMultipleKeys. Checked-out handles stay in virtualArray and
 * protocolArray until returnLicenses checks each one in, and a daemon KeepAlive thread sends
 * heartbeats while either list is non-empty.
 */
package com.ibm.rational.test.lt.licensing;

import com.ibm.rational.test.lt.core.logging.IPDLog;
import com.ibm.rational.test.lt.core.logging.PDExecutionLog;
import com.ibm.rational.test.lt.core.logging.PDLog;
import com.telelogic.licensing.rational.FeatureInfo;
import com.telelogic.licensing.rational.License;
import com.telelogic.licensing.rational.LicenseBadServerVersionException;
import com.telelogic.licensing.rational.LicenseControl;
import com.telelogic.licensing.rational.LicenseControlFactory;
import com.telelogic.licensing.rational.LicenseDisconnectedUseException;
import com.telelogic.licensing.rational.LicenseException;
import com.telelogic.licensing.rational.LicenseNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;

/**
 * Control of Floating License for Rational Performance Tester
 * 
 */
public class RPTLicense {

	/**
	 * Testers up to this count run with no checkout; AcquireRCLLicense subtracts it from every
	 * request, and only assertFreeVTCount can change it, and only upward.
	 */
	private static int numberFreeVirtualTesters = 5;
	/**
	 * Set from the JUNITS_RUNNING property; once true, getMappedProtocol and getMappedPlatform
	 * pass their input through unmapped, and nothing sets it back to false.
	 */
	private static boolean runningJUnits = false;
	private static IPDLog pdLog = PDLog.INSTANCE;
	private static LicensingPlugin licensingPlugin = LicensingPlugin.getDefault();
 
    /**
     * License handles checked out for virtual testers, kept so returnLicenses can call In_Name on
     * each; KeepAlive keeps running while this list or protocolArray is non-empty.
     */
    static ArrayList virtualArray = new ArrayList();
    /**
     * License handles checked out for protocol features by rclCheckOut while protocolFlag is 1.
     */
    static ArrayList protocolArray = new ArrayList();
    /**
     * Sizes taken at the start of returnLicenses; its check-in loops run to these counts, not to
     * the live list sizes.
     */
    static int    virtualArraySize = 0;
    static int    protocolArraySize = 0;
    /**
     * Feature name that AcquireRCLLicense passes to rclCheckOut; it is reread from
     * featureArray[ladderCount] after each failed attempt.
     */
    static String sFeature = "";
    /**
     * Holds the most recent handle; returnLicenses also reuses it as its loop variable, so after a
     * check-in it points at the last handle returned.
     */
    static License vtLicense;
    static License protoLicense;
    /**
     * Error text from the last failed Out_Name; setErrorCode scans it for codes, and
     * AcquireRCLLicense copies it into returnString.
     */
    static String sReasonString = "";
    static String logReasonString = "";
    /**
     * Outcome of the latest rclCheckOut: 0 while it runs, 1 after a checkout or a disconnected-use
     * result, -1 after any other failure; checkProtocolLicense reads it after the call.
     */
    static int    iSuccess = 0;
    
    static long   licenseCreated = 0;
    /**
     * 1 once at least one virtual tester license is held; returnLicenses checks in virtualArray
     * only when it is 1.
     */
    static int    LicensesAcquired = 0;
    /**
     * Protocol names recorded as held; rclCheckOut adds the mapped feature name and
     * checkProtocolLicense adds the caller's id, so contains() in checkProtocolLicense matches the
     * caller's id on later calls.
     */
    static ArrayList protocolsAcquired = new ArrayList();
    static int    tempProtocol = 0;
    static int    tempPlatform = 0;
    static String sProtocolVersion = "6.1";
    /**
     * Cleared after each successful checkout and set to the failure reason when rclCheckOut meets
     * an error that is not retried.
     */
    static String returnString = "";
    /**
     * Copy of the starting ladder index, written together with ladderCount by setLadderCount.
     */
    static int    originalLadderCount = 0;
    /**
     * Request size minus the free testers; AcquireMultipleKeys starts its remaining count from
     * this value.
     */
    static int    originalLicenseCount = 0;
    static int    reverseFlag = 0; 
    /**
     * Index into featureArray of the key being tried; rclCheckOut moves it upward after retryable
     * failures.
     */
    static int    ladderCount = 0;
    /**
     * Set to 1 when no further key is left to climb to; AcquireRCLLicense then switches to
     * AcquireMultipleKeys.
     */
    static int    ladderDone = 0;
    /**
     * The loop in AcquireRCLLicense repeats while this is 0; rclCheckOut and AcquireRCLLicense set
     * it to 1 to end the search.
     */
    static int    continueToClimb = 0;
    /**
     * 1 when a request above 100000 must be split: the largest pack is taken first and
     * restartCount is requested after it.
     */
    static int    Ladder = 0;
    /**
     * Part of a split request above 100000, e.g. 130000 gives 30000.
     */
    static int    restartCount = 0;
    /**
     * 1 once the pooled key has been tried; a later retryable failure then sets ladderDone instead
     * of climbing.
     */
    static int    pooledChecked = 0;
    /**
     * Set when AcquireRCLLicense tries featureArray[0]; after that, retryable failures in
     * rclCheckOut climb through the packs asking for one unit each.
     */
    static int    startedWithPooled = 0;
    static int    checkInComplete = 0;
    /**
     * Ladder index saved at the start of AcquireRCLLicense; AcquireMultipleKeys begins one step
     * below it.
     */
    static int    multipleKeyStartingPoint = 0;
    static int    multipleMode = 0;
    /**
     * Virtual testers still to cover in AcquireMultipleKeys; it can go below zero when a pack
     * covers more than remains.
     */
    static int    reverseCount = 0;
    static int    multipleInitialCount = 0;
    /**
     * Pack size for the key just tried in AcquireMultipleKeys, set by getNumberToSubtract.
     */
    static int    numberToSubtract = 0;
    /**
     * Index into featureArray walked downward by AcquireMultipleKeys.
     */
    static int    arrayLocation = 0;
    /**
     * When 1, rclCheckOut treats its request as a protocol license and stores the handle in
     * protocolArray; it is cleared on every return from rclCheckOut that does not throw.
     */
    static int    protocolFlag = 0;
    static int    initialVirtualTesters = 0;
    static int    tempVirtualTesters = 0;
    /**
     * Error-code flags that setErrorCode sets from the failure text; nothing in this class sets
     * them back to false, so a flag stays set for every later checkout in the same JVM.
     */
    static boolean bError1 = false;
    static boolean bError2 = false;
    static boolean bError4 = false;
    static boolean bError5 = false;
    static boolean bError15 = false;
    static boolean bError18 = false;
    static boolean bError39 = false;
    static boolean bError92 = false;
    
    /**
     * Set to 1 by rclCheckOut on a retryable failure; while it is not 1, a failed attempt in
     * AcquireRCLLicense ends with an insufficient-keys exception. Nothing here resets it.
     */
    static int    errorCatch = 0;
    /**
     * Feature currently requested by AcquireMultipleKeys.
     */
    static String multipleKeyFeature = "";
    /**
     * Result of checkLicenseEnablement: 0 means a checkout is needed, -1 means the request fits in
     * the free testers.
     */
    static int    licenseEnabled = 0;
    /**
     * Total testers asked for in the last AcquireRCLLicense call, free testers included; used in
     * log and exception messages.
     */
    static int    licenseCount = 0;
    static String sPlatform = "";
    static String sProtocol = "";
    /**
     * Output of getMappedPlatform, which stores its result here instead of returning it.
     */
    static String mappedPlatform = "";
    /**
     * License feature that checkProtocolLicense mapped from the caller's protocol id.
     */
    static String mappedProtocol = "";
    static String allProtocolsKey = "All Protocols";

    // Virtual tester features, from the pooled key up to the largest pack.
    static String[] featureArray = {"TMvirtualtester", "LT_50VT","LT_100VT","LT_250VT","LT_500VT","LT_1000VT","LT_2500VT","LT_5000VT","LT_10000VT","LT_20000VT","LT_50000VT","LT_100000VT"};
    /**
     * Shared control object built once by initializeLicenseControl; KeepAlive calls doHeartbeat on
     * it, and startKeeper switches it to manual heartbeats.
     */
    static LicenseControl licCtrl;
    
    /**
     * Determine how many virtual testers must be subtracted from License Count given the feature used to pick up remaining license.
     * Used only when multiple license packs are used to reach the desired license count.
     */
    private static void getNumberToSubtract(int initialFeature) {
    	// Maps an index of featureArray to the number of testers that one unit of that pack
    	// covers, e.g. index 3 (LT_250VT) gives 250. Any index outside 1 to 11, including 0 for
    	// the pooled key, leaves numberToSubtract at its previous value.
    	if (initialFeature == 11) { //100000
    		numberToSubtract = 100000; }
    		if (initialFeature == 10) { //50000
    			numberToSubtract = 50000; }
    			if (initialFeature == 9) { //20000
    				numberToSubtract = 20000; }
    				if (initialFeature == 8) { //10000
    					numberToSubtract = 10000; }
    					if (initialFeature == 7) { //5000
    						numberToSubtract = 5000; }
    						if (initialFeature == 6) { //2500
    							numberToSubtract = 2500; }
    							if (initialFeature == 5) {  //1000
    								numberToSubtract = 1000; }
    								if (initialFeature == 4) { //500
    									numberToSubtract = 500; }
    									if (initialFeature == 3) { // 250
    										numberToSubtract = 250; }
    										if (initialFeature == 2) { //100
    											numberToSubtract = 100; }
    											if (initialFeature == 1) { //50
    												numberToSubtract = 50; }
    }
//  Initialization flags.

    static boolean licCtrlInit = false;
    /**
     * Set from the RPT_RCL_80_DBG property; when true, the steps below also print progress to
     * standard output.
     */
    static boolean dbgRCL80 = false;

    // current model is user_name as retrieved by System.getProperty and a random number
    static String workbenchUserID = "";    
    
    /**
     * Version that KeyMap gives to every entry of featureArray, so each tester pack is requested
     * as version 7.5.
     */
    private static final String VT_KEY_VERSION = "7.5";
    
    /**
     * Makes a fresh key for every checkout: the user name followed by a new random int, e.g. user
     * "tester" and 1234 give "tester1234"; a negative int adds its minus sign.
     */
    static String getUniqueUserIDKey() {
        String uKey = "";
        Random r = new Random();
        uKey = workbenchUserID + r.nextInt() + "";
        return uKey;
    }
    
    /**
     * Retrieves the path to the license server from the message of the
     * not-found exception raised when checking out a dummy feature.
     * 
     * @return String representing path to license server or null if not found.
     */
    private static String fauxGetServerPath() {
    	pdLog.log(licensingPlugin, "RPTK0032I_Here", 11, new String[] { ">>> getSvrPath()"} );
    	String path = null;
    	License dummyLicense = null;
    	// Request a dummy feature to trigger a not-found exception
    	try {
        	int[] expiryDays = new int[1];
    		// The dummy feature is not expected to exist, so its checkout is what raises the
    		// not-found error carrying the path; if creating the handle fails, only the message is
    		// logged and the method returns null.
    		dummyLicense = LicenseControlFactory.newLicense ( "Dummy", "0.0", 0,
    				"A" , 1, 0, expiryDays  );
    	} catch (LicenseException e) {
    		pdLog.log(licensingPlugin, "RPTK0045I_FLEXLM_MSG", 11, e.getLicenseError());
    	}
    	if (dummyLicense != null) {
    		try { 
    			dummyLicense.SetNoLicenseWizard();
    			dummyLicense.Out_Name();
    		} catch (LicenseNotFoundException e) {
    			pdLog.log(licensingPlugin, "RPTK0032I_Here", 11, new String[] {"building the server path"} );
    			// The path is the text after the 14-character label "License path: " and up to two
    			// characters before the following marker. The end > start+14 test makes sure at
    			// least one character lies between them, e.g. start 10 and end 40 give the
    			// substring from 24 to 40.
    			int start = e.getLicenseError().indexOf("License path: ");
    			int end = e.getLicenseError().indexOf("FLEXnet Licensing") - 2;
    			if (start != -1 && end != -1 && end > start+14) {
    				path = e.getLicenseError().substring(start+14, end);
    			}
    		} catch (LicenseException e) {
    			// Any other checkout error leaves path null, so the caller skips the server
    			// version check.
    			pdLog.log(licensingPlugin, "RPTK0032I_Here", 11, new String[] {">>> initializeLicenceControl()"} );	     		
    		} 		
    	} 
    	pdLog.log(licensingPlugin, "RPTK0032I_Here", 11, new String[] { "<<< getSvrPath(): " + path });
    	return path;
    }

    /**
     * Reads the properties on every call but builds licCtrl only while licCtrlInit is false.
     * Returns false only when RPT_ENABLE_RCL_80_LICENSING equals "false" in any case, and all
     * public entry points then return without licensing. Throws RPTLicenseException when building
     * the control fails or the server version is rejected.
     */
    static boolean initializeLicenseControl() throws RPTLicenseException {
    	workbenchUserID = System.getProperty("user.name");
    	
    	// Matched case-insensitively, so "TRUE" also counts; any other value leaves the earlier
    	// setting.
    	String junitStr = System.getProperty("JUNITS_RUNNING");
    	if (junitStr != null && junitStr.compareToIgnoreCase("true")==0)
    		runningJUnits  = true;
    	String dbgStr = System.getProperty("RPT_RCL_80_DBG");
		if (dbgStr != null && dbgStr.compareToIgnoreCase("true")==0)
			dbgRCL80 = true;
		// use JVM property RPT_ENABLE_RCL_80_LICENSING to turn licensing off. 
		// Default is to check out licenses.
		String str = System.getProperty("RPT_ENABLE_RCL_80_LICENSING");
		if (str != null && str.compareToIgnoreCase("false")==0) { 
			pdLog.log(licensingPlugin, "RPTK0003I_LICENSING_DISABLED", 13); 
			return false;
		}
		// Determine, if provided, the desired license server and proceed.
		String vmArgSvr =  System.getProperty("RPT_RCL_80_SERVER");
		String svr = null;
		if (vmArgSvr != null) {
			svr = vmArgSvr;
		} 
		// The flag is set before the attempt, so after a thrown failure later calls skip setup
		// until resetLicCtrlInit clears it.
		if(!licCtrlInit) { 
			licCtrlInit = true;
			try {
				if (System.getProperty("os.name").contains("Windows")) {
					LicenseControlFactory.ignoreRegistrySettings(true);
				}
				// A server from RPT_RCL_80_SERVER goes both to the factory and to setLicensePath;
				// with none, null is passed and the library uses its own default.
				if (svr != null) {
					licCtrl = LicenseControlFactory.getLicenseControl(svr);
					licCtrl.setLicensePath(svr);
				} else {
					licCtrl = LicenseControlFactory.getLicenseControl(null);
				}
					// The version check runs only when a path could be read from the dummy
					// checkout's error text.
					String svrPath = fauxGetServerPath();
					if (svrPath != null) {
					    try {
							LicenseControlFactory.checkServerVersion(svrPath);
						} catch (LicenseBadServerVersionException e) {
						    if (dbgRCL80) {
								System.out.println("SERVER VERSION: "+e.getMessage());  
							}		
							pdLog.log(licensingPlugin, "RPTK1010I_FLEXLM_ERROR_TEXT", 69, new String[] { e.getMessage() } );
							// A rejected server version is logged with the library's text and
							// turned into a translated RPTLicenseException.
							throw new RPTLicenseException(licensingPlugin.getTranslatedString("RPTK1009E_LICENSE_SERVER_VERSION_ERROR")); 
						}
					}
	    	} catch (LicenseException e) {
	    		if (dbgRCL80) {
	    			System.out.println("INITIALIZE: "+e.getLicenseError()); 
	    		}
	    		pdLog.log(licensingPlugin, "RPTK0044I_LICENSING_HEARTBEAT_FAILURE", 13);
	    		throw new RPTLicenseException();
	    	}
			// These settings are applied only on the first successful setup, together with the
			// creation of licCtrl.
			licCtrl.setRetryForever( true );
			// Check for enablement of disconnected use (system property RPT_NO_DISCO_USE).
			String noDiscoUseStr = System.getProperty("RPT_NO_DISCO_USE");
			// Disconnected use is checked unless RPT_NO_DISCO_USE equals "true" in any case; an
			// unset or other value turns it on.
			if (noDiscoUseStr != null && noDiscoUseStr.compareToIgnoreCase("true")==0) {
				if (dbgRCL80) {
					System.out.println("Disconnected Use OFF"); 
				}
				licCtrl.checkDisconnectedUsage(false);
			} else {
				if (dbgRCL80) {
					System.out.println("Disconnected Use ON"); 
				}
				licCtrl.checkDisconnectedUsage(true);
			}
		}
		return true;
    }
    
	/**
	 * Only raises the free count: with 5 free, newCount 3 keeps 5 and newCount 10 sets 10.
	 */
	public static void assertFreeVTCount(int newCount) {
		if (numberFreeVirtualTesters < newCount) {
			numberFreeVirtualTesters = newCount;
		}
	}
	
	public static int getFreeVTCount() {
		return numberFreeVirtualTesters;
	}

	 /**
	  * Returns -1 when licenseCount does not exceed the free count, else 0; e.g. with 5 free, a
	  * request of 5 gives -1 and 6 gives 0. licenseCount must be set before this call.
	  */
	 private static int checkLicenseEnablement() {
    int r1 = 0;
    
    // check if the number of licenses requested is greater than the free virtual testers.
    //  if it is not then we don't bother to check out the license
    //  and we simply always execute the script.
    if ((r1 == 0) && (licenseCount <= numberFreeVirtualTesters)) {
        pdLog.log(licensingPlugin, "RPTK0005I_SMALL_NUM_USERS", 11, new String[] { String.valueOf(numberFreeVirtualTesters) } );
        r1 = -1;
    }
    
    return r1;
  }
    
    /**
     * Clearing the flag makes the next initializeLicenseControl build a new LicenseControl; the
     * error paths call this before they throw.
     */
    private static void resetLicCtrlInit() {
        pdLog.log(licensingPlugin, "RPTK0032I_Here", 13, new String[] { "resetLicCtrlInit()" } );
         licCtrlInit = false;
      }
    
    private static void setReverseFlag() {
      reverseFlag = 1;
    }
    
    private static void setLicensesAcquired() {
        LicensesAcquired = 1;
    }
    
    private static void resetLicensesAcquired() {
        LicensesAcquired = 0;
    }
    
    private static void setProtocolLicenseAcquired(String protocol) {
        protocolsAcquired.add(protocol);
    }
    
    private static void resetProtocolLicenseAcquired() {
        protocolsAcquired.clear();
    }
    
    /**
     * Also records the start index in originalLadderCount; rclCheckOut's climbing changes
     * ladderCount directly and leaves the copy as it was.
     */
    private static void setLadderCount(int Count) {
        ladderCount = Count;
        originalLadderCount = Count;
    }
    
    private static void setLadderDone() {
      ladderDone = 1;
    }
    
    private static void resetLadderDone() {
      ladderDone = 0;
    }
    
    private static void setContinueToClimb() {
      continueToClimb = 1;
    }
    
    private static void resetContinueToClimb() {
      continueToClimb = 0;
    }
 
    private static void setErrorCatch() {
        errorCatch = 1;
    }
    
    private static void setLadder() {
        Ladder = 1;
    }
    
    private static void resetLadder() {
        Ladder = 0;
    }
    
    private static void setPooledChecked() {
      pooledChecked = 1;
    }
    
    private static void resetPooledChecked() {
      pooledChecked = 0;
    }
    
    private static void setProtocolFlag() {
        protocolFlag = 1;
    }
    
    private static void resetProtocolFlag() {
        protocolFlag = 0;
    }
    
    private static void nullifyReturnString() {
      returnString = "";
    }
    
    /**
     * Sets flags by substring search, so codes overlap: a reason containing "-15" also contains
     * "-1" and sets both bError1 and bError15, and "-18" sets bError1 and bError18.
     */
    private static void setErrorCode(String str) {
        if (str.indexOf("-1") != -1) 
            bError1 = true;
        if (str.indexOf("-2") != -1) 
            bError2 = true;
        if (str.indexOf("-4") != -1) 
            bError4 = true;
        if (str.indexOf("-5") != -1) 
            bError5 = true;
        if (str.indexOf("-15") != -1) 
            bError15 = true;
        if (str.indexOf("-18") != -1) 
            bError18 = true;
        if (str.indexOf("-39") != -1) 
            bError39 = true;
        if (str.indexOf("-92") != -1) 
            bError92 = true;
    }

  //========================================================================
  // Protocol and platform utility methods

    private static Protocol[] protocols = new Protocol[] {
        new Protocol("com.ibm.rational.test.lt.feature.siebel",
            new RPTKey("RPT_Ext_Siebel", "6.1")),
        new Protocol("com.ibm.rational.test.lt.feature.citrix",
            new RPTKey("RPT_Ext_Citrix", "6.1")),
        new Protocol("com.ibm.rational.test.lt.feature.sap",
            new RPTKey("RPT_Ext_SAP", "6.1")),
        new Protocol("com.ibm.rational.test.lt.feature.mySap", 
            new RPTKey("RPT_Ext_SAP", "6.1")),
        new Protocol("com.ibm.rational.test.lt.ws.feature",
            new RPTKey("RPT_Ext_WebServices", "7.0")),
        new Protocol("com.ibm.haifa.test.lt.feature.sip",
            new RPTKey("RPT_Ext_SIP", "7.0")),
        new Protocol("rpt_rpa",
                new RPTKey("rpt_rpa", "8.0")),
    };
    
    /**
     * Platform ids mapped to license keys; getMappedPlatform looks ids up here through
     * platformMap.
     */
    private static RPTPlatform[] platforms = new RPTPlatform[] {
        new RPTPlatform( "z/OS", new RPTKey("RPT_Ext_zOS", "6.1"))
    };

    /**
     * Built during class initialization; protocols, platforms and featureArray are declared above
     * these maps, so they are already set when the map constructors read them. Moving those arrays
     * below would make the constructors read null.
     */
    private static ProtocolMap protocolMap = new ProtocolMap();
    private static PlatformMap platformMap = new PlatformMap();
    /**
     * Feature name to RPTKey for every tester pack, protocol and platform; getFeatureVersion reads
     * the version from it.
     */
    private static KeyMap keyMap = new KeyMap();    
    
    /**
     * A license feature name and the version string passed with it to
     * LicenseControlFactory.newLicense.
     */
    private static class RPTKey {
        String feature;
        
        String version;
        
        private RPTKey( String feature, String version ) {
            this.feature = feature;
            this.version = version;
        }
        
        private String getFeature() {
            return feature;
        }
        
        private String getVersion() {
            return version;
        }
    }
    
    /**
     * Filled from featureArray, then protocols, then platforms; a later put with the same feature
     * replaces the earlier one, so the two SAP protocol ids leave a single RPT_Ext_SAP entry.
     */
    private static class KeyMap extends HashMap {
        
        private KeyMap() {
            int i = 0;
            for(i = 0; i < featureArray.length; i++ ) { 
            	put( featureArray[i], new RPTKey( featureArray[i] , VT_KEY_VERSION) );
            }
            for(i = 0; i < protocols.length; i++ ) {
                Protocol protocol = protocols[i];
                put( protocol.key.getFeature(), protocol.key );
            }
            
            for(i = 0; i < platforms.length; i++ ) {
                RPTPlatform platform = platforms[i];
                put( platform.key.getFeature(), platform.key );
            }
        }
        
        /**
         * Takes a String and so overloads HashMap.get(Object); calls here with a String argument
         * resolve to this version, which casts the stored value.
         */
        private RPTKey get( String feature ) {
            return (RPTKey) super.get( feature );
        }
    }
    
    /**
     * Pairs an installed feature id with the license key it needs.
     */
    private static class Protocol {
        String id;
        RPTKey key;
            
        private Protocol( String id, RPTKey key ) {
            this.id = id;
            this.key = key;
        }
        
        private RPTKey getKey() {
            return key;
        }
    }
    
    /**
     * Protocol id to Protocol, built from the protocols array.
     */
    private static class ProtocolMap extends HashMap {
        
        private ProtocolMap() {
            for(int i = 0; i < protocols.length; i++ ) {
                Protocol protocol = protocols[i];
                put( protocol.id, protocol );
            }
        }
        
        private Protocol get( String id ) {
            return (Protocol) super.get( id );
        }
    }
    
    /**
     * Returns the license feature for a protocol id, e.g. the mySap feature id maps to
     * RPT_Ext_SAP. An unknown id gives the text "Unsupported RPT Protocol", which
     * getFeatureVersion then reports as "Unknown Key".
     */
    private static String getMappedProtocol( String protocolToMap ) {
    	if (runningJUnits) {
    		return protocolToMap;
    	} else {
    		Protocol p = (Protocol)protocolMap.get( protocolToMap );
    		if (p == null)
    			return "Unsupported RPT Protocol";
    		return p.getKey().getFeature();
    	}
    }

    /**
     * Pairs a platform name with the license key it needs.
     */
    private static class RPTPlatform {
        String id;
        RPTKey key;
        
        private RPTPlatform( String id, RPTKey key ) {
            this.id = id;
            this.key = key;
        }
        
        private RPTKey getKey() {
            return key;
        }
    }
    
    /**
     * Platform name to RPTPlatform, built from the platforms array.
     */
    private static class PlatformMap extends HashMap {
        
        private PlatformMap() {
            for(int i = 0; i < platforms.length; i++ ) {
                RPTPlatform platform = platforms[i];
                put( platform.id, platform );
            }
        }
        
        private RPTPlatform get( String id ) {
            return (RPTPlatform) super.get( id );
        }
    }
    
    /**
     * Writes the mapped feature into mappedPlatform instead of returning it, e.g. "z/OS" gives
     * RPT_Ext_zOS and any other name gives "Unsupported RPT Platform".
     */
    private static void getMappedPlatform( String platformToMap ) {
    	if (runningJUnits) {
    		mappedPlatform = platformToMap;
    	} else {
    		RPTPlatform p = (RPTPlatform)platformMap.get( platformToMap );
	    	if (p == null) {
	    		mappedPlatform = "Unsupported RPT Platform";
	    	} else {
	    		mappedPlatform = p.getKey().getFeature();
	    	}
    	}
    }
    
    /**
     * Looks up the version sent with a checkout, e.g. LT_500VT gives 7.5, RPT_Ext_WebServices
     * gives 7.0, and a name not in keyMap gives "Unknown Key".
     */
    private static String getFeatureVersion( String feature ) {
        RPTKey key = (RPTKey)keyMap.get(feature);
        if(key == null) {
            return "Unknown Key";
        } else {
            return key.getVersion();
        }
    }
    //========================================================================
    //keeperThread
    
    /** keep floating licenses alive from another thread */
    private static class KeepAlive extends Thread {
    	
    	/**
    	 * Ten minutes in milliseconds (1000*60*10 = 600000) between heartbeats.
    	 */
    	private int interval = 1000*60*10;
    	
    	private boolean finished = false;
    	
    	public KeepAlive() {
    		super( "License Keeper" );
    	}
    	
    	/**
    	 * Synchronized so wait can release this thread's monitor. The first heartbeat comes one
    	 * interval after start, and the loop ends once both license lists are empty or finished is
    	 * set; a notify from pokeKeeper ends a wait early so the lists are checked again.
    	 */
    	public synchronized void run() {
    		try {
				wait(interval);
			} catch (InterruptedException e1) {
			}
			while (!finished && (virtualArray.size()>0 || protocolArray.size()>0)) {
    			if (licCtrl != null) {
    				if (dbgRCL80) {
						System.out.println("heartbeat?");
					}
    				// The heartbeat result is only printed in debug mode and does not change the
    				// loop.
    				int pulse = licCtrl.doHeartbeat();
    				if (dbgRCL80) {
    					System.out.println("thump thump ("+pulse+ ")");
    				}
    			}
    			try {
					wait(interval);                                                                         
				} catch (InterruptedException e) {
				}
    		}
    	}
    	
    	private synchronized void finish() {
    		finished = true;
    		notify();
    	}
    	
    }
    
    /** the single field for the KeepAlive Thread */
    private static KeepAlive keeper;
    
    /**
     * Starts a thread only when none exists or the last one has ended, so repeated checkouts share
     * one keeper. Manual heartbeats are switched on first, so heartbeats come from this thread.
     * The thread is a daemon and does not keep the JVM alive.
     */
    private static void startKeeper() {
    	if (keeper == null || keeper.getState() == Thread.State.TERMINATED ) {
    		if (licCtrl != null) {
    			licCtrl.useManualHeartbeats();
    		}
    		keeper = new KeepAlive();
    		keeper.setDaemon( true );
    		keeper.start();
    		if (dbgRCL80) {
				System.out.println("keeper started");
			}
    	}
    }
    
    /**
     * notify needs the keeper's monitor; waking it after a check-in lets the loop see the emptied
     * lists and end without waiting out the interval.
     */
    private static void pokeKeeper() {
    	if (keeper!=null) {
    		synchronized (keeper) {
    			keeper.notify();
			}
    	}
    }
    
    /**
     * Maps a tester count to the index of the smallest pack that covers it, with 0 for the pooled
     * key below 50: 50 gives 1, 120 gives 3 (LT_250VT), 750 gives 5. Above 100000 it picks the
     * largest pack, sets Ladder and keeps the remainder, e.g. 130000 leaves restartCount 30000. A
     * negative count matches no branch and leaves ladderCount unchanged.
     */
    private static void setInitialLadderCount(int Count) {
        if (Count >= 0 && Count < 50)
            setLadderCount(0); // not a standard pooled pack
        if (Count == 50)
            setLadderCount(1);
        if (Count > 50 && Count <= 100)
            setLadderCount(2);
        if (Count > 100 && Count <= 250)
            setLadderCount(3);
        if (Count > 250 && Count <= 500)
            setLadderCount(4);
        if (Count > 500 && Count <= 1000)
            setLadderCount(5);
        if (Count > 1000 && Count <= 2500)
            setLadderCount(6);
        if (Count > 2500 && Count <= 5000)
            setLadderCount(7);
        if (Count > 5000 && Count <= 10000)
            setLadderCount(8);
        if (Count > 10000 && Count <= 20000)
            setLadderCount(9);
        if (Count > 20000 && Count <= 50000)
            setLadderCount(10);
        if (Count > 50000 && Count <= 100000)
            setLadderCount(11);
        if (Count > 100000) { 
            setLadderCount(featureArray.length -1);
            setLadder();
            restartCount = Count-100000;
        }  
    }
    
    

    /**
     * Apply for requested license
     * 
     * @param Count number of licenses to apply for
     * @param Feature the license feature to check out
     * 
     * @return 0 - call failed or further keys must be acquired, 1 - call succeeded
     */
    private static int rclCheckOut(int Count, String Feature) throws RPTLicenseException {
        // Stays 0 unless a checkout succeeds outside a split request.
        int iRC = 0;
        pdLog.log(licensingPlugin, "RPTK0010I_RCL_CHECKOUT_ATTEMPT", 11, new String[] {String.valueOf(Count), Feature } );
        // Version from keyMap; an unknown feature is sent with "Unknown Key".
        String version = getFeatureVersion(Feature);
        try {
        	int[] expiryDays = new int[1];
        	if (dbgRCL80) {
				System.out.println("generating a license handle");
			}
        	// protocolFlag chooses which handle is created and which list receives it.
        	if (protocolFlag == 1) {
        		// check out licenses for protocol
        		protoLicense = LicenseControlFactory.newLicense ( Feature, version, 0,
        				getUniqueUserIDKey() , Count, 0, expiryDays  );
         	} else {
        		// check out licenses for virtual testers
        		int tmpCount = Count;
        		// For the pooled feature, when its vendor string contains TLSTOK the count is
        		// divided by 5 and rounded up, e.g. 12 gives 12/5 = 2 with remainder 2, so 3. If
        		// reading the feature info fails, the count is used unchanged.
        		if(Feature.compareToIgnoreCase("TMvirtualtester") == 0) {
        			try {
						FeatureInfo featDet = licCtrl.getFeatureInfo(Feature);
						String vendor = featDet.getVendorString();
						if (vendor!=null && vendor.indexOf("TLSTOK")!=-1) {
							if (dbgRCL80) {
								System.out.println("Adjusting 5-user pack license request count"); 
							}
							pdLog.log(licensingPlugin, "RPTK0046I_ADJUST_5_USER_COUNT", 11);
							//round up
							tmpCount = Count/5;
							if (Count%5 > 0) {
								tmpCount++;
							}
						}
					} catch (LicenseException e) {
						if (dbgRCL80) {
							System.out.println("Adjusting 5-user pack failed: "+e.getLicenseError()); 
						}
						pdLog.log(licensingPlugin, "RPTK0045I_FLEXLM_MSG", 11, e.getLicenseError());
					} 
        		}
                        	// A failure to create the handle is logged, the control is marked for
                        	// rebuild and a translated acquire error is thrown before any checkout
                        	// is tried.
                        	vtLicense = LicenseControlFactory.newLicense ( Feature, version, 0,
        				getUniqueUserIDKey() , tmpCount, 0, expiryDays  );
        	}
    	} catch (LicenseException e) {
    		if(dbgRCL80) {
    			System.out.println("NEW LICENSE CHECKOUT: "+e.getLicenseError()); 
    		}
    		pdLog.log(licensingPlugin, "RPTK0045I_FLEXLM_MSG", 11, e.getLicenseError());
    		resetLicCtrlInit();
    		throw new RPTLicenseException(licensingPlugin.getTranslatedString("RPTK1007E_LICENSE_ACQUIRE_ERROR")); 
    	} 
		// Set to 0 before the attempt so a reader never sees the previous call's result.
		try {	
				iSuccess = 0;
			    if (dbgRCL80) {
					System.out.println("Checking out a license"); 
				}
			    if (protocolFlag == 1) {
			        // check out licenses for protocol
					protoLicense.SetNoLicenseWizard();
					protoLicense.Out_Name();
					// The handle is stored only after Out_Name returns, so returnLicenses checks
					// in only licenses that were actually checked out.
					protocolArray.add(protoLicense);
					setProtocolLicenseAcquired(Feature);
			    } else {
			        // check out licenses for virtual testers
			    	vtLicense.SetNoLicenseWizard();
			    	vtLicense.Out_Name();
			    	virtualArray.add(vtLicense);
			    	setLicensesAcquired();
			    }
			    // there was no exception, the call succeeded.
				iSuccess = 1;
				if (dbgRCL80) {
					System.out.println("calling startKeeper()"); 
				}
				// The keeper is started after each successful checkout; startKeeper does nothing
				// while the current thread is still alive.
				startKeeper();
			} catch (LicenseDisconnectedUseException e) {
			    // the requested feature will be available for disconnected use.
			    if (dbgRCL80) {
					System.out.println("CHECKOUT: DISCONNECTED USE MODE "+e.toString()); 
				}
			    // Disconnected use counts as success, but this path stores the handle in neither
			    // list and sets no acquired flag.
			    sReasonString = e.getLicenseError();
				pdLog.log(licensingPlugin, "RPTK0011I_RCL_CHECKOUT_RESULT", 11, new String[] {String.valueOf(Count), sReasonString, Feature});
				iSuccess = 1;
			} catch (LicenseException e) { 
			    if (dbgRCL80) {
					System.out.println("CHECKOUT: "+e.getLicenseError()); 
				}
			    sReasonString = e.getLicenseError();
				pdLog.log(licensingPlugin, "RPTK0011I_RCL_CHECKOUT_RESULT", 11, new String[] {String.valueOf(Count), sReasonString, Feature});
			    iSuccess = -1;
			}
			// On success with Ladder set, the largest pack has just been taken: the ladder is
			// recomputed for restartCount and 0 is returned so the caller tries the remainder.
			// Otherwise, unless multipleMode is 1, continueToClimb is set and 1 is returned.
			if (iSuccess == 1) {
				if (Ladder == 1) {
					 resetContinueToClimb();
					 nullifyReturnString();
				     setInitialLadderCount(restartCount);
				     resetProtocolFlag();
				     iRC = 0;
				} else {
				     if (multipleMode == 1) {
					// we have a selected count, there are still licenses to acquire
					reverseCount = licenseCount - multipleInitialCount;  
				     } else {
					setContinueToClimb();// done with single pass, we're not looking
					// for multiple keys
					nullifyReturnString();
					sReasonString = "";
				     }
				        
				        iRC = 1;
				}
				resetProtocolFlag();
				pdLog.log(licensingPlugin, "RPTK1013I_RCL_CHECK_OUT_SUCC", 19, new String[] {String.valueOf(licenseCount)});
				
			} else {
				  // The reason text is copied to logReasonString and parsed into the bError flags
				  // that pick the branch below.
				  logReasonString = sReasonString;
				  setErrorCode(sReasonString);
				  pdLog.log(licensingPlugin, "RPTK0026I_FAILED_CHECKOUT", 11, new String[] {Feature, logReasonString});
					  
				  // A protocol failure marks the ladder done and the pooled key checked, so a
				  // retryable code below takes the setLadderDone branch and returns 0, while any
				  // other code throws.
				  if (protocolFlag == 1) { // we had problems acquiring protocol license
				      setLadderDone();
				      setPooledChecked(); // used to track if we've check out a pooled
				      // key
				      iRC = 0;	// always return 0
				  }
				  // Codes 4, 5, 18, 39 and 92 are retried with another key. Without a prior pooled
				  // start the next larger pack is tried, and past the largest the search turns to
				  // the pooled key. With a pooled start it climbs through the packs one unit at a
				  // time until the top, then marks the ladder done.
				  if (bError4 || bError5 || bError18 || bError39 || bError92) {
					  if (pooledChecked == 1) {
						  setLadderDone();
					  }  else {// check out pooled keys
						  nullifyReturnString();
						  setErrorCatch();
						  resetContinueToClimb();
				
						  if (startedWithPooled == 0) {
							  if (ladderCount < featureArray.length-1) {
								  ladderCount++;
							  } 
							  else {
								  setPooledChecked();
								  setLadderCount(0);
								  // Count is a parameter, so this new value only reaches the
								  // result log line at the end.
								  Count = licenseCount;
								  resetLadderDone();
							  }
						  } else {
							  Count = 1;
							  if (ladderCount < featureArray.length-1) {
								  ladderCount++;
							  }
							  else {
								  setLadderDone();
								  setPooledChecked();
							  }
						  }
						  iRC = 0;	
					  }
				  } else {
				      setContinueToClimb();
				      returnString = sReasonString;
				      
					      pdLog.log(licensingPlugin, "RPTK1015E_RCL_CHECK_OUT_ERROR", 19, new String[] {String.valueOf(licenseCount), returnString});
					      
				      iRC = 0; 
					  
					  // setting std error code raises and exception to prevent execution
					  if (bError1 || bError15) {
						  	resetLicCtrlInit();
						  	throw new RPTLicenseException(licensingPlugin.getTranslatedString("RPTK1005E_LICENSE_SERVER_ERROR"));
					  } else if (bError2) {
					  		resetLicCtrlInit();
					  		throw new RPTLicenseException(licensingPlugin.getTranslatedString("RPTK1004E_LICENSE_FILE_ERROR"));
					  } else {
					  		resetLicCtrlInit();
					  		throw new RPTLicenseException(licensingPlugin.getTranslatedString("RPTK1006E_FLEXLM_ERROR"));
					  }
				  }
			}
			// Logged with the final Count, which the climb branches above may have changed.
			pdLog.log(licensingPlugin, "RPTK0011I_RCL_CHECKOUT_RESULT", 11, new String[] {String.valueOf(Count), String.valueOf(iRC), Feature});
			resetProtocolFlag();
			return iRC;
    }

  
    /**
     * Checks in everything held without initializing or marking the control for rebuild; the int
     * argument is never read and only tells this overload apart from RCLCheckIn().
     */
    static void RCLCheckIn(int internal) throws RPTLicenseException {
    	pdLog.log(licensingPlugin, "RPTK0032I_Here", 13, new String[] { ">>> RCLCheckIn(1)" } );
    	returnLicenses();
  } 

    /**
     * Static checkin, protocol licenses will be returned if checked out.
     */
  public static void RCLCheckIn() throws RPTLicenseException {
	    pdLog.log(licensingPlugin, "RPTK0032I_Here", 13, new String[] { ">>> RCLCheckin()" } );
	    // Does nothing unless a tester license or a protocol is recorded as held; it may return
	    // early when licensing is turned off, and afterwards it marks the control for rebuild.
	    if (LicensesAcquired > 0 || protocolsAcquired.size() > 0) {
		    if (!initializeLicenseControl())
		    	return;
	    	returnLicenses();
	    	resetLicCtrlInit();
	    }
    } 

    /**
     * Checks in tester handles only when LicensesAcquired is 1 and protocol handles only when
     * protocolsAcquired is non-empty, then clears each list and wakes the keeper so it can end.
     */
    static void returnLicenses() throws RPTLicenseException {
        virtualArraySize = virtualArray.size();
        protocolArraySize = protocolArray.size();
        pdLog.log(licensingPlugin, "RPTK0033I_VIRTUALARRAY_SIZE", 11, new String[] { String.valueOf(virtualArraySize)});
        pdLog.log(licensingPlugin, "RPTK0034I_PROTOCOLARRAY_SIZE", 11, new String[] { String.valueOf(protocolArraySize)});
        if (virtualArraySize > 0 || protocolArraySize > 0) {
	    int i;
		try {
		    pdLog.log(licensingPlugin, "RPTK0012I_RCL_CHECKIN", 11, new String[] { String.valueOf(licenseCount)});
		    if (LicensesAcquired == 1 || protocolsAcquired.size() > 0) {
				if (LicensesAcquired == 1) {
					pdLog.log(licensingPlugin, "RPTK0016I_RCL_CHECKIN_VIRTUALARRAY", 11, new String[] { String.valueOf(virtualArray.size())});
					        	
					// Uses the size taken at entry; if In_Name throws partway, the list is not
					// cleared and the acquired flag stays set.
					for (i = 0; i <= virtualArraySize - 1; i++) {
						vtLicense = (License) virtualArray.get(i);
						vtLicense.In_Name();
					}
					virtualArray.clear();
					resetLicensesAcquired();
				}
				if (protocolsAcquired.size() > 0) {
					pdLog.log(licensingPlugin, "RPTK0017I_RCL_CHECKIN_PROTOCOLARRAY", 11, new String[] { String.valueOf(protocolArray.size())});
					for (i = 0; i <= protocolArraySize - 1; i++) {
						protoLicense = (License) protocolArray.get(i);
						protoLicense.In_Name();
					}
					protocolArray.clear();
					resetProtocolFlag();
					resetProtocolLicenseAcquired();
				}
				pokeKeeper();
			}
		} catch(Throwable e) {
		    if (dbgRCL80) {
				System.out.println("CHECKIN: "+e.getMessage()); 
			}
		    pdLog.log(licensingPlugin, "RPTK0045I_FLEXLM_MSG", 11, e.getMessage());
		    throw new RPTLicenseException(e.getMessage(), e); 
		}
        } // if array size is greater than 0.
    } // Checkin ends

    /**
     * Counts how many licenses of a protocol's feature can be held at once by checking out
     * tempLicenseCount+1 and returning them at once, rising until a checkout fails. E.g. with 3
     * available, requests of 1, 2 and 3 succeed, 4 fails and 3 is returned. A failed check-in
     * throws.
     */
    public static int countLicenses(String feature) throws RPTLicenseException {
		String mProtocol = null;
		String version = null;
		pdLog.log(licensingPlugin, "RPTK0010I_RCL_CHECKOUT_ATTEMPT", 11, new String[] {"1", feature} );
		mProtocol = getMappedProtocol(feature);
		pdLog.log(licensingPlugin, "RPTK0010I_RCL_CHECKOUT_ATTEMPT", 11, new String[] {"1", mProtocol} );
		version = getFeatureVersion(mProtocol);
		int tempLicenseCount = 0;
		License counterLicense = null;
	    boolean success = true;
	    // request one more license each round until a check-out fails
	    while(success) {
	    	int[] expiryDays = new int[1];
			try {
				// Each probe makes a new handle with a fresh unique key; the loop has no limit
				// other than the first failed checkout.
				counterLicense = LicenseControlFactory.newLicense ( mProtocol, version, 0,
						getUniqueUserIDKey() , tempLicenseCount+1, 0, expiryDays  );
				counterLicense.SetNoLicenseWizard();
				counterLicense.Out_Name();
			} catch (LicenseException e) { 
			    if (dbgRCL80) {
					System.out.println("COUNT 1: "+e.getLicenseError()); 
				}
			    pdLog.log(licensingPlugin, "RPTK0045I_FLEXLM_MSG", 11, e.getLicenseError());
			    success = false;
			}
			if (success) {
				tempLicenseCount++;
				try {
					if (counterLicense != null) {
						counterLicense.In_Name();
					}
				} catch (LicenseException e) {
					if (dbgRCL80) {
						System.out.println("COUNT 2: "+e.getLicenseError()); 
					}
				    pdLog.log(licensingPlugin, "RPTK0045I_FLEXLM_MSG", 11, e.getLicenseError());
					throw new RPTLicenseException(e.getMessage(), e); 
				}
			}
	    }
	    
	    pdLog.log(licensingPlugin, "RPTK0010I_RCL_CHECKOUT_ATTEMPT", 11, new String[] {String.valueOf(tempLicenseCount), mProtocol} );
	    pdLog.log(licensingPlugin, "RPTK0012I_RCL_CHECKIN", 11, new String[] { String.valueOf(tempLicenseCount)});
	    return tempLicenseCount;
    }

    /**
     * Checks that one license of the protocol's mapped feature can be checked out, then checks it
     * in at once, so nothing is kept. A failure to create the handle, check it out or check it
     * back in throws RPTLicenseException after marking the control for rebuild.
     */
    public static void checkOn(String feature) throws RPTLicenseException, RPTLicenseDoesNotExistException {
    if (!initializeLicenseControl())
    	return;
    
    pdLog.log(licensingPlugin, "RPTK0010I_RCL_CHECKOUT_ATTEMPT", 11, new String[] {"1", feature} );
		String mProtocol = null;
		mProtocol = getMappedProtocol(feature);
	    pdLog.log(licensingPlugin, "RPTK0010I_RCL_CHECKOUT_ATTEMPT", 11, new String[] {"1", mProtocol} );
	    License chkLicense = null;
	    String reasonString = "";
	    
	    int flexCount = 1;
		String featureKey = mProtocol;
		String version = null;
		boolean success = true;
	
	    pdLog.log(licensingPlugin, "RPTK0010I_RCL_CHECKOUT_ATTEMPT", 11, new String[] { String.valueOf(flexCount), featureKey} );
		version = getFeatureVersion(mProtocol);
		
		try {
			int[] expiryDays = new int[1];
			chkLicense = LicenseControlFactory.newLicense ( mProtocol, version, 0,
					getUniqueUserIDKey() , flexCount, 0, expiryDays  );
		} catch (LicenseException e) { 
			if (dbgRCL80) {
				System.out.println("NEW LICENSE CHECKON: "+e.getLicenseError()); 
			}	
		    pdLog.log(licensingPlugin, "RPTK0045I_FLEXLM_MSG", 11, e.getLicenseError());
		    resetLicCtrlInit();
		    throw new RPTLicenseException(licensingPlugin.getTranslatedString("RPTK1007E_LICENSE_ACQUIRE_ERROR")); 
		}
			
		// Any checkout error throws here, so success is still true when the code below runs.
		try {
			    chkLicense.SetNoLicenseWizard();
				chkLicense.Out_Name();
		} catch (LicenseException e) { 
		    if (dbgRCL80) {
				System.out.println("CHECKON: "+e.getLicenseError()); 
			}
		    pdLog.log(licensingPlugin, "RPTK0045I_FLEXLM_MSG", 11, e.getLicenseError());
		    success = false;
		    reasonString = e.getLicenseError();
		    resetLicCtrlInit();
		    throw new RPTLicenseException(licensingPlugin.getTranslatedString("RPTK1007E_LICENSE_ACQUIRE_ERROR")); 
		}

		if (success) {
			pdLog.log(licensingPlugin, "RPTK1013I_RCL_CHECK_OUT_SUCC", 19, new String[] {String.valueOf(licenseCount)});
		} else {
			pdLog.log(licensingPlugin, "RPTK0026I_FAILED_CHECKOUT", 11, new String[] {mProtocol, reasonString});
				  setErrorCode(reasonString);
				  if (bError4 || bError5 || bError18 || bError39 || bError92) {
					  // no exception for these error codes
				  } else {
				      pdLog.log(licensingPlugin, "RPTK1015E_RCL_CHECK_OUT_ERROR", 19, new String[] {String.valueOf(flexCount), reasonString});
	
					  if (bError1 || bError15) {
					  	resetLicCtrlInit();
					  	throw new RPTLicenseException(licensingPlugin.getTranslatedString("RPTK1005E_LICENSE_SERVER_ERROR"));
					  } else if (bError2) {
					  	resetLicCtrlInit();
					  	throw new RPTLicenseException(licensingPlugin.getTranslatedString("RPTK1004E_LICENSE_FILE_ERROR"));
					  } else {
					  	resetLicCtrlInit();
					  	throw new RPTLicenseException(licensingPlugin.getTranslatedString("RPTK1006E_FLEXLM_ERROR"));
					  }
				  }
		}
	    pdLog.log(licensingPlugin, "RPTK0011I_RCL_CHECKOUT_RESULT", 11, new String[] { String.valueOf(flexCount), String.valueOf(success ? 1 : 0), featureKey});
	    if (success) {
		    try {
			pdLog.log(licensingPlugin, "RPTK0012I_RCL_CHECKIN", 11, new String[] { String.valueOf(licenseCount)});
			pdLog.log(licensingPlugin, "RPTK0016I_RCL_CHECKIN_VIRTUALARRAY", 11, new String[] { String.valueOf(virtualArray.size())});
			// Returned straight away; this check never adds to virtualArray or protocolArray.
			chkLicense.In_Name();
		    } catch (LicenseException e) {
		    	if (dbgRCL80) {
					System.out.println("CHECKON/CHECKIN: "+e.getLicenseError()); 
				}
		    	pdLog.log(licensingPlugin, "RPTK0045I_FLEXLM_MSG", 11, e.getLicenseError());
		    	resetLicCtrlInit();
			throw new RPTLicenseException(e.getMessage(), e); 
		    }
	    }
    }
    
    /**
     * Checks out one license for a protocol and keeps it until check-in. A protocol already
     * recorded is skipped. A retryable failure in rclCheckOut leaves iSuccess at -1 and ends in
     * RPTLicenseDoesNotExistException, while other failures throw from rclCheckOut.
     */
    public static void checkProtocolLicense(String protocol) throws RPTLicenseException, RPTLicenseDoesNotExistException {
    	pdLog.log(licensingPlugin, "RPTK0010I_RCL_CHECKOUT_ATTEMPT", 11, new String[] {"1", protocol} );
    	
    	if (!initializeLicenseControl())
    		return;
		if (!protocolsAcquired.contains(protocol)) {
			mappedProtocol = getMappedProtocol( protocol );
		    pdLog.log(licensingPlugin, "RPTK0010I_RCL_CHECKOUT_ATTEMPT", 11, new String[] {"1", mappedProtocol} );
		    setProtocolFlag();
		    nullifyReturnString();
		    // Ladder is cleared so a success returns 1 and does not recompute a split ladder.
		    Ladder = 0;
		    setContinueToClimb();  
	    	rclCheckOut(1,mappedProtocol);
	    	if (iSuccess == -1) {
	    		resetLicCtrlInit();
	    		throw new RPTLicenseDoesNotExistException(mappedProtocol);
	    	}
			// Records the caller's id so later calls for the same protocol skip the checkout.
			setProtocolLicenseAcquired(protocol);
		}
    }

	public static void checkPlatformLicense(String platform) throws RPTLicenseException, RPTLicenseDoesNotExistException {
		pdLog.log(licensingPlugin, "RPTK0043I_PLATFORM_LICENSING_UNIMPLEMENTED", 13 );	
		throw new RPTLicenseException();
	}
	//Method to check out multiple keys (reverse check out method)
    private static void AcquireMultipleKeys(int multipleKeyStartingPoint)
      throws RPTLicenseException, RPTInsufficientLicenseKeysException {
        // Covers a request with several units of smaller packs after a single key could not be
        // found.
        pdLog.log(licensingPlugin, "RPTK0020I_RCL_MULTIPLE_KEYS", 13);
            int reverseSuccess = 0;
            int poolSuccess = 0;
            setReverseFlag();
            // Remaining testers start at the request minus the free testers.
            reverseCount = originalLicenseCount;
            // Starts one pack below the key where the single-key search began; at index 0 or below
            // no smaller pack exists and insufficient keys is thrown at once.
            arrayLocation = multipleKeyStartingPoint-1;
            pdLog.log(licensingPlugin, "RPTK0021I_REVERSE_COUNT", 11, new String[] { String.valueOf(reverseCount)});
            // no smaller key left below the starting point
            if (arrayLocation <= 0) { 
                // throw an Insufficient Keys Exception
                 throw new RPTInsufficientLicenseKeysException
                 ( PDExecutionLog.INSTANCE.prepareMessage( LicensingPlugin.getDefault(),
                          "RPTK1003E_NO_KEYS_RUN",
                          49,
                          new String[] {String.valueOf( licenseCount )} ) );
           }
        // Takes one unit of the current pack while checkouts succeed and steps down a pack when
        // one fails. E.g. 700 remaining starting at LT_500VT: a success leaves 200, a second
        // leaves -300 and the loop ends. If LT_500VT fails, it moves to LT_250VT.
        while ((reverseCount > 0) && (arrayLocation > 0)) {
           multipleKeyFeature = featureArray[arrayLocation];
           reverseSuccess = 0;
          reverseSuccess = rclCheckOut(1, multipleKeyFeature);   // Call for multiple keys
          // Called after every attempt, so the pack size matches arrayLocation even after a
          // failure.
          getNumberToSubtract(arrayLocation);   // Gets number to subtract from license count based on arrayLocation key
          if (reverseSuccess == 1) {
              reverseCount = reverseCount - numberToSubtract;
          } else {
              if (arrayLocation > 1) {
                  arrayLocation = arrayLocation - 1;
              } else if (arrayLocation == 1) {
                  poolSuccess = 0;
                  // After the smallest pack fails, the pooled key is asked for all that remains in
                  // one checkout; arrayLocation 0 then ends the loop.
                  poolSuccess =rclCheckOut(reverseCount, featureArray[0]);
                  arrayLocation = 0;
              }
              if (arrayLocation == 0) {
                  // If the pooled checkout also failed, everything held so far is returned before
                  // insufficient keys is thrown with the total request.
                  if (poolSuccess == 0) {
                    try {
                     RCLCheckIn(1);
                    }
                    catch (RPTLicenseException e) {
                      throw e;
                    }
                     // throw an Insufficient Keys Exception
                     throw new RPTInsufficientLicenseKeysException
                     ( PDExecutionLog.INSTANCE.prepareMessage( LicensingPlugin.getDefault(),
                              "RPTK1003E_NO_KEYS_RUN",
                              49,
                              new String[] {String.valueOf( licenseCount )} ) );
                  } 
              }
          }
        }
    }

    /**
     * Main entry for acquiring tester licenses for a run of RCLLicenseCount testers, free ones
     * included. It returns early when the count fits the free testers or licensing is turned off;
     * otherwise it holds licenses until check-in or throws when none cover the request.
     */
    public static void AcquireRCLLicense(int RCLLicenseCount)
      throws RPTLicenseException, RPTInsufficientLicenseKeysException {
        pdLog.log(licensingPlugin, "RPTK0027I_INSIDE_LICENSE_CODE", 13);
        // Kept with the free testers included; the checkouts below ask only for the part above the
        // free count.
        licenseCount = RCLLicenseCount;
        originalLicenseCount = RCLLicenseCount - numberFreeVirtualTesters;
        // Decided before the server is contacted, e.g. with 5 free a request of 5 returns without
        // any checkout.
        licenseEnabled = checkLicenseEnablement();
        int Success = 0;
        // Only these two flags are reset per call; errorCatch, startedWithPooled and the bError
        // flags keep values from earlier calls.
        resetPooledChecked();
        resetLadderDone();
        
        String[] parms = { String.valueOf(RCLLicenseCount)};
        
        pdLog.log(licensingPlugin, "RPTK0001I_ACQUIRE_RCL_ATTEMPT", 13, parms);
        if (licenseEnabled != 0) {
            //  licensing is not in use, exit without
            // attempting to retrieve licenses.
            pdLog.log(licensingPlugin, "RPTK0003I_LICENSING_DISABLED", 13);
            return;
        }
        
        if (!initializeLicenseControl())
        	return;
        
        String numberOfUsers = "";
        
        // Anything held from an earlier request, protocol licenses included, is checked in first,
        // so the new request replaces it.
        if (LicensesAcquired == 1) {
            RCLCheckIn(1);                // checks in everything acquired so far
            nullifyReturnString();
        }
        
        nullifyReturnString();
        // E.g. 125 testers with 5 free leave 120, giving ladder index 3, so LT_250VT is tried
        // first with a count of 1.
        setInitialLadderCount(RCLLicenseCount - numberFreeVirtualTesters);   // Sets ladderCount which is the first key that will be grabbed from the array.
        multipleKeyStartingPoint = ladderCount; // value we need to save for multple keys
        multipleKeyFeature = featureArray[ladderCount];
        initialVirtualTesters = RCLLicenseCount - numberFreeVirtualTesters; // first number of virtual testers requested that we deal with
        originalLicenseCount = RCLLicenseCount - numberFreeVirtualTesters;
        sFeature = featureArray[ladderCount];
        
        do {
          // The pooled key is asked for the whole remaining count, or for restartCount after a
          // split; a pack key is asked for one unit, since one unit covers the request.
          if (ladderCount == 0) { // Pooled Feature

              startedWithPooled = 1;
              if (Ladder == 1) {
                tempVirtualTesters = restartCount;
                resetLadder();
              } else {
            tempVirtualTesters = initialVirtualTesters;
              }
          } else {
            tempVirtualTesters = 1;
          }
          
          Success = 0; 
          Success = rclCheckOut(tempVirtualTesters, sFeature);
          numberOfUsers = String.valueOf(licenseCount);
          
          // After a failure, sFeature is reread because rclCheckOut may have moved ladderCount.
          // Unless a retryable error has been caught, the control is marked for rebuild and
          // insufficient keys is thrown.
          if (Success == 0) {
              sFeature = featureArray[ladderCount];
              returnString = sReasonString;
              if (errorCatch != 1) {
        		  resetLicCtrlInit();
                  // throw an Insufficient Keys Exception
                  throw new RPTInsufficientLicenseKeysException
                  ( PDExecutionLog.INSTANCE.prepareMessage( LicensingPlugin.getDefault(),
                           "RPTK1003E_NO_KEYS_RUN", 
                           49, 
                           new String[] {numberOfUsers} ) );
              } else {

                 if (ladderDone == 1) {
                  setContinueToClimb();
                  // continueToClimb is set first, so the loop ends once AcquireMultipleKeys
                  // returns; it throws when the smaller packs fall short.
                  AcquireMultipleKeys(multipleKeyStartingPoint); 
               } else
                   // go round again with the next key
                  resetContinueToClimb();
            
                sReasonString = "";
              
              }  
            
          } else {
            // With Ladder still set the loop runs again and Ladder is cleared; otherwise the
            // request is covered and the loop ends. Either way a tester license is recorded as
            // held.
            if (Ladder == 1) {
              resetContinueToClimb();
              resetLadder();
            } else {        
              setContinueToClimb();
            }
            nullifyReturnString();
            setLicensesAcquired();
          }
        } while (continueToClimb == 0);
     }

    //===================================================================================
    /**
     * <p>
     * Validates that the VT keys installed on the server are valid.  This is
     * communicated via an exception: a RPTInvalidLicenseKeysException is
     * thrown to indicate invalid keys.
     * </p>
     * <p>
     * This is only a minimal check, only able to identify totally invalid keys,
     * i.e. keys which don't even allow for running with more than the free VTs.
     * </p>
     * <p>
     * To avoid having to retest the same keys, successful testing is indicated
     * by creating a file in the plugin state location.
     * </p>
     * @throws RPTInvalidLicenseKeysException when invalid keys are detected
     */
    public static void validateServerKeys() throws RPTInvalidLicenseKeysException {

        // A failure to set up licensing is logged and reported as invalid keys.
        try {
            if (!initializeLicenseControl())
            	return;
        } catch(RPTLicenseException e1) {
            pdLog.log(licensingPlugin, "RPTK1002W_UNEXPECTED_EXCEPTION", 49, e1);
            resetLicCtrlInit();
            throw new RPTInvalidLicenseKeysException(pdLog.prepareMessage(licensingPlugin, "RPTK1001E_INVALID_VT_KEYS", 69, null));
        }
        // The marker file records an earlier passing check; its presence alone skips the probes.
        if (isValidKeyFile())
            return;

        // The keys pass when either probe ends with insufficient keys, and then the marker file is
        // written. An RPTLicenseException here returns without writing it, and the keys count as
        // invalid only when both probes finish without an insufficient-keys result.
        try {
        	// try to check out one VT more than the free ones.
            AcquireRCLLicense(numberFreeVirtualTesters+1);
        } catch(RPTLicenseException e) {
            return;
        } catch(RPTInsufficientLicenseKeysException e) {
            createValidKeyFile();
            return;
        } catch(Throwable e) {
            pdLog.log(licensingPlugin, "RPTK1002W_UNEXPECTED_EXCEPTION", 49, e);
        }
        
        // Returns whatever the first probe checked out before the larger probe starts.
        try {
            RCLCheckIn(1);
        } catch(Throwable e) {
            pdLog.log(licensingPlugin, "RPTK1002W_UNEXPECTED_EXCEPTION", 49, e);
        }
        
        // try to check out lots of VT.
        int maxVirtualTesters = 100000;
        // MAX_VIRTUAL_USERS overrides the count; e.g. "2000" with 5 free asks for 2006 testers. An
        // empty value keeps 100000, and a non-numeric value throws NumberFormatException out of
        // this method.
        String maxVirtualTestersStr = System.getProperty(MAX_USERS_PROPERTY, String.valueOf(MAX_USERS_DEFAULT));
        if (maxVirtualTestersStr!=null && !maxVirtualTestersStr.equals(""))
            maxVirtualTesters = Integer.valueOf(maxVirtualTestersStr).intValue();
        
    	try {
			AcquireRCLLicense(maxVirtualTesters+numberFreeVirtualTesters+1);
		} catch (RPTLicenseException e) {
	        pdLog.log(licensingPlugin, "RPTK1002W_UNEXPECTED_EXCEPTION", 49, e);			
		} catch (RPTInsufficientLicenseKeysException e) {
            createValidKeyFile();
            return;
		} catch(Throwable e) {
            pdLog.log(licensingPlugin, "RPTK1002W_UNEXPECTED_EXCEPTION", 49, e);
		}
		
        try {
            RCLCheckIn(1);
        } catch(Throwable e) {
            pdLog.log(licensingPlugin, "RPTK1002W_UNEXPECTED_EXCEPTION", 49, e);
        }

        // Marks the control for rebuild before reporting invalid keys.
        resetLicCtrlInit();
        
        throw new RPTInvalidLicenseKeysException(pdLog.prepareMessage(licensingPlugin, "RPTK1001E_INVALID_VT_KEYS", 69, null));
    }

    /** Name of the file created once the license keys have been validated */
    private final static String VALID_KEY_FILE = ".lock";
    /** System property giving the max number of VT to check out */
    private final static String MAX_USERS_PROPERTY = "MAX_VIRTUAL_USERS";
    /** Default number of VT we intend to check-out */
    private final static int MAX_USERS_DEFAULT = 100000;
    
    /**
     * Resolves the marker file named by VALID_KEY_FILE inside the licensing plugin's state
     * location; its content is never read.
     */
    private static File getValidKeyFilePath() {
        Plugin p = LicensingPlugin.getDefault();
        IPath loc = p.getStateLocation();
        IPath keyFilePath = new Path(VALID_KEY_FILE);
        IPath fpath = loc.append(keyFilePath);
        return fpath.toFile();
    }

    /**
     * A failure to create the file is only logged, so the probes run again on the next validation.
     */
    private static void createValidKeyFile() {
        File f = getValidKeyFilePath();
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch(Throwable e) {
                pdLog.log(licensingPlugin, "RPTK1002W_UNEXPECTED_EXCEPTION", 49, e);
            }
        }
    }
    
    /**
     * True when the marker file exists, whatever its content.
     */
    private static boolean isValidKeyFile() {
        File f = getValidKeyFilePath();
        return f.exists();
    }

}
