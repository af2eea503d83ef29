/*
 * Represents one ARM transaction as a tree node, holding its started and completed instances and a
 * set of child nodes ordered by start time.
 */
package com.ibm.rpa.runtime.util;

import com.ibm.rpa.util.Timestamp;
import com.ibm.tivoli.transperf.arm.impl.ArmCompletedTransactionInstance;
import com.ibm.tivoli.transperf.arm.impl.ArmStartedTransactionInstance;

import java.util.TreeSet;

public class ArmTransactionNode implements Comparable {
	private ArmStartedTransactionInstance _armStartedTransaction;
	private ArmCompletedTransactionInstance _armCompletedTransaction;
	
	/**
	 * Children are kept sorted by compareTo; because that never returns zero, two children with
	 * equal start times are both kept.
	 */
	private TreeSet _children = new TreeSet();
	
	public ArmTransactionNode(ArmCompletedTransactionInstance completedTransaction) {
		this();
		// A completed instance is assignable to the started field, so one object fills both slots
		// and supplies the start time used for ordering.
		_armStartedTransaction = completedTransaction;
		_armCompletedTransaction = completedTransaction;
	}	
	
	public ArmTransactionNode() {}
	
	public void addChild(ArmTransactionNode child) {
		_children.add(child);
	}
	
	public ArmCompletedTransactionInstance getArmCompletedTransaction() {
		return _armCompletedTransaction;
	}
	
	public void setArmCompletedTransaction(ArmCompletedTransactionInstance completedTransaction) {
		_armCompletedTransaction = completedTransaction;
	}
	
	public ArmStartedTransactionInstance getArmStartedTransaction() {
		return _armStartedTransaction;
	}

	public void setArmStartedTransaction(ArmStartedTransactionInstance startedTransaction) {
		_armStartedTransaction = startedTransaction;
	}

	public TreeSet getChildren() {
		return _children;
	}
	
	public void setChildren(TreeSet children) {
		_children = children;
	}

	public int compareTo(Object object1) {
		// Any object that is not a node sorts after this node.
		if( !(object1 instanceof ArmTransactionNode) ) return -1;
		
		ArmTransactionNode compareNode = (ArmTransactionNode)object1;
		int compareValue = 0;
		// Both nodes need a started instance here; a node made with the no-argument constructor
		// and never given one makes this line throw NullPointerException.
		com.ibm.rpa.util.Timestamp thisStartTime = new com.ibm.rpa.util.Timestamp(getArmStartedTransaction().getStartTimeSec(), getArmStartedTransaction().getStartTimeNS());
		com.ibm.rpa.util.Timestamp compareStartTime = new com.ibm.rpa.util.Timestamp(compareNode.getArmStartedTransaction().getStartTimeSec(), compareNode.getArmStartedTransaction().getStartTimeNS());

		compareValue = thisStartTime.compareTo(compareStartTime);

		// if the start times end up being equal, never report the nodes as equal;
		// treat this node as greater so that both nodes are kept in the set
		if(compareValue == 0) compareValue = 1;
		
		// For starts of 5 s 10 ns and 5 s 20 ns this returns -1; for equal starts it returns 1
		// whichever node is asked, so the order between such nodes is not symmetric.
		return compareValue;
	}
}
