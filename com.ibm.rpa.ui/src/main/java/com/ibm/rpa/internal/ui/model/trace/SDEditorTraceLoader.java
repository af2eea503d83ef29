package com.ibm.rpa.internal.ui.model.trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.uml2sd.trace.loaders.internal.TraceInteractionUpdate;
import org.eclipse.hyades.uml2sd.trace.loaders.internal.TraceLifelineDraft;
import org.eclipse.hyades.uml2sd.ui.actions.provider.ISDPagingProvider;
import org.eclipse.hyades.uml2sd.ui.actions.widgets.Criteria;
import org.eclipse.hyades.uml2sd.ui.core.Lifeline;
import org.eclipse.hyades.uml2sd.ui.core.SyncMessage;
import org.eclipse.hyades.uml2sd.ui.core.SyncMessageReturn;

/**
 * Loads the sequence diagram of the response time breakdown editor: each invocation is a message
 * from its caller's class (or, for an outermost invocation, its thread) to its method's class,
 * with a return at its exit. Entries and exits of all threads are put in time order, and the
 * diagram is shown in pages of PAGE_SIZE events.
 */
public class SDEditorTraceLoader extends AbstractSDEditorTraceLoader implements ISDPagingProvider {

	/** Entry and exit events per page. */
	public static final int PAGE_SIZE = 500;

	/** The pages, each a list of Event in time order. */
	private List _pages = new ArrayList();

	private int _currentPage = 0;

	/** An entry (or exit) of an invocation. */
	private static class Event {
		TRCMethodInvocation invocation;
		boolean entry;

		Event(TRCMethodInvocation invocation, boolean entry) {
			this.invocation = invocation;
			this.entry = entry;
		}
	}

	public SDEditorTraceLoader(IProgressMonitor monitor) {
		monitor_ = monitor;
	}

	/**
	 * Builds the pages from the invocations and shows the first one.
	 */
	public void parseModel(List fullMethodInvocations) {
		clearInternals();
		this.fullMethodInvocations = fullMethodInvocations;
		computeModel();
		_currentPage = 0;
		TraceInteractionUpdate update = new TraceInteractionUpdate();
		update.setPage(_currentPage);
		updateSD(update);
	}

	/**
	 * Orders the entries and exits of all the invocations by time. Before each entry, every open
	 * invocation (of any thread) that exits no later is closed, the earliest exit first.
	 */
	protected void computeModel() {
		traceThreadMap = new HashMap();
		traceThreadList = new ArrayList();
		List events = new ArrayList();

		List sorted = new ArrayList(fullMethodInvocations);
		Collections.sort(sorted, new Comparator() {
			public int compare(Object o1, Object o2) {
				TRCMethodInvocation i1 = (TRCMethodInvocation) o1;
				TRCMethodInvocation i2 = (TRCMethodInvocation) o2;
				int result = Double.compare(i1.getEntryTime(), i2.getEntryTime());
				return result != 0 ? result : i1.getStackDepth() - i2.getStackDepth();
			}
		});

		for (Iterator i = sorted.iterator(); i.hasNext();) {
			TRCMethodInvocation invocation = (TRCMethodInvocation) i.next();
			closeInvocations(invocation.getEntryTime(), events);
			events.add(new Event(invocation, true));
			TraceCallStack stack = getTraceCallStack(invocation.getThread());
			stack.add(invocation);
			sortTraceThreadList(stack);
		}
		closeInvocations(Double.MAX_VALUE, events);

		_pages = new ArrayList();
		for (int i = 0; i < events.size(); i += PAGE_SIZE) {
			_pages.add(events.subList(i, Math.min(i + PAGE_SIZE, events.size())));
		}
	}

	/** Adds the exits of the open invocations that exit no later than time. */
	private void closeInvocations(double time, List events) {
		while (!traceThreadList.isEmpty() && !((TraceCallStack) traceThreadList.get(0)).isEmpty()
				&& getTraceThreadListFirstTime() <= time) {
			TraceCallStack stack = (TraceCallStack) traceThreadList.get(0);
			events.add(new Event((TRCMethodInvocation) stack.remove(stack.size() - 1), false));
			sortTraceThreadList(stack);
		}
	}

	protected void updateSD(TraceInteractionUpdate updateInteraction) {
		fillPage(updateInteraction);
		setFrameName();
		if (getSdEditorUI() != null) {
			getSdEditorUI().setFrameSync(frame);
		}
	}

	public void setFrameName() {
		if (_pages.size() > 1) {
			frame.setName((_currentPage + 1) + "/" + _pages.size()); //$NON-NLS-1$
		}
	}

	/**
	 * Makes the frame of the page the update asks for: its lifelines, messages and returns, and
	 * the execution of each lifeline from its first to its last event.
	 */
	public void fillPage(TraceInteractionUpdate updateInteraction) {
		createFrame();
		if (_pages.isEmpty()) {
			return;
		}
		List page = (List) _pages.get(updateInteraction.getPage());
		Map lifelines = new HashMap();
		Map drafts = new HashMap();
		Map messages = new HashMap();
		for (int i = 0; i < page.size(); i++) {
			Event event = (Event) page.get(i);
			TRCMethodInvocation invocation = event.invocation;
			Lifeline callee = getLifeline(getLifelineEObjectFromMethodInvocation((TRCFullMethodInvocation) invocation), lifelines, drafts);
			Lifeline caller = getLifeline(invocation.getInvokedBy() != null
					? getLifelineEObjectFromMethodInvocation((TRCFullMethodInvocation) invocation.getInvokedBy())
					: invocation.getThread(), lifelines, drafts);
			SyncMessage message;
			if (event.entry) {
				message = new SyncMessage();
				message.setStartLifeline(caller);
				message.setEndLifeline(callee);
				messages.put(invocation, message);
			} else {
				SyncMessageReturn messageReturn = new SyncMessageReturn();
				messageReturn.setStartLifeline(callee);
				messageReturn.setEndLifeline(caller);
				messageReturn.setMessage((SyncMessage) messages.get(invocation));
				message = messageReturn;
			}
			message.setName(invocation.getMethod().getName());
			message.setEObject(invocation);
			message.setStartOccurrence(i);
			message.setEndOccurrence(i);
			frame.addMessage(message);
			extend((TraceLifelineDraft) drafts.get(caller), i);
			extend((TraceLifelineDraft) drafts.get(callee), i);
		}
		for (Iterator i = drafts.values().iterator(); i.hasNext();) {
			setExecutionOccurence((TraceLifelineDraft) i.next());
		}
	}

	private static void extend(TraceLifelineDraft draft, int occurrence) {
		if (occurrence < draft.getStart()) {
			draft.setStart(occurrence);
		}
		if (occurrence > draft.getEnd()) {
			draft.setEnd(occurrence);
		}
	}

	private Lifeline getLifeline(EObject object, Map lifelines, Map drafts) {
		Lifeline lifeline = (Lifeline) lifelines.get(object);
		if (lifeline == null) {
			lifeline = new Lifeline();
			lifeline.setName(getLifeLineTitle(object, true));
			lifeline.setCategory(getLifeLineCategory(object));
			frame.addLifeLine(lifeline);
			lifelines.put(object, lifeline);
			drafts.put(lifeline, new TraceLifelineDraft(lifeline));
		}
		return lifeline;
	}

	/** The lifeline of an invocation is the class of its method. */
	protected EObject getLifelineEObjectFromMethodInvocation(TRCFullMethodInvocation eMethodInvocation) {
		TRCClass definingClass = eMethodInvocation.getMethod().getDefiningClass();
		return definingClass != null ? (EObject) definingClass : eMethodInvocation.getMethod();
	}

	/**
	 * A class is titled by its name, and by its package and name when not normalized; a thread
	 * by its name.
	 */
	protected String getLifeLineTitle(EObject lifelineEObject, boolean normalizedLabel) {
		if (lifelineEObject instanceof TRCClass) {
			TRCClass trcClass = (TRCClass) lifelineEObject;
			if (!normalizedLabel && trcClass.getPackage() != null && trcClass.getPackage().getName() != null
					&& trcClass.getPackage().getName().length() > 0) {
				return trcClass.getPackage().getName() + '.' + trcClass.getName();
			}
			return trcClass.getName();
		}
		if (lifelineEObject instanceof TRCThread) {
			return ((TRCThread) lifelineEObject).getName();
		}
		return String.valueOf(lifelineEObject);
	}

	/** Classes are category 0, threads category 1. */
	protected int getLifeLineCategory(EObject lifelineEObject) {
		return lifelineEObject instanceof TRCThread ? 1 : 0;
	}

	/**
	 * Looks for the criteria on the following pages; the first page with a match is shown and
	 * the search goes on there.
	 */
	public boolean notFoundYet(Criteria toSearch_) {
		for (int page = _currentPage + 1; page < _pages.size(); page++) {
			List events = (List) _pages.get(page);
			for (Iterator i = events.iterator(); i.hasNext();) {
				Event event = (Event) i.next();
				if (org.eclipse.hyades.uml2sd.trace.util.TIUtils.matchCriteria(event.invocation.getMethod().getName(), toSearch_)) {
					showPage(page);
					return find(toSearch_);
				}
			}
		}
		return false;
	}

	private void showPage(int page) {
		_currentPage = page;
		clearFindInternals();
		TraceInteractionUpdate update = new TraceInteractionUpdate();
		update.setPage(page);
		updateSD(update);
	}

	public boolean hasNextPage() {
		return _currentPage < _pages.size() - 1;
	}

	public boolean hasPrevPage() {
		return _currentPage > 0;
	}

	public void nextPage() {
		if (hasNextPage()) {
			showPage(_currentPage + 1);
		}
	}

	public void prevPage() {
		if (hasPrevPage()) {
			showPage(_currentPage - 1);
		}
	}
}
