package com.ibm.rpa.runtime.model;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.runtime.RPARuntimeMessages;
import com.ibm.rpa.runtime.trace.events.ClassDefinitionRecord;
import com.ibm.rpa.runtime.trace.events.IBaseRecord;
import com.ibm.rpa.runtime.trace.events.MethodDefinitionRecord;
import com.ibm.rpa.runtime.trace.events.MethodEventRecord;
import com.ibm.rpa.runtime.trace.events.MethodInvocationsRecord;
import com.ibm.rpa.runtime.trace.events.MethodRecord;
import com.ibm.rpa.runtime.trace.events.ThreadStartRecord;
import com.ibm.rpa.runtime.trace.exceptions.MethodEntryException;
import com.ibm.rpa.runtime.trace.exceptions.ModelEmptyException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.NoSuchElementException;

import org.eclipse.hyades.internal.execution.remote.MonitorListener;

/**
 * The RuntimeModel queues trace records, assigning class and method ids and tracking a call stack per thread.
 */
public class RuntimeModel implements IRuntimeModel, MonitorListener 
{
	private static final RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.runtime.model");
	
	/**
	 * Records in arrival order. All access goes through synchronized methods, so producers and the
	 * visitor thread share this object's lock.
	 */
	private LinkedList  /*IBaseRecord*/ _queue;
	private Map  /*String:Integer*/ _classIdMap;
	/**
	 * Generated ids start at 1 and return to 1 on reset. Ids from definition records passed to
	 * add() are stored as given and do not move these counters.
	 */
	private int _classIdCtr = 1;
	private Map /*String:Integer*/ _methodIdMap;
	private int _methodIdCtr = 1;
	/**
	 * Thread id to a stack of open entry records, newest first.
	 */
	private Map /*Integer:LinkedList*/ _threadStackMap;

	
	public RuntimeModel() {
		_logger.logDebug((short) 1, "Loaded: " + RuntimeModel.class.getName());
		_queue = new LinkedList();
		_classIdMap = new HashMap();
		_methodIdMap = new HashMap();
		_threadStackMap = new HashMap();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.runtime.model.IRuntimeModel#reset()
	 */
	public synchronized void reset() {
		_logger.logDebug((short) 1, "reset(): RuntimeModel is being reset");
		// Records queued but not yet taken by the visitor are discarded too.
		_threadStackMap.clear();
		_methodIdMap.clear();
		_classIdMap.clear();
		_queue.clear();
		_classIdCtr = 1;
		_methodIdCtr = 1;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.runtime.model.IRuntimeModel#add(com.ibm.rpa.runtime.trace.events.IBaseRecord)
	 */
	public synchronized void add(IBaseRecord rec) throws MethodEntryException
	{
		if ( rec instanceof MethodEventRecord )
		{
			handleMethodEventRecord((MethodEventRecord)rec);
		}
		else if ( rec instanceof MethodInvocationsRecord )
		{
			handleMethodInvocationsRecord((MethodInvocationsRecord)rec);
		}
		else if ( rec instanceof ThreadStartRecord )
		{
			handleThreadStartRecord((ThreadStartRecord)rec);
		}
		else if ( rec instanceof ClassDefinitionRecord )
		{
			handleClassDefinitionRecord((ClassDefinitionRecord)rec);
		}
		else if ( rec instanceof MethodDefinitionRecord )
		{
			handleMethodDefinitionRecord((MethodDefinitionRecord)rec);
		}
		else
		{
			// Any other record type is queued unchanged.
			addToQueue(rec);
		}
	}

	private void handleMethodDefinitionRecord(MethodDefinitionRecord rec) {
		Integer methodIdRef = new Integer(rec.getMethodId());
		// A later definition with the same key replaces the earlier id.
		_methodIdMap.put(rec.getMethodKey(), methodIdRef);
		addToQueue(rec);
	}

	private void handleClassDefinitionRecord(ClassDefinitionRecord rec) {
		Integer classIdRef = new Integer(rec.getClassId());
		_classIdMap.put(rec.getClassName(), classIdRef);
		addToQueue(rec);
		
	}

	private void handleThreadStartRecord(ThreadStartRecord rec) {
		Integer threadKey = new Integer(rec.getThreadId());
		// A second start for the same thread is logged and dropped, keeping the existing stack.
		if ( _threadStackMap.get(threadKey) == null )
		{
			LinkedList stack = new LinkedList();
			_threadStackMap.put(threadKey,stack);
			addToQueue(rec);
		}
		else
		{
			_logger.logReport(
					(short) 30,
					"IWAY0012E",
					RPARuntimeMessages.getString("DuplicateThreadStart_ERROR_"),
					"LOG"
			);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpa.runtime.model.IRuntimeModel#getNext()
	 */
	public synchronized IBaseRecord getNext() throws ModelEmptyException
	{
		try
		{
          // Taken from the front, so records leave in the order they were queued.
          return (IBaseRecord)_queue.removeFirst();
		}
		catch ( NoSuchElementException nsee )
		{
			throw new ModelEmptyException();
		}
	}
	
	private void addToQueue(IBaseRecord rec)
	{
		_queue.addLast(rec);
		_logger.logDebug((short) 1, "addToQueue(IBaseRecord): " + rec.toString());		
	}

	private void handleMethodEventRecord( MethodEventRecord rec) throws MethodEntryException 
	{	
		// It's an event record, basically means we can process entries and exits
		if ( rec.IsEntry() )
		{
			handleMethodEntryEventRecord(rec);
		}
		else
		{
			handleMethodExitEventRecord(rec);
		}
		
	}
	
	private void handleMethodInvocationsRecord( MethodInvocationsRecord rec )
	{
		// The class id must be set before the method lookup, because createMethodDef copies the
		// record's class id into the method definition.
		Integer classIdRef = (Integer)_classIdMap.get(rec.getClassName());
		if ( classIdRef == null )
		{
			// Haven't seen this class before
			createClassDef(rec);
		}
		else
		{
			// Already seen this class, so reuse current class id
			rec.setClassIdRef(classIdRef);
		}
		
		Integer methodIdRef = (Integer)_methodIdMap.get(rec.getMethodKey());
		if ( methodIdRef == null )
		{	
			// Haven't seen this method before
			createMethodDef(rec);
		}
		else
		{
			// Already seen this method, so reuse current method id
			rec.setMethodIdRef(methodIdRef);
		}	
		addToQueue(rec);
	}

	 private void handleMethodEntryEventRecord( MethodEventRecord rec) 
	 {

		// Find the ThreadStructure stack for the thread that is associated with the record & add the new event to top of stack
		Integer threadKey = new Integer(rec.getThreadIdRef());
		// An entry on a thread never started gets a synthetic start record, queued ahead of the
		// entry itself.
		LinkedList stack = (LinkedList)_threadStackMap.get(threadKey);
		if ( stack == null )
		{
			//Thread was never started so create ThreadStart Record
			createThreadStart(rec);
			// It should now exist
			stack = (LinkedList)_threadStackMap.get(threadKey);			  
		}
		
		// Need to set StackDepth based on Top of Stack..
		MethodEventRecord topEvent = null;
		try
		{
		   topEvent = (MethodEventRecord)stack.getFirst();
		}
		catch ( java.util.NoSuchElementException e)
        {
		 	// Indicates empty stack, so ignore the no such element exception...
		}
		if ( topEvent != null )
		{
		    // Depth is one more than the open entry on top; for example, top at depth 3 gives 4.
		    // The first entry on a thread gets depth 1.
		    rec.setStackDepth(topEvent.getStackDepth()+1);
		}
		else
		{
			rec.setStackDepth(1);
		}
		
		// Create the class def
		Integer classIdRef = (Integer)_classIdMap.get(rec.getClassName());
		if ( classIdRef == null )
		{
			// Haven't seen this class before
			createClassDef(rec);
		}
		else
		{
			// Already seen this class, so reuse current class id
			rec.setClassIdRef(classIdRef);
		}
		
		// Create the method def
		Integer methodIdRef = (Integer)_methodIdMap.get(rec.getMethodKey());
		if ( methodIdRef == null )
		{	
			// Haven't seen this method before
			createMethodDef(rec);
		}
		else
		{
			// Already seen this method, so reuse current method id
			rec.setMethodIdRef(methodIdRef);
		}
		

		// Pushed after its ids are set, because the matching exit copies them from here.
		stack.addFirst(rec);
		addToQueue(rec);

	}
	
	private void createThreadStart(MethodEventRecord rec) 
	{
		// Create a ThreadStartRecord to implicitly register thread
		ThreadStartRecord threadStart = new ThreadStartRecord(rec.getThreadIdRef(), "Thread-"+rec.getThreadIdRef(), 0, "none", "none", rec.getTime());
        try {
            // Re-entering add under the same lock is allowed. It routes through
            // handleThreadStartRecord, which creates the stack the caller reads next.
            add(threadStart);
        } catch (MethodEntryException e) {
        	_logger.logReport(
        		    (short) 50,
			        "IWAY0013E",
			        RPARuntimeMessages.getString("MethodEntry_ERROR_1"),
			        "LOG",
			        e
			);
        }		
	}

	private void createClassDef(MethodRecord rec) 
	{
		// Set class id & inc
		rec.setClassIdRef(_classIdCtr);
		// Save pre increment Id for ClassDefinitionRecord
		ClassDefinitionRecord classDef = new ClassDefinitionRecord(
				_classIdCtr, rec.getClassName(), rec.getThreadIdRef(),rec.getTime());
        try {
            // Going through add lets handleClassDefinitionRecord store the name-to-id mapping used
            // by later lookups.
            add(classDef);
        } catch (MethodEntryException e) {
        	_logger.logReport(
        		    (short) 50,
			        "IWAY0014E",
			        RPARuntimeMessages.getString("MethodEntry_ERROR_2"),
                    "LOG",
			        e
			);
        }
		_classIdCtr++;
    }

	private void createMethodDef(MethodRecord rec) 
	{
		// Set method id & inc
		rec.setMethodIdRef(_methodIdCtr);
		// Save pre-increment method Id for MethodDefinitionRecord
		MethodDefinitionRecord methodDef = new MethodDefinitionRecord(
				_methodIdCtr,rec.getMethodName(),rec.getMethodSignature(),rec.getMethodKey(), rec.getClassIdRef(),rec.getThreadIdRef());
        try {
            // Going through add stores the key-to-id mapping in _methodIdMap.
            add(methodDef);
        } catch (MethodEntryException e) {
        	_logger.logReport(
        		    (short) 50,
			        "IWAY0015E",
			        RPARuntimeMessages.getString("MethodEntry_ERROR_3"),
			        "LOG",
			        e
			);
        }
		_methodIdCtr++;
    }

	private void handleMethodExitEventRecord(MethodEventRecord rec) throws MethodEntryException
	{	
		Integer threadKey = new Integer(rec.getThreadIdRef());
		// get the thread stack structure
		LinkedList stack = (LinkedList)_threadStackMap.get(threadKey); 
		// Top of stack on the thread should match the exit event; a missing or empty stack is an error
		boolean throwException = false;
		if ( stack != null )
		{
			if ( stack.isEmpty() )
			{
				throwException = true;
			}
			else
			{
				// The exit is paired with the top entry by position alone. Its class id, method id
				// and depth are copied from that entry before it is popped.
				MethodEventRecord topEvent = (MethodEventRecord) stack.getFirst();
				rec.setClassIdRef(topEvent.getClassIdRef());
				rec.setMethodIdRef(topEvent.getMethodIdRef());
				rec.setStackDepth(topEvent.getStackDepth());
				stack.removeFirst();
				addToQueue(rec);
			}
		}
		else
		{
			throwException = true;
		}
		
		if ( throwException )
		{
			// A missing or empty stack leaves the exit unqueued and raises the exception out of
			// add().
			throw new MethodEntryException("Attempted to add Exit event to the model but stack is empty. Event: "+rec);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.internal.execution.remote.MonitorListener#monitorActive()
	 */
	public void monitorActive() {
		// Both monitor transitions reset the model, dropping unconsumed records and all id
		// assignments.
		reset();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.internal.execution.remote.MonitorListener#monitorInactive()
	 */
	public void monitorInactive() {
		reset();
	}	
}
