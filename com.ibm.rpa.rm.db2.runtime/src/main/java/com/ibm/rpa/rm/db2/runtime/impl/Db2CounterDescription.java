package com.ibm.rpa.rm.db2.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.db2.runtime.Db2RuntimeMessages;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A class describing a stats counter.
 */
public class Db2CounterDescription implements CounterDescription {

    /** data source schema that contains this counter's objects */
	private static final String SCHEMA = "SYSIBMADM" ; //$NON-NLS-1$
	/** the id of this counter Description */
	private String id;
	/** the unique runtime id of this counter Description */
	private String runtimeId;
	/** the name of this counter Description */
	private String name;
	/** the description of this counter Description */
	private String description;
	/** will be true if and only if this counter defines a leaf in the counter tree*/
	private boolean isLeaf;
	/** List of key column names still used to further divide this counter*/
	private List keys;
	
	/**
	 * Inner class containing the data needed for generating SQL statements
	 *  Table Names, whereClauses
	 *
	 */
	public class TableDetails{
	    
	    private String tableName;
	    private String whereClause;
	    
	    /**
		 * Creates a TableDetails object that contains the remaining details for the tableName and WHERE clause
		 * 
		 * @param tableName the name of the table for information to be gathered from
		 * @param whereClause the WHERE clause for the SQL Query. Any key constraints and needed ',' 
		 * can be passed in as one String
		 */
	    public TableDetails(String tableName, String whereClause) {
			this.tableName = tableName;
			this.whereClause = whereClause;
		}
		/**
		 * @return the table name to be queried
		 */
		public String getTableName() {
			return tableName;
		}
		/**
		 * @return the where clause for the SQL statement, including the key constraints.
		 */
		public String getWhereClause() {
			return whereClause;
		}
		
		/**
		 * @param counters the column names to select
		 * @return the an SQL SELECT statement to retrieve the given columns from the table
		 * defined in this object with the optional WHERE clause
		 */
		public String getSelectStatament(String[] counters) {
		    StringBuffer selectClause = new StringBuffer();
		    for (int i = 0; i < counters.length; i++) {
	            if (i > 0) {
	                selectClause.append(", "); //$NON-NLS-1$
	            }
	            String counter = counters[i];
	            selectClause.append(counter);
	        }
	        
		    StringBuffer sql = new StringBuffer();
		    sql.append("SELECT "); //$NON-NLS-1$
		    sql.append(selectClause);
		    sql.append(" FROM "); //$NON-NLS-1$
		    sql.append(tableName);
		    sql.append(whereClause);
		    
		    return sql.toString();
	    }

		/**
		 * @param counters the counters whose names are selected as columns
		 * @return the an SQL SELECT statement to retrieve the given columns from the table
		 * defined in this object with the optional WHERE clause
		 */
		public String getSelectStatament(Db2CounterDescription[] counters) {
		    StringBuffer selectClause = new StringBuffer();
		    for (int i = 0; i < counters.length; i++) {
	            if (i > 0) {
	                selectClause.append(", "); //$NON-NLS-1$
	            }
	            String counter = counters[i].getName();
	            selectClause.append(counter);
	        }
	        
		    StringBuffer sql = new StringBuffer();
		    sql.append("SELECT "); //$NON-NLS-1$
		    sql.append(selectClause);
		    sql.append(" FROM "); //$NON-NLS-1$
		    sql.append(tableName);
		    sql.append(whereClause);
		    
		    return sql.toString();
	    }
	}
	
	/**
	 * Creates a Db2CounterDescription with name, id, isLeaf and keys initialized to the given values.
	 * @param name the name for this counterDescriptor
	 * @param id the id for this counterDescriptor
	 * @param keys the keys used to generate this counter
	 * @param isLeaf true if and only if this represents a leaf counter in the counter tree
	 */
	public Db2CounterDescription(String name, String id, List keys, boolean isLeaf){
		this.name = name;
		this.id = id;
		this.keys = keys;
		this.isLeaf = isLeaf;
	}
	
	/**
	 * Creates a leaf Db2CounterDescription with name and id set
	 * @param name the name for this counterDescriptor
	 * @param parents the ids of all the ancestors of this counter
	 */
	public Db2CounterDescription(String name, String[] parents){
		this.name = name;
		this.keys = new ArrayList();
		this.isLeaf=true;
		
		StringBuffer buf = new StringBuffer();
		for(int i=0;i<parents.length;i++){
			buf.append(parents[i]);
			buf.append('/');
		}
		buf.append(name);
		this.id = buf.toString();
	}

	/**
	 * Creates a Db2CounterDescription with name and id set
	 * @param parents the ids of all the ancestor of this counter and its own id
	 */
	public Db2CounterDescription(String[] parents){
		this.keys = new ArrayList();
		this.isLeaf=false;
		
		StringBuffer buf = new StringBuffer();
		for(int i=0;i<parents.length;i++){
			buf.append(parents[i]);
			if(i<parents.length-1){
				buf.append('/');
			}else{
				name = parents[i];
			}
		}
		this.id = buf.toString();
	}

	/**
	 * @return the description of this counter
	 */
	public String getDescription() {
		if(description == null)this.description = getDescription(this.name);
		return description;
	}

	/** 
	 * Gets the description of the counter
	 * @param name the name of the counter
	 */
	private String getDescription(String name) {
		String description = "DB2 Counter";  //$NON-NLS-1$
		
		try {
			Field field = Db2RuntimeMessages.class.getField(name);
			description = (String) field.get(null);
		} catch (Exception e) {
			// couldn't find it
			// nothing to do in this case
		} 
		return description;
	}

	/**
	 * @return the id of this counter
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name of this counter
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return true if this counter is the last counter in its branch
	 */
	public boolean isLeaf() {
		return isLeaf;
	}

	/**
	 * @return the remaining key columns
	 */
	public List getKeys() {
		return keys;
	}

	/**
	 * @return the TableDetails object that resulted from parsing the id of this object  
	 */
	public TableDetails parseId() {
		
		String tableName = stripLeaf(getId());
		
		int firstSegment = tableName.indexOf('/');
		String whereClause = ""; //$NON-NLS-1$
		if (firstSegment != -1) {
			whereClause = " WHERE " + parseWhere(tableName.substring(firstSegment+1)); //$NON-NLS-1$
		    tableName = tableName.substring(0, firstSegment);
		}
		
		// qualify the table with the schema name -- SYSIBMADM
		tableName = SCHEMA +"."+ tableName; //$NON-NLS-1$
		return new TableDetails(tableName, whereClause);
	}

    private String stripLeaf(String string){
	    
	    if (isLeaf) {
	    	int offset = string.lastIndexOf('/');
	    	if (offset > -1) {
	    		string = string.substring(0, offset);
	    	}
	    }
	    
	    return string;
	}

	/**
	 * @param where the '/' separated key conditions
	 * @return the conditions joined with AND
	 */
	private String parseWhere(String where) {
	    
	    StringTokenizer tok = new StringTokenizer(where, "/"); //$NON-NLS-1$
	    String whereClause = tok.nextToken();
	    while(tok.hasMoreElements()) { 
	        whereClause += " AND " + tok.nextToken(); //$NON-NLS-1$
	    }
	    return whereClause;
	}

	/**
	 * @return the unique runtime id of this counter
	 */
	public String getRuntimeId() {
		return runtimeId;
	}
	/**
	 * @param runtimeId the unique runtime id of this counter
	 */
	public void setRuntimeId(String runtimeId) {
		this.runtimeId = runtimeId;
	}
	/**
	 * @return the Db2CounterDescription parent of this descriptor
	 */
	public Db2CounterDescription getParentDescriptor(){

		Db2CounterDescription retVal=null;
		int offset = id.lastIndexOf('/');
		if(offset != -1){
			String name = id.substring(offset+1);
			StringTokenizer tok = new StringTokenizer(id, "/"); //$NON-NLS-1$
			int numSegments = tok.countTokens();
			String[] parents = new String[numSegments-1];
			for(int i=0;i<numSegments-1;i++){
				parents[i] = tok.nextToken();
			}
			
			retVal=new Db2CounterDescription(parents);
			return retVal;
		}
		return retVal;
	
	}

    /**
	 * @param keys the remaining key columns
	 */
	public void setKeys(List keys) {

	    this.keys=keys;
	}
	
	/**
	 * @return the prefix of the data source display name.
	 */
	public String getDatasourceNamePrefix(){
		return "IBM DB2 -- "; //$NON-NLS-1$
	}
}
