/*
 * Stand-in, not the real product: the test workbench's execution kernel. An in-memory statistics
 * node: children by name, and the figures of a counter or a range.
 */
package com.ibm.rational.test.lt.kernel.statistics.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.rational.test.lt.kernel.statistics.IScalar;
import com.ibm.rational.test.lt.kernel.statistics.IStat;
import com.ibm.rational.test.lt.kernel.statistics.IStatTree;

public class StatTree implements IScalar, IStat {

	private final StatType type;
	private final Map<String, StatTree> children = new LinkedHashMap<String, StatTree>();
	private long count;
	private long sum;
	private long min = Long.MAX_VALUE;
	private long max = Long.MIN_VALUE;

	public StatTree(StatType type) {
		this.type = type;
	}

	public synchronized IStatTree getStat(String name, StatType childType) {
		StatTree child = children.get(name);
		if (child == null) {
			child = childType == StatType.DISTRIBUTION ? new Distribution() : new StatTree(childType);
			children.put(name, child);
		}
		return child;
	}

	public Distribution getDistribution(String name) {
		return (Distribution) getStat(name, StatType.DISTRIBUTION);
	}

	public synchronized void increment(long by) {
		count += by;
	}

	public synchronized void submitDataPoint(long value) {
		count++;
		sum += value;
		min = Math.min(min, value);
		max = Math.max(max, value);
	}

	@Override
	public synchronized String toString() {
		StringBuilder b = new StringBuilder(type.name());
		if (type == StatType.SCALAR) {
			b.append(' ').append(count);
		} else if (type != StatType.STRUCTURE && count > 0) {
			b.append(" count=").append(count).append(" min=").append(min).append(" max=").append(max)
					.append(" mean=").append(sum / count);
		}
		for (Map.Entry<String, StatTree> child : children.entrySet()) {
			b.append("\n ").append(child.getKey()).append(": ").append(child.getValue().toString().replace("\n", "\n "));
		}
		return b.toString();
	}
}
