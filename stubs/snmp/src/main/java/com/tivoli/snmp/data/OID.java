/*
 * Stand-in for the Tivoli SNMP API's object identifier: the arcs of a dotted OID such as
 * 1.3.6.1.2.1. The empty text gives the empty OID (the root); any other text that is not dotted
 * numbers throws NumberFormatException.
 */
package com.tivoli.snmp.data;

import java.util.Arrays;

public class OID {

	/** The arcs, first to last. */
	public long[] value;

	public OID(String dotted) {
		if (dotted.length() == 0) {
			value = new long[0];
			return;
		}
		String[] arcs = dotted.split("\\.", -1); //$NON-NLS-1$
		value = new long[arcs.length];
		for (int i = 0; i < arcs.length; i++) {
			value[i] = Long.parseLong(arcs[i]);
			if (value[i] < 0 || value[i] > 0xffffffffL) {
				throw new NumberFormatException("Arc out of range: " + dotted); //$NON-NLS-1$
			}
		}
	}

	public OID(long[] value) {
		this.value = value;
	}

	public boolean startsWith(OID prefix) {
		if (prefix.value.length > value.length) {
			return false;
		}
		for (int i = 0; i < prefix.value.length; i++) {
			if (prefix.value[i] != value[i]) {
				return false;
			}
		}
		return true;
	}

	/** A new OID: this one with one more arc. */
	public OID concatenate(int arc) {
		long[] longer = Arrays.copyOf(value, value.length + 1);
		longer[value.length] = arc;
		return new OID(longer);
	}

	public boolean equals(Object o) {
		return o instanceof OID && Arrays.equals(value, ((OID) o).value);
	}

	public int hashCode() {
		return Arrays.hashCode(value);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length; i++) {
			if (i > 0) {
				sb.append('.');
			}
			sb.append(value[i]);
		}
		return sb.toString();
	}
}
