package com.ibm.rational.test.lt.recorder.core.annotations;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

/**
 * A recorder packet carrying one RecorderAnnotation and its index among that recorder's
 * annotations.
 */
public interface IRecorderAnnotationPacket extends IRecorderPacket {
    /**
     * Returns the annotation associated with this packet.
     * @return
     */
    public RecorderAnnotation getAnnotation();

    /**
     * Returns the index of this annotation in relation to its recorder.
     * @return
     */
    public int getIndex();
}
