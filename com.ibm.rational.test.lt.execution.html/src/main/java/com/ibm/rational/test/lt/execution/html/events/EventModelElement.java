/*
 * Holds one execution event with its data handler, page data store, optional editor URI and name
 * label. It also holds a string attribute map and an ordered list of event details that data
 * providers fill in. A status code from the STATUS_ constants defaults to pass. dispose, callable
 * from the same package, drops the event, handler, data store and URI references but keeps
 * attributes, details and label.
 */
package com.ibm.rational.test.lt.execution.html.events;

import com.ibm.rational.test.lt.execution.html.handlers.DataHandler;
import com.ibm.rational.test.lt.execution.html.handlers.DataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;

/**
 * An element of the event model. Attributes and details can be
 * contributed by event data providers.
 */
public class EventModelElement {

	private TPFExecutionEvent executionEvent = null;
	private DataHandler dataHandler = null;
	private URI testEditorURI = null;
	private DataStore pageDataStore = null;
	private String nameLabel = null;
	private HashMap<String, String> attributes;
	/**
	 * Starts at 0, which equals STATUS_PASS; setStatus does not check that a value is one of the
	 * four constants.
	 */
	private int status = 0;
	
	public static final int STATUS_PASS = 0;
	public static final int STATUS_FAIL = 1;
	public static final int STATUS_WARN = 2;
	public static final int STATUS_INFO = 3;
	
	/**
	 * Event details of this element.
	 */
	private ArrayList<EventDetail> details;
	
	public EventModelElement(TPFExecutionEvent executionEvent, DataHandler dataHandler, DataStore pageDataStore){
		this.executionEvent = executionEvent;
		this.dataHandler = dataHandler;
		this.pageDataStore = pageDataStore;
		
		attributes = new HashMap<String, String>();
		
		details = new ArrayList<EventDetail>();
	}

	/**
	 * Returns null both when the attribute was never set and when it was set to null.
	 */
	public String getValue(String attribute){
		return attributes.get(attribute);
	}
	
	public void setValue(String attribute, String value){
		attributes.put(attribute, value);
	}
	
	public DataStore getDataStore(){
		return pageDataStore;
	}
	
	public void setDataStore(DataStore ds){
		pageDataStore = ds;
	}
	
	
	public TPFExecutionEvent getExecutionEvent(){
		return executionEvent;
	}	
	
	public DataHandler getDataHandler(){
		return dataHandler;
	}	
	
	/**
	 * 
	 * @return one of the constants defined in this class
	 */
	public int getStatus(){
		return status;
	}
	
	public void setStatus(int status){
		this.status = status;
	}
	
	/**
	 * Returns the live list, so a caller that changes it changes this element's details.
	 */
	public List<EventDetail> getDetails(){
		return details;
	}
	
	public void addDetail(EventDetail detail){
		details.add(detail);
	}
	
	/**
	 * Lists attributes in HashMap iteration order, which is not fixed, and shows null values as
	 * empty. Details are numbered from 0, and the last one gets no trailing newline. For example,
	 * one attribute a with a null value and two details give
	 * "attributes:\n\t<a,>\n\ndetails:\nEvent #0: ...\nEvent #1: ...".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		// First attributes
		sb.append("attributes:\n");
		Iterator<String> iterator = attributes.keySet().iterator();
		while(iterator.hasNext()){
			String key = iterator.next();
			String value = attributes.get(key);
			if (value == null)
				value = "";
			sb.append("\t<"+key+","+value+">\n");
		}
		sb.append("\n");
		
		// Then event details
		sb.append("details:\n");
		for (int i=0; i<details.size(); i++){
			EventDetail detail = details.get(i);
			sb.append("Event #"+i+": "+detail.toString()+(i==details.size()-1?"":"\n"));
		}
		
		return sb.toString();
	}

	/**
	 * @return the nameLabel
	 */
	public String getNameLabel() {
		return nameLabel;
	}

	/**
	 * @param nameLabel the nameLabel to set
	 */
	public void setNameLabel(String nameLabel) {
		this.nameLabel = nameLabel;
	}

	/**
	 * @return the testEditorURI
	 */
	public URI getTestEditorURI() {
		return testEditorURI;
	}

	/**
	 * @param testEditorURI the testEditorURI to set
	 */
	public void setTestEditorURI(URI testEditorURI) {
		this.testEditorURI = testEditorURI;
	}

	protected void dispose() {
		executionEvent = null;
		dataHandler = null;
		pageDataStore = null;
		testEditorURI = null;
	}
	
}
