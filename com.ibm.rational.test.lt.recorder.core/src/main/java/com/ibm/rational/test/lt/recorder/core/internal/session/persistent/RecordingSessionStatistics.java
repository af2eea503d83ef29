/*
 * Collects packet counts and byte sizes for each packet type and for all types together, plus
 * attachment totals and the largest backward jump in packet timestamps. Each total is kept per
 * time slice, in a fixed array of 1000 slices. addStat converts a packet's timestamp to ticks
 * since the time reference start and calls resize to pick a slice. It then increments the
 * all-types Timeline and the Timeline for the packet's type. When a timestamp falls past the last
 * slice, resize merges adjacent slice pairs in every Timeline and doubles the shared slice
 * duration, so the 1000 slices cover all recorded timestamps.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session.persistent;

import com.ibm.rational.test.lt.recorder.core.internal.RecorderPlugin;
import com.ibm.rational.test.lt.recorder.core.internal.TimeReference;
import com.ibm.rational.test.lt.recorder.core.internal.recmodel.IRecmodelStatObserver;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSessionStatistics;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RecordingSessionStatistics implements IRecordingSessionStatistics, IRecmodelStatObserver, Serializable {
	private static final long serialVersionUID = 4429838086271700661L;
	/**
	 * Fixed slot count of every Timeline; it must stay even, because doubleTime reads slots in
	 * pairs.
	 */
	private static final int MAX_SLICES = 1000;

	public static boolean debugStats = RecorderPlugin
			.isDebugEnabled("recordingSession/stats");
	/**
	 * Starting slice length in milliseconds; the constructor converts it to clock ticks.
	 */
	private static final int MIN_PERIOD = 50;

	private final TimeReference timeReference;

	/**
	 * Packet count and total byte size for one slice or for a whole Timeline.
	 */
	public static class Stat implements Serializable {
		private static final long serialVersionUID = 3748057157202566341L;
		private int count;
		private long size;

		public void increment(long size) {
			count++;
			this.size += size;
		}

		public final int getCount() {
			return count;
		}

		public final long getSize() {
			return size;
		}

		/**
		 * Adds another Stat's totals. A null argument, meaning an empty slice, changes nothing,
		 * which lets doubleTime merge a filled slot with an empty one.
		 */
		public void increment(Stat stat) {
			if(stat == null) return;

			count += stat.count;
			size += stat.size;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(count).append(" packets, ").append(size).append(" bytes");
			return sb.toString();
		}
	}

	/**
	 * Inner class: its slice length is the enclosing object's sliceDuration, so every Timeline of
	 * one statistics object shares one slice scale. Slots stay null until a packet lands in them.
	 */
	public class Timeline implements Serializable {
		private static final long serialVersionUID = -2037920770717966149L;
		private Stat[] stats;
		private Stat overallStat;

		public Timeline() {
			stats = new Stat[MAX_SLICES];
			overallStat = new Stat();
		}

		/**
		 * slice must lie in 0..MAX_SLICES-1; addStat guarantees this by calling resize first.
		 */
		public void increment(int slice, long size) {
			overallStat.increment(size);
			_getSlice(slice).increment(size);
		}

		/**
		 * Returns the slice at the given index, creating it if absent.
		 */
		private Stat _getSlice(int index) {
			Stat ret = stats[index];
			if (ret == null) {
				ret = new Stat();
				stats[index] = ret;
			}
			return ret;
		}

		/**
		 * Returns null for an index past the last slot or for a slot that never received a packet;
		 * a negative index throws ArrayIndexOutOfBoundsException.
		 */
		public Stat getSlice(int timeSlice) {
			if (timeSlice >= MAX_SLICES) {
				return null;
			}
			return stats[timeSlice];
		}

		/**
		 * Merges slots 2i and 2i+1 into slot i and clears the upper half. Example: slot 0 with 2
		 * packets and slot 1 with 3 become slot 0 with 5. If slot 2 is empty and slot 3 holds 1
		 * packet, slot 1 becomes slot 3's Stat object. A filled first slot absorbs its partner in
		 * place, so that Stat object is reused rather than copied.
		 */
		public void doubleTime(long time) {
			Stat stat;
			int target = 0;
			int source = 0;
			while (source < MAX_SLICES) {
				stat = stats[source++];
				if (stat != null) {
					stat.increment(stats[source++]);
				} else {
					stat = stats[source++];
				}
				stats[target++] = stat;
			}
			// After the loop target is 500, so slots 500 to 999 are cleared and no stale Stat
			// remains there.
			Arrays.fill(stats, target, MAX_SLICES, null);
		}

		public Stat getOverallStat() {
			return overallStat;
		}

		/**
		 * Returns the internal array itself, not a copy; entries may be null.
		 */
		public Stat[] getStatSlices() {
			return stats;
		}
		
		public long getSliceDuration() {
			return sliceDuration;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("\tOverall: ").append(overallStat.toString()).append(
					"\n");
			sb.append("\tTimeline (slice duration=").append(sliceDuration).append(
					")\n");
			// Slice start times are printed in clock ticks, advancing by sliceDuration per slot;
			// empty slots are skipped.
			long currentStart = 0;
			for (Stat stat : stats) {
				if (stat != null) {
					sb.append("\t\t").append(currentStart).append(": ").append(
							stat.toString()).append("\n");
				}
				currentStart += sliceDuration;
			}

			return sb.toString();
		}
	}

	/**
	 * One Timeline per packet type, created on the first packet of that type.
	 */
	private final Map<String, Timeline> stats = new HashMap<String, Timeline>();
	private Timeline allTypesStats = new Timeline();

	private long attachmentCount;
	private long attachmentSize;

	/**
	 * Slice length and covered span in clock ticks; the constructor replaces these defaults, and
	 * each resize doubles both, keeping highestDuration equal to sliceDuration times MAX_SLICES.
	 */
	private long sliceDuration = MIN_PERIOD;
	private long highestDuration = MIN_PERIOD * MAX_SLICES;

	/**
	 * Highest slice index that has received a packet; it is halved on each resize so it keeps
	 * pointing at the same merged slot.
	 */
	private int lastSignificantSlice = 0;

	/**
	 * Latest relative timestamp seen; being transient it restarts at 0 after deserialization,
	 * while the jitter maximum is kept.
	 */
	private transient long highestTimestamp = 0L;
	private long highestJitterTime = 0L;

	public RecordingSessionStatistics(TimeReference time) {
		timeReference = time;
		// Example: with a clock of 1,000,000 ticks per second, 50 ms gives 50,000 ticks per slice
		// and a 50,000,000-tick (50 s) span before the first resize.
		sliceDuration = (long) MIN_PERIOD * timeReference.getClockFrequency() / 1000;
		highestDuration = sliceDuration * MAX_SLICES;
	}

	public long attachmentSize() {
		return attachmentSize;
	}

	public long attachmentCount() {
		return attachmentCount;
	}

	public int packetCount() {
		return allTypesStats.getOverallStat().getCount();
	}

	public int packetCount(String packetType) {
		Timeline timeline = stats.get(packetType);
		if (timeline == null) {
			return 0;
		}
		return timeline.getOverallStat().getCount();
	}

	public int packetCount(int timeSlice) {
		Stat stat = allTypesStats.getSlice(timeSlice);
		return stat != null ? stat.getCount() : 0;
	}

	public int packetCount(int timeSlice, String packetType) {
		Timeline timeline = stats.get(packetType);
		if (timeline == null) {
			return 0;
		}
		Stat stat = timeline.getSlice(timeSlice);
		return stat != null ? stat.getCount() : 0;
	}

	public long packetSize() {
		return allTypesStats.getOverallStat().getSize();
	}

	public long packetSize(String packetType) {
		Timeline timeline = stats.get(packetType);
		if (timeline == null) {
			return 0;
		}
		return timeline.getOverallStat().getSize();
	}

	public long packetSize(int timeSlice) {
		Stat stat = allTypesStats.getSlice(timeSlice);
		return stat != null ? stat.getSize() : 0;
	}

	public long packetSize(int timeSlice, String packetType) {
		Timeline timeline = stats.get(packetType);
		if (timeline == null) {
			return 0;
		}
		Stat stat = timeline.getSlice(timeSlice);
		return stat != null ? stat.getSize() : 0;
	}

	public Set<String> packetsTypes() {
		return stats.keySet();
	}

	/**
	 * Converts the current slice length back to milliseconds, rounded down by integer division.
	 */
	public long getTimeGranularity() {
		return sliceDuration * 1000 / timeReference.getClockFrequency();
	}

	/**
	 * Counts slices from 0 through the last one that received a packet.
	 */
	public int getMeasurementCount() {
		return lastSignificantSlice + 1;
	}

	public long maxTimeJitter() {
		return highestJitterTime;
	}

	public void addStat(IRecorderPacket packet) {
		long timestamp = packet.getStartTimestamp();
		timestamp -= timeReference.getInitialTimestamp();
		// A packet stamped before the reference start is counted in the latest significant slice
		// instead of at a negative index.
		if (timestamp < 0) {
			timestamp = lastSignificantSlice * sliceDuration;
		}

		// resize must run before the increments, since it may merge slots and change which index
		// this timestamp maps to.
		int slice = resize(timestamp);
		if (lastSignificantSlice < slice) {
			lastSignificantSlice = slice;
		}

		long size = packet.getSize();
		allTypesStats.increment(slice, size);

		String type = packet.getPacketType();
		Timeline timeline = stats.get(type);
		if (timeline == null) {
			timeline = new Timeline();
			stats.put(type, timeline);
		}
		timeline.increment(slice, size);

		// Jitter is how far a packet's timestamp lies behind the latest one seen so far, in ticks.
		// Example: packets at 100 then 70 record a jitter of 30; a later packet at 120 only raises
		// highestTimestamp.
		if (timestamp < highestTimestamp) {
			long timeDiff = highestTimestamp - timestamp;
			if (timeDiff > highestJitterTime) {
				highestJitterTime = timeDiff;
			}
		} else {
			highestTimestamp = timestamp;
		}
	}

	public void incrementAttachmentSize(int size) {
		attachmentSize += size;
	}

	public void incrementAttachmentCount() {
		attachmentCount++;
	}

	/**
	 * Each pass halves the resolution, and the loop repeats until the time fits. Example: with a
	 * span of 50,000 and time 120,000, two passes give a span of 200,000 and a slice length of
	 * 200, so the index is 600.
	 */
	protected int resize(long time) {
		while (time >= highestDuration) {
			allTypesStats.doubleTime(time);
			for (Timeline t : stats.values()) {
				t.doubleTime(time);
			}
			highestDuration *= 2;
			sliceDuration *= 2;
			lastSignificantSlice /= 2;
		}

		return (int) (time / sliceDuration);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Recording session statistics:\n");
		sb.append("*** Stats for all packet types: ").append("\n");
		sb.append(allTypesStats.toString()).append("\n");
		for (Map.Entry<String, Timeline> entry : stats.entrySet()) {
			sb.append("*** Stats for packet type ").append(entry.getKey())
					.append(":\n");
			sb.append(entry.getValue().toString()).append("\n");
		}

		sb.append(new StringBuilder().append(attachmentCount).append(
				" attachments (").append(attachmentSize).append(" bytes)\n")
				.toString());
		// Jitter is reported in ticks and also converted to milliseconds using the clock
		// frequency.
		sb.append(new StringBuilder().append("Jitter: ").append(
				maxTimeJitter()).append(" ticks (").append(
						maxTimeJitter() * 1000 / timeReference.getClockFrequency())
						.append(" ms)\n").toString());

		return sb.toString();
	}

}
