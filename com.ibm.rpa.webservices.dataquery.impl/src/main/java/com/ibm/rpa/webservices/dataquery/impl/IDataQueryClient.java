package com.ibm.rpa.webservices.dataquery.impl;

import DataQuery.IDataQueryClientDataSinkGenerator;
import DataQuery.IProductInfo;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.exceptions.TimeoutException;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.net.ConnectException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.naming.AuthenticationException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface whose member functions will be used by the consumers to connect to 
 * the TransPerf management agent and perform various queries
 * 
 */
public interface IDataQueryClient {
	
	// Values used for the interface
int DEFAULT_TIMEOUT = 60000;
	
	// Optional values to choose a management agent that the client is interested
	// Generally, to connect to a RPA management agent these values should be same as the default values.
 String AGENT_TYPE = "Profiler";
 /**
  * Agent name and process name hold the same value.
  */
 String AGENT_NAME = "Management Agent";
 String PROCESS_NAME = "Management Agent";
	
	String SECURE_HTTP ="https";
	String NON_SECURE_HTTP ="http";
	/**
	 * Begins and ends with a slash so a service name appends directly, for example
	 * /tmtp/services/RAL.
	 */
	String TMTP_WEBSERVICE_PATH = "/tmtp/services/";
	String DATAQUERY_WEBSERVICE_NAME = "DataQuery";
	String RAL_WEBSERVICE_NAME = "RAL";
	
	void connect(String hostName,int portNumber,boolean secure,int timeout) throws ConnectException;
	
	/**
	 * Unlike the connect above, this overload takes credentials and can therefore fail with
	 * AuthenticationException.
	 */
	void connect(String hostNname,int portNumber,boolean secure,String userName,String password,int timeout) throws AuthenticationException,ConnectException;

    boolean isConnected();
    
    void authenticate(String userName, String password) throws AuthenticationException, ConnectException;

	boolean disconnect();
	
	  
	/**
	 * Query methods report an empty result through NoDataException and a timeout through
	 * TimeoutException, separately from RemoteException.
	 */
	Vector getAllManagementPolicies(Date startTime, Date endTime) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException;

	Vector getHosts(Vector policyNames)  throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException ;
	
	Vector getTransactionDetails(TmtpPolicyStatusOnHost hostPolicyStatus, Date startTime, Date endTime) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException ;

	int performInstanceQuery(Map hostPolicyMapForQuery, IDataQueryClientDataSinkGenerator dataSinkGenerator,IProgressMonitor progressMonitor,Map options) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException ;
	
	/**
	 * Takes the hosts (policy status on host; null for all) and an explicit time window, and the
	 * same options map as the instance query.
	 */
	int performAggregateQuery(Vector hosts,Date requestStartTime, Date requestEndTime,IDataQueryClientDataSinkGenerator dataSinkGenerator,Map options,IProgressMonitor progressMonitor) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException ;
	
	/**
	 * Unlike the queries above, this one does not declare NoDataException.
	 */
	IProductInfo getVersionInfo(String historyHostName,String processIdentifier) throws AuthenticationException,ConnectException,RemoteException,TimeoutException ;
	
}
