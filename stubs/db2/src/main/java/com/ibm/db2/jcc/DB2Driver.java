/*
 * Stand-in for the DB2 JDBC driver (type 4, com.ibm.db2.jcc.DB2Driver): accepts
 * jdbc:db2://host:port/database and connects to the stand-in DB2 instance of this JVM
 * (Db2StandInInstance), which serves its databases from embedded H2 databases.
 */
package com.ibm.db2.jcc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The driver registers itself with the DriverManager when its class is loaded, as DB2's does.
 */
public class DB2Driver implements Driver {

	private static final String URL_PREFIX = "jdbc:db2://"; //$NON-NLS-1$

	static {
		try {
			DriverManager.registerDriver(new DB2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * @param url jdbc:db2://host:port/database, optionally followed by :property=value;...
	 * @param info user, password and CONNECTNODE
	 * @return the connection, or null when the URL is not a DB2 URL
	 * @throws SQLException with the DB2 error code and SQL state of the failure
	 */
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String location = url.substring(URL_PREFIX.length());
		int slash = location.indexOf('/');
		int colon = location.lastIndexOf(':', slash);
		if (slash < 0 || colon < 0) {
			throw new SQLException("Invalid database URL syntax: " + url, "42815", -4461); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String database = location.substring(slash + 1);
		int properties = database.indexOf(':');
		if (properties >= 0) {
			database = database.substring(0, properties);
		}
		int port;
		try {
			port = Integer.parseInt(location.substring(colon + 1, slash));
		} catch (NumberFormatException e) {
			throw new SQLException("Invalid port number in database URL: " + url, "42815", -4461); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return Db2StandInInstance.getInstance().connect(location.substring(0, colon), port, database,
				info != null ? info : new Properties());
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(URL_PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 4;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
