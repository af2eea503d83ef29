/*
 * Stand-in for the Oracle thin JDBC driver (oracle.jdbc.OracleDriver): accepts
 * jdbc:oracle:thin:@host:port:SID and connects to the stand-in Oracle instance listening at
 * host:port (com.ibm.rpa.stubs.oracledb.OracleStandInServer), an H2 database served over H2's TCP
 * protocol. A failed connection is reported with the Oracle error code and SQL state of its cause.
 */
package oracle.jdbc;

import java.io.IOException;
import java.net.Socket;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.h2.api.ErrorCode;

public class OracleDriver implements Driver {

	private static final String URL_PREFIX = "jdbc:oracle:thin:@"; //$NON-NLS-1$

	/**
	 * @param url jdbc:oracle:thin:@host:port:SID
	 * @param info user and password
	 * @return the connection, or null when the URL is not an Oracle thin URL
	 * @throws SQLException 17002/08006 when nothing listens at host:port, 12505/66000 for a SID the
	 *             instance does not have, 1005/72000 for an empty password and 1017/72000 for a wrong
	 *             user or password
	 */
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String[] address = url.substring(URL_PREFIX.length()).split(":"); //$NON-NLS-1$
		if (address.length != 3) {
			throw new SQLException("Invalid Oracle URL specified", "99999", 17067); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// as the thin driver does, a listener that is not there is reported at once
		try (Socket listener = new Socket(address[0], Integer.parseInt(address[1]))) {
			// it is there
		} catch (IOException e) {
			throw new SQLException("IO Error: The Network Adapter could not establish the connection", "08006", 17002, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Properties h2Info = new Properties();
		String user = info != null ? info.getProperty("user", "") : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String password = info != null ? info.getProperty("password", "") : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		h2Info.setProperty("user", user); //$NON-NLS-1$
		h2Info.setProperty("password", password); //$NON-NLS-1$
		// VALUE, a column of several V$ views, is a key word of H2 unless the session says otherwise
		String h2Url = "jdbc:h2:tcp://" + address[0] + ':' + address[1] + "/mem:" + address[2] + ";NON_KEYWORDS=VALUE"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		try {
			return org.h2.Driver.load().connect(h2Url, h2Info);
		} catch (SQLException e) {
			switch (e.getErrorCode()) {
			case ErrorCode.CONNECTION_BROKEN_1:
				throw new SQLException("IO Error: The Network Adapter could not establish the connection", "08006", 17002, e); //$NON-NLS-1$ //$NON-NLS-2$
			case ErrorCode.REMOTE_DATABASE_NOT_FOUND_1:
				throw new SQLException("Listener refused the connection with the following error:\nORA-12505, TNS:listener does not currently know of SID given in connect descriptor", "66000", 12505, e); //$NON-NLS-1$ //$NON-NLS-2$
			case ErrorCode.WRONG_USER_OR_PASSWORD:
				if (password.length() == 0) {
					throw new SQLException("ORA-01005: null password given; logon denied", "72000", 1005, e); //$NON-NLS-1$ //$NON-NLS-2$
				}
				throw new SQLException("ORA-01017: invalid username/password; logon denied", "72000", 1017, e); //$NON-NLS-1$ //$NON-NLS-2$
			default:
				throw e;
			}
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(URL_PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 11;
	}

	public int getMinorVersion() {
		return 2;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
