/*
 * Single entry point for query objects. A lazily created shared instance hands out root queries,
 * built on the one shared RootQueryFragment, and new fragments for a given target and object.
 */
package com.ibm.rpa.itm.query;

import java.util.Date;

public class QueryFactory {

	private static QueryFactory _instance;

	private QueryFactory() {}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized QueryFactory getInstance() {
	    if (_instance == null) {
	        _instance = new QueryFactory(); 
	    }
	    return _instance;
	}
	
	public CTGetQuery createRootQuery(String username, String password) {
		RootQueryFragment fragment = RootQueryFragment.getInstance();
		return new CTGetQuery(fragment,username,password);
	}

	public IQueryFragment createQueryFragment(String target, String object) {
		return new QueryFragmentImpl(target,object);
	}

	/**
	 * A time-range filter is added only when both dates are non-null.
	 */
	public IQueryFragment createQueryFragment(String target, String object,
											  Date t1, Date t2) {
		return new QueryFragmentImpl(target,object,t1,t2);
	}
	
}
