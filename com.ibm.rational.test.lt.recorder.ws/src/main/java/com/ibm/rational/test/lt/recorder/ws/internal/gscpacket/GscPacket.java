/*
 * Base for the recorder packets of this module: it stores the recorder id, start and end
 * timestamps, connection id and a size that subclasses accumulate. It also converts EMF objects to
 * and from packet attachments. toAttachment writes an object as serialized EMF into a factory-made
 * attachment, and deserialize loads it back as XMI, expecting exactly one root object.
 */
package com.ibm.rational.test.lt.recorder.ws.internal.gscpacket;

import com.ibm.rational.test.lt.models.wscore.utils.util.EmfUtils;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachmentFactory;
import com.ibm.rational.test.lt.recorder.ws.Activator;
import com.ibm.rational.test.lt.recorder.ws.gscpacket.IGscPacket;
import com.ibm.rational.ttt.common.ustc.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.emf.ecore.EObject;

public abstract class GscPacket implements IGscPacket {

	/** Type identifier of this packet */
	public static final String ID = "com.ibm.rational.test.lt.recorder.ws.gscPacket"; //$NON-NLS-1$
	/** version id */
	private static final long serialVersionUID = 1L;
	/** The id of the recorder instance that eventually produced this packet */
	private short recorderId = 0;
	/** The time when this packet was created */
	private long enteringDate;
	/** the time when this packet is notified to the packet collector */
	private long leavingDate;
	/** The size for this packet */
	protected long size;
	/** The connection id for this packet */
	private int connectionId;
	
	
	public GscPacket(short recorderId) {
		this.recorderId = recorderId;
	}

	@Override
	public long getEndTimestamp() {
		return leavingDate;
	}

	public long getSize() {
		return size;
	}

	public long getStartTimestamp() {
		return enteringDate;
	}

	public void setEnteringDate(long enteringDate) {
		this.enteringDate = enteringDate;
	}

	public void setLeavingDate(long leavingDate) {
		this.leavingDate = leavingDate;
	}

	public short getRecorderId() {
		return recorderId;
	}

	public int getConnectionId() {
		return connectionId;
	}

	public void setConnectionId(int connectionId) {
		this.connectionId = connectionId;
	}
	
	public String getPacketType() {
		return ID;
	}

	protected IPacketAttachment toAttachment(EObject obj,
			IPacketAttachmentFactory factory) {
		IPacketAttachment ret = factory.createPacketAttachment();
		OutputStream os = ret.getOutputStream();
		// Serialization and close errors are logged, not thrown, so the returned attachment may
		// hold partial or no content.
		try {
			EmfUtils.serializeEObject(obj, os);
		} catch (Exception e) {
			Log.log(Activator.getDefault(), "RPWF0140E_UNEXPECTED_EXCEPTION", e.getLocalizedMessage(), e); //$NON-NLS-1$
		} finally {
			try {
				os.close();
			} catch (IOException e) {
				Log.log(Activator.getDefault(), "RPWF0140E_UNEXPECTED_EXCEPTION", e.getLocalizedMessage(), e); //$NON-NLS-1$
			}
		}
		return ret;
	}

	protected EObject deserialize(IPacketAttachment attach) throws Exception {
		// A missing attachment yields null rather than an error.
		if (attach == null)
			return null;
		InputStream is = attach.createInputStream();
		EObject[] o;
		try {
			o = EmfUtils.loadAsUriKind(is, "xmi"); //$NON-NLS-1$
		} finally {
			// The stream is closed even when loading fails.
			is.close();
		}
		// Zero or several roots, e.g. two objects in one attachment, raise an exception.
		if (o.length != 1) {
			throw new Exception("Unexpected content in Gsc packet attachment"); //$NON-NLS-1$
		}
		return o[0];
	}

}
