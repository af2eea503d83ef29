package com.ibm.rpa.asi.util;

import com.ibm.rpa.asi.RPAInstrumentPlugin;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;

import sun.security.provider.PolicyParser;

public class PolicyFileEditorUtil {

    public static final String ALL_PERMISSION = "java.security.AllPermission";
    public static final String PROP_PERMISSION = "java.util.PropertyPermission";
    public static final String LOGGING_PERMISSION = "java.util.logging.LoggingPermission";
    public static final String FILE_PERMISSION = "java.io.FilePermission";
    public static final String RUNTIME_PERMISSION = "java.lang.RuntimePermission";

    public PolicyFileEditorUtil() {
    }
    
    /**
     * The form in which a codebase is added, looked up and removed. Backslashes become slashes
     * first, so the following collapse also catches doubled backslashes; for example
     * "file:C:\\rpa\\app" becomes "file:C:/rpa/app".
     */
    private static String normalizeCodebase(String codebase) {
    	codebase = codebase.replaceAll("\\\\","/");
    	return codebase.replaceAll("//", "/");
    }

    public static boolean addPermissionEntries(String policyFile, String codebase, Object[] permissions) {
    	codebase = normalizeCodebase(codebase);
    	policyFile = policyFile.replaceAll("\\\\", "/");
    	Reader policyReader = null;
    	try {
    		PolicyParser policyParser = new PolicyParser();						//Create new sun.security policy parser 
    		// If the policy file is missing, a FileNotFoundException is thrown and false is
    		// returned without writing.
    		policyReader = new InputStreamReader(new FileInputStream(policyFile));		//Open the policy file
			policyParser.read(policyReader);									//Read the policy file into policy parser
			
			PolicyParser.GrantEntry grantEntry = new PolicyParser.GrantEntry(null, codebase);	//This is the new permission entry

			for (int i = 0; i < permissions.length; i++) {
				//If the object passed in is a permission entry, add it to the grant entry
				if (permissions[i] instanceof PolicyParser.PermissionEntry)
					grantEntry.add((PolicyParser.PermissionEntry)permissions[i]);
			}
			
			
			//check to see if the policy file already has an entry for the codebase
			PolicyParser.GrantEntry grant = getPolicyEntry(policyParser, grantEntry);
			
			//If there is already an entry, add the new permission entries to the codebase
			if (grant != null) {
				// Each passed PermissionEntry is appended to the existing grant for this codebase;
				// elements of other types are skipped.
				for (int i = 0; i < permissions.length; i++) {
					//If the object passed in is a permission entry, add it to the grant entry
					if (permissions[i] instanceof PolicyParser.PermissionEntry)
						grant.add((PolicyParser.PermissionEntry)permissions[i]);
				}
				
				//write out the new policy file and then exit
				write(policyParser, policyFile);
				return true;
			}
			
			//If the policy parser doesn't already contain this grantEntry, add it and then write it out
			if (!policyContains(policyParser, grantEntry)) {
				policyParser.add(grantEntry);
				write(policyParser, policyFile);
			}
		} catch (PolicyParser.ParsingException pe) {
			pe.printStackTrace();
			return false;
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
			return false;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return false;
		} finally {
			try {
				if(policyReader != null)
					policyReader.close();
			} catch (Exception ioe) {
				//do nothing
			}
		}
		// True is also returned when nothing had to be written.
		return true;
	}
    
    
    
    /**
     * Removes a policy entry from a policy file.
     */
    public static boolean removePolicyEntry(String policyFile, String codebase) {
    	codebase = normalizeCodebase(codebase);
    	boolean wasRemoved = false;
        Reader policyReader = null;

        try {
            PolicyParser policyParser = new PolicyParser();					//Create new sun.security policy parser 
            policyReader = new InputStreamReader(new FileInputStream(policyFile));							//Open the policy file
            policyParser.read(policyReader);								//Read the policy file into policy parser
			// The reader is closed before write reopens the same file for output.
			if (policyReader != null)
				policyReader.close();			

			//Create a new permission entry which will match the entry to remove
            PolicyParser.GrantEntry grantEntry = new PolicyParser.GrantEntry(null, codebase);	
            // The AllPermission entry does not affect the lookup, because grants are matched by
            // codebase only.
            PolicyParser.PermissionEntry entry = new PolicyParser.PermissionEntry(ALL_PERMISSION, null, null);
            grantEntry.add(entry);


			PolicyParser.GrantEntry grantToRemove = getPolicyEntry(policyParser, grantEntry);							//The grant entry in the policy file to be removed
			if (grantToRemove != null) {
				wasRemoved = policyParser.remove(grantToRemove);
				write(policyParser, policyFile);
			}
        } catch (IOException e) {
        	wasRemoved = false;
        } catch (PolicyParser.ParsingException e) {
            wasRemoved = false;
        } finally {
			try {
				if(policyReader != null)
					policyReader.close();
			} catch (Exception ioe) {
				//do nothing
			}
        }
        
        return wasRemoved;
    }
    
    
    /**
     * Removes ONLY BuildToManage permissions from a codebase.
     */
    public static boolean removeBTMPermissions(String policyFile, String codebase) {
    	codebase = normalizeCodebase(codebase);
    	boolean wasRemoved = false;
    	Reader policyReader = null;
    	try {
            PolicyParser policyParser = new PolicyParser();					//Create new sun.security policy parser 
            policyReader = new InputStreamReader(new FileInputStream(policyFile));							//Open the policy file
            policyParser.read(policyReader);								//Read the policy file into policy parser
			if (policyReader != null)
				policyReader.close();			
			// The replacement grant keeps the codebase, signer, principals and non-BTM permissions;
			// it starts with a null signer, which is then copied from the existing grant.
			PolicyParser.GrantEntry grantEntry = new PolicyParser.GrantEntry(null, codebase);	//This is the new permission entry

			PolicyParser.GrantEntry grantToRemove = getPolicyEntry(policyParser, grantEntry);	//The grant entry in the policy file to be removed
			if (grantToRemove != null) {
				grantEntry.signedBy = grantToRemove.signedBy;
				grantEntry.principals.addAll(grantToRemove.principals);
				// Backslashes become slashes so the file paths match the entries built from the
				// same home directory by getApplicationPermissions.
				Object[] btmPermissionList = getApplicationPermissions(RPAInstrumentPlugin.RPA_HOME_DIRECTORY.replaceAll("\\\\", "/"));
				//Go through all permission entries, removing any that are reserved for buildToManage
				Enumeration permissions = grantToRemove.permissionElements();
				while (permissions.hasMoreElements()) {
					PolicyParser.PermissionEntry p = (PolicyParser.PermissionEntry)permissions.nextElement();
					//If the permission entry is NOT a reserved BuildToManage permissions, add it to the grantEntry
					if (!isBtmPermission(btmPermissionList, p)) {
						grantEntry.add(p);
					}
				}
				policyParser.remove(grantToRemove);
				policyParser.add(grantEntry);
				write(policyParser, policyFile);
				// This is true whenever a grant for the codebase exists, even if none of its
				// permissions were BTM permissions.
				wasRemoved = true;
			}
        } catch (IOException e) {
        	wasRemoved = false;
        } catch (PolicyParser.ParsingException e) {
            wasRemoved = false;
        } finally {
			try {
				if(policyReader != null)
					policyReader.close();
			} catch (Exception ioe) {
				//do nothing
			}
        }
        
        return wasRemoved;
    }

    /**
     * This returns the first grant in file order whose codebase matches, or null if none does.
     */
    private static PolicyParser.GrantEntry getPolicyEntry(PolicyParser policyParser, PolicyParser.GrantEntry grant) {
        PolicyParser.GrantEntry foundGrant = null;
        
        Enumeration grantElements = policyParser.grantElements();
        while (grantElements.hasMoreElements()) {
            PolicyParser.GrantEntry grantEntry = (PolicyParser.GrantEntry)grantElements.nextElement();
            //If true, matching GrantEntry found!
            if (codeBaseEquals(grantEntry, grant)) {
                foundGrant = grantEntry;
                break;
            }
        }
 		return foundGrant;
    }
    
    private static boolean isBtmPermission(Object[] btmPermissionList, PolicyParser.PermissionEntry entry) {
    	
        //Check whether the entry matches one of the BTM specific permissions
    	for (int i=0; i<btmPermissionList.length; i++) {
			// The list must hold only PermissionEntry objects, as getApplicationPermissions
			// returns.
			PolicyParser.PermissionEntry currEntry = (PolicyParser.PermissionEntry)btmPermissionList[i];
			// Because && binds tighter than ||, this is true when action, name and permission all
			// match, with both null counting as equal for action and name, or when both permission
			// class names are null.
			if (((currEntry.action != null && currEntry.action.equals(entry.action)) || (currEntry.action == null && entry.action == null))
					&& ((currEntry.name != null && currEntry.name.equals(entry.name)) || (currEntry.name == null && entry.name == null))
					&& (currEntry.permission != null && currEntry.permission.equals(entry.permission)) || (currEntry.permission == null && entry.permission == null)) {
				return true;
			}
		}
    	return false;
    }

    /**
     * Paths are built by appending to installHome with "/"; for example "C:/rpa" gives
     * "C:/rpa/lib/probes".
     */
    public static Object[] getApplicationPermissions(String installHome) {
    	ArrayList<PolicyParser.PermissionEntry> permissions = new ArrayList<PolicyParser.PermissionEntry>();
    	//Create the new permission entries to be added to the grantentry
    	PolicyParser.PermissionEntry property = new PolicyParser.PermissionEntry(PROP_PERMISSION, "*", "read,write");
        permissions.add(property);
        PolicyParser.PermissionEntry logging = new PolicyParser.PermissionEntry(LOGGING_PERMISSION, "control", null);
        permissions.add(logging);
        PolicyParser.PermissionEntry runtime = new PolicyParser.PermissionEntry(RUNTIME_PERMISSION, "*", null);
        permissions.add(runtime);
        PolicyParser.PermissionEntry libDir = new PolicyParser.PermissionEntry(FILE_PERMISSION, installHome + "/lib", "read");
        permissions.add(libDir);
        PolicyParser.PermissionEntry btmJar = new PolicyParser.PermissionEntry(FILE_PERMISSION, installHome + "/lib/buildToManageLibrary.jar", "read");
        permissions.add(btmJar);
        PolicyParser.PermissionEntry probeDir = new PolicyParser.PermissionEntry(FILE_PERMISSION, installHome + "/lib/probes", "read");
        permissions.add(probeDir);
        PolicyParser.PermissionEntry logsDir = new PolicyParser.PermissionEntry(FILE_PERMISSION, installHome + "/logs", "read,write");
        permissions.add(logsDir);
        PolicyParser.PermissionEntry logLock = new PolicyParser.PermissionEntry(FILE_PERMISSION, installHome + "/logs/ARM.log.lck", "read,write");
        permissions.add(logLock);
        PolicyParser.PermissionEntry logFile = new PolicyParser.PermissionEntry(FILE_PERMISSION, installHome + "/logs/ARM.log", "read,write");
        permissions.add(logFile);
        
        // The entries come back as Object[], so callers cast each element to PermissionEntry.
        return permissions.toArray();
    }
    
    /**
     * This holds a single AllPermission entry with null name and action.
     */
    public static Object[] getGenericAllPermission() {
    	Object[] perm = new Object[1];
    	perm[0] = new PolicyParser.PermissionEntry(ALL_PERMISSION, null, null);
    	return perm;
    }

    private static boolean policyContains(PolicyParser policyParser, PolicyParser.GrantEntry grantEntry) {
        boolean policyContains = false;
 		Enumeration grantElements = policyParser.grantElements();
 		while (grantElements.hasMoreElements()) {
            //check to see if this entry matches the one passed in
            if (codeBaseEquals((PolicyParser.GrantEntry)grantElements.nextElement(), grantEntry)) {
                policyContains = true;
                break;
            }
        }
        return policyContains;
    }

    /**
     * Comparison ignores case, and a null codebase on either side never matches, so grants without
     * a codebase are never found or replaced.
     */
    private static boolean codeBaseEquals(PolicyParser.GrantEntry grant1, PolicyParser.GrantEntry grant2) {
        if (grant1.codeBase != null && grant2.codeBase != null) {
            return grant1.codeBase.equalsIgnoreCase(grant2.codeBase);
        }
        return false;
    }

    /**
     * An IOException while writing goes to the caller, whose return value then shows that the
     * file was not rewritten.
     */
    private static void write(PolicyParser parser, String fileName) throws IOException {
	    try (Writer policyWriter = new OutputStreamWriter(new FileOutputStream(fileName))) {
			parser.write(policyWriter);
		}
    }
}
