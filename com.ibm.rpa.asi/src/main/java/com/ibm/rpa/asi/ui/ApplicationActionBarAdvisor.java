/*
 * Builds the window's five workbench actions, puts them into File, View and Help menus, and
 * records the id of each registered action in a list. The platform calls makeActions before
 * fillMenuBar, so the action fields are set by the time the menus are filled. The window advisor
 * later reads the id list to strip out menu entries that were not registered here.
 */
package com.ibm.rpa.asi.ui;

import com.ibm.rpa.asi.RPAInstrumentMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * Creates and registers the workbench actions and fills the menu bar.
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	/**
	 * Ids of the registered actions, in registration order; the window advisor checks menu entries
	 * against this list.
	 */
	private List<String> actions = new ArrayList<String>();
	
	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	private ActionFactory.IWorkbenchAction exitAction;
	private ActionFactory.IWorkbenchAction helpAction;
	private ActionFactory.IWorkbenchAction dhelpAction;
	private ActionFactory.IWorkbenchAction consoleAction;
	private ActionFactory.IWorkbenchAction aboutAction;
	
	protected void makeActions(IWorkbenchWindow window) {
		// Creates the actions and registers them to Window.
		exitAction = ActionFactory.QUIT.create(window);
	    register(exitAction);

	    consoleAction = ConsoleAction.getInstance(window);
	    register(consoleAction);

	    //this is the trigger that launches the help system
	    helpAction = ActionFactory.HELP_CONTENTS.create(window);
	    register(helpAction);
	    
	    dhelpAction = ActionFactory.DYNAMIC_HELP.create(window);
	    register(dhelpAction);

	    aboutAction = ActionFactory.ABOUT.create(window);
	    register(aboutAction);
	}
	   
	
	/**
	 * Each menu is an RPAMenuManager so that the window advisor's pruning looks inside it; a plain
	 * manager at the top level would be removed whole.
	 */
	protected void fillMenuBar(IMenuManager menuBar) {
		//set up our menus
		RPAMenuManager fileMenu = new RPAMenuManager(new RPAInstrumentMessages().getString("menu.file"), "file");
		RPAMenuManager viewMenu = new RPAMenuManager(new RPAInstrumentMessages().getString("menu.view"), "view");
		RPAMenuManager helpMenu = new RPAMenuManager(new RPAInstrumentMessages().getString("menu.help"), "help");
		
		//create them all
		menuBar.add(fileMenu);
		menuBar.add(viewMenu);
		menuBar.add(helpMenu);

		//file
	    fileMenu.add(exitAction);

	    //view
	    viewMenu.add(consoleAction);

	    //help
	    helpMenu.add(helpAction);
	    helpMenu.add(dhelpAction);
	    helpMenu.add(new Separator());
	    helpMenu.add(aboutAction);
	}
	
	/**
	 * Returns the live list itself, so any change a caller makes also changes what the later
	 * pruning checks.
	 */
	public List getRegisteredActionsById() {
		return actions;
	}
	
	/**
	 * Registers with the base advisor first, then appends the id, for example "console" for the
	 * console action.
	 */
	protected void register(IAction action) {
		super.register(action);
		getRegisteredActionsById().add(action.getId());
	}
}
