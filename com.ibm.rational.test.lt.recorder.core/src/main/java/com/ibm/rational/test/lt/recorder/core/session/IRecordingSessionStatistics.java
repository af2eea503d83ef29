package com.ibm.rational.test.lt.recorder.core.session;

import java.util.Set;

/**
 * Packet counts and sizes of a recording session, overall, per packet type and per time slice.
 */
public interface IRecordingSessionStatistics {

	long attachmentSize();

	long attachmentCount();

	int packetCount();

	int packetCount(String packetType);

	int packetCount(int timeSlice);

	int packetCount(int timeSlice, String packetType);

	long packetSize();

	long packetSize(String packetType);

	long packetSize(int timeSlice);

	long packetSize(int timeSlice, String packetType);

	Set<String> packetsTypes();

	/** @return the duration of a time slice, in milliseconds */
	long getTimeGranularity();

	/** @return the number of time slices that hold measurements */
	int getMeasurementCount();

	long maxTimeJitter();
}
