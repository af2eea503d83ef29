/*
 * Mirrors the rstat statistics record and moves it to and from a ByteBuffer field by field.
 * Serialize and deserialize walk the fields in the same order, so that sequence fixes the wire
 * layout. Adding, removing or reordering a field must change both methods together. The int fields
 * and arrays use plain getInt/putInt, while the long fields go through XDRUtil's unsigned-int
 * helpers. The two embedded timevals are read in place rather than replaced.
 */
package com.ibm.rpa.rstat.impl;

import com.ibm.rpa.rstat.rpc.XDRTransferable;
import com.ibm.rpa.rstat.rpc.XDRUtil;

import java.nio.ByteBuffer;

/**
 * Class encapsulating the rstat RPC call result
 */
public class Statstime implements XDRTransferable {

	public int[] cp_time;	// 4 fields
	public int[] dk_xfer;

	public long v_pgpgin;
	public long v_pgpgout;
	public long v_pswpin;
	public long v_pswpout;
	public long v_intr;
	public int if_ipackets;
	public int if_ierrors;

	public int if_oerrors;
	public int if_collisions;
	public long v_swtch;
	public long[] avenrun;	// 3 fields;
	public RstatTimeval boottime;
	public RstatTimeval curtime;

	public int if_opackets;

	/**
	 * The arrays are sized here to the fixed counts the loops in deserialize and serialize use.
	 * Replacing an array with one of a different length breaks those loops.
	 */
	public Statstime() {
		cp_time = new int[4];
		dk_xfer = new int[4];
		avenrun = new long[3];
		boottime = new RstatTimeval();
		curtime = new RstatTimeval();
	}

	public void deserialize(ByteBuffer buf) {
		int i;
		for (i = 0; i < 4; ++i) {
			cp_time[i] = buf.getInt();
		}
		for (i = 0; i < 4; ++i) {
			dk_xfer[i] = buf.getInt();
		}
		v_pgpgin = XDRUtil.deserializeUnsignedInt(buf);
		v_pgpgout = XDRUtil.deserializeUnsignedInt(buf);
		v_pswpin = XDRUtil.deserializeUnsignedInt(buf);
		v_pswpout = XDRUtil.deserializeUnsignedInt(buf);
		v_intr = XDRUtil.deserializeUnsignedInt(buf);
		if_ipackets = buf.getInt();
		if_ierrors = buf.getInt();
		if_oerrors = buf.getInt();
		if_collisions = buf.getInt();
		v_swtch = XDRUtil.deserializeUnsignedInt(buf);
		for (i = 0; i < 3; ++i) {
			avenrun[i] = XDRUtil.deserializeUnsignedInt(buf);
		}
		boottime.deserialize(buf);
		curtime.deserialize(buf);
		// if_opackets comes last on the wire, even though its field is declared apart from the
		// other interface counters.
		if_opackets = buf.getInt();
	}

	public void serialize(ByteBuffer buf) {
		int i;
		for (i = 0; i < 4; ++i) {
			buf.putInt(cp_time[i]);
		}
		for (i = 0; i < 4; ++i) {
			buf.putInt(dk_xfer[i]);
		}
		XDRUtil.serializeUnsignedInt(buf, v_pgpgin);
		XDRUtil.serializeUnsignedInt(buf, v_pgpgout);
		XDRUtil.serializeUnsignedInt(buf, v_pswpin);
		XDRUtil.serializeUnsignedInt(buf, v_pswpout);
		XDRUtil.serializeUnsignedInt(buf, v_intr);
		buf.putInt(if_ipackets);
		buf.putInt(if_ierrors);
		buf.putInt(if_oerrors);
		buf.putInt(if_collisions);
		XDRUtil.serializeUnsignedInt(buf, v_swtch);
		for (i = 0; i < 3; ++i) {
			XDRUtil.serializeUnsignedInt(buf, avenrun[i]);
		}
		boottime.serialize(buf);
		curtime.serialize(buf);
		buf.putInt(if_opackets);
	}
}
