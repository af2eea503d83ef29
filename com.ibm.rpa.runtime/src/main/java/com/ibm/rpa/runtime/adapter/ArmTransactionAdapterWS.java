/*
 * Holds each completed transaction instance in the inherited map, grouped by instance root, until
 * a SignalTransactionComplete event arrives, then queues every group and the signal for getNext.
 * It replaces the parent's handling whole, so no agent check or peer attach happens.
 */
package com.ibm.rpa.runtime.adapter;

import com.ibm.rpa.runtime.arm.extension.SignalTransactionComplete;
import com.ibm.tivoli.transperf.arm.plugin.IArmCompletedTransactionInstance;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class ArmTransactionAdapterWS extends ArmTransactionAdapter
{
   
   public ArmTransactionAdapterWS()
   {
      super(null);
      
   }

   public void transactionCompletionEvent(IArmCompletedTransactionInstance stopEvent)
   {
     if(stopEvent instanceof SignalTransactionComplete)
     {
        Set entries = super._transactionMap.entrySet();
        Iterator it = entries.iterator();
        while(it.hasNext())
        {
           Map.Entry entry = (Map.Entry) it.next();
           LinkedList transactionTopology = (LinkedList) entry.getValue();
           synchronized(this)
           {
              super._queue.add(transactionTopology);  
           }
        }
        // Emptying the map keeps flushed groups from being queued again at the next signal.
        super._transactionMap.clear();
        
        LinkedList completeTree = new LinkedList();
        completeTree.add(stopEvent);
        synchronized(this)
        {
           // Queued after the groups, so getNext returns the signal last.
           super._queue.add(completeTree);
        }
     }
     else
     {
        super._transactionMap.put(stopEvent.getInstanceRoot(),stopEvent);
     }
   }
}
