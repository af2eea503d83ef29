/*
 * Base for loaders that turn a list of trace method invocations into a sequence-diagram Frame
 * shown in an SD editor widget. Subclasses supply the parsing, computing and page filling, and
 * this class runs parseModel and updateSD as BackgroundLoader tasks that share monitor_ and skip
 * their work once the editor widget is disposed. While parsing, each thread's TraceCallStack lives
 * both in traceThreadMap and in traceThreadList, and the list is kept ordered by current exit time
 * so its head is the next stack to process. find walks matching lifelines and messages of the
 * current frame, keeping its position between calls until the criteria change or cancel is called.
 */
package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.rpa.internal.ui.elements.SDEditorUI;
import com.ibm.rpa.internal.ui.elements.SDEditorWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.trace.views.internal.TraceUIMessages;
import org.eclipse.hyades.uml2sd.trace.TraceSDUtil;
import org.eclipse.hyades.uml2sd.trace.loaders.internal.DateComparator;
import org.eclipse.hyades.uml2sd.trace.loaders.internal.TraceInteractionUpdate;
import org.eclipse.hyades.uml2sd.trace.loaders.internal.TraceLifelineDraft;
import org.eclipse.hyades.uml2sd.trace.loaders.internal.TraceProcess;
import org.eclipse.hyades.uml2sd.trace.loaders.internal.TraceProcesses;
import org.eclipse.hyades.uml2sd.trace.util.TIUtils;
import org.eclipse.hyades.uml2sd.ui.actions.widgets.Criteria;
import org.eclipse.hyades.uml2sd.ui.core.BasicExecutionOccurrence;
import org.eclipse.hyades.uml2sd.ui.core.Frame;
import org.eclipse.hyades.uml2sd.ui.core.GraphNode;
import org.eclipse.hyades.uml2sd.ui.load.BackgroundLoader;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.graphics.Cursor;

public abstract class AbstractSDEditorTraceLoader{
	/**
	 * Must be set through setSdEditorUI before any background task or find runs; when it is null,
	 * beforeLongTask cancels the monitor, and find and getEditorWidget dereference it directly.
	 */
	private SDEditorUI sdEditorUI;	
	protected Frame frame;
	protected TraceProcesses currentProcesses;
	/**
	 * Raw input for createFrame and parseModel; when it is null, createFrame builds an empty,
	 * named frame.
	 */
	protected List fullMethodInvocations;

	private Cursor waitCursor;					// save a cursor
	protected IProgressMonitor monitor_;	// keep a reference for the monitor
	/**
	 * getTraceCallStack reads both this map and the list below without a null check, so both must
	 * exist before it runs, and the two always receive the same new stack together.
	 */
	protected HashMap traceThreadMap;	// HashMap trcThread -> TraceCallStack
	protected ArrayList traceThreadList;	// ArrayList of TraceThread	
	
	/**
	 * Search state reused between find calls: the ordered matches, the criteria that produced
	 * them, and the index of the match to show next.
	 */
	protected ArrayList findResults;
	protected Criteria findCriteria;
	protected int currentFindIndex;
	
	
	public void aboutToBeReplaced() {
		clearInternals();
		
		if (TraceSDUtil.debugEvents) {
			TraceSDUtil.debugUml2SDTraceEvents("Class "+getClass().getName()+" aboutToBeReplaced()");
		}
	}
	
	/**
	 * Drops the model, frame and find state; the cursor is disposed only when it exists and is not
	 * already disposed, so calling this twice is harmless.
	 */
	protected void clearInternals() {
		fullMethodInvocations = null;
		currentProcesses = null;
		frame = null;
		
		if (waitCursor != null && !waitCursor.isDisposed()) {
			waitCursor.dispose();
		}
		waitCursor = null;
		
		clearFindInternals();
	}
	
	protected void clearFindInternals() {
		findResults = null;
		findCriteria = null;
		currentFindIndex = 0;
	}	
	
	protected abstract void parseModel(List fullMethodInvocations);
	protected abstract void computeModel();
	protected abstract void updateSD(TraceInteractionUpdate updateInteraction);
	
	
	/**
	 * With no monitor yet recorded this reports false, so code that runs outside a background task
	 * is never treated as canceled.
	 */
	protected boolean isCurrentLoadCanceled(){
		if (monitor_ != null && monitor_.isCanceled()){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * monitor_ is replaced with this monitor first. If the editor widget is gone, the monitor is
	 * canceled and the task body is skipped.
	 */
	private void beforeLongTask(IProgressMonitor monitor, String taskName) {
		// Stored before the widget check so that isCurrentLoadCanceled, called right after, sees
		// the cancellation set below and skips the task body.
		monitor_ = monitor; // temporary remember
		if (sdEditorUI == null || sdEditorUI.getEditorWidget()==null || sdEditorUI.getEditorWidget().isDisposed()) {
			monitor.setCanceled(true);
			return;
		}
		
		monitor_.beginTask(taskName, 100);		
	}

	private void afterLongTask(IProgressMonitor monitor) {
		monitor.done();
	}	
	
	/**
	 * Queues parseModel on the BackgroundLoader; done is called on the monitor even when the body
	 * was skipped.
	 */
	protected void parseModelBackground(){
	       BackgroundLoader.getInstance().newTask(new IRunnableWithProgress(){
		       public void run(IProgressMonitor monitor) throws InterruptedException {
		           beforeLongTask(monitor, TraceUIMessages._148);
		           
		           if (!isCurrentLoadCanceled()) {
		        	   parseModel(fullMethodInvocations);
		           }
		           
		           afterLongTask(monitor);
		       }
	       });
	}
	
	protected void updateSDBackground(final TraceInteractionUpdate updateInteraction) {
		 BackgroundLoader.getInstance().newTask(new IRunnableWithProgress(){
		       public void run(IProgressMonitor monitor) throws InterruptedException {
		           beforeLongTask(monitor, TraceUIMessages._149);
		           
		           if (!isCurrentLoadCanceled()) {
		        	   updateSD(updateInteraction);
		           }
		           
		           afterLongTask(monitor);
		       }
	       });
	}
	
	/**
	 * Builds currentProcesses only once, the first time input exists, and always replaces the
	 * frame; a frame without processes gets the empty-frame name instead of a time unit.
	 */
	protected void createFrame(){
		if (currentProcesses == null){
			if (fullMethodInvocations != null) { // had some data, try to parse it
				currentProcesses = new TraceProcesses();
				TraceProcesses someProcesses = getTraceProcesses(fullMethodInvocations, monitor_);
				if (someProcesses != null){
					currentProcesses.addAll(someProcesses);
				}
				// An empty collection is turned back into null, so later code and the next
				// createFrame call treat "no processes" and "no data" the same way.
				if (currentProcesses.size() == 0){
					currentProcesses = null;
				}
			}
		}
		
		frame = new Frame();
		if (currentProcesses == null){ //empty frame
			frame.setName(TraceUIMessages._147);
		} else {
			frame.setTimeUnitName(TraceUIMessages._158);
		}
	}
	
	/**
	 * A HashSet keeps one entry per distinct process, so 50 invocations from 2 processes give 2
	 * TraceProcess objects, in no fixed order.
	 */
	private TraceProcesses getTraceProcesses(List invocations, IProgressMonitor progressMonitor) {
		Set processSet = new HashSet();
		for (Iterator imIt = invocations.iterator(); imIt.hasNext();) {
			TRCFullMethodInvocation invocation = (TRCFullMethodInvocation) imIt.next();
			TRCProcess process = invocation.getProcess();
			processSet.add(process);
		}
		
		TraceProcesses processes = new TraceProcesses();
		for (Iterator procIt = processSet.iterator(); procIt.hasNext();) {
			TraceProcess traceProcess = new TraceProcess((TRCProcess) procIt.next());
			processes.add(traceProcess);
		}
		return processes;
	}
	
	
	public abstract void setFrameName();
	
	public abstract void fillPage(TraceInteractionUpdate updateInteraction);
	
	/**
	 * Creates a thread's stack on first use and appends it to the end of the list without sorting;
	 * callers reorder it with sortTraceThreadList.
	 */
	protected TraceCallStack getTraceCallStack(TRCThread eThread) {
		TraceCallStack ret = (TraceCallStack) traceThreadMap.get(eThread);
		if (ret == null) {
			ret = new TraceCallStack(this, eThread);
			traceThreadMap.put(eThread, ret);
			traceThreadList.add(ret);
		}
		return ret;
	}

	
	/**
	 * Removes tcs and reinserts it before the first stack with a strictly greater exit time,
	 * keeping an ascending list ascending. Example: exit times [5, 8, 8, 12] and tcs at 8 go in at
	 * index 3, after the existing 8s; if nothing is greater, tcs is appended.
	 */
	public void sortTraceThreadList(TraceCallStack tcs) {
		traceThreadList.remove(tcs);
		
		for (int i=0;i<traceThreadList.size();i++) {
			TraceCallStack tcs2 = (TraceCallStack) traceThreadList.get(i);
			if (tcs.getCurrentExitTime() < tcs2.getCurrentExitTime()) {
				traceThreadList.add(i, tcs);
				return;
			}
		}
		traceThreadList.add(tcs);
	}	
	
	/**
	 * The first-element accessors return the type's maximum value, or null for the thread, when
	 * the list is missing or empty, so an empty list compares as later than any real entry.
	 */
	protected double getTraceThreadListFirstTime() {
		double ret = (traceThreadList!=null && traceThreadList.size()>0) ? 
					 ((TraceCallStack)(traceThreadList.get(0))).getCurrentExitTime() : 
					 Double.MAX_VALUE;
		return ret;		 
	}
	
	protected long getTraceThreadListFirstTicket() {
		long ret = (traceThreadList!=null && traceThreadList.size()>0) ? 
					((TraceCallStack)(traceThreadList.get(0))).getCurrentTicket() : 
					Long.MAX_VALUE;
		return ret;	
	}
	
	protected TRCThread getTraceThreadListFirstThread() {
		TRCThread ret = (traceThreadList!=null && traceThreadList.size()>0) ? 
						 ((TraceCallStack)(traceThreadList.get(0))).getEThread() : 
						 null;
		return ret;		 
	}
	
	protected short getTraceThreadListFirstStackDepth() {
		short ret = (traceThreadList!=null && traceThreadList.size()>0) ? 
					((TraceCallStack)(traceThreadList.get(0))).getCurrentStackDepth() : 
					Short.MAX_VALUE;
		return ret;
	}	
	
	protected void setExecutionOccurence(TraceLifelineDraft draft) {
		if (draft != null) {
			// A start still at Integer.MAX_VALUE was never set, so the execution occurrence is
			// made to start at 0.
			if (draft.getStart() ==  Integer.MAX_VALUE) draft.setStart(0);
			BasicExecutionOccurrence occ = new BasicExecutionOccurrence();
			occ.setStartOccurrence(draft.getStart());
			occ.setEndOccurrence(draft.getEnd());
			draft.getLifeline().addExecution(occ);
		}
	}	
	
	protected abstract EObject getLifelineEObjectFromMethodInvocation(TRCFullMethodInvocation eMethodInvocation);
	
	protected abstract String getLifeLineTitle(EObject lifelineEObject, boolean normalizedLabel);
	
	protected abstract int getLifeLineCategory(EObject lifelineEObject);	
	
	/**
	 * Only node types 0 and 1 report true; every other value is unsupported.
	 */
	public boolean isNodeSupported(int nodeType){
		boolean supported = false;
		
		// lifelines and synchronous messages
		switch (nodeType){
			case 0:
				supported = true;
				break;
			case 1:
				supported = true;
				break;
		}
		return supported;
	}
	
	public boolean find(Criteria toSearch_) {
		if (frame == null) {
			return false;
		}
		// Repeating the same criteria moves to the next match instead of searching again.
		if (findResults != null && findCriteria != null && findCriteria.equals(toSearch_)) {
			currentFindIndex++;
		} else {
			findResults = new ArrayList();
			findCriteria = toSearch_;
			// Matching lifelines come first in frame order, followed by the matching call and
			// return messages, sorted together by DateComparator.
			if (findCriteria.isLifeLineSelected()) 
			{
				for(int i = 0; i < frame.lifeLinesCount(); i++)
				{
					if (TIUtils.matchCriteria(frame.getLifeline(i).getName(), findCriteria))
					{
						findResults.add(frame.getLifeline(i));
					}
				}
			}

			ArrayList msgs = new ArrayList();
			if (findCriteria.isSyncMessageSelected()) 
			{
				for(int i = 0; i < frame.syncMessageCount(); i++)
					{
					if (TIUtils.matchCriteria(frame.getSyncMessage(i).getName(), findCriteria))
					{
						msgs.add( frame.getSyncMessage(i));
					}
				}
				for(int i = 0; i < frame.syncMessageReturnCount(); i++)
				{
					if (TIUtils.matchCriteria(frame.getSyncMessageReturn(i).getName(), findCriteria))
					{
						msgs.add(frame.getSyncMessageReturn(i));
					}
				}
			}
			if (msgs.size() > 0) {
				// sort on the basis of their occurrences
				Object[] temp = msgs.toArray();
				Arrays.sort(temp, new DateComparator());
				findResults.addAll(Arrays.asList(temp));
			}
			// With exactly one node selected, the search continues after it; indexOf gives -1 for
			// a node outside the results, so the index becomes 0 and the search starts at the
			// first match.
			List selection = sdEditorUI.getEditorWidget().getSelection();
			if (selection != null && selection.size() == 1) {
				currentFindIndex = findResults.indexOf(selection.get(0))+1;
			} else currentFindIndex = 0;
		}
		// Once the index passes the last match, the subclass's notFoundYet decides the result.
		if (findResults.size() > currentFindIndex) {
			GraphNode current = (GraphNode) findResults.get(currentFindIndex);
			sdEditorUI.getEditorWidget().moveTo(current);
			return true;
		} else {
			return notFoundYet(findCriteria);
		}
	}	
	
	/**
	 * Clearing the find state makes the next find rebuild its matches and start from the selection
	 * again.
	 */
	public void cancel()
	{
		clearFindInternals();
	}
	
	public abstract boolean notFoundYet(Criteria toSearch_);
	
	public SDEditorUI getSdEditorUI() {
		return sdEditorUI;
	}
	
	public void setSdEditorUI(SDEditorUI sdEditorUI) {
		this.sdEditorUI = sdEditorUI;
	}
	
	/**
	 * Dereferences sdEditorUI without a check, so setSdEditorUI must have been called first.
	 */
	public SDEditorWidget getEditorWidget(){
		return sdEditorUI.getEditorWidget();
	}

}
