package com.ibm.rpa.runtime.model;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.runtime.trace.IXmlTraceWriter;
import com.ibm.rpa.runtime.trace.TraceEventListener;
import com.ibm.rpa.runtime.trace.events.IBaseRecord;
import com.ibm.rpa.runtime.trace.events.TraceStopRecord;
import com.ibm.rpa.runtime.trace.exceptions.ModelEmptyException;

/**
 * The ModelVisitor class is a consumer of the RuntimeModel.  It runs it's own thread in order to continuously
 * consume model events and hands them to the trace writer.
 */
public class ModelVisitor {
	private static final RPALogger _logger = RPALogger
			.getLogger("com.ibm.rpa.runtime.model");

	private final IRuntimeModel _model;
	
	private final IXmlTraceWriter _writer;

	private final TraceEventListener _eventListener;
	
	/**
	 * Volatile so the visitor thread sees the stop request set from another thread.
	 */
	private volatile boolean _stopVisitor;
	
	private final Thread _visitorThread;

	private class ModelVisitorThread implements Runnable {
		public void run() {
			
			while (! _stopVisitor )
			{
				try {
	                IBaseRecord br = _model.getNext();
	                
	                // A stop record is handed to the listener instead of being written. Without a
	                // listener it is written like any other record.
	                if ( (br instanceof TraceStopRecord) && (_eventListener != null) )
	                {
	                	_logger.logDebug((short) 9, "ModelVisitorThread.run(): TraceStopRecord detected. " +
	                			                                      "Executing TraceEventListener.traceComplete() to notify clients.");
	                	_eventListener.traceComplete();
	                }
	                else
	                {
                      _writer.write(br);
	                }
	        
				} catch (ModelEmptyException e) {
	                // An empty model is polled once a second. An interrupt only cuts this wait
	                // short.
	                try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						// Just continue and let the while condition decide whether to stop or not..
					}
				}
			}		
		}
	}

	public ModelVisitor(IRuntimeModel model, IXmlTraceWriter writer) {
	   this(model,writer,null);
	}
	
	public ModelVisitor(IRuntimeModel model, IXmlTraceWriter writer, TraceEventListener eventListener) {
		_logger.logDebug((short) 1, "Loaded: " + ModelVisitor.class.getName());
		_model = model;
		_writer = writer;
		_eventListener = eventListener;
		_visitorThread = new Thread(new ModelVisitorThread(), "RPA Model Visitor");
		_visitorThread.start();
	}

	/**
	 * Stops the model visitor's outputting thread.  Once this method is executed, there is no way to restart
	 * the outputting thread (at least for this implementation of ModelVisitor).
	 */
	public void stopModelVisitor()
	{
		_logger.logDebug((short) 1, "stopModelVisitor(): Model Visitor outputting thread stopped.");
		// The interrupt wakes a pending sleep. If it lands before the flag is set, the loop may
		// sleep once more, so join can wait about a second.
		_visitorThread.interrupt();
		_stopVisitor = true;
		try {
			// Blocks until the loop exits. A record already taken is still passed on before the
			// thread ends.
			_visitorThread.join();
		} catch (InterruptedException e) {
			// Ignored; the visitor thread is being stopped anyway
		}		
	}
}
