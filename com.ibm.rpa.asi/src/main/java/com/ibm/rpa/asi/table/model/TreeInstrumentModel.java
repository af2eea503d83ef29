package com.ibm.rpa.asi.table.model;

import com.ibm.rpa.asi.ui.elements.InstrumentUI;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

/*
 * The tree model contains the host elements in a tree structure
 * Also, updates the ui
 * 
 */
public class TreeInstrumentModel {

	/**
	 * Kept in insertion order; addHost does not check for duplicates.
	 */
	private ArrayList<TreeHostElement> _hosts = new ArrayList<TreeHostElement>();
	
	private static TreeInstrumentModel _model;
	
	private TreeInstrumentModel() {
	
	}
	
	public static TreeInstrumentModel getInstance() {
		if (_model == null) {
			_model = new TreeInstrumentModel();
		}
		
		return _model;
	}
	
	/**
	 * Adds a host to the tree model
	 * 
	 * @param host the host to add
	 * @param updateUi true if the UI should be updated after adding the host
	 */
	public void addHost(TreeHostElement host, boolean updateUi) {
		_hosts.add(host);
		if(updateUi) {
			updateUI();
		}
	}
	
	/**
	 * Removes a host from the tree model
	 * 
	 * @param host the host to remove
	 * @param updateUi true if the UI should be updated after removing the host
	 */
	public void removeHost(TreeHostElement host, boolean updateUi) {
		_hosts.remove(host);
		if(updateUi) {
			updateUI();
		}
	}
	
	/**
	 * Given a hostname, this method tries to find the corresponding TreeHostElement.
	 * This method handles fully qualified hostnames and short hostnames.
	 * 
	 * @param hostname the hostname to search for
	 * @return the TreeHostElement, or null if one does not exist
	 */
	public TreeHostElement getHostElement(String hostname) {
		// Tries the exact name, then the canonical DNS name, then the part before the first dot.
		// Returns null if nothing matches or the name cannot be resolved.
		TreeHostElement result = searchRegistry(hostname);
		if(result == null) {
			InetAddress addr;
			try {
				// "localhost" is resolved through getLocalHost, so the canonical name is this
				// machine's own name rather than the loopback name.
				if(hostname.equals("localhost")){
					addr = InetAddress.getLocalHost();
				}
				else{
				    addr = InetAddress.getByName(hostname);
				}
				result = searchRegistry(addr.getCanonicalHostName());
				if(result == null && hostname.indexOf(".") >= 0) {
					// For example, "app1.corp" is retried as "app1".
					hostname = hostname.substring(0, hostname.indexOf("."));
					result = searchRegistry(hostname);
				}
			} catch (UnknownHostException e) {}
		}
	
		return result;
	}
	
	private TreeHostElement searchRegistry(String hostname) {
		TreeHostElement curr;
		Iterator i = _hosts.iterator();
		while(i.hasNext()) {
			curr = (TreeHostElement)i.next();
			// Exact, case-sensitive match.
			if(curr.getHostname().equals(hostname)) {
				return curr;
			}
		}
		
		return null;
	}
	
	public void updateUI() {
		InstrumentUI.updateUI(this);
	}
	
	public boolean hasHosts() {
		if(_hosts.size() > 0) {
			return true;
		}
		return false;
	}
	
	public Object[] getHosts() {
		// Returns a new array, so changing it does not alter the model.
		return _hosts.toArray(); 
	}
	
	public void disableInstrumentationGUI() {
		InstrumentUI.disableInstrumentationGUI();
	}
	
	public void enableInstrumentationGUI() {
		InstrumentUI.enableInstrumentationGUI();
	}
	
}
