/*
 * Stand-in for an Oracle database instance and its listener, as the Oracle monitor of this project
 * (com.ibm.rpa.rm.oracledb.runtime) reads it: one database (SID) owned by one user, holding some of
 * the V$ views (v_views.sql) in an H2 in-memory database in Oracle mode, served by H2's TCP server
 * on 127.0.0.1. Every second the instance adds work to the counters of the views. The stand-in
 * driver in the same jar (oracle.jdbc.OracleDriver) reaches it.
 * java -jar oracledb-standin.jar [port=1521 [sid=ORCL [user=system [password=manager]]]]
 */
package com.ibm.rpa.stubs.oracledb;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

public class OracleStandInServer {

	public static final int DEFAULT_PORT = 1521;
	public static final String DEFAULT_SID = "ORCL"; //$NON-NLS-1$
	public static final String DEFAULT_USER = "system"; //$NON-NLS-1$
	public static final String DEFAULT_PASSWORD = "manager"; //$NON-NLS-1$

	/** Milliseconds between two rounds of work added to the counters. */
	private static final long WORK_PERIOD = 1000;

	/**
	 * The work of one round: cumulative counters grow, gauges and ratios move.
	 */
	private static final String[] WORK = {
		"UPDATE V$SYSSTAT SET VALUE = VALUE + FLOOR(RAND() * 100) WHERE NAME NOT LIKE '% current'", //$NON-NLS-1$
		"UPDATE V$SYSSTAT SET VALUE = GREATEST(1, VALUE + FLOOR(RAND() * 5) - 2) WHERE NAME LIKE '% current'", //$NON-NLS-1$
		"UPDATE V$SESSTAT SET VALUE = VALUE + FLOOR(RAND() * 20)", //$NON-NLS-1$
		"UPDATE V$SYSTEM_EVENT SET TOTAL_WAITS = TOTAL_WAITS + FLOOR(RAND() * 10), TIME_WAITED = TIME_WAITED + FLOOR(RAND() * 3), " //$NON-NLS-1$
				+ "TIME_WAITED_MICRO = TIME_WAITED_MICRO + FLOOR(RAND() * 30000)", //$NON-NLS-1$
		"UPDATE V$OSSTAT SET VALUE = VALUE + FLOOR(RAND() * 100) WHERE CUMULATIVE = 'YES'", //$NON-NLS-1$
		"UPDATE V$OSSTAT SET VALUE = ROUND(RAND() * 4, 2) WHERE STAT_NAME = 'LOAD'", //$NON-NLS-1$
		"UPDATE V$LIBRARYCACHE SET GETS = GETS + 10, GETHITS = GETHITS + FLOOR(RAND() * 11), PINS = PINS + 20, " //$NON-NLS-1$
				+ "PINHITS = PINHITS + FLOOR(RAND() * 21)", //$NON-NLS-1$
		"UPDATE V$WAITSTAT SET COUNT = COUNT + FLOOR(RAND() * 3), TIME = TIME + FLOOR(RAND() * 5)", //$NON-NLS-1$
		"UPDATE V$PGASTAT SET VALUE = VALUE + FLOOR(RAND() * 65536) - 32768 WHERE NAME = 'total PGA inuse'", //$NON-NLS-1$
		"UPDATE V$SYSMETRIC SET VALUE = ROUND(RAND() * 100, 2)", //$NON-NLS-1$
		"UPDATE V$INSTANCE_RECOVERY SET ACTUAL_REDO_BLKS = FLOOR(RAND() * 2000), RECOVERY_ESTIMATED_IOS = FLOOR(RAND() * 200)", //$NON-NLS-1$
	};

	public static void main(String[] args) throws SQLException, IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		String sid = args.length > 1 ? args[1] : DEFAULT_SID;
		String user = args.length > 2 ? args[2] : DEFAULT_USER;
		String password = args.length > 3 ? args[3] : DEFAULT_PASSWORD;
		// the listener takes connections from this machine only
		System.setProperty("h2.bindAddress", "127.0.0.1"); //$NON-NLS-1$ //$NON-NLS-2$

		// the first connection creates the database with the user as its owner and keeps it open
		Properties info = new Properties();
		info.setProperty("user", user); //$NON-NLS-1$
		info.setProperty("password", password); //$NON-NLS-1$
		final Connection owner = org.h2.Driver.load().connect("jdbc:h2:mem:" + sid //$NON-NLS-1$
				+ ";MODE=Oracle;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1", info); //$NON-NLS-1$
		try (InputStream in = OracleStandInServer.class.getResourceAsStream("v_views.sql")) { //$NON-NLS-1$
			RunScript.execute(owner, new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		Server.createTcpServer("-tcpPort", Integer.toString(port), "-ifExists").start(); //$NON-NLS-1$ //$NON-NLS-2$

		new Timer("Oracle stand-in instance work", true).schedule(new TimerTask() { //$NON-NLS-1$
			public void run() {
				try (Statement statement = owner.createStatement()) {
					for (String update : WORK) {
						statement.executeUpdate(update);
					}
				} catch (SQLException e) {
					// the database is gone with its JVM; nothing to add work to
				}
			}
		}, WORK_PERIOD, WORK_PERIOD);
		System.out.println("Oracle stand-in instance " + sid + " listening at 127.0.0.1:" + port); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
