/*
 * Stand-in for a DB2 instance and its databases, as reached through the DB2 JDBC driver: one
 * instance per JVM, listening (in name) at a port on this machine, with an instance owner and a list
 * of databases. Each database is an in-memory H2 database holding the SYSIBMADM monitoring views and
 * DBMCFG (sysibmadm.sql); the instance adds work to their counters every second.
 * Configured by system properties read at first use:
 * com.ibm.db2.jcc.standin.port (50000), com.ibm.db2.jcc.standin.databases (SAMPLE, comma separated),
 * com.ibm.db2.jcc.standin.user (db2inst1) and com.ibm.db2.jcc.standin.password (db2inst1).
 */
package com.ibm.db2.jcc;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.h2.tools.RunScript;

final class Db2StandInInstance {

	private static final String PROPERTY_PREFIX = "com.ibm.db2.jcc.standin."; //$NON-NLS-1$
	private static final String SCHEMA = "SYSIBMADM"; //$NON-NLS-1$
	/** Milliseconds between two rounds of work added to the counters. */
	private static final long WORK_PERIOD = 1000;

	private static Db2StandInInstance instance;

	private final int port;
	private final String owner;
	private final Set<String> databases = new HashSet<String>();
	/** One open connection per database keeps it alive; the work is done through them. */
	private final List<Connection> adminConnections = new ArrayList<Connection>();
	private final List<String> workStatements = new ArrayList<String>();

	static synchronized Db2StandInInstance getInstance() throws SQLException {
		if (instance == null) {
			instance = new Db2StandInInstance(Integer.getInteger(PROPERTY_PREFIX + "port", 50000), //$NON-NLS-1$
					System.getProperty(PROPERTY_PREFIX + "databases", "SAMPLE"), //$NON-NLS-1$ //$NON-NLS-2$
					System.getProperty(PROPERTY_PREFIX + "user", "db2inst1"), //$NON-NLS-1$ //$NON-NLS-2$
					System.getProperty(PROPERTY_PREFIX + "password", "db2inst1")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return instance;
	}

	private Db2StandInInstance(int port, String databaseList, String owner, String password) throws SQLException {
		this.port = port;
		this.owner = owner.toLowerCase(Locale.ROOT);
		String script = readScript();
		for (String name : databaseList.split(",")) { //$NON-NLS-1$
			String database = name.trim().toUpperCase(Locale.ROOT);
			if (database.length() == 0) {
				continue;
			}
			Properties props = new Properties();
			props.setProperty("user", owner); //$NON-NLS-1$
			props.setProperty("password", password); //$NON-NLS-1$
			Connection admin = org.h2.Driver.load().connect(h2Url(database) + ";MODE=DB2;DB_CLOSE_DELAY=-1", props); //$NON-NLS-1$
			RunScript.execute(admin, new StringReader(script.replace("${DB}", database) //$NON-NLS-1$
					.replace("${OWNER}", this.owner).replace("${PORT}", Integer.toString(port)))); //$NON-NLS-1$ //$NON-NLS-2$
			if (workStatements.isEmpty()) {
				workStatements.addAll(counterUpdates(admin.getMetaData()));
			}
			adminConnections.add(admin);
			databases.add(database);
		}
		Timer timer = new Timer("DB2 stand-in instance work", true); //$NON-NLS-1$
		timer.schedule(new TimerTask() {
			public void run() {
				addWork();
			}
		}, WORK_PERIOD, WORK_PERIOD);
	}

	/** VALUE is a column of DBMCFG, a word H2 keeps for itself unless told otherwise. */
	private static String h2Url(String database) {
		return "jdbc:h2:mem:db2standin_" + database + ";NON_KEYWORDS=VALUE"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String readScript() throws SQLException {
		try (InputStream in = Db2StandInInstance.class.getResourceAsStream("sysibmadm.sql")) { //$NON-NLS-1$
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new SQLException(e);
		}
	}

	/**
	 * One UPDATE per base table that adds 0 to 9 to each BIGINT column outside the primary key:
	 * the cumulative counters of DB2.
	 */
	private static List<String> counterUpdates(DatabaseMetaData metaData) throws SQLException {
		List<String> updates = new ArrayList<String>();
		List<String> tables = new ArrayList<String>();
		try (ResultSet rs = metaData.getTables(null, SCHEMA, null, new String[] { "BASE TABLE" })) { //$NON-NLS-1$
			while (rs.next()) {
				tables.add(rs.getString("TABLE_NAME")); //$NON-NLS-1$
			}
		}
		for (String table : tables) {
			Set<String> keys = new HashSet<String>();
			try (ResultSet rs = metaData.getPrimaryKeys(null, SCHEMA, table)) {
				while (rs.next()) {
					keys.add(rs.getString("COLUMN_NAME")); //$NON-NLS-1$
				}
			}
			StringBuilder set = new StringBuilder();
			try (ResultSet rs = metaData.getColumns(null, SCHEMA, table, null)) {
				while (rs.next()) {
					String column = rs.getString("COLUMN_NAME"); //$NON-NLS-1$
					if (rs.getInt("DATA_TYPE") == Types.BIGINT && !keys.contains(column)) { //$NON-NLS-1$
						set.append(set.length() > 0 ? ", " : "").append(column).append(" = ").append(column) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								.append(" + FLOOR(RAND() * 10)"); //$NON-NLS-1$
					}
				}
			}
			if (set.length() > 0) {
				updates.add("UPDATE " + SCHEMA + '.' + table + " SET " + set); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return updates;
	}

	private void addWork() {
		for (Connection admin : adminConnections) {
			try (Statement statement = admin.createStatement()) {
				for (String update : workStatements) {
					statement.executeUpdate(update);
				}
			} catch (SQLException e) {
				// the database is gone with its JVM; nothing to add work to
			}
		}
	}

	/**
	 * Connects as DB2 would, or fails with DB2's error code and SQL state: -4499/08001 when nothing
	 * listens at host:port or the partition does not exist, -4461/42815 without user or password,
	 * -4214/28000 for a wrong user or password, -4499/08004 for a database the instance does not have.
	 */
	Connection connect(String host, int port, String database, Properties info) throws SQLException {
		if (port != this.port || !isThisMachine(host)) {
			throw new SQLException("Connection to " + host + ":" + port //$NON-NLS-1$ //$NON-NLS-2$
					+ " refused: no DB2 instance listens there.", "08001", -4499); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String user = info.getProperty("user"); //$NON-NLS-1$
		String password = info.getProperty("password"); //$NON-NLS-1$
		if (user == null || user.length() == 0 || password == null || password.length() == 0) {
			throw new SQLException("A user ID and a password are required.", "42815", -4461); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String node = info.getProperty("CONNECTNODE", "0").trim(); //$NON-NLS-1$ //$NON-NLS-2$
		if (!"0".equals(node)) { //$NON-NLS-1$
			throw new SQLException("Database partition " + node //$NON-NLS-1$
					+ " does not exist: the instance has partition 0 only.", "08001", -4499); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String name = database.toUpperCase(Locale.ROOT);
		if (!databases.contains(name)) {
			throw new SQLException("Database " + database + " not found.", "08004", -4499); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		Properties props = new Properties();
		props.setProperty("user", user); //$NON-NLS-1$
		props.setProperty("password", password); //$NON-NLS-1$
		try {
			return org.h2.Driver.load().connect(h2Url(name) + ";IFEXISTS=TRUE", props); //$NON-NLS-1$
		} catch (SQLException e) {
			if ("28000".equals(e.getSQLState())) { //$NON-NLS-1$
				throw new SQLException("User ID or password invalid for " + user + ".", "28000", -4214, e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			throw e;
		}
	}

	private static boolean isThisMachine(String host) {
		try {
			InetAddress address = InetAddress.getByName(host);
			return address.isLoopbackAddress() || address.isAnyLocalAddress()
					|| NetworkInterface.getByInetAddress(address) != null;
		} catch (UnknownHostException e) {
			return false;
		} catch (SocketException e) {
			return false;
		}
	}
}
