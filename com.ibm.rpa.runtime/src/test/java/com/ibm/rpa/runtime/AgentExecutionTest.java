/*
 * Starts the agent through its main, then drives an ArmEngineController: a root checkout
 * transaction, a child on the same thread, and a child started on a second thread with checkout as
 * parent. It polls the trace file until three method exits are written, parses it as XML, and
 * checks the record order, method definitions, stack depths, thread ids and the invocation context
 * of the cross-thread call. The agent's system properties must be set before main is called.
 */
package com.ibm.rpa.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ibm.tivoli.transperf.arm.impl.ArmControllerFactory;
import com.ibm.tivoli.transperf.arm.impl.ArmEngineController;
import com.ibm.tivoli.transperf.arm.impl.ArmStartedTransactionInstance;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The agent started from its main, with the stand-in ARM engine and agent controller: a root
 * transaction calling one transaction on its own thread and one on another thread across its
 * correlator becomes the expected XML trace.
 */
public class AgentExecutionTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    @Test
    public void armTransactionsBecomeTraceRecords() throws Exception
    {
        // The TemporaryFolder rule creates an empty file and deletes it after the test; its path
        // becomes the tptp.monitor property.
        File trace = _folder.newFile("agent.trcxml");
        System.setProperty("tmtp.arm.controller", ArmControllerFactory.class.getName());
        System.setProperty("acPort", "10002");
        System.setProperty("tptp.monitor", trace.getPath());
        AgentExecution.main(new String[0]);

        final ArmEngineController engine = new ArmEngineController();
        // A null parent makes checkout the root; it is final so the anonymous thread below can
        // read it.
        final ArmStartedTransactionInstance checkout = engine.start("Shop",
            "com.example.Shop.checkout(java.lang.String)", "Servlet", null, null);
        Thread.sleep(2);
        ArmStartedTransactionInstance total = engine.start("Shop", "com.example.Cart.total()", "EJB", null, checkout);
        Thread.sleep(2);
        engine.stop(total, 0);
        // A local cannot be assigned from the anonymous thread, so any exception goes into this
        // one-element array and is rethrown after join to fail the test.
        final Exception[] failure = new Exception[1];
        Thread other = new Thread() {
            public void run()
            {
                try
                {
                    // Starting reserve on another thread, with checkout as its parent, is what
                    // produces the second threadStart and the invocationContext checked below.
                    engine.stop(engine.start("Inventory", "com.example.Inventory.reserve(int)", "RMI", null, checkout), 0);
                }
                catch (Exception e)
                {
                    failure[0] = e;
                }
            }
        };
        other.start();
        other.join();
        if (failure[0] != null)
            throw failure[0];
        engine.stop(checkout, 0);

        String text = "";
        // Polls at most 100 times, 100 ms apart, until three methodExit tags are present: three
        // occurrences split the text into four pieces.
        for (int i = 0; i < 100 && text.split("<methodExit").length < 4; i++)
        {
            Thread.sleep(100);
            text = new String(Files.readAllBytes(trace.toPath()), StandardCharsets.UTF_8);
        }
        // the document is closed when the client detaches; until then it lacks its end tag
        Element document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream((text + "</TRACE>").getBytes(StandardCharsets.UTF_8)))
            .getDocumentElement();
        // Only element children are kept, so whitespace text between records does not shift the
        // indices used below.
        List records = new ArrayList();
        StringBuffer names = new StringBuffer();
        for (Node n = document.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element)
            {
                records.add(n);
                names.append(n.getNodeName()).append(' ');
            }
        }
        // Indices follow this order: 6 and 7 are checkout's definition and entry, 10 and 11 are
        // total's entry and exit, 13 to 16 belong to reserve, and 17 is checkout's exit.
        assertEquals("node processCreate agentCreate traceStart "
                     + "threadStart classDef methodDef methodEntry classDef methodDef methodEntry methodExit "
                     + "threadStart classDef methodDef methodEntry methodExit methodExit ", names.toString());

        Element agent = (Element) records.get(2);
        Element checkoutDef = (Element) records.get(6);
        Element checkoutEntry = (Element) records.get(7);
        Element totalEntry = (Element) records.get(10);
        Element reserveClass = (Element) records.get(13);
        Element reserveDef = (Element) records.get(14);
        Element reserveEntry = (Element) records.get(15);
        assertEquals("ARM Data Collection Agent", agent.getAttribute("agentName"));
        // The class part is dropped from the name, and the parameter list is written in descriptor
        // form with dots: (java.lang.String) becomes (Ljava.lang.String;) followed by *.
        assertEquals("checkout (Ljava.lang.String;)*", checkoutDef.getAttribute("name") + " "
                                                        + checkoutDef.getAttribute("signature"));
        assertEquals("com.example.Inventory", reserveClass.getAttribute("name"));
        assertEquals("reserve (I)*", reserveDef.getAttribute("name") + " " + reserveDef.getAttribute("signature"));
        // total is nested under checkout on the same thread, so its depth is 2. reserve starts a
        // fresh stack on its own thread, so its depth is 1.
        assertEquals("1 2 1", checkoutEntry.getAttribute("stackDepth") + " " + totalEntry.getAttribute("stackDepth")
                              + " " + reserveEntry.getAttribute("stackDepth"));
        // Each exit carries the same depth as its entry.
        assertEquals("2 1 1", ((Element) records.get(11)).getAttribute("stackDepth") + " "
                              + ((Element) records.get(16)).getAttribute("stackDepth") + " "
                              + ((Element) records.get(17)).getAttribute("stackDepth"));
        // The last exit closes checkout, so it refers to checkout's method id.
        assertEquals(checkoutEntry.getAttribute("methodIdRef"), ((Element) records.get(17)).getAttribute("methodIdRef"));
        assertNotEquals(checkoutEntry.getAttribute("threadIdRef"), reserveEntry.getAttribute("threadIdRef"));

        // the call across the correlator names its caller: this agent (read back from the
        // correlator suffix), the caller's thread and the ticket of the caller's entry
        Element context = (Element) reserveEntry.getElementsByTagName("invocationContext").item(0);
        assertEquals(agent.getAttribute("agentId"), context.getAttribute("agentIdRef"));
        assertEquals(checkoutEntry.getAttribute("threadIdRef"), context.getAttribute("threadIdRef"));
        assertEquals(checkoutEntry.getAttribute("ticket"), context.getAttribute("ticket"));
    }
}
