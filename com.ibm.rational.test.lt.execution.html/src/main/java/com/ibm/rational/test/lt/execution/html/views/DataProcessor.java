package com.ibm.rational.test.lt.execution.html.views;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.EventModel;
import com.ibm.rational.test.lt.execution.html.events.EventModelElement;
import com.ibm.rational.test.lt.execution.html.events.IEventModelElementDataProvider;
import com.ibm.rational.test.lt.execution.html.events.PlaybackEvent;
import com.ibm.rational.test.lt.execution.html.events.PlaybackEventListener;
import com.ibm.rational.test.lt.execution.html.handlers.DataHandler;
import com.ibm.rational.test.lt.execution.html.handlers.DataStore;

import java.util.ConcurrentModificationException;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Gathers the data of what is selected (in a test log, in the event log, or a page arriving from a
 * running test) on its own thread, then shows it in the Protocol Data view on the UI thread.
 */
public class DataProcessor extends Thread implements PlaybackEventListener {

	private final LinkedBlockingQueue<DataProcessorInput> queue = new LinkedBlockingQueue<DataProcessorInput>();

	private volatile ProtocolDataView view = null;

	public DataProcessor() {
		super("Protocol Data View processor"); //$NON-NLS-1$
		setDaemon(true);
	}

	public void setView(ProtocolDataView view) {
		this.view = view;
	}

	/**
	 * Queues a selection whose data is to be gathered and shown.
	 * 
	 * @param modelElement the event log element of the selection, or null
	 * @param userSelection true when the user selected it in an editor
	 */
	public void enqueue(Object selection, DataHandler handler, EventModelElement modelElement, boolean userSelection) {
		DataProcessorInput input = new DataProcessorInput();
		input.selection = selection;
		input.handler = handler;
		input.modelElement = modelElement;
		input.userSelection = userSelection;
		queue.add(input);
	}

	public void run() {
		try {
			while (!isInterrupted()) {
				DataProcessorInput input = queue.take();
				try {
					process(input, true, true, input.userSelection);
				} catch (Throwable t) {
					PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t); //$NON-NLS-1$
				}
			}
		} catch (InterruptedException e) {
			// the view is closed
		}
	}

	/**
	 * Gathers the data of the input's selection.
	 * 
	 * @param show show the data in the view
	 * @param attach keep the data with the input's model element; for a user's selection, with the
	 *            event log element of its page, which becomes the current one
	 * @param userSelection the selection was made by the user in an editor
	 * @return the data; a store showing no text when the handler does not support the selection
	 *         or gathering failed
	 */
	public DataStore process(DataProcessorInput input, boolean show, boolean attach, boolean userSelection) {
		DataStore store = null;
		try {
			if (input.handler != null && input.handler.isSupported(input.selection)) {
				store = input.handler.gatherData(input.selection);
			}
		} catch (Throwable t) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0014W_FAILED_GATHER_DATA", 15, t); //$NON-NLS-1$
			store = null;
		}
		if (store == null) {
			store = new DataStore();
		}
		store.setCurrentSelection(input.selection);
		store.setCurrentHandler(input.handler);

		EventModelElement element = input.modelElement;
		if (attach && element == null && userSelection) {
			element = findPageElement(input.selection);
		}
		if (attach && element != null) {
			element.setDataStore(store);
			store.setEventModelElement(element);
		}
		if (show) {
			show(store, userSelection ? element : null);
		}
		return store;
	}

	/**
	 * A page arriving from a running test: it is added to the event log, and shown while the view
	 * follows the run in real time.
	 */
	public void processPlaybackEvent(PlaybackEvent event) {
		ProtocolDataView v = view;
		if (v == null || !(event.getSource() instanceof TPFExecutionEvent)) {
			return;
		}
		TPFExecutionEvent page = (TPFExecutionEvent) event.getSource();
		EventModelElement element = new EventModelElement(page, event.getHandler(), null);
		for (IEventModelElementDataProvider provider : v.getModelExtensionManager().getEventDataProviders()) {
			provider.contributeData(page, element);
		}
		boolean live = v.getRealTimeState() == 1;
		v.getEventModel().add(element, live);
		if (live) {
			enqueue(page, event.getHandler(), element, false);
		}
	}

	/** @return the element of the event log whose page holds the selection, or null */
	private EventModelElement findPageElement(Object selection) {
		ProtocolDataView v = view;
		if (v == null || !(selection instanceof EObject)) {
			return null;
		}
		EventModel model = v.getEventModel();
		try {
			for (EObject o = (EObject) selection; o != null; o = o.eContainer()) {
				for (EventModelElement element : model.getModelElements()) {
					if (element.getExecutionEvent() == o) {
						return element;
					}
				}
			}
		} catch (ConcurrentModificationException e) {
			// the event log is being filled: the page is not in it yet
		}
		return null;
	}

	private void show(final DataStore store, final EventModelElement current) {
		Display display = Display.getDefault();
		display.asyncExec(new Runnable() {
			public void run() {
				ProtocolDataView v = view;
				if (v == null || ProtocolDataView.getDefault() != v) {
					return;
				}
				try {
					EventModel model = v.getEventModel();
					if (current != null && model.indexOf(current) >= 0) {
						model.setCurrentIndex(model.indexOf(current));
					}
					v.setCurrentStore(store);
					v.show();
				} catch (Throwable t) {
					PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t); //$NON-NLS-1$
				}
			}
		});
	}
}
