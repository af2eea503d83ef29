/*
 * Browses and samples counters on an SNMP agent by parsing the configured MIB files, probing the
 * agent to keep only objects that really answer with numbers, and building a map from OID to
 * display name, status and description. getOids fills that map once per client, opening the
 * session on demand, then adds missing ancestor groups and prunes groups with nothing below them;
 * getRootStats and getChildren read that map as a tree of Counter objects. startMonitoring turns a
 * nested map of selected names into Counters and hands them, with the shared session, to an
 * SnmpMonitoringThread. The session is cached in a field and reused until a failed test or close
 * clears it.
 */
package com.ibm.rpa.rm.snmp.runtime.impl;

import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.tivoli.snmp.SnmpAPI;
import com.tivoli.snmp.SnmpPDU;
import com.tivoli.snmp.SnmpSession;
import com.tivoli.snmp.SnmpSocketException;
import com.tivoli.snmp.SnmpV3Session;
import com.tivoli.snmp.data.EndOfMibView;
import com.tivoli.snmp.data.OID;
import com.tivoli.snmp.data.OctetString;
import com.tivoli.snmp.metadata.EBCDICorASCII_CharStream;
import com.tivoli.snmp.metadata.MibModule;
import com.tivoli.snmp.metadata.MibObject;
import com.tivoli.snmp.metadata.MibParser;
import com.tivoli.snmp.metadata.MibResolveError;
import com.tivoli.snmp.metadata.MibValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SnmpClient extends ARMClient {

	private String hostName;
	private int portNumber, timeout, pollingInterval;
	private ExceptionListener listener;
	/**
	 * Issues ids for Counters and matched parent groups in extractDescriptorArrays; it only grows,
	 * so ids stay unique for the life of the client.
	 */
	private long idCtr = 0;
	private SnmpMonitoringThread monitoringThread;
	private boolean resetCounters;

	/**
	 * Created on demand by getSession or getSnmpV3Session, shared with the monitoring thread, and
	 * set back to null by a failed testSession or by close.
	 */
	private SnmpSession session = null;
	private String communityString,  mibPaths;
	/**
	 * Cache of OID to OidParameters; getOids rebuilds it whenever it is empty, so a load that
	 * threw or found nothing is retried on the next call.
	 */
	private Map allOids = new HashMap();
	/**
	 * Module names from unresolved MIB imports, kept without duplicates across parses.
	 */
	private List missingMIBFiles = new ArrayList();

	/**
	 * Nested maps from display name to child map, one level per arc of the shortest counter OID,
	 * ending in a null value; stays empty when no counter is found.
	 */
	private Map shortestCounterDescriptor = new HashMap();

	private boolean isSnmpV3;
	private String userName, password;
	private boolean isNoAuthNoPriv, isAuthNoPriv, isMD5, isAES;

	/**
	 * Display name, one of the Counter status constants, and description recorded for each OID in
	 * allOids.
	 */
	private class OidParameters {

		public String name, description;
		public int status;

		public OidParameters(String name, int status, String description) {
			this.name = name;
			this.status = status;
			this.description = description;
		}

	}

	public SnmpClient(String hostName, int portNumber, String mibPaths, String communityString) {
		this.hostName = hostName;
		this.portNumber = portNumber;
		this.mibPaths = mibPaths;
		this.communityString = communityString;
		isSnmpV3 = false;
	}
	
	public SnmpClient(String hostName, int portNumber, String mibPaths, boolean isNoAuthNoPriv, boolean isAuthNoPriv, boolean isMD5, boolean isAES, String userName, String password) {
		this.hostName = hostName;
		this.portNumber = portNumber;
		this.mibPaths = mibPaths;
		isSnmpV3 = true;
		this.isNoAuthNoPriv = isNoAuthNoPriv;
		this.isAuthNoPriv = isAuthNoPriv;
		this.isMD5 = isMD5;
		this.isAES = isAES;
		this.userName = userName;
		this.password = password;
	}
	
	/**
	 * Builds a version-1 session only when none is cached, so the arguments are ignored once a
	 * session exists; testSession runs before returning so a wrong community string fails here
	 * rather than later.
	 */
	private SnmpSession getSession(String hostname, int port, String communityString) throws AuthenticationRequiredException, AuthenticationException, Exception {
		if (session == null) {			
			SnmpAPI.initialize(-1);
			session = SnmpSession.open(hostname);
			session.changeRemotePort(port);
			session.changeCommName(communityString);
			session.setVersion(1);
			testSession();
		}
		
		return session;
	}
	
	/**
	 * Throws a bare Exception for a client built with the community-string constructor. The flags
	 * are read in order: isNoAuthNoPriv keeps model 1 and both protocols at 0; otherwise isMD5
	 * picks authProto, and isAuthNoPriv picks model 2, else model 3 with isAES picking privProto.
	 * Example: isNoAuthNoPriv false, isAuthNoPriv false, isMD5 true, isAES false gives model 3,
	 * authProto 1, privProto 1.
	 */
	private SnmpSession getSnmpV3Session(String hostName, int portNumber, String mibPaths, boolean isNoAuthNoPriv, boolean isAuthNoPriv, boolean isMD5, boolean isAES, String userName, String password) throws SnmpSocketException, AuthenticationException, AuthenticationRequiredException, Exception {
		if (!isSnmpV3) {
			throw new Exception();
		}
		
		if (session == null) {
			SnmpAPI.initialize(-1);
		    // Retries, timeout and message size are fixed here and are not taken from any
		    // constructor argument.
		    int retries = 3;
		    int timeoutMsec = 1000;
		    int msgMaxSize = 1472;
		    int msgSecurityModel = 1;
		    OctetString contextEngineID = SnmpV3Session.DEFAULT_CONTEXTENGINEID;
		    OctetString contextName = SnmpV3Session.DEFAULT_CONTEXTNAME;
		    int authProto = 0;
		    int privProto = 0;
		    
		    if (!isNoAuthNoPriv) {
		    	authProto = isMD5 ? 1 : 2;
		    	if (isAuthNoPriv) {
		    		msgSecurityModel = 2;
		    	} else {
		    		msgSecurityModel = 3;
		    		privProto = isAES ? 2 : 1;
		    	}
		    }
			session = SnmpV3Session.open(hostName, retries, timeoutMsec, portNumber, msgMaxSize, msgSecurityModel, contextEngineID, contextName, userName, password, authProto, privProto);
			testSession();
		}
		
		return session;
	}
	
	/**
	 * Sends one request for OID 0.0 and judges only its errorStatus, so any reply without an error
	 * counts as a working session. A nonzero status of 16 or 103 becomes
	 * AuthenticationRequiredException when a v3 client has no user name, and
	 * AuthenticationException otherwise; any other nonzero status throws a plain Exception.
	 */
	private void testSession() throws AuthenticationRequiredException, AuthenticationException, Exception {
		try {
			SnmpPDU getNext = null;
			getNext = session.makePDU();
			getNext.operation = 1;
			OID shortestOID = new OID("0.0");
			getNext.addVarBind(shortestOID);
			SnmpPDU rsp = session.send(getNext);
			if (rsp.errorStatus != 0) {
				switch (rsp.errorStatus) {
					// authorization or authentication failure
					case 16:
					case 103:
						throw (isSnmpV3 && (userName == null || userName.length() == 0)) ? new AuthenticationRequiredException() : new AuthenticationException();
					default:
						throw new Exception();
				}
			}
		} catch (Exception e) {
			// A session that fails its test is not kept for the next call.
			session.close();
			session = null;
			throw e;
		}
	}

	/**
	 * The synthetic root has an empty OID and GROUP status, so its children are the OIDs with
	 * exactly one arc; getOids loads the map first.
	 */
	public CounterDescription[] getRootStats() throws MibFileNotFoundException, InvalidMibFileException, AuthenticationRequiredException, AuthenticationException, Exception {
		return getChildren(new Counter(null, null, null, new OID(""), Counter.GROUP, null), getOids());
	}

	public Counter[] getChildren(CounterDescription parent, Map oids) {
		List children = new ArrayList();

		Iterator it = oids.keySet().iterator();

		Counter parentCounter = (Counter)parent;

		OID parentOid = parentCounter.getOID();
		boolean isSequenceLeafGroup = parentCounter.getStatus() == Counter.SEQUENCE_LEAF_GROUP;

		while (it.hasNext()) {
			OID oid = (OID) it.next();
			if (oid.startsWith(parentOid) && (isSequenceLeafGroup && oid.value.length > parentOid.value.length || !isSequenceLeafGroup && oid.value.length == parentOid.value.length + 1)) {
				String id = oid.toString();
				OidParameters params = (OidParameters) oids.get(oid);
				String name = params.name;
				int status = params.status;
				String description = params.description;

				children.add(new Counter(id, name, description, oid, status, buildFullPath(((Counter)parent).getFullPath(), name)));
			}
		}
		return (Counter[]) children.toArray(new Counter[0]);
	}

	/**
	 * Two passes run over each module: the first collects the OIDs of sequence-typed objects, the
	 * second classifies every value against that list and probes the agent, so the session must be
	 * open before parsing results are used.
	 */
	public Map getOids() throws MibFileNotFoundException, InvalidMibFileException, AuthenticationRequiredException, AuthenticationException, NoMibFileSpecifiedException, Exception {
		if (mibPaths == null || mibPaths.length() == 0) {
			throw new NoMibFileSpecifiedException();
		}
		
		if (allOids.isEmpty()) {
			if (isSnmpV3) {
				getSnmpV3Session(hostName, portNumber, mibPaths, isNoAuthNoPriv, isAuthNoPriv, isMD5, isAES, userName, password);
			} else {
				getSession(hostName, portNumber, communityString);
			}
			MibParser parser = parseMIBs();
			
			MibModule module;
			MibValue mibValue;
			MibObject mibObject;
			String name, description;
			OID oidValue, oid, shortestCounterOID = null;
			Enumeration enumerationModules, enumerationValues;
			List sequenceOids;

			Map map = new HashMap();
			List oids = new ArrayList();
			
			enumerationModules=parser.getMetadata().getModules();
			while (enumerationModules.hasMoreElements()) {
				module = (MibModule)enumerationModules.nextElement();
				enumerationValues = module.getValues();
				// Reset per module, so a table in one module never marks objects of another as
				// table columns.
				sequenceOids = new ArrayList(); 
				while (enumerationValues.hasMoreElements()) {
					name = (String) enumerationValues.nextElement();
					mibValue = module.getValue(name);
					try {
						// Values whose text does not parse as an OID are skipped in both passes.
						oidValue = new OID(mibValue.toString());
						
						mibObject = module.getObject(name);
						
						if (mibObject != null && isSequence(mibObject)) {
							sequenceOids.add(oidValue);
						}
					} catch (NumberFormatException e) {
						continue;
					}
				}

				enumerationValues = module.getValues();
				while (enumerationValues.hasMoreElements()) {
					name = (String) enumerationValues.nextElement();
					mibValue = module.getValue(name);
					try {
						oid = new OID(mibValue.toString());
						
						mibObject = module.getObject(name);
						// The display name carries the last arc in front: an OID ending in 3 named
						// x becomes "(3) x".
						name = "("+oid.value[oid.value.length - 1]+") "+name;
						description = oid.toString();

						if (mibObject != null) {
							if (isNumeric(mibObject)) {
								// A numeric object under a sequence is a table column: its
								// instances are walked on the agent and stored as SEQUENCE_LEAF,
								// and the column itself becomes a SEQUENCE_LEAF_GROUP.
								if (isSequenceLeafGroup(sequenceOids, oid)) {
									if (mibObject.description != null && mibObject.description.length() > 0) {
										description = mibObject.description;
									}

									map.putAll(getSequenceLeafOids(oid, name, description));
									map.put(oid, new OidParameters(name, Counter.SEQUENCE_LEAF_GROUP, description));
									oids.add(oid);
								} else if (testOID(oid)) {
									if (mibObject.description != null && mibObject.description.length() > 0) {
										description = mibObject.description;
									}
									
									map.put(oid, new OidParameters(name, Counter.LEAF, description));
									oids.add(oid);
									
									if (shortestCounterOID == null || isBefore(oid, shortestCounterOID)) {
										shortestCounterOID = oid;
									}
								}
							} else if (isSequence(mibObject)) {
								map.put(oid, new OidParameters(name, Counter.GROUP, description));
								oids.add(oid);
							}
						} else {
							map.put(oid, new OidParameters(name, Counter.GROUP, description));
							oids.add(oid);
						}
					} catch (NumberFormatException e) {
						continue;
					}
				}
			}
			// Ancestors are added before pruning, and pruning runs on a copy so its removals from
			// allOids do not disturb the maps it iterates.
			allOids.putAll(map);
			addMissingOids(oids);
			
			if (!allOids.isEmpty()) {
				removeEmptyGroups(new OID(""), new HashMap(allOids));
			}
			
			// Builds the descriptor from the inside out: each step wraps the previous map under
			// the name of the current prefix, then drops the last arc. Example: counter 1.3.5
			// gives {name of 1 -> {name of 1.3 -> {name of 1.3.5 -> null}}}. Each prefix must
			// still be a key of allOids, which addMissingOids arranges.
			if (shortestCounterOID != null) {
				map = null;
				String currentOidValue = shortestCounterOID.toString();
				Map tempMap;

				for (int i = shortestCounterOID.value.length - 1; i >= 0; i--) {
					tempMap = new HashMap();
					name = ((OidParameters) allOids.get(new OID(currentOidValue))).name;

					tempMap.put(name, map);

					map = tempMap;

					if (i > 0) {
						currentOidValue = currentOidValue.substring(0, currentOidValue.lastIndexOf('.'));
					} else {
						currentOidValue = shortestCounterOID.value[0] + "";
					}
				}
				shortestCounterDescriptor = map;
			}
		}
		return allOids;
	}

	/**
	 * Splits mibPaths on the platform path separator; the parser is built on a stream of the first
	 * file, then every file, the first included, goes through processFile. FileNotFoundException
	 * becomes MibFileNotFoundException and any other failure InvalidMibFileException, each naming
	 * the file being handled. Unresolved imports do not fail the parse: their module names go into
	 * missingMIBFiles and the parser is still returned.
	 */
	private MibParser parseMIBs() throws MibFileNotFoundException, InvalidMibFileException, NoMibFileSpecifiedException {

		MibParser  parser = null;
		String currentMibPath = null;
		FileInputStream fis = null;
		if (mibPaths == null || mibPaths.length() == 0) {
			throw new NoMibFileSpecifiedException();
		} else {
		    try{
				String[] mibPathsArray = mibPaths.split(File.pathSeparator);
				currentMibPath = mibPathsArray[0];
			    fis=new FileInputStream(mibPathsArray[0]);
			    EBCDICorASCII_CharStream charStream=new EBCDICorASCII_CharStream(fis,0,0);
			    parser=new MibParser(charStream);    
			    currentMibPath = mibPathsArray[0];
			    for (int i = 0; i < mibPathsArray.length; i++) {
			    	currentMibPath = mibPathsArray[i];
			    	parser.processFile(mibPathsArray[i]);
			    }
			    parser.getMetadata().resolveImports();
		
			    Vector importErrors = parser.getMetadata().getImportErrors();
			    if (importErrors.size() > 0) {
			    	for (int i = 0; i < importErrors.size(); i++) {
			    		MibResolveError error = (MibResolveError) importErrors.get(i);	
			    		String mibName = error.ModuleName;
			    		if (!missingMIBFiles.contains(mibName)) {
			    			missingMIBFiles.add(mibName);
			    		}
			    	}
			    	return parser;
			    }

			} catch (FileNotFoundException e) {
				throw new MibFileNotFoundException(currentMibPath);
			} catch (Exception e) {
				throw new InvalidMibFileException(currentMibPath);
			} finally {
				// The stream is closed on every path; a failure while closing is ignored.
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
					}
				}
			}
		    return parser;
		}
	}

	/**
	 * Walks the agent from the column OID, reusing each response as the next request, and stops on
	 * an error status, an EndOfMibView value, or the first OID outside the column. Each instance
	 * is named by its suffix plus the column name without its "(n) " prefix: column 1.2.3 named
	 * "(3) x" and response 1.2.3.4.1 give "(4.1) x".
	 */
	private Map getSequenceLeafOids(OID oid, String name, String description) {
		Map map = new HashMap();
		SnmpPDU getNext = null;
		boolean done = false;
		getNext = session.makePDU();
		getNext.operation = 1;
		getNext.addVarBind(oid); 

		while (!done) {
			SnmpPDU rsp = session.send(getNext);
			if (rsp.errorStatus == 0) {
				OID rspOID = rsp.varBindAt(0).getOID();

				if (rspOID.startsWith(oid)) {
					if (rsp.varBindAt(0).getVar() instanceof EndOfMibView) {
						done = true;
						continue;
					}

					String leafName = "("+rspOID.toString().replace(oid.toString()+".", "")+") " 
									 + name.substring(name.indexOf(')') + 2);

					map.put(rspOID, new OidParameters(leafName, Counter.SEQUENCE_LEAF, description));

					// Reusing the response keeps its returned OID in the varbind, so the next
					// request continues after that instance.
					getNext = rsp;
					getNext.operation = 1;
				} else {
					done = true;
				}
			} else {
				done = true;
			}
		}
		return map;
	}

	/**
	 * True only for the five listed type codes of the object's resolved type.
	 */
	private boolean isNumeric(MibObject mibObject) {
		int type = mibObject.type.getActualType().getTypeEnum();

		if (type == 1 || type == 15 || type == 2
				|| type == 3 || type == 13) {
				return true;
		} else {
			return false;
		}
	}

	/**
	 * True only for the two listed type codes of the object's resolved type.
	 */
	private boolean isSequence(MibObject mibObject) {
		int type = mibObject.type.getActualType().getTypeEnum();

		if (type == 11 || type == 12) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Linear scan over the sequence OIDs of the current module; true when oid starts with any of
	 * them.
	 */
	private boolean isSequenceLeafGroup(List sequenceOids, OID oid) {
		for (int i = 0; i < sequenceOids.size(); i++) {
			if (oid.startsWith((OID) sequenceOids.get(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the .0 instance of oid and accepts it only when the returned value's text parses as a
	 * double; an error status or non-numeric text rejects it.
	 */
	private boolean testOID(OID oid) {
		SnmpPDU get = session.makePDU();
		get.operation = 0;
		get.addVarBind(oid.concatenate(0));
		SnmpPDU rsp = session.send(get);

		if (rsp.errorStatus == 0) {
			try {
				Double.parseDouble(rsp.varBindAt(0).getVar().toString());
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * A shorter OID always comes first; at equal length the result is true only when no arc of the
	 * first exceeds the matching arc of the second, so equal OIDs count as before. Example: 1.2
	 * against 1.3 gives true, 1.4 against 1.3 gives false.
	 */
	private boolean isBefore(OID oidToCompare, OID oidSource) {
		if (oidToCompare.value.length < oidSource.value.length) {
			return true;
		} else if (oidToCompare.value.length == oidSource.value.length) {
			for (int i = 0; i < oidToCompare.value.length; i++) {
				if (oidToCompare.value[i] > oidSource.value[i]) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * For each counter OID, every prefix up to the OID itself is checked and, when absent, added
	 * as a GROUP named by its last arc with the prefix as description. Example: counter 1.3.6 with
	 * 1.3 missing adds 1.3 named "(3)".
	 */
	private void addMissingOids(List counterOids) {
		OID oid, parent;
		String oidValue;
		
		for (int i = 0; i < counterOids.size(); i++) {
			oid = (OID) counterOids.get(i);
			oidValue = "";
			for (int j = 0; j < oid.value.length; j++) {
				oidValue = oidValue + (j == 0 ? "" : ".") + oid.value[j]; 
				parent = new OID(oidValue);
				if (allOids.get(parent) == null) {
					allOids.put(parent, new OidParameters("("+new Long(oid.value[j])+")", Counter.GROUP, parent.toString()));
				}
			}
		}
	}

	/**
	 * At a group it drops the root and every OID outside it from its own copy, leaving only
	 * descendants, then recurses into direct children, or into all deeper OIDs for a sequence leaf
	 * group. An empty group is removed from allOids and returns 1; a group whose descendant count
	 * equals what its subgroups returned is removed too. Leaf statuses return 0, and the empty OID
	 * stands for the synthetic root.
	 */
	private int removeEmptyGroups(OID root, Map children) {
		int status = root.equals(new OID("")) ? Counter.GROUP : ((OidParameters) children.get(root)).status;

		OID oid;

		if (status == Counter.GROUP || status == Counter.SEQUENCE_LEAF_GROUP) {
			children.remove(root);

			List recursiveOids = new ArrayList();
			List oidsToRemove = new ArrayList();
			Iterator it = children.keySet().iterator();

			while (it.hasNext()) {
				oid = (OID) it.next();

				if (!oid.startsWith(root)) {
					oidsToRemove.add(oid);
				} else if ((status == Counter.SEQUENCE_LEAF_GROUP && oid.value.length > root.value.length) || (status == Counter.GROUP && oid.value.length == root.value.length + 1)) {
					recursiveOids.add(oid);
				}
			}

			for (int i = 0; i < oidsToRemove.size(); i++) {
				children.remove(oidsToRemove.get(i));
			}

			int subCounterGroupNumber = 0;
			for (int i = 0; i < recursiveOids.size(); i++) {
				// Each call gets its own copy so removals below do not shrink this level's count
				// of descendants.
				subCounterGroupNumber += removeEmptyGroups((OID) recursiveOids.get(i), new HashMap(children));
			}

			if (children.size() == 0) {
				allOids.remove(root);
				return 1;
			} else if (children.size() == subCounterGroupNumber) {
				allOids.remove(root);
			}

			return subCounterGroupNumber + 1;
		} else {
			return 0;
		}
	}

	/**
	 * Returns the live list, which grows with each parse that meets unresolved imports.
	 */
	public List getMissingMIBFiles() {
		return missingMIBFiles;
	}

	public Map getShortestCounterDescriptor() {
		return shortestCounterDescriptor;
	}

	/**
	 * Must run before startMonitoring: the listener handles its caught exceptions, and the polling
	 * interval goes to the thread.
	 */
	public void setMonitoringParams(int timeout, int pollingInterval,
			boolean resetCounters, ExceptionListener l) {

		this.timeout = timeout;
		this.pollingInterval = pollingInterval;
		this.listener = l;
		this.resetCounters = resetCounters;
	}

	/**
	 * Terminates the current monitoring thread, if one was started; the field still references it
	 * afterwards.
	 */
	public void stopMonitoring(Map descriptors) {
		if (monitoringThread != null)
			monitoringThread.terminate();
	}

	/**
	 * Also terminates the SNMP API that session creation initialized; with session null, a later
	 * call opens and initializes again.
	 */
	public void close() {
		if (session != null) {
			session.close();
			session = null;
		}
		SnmpAPI.terminate();
	}

	/**
	 * Values in descriptors are either a nested map, for a group on the path, or null, for a
	 * selected statistic. The flattened Counters are keyed by id and any running thread is
	 * replaced. NullPointerException and IOException go to the listener, so setMonitoringParams
	 * must have supplied one; other exceptions propagate.
	 */
	public void startMonitoring(Map descriptors) throws AuthenticationRequiredException, AuthenticationException, MibFileNotFoundException, InvalidMibFileException, Exception {
		try {
			if (isSnmpV3) {
				getSnmpV3Session(hostName, portNumber, mibPaths, isNoAuthNoPriv, isAuthNoPriv, isMD5, isAES, userName, password);
			} else {
				getSession(hostName, portNumber, communityString);
			}
			
			// The top level has no parents and parent id "0".
			List statDescriptorList = extractDescriptorArrays(
					new String[0], "0", descriptors);

			Map mapDescriptors = new HashMap();
			Iterator it = statDescriptorList.iterator();

			Counter c;
			while (it.hasNext()) {
				c = (Counter) it.next();
				mapDescriptors.put(c.getId(), c);
			}			
			
			if (monitoringThread != null)
				monitoringThread.terminate();
			monitoringThread = new SnmpMonitoringThread(mapDescriptors,
					this.session, pollingInterval, listener, this);

			monitoringThread.setRTime(rTime);
			monitoringThread.start();
		} catch (NullPointerException e) {
			listener.notifyException(e);
		} catch (IOException e) {
			listener.notifyException(e);
		}
	}
	
	/**
	 * Non-null values are subgroups, recursed into with the name appended to parents; null values
	 * are statistic names selected at this level. When a level has such names, the OID tree is
	 * walked along the parents' display names over a copy of getOids, and the names are matched
	 * below the last parent found.
	 */
	private List extractDescriptorArrays(String[] parents, String parentID,
			Map descriptors) throws MibFileNotFoundException,
			InvalidMibFileException, AuthenticationException,
			AuthenticationRequiredException, Exception {

		List result = new ArrayList();
		boolean leafsExist = false;

		Iterator it = descriptors.entrySet().iterator();
		Map.Entry entry;
		String name;
		Object value;

		List statisticNames = new ArrayList();

		while (it.hasNext()) {
			entry = (Map.Entry) it.next();
			name = (String) entry.getKey();
			value = entry.getValue();

			if (value == null) {
				leafsExist = true;
				statisticNames.add(name);
			} else {
				String[] newParents = Arrays.copyOf(parents,
						parents.length + 1);
				newParents[newParents.length - 1] = name;

				long id = ++idCtr;
				result.addAll(extractDescriptorArrays(newParents,
						Long.toString(id), (Map) value));
			}
		}

		if (leafsExist) {
			String[] names = (String[]) statisticNames.toArray(new String[0]);
			List counters = new ArrayList();

			Map oidsMap = new HashMap(getOids());
			OID oid;
			OidParameters params;
			List toDelete;
			boolean hasSequenceParent = false;
			OID lastParentOID = new OID("");

			// Each pass keeps OIDs under the last matched parent and moves lastParentOID to the
			// child one arc deeper whose display name equals parents[i]; a sequence leaf group on
			// the path sets hasSequenceParent for the matching below.
			for (int i = 0; i < parents.length; i++) {
				toDelete = new ArrayList();
				it = oidsMap.entrySet().iterator();
				int lastParentLength = lastParentOID.value.length;

				while (it.hasNext()) {
					entry = (Map.Entry) it.next();
					oid = (OID) entry.getKey();
					params = (OidParameters) entry.getValue();
					if (!oid.startsWith(lastParentOID)) {
						toDelete.add(oid);
					} else {
						if (oid.value.length == lastParentLength + 1
								&& params.name.equals(parents[i])) {
							lastParentOID = oid;
							parentID = Long.toString(++idCtr);

							if (params.status == Counter.SEQUENCE_LEAF_GROUP) {
								hasSequenceParent = true;
							}
						}
					}
				}

				for (int j = 0; j < toDelete.size(); j++) {
					oidsMap.remove(toDelete.get(j));
				}
			}

			int status;
			String oidName;
			String oidDescription;
			
			for (int i = 0; i < names.length; i++) {
				// "*" selects every LEAF and SEQUENCE_LEAF at any depth below the last matched
				// parent, each under its own display name.
				if (names[i].equals("*")) {

					it = oidsMap.entrySet().iterator();
					while (it.hasNext()) {
						entry = (Map.Entry) it.next();
						oid = (OID) entry.getKey();

						if (oid.startsWith(lastParentOID)) {
							params = (OidParameters) entry.getValue();
							status = params.status;

							if (status == Counter.LEAF || status == Counter.SEQUENCE_LEAF) {
								oidName = params.name;
								oidDescription = params.description;
								long id = ++idCtr;
								counters.add(new Counter(Long.toString(id), oidName, oidDescription, oid, status, buildFullPath(parents, oidName)));
								System.out.println("#2: "+Arrays.asList(parents)+"/"+names[i]);
							}
						}
					}
				} else {
					// Other names take the first match in hash order: a direct child normally, or
					// any descendant when a sequence leaf group lies on the path, since its
					// instances sit more than one arc deeper.
					it = oidsMap.entrySet().iterator();
					boolean found = false;
					while (it.hasNext() && !found) {
						entry = (Map.Entry) it.next();
						oid = (OID) entry.getKey();
						params = (OidParameters) entry.getValue();

						if (oid.startsWith(lastParentOID)
								&& params.name.equals(names[i])
								&& ((!hasSequenceParent && oid.value.length == lastParentOID.value.length + 1)
										|| (hasSequenceParent && oid.value.length > lastParentOID.value.length))) {
							found = true;
							String description = params.description;
							status = params.status;
							long id = ++idCtr;
							counters.add(new Counter(Long.toString(id), names[i], description, oid, status, buildFullPath(parents, names[i])));
						}
					}
				}
			}
			if (!counters.isEmpty()) {
				result.addAll(counters);
			}
		}
		return result;
	}
	
	/**
	 * Example: parents {"a","b"} and name "c" give "/a/b/c"; null or empty parents give "/c".
	 */
	private String buildFullPath(String[] parents, String name) {
		StringBuilder sb = new StringBuilder("/");
		if (parents != null && parents.length > 0) {
			for (String parent : parents) {
				sb.append(parent);
				sb.append("/");
			}
		}
		sb.append(name);
		return sb.toString();		
	}

	/**
	 * Example: "/a" and "c" give "/a/c"; a null parent path gives "/c".
	 */
	private String buildFullPath(String parentFullPath, String name) {
		StringBuilder sb = new StringBuilder();
		if (parentFullPath != null) {
			sb.append(parentFullPath);
		}
		sb.append("/");
		sb.append(name);
		return sb.toString();		
	}
}
