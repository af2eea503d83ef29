/*
 * Keeps an ordered list of event model elements plus a cursor index, and tells registered
 * listeners when an element is added, the list is cleared or the cursor moves. add appends and may
 * move the cursor to the new last element. clear and dispose release each element before emptying
 * the list. After dispose both lists are null, so any later call that touches them throws.
 */
package com.ibm.rational.test.lt.execution.html.events;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * Represents a set of EventModelElements.
 */
public class EventModel {
	private ArrayList<EventModelElement> elements;
	private ArrayList<IEventModelListener> listeners;
	/**
	 * A value of -1 means no element is current, and getCurrentModelElement then returns null.
	 */
	int currentIndex = -1;
	
	public EventModel(){
		elements = new ArrayList<EventModelElement>();
		listeners = new ArrayList<IEventModelListener>(1);
	}
	
	public void add(EventModelElement element, boolean modifyCursor){
		elements.add(element);
		
		// Fire added event.
		for (IEventModelListener l : listeners){
			l.elementAdded(element);
		}
		
		// The cursor moves only after listeners have heard of the add. For example, with 3
		// elements already present, the new one lands at index 3 and listeners then get
		// currentIndexChanged(oldIndex, 3).
		if (modifyCursor)
			setCurrentIndex(elements.size() - 1);
	}

	public void clear() {
		// The cursor is reset directly, so listeners get no currentIndexChanged call here; they
		// only receive modelCleared.
		currentIndex = -1;
		
		try{
		for (EventModelElement ele : elements){
			ele.dispose();
		}
		}catch(ConcurrentModificationException e){
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, e);
		}
		
		elements.clear();		
		
		for (IEventModelListener l: listeners){
			l.modelCleared();
		}
	}
	
	public int getSize(){
		return elements.size();
	}

	public void dispose() {
		
		try{
		for (EventModelElement ele : elements){
			ele.dispose();
		}
		}catch(ConcurrentModificationException e){
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, e);
		}
		
		elements.clear();
		elements = null;
		listeners.clear();
		listeners = null;
	}

	/**
	 * @return the currentIndex
	 */
	public int getCurrentIndex() {
		return currentIndex;
	}
	
	/**
	 * Sets the current index and returns the event element at that index.
	 */ 
	public EventModelElement setCurrentIndex(int index) throws IndexOutOfBoundsException {
		// An out-of-range index is logged and thrown, and the cursor is left unchanged. Setting
		// the index that is already current fires no event but still returns the element.
		if (index < 0 || index >= elements.size()){
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0028W_INVALID_MODEL_INDEX", 
                    15, new String[]{Integer.toString(index)});
			throw new IndexOutOfBoundsException();
		}

		if (index != currentIndex){
			int oldIndex = currentIndex;
			currentIndex = index;
			
			// Fire the event
			for (IEventModelListener l : listeners)
				l.currentIndexChanged(oldIndex, currentIndex);
		}
		
		return elements.get(index);
	}
	
	public EventModelElement get(int index){
		return elements.get(index);
	}

	/**
	 * @return the elements
	 */
	public List<EventModelElement> getModelElements() {
		return elements;
	}
	
	public EventModelElement getCurrentModelElement(){
		if (currentIndex == -1)
			return null;
		return elements.get(currentIndex);
	}

	public int indexOf(EventModelElement element){
		return elements.indexOf(element);
	}
	
	public void addModelListener(IEventModelListener listener){
		listeners.add(listener);
	}
	
	public void removeModelListener (IEventModelListener listener){
		listeners.remove(listener);
	}
}
