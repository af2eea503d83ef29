package com.ibm.rpa.install.registry.model;

public class WLSApplicationServerElement extends ApplicationServerElement {

	private String javaPath;
	private String startScriptPath;
	private String adminServerHost;
	private int adminServerPort;
	private boolean isNodeManaged;
	
	private WLSConfigurationVerifier _verifier = new WLSConfigurationVerifier();
	
	/**
	 * Creates a WLS config element with the specified parms
	 * @param version
	 * @param path
	 * @param name
	 * @param javaPath
	 * @param startScriptPath
	 * @param adminServerHost
	 * @param adminServerPort
	 * @param isNodeManaged
	 */
	public WLSApplicationServerElement(int version, String path,
			String name, String javaPath, String startScriptPath,
			String adminServerHost, int adminServerPort, boolean isNodeManaged) {
		super(version, path, name);
		
		this.javaPath = javaPath;
		this.startScriptPath = startScriptPath;
		this.adminServerHost = adminServerHost;
		this.adminServerPort = adminServerPort;
		this.isNodeManaged = isNodeManaged;
	}

	/**
	 * Creates an empty WLS config element
	 */
	public WLSApplicationServerElement() {
		super();
	}

	public String getJavaPath() {
		return javaPath;
	}

	public void setJavaPath(String javaPath) {
		this.javaPath = javaPath;
	}

	/**
	 * @return the path of the start script
	 */
	public String getStartScriptPath() {
		return startScriptPath;
	}

	public void setStartScriptPath(String startScriptPath) {
		this.startScriptPath = startScriptPath;
	}

	public String getAdminServerHost() {
		return adminServerHost;
	}
	
	public void setAdminServerHost(String adminServerHost) {
		this.adminServerHost = adminServerHost;
	}
	
	public int getAdminServerPort() {
		return adminServerPort;
	}

	public void setAdminServerPort(int adminServerPort) {
		this.adminServerPort = adminServerPort;
	}

	public boolean isNodeManaged()
	{
		return isNodeManaged;
	}

	public void setIsNodeManaged(boolean isNodeManaged)
	{
		this.isNodeManaged = isNodeManaged;
	}

	/**
	 * Returns the hash code for this element. 
	 * @return hash code for the object
	 */
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Determines if this element is equal to the specified element.  This method will first
	 * see whether the element 'o' is an instance of a WLS config element.  If not, it returns
	 * false.  If 'o' is an instance of a WLS element, it calls the ApplicationServerElement
	 * equals method.
	 * 
	 * @param o 
	 * @return true if this server is the same as the specified server, false otherwise.
	 */
	public boolean equals(Object o) {
		if (o instanceof WLSApplicationServerElement) {
			return super.equals(o);
		}
		return false;
	}
	
	
	public String verify(String username, String password) {

		return _verifier.verify(this, username, password);
	}
	
		
}
