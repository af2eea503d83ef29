/*
 * Encodes correlator suffixes from an address, agent UUID and port, then decodes the bytes back
 * and checks each part. It covers an IPv4 address, a low port with a decimal-form UUID, and an
 * IPv6 address with a high port. It also checks which pairs of caller and callee suffixes count as
 * a remote invocation.
 */
package com.ibm.rpa.runtime.adapter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import org.junit.Test;

/**
 * The correlator suffix that the agent gives the ARM engine, and that it reads back from the
 * parent correlator of a called transaction.
 */
public class ArmCorrelatorSuffixTest
{
    @Test
    public void encodedSuffixDecodesToItsParts() throws Exception
    {
        // A plain IPv4 case with a hex UUID string.
        assertRoundTrip(new byte[] { (byte) 192, (byte) 168, 1, 20 }, "0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0", 10002);
        // a port below 0x100 and the decimal form of a UUID
        assertRoundTrip(new byte[] { 10, 0, 0, 1 }, "UUID-12-0-2147483647-5", 99);
        // an IPv6 address and a port above 0x7fff
        assertRoundTrip(new byte[] { 0x20, 0x01, 0x0d, (byte) 0xb8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7 },
                        "00000000-0000-0000-0000-000000000001", 40000);
    }

    private void assertRoundTrip(byte[] address, String agentUUID, int port) throws Exception
    {
        InetAddress ip = InetAddress.getByAddress(address);
        byte[] encoded = new ArmCorrelatorSuffix(address.length, ip, agentUUID, port).getCorrelatorSuffix();
        // The encoded length is fixed by the address family: a 4-byte address gives the IPv4 size
        // and a 16-byte address gives the IPv6 size.
        assertEquals(address.length == 4 ? IArmCorrelatorSuffix.CORRELATOR_SUFFIX_SIZE_IP_v4
                     : IArmCorrelatorSuffix.CORRELATOR_SUFFIX_SIZE_IP_v6, encoded.length);

        // The byte-array constructor decodes; the decoded parts must equal the inputs.
        ArmCorrelatorSuffix decoded = new ArmCorrelatorSuffix(encoded);
        assertEquals(address.length, decoded.getIpLength());
        assertEquals(ip, decoded.getIp());
        assertEquals(agentUUID, decoded.getAgentUUID());
        assertEquals(port, decoded.getRemoteAgentControllerPort());
    }

    @Test
    public void onlyAnotherHostMakesARemoteInvocation() throws Exception
    {
        InetAddress host = InetAddress.getByAddress(new byte[] { 10, 0, 0, 1 });
        byte[] caller = new ArmCorrelatorSuffix(4, host, "UUID-1-2-3-4", 10002).getCorrelatorSuffix();
        byte[] sameHost = new ArmCorrelatorSuffix(4, host, "UUID-5-6-7-8", 10003).getCorrelatorSuffix();
        byte[] otherHost = new ArmCorrelatorSuffix(4, InetAddress.getByAddress(new byte[] { 10, 0, 0, 2 }),
                                                   "UUID-1-2-3-4", 10002).getCorrelatorSuffix();
        byte[] ipv6Host = new ArmCorrelatorSuffix(16, InetAddress.getByAddress(new byte[16]), "UUID-1-2-3-4",
                                                  10002).getCorrelatorSuffix();

        // A null caller suffix never counts as remote.
        assertFalse(ArmCorrelatorSuffix.isRemoteInvocation(null, caller));
        // Same host, different UUID and port: not remote, so only the address decides here.
        assertFalse(ArmCorrelatorSuffix.isRemoteInvocation(caller, sameHost));
        assertTrue(ArmCorrelatorSuffix.isRemoteInvocation(caller, otherHost));
        // A 16-byte address never equals a 4-byte one, so the IPv6 callee counts as remote.
        assertTrue(ArmCorrelatorSuffix.isRemoteInvocation(caller, ipv6Host));
    }
}
