package com.ibm.rpa.rm.oracledb.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.oracledb.runtime.IOracledbConstants;
import com.ibm.rpa.rm.oracledb.runtime.OracledbRuntimeMessages;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class OracledbCounterDescription implements
		CounterDescription {

	private String id;
	private String name;
	private String description;
	private List keys;
	private boolean isLeaf;

	private String runtimeId;

	public class TableDetails {
		private String tableName;

		private String whereClause;

		public TableDetails(String tableName, String whereClause) {
			super();
			this.tableName = tableName;
			this.whereClause = whereClause;
		}

		public String getTableName() {
			return tableName;
		}

		public String getWhereClause() {
			return whereClause;
		}

		public String getSelectStatament(String[] counters){

			StringBuffer selectClause = new StringBuffer ();

			for (int i = 0; i < counters.length; i++) {
				if(i > 0){
					selectClause.append(", ");
				}
				String counter = counters[i];

				selectClause.append(counter);
			}

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append(selectClause);
			sql.append(" FROM ");
			sql.append(tableName);
			// whereClause is either empty or starts with a space, so no separator is appended
			// before it.
			sql.append(whereClause);

			return sql.toString();
		}

		public String getSelectStatament(OracledbCounterDescription[] counters){

			StringBuffer selectClause = new StringBuffer ();

			for (int i = 0; i < counters.length; i++) {
				if(i > 0){
					selectClause.append(", ");
				}
				String counter = counters[i].getName();

				selectClause.append(counter);
			}

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append(selectClause);
			sql.append(" FROM ");
			sql.append(tableName);
			sql.append(whereClause);

			return sql.toString();
		}
	}


	public OracledbCounterDescription(String name, String id, List keys,
			boolean isLeaf) {
		this.name = name;
		this.id = id;
		this.keys = keys;
		this.isLeaf = isLeaf;
	}


	/**
	 * Builds a leaf whose id is the parents joined by '/' followed by the name, e.g. parents {"T",
	 * "A=1"} and name "C" give "T/A=1/C"; with no parents the id is just the name.
	 */
	public OracledbCounterDescription(String name, String[] parents) {
		super();
		this.name = name;
		this.keys = new ArrayList();
		this.isLeaf = true; // For counters
		StringBuffer buf = new StringBuffer();
		for(int i = 0; i < parents.length; i++){
			buf.append(parents[i]);
			buf.append('/');
		}
		buf.append(name);
		id = buf.toString();
	}

	/**
	 * Builds a group whose id is the parents joined by '/' and whose name is the last parent, e.g.
	 * {"T", "A=1"} gives id "T/A=1" and name "A=1". An empty array leaves name null and id "".
	 */
	public OracledbCounterDescription(String[] parents) {
		super();
		this.keys = new ArrayList();
		this.isLeaf = false; // For object groups
		StringBuffer buf = new StringBuffer();
		for(int i = 0; i < parents.length; i++){
			buf.append(parents[i]);
			if(i < (parents.length - 1)){
				buf.append('/');
			} else {
				name = parents[i];
			}
		}
		this.id = buf.toString();
	}

	@Override
	public String getDescription() {
		if(description == null){
			description = getDescription(name);
		}
		return description;
	}

	/**
	 * The constant looked up by reflection is the first id segment for a leaf whose id contains
	 * '/', otherwise the name. If the lookup fails, a group whose id contains '/' keeps the
	 * generic text; every other descriptor gets the general reference link.
	 */
	private String getDescription(String name) {
		String description = "OracleDB Counter";
		int offset  = -1;
		try{
			String aux = name;
			//In case of leave counters (select value from V$SYSTAT where name = 'user commits'), we have to take acount of where clausule.
			offset = id.indexOf('/');
			if(offset > -1 && isLeaf){
				aux = id.substring(0,offset);
			}
			Field field = IOracledbConstants.class.getField(aux);

			description = name + " :\n" +
	        	OracledbRuntimeMessages.rmOracledbMoreDescription +
	            "<A>" +
	            (String)field.get( null ) +
	            "</A>";
		}


		catch (Exception e)
		{
			/*
			 * No documentation constant exists for this counter, so fall back
			 * to the general Oracle reference link.
			 */
			if ( offset == -1 || isLeaf )
			{
				 description = name + " :\n" +
		        	OracledbRuntimeMessages.rmOracledbMoreDescription +
		        	"<A>" +
		        	"http://download.oracle.com/docs/cd/E14072_01/server.112/e10820/index.htm#V" +
		        	"</A>";
			}
		}
		return description;
	}


	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	public boolean isLeaf() {
		return isLeaf;
	}

	/**
	 * Return the list of keys associated with this descriptor.
	 * @return
	 */
	public List getKeys() {
		return keys;
	}
	/**
	 * Set the list of keys associated with this descriptor.
	 * @param keys
	 */
	public void setKeys(List keys) {
		this.keys = keys;
	}

	/**
	 * Get the id of this counter as it is in the RPF model
	 * @return the runtimeId
	 */
	public String getRuntimeId() {
		return runtimeId;
	}

	/**
	 * Set the id of this counter as it is in the RPF model
	 * @param runtimeId the runtimeId to set
	 */
	public void setRuntimeId(String runtimeId) {
		this.runtimeId = runtimeId;
	}

	/**
	 * The first segment is the table. For a leaf the last segment is dropped first, and the
	 * segments in between become AND-joined conditions. E.g. leaf "T/A=1/B=2/C" gives table "T"
	 * and " WHERE A=1 AND B=2"; an id without '/' gives an empty where clause.
	 */
	public TableDetails parseId(){
		String tableName = stripLeaf(getId());

		int firstSegment = tableName.indexOf('/');
		String whereClause = "";
		if(firstSegment != -1){
			whereClause = " WHERE " + parseWhere(tableName.substring(firstSegment+1));
			tableName = tableName.substring(0, firstSegment);
		}
		return new TableDetails(tableName, whereClause);
	}


	private String stripLeaf(String string) {
		if(isLeaf){
			int offset = string.lastIndexOf('/');
			if(offset > -1){
				string = string.substring(0, offset);
			}
		}
		return string;
	}

	/**
	 * StringTokenizer drops empty segments, and at least one non-empty segment is required,
	 * otherwise nextToken throws NoSuchElementException.
	 */
	private String parseWhere(String where){
		StringTokenizer tok = new StringTokenizer(where, "/");
		String whereClause = tok.nextToken();
		while(tok.hasMoreElements()){
			whereClause += " AND " + tok.nextToken();
		}
		return whereClause;
	}


	/**
	 * Get the parent OracledbCounterDescription of this
	 */
	public OracledbCounterDescription getParentDescriptor()
	{
		OracledbCounterDescription retVal = null;

		// The result is the group of the segments before the last one, e.g. "T/A=1/C" gives
		// "T/A=1". An id without '/' yields null.
		int offset = id.lastIndexOf('/');
		if(offset != -1){
			StringTokenizer tok = new StringTokenizer(id, "/");
			int numSegments = tok.countTokens() ;
			String [] parents = new String[numSegments - 1];
			for(int i = 0; i < (numSegments - 1); i++){
				parents[i] = tok.nextToken();
			}

			retVal = new OracledbCounterDescription(parents);
		}

		return retVal;
	}

	@Override
	public String getDatasourceNamePrefix()
	{
		return "Oracle Database -- ";
	}

}
