package com.ibm.rational.test.lt.recorder.core.internal.session;

import com.ibm.rational.test.lt.recorder.core.annotations.IRecorderAnnotationPacket;
import com.ibm.rational.test.lt.recorder.core.annotations.RecorderAnnotation;
import com.ibm.rational.test.lt.recorder.core.extensibility.BaseRecorderDelegate;

/**
 * The system recorder "com.ibm.rational.test.lt.recorder.core.annotationRecorder": it records the
 * annotations of a session (comments, transaction boundaries, session amendments, recording state
 * changes) as packets among the others.
 */
public class AnnotationRecorderDelegate extends BaseRecorderDelegate {

	public static final String PACKET_TYPE = "com.ibm.rational.test.lt.recorder.core.annotation"; //$NON-NLS-1$

	private int index;

	/** Annotations are always recorded, whatever the start mode. */
	public void start(boolean recordingMode) {
		sendStarted(true);
	}

	public void stop() {
		sendStopped(false);
	}

	public void pause() {
		// Annotations are not paused.
	}

	public void resume() {
		// Annotations are not paused.
	}

	/** Records an annotation, stamped now, as this recorder's next annotation packet. */
	public synchronized void annotate(RecorderAnnotation annotation) {
		getContext().packetCaptured(new AnnotationPacket(annotation, index++, getContext().getComponentUniqueId(), getContext().currentTime()));
	}

	static class AnnotationPacket implements IRecorderAnnotationPacket {
		private static final long serialVersionUID = 7023925622950744735L;
		private final RecorderAnnotation annotation;
		private final int index;
		private final short recorderId;
		private final long timestamp;

		AnnotationPacket(RecorderAnnotation annotation, int index, short recorderId, long timestamp) {
			this.annotation = annotation;
			this.index = index;
			this.recorderId = recorderId;
			this.timestamp = timestamp;
		}

		public RecorderAnnotation getAnnotation() {
			return annotation;
		}

		public int getIndex() {
			return index;
		}

		public short getRecorderId() {
			return recorderId;
		}

		public long getStartTimestamp() {
			return timestamp;
		}

		public long getEndTimestamp() {
			return timestamp;
		}

		public String getPacketType() {
			return PACKET_TYPE;
		}

		public long getSize() {
			return 0;
		}
	}
}
