package com.ibm.rpa.install.registry.model;

import com.ibm.rpa.install.util.FileSystem;

/**
 * An application server known to the instrumenter. The type is the index of the server kind:
 * 0 WebSphere 5, 1 WebSphere 6, 2 WebSphere 6 embedded, 3 WebLogic.
 */
public abstract class ApplicationServerElement {

	private int _type = -1;
	private String _path;
	private String _name;
	private String _username;
	private String _password;

	/**
	 * Creates an empty element
	 */
	public ApplicationServerElement() {
	}

	/**
	 * Creates an element of the given type for the server of the given name installed at path
	 */
	public ApplicationServerElement(int type, String path, String name) {
		_type = type;
		_path = path;
		_name = name;
	}

	public int getType() {
		return _type;
	}

	public void setType(int type) {
		_type = type;
	}

	public String getServerName() {
		return _name;
	}

	public void setServerName(String name) {
		_name = name;
	}

	public String getPath() {
		return _path;
	}

	public void setPath(String path) {
		_path = path;
	}

	public String getUsername() {
		return _username;
	}

	public void setUsername(String username) {
		_username = username;
	}

	public String getPassword() {
		return _password;
	}

	public void setPassword(String password) {
		_password = password;
	}

	/**
	 * Checks that the server can be instrumented with the given credentials.
	 * @return an error message, or null if the server passed every check
	 */
	public abstract String verify(String username, String password);

	/**
	 * The same server: the same installation path and the same server name, ignoring case.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ApplicationServerElement)) {
			return false;
		}
		ApplicationServerElement server = (ApplicationServerElement) o;
		return _name != null && _name.equalsIgnoreCase(server.getServerName()) && _path != null
				&& server.getPath() != null && FileSystem.checkPathEquality(_path, server.getPath());
	}

	public int hashCode() {
		return _name == null ? 0 : _name.toLowerCase().hashCode();
	}
}
