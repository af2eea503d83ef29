package com.ibm.rpa.asi.ui;

import org.eclipse.jface.action.MenuManager;

/**
 * This is our custom menu manager
 * 
 * This is essentially a dummy wrapper for the actual Menu Manager.
 * 
 * This is used for tracking the menu items and determining which ones have not been registered
 * in case the menu items need to be removed.
 */
public class RPAMenuManager extends MenuManager {

	/**
	 * Only top-level menus of this type survive pruning in postWindowCreate.
	 */
	public RPAMenuManager(String text, String id) {
		super(text,id);
	}
}
