/*
 * Collects attribute names and filter elements for one target and object, and renders them as
 * XML-like text on each getQueryFragment call. Attribute names live in a set and filters in one
 * buffer, appended in call order. An optional history time range is fixed when the object is
 * built. The rendered order is target, object, attributes, filters, then the history part.
 */
package com.ibm.rpa.itm.query;

import com.ibm.rpa.itm.util.TimestampUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class QueryFragmentImpl implements IQueryFragment {

	private static final String AFILTER_OPEN = 
		"<afilter>";
	private static final String AFILTER_CLOSE = 
		"</afilter>";

	private static final String EQUALS_FILTER = 
		";EQ;";
	private static final String LE_FILTER = 
		";LE;";
	private static final String GE_FILTER = 
		";GE;";

	private static final String OBJECT_OPEN = 
		"<object>";
	private static final String OBJECT_CLOSE =
		"</object>";

	private static final String TARGET_OPEN = 
		"<target>";
	private static final String TARGET_CLOSE = 
		"</target>";

	private static final String ATTRIBUTE_OPEN = 
		"<attribute>";
	private static final String ATTRIBUTE_CLOSE	=
		"</attribute>";
	
	private static final String HISTORY_OPTION =
		"<history>Y</history>";
	private static final String HISTORY_TIMESTAMP_ATTRIBUTE =
		"Write_Time";

	private String _target;
	private String _object;
	/**
	 * A HashSet, so a duplicate name is kept once and attribute elements come out in no fixed
	 * order.
	 */
	private Set _attributeNames;
	private StringBuffer _filters;
	/**
	 * Null unless both dates were given; built once and never changed afterwards.
	 */
	private String _dateFilter; 

	public QueryFragmentImpl(String target, String object) {
		this(target,object,null,null);
	}

	public QueryFragmentImpl(String target, String object, Date t1, Date t2) {
		_target = target;
		_object = object;
		_attributeNames = new HashSet();
		_filters = new StringBuffer();
		if (t1 != null && t2 != null) {
			// If we have both times, then create the filter
			_dateFilter = createDateFilter(t1,t2);
		}
		else {
			_dateFilter = null;
		}
	}

	/**
	 * Produces two filters on Write_Time, at or after t1 and at or before t2, with each date
	 * converted by TimestampUtil.
	 */
	private String createDateFilter(Date t1, Date t2) {

		String itmTime1 = TimestampUtil.convertToITMFormat(t1);
		String itmTime2 = TimestampUtil.convertToITMFormat(t2);

		StringBuffer dateFilter = new StringBuffer();
		dateFilter.append(createFilter(HISTORY_TIMESTAMP_ATTRIBUTE,itmTime1,GE_FILTER));
		dateFilter.append(createFilter(HISTORY_TIMESTAMP_ATTRIBUTE,itmTime2,LE_FILTER));

		return dateFilter.toString();
	}

	public void addAttributeName(String attributeName) {
		_attributeNames.add(attributeName);
	}
	
	public void removeAttributeName(String attributeName) {
		_attributeNames.remove(attributeName);
	}

	public boolean isAttributePresent(String attributeName) {
		return _attributeNames.contains(attributeName);
	}
	
	public String toString() {
		return getQueryFragment();
	}

	public String getQueryFragment() {
		StringBuffer fragment = new StringBuffer();
		
		fragment.append(TARGET_OPEN).append(_target).append(TARGET_CLOSE);
		fragment.append(OBJECT_OPEN).append(_object).append(OBJECT_CLOSE);

		Iterator it = _attributeNames.iterator();
		while (it.hasNext()) {
			String attributeName = (String) it.next();
			fragment.append(ATTRIBUTE_OPEN).append(attributeName)
					.append(ATTRIBUTE_CLOSE);
		}
		// Filters follow every attribute element and keep the order in which the add methods were
		// called.
		fragment.append(_filters);

		// With a time range, Write_Time and the history option are appended here, so Write_Time
		// appears again even when it was already added as a name.
		if (_dateFilter != null) {
			fragment.append(ATTRIBUTE_OPEN).append(HISTORY_TIMESTAMP_ATTRIBUTE)
					.append(ATTRIBUTE_CLOSE);
			fragment.append(HISTORY_OPTION);
			fragment.append(_dateFilter);
		}

		return fragment.toString();
	}

	/**
	 * Only the attribute names are cleared; filters and the time range stay.
	 */
	public void clearAttributes() {
		_attributeNames.clear();
	}

	/**
	 * For ("Disk", "C", EQUALS_FILTER) this returns "<afilter>Disk;EQ;C</afilter>".
	 */
	private StringBuffer createFilter(String attributeName, 
									  String attributeValue,
									  String filter) {
		StringBuffer afilter = new StringBuffer();
		afilter.append(AFILTER_OPEN);
		afilter.append(attributeName);
		afilter.append(filter);
		afilter.append(attributeValue);
		afilter.append(AFILTER_CLOSE);
		return afilter;
	}

	public void addEqualsFilter(String attributeName, String attributeValue) {
		_filters.append(createFilter(attributeName,attributeValue,EQUALS_FILTER));
	}

	public void addGEFilter(String attributeName, String attributeValue) {
		_filters.append(createFilter(attributeName,attributeValue,GE_FILTER));
	}

	public void addLEFilter(String attributeName, String attributeValue) {
		_filters.append(createFilter(attributeName,attributeValue,LE_FILTER));
	}
}
