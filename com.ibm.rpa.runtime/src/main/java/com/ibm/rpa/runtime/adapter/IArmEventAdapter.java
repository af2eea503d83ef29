package com.ibm.rpa.runtime.adapter;

import com.ibm.tivoli.transperf.arm.plugin.IArmAggregatedTransaction;
import com.ibm.tivoli.transperf.arm.plugin.IArmTransactionCompletionListener;
import com.ibm.tivoli.transperf.arm.plugin.IArmTransactionStartListener;

/**
 * This interface extends the basic <code>IArmTransactionStartListener</code>
 * and <code>IArmTransactionCompletionListener</code> to provide support for ARM
 * 2.0 style aggregated completion events. IArmEventAdapter clients should
 * register for all of these events if necessary while in use. For simplicity
 * this interface requires clients to handle every ARM event, however no data
 * conversion is required of the provider. The aggregated event handler must be free
 * to ignore as necessary.
 */
public interface IArmEventAdapter extends IArmTransactionStartListener, IArmTransactionCompletionListener
{
   
    /**
     * Unpacks the {@link ArmTransactionInstance}s result of a transaction which completed
     * normally in an efficient way and turns them into a format adapted
     * for insertion into the IRuntimeModel.
     *  
     * @param event the IAggregatedTransaction to be unpacked.
     */
    void transactionAggregatedEvent(IArmAggregatedTransaction event);
    
    /**
     * Allows an {@link IArmEventDispatcher} to communicate to listening
     * {@link IArmEventAdapter}s the fact that the dispatcher component
     * of the ei (RPA Agent) has stopped outputting data elements.
     * This event may be completely ignored if necessary and should 
     * only be used for rare cleanup or notification issues.
     */
    void complete();

}
