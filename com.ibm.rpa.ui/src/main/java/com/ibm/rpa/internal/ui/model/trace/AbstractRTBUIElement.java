/*
 * Base node of the Run Time Browser tree that holds a label, a parent, an EMF trace object and a
 * lazily created child list. Base time, average base time, calls and cumulative time are summed
 * from the children on the first read of any of them and then cached. Equality and hashing come
 * from the label chain up to the root.
 */
package com.ibm.rpa.internal.ui.model.trace;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;

/**
 * This is the abstract UI element on the Run Time Browser. 
 */
public abstract class AbstractRTBUIElement {


	private String _label = null;
	private AbstractRTBUIElement _parent = null;
	private EObject _traceObject = null;
	protected EList _children = null;
	
	/**
	 * Shared by all four metric getters, so the first read of any metric computes all four at
	 * once.
	 */
	private boolean _isCalculated = false;
	private double _baseTime = 0;
	private double _averageBaseTime = 0;
	private double _cumulativeTime = 0;
	private int _calls = 0;

	/**
	 * Retrieves the icon for this UI element on the Run Time Browser
	 * @return image that represents this element
	 */
	public abstract Image getImage();

	public String getLabel() {
		return _label;
	}

	public void setLabel(String label) {
		_label = label;
	}
	
	public double getBaseTime() {
		if (!_isCalculated) {
			// calculateMetrics adds to the current values, so a value set earlier by a setter is
			// kept in the sum. Example: base time set to 2 with children of 3 and 5 reads as 10,
			// and the flag stops a second read from adding the children again.
			calculateMetrics();
			_isCalculated = true;
		}
		return _baseTime;
	}
	
	protected void setBaseTime(double time) {
		_baseTime = time;
	}
	
	public double getAverageBaseTime() {
		if (!_isCalculated) {
			calculateMetrics();
			_isCalculated = true;
		}
		return _averageBaseTime;
	}
	
	protected void setAverageBaseTime(double time) {
		_averageBaseTime = time;
	}	

	public int getCalls() {
		if (!_isCalculated) {
			calculateMetrics();
			_isCalculated = true;
		}
		return _calls;
	}
	
	protected void setCalls(int calls) {
		_calls = calls;
	}

	public double getCumulativeTime() {
		if (!_isCalculated) {
			calculateMetrics();
			_isCalculated = true;
		}
		return _cumulativeTime;
	}
	
	protected void setCumulativeTime(double cumulativeTime) {
		_cumulativeTime = cumulativeTime;
	}	
	
	protected void calculateMetrics() {
		// Reading a child's metric starts that child's own calculation, so totals build up from
		// the leaves, and a leaf with no children keeps the values set on it.
		Iterator listIter = getChildren().iterator();
		while (listIter.hasNext()) {
			AbstractRTBUIElement _element = (AbstractRTBUIElement) listIter.next();
			_baseTime += _element.getBaseTime();
			_averageBaseTime += _element.getAverageBaseTime();
			_calls += _element.getCalls();
			_cumulativeTime += _element.getCumulativeTime();
		}
	}	
	
	public EList getChildren() {
		// Never returns null, and after dispose clears the list the next call creates a new empty
		// one.
		if (_children == null) {
			_children = new BasicEList();
		}
		return _children;
	}	
	
	public AbstractRTBUIElement getParent() {
		return _parent;
	}
	
	
    /**
     * Sets the parent to the given value
     */
    public void setParent(AbstractRTBUIElement parent) {
    	_parent = parent;
    }
    
    public EObject getTraceObject() {
    	return _traceObject;
    }
    
    public void setTraceObject(EObject traceObject) {
		_traceObject = traceObject;
	}



    
    /**
     * Two elements are equal exactly when their hashCode values match.
     */
    public boolean equals(Object object){
        int compareHash = 0;
        
        if (object instanceof AbstractRTBUIElement){
            compareHash = ((AbstractRTBUIElement)object).hashCode();
            if (compareHash == this.hashCode())
                return true;
            return false;
        }
        return false;
    }	

    /**
     * Example: child "B" under root "A" hashes to "B".hashCode() + "A".hashCode(), and any
     * exception, such as a null label, makes the hash 0.
     */
    public int hashCode(){
        try {
            
            if (getParent() == null)
                return getLabel().hashCode();
            
            return getLabel().hashCode() + getParent().hashCode();
        } catch (Exception e){
            return 0;
        }	    
    }
	
	/**
	 * Disposes up the parent chain, clearing the trace object and children of this node and of
	 * every ancestor.
	 */
	public void dispose() {
		if (_parent != null) {
			_parent.dispose();
		}
		_traceObject = null;
		_children = null;

	}


}
