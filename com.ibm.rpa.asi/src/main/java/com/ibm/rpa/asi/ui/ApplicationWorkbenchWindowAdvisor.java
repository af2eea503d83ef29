/*
 * Sets up the main window as a 600 by 400 frame with no cool bar, status line or perspective bar,
 * and with a progress indicator. After the window is created it prunes the menu bar against the
 * ids recorded by the action bar advisor. It then loads saved remote hosts into the tree model,
 * starts the instrument manager and refreshes the UI from the model. Closing the window is refused
 * while the job manager still finds any job in the AbstractJob family.
 */
package com.ibm.rpa.asi.ui;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.cmdline.InstrumentManager;
import com.ibm.rpa.asi.jobs.AbstractJob;
import com.ibm.rpa.asi.remote.RemoteHostRegistry;
import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;
import com.ibm.rpa.asi.ui.elements.InstrumentUI;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Configures the workbench window.
 */
public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {
	
	/**
	 * Set by createActionBarAdvisor and read by the menu pruning in postWindowCreate, so that call
	 * must come first or the pruning fails on a null reference.
	 */
	private ApplicationActionBarAdvisor _actionAdvisor;
	
	public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
		configurer.setShowProgressIndicator(true);
		
	}
	
	@Override
	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		_actionAdvisor = new ApplicationActionBarAdvisor(configurer);
		return _actionAdvisor;
	}
    
    public void preWindowOpen() {
        IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
        configurer.setInitialSize(new Point(600, 400));
        configurer.setShowCoolBar(false);
        configurer.setShowStatusLine(false);
        configurer.setShowPerspectiveBar(false);

        configurer.setTitle(new RPAInstrumentMessages().getString("main.title"));
    }
    
    /**
     * Invoked after the window has been created.
     */
    public void postWindowCreate() {
    	super.postWindowCreate();
    	//customize menus to remove menu items that have not been registered
    	IMenuManager mainMenu = getWindowConfigurer().getActionBarConfigurer().getMenuManager();
    	IContributionItem[] mainMenuItems = mainMenu.getItems(); 
    	// Walks a snapshot array of the top-level items, so removing entries inside the loop does
    	// not skip any.
    	for (int i = 0; i < mainMenuItems.length; i++) {
    		if (mainMenuItems[i] instanceof RPAMenuManager) {
    			RPAMenuManager mainMenuItem = (RPAMenuManager)mainMenuItems[i];
    			IContributionItem[] menuItemElements = mainMenuItem.getItems();
    			for (int j = 0; j < menuItemElements.length; j++) {
    				// Separators are kept; any other entry whose id was not registered, such as
    				// one contributed from outside this advisor, is removed and the menu is
    				// redrawn.
    				if (!(menuItemElements[j] instanceof Separator)) {
	    				if (!_actionAdvisor.getRegisteredActionsById().contains(menuItemElements[j].getId())) {
	    					mainMenuItem.remove(menuItemElements[j].getId());
	    					mainMenuItem.update();
	    				}
    				}
    			}
    		} else {
    			// Top-level items that are not RPAMenuManager instances are dropped whole.
    			mainMenu.remove(mainMenuItems[i].getId());
    			mainMenu.update(true);
    		}
    	}
    	/*on the creation of the window, test our permissions*/
    	testPermissions();
    	
    	// Load remote hosts
    	registerRemoteHosts();
    	
    	// Initialize the instrument manager
        InstrumentManager.getInstance();
    	
    	// Update the UI from the model
    	TreeInstrumentModel.getInstance().updateUI();
    }
    
    private void testPermissions() {
    }
    
	/**
	 * For each saved host, the tree shows the canonical name from a DNS lookup, or the stored name
	 * when the lookup cannot resolve it.
	 */
	public void registerRemoteHosts(){
		RemoteHostRegistry.getInstance().load();
		ArrayList<SshHostElement> hosts = RemoteHostRegistry.getInstance().getHostRegistry();
		for(Iterator<SshHostElement> i = hosts.iterator(); i.hasNext();){
			SshHostElement curHost = i.next();
			String hostname = curHost.getHostname();
			TreeHostElement hostElement = null;
			try {
				// Name resolution runs on the calling thread, here the UI thread during window
				// creation, so a slow lookup delays the window.
				InetAddress addr = InetAddress.getByName(hostname);
				hostElement = new TreeHostElement(addr.getCanonicalHostName());
			} catch(UnknownHostException e) { 
				hostElement = new TreeHostElement(hostname);
			}
			TreeInstrumentModel.getInstance().addHost(hostElement, true);
		}
    }
      
	/**
	 * Returning false vetoes the close after showing a warning; when no such job is found, the
	 * window closes normally.
	 */
	public boolean preWindowShellClose(){
		if (Job.getJobManager().find(AbstractJob.class).length > 0){
			MessageDialog.openWarning(InstrumentUI.getShell(), new RPAInstrumentMessages().getString("main.title"), new RPAInstrumentMessages().getString("progress.message"));
			return false;
		}
		return true;
	}
}
