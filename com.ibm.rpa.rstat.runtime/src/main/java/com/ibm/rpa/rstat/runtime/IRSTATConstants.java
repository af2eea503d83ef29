/*
 * Shared constants: a default port and the UDP and TCP protocol numbers.
 */
package com.ibm.rpa.rstat.runtime;

public interface IRSTATConstants {
	static final int DEFAULT_PORT_RSTATD=111;
	/* 17: udp, 6: tcp */
	static final int TRANSPORT_UDP=0x11;
	static final int TRANSPORT_TCP=0x6;
}
