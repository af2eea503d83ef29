/*
 * Tree node for one host that holds its application server children and a flag recording whether
 * they have been looked up.
 */
package com.ibm.rpa.asi.table.model;

import com.ibm.rpa.asi.registry.model.ApplicationServerElement;

import java.util.ArrayList;

/**
 * A tree element representing a host
 * 
 */
public class TreeHostElement {

	private ArrayList<ApplicationServerElement> _children = new ArrayList<ApplicationServerElement>();
	private boolean _alreadyLookedForChildren = false;
	private String _hostname;
	
	public TreeHostElement(String hostname) {
		_hostname = hostname;
	}
	
	public TreeHostElement(String hostname, boolean looked) {
		_alreadyLookedForChildren = looked;
		_hostname = hostname;
	}
	
	public void addChild(ApplicationServerElement element) {
		_children.add(element);
	}
	
	public void removeChild(Object element) {
		_children.remove(element);
	}
	
	/**
	 * Returns the live list, so changes made by callers affect this node.
	 */
	public ArrayList<ApplicationServerElement> getChildren() {
		return _children;
	}
	
	public int numChildren() {
		return _children.size();
	}
	
	public boolean checkHasAlreadyLookedForChildren() {
		return _alreadyLookedForChildren;
	}
	
	/**
	 * Clears the children before setting the flag, so results of a fresh lookup can be added
	 * without duplicates from the previous one.
	 */
	public void justLookedForChildren() {
		_children.clear();
		_alreadyLookedForChildren = true;
	}
	
	/**
	 * Only resets the flag; existing children remain until justLookedForChildren is called again.
	 */
	public void allowChildrenLookupAgain() {
		_alreadyLookedForChildren = false;
	}
	
	public String getHostname() {
		return _hostname;
	}
}
