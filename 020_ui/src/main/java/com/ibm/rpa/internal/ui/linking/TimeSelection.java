/*
 * Holds a start and end time plus an optional EObject and exposes them both as a date selection
 * and as a JFace selection.
 */
package com.ibm.rpa.internal.ui.linking;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.uml2sd.trace.selection.IDateSelection;
import org.eclipse.jface.viewers.ISelection;

public class TimeSelection implements IDateSelection,ISelection {

	protected double startTime;
	protected double endTime;
	protected EObject anObject;
	
	/**
	 * Leaves both times at 0 and the object null, for subclasses that assign the fields
	 * themselves.
	 */
	protected TimeSelection() {
		super();
	}
	
	
	public TimeSelection(double time, EObject anObject) {
		super();
		startTime = time;
		endTime = time;
		this.anObject = anObject;
	}
   
	public TimeSelection(double startTime, double endTime, EObject anObject) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
		this.anObject = anObject;
	}

	
	public int getMeaning() {
	  return 0;
	}


	public double getStartDate() {
		return startTime;
	}


	public double getEndDate() {
		return endTime;
	}

	
	public EObject getEObject() {
		return anObject;
	}

	/**
	 * Emptiness depends only on the attached EObject, so a pure time range built with a null
	 * object reports empty whatever its times.
	 */
	public boolean isEmpty() {
		if (anObject == null) return true;
		return false;
	}

	public String toString () {
		// Times are cut to whole milliseconds since the epoch and printed in the default time
		// zone.
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.SSSS");  
		StringBuffer str = new StringBuffer();

		str.append("Start Time: ");
		str.append(sdf.format(new Date((long)startTime)));
		str.append(" End Time: ");
		str.append(sdf.format(new Date((long)endTime)));
		return str.toString();
	}

}
