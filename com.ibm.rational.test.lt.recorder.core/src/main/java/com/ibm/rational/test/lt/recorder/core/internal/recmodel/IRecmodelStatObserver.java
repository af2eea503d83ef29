package com.ibm.rational.test.lt.recorder.core.internal.recmodel;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

/** Counts what a recording file writer writes. */
public interface IRecmodelStatObserver {

	void addStat(IRecorderPacket packet);

	void incrementAttachmentCount();

	void incrementAttachmentSize(int size);
}
