package com.ibm.rpa.internal.ui.linking;

import com.ibm.icu.text.SimpleDateFormat;

import java.util.Date;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.uml2sd.trace.selection.IDateSelection;
import org.eclipse.jface.viewers.ISelection;

/**
 * This class represents a selection in time. It can be a selection of time on a host, node, process
 * or agent based on the selection of a particular EObject in the emf model.
 * 
 * The EObject may be null when a point or range in time is selected without a particular
 * point in the hierarchy; such a selection reports itself as empty.
 */
public class TimeSelection implements IDateSelection, ISelection {

	/**
	 * Times stay 0 and the EObject stays null until a subclass sets them.
	 */
	protected TimeSelection() {
		//For subclasses
	}

	/**
	 * For cases where the particular event EObject is not at the heiarchy level
	 * @param time The time this TimeSelection starts and ends at [single point in time].
	 */
	public TimeSelection(double time, EObject anObject) {
		// Start equals end, which gives a zero-length range.
		this.startTime = time;
		this.endTime = time;
		this.anObject = anObject;
	}

	/**
	 * For cases where the particular EObject [for IEObjectSelection] or TRCProxy [custom response to view based selection]
	 * is associated with a range of time.
	 * @param startTime
	 * @param endTime
	 * @param anObject
	 */
	public TimeSelection(double startTime, double endTime, EObject anObject) {
		// Start is not checked against end. The factory can build start Double.MAX_VALUE with end
		// 0.
		this.startTime = startTime;
		this.endTime = endTime;
		this.anObject = anObject;
	}

	/**
	 * Returns the integer based type of this selection - this is meaningless on it's own, 
	 * but is needed for IDateSelection Implementation	 *  
	 * @see org.eclipse.hyades.uml2sd.trace.selection.IDateSelection#getMeaning()
	 */
	public int getMeaning() {
		// Always 0, and no other meaning is defined here.
		return 0;
	}

	/**
	 * The start time of the earliest method in selection.
	 *  
	 * @return The time this TimeSelection starts at.
	 * @see org.eclipse.hyades.uml2sd.trace.selection.IDateSelection#getStartDate()
	 */
	public double getStartDate() {
		return startTime;
	}

	/**
	 * The end time of the most recent method in the selection.
	 *  
	 * @return The time this TimeSelection ends at.
	 */
	public double getEndDate() {
		return endTime;
	}

	/**
	 * @return The EObject in the model hierarchy selected [or the one the associated 'method' originates in]
	 * that this time range is meant to be relative to.  Returns null if this TS represents a point in time rather than
	 * an eObject's range
	 * @see org.eclipse.hyades.uml2sd.trace.selection.IDateSelection#getEObject()
	 */
	public EObject getEObject() {
		return anObject;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelection#isEmpty()
	 */
	public boolean isEmpty() {
		// Emptiness depends only on the EObject, so a time range without one still counts as
		// empty.
		if (anObject == null) {
			return true;
		}
		return false;
	}

	public String toString() {
		// Times are cast to long and read as milliseconds since the epoch, so 1500.9 prints as
		// 1500 ms. Double.MAX_VALUE becomes Long.MAX_VALUE.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");

		StringBuffer str = new StringBuffer();
		str.append("Start Time: ");
		str.append(sdf.format(new Date((long) startTime)));
		str.append(" End Time: ");
		str.append(sdf.format(new Date((long) endTime)));
		return str.toString();
	}

	protected double startTime;
	protected double endTime;
	protected EObject anObject;
}
