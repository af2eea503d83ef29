/*
 * Stand-in for the Tivoli SNMP API's MIB type: a base type, or a reference to a named type (a type
 * assignment, a TEXTUAL-CONVENTION, or one of the SMI's own types), which getActualType follows to
 * its base type. Type numbers: 0 unknown (a name that resolves to nothing), 1 INTEGER (also
 * Integer32), 2 Counter32, 3 Gauge32 (also Unsigned32), 4 OCTET STRING, 5 OBJECT IDENTIFIER,
 * 6 NULL, 7 IpAddress, 8 Opaque, 9 BITS, 10 CHOICE, 11 SEQUENCE, 12 SEQUENCE OF, 13 TimeTicks,
 * 15 Counter64.
 */
package com.tivoli.snmp.metadata;

import java.util.HashMap;
import java.util.Map;

public class MibType {

	static final int UNKNOWN = 0, INTEGER = 1, COUNTER32 = 2, GAUGE32 = 3, OCTET_STRING = 4, OBJECT_IDENTIFIER = 5, NULL = 6,
			IP_ADDRESS = 7, OPAQUE = 8, BITS = 9, CHOICE = 10, SEQUENCE = 11, SEQUENCE_OF = 12, TIME_TICKS = 13, COUNTER64 = 15;

	/** The types of SNMPv2-SMI and RFC1155-SMI and the textual conventions of SNMPv2-TC, by name. */
	static final Map<String, Integer> SMI_TYPES = new HashMap<String, Integer>();

	static {
		for (String name : new String[] { "Integer32", "TruthValue", "RowStatus", "StorageType", "TestAndIncr", "TimeInterval" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			SMI_TYPES.put(name, INTEGER);
		}
		SMI_TYPES.put("Counter32", COUNTER32); //$NON-NLS-1$
		SMI_TYPES.put("Counter", COUNTER32); //$NON-NLS-1$
		SMI_TYPES.put("Gauge32", GAUGE32); //$NON-NLS-1$
		SMI_TYPES.put("Gauge", GAUGE32); //$NON-NLS-1$
		SMI_TYPES.put("Unsigned32", GAUGE32); //$NON-NLS-1$
		SMI_TYPES.put("TimeTicks", TIME_TICKS); //$NON-NLS-1$
		SMI_TYPES.put("TimeStamp", TIME_TICKS); //$NON-NLS-1$
		SMI_TYPES.put("Counter64", COUNTER64); //$NON-NLS-1$
		SMI_TYPES.put("IpAddress", IP_ADDRESS); //$NON-NLS-1$
		SMI_TYPES.put("NetworkAddress", IP_ADDRESS); //$NON-NLS-1$
		SMI_TYPES.put("Opaque", OPAQUE); //$NON-NLS-1$
		for (String name : new String[] { "DisplayString", "PhysAddress", "MacAddress", "DateAndTime", "TAddress", "ExtUTCTime" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			SMI_TYPES.put(name, OCTET_STRING);
		}
		for (String name : new String[] { "ObjectName", "NotificationName", "AutonomousType", "InstancePointer", "VariablePointer", "RowPointer", "TDomain" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			SMI_TYPES.put(name, OBJECT_IDENTIFIER);
		}
	}

	private final int typeEnum;
	private final String name;
	private final MibModule module;

	MibType(int typeEnum) {
		this.typeEnum = typeEnum;
		this.name = null;
		this.module = null;
	}

	/** A reference to the type with this name, as seen from the module. */
	MibType(String name, MibModule module) {
		this.typeEnum = UNKNOWN;
		this.name = name;
		this.module = module;
	}

	/** The base type this one stands for; type 0 when a name does not resolve. */
	public MibType getActualType() {
		MibType type = this;
		for (int depth = 0; type.name != null && depth < 32; depth++) {
			MibType next = type.module.findType(type.name);
			if (next == null) {
				Integer smi = SMI_TYPES.get(type.name);
				return new MibType(smi == null ? UNKNOWN : smi.intValue());
			}
			type = next;
		}
		return type.name == null ? type : new MibType(UNKNOWN);
	}

	public int getTypeEnum() {
		return typeEnum;
	}
}
