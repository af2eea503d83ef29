/*
 * Builds the DB2 statistical launch tabs: location, admin, content, options and a cloud tab. The
 * tabs are created anew on each createTabs call and kept in fields. The content tab is kept so
 * that a dispose listener on the data source dialog can close the Db2Client the tab opened for
 * querying.
 */
package com.ibm.rpa.rm.db2.ui.launching;

import com.ibm.rpa.internal.ui.elements.DataSourceConfigurationUI;
import com.ibm.rpa.internal.ui.launching.CloudLaunchConfigurationTab;
import com.ibm.rpa.rm.db2.runtime.impl.Db2Client;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

public class Db2StatisticalLaunchConfigurationTabGroup extends
		AbstractLaunchConfigurationTabGroup {
	private Db2LocationLaunchConfigurationTab location;
	private Db2AdminLaunchConfigurationTab admin;
	private Db2ContentLaunchConfigurationTab content;
	private Db2OptionsLaunchConfigurationTab options;

    public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
    	location = new Db2LocationLaunchConfigurationTab();
    	admin = new Db2AdminLaunchConfigurationTab();
    	content = new Db2ContentLaunchConfigurationTab();
    	options = new Db2OptionsLaunchConfigurationTab();

    	setTabs(new AbstractLaunchConfigurationTab[] {
        		(AbstractLaunchConfigurationTab)location,
        		(AbstractLaunchConfigurationTab)admin,
        		(AbstractLaunchConfigurationTab)content,
        		(AbstractLaunchConfigurationTab)options,
				new CloudLaunchConfigurationTab()
        });
    	// Only the data source dialog has a dispose listener; the workbench's launch dialog does not.
    	if (dialog instanceof DataSourceConfigurationUI)
    	((DataSourceConfigurationUI)dialog).addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Closes the client only if the content tab created one; a workbench launch dialog
				// never reaches this listener.
				if (content != null && content.hasDb2Querier()) {
	    			Db2Client client = content.getDb2Querier();
	    			client.close();
	    		}
			}
    	});
    }
}
