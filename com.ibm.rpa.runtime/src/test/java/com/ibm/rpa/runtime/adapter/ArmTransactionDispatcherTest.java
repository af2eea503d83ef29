/*
 * Builds a small ARM call tree and checks that the dispatcher turns completions, which arrive
 * children first, into depth-first start and stop events. It wires an engine, an adapter
 * registered for completions, and a dispatcher that feeds one Recorder. The test polls the event
 * list until all eleven events have arrived, then stops the dispatcher before asserting.
 */
package com.ibm.rpa.runtime.adapter;

import static org.junit.Assert.assertEquals;

import com.ibm.tivoli.transperf.arm.impl.ArmDataController;
import com.ibm.tivoli.transperf.arm.impl.ArmEngineController;
import com.ibm.tivoli.transperf.arm.impl.ArmStartedTransactionInstance;
import com.ibm.tivoli.transperf.arm.plugin.IArmAggregatedTransaction;
import com.ibm.tivoli.transperf.arm.plugin.IArmCompletedTransactionInstance;
import com.ibm.tivoli.transperf.arm.plugin.IArmStartedTransactionInstance;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Completed instances reach the dispatcher children first, in completion order; it hands them on
 * as a call tree: each start, then its children in start order, then its completion.
 */
public class ArmTransactionDispatcherTest
{
    /**
     * Shared between the Recorder and the polling loop, so every add goes through record's lock.
     */
    private final List _events = new ArrayList();

    private class Recorder implements IArmEventAdapter
    {
        public void transactionStartEvent(IArmStartedTransactionInstance instance)
        {
            record("start " + instance.getTransactionName());
        }

        public void transactionCompletionEvent(IArmCompletedTransactionInstance instance)
        {
            record("stop " + instance.getTransactionName());
        }

        public void transactionAggregatedEvent(IArmAggregatedTransaction event)
        {
            record("aggregate " + event.getTransactionName());
        }

        public void complete()
        {
            record("complete");
        }
    }

    private void record(String event)
    {
        synchronized (_events)
        {
            _events.add(event);
        }
    }

    @Test
    public void completedInstancesAreDispatchedAsCallTrees() throws Exception
    {
        ArmEngineController engine = new ArmEngineController();
        engine.startEngine(null, null, null, null, null);
        ArmTransactionAdapter adapter = new ArmTransactionAdapter(null);
        // Registering the adapter as a completion listener is what lets stopped instances reach
        // it.
        new ArmDataController().addArmTransactionCompletionListener(adapter, null);
        ArmTransactionDispatcher dispatcher = new ArmTransactionDispatcher(new IArmEventAdapter[] { new Recorder() },
                                                                           adapter);

        ArmStartedTransactionInstance root = engine.start("app", "root", null, null, null);
        ArmStartedTransactionInstance a = start(engine, "a", root);
        ArmStartedTransactionInstance a1 = start(engine, "a1", a);
        // Stops arrive in the order a1, b, a, root, yet the expected output lists b after a's
        // whole subtree, because a started first.
        engine.stop(a1, 0);
        ArmStartedTransactionInstance b = start(engine, "b", root);
        engine.stop(b, 0);
        engine.stop(a, 0);
        engine.stop(root, 0);
        // a second tree, and the end of the stream, follow the first
        engine.stop(engine.start("app", "next", null, null, null), 0);
        // Handing the adapter this signal instance yields the trailing complete event.
        adapter.transactionCompletionEvent(new com.ibm.rpa.runtime.arm.extension.SignalTransactionComplete());

        // Waits at most about ten seconds for all eleven events.
        for (int i = 0; i < 100 && _events.size() < 11; i++)
            Thread.sleep(100);
        dispatcher.stopArmTransactionDispatcher();
        assertEquals("[start root, start a, start a1, stop a1, stop a, start b, stop b, stop root, "
                     + "start next, stop next, complete]", _events.toString());
    }

    private ArmStartedTransactionInstance start(ArmEngineController engine, String name,
                                                ArmStartedTransactionInstance parent) throws Exception
    {
        // distinct start times order the children
        Thread.sleep(2);
        // The parent argument links the child into the tree; the sleep just above gives each child
        // a later start time than the one before it.
        return engine.start("app", name, null, null, parent);
    }
}
