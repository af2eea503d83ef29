/*
 * Provides an options panel that holds no settings. createControl builds only an empty one-column
 * container, getShell returns null, the reset-counters getter always returns false and its setter
 * ignores its argument. isValid always returns null, so isComplete is always true. The messages
 * object passed to the constructor is stored but never read here.
 */
package com.ibm.rpa.rm.jvm.ui.elements;

import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.rm.jvm.ui.IJVMMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class JVMOptionsUI extends AbstractUI {

    private IJVMMessages messages;
    
    public JVMOptionsUI(IJVMMessages messages)
    {
        this.messages = messages;
    }
    
    public Control createControl(Composite parent) {
        // Create main composite that will contain all of the UI
        Composite contents = new Composite(parent, SWT.NONE);
      
        // The 'contents' grid layout
        contents.setLayout(new GridLayout());
        contents.setLayoutData( new GridData() );
        
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        
        return contents;
    }
         
    public Shell getShell() {
        return null;
    }
    public boolean getResetCounters() {
        return false;
    }
    public void setResetCounters(boolean resetCounters) {
    }
    
    public boolean isComplete() {
        return (isValid() == null);
    }
    
    public String isValid() {
        
        return null;
    }

}
