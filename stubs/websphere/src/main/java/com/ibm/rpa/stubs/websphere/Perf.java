/*
 * Stand-in for a WebSphere server's Perf MBean (WebSphere:type=Perf): the server's PMI tree of stats groups (JVM,
 * thread pools, a connection pool, sessions, a web application) with statistics of each PMI type, which the server's
 * work moves every half second. getStatsArray answers with a snapshot of the groups asked for.
 */
package com.ibm.rpa.stubs.websphere;

import com.ibm.websphere.pmi.stat.StatDescriptor;
import com.ibm.websphere.pmi.stat.WSAverageStatistic;
import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSRangeStatistic;
import com.ibm.websphere.pmi.stat.WSStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.websphere.pmi.stat.WSTimeStatistic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Perf implements PerfMBean {

	/** Milliseconds between two rounds of work. */
	private static final long WORK_PERIOD = 500;

	private final List<WSStatistic> all = new ArrayList<WSStatistic>();
	private final Random random = new Random();
	private final WSStats root;
	private Timer timer;

	public Perf(String serverName) {
		root = new WSStats(serverName, new WSStatistic[0], new WSStats[] {
			group("JVM Runtime", //$NON-NLS-1$
				new WSRangeStatistic(1, "HeapSize", "The size of the heap in kilobytes", true, 262144), //$NON-NLS-1$ //$NON-NLS-2$
				new WSRangeStatistic(2, "UsedMemory", "The used memory of the heap in kilobytes", false, 131072), //$NON-NLS-1$ //$NON-NLS-2$
				new WSCountStatistic(3, "UpTime", "The time the server has run, in seconds"), //$NON-NLS-1$ //$NON-NLS-2$
				new WSRangeStatistic(4, "ProcessCpuUsage", "The processor use of the server's process in percent", false, 12), //$NON-NLS-1$ //$NON-NLS-2$
				new WSTimeStatistic(5, "GCTime", "The time a garbage collection takes")), //$NON-NLS-1$ //$NON-NLS-2$
			group("Thread Pools", threadPool("WebContainer"), threadPool("Default")), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			group("JDBC Connection Pools", //$NON-NLS-1$
				group("Derby JDBC Provider", //$NON-NLS-1$
					group("jdbc/DefaultDS", //$NON-NLS-1$
						new WSCountStatistic(1, "CreateCount", "The connections created"), //$NON-NLS-1$ //$NON-NLS-2$
						new WSRangeStatistic(2, "FreePoolSize", "The free connections in the pool", true, 10), //$NON-NLS-1$ //$NON-NLS-2$
						new WSRangeStatistic(3, "PercentUsed", "The part of the pool in use, in percent", false, 30), //$NON-NLS-1$ //$NON-NLS-2$
						new WSTimeStatistic(4, "UseTime", "The time a connection is used"), //$NON-NLS-1$ //$NON-NLS-2$
						new WSTimeStatistic(5, "WaitTime", "The time a request waits for a connection")))), //$NON-NLS-1$ //$NON-NLS-2$
			group("Servlet Session Manager", //$NON-NLS-1$
				group("DefaultApplication#DefaultWebApplication.war", //$NON-NLS-1$
					new WSCountStatistic(1, "CreateCount", "The sessions created"), //$NON-NLS-1$ //$NON-NLS-2$
					new WSRangeStatistic(2, "LiveCount", "The sessions in memory", false, 20), //$NON-NLS-1$ //$NON-NLS-2$
					new WSAverageStatistic(3, "SessionObjectSize", "The size of a session in bytes"), //$NON-NLS-1$ //$NON-NLS-2$
					new WSTimeStatistic(4, "LifeTime", "The time a session lives"))), //$NON-NLS-1$ //$NON-NLS-2$
			group("Web Applications", //$NON-NLS-1$
				group("DefaultApplication", //$NON-NLS-1$
					group("DefaultWebApplication.war", //$NON-NLS-1$
						new WSCountStatistic(1, "RequestCount", "The requests served"), //$NON-NLS-1$ //$NON-NLS-2$
						new WSRangeStatistic(2, "ConcurrentRequests", "The requests being served", false, 3), //$NON-NLS-1$ //$NON-NLS-2$
						new WSTimeStatistic(3, "ServiceTime", "The time a request takes"), //$NON-NLS-1$ //$NON-NLS-2$
						new WSAverageStatistic(4, "ResponseSize", "The size of a response in bytes")))), //$NON-NLS-1$ //$NON-NLS-2$
		});
	}

	private WSStats threadPool(String name) {
		return group(name,
			new WSCountStatistic(1, "CreateCount", "The threads created"), //$NON-NLS-1$ //$NON-NLS-2$
			new WSRangeStatistic(2, "ActiveCount", "The threads at work", true, 5), //$NON-NLS-1$ //$NON-NLS-2$
			new WSRangeStatistic(3, "PoolSize", "The threads in the pool", true, 20), //$NON-NLS-1$ //$NON-NLS-2$
			new WSTimeStatistic(4, "ActiveTime", "The time a thread is at work")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * A group of the statistics and groups given.
	 */
	private WSStats group(String name, Object... members) {
		List<WSStatistic> statistics = new ArrayList<WSStatistic>();
		List<WSStats> subStats = new ArrayList<WSStats>();
		for (Object o : members) {
			if (o instanceof WSStatistic)
				statistics.add((WSStatistic) o);
			else
				subStats.add((WSStats) o);
		}
		all.addAll(statistics);
		return new WSStats(name, statistics.toArray(new WSStatistic[0]), subStats.toArray(new WSStats[0]));
	}

	/**
	 * Starts the server's work on the statistics.
	 */
	public void start() {
		timer = new Timer("WebSphere stand-in work", true); //$NON-NLS-1$
		timer.schedule(new TimerTask() {
			public void run() {
				work();
			}
		}, 0, WORK_PERIOD);
	}

	public void stop() {
		timer.cancel();
	}

	/**
	 * One round of work: counts grow, levels move, samples are taken.
	 */
	synchronized void work() {
		for (WSStatistic statistic : all) {
			if (statistic instanceof WSCountStatistic) {
				((WSCountStatistic) statistic).increment(1 + random.nextInt(20));
			} else if (statistic instanceof WSRangeStatistic) {
				WSRangeStatistic level = (WSRangeStatistic) statistic;
				level.set(Math.max(0, level.getCurrent() + random.nextInt(5) - 2));
			} else {
				for (int i = random.nextInt(4); i >= 0; i--)
					((WSAverageStatistic) statistic).add(10 + random.nextInt(500));
			}
		}
	}

	public synchronized WSStats[] getStatsArray(StatDescriptor[] descriptors, Boolean recursive) {
		WSStats[] result = new WSStats[descriptors.length];
		for (int i = 0; i < descriptors.length; i++) {
			WSStats stats = root;
			for (String name : descriptors[i].getPath()) {
				WSStats found = null;
				for (WSStats sub : stats == null ? new WSStats[0] : stats.getSubStats()) {
					if (sub.getName().equals(name))
						found = sub;
				}
				stats = found;
			}
			if (stats != null && !recursive.booleanValue())
				stats = new WSStats(stats.getName(), stats.getStatistics(), new WSStats[0]);
			result[i] = stats;
		}
		return snapshot(result);
	}

	/**
	 * A copy of the groups that the work going on leaves alone.
	 */
	private static WSStats[] snapshot(WSStats[] stats) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(stats);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
				return (WSStats[]) in.readObject();
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
