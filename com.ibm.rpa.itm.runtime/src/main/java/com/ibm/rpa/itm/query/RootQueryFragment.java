/*
 * One shared fragment, built when the class loads, for the ManagedSystemName target and
 * ManagedSystem object, with no time range. Every root query from QueryFactory uses this same
 * instance, so attributes added to it affect later queries.
 */
package com.ibm.rpa.itm.query;

public class RootQueryFragment extends QueryFragmentImpl {

	private static final String ROOT_TARGET = "ManagedSystemName";
	private static final String ROOT_OBJECT = "ManagedSystem";
	
	private static final RootQueryFragment _instance = 
		new RootQueryFragment(ROOT_TARGET, ROOT_OBJECT);

	/**
	 * Package-private, so only code in this package can fetch the shared instance.
	 */
	static RootQueryFragment getInstance() {
		return _instance;
	}
	
	private RootQueryFragment(String target, String object) {
		super(target, object);
	}
}
