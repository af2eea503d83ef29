package com.ibm.rpa.runtime.adapter;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.runtime.RPARuntimeMessages;
import com.ibm.rpa.runtime.adapter.util.ArmCorrelatorSuffix;
import com.ibm.rpa.runtime.adapter.util.ArmDataTransformer;
import com.ibm.rpa.runtime.agent.IRPAAgent;
import com.ibm.rpa.runtime.model.IRuntimeModel;
import com.ibm.rpa.runtime.trace.events.InvocationContextRecord;
import com.ibm.rpa.runtime.trace.events.MethodEventRecord;
import com.ibm.rpa.runtime.trace.events.MethodInvocationsRecord;
import com.ibm.rpa.runtime.trace.events.RemoteMethodEventRecord;
import com.ibm.rpa.runtime.trace.events.TraceStopRecord;
import com.ibm.rpa.runtime.trace.exceptions.MethodEntryException;
import com.ibm.rpa.util.Timestamp;
import com.ibm.tivoli.transperf.arm.plugin.ArmMetric;
import com.ibm.tivoli.transperf.arm.plugin.IArmAggregatedTransaction;
import com.ibm.tivoli.transperf.arm.plugin.IArmCompletedTransactionInstance;
import com.ibm.tivoli.transperf.arm.plugin.IArmStartedTransactionInstance;

import java.net.UnknownHostException;

/**
 * 
 * Processes ARM events as they occur, transforms the data for storage in the runtime model.
 * 
 */
public class ArmEventAdapter implements IArmEventAdapter
{

   private static final RPALogger _logger     = RPALogger.getLogger("com.ibm.rpa.runtime.adapter");

   final private static String L_TRANS = "L_Trans";
   
   private IRuntimeModel _model;
    
   private IRPAAgent _agent = null;

   private ArmDataTransformer _transformer;

   

   /**
    * Construct an ArmEventAdapter for passing events on to a runtime model.
    */
   public ArmEventAdapter(IRuntimeModel model)
   {
      this(model, null);
     
   }
   
   public ArmEventAdapter(IRuntimeModel model, IRPAAgent agent)
   {
      _logger.logDebug((short) 1,new StringBuffer("Loaded: ").append(ArmEventAdapter.class.getName()).toString());
      _model = model;
      _agent = agent;
      _transformer = new ArmDataTransformer();

     
   }

   /**
    * Adapt a ARM transaction event to an instance of a record type.
    */
   private void adaptTransactionInstanceEvent(IArmStartedTransactionInstance event,Timestamp timestamp,
         boolean isEntry)
   {
      //Ignore transactions if monitoring agent has not started monitoring
      
      if(_agent!=null && !_agent.isMonitoring() && !_agent.isAttached())
      {
         // Events are skipped only when an agent is present that is neither monitoring nor
         // attached. With a null agent every event is processed.
         _logger.logDebug((short) 5,"adaptTransactionInstanceEvent(IArmStartedTransactionInstance,Timestamp,boolean):  RPA Agent has not started monitoring. Transaction will be ignored.");
         return;
      }
         
      // Get details for the transaction
      
      String txName = event.getTransactionName();
      String txDetail = event.getTransactionDetail();
      ArmMetric[] metrics = event.getMetrics();
      String appName = event.getApplicationName();
      
      // A null detail becomes "" so the "JMS" comparison below and getMethodDetails never see
      // null.
      txDetail = txDetail == null ? "" : txDetail;
      
      // A metric named L_Trans, if present, replaces the ARM transaction name.
      txName = getFullTransactionName(txName, metrics);
      
      // The result is indexed as [0] class name, [1] method name, [2] signature.
      String[] mthdDets = _transformer.getMethodDetails(appName, txName, txDetail, metrics);
      String methodName = mthdDets[1];
      String methodSignature = mthdDets[2];
      String className = mthdDets[0];
      // The key is class + method + signature, e.g. "A", "m", "()V" gives "Am()V". A null class
      // name contributes "null".
      Object methodKey = new StringBuffer(String.valueOf(className)).append(methodName).append(methodSignature).toString();
             
      long seqCounter = _transformer.generateSequenceCounter(event.getRootTransactionUUID(), event.getCurrentTransactionUUID(),event.getInstanceRoot(), event.getIterCount());
      long ticket = _transformer.generateTicket(event.getRootTransactionUUID(),event.getCurrentTransactionUUID(), event.getInstanceRoot(), event.getIterCount());
       
      // An empty iteration count makes the index below -1. The resulting runtime exception is
      // caught and logged by the public callers.
      byte iterCt[] = event.getIterCount().getBytes();
      
      // Check to see if this is a remote invocation
      
      boolean isRemoteInvocation =  ArmCorrelatorSuffix.isRemoteInvocation(event.getParentCorrelatorSuffix(),event.getCurrentCorrelatorSuffix());
      
      MethodEventRecord mr;
      
      // A plain method record is used for a non-remote, non-JMS call on the parent's thread, or
      // when the last byte of the iteration count is zero. Everything else is treated as remote.
      if((!isRemoteInvocation && !txDetail.equals("JMS") && event.getCurrentThreadID()==event.getParentThreadID()) || iterCt[iterCt.length-1]==0 )
      {
         // This transaction was invoked locally or is the root of a call tree
         
         mr =  new MethodEventRecord(methodName,methodSignature,methodKey,ticket,seqCounter,className,event.getCurrentThreadID(),
               timestamp,isEntry);
      }
      else 
      {
         // transaction must have been invoked remotely
      	
         if(isEntry)
         {  
            //Create invocation object to represent parent call pattern
         	String agentUUID;
         	
         	try
            {
                // Parsing the parent suffix can throw UnknownHostException. In that case the
                // placeholder UUID below is used so the record is still produced.
                ArmCorrelatorSuffix parentCorrelatorSuffix =  new ArmCorrelatorSuffix(event.getParentCorrelatorSuffix());
                agentUUID = parentCorrelatorSuffix.getAgentUUID();
            }
            catch (UnknownHostException e)
            {
                
            	_logger.logReport((short) 50,"IWAY0009E", RPARuntimeMessages.getString("ParseSuffix_ERROR_"),"LOG", e);
                agentUUID = "UUID-0000-0000-0000-0000";
            }
            
            // These mirror the current-side calls above, but with the parent transaction UUID and
            // parent iteration count, so they identify the calling side.
            long parentSeqCounter = _transformer.generateSequenceCounter(event.getRootTransactionUUID(),event.getParentTransactionUUID(),event.getInstanceRoot(), event.getParentIterCount());
            long parentTicket = _transformer.generateTicket(event.getRootTransactionUUID(),event.getParentTransactionUUID(),event.getInstanceRoot(), event.getParentIterCount());
            
            InvocationContextRecord invocationContext = new InvocationContextRecord("0","0",agentUUID,event.getParentThreadID(),parentTicket,parentSeqCounter);
            mr = new RemoteMethodEventRecord(methodName,methodSignature,methodKey,ticket,seqCounter,className,event.getCurrentThreadID(),invocationContext,timestamp,isEntry);
         }
         else
         {
            // Only entry records carry an invocation context. The exit of a remote call is
            // recorded without one.
            mr = new RemoteMethodEventRecord(methodName,methodSignature,methodKey,ticket,seqCounter,className,event.getCurrentThreadID(),timestamp);
         }

      }
      
      
      try
      {
         
         _logger.logDebug((short) 5,new StringBuffer("adaptTransactionInstanceEvent(IArmStartedTransactionInstance,Timestamp,boolean): ").append(mr.toString()).toString());
         
         // If the model rejects the record, it is logged and dropped. The ARM caller never sees
         // the failure.
         _model.add(mr);
      }

      catch (MethodEntryException e)
      {
         _logger.logReport((short) 50,"IWAY0010E", RPARuntimeMessages.getString("AddModelEvent_ERROR_"),"LOG", e);

      }

   }


   /**
    * Adapt a ARM transaction aggregatation event to an instance of a aggregation record type.
    */
   private void adaptTransactionAggregateEvent(IArmAggregatedTransaction event)
   {

      // Get details for the transaction
     
      String txName = event.getTransactionName();
      String txDetail = event.getTransactionDetail();
      String appName = event.getApplicationName();
      
      txDetail = txDetail == null ? "" : txDetail;
      
      // Aggregates pass no metrics, so no L_Trans override applies here.
      String[] mthdDets = _transformer.getMethodDetails(appName, txName, txDetail, null);
      String methodName = mthdDets[1];
      String methodSignature = mthdDets[2];
      String className = mthdDets[0];
      Object methodKey = new StringBuffer(String.valueOf(className)).append(methodName).append(methodSignature).toString();
      
      // Get total time for the transaction from the average and the count
      
      Timestamp totalResponse = new Timestamp(event.getAverageResponseTimeSec(), event
               .getAverageResponseTimeNS());
      
      // The total is average × count, e.g. an average of 0.25 s over 4 calls gives 1 s.
      totalResponse.multiply(event.getTotalCount());
      
      // Get max and min time for the transaction
      
      Timestamp maxResponse = new Timestamp(event.getMaxDurationSec(), event
            .getMaxDurationNS());
      
      Timestamp minResponse = new Timestamp(event.getMinDurationSec(), event
            .getMinDurationNS());
      
      // Create a new Aggregate Transaction Record

      MethodInvocationsRecord rec = new MethodInvocationsRecord(methodName,methodSignature,methodKey,className,
            event.getTotalCount(),totalResponse,minResponse,maxResponse);

      
      try
      { 
         _logger.logDebug((short) 5,new StringBuffer("adaptTransactionAggregateEvent(IArmAggregatedTransaction): ").append(rec.toString()).toString());
         
         _model.add(rec);
      }

      catch (MethodEntryException e)
      {
         _logger.logReport((short) 50,"IWAY0010E", RPARuntimeMessages.getString("AddModelEvent_ERROR_"),"LOG", e);

      }

   }


   /**
    * Process a transaction start event by representing it as a method event record, and pass
    * it to the runtime model.
    */
   public void transactionStartEvent(IArmStartedTransactionInstance startEvent)
   {
      try
      {
         _logger.logDebug((short) 5,new StringBuffer("transactionStartEvent(IArmStartedTransactionInstance): ").append(startEvent.toString()).toString());
         
         adaptTransactionInstanceEvent(startEvent, new Timestamp(startEvent.getStartTimeSec(),
                  startEvent.getStartTimeNS()), true);
      }
      catch (RuntimeException e)
      {
         // Runtime exceptions are stopped here so they never propagate back into the ARM caller.
         _logger.logReport((short) 50,"IWAY0011E", RPARuntimeMessages
                  .getString("RuntimeException_ERROR_"),"LOG", e);

      }
   }


   /**
    * Process a transaction instance completion event. The event is represented as a
    * method event record, and passed to the runtime model.
    */
   public void transactionCompletionEvent(IArmCompletedTransactionInstance stopEvent)
   {
      try
      {
         _logger.logDebug((short) 5,new StringBuffer("transactionCompletionEvent(IArmCompletedTransactionInstance): ").append(stopEvent.toString()).toString());
         
         // The completion time is start plus response time, e.g. a start at 100 s with a 2 s
         // response gives 102 s.
         Timestamp timestamp = new Timestamp(stopEvent.getStartTimeSec(), stopEvent
                  .getStartTimeNS());
         timestamp.add(stopEvent.getResponseTimeSec(), stopEvent.getResponseTimeNS());
         adaptTransactionInstanceEvent(stopEvent, timestamp, false);
      }
      catch (RuntimeException e)
      {
         _logger.logReport((short) 50,"IWAY0011E", RPARuntimeMessages
                  .getString("RuntimeException_ERROR_"), "LOG",e);
      }
   }


   /**
    * Process an aggregate transaction instance event. The event is represented as a
    * MethodInvocationsRecord, and passed to the runtime model.
    */
   public void transactionAggregatedEvent(IArmAggregatedTransaction event)
   {
      // Unlike the start and completion handlers, this call has no RuntimeException guard.
      adaptTransactionAggregateEvent(event);
   }


   /**
    * Build a TraceStopRecord and pass it to the model as a signal that tracing has completed.
    */
   public void complete()
   {

      // The stop record is stamped with wall-clock milliseconds, not with an ARM event time.
      TraceStopRecord traceStop = new TraceStopRecord(new Timestamp(System.currentTimeMillis()));

      try
      {
         _logger.logDebug((short) 5,new StringBuffer("complete(): ").append(traceStop.toString()).toString());
         
         _model.add(traceStop);
      }
      catch (MethodEntryException e)
      {
         _logger.logReport((short) 50,"IWAY0010E", RPARuntimeMessages.getString("AddModelEvent_ERROR_"),"LOG", e);
         
      }
   }

   

   private String getFullTransactionName(String txName,ArmMetric[] metrics)
   {
     
      if (metrics != null)
      {
         for (int i = 0; i < metrics.length; i++)
         {
            // The first metric of type 127 named L_Trans wins, and its value replaces the
            // transaction name.
            if (metrics[i].getMetricType()==127 && metrics[i].getMetricName().equals(L_TRANS))
            {
               return metrics[i].getMetricValue().toString();
         
            }

         }
         
         // With no matching metric, or with null metrics, the ARM name is kept.
         return txName;
      }else{
         return txName;
      }
         
   }

}
