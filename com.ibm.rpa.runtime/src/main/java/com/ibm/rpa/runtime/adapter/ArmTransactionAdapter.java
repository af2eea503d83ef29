package com.ibm.rpa.runtime.adapter;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.runtime.RPARuntimeMessages;
import com.ibm.rpa.runtime.adapter.util.ArmCorrelatorSuffix;
import com.ibm.rpa.runtime.agent.IRPAAgent;
import com.ibm.rpa.runtime.arm.extension.SignalTransactionComplete;
import com.ibm.rpa.runtime.trace.exceptions.ModelEmptyException;
import com.ibm.rpa.runtime.util.TransactionMap;
import com.ibm.tivoli.transperf.arm.plugin.IArmCompletedTransactionInstance;

import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * 
 * This class processes ARM transaction completion events as they occur and queues completed
 * transactions for retrieval.
 * 
 */
public class ArmTransactionAdapter implements IArmTransactionAdapter
{

   private static final RPALogger _logger     = RPALogger.getLogger("com.ibm.rpa.runtime.adapter");

   protected TransactionMap _transactionMap;
   
   protected LinkedList _queue;
    
   private IRPAAgent _agent;


   /**
    * Construct an ArmTransactionAdapter for passing events on to a trace listener.
    */
   public ArmTransactionAdapter(IRPAAgent agent)
   {
      _logger.logDebug((short) 1,new StringBuffer("Loaded: ").append(ArmTransactionAdapter.class.getName()).toString());
      _queue = new LinkedList();
      _transactionMap = new TransactionMap();
      _agent = agent;
      
     
   }

   /**
    * Process a transaction completion event. Transaction instances are grouped by instance root
    * and each completed transaction is stored inside of a queue.
    */
   public void transactionCompletionEvent(IArmCompletedTransactionInstance stopEvent)
   {
      // The signal skips the map and is queued alone, as a one-element list, so consumers receive
      // it like any other tree.
      if(stopEvent instanceof SignalTransactionComplete)
      {
        
         LinkedList completeTree = new LinkedList();
         completeTree.add(stopEvent);
         synchronized(this)
         {
            _queue.add(completeTree);
         }
         return;
      }
      // An agent that is neither monitoring nor attached first tries to attach to the remote peer.
      // The event is still grouped afterwards.
      if(_agent!=null && !_agent.isMonitoring() && !_agent.isAttached())
      {

         if(ArmCorrelatorSuffix.isRemoteInvocation(stopEvent))
         {
            try
            {
               ArmCorrelatorSuffix parentSuffix = new ArmCorrelatorSuffix(stopEvent.getParentCorrelatorSuffix());

               _logger.logDebug((short) 5,new StringBuffer("transactionCompletionEvent(IArmCompletedTransactionInstance): RPA Monitoring Agent is attempting to dynamically discover another agent at ")
               .append(parentSuffix.toString())
               .toString());
               
               _agent.remotePeerAttach(parentSuffix.getIp(),parentSuffix.getAgentUUID(),parentSuffix.getRemoteAgentControllerPort());
            }
            catch (UnknownHostException e1)
            {
               _logger.logReport((short) 50,"IWAY0008E", RPARuntimeMessages.getString("PeerAttachFailed_ERROR_"),"LOG", e1);
            }
         }
      }
      
      // Add instance to map and then check if it is the completion of an entire transaction
      
      _transactionMap.put(stopEvent.getInstanceRoot(),stopEvent);
      
      // A tree counts as complete when this event is the root (parent and own iteration count both
      // "00") or was invoked remotely. All events gathered under its instance root are then queued
      // together.
      if((stopEvent.getParentIterCount().toString().equals(stopEvent.getIterCount().toString()) 
            &&stopEvent.getIterCount().toString().equals("00")) || ArmCorrelatorSuffix.isRemoteInvocation(stopEvent))
      {
         
         // Read events from the map and add to queue
         
         LinkedList transactionTopology = _transactionMap.get(stopEvent.getInstanceRoot());
         
         // The group is removed so that later events with the same instance root start a new
         // group.
         _transactionMap.remove(stopEvent.getInstanceRoot());
         
         // The queue is guarded by this object's lock, which getNext also holds.
         synchronized(this)
         {
            _queue.add(transactionTopology);  
         }
         
      }
     
      
      

   }

   /**
    * Returns the next transaction in the queue if one exists
    * Throws ModelEmptyException if not.
    */
   public synchronized LinkedList getNext() throws ModelEmptyException 
   {
      try
      {
         // The queue is first in, first out. An empty queue raises ModelEmptyException instead of
         // returning null.
         return (LinkedList) _queue.removeFirst();
         
      }
      catch (NoSuchElementException e)
      {
         throw new ModelEmptyException();
      }
      
   }

}
