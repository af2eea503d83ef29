/*
 * Builds a titled group with one checkbox and exposes its checked state as the reset-counters
 * option. The getter and setter read the button that createControl creates, so they assume it has
 * run; getShell instead checks for a missing or disposed button.
 */
package com.ibm.rpa.rm.netweaver.ui.elements;

import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.rm.netweaver.ui.SapnetweaverMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Options page holding a single reset-counters checkbox. Toggling it notifies the listeners;
 * isValid never reports an error, so the page is always complete.
 */
public class SapnetweaverOptionsUI extends AbstractUI
{
	/**
	 * Set only by createControl; every accessor goes through this button.
	 */
	private Button _resetCounters;
	
	   public Control createControl(Composite parent) {
	        Composite contents = new Composite(parent, SWT.NONE);
	        contents.setLayout(new GridLayout());
	        contents.setLayoutData(new GridData());
	        
	        Group sapnetweaverOptions = new Group(contents, SWT.NONE);
	        sapnetweaverOptions.setText(SapnetweaverMessages.rmSapnetweaverOptions);
	        sapnetweaverOptions.setLayout(new GridLayout());
	        sapnetweaverOptions.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	        
	        _resetCounters = new Button(sapnetweaverOptions, SWT.CHECK);
	        _resetCounters.setText(SapnetweaverMessages.rmSapnetweaverResetCounters);
	        _resetCounters.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	        // Fires on each toggle, whether the box becomes checked or unchecked.
	        _resetCounters.addListener(SWT.Selection, new Listener() {
	        	public void handleEvent(Event event) {
	        		uiChanged();
	        	}
	        });
	        
	        return contents;
	   }
	   
	   public boolean getResetCounters(){
		   return _resetCounters.getSelection();
	   }
	   
	   public Shell getShell() {
		   // Before createControl or after disposal there is no widget to ask, so null is returned
		   // instead of a shell.
		   if (_resetCounters == null || _resetCounters.isDisposed())
			   return null;
		   return _resetCounters.getShell();   
	   }
	   
	    /**
	     * Setting the selection in code does not send SWT.Selection, so restoring a value here
	     * does not call uiChanged.
	     */
	    public void setResetCounters(boolean resetCounters){
	    	_resetCounters.setSelection(resetCounters);
	    }
}
