/*
 * Covers three behaviours of the agent. A serialized ARM management policy sent as a binary custom
 * command becomes active in the engine. Serialization refuses a non-policy class. The trace header
 * is still written when the local address resolves to null.
 */
package com.ibm.rpa.runtime.agent;

import com.ibm.rpa.util.Serialization;
import com.ibm.tivoli.transperf.arm.impl.ArmEngineController;
import com.ibm.tivoli.transperf.arm.plugin.ArmManagementPolicy;
import com.ibm.tivoli.transperf.arm.plugin.ArmSettings;
import com.ibm.tivoli.transperf.arm.plugin.ArmTransactionPattern;

import java.io.File;
import java.io.InvalidClassException;
import java.io.StringWriter;
import java.net.InetAddress;

import org.eclipse.hyades.internal.execution.local.common.BinaryCustomCommand;
import org.junit.Assert;
import org.junit.Test;

/**
 * A client sends the agent an ARM management policy as a binary custom command (whose string data
 * are null); the agent adds it to the ARM engine.
 */
public class RPAAgentTest
{
    @Test
    public void policyCommandReachesTheArmEngine() throws Exception
    {
        ArmEngineController engine = new ArmEngineController();
        engine.startEngine(null, null, null, null, null);
        RPAAgent agent = new RPAAgent(engine);

        ArmManagementPolicy policy = new ArmManagementPolicy(7, new ArmTransactionPattern(8, ".*", ".*", ".*", ".*",
            null, null, null, null), new ArmSettings());
        BinaryCustomCommand command = new BinaryCustomCommand();
        // The policy travels only as serialized bytes in the command's binary data.
        command.setData(Serialization.serialize(policy));
        agent.getAgent().sendCommand(command);

        // throws unless the policy is active
        engine.removeManagementPolicy(policy);
    }

    @Test(expected = InvalidClassException.class)
    public void commandDataOtherThanAPolicyIsNotRead() throws Exception
    {
        // Deserializing a serialized java.io.File fails with InvalidClassException, so command
        // data of that class is not read.
        Serialization.deSerialize(Serialization.serialize(new File("policy")));
    }

    @Test
    public void traceHeaderIsWrittenWhenTheLocalHostCannotBeResolved() throws Exception
    {
        // getIPAddress is overridden to return null, as when the local host cannot be resolved.
        RPAAgent agent = new RPAAgent(new ArmEngineController())
        {
            public InetAddress getIPAddress()
            {
                return null;
            }
        };

        StringWriter client = new StringWriter();
        // The agent writes its trace output to this StringWriter instead of a connection.
        agent.getAgent().monitor(client);

        Assert.assertTrue(agent.isMonitoring());
        // The output is the failure message, and the node header element must still appear.
        Assert.assertTrue(client.toString(), client.toString().indexOf("<node ") >= 0);
    }
}
