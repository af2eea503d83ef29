/*
 * Builds a DB2 options group holding one checkbox and reports whether counters should be reset.
 * createControl must run before getResetCounters or setResetCounters, because both use the
 * checkbox it creates.
 */
package com.ibm.rpa.rm.db2.ui.elements;

import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.rm.db2.ui.Db2Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class Db2OptionsUI extends AbstractUI
{
	private Button _resetCounters;
	
	   public Control createControl(Composite parent) {
	        Composite contents = new Composite(parent, SWT.NONE);
	        contents.setLayout(new GridLayout());
	        contents.setLayoutData(new GridData());
	        
	        GridData gridData;
	        
	        gridData = new GridData(GridData.FILL_HORIZONTAL);
	        gridData.horizontalSpan = 2;
	         
	        Group db2Options= new Group(contents, SWT.NONE);
	        db2Options.setText(Db2Messages.rmDb2Options);
	        db2Options.setLayout(new GridLayout());
	        db2Options.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	        
	        _resetCounters = new Button(db2Options, SWT.CHECK);
	        _resetCounters.setText(Db2Messages.rmDb2ResetCounters);
	        _resetCounters.setLayoutData(gridData);
	        
	        return contents;
	   }
	   
	   /**
	    * Reads the checkbox itself, so the value always matches the latest click, with no separate
	    * model to keep in sync.
	    */
	   public boolean getResetCounters(){
		   return _resetCounters.getSelection();
	   }
	   
	   /**
	    * Returns null before createControl has run or after the checkbox is disposed.
	    */
	   public Shell getShell() {
		   if (_resetCounters == null || _resetCounters.isDisposed())
			   return null;
		   return _resetCounters.getShell();   
	   }
	   
	    /**
	     * isValid always returns null, so this form is always complete and never blocks progress.
	     */
	    public boolean isComplete() {
	        if (isValid() == null)
	            return true;
	        else
	            return false;
	    }
	    
	    public String isValid() {
	        return null;
	    }
	    
	    public void setResetCounters(boolean resetCounters){
	    	_resetCounters.setSelection(resetCounters);
	    }
}
