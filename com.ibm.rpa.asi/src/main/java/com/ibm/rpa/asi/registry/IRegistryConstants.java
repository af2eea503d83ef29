package com.ibm.rpa.asi.registry;

/**
 * The constants used to denote tag or attribute names in the Registry file. This is a constants interface
 * for the Registry class only.
 */
public interface IRegistryConstants
{
	/**
	 * XML tag name used to denote a listing of instrumented application servers.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_LIST = "InstrumentedApplicationServerList";

	/**
	 * XML tag name used to denote an individual instrumented application server element.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER = "applicationServer";

	/**
	 * XML attribute name that denotes the application server type of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_TYPE = "type";

	/**
	 * XML attribute name that denotes the application server installation path of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_PATH = "path";
	
	/**
	 * XML attribute name that denotes the application server start script path of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_START_SCRIPT_PATH = "startScriptPath";

	/**
	 * XML attribute name that denotes the application server name of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_NAME = "name";

	/**
	 * XML attribute name that denotes the application server profile name of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_PROFILE_NAME = "profileName";

	/**
	 * XML attribute name that denotes the application server profile path of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_PROFILE_PATH = "profilePath";

	/**
	 * XML attribute name that denotes the application server node name of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_NODE_NAME = "nodeName";

	/**
	 * XML attribute name that denotes the application server username of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_USERNAME = "userName";
	
	/**
	 * XML attribute name that denotes the application server java path.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_JAVA_PATH = "javaPath";

	/**
	 * XML attribute name that denotes the application server start script path.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_START_SCRIPT_PATH = "startScriptPath";

	/**
	 * XML attribute name that denotes the application server admin server host of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_AM_HOST = "adminServerHost";
	
	/**
	 * XML attribute name that denotes the application server admin server port of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_AM_PORT = "adminServerPort";

	/**
	 * XML attribute name that denotes the application server is node managed
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_IS_NM = "isNodeManaged";

	/**
	 * XML attribute name that denotes the application server port of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_PORT = "port";
	
	/**
	 * XML attribute name that denotes the application server connector port of an instrumented server.
	 */
	public static final String XML_ELEMENT_APPLICATION_SERVER_CONNECTOR_PORT = "connectorPort";

	/**
	 * XML attribute name used to group all instrumented applications together.
	 */
	public static final String XML_ELEMENT_APPLICATION_INSTRUMENTED = "instrumentedApplications";

	/**
	 * XML attribute name used to denote an individual instrumented application name.
	 */
	public static final String XML_ELEMENT_APPLICATION_INSTRUMENTED_APP = "instrAppName";
	
	/**
	 * The attribute name that denotes the location of the application instrumentation backup location.
	 */
	public static final String XML_ATTR_BACKUP_LOCATION = "backupLoc";
}
