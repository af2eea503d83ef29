/*
 * Counter selection tree for a JBoss target: setParameters replaces the root with a new
 * JbossRootUIElement built from the connection data and reloads the viewer, while refresh is
 * overridden to do nothing.
 */
package com.ibm.rpa.rm.jboss.ui.elements;

import com.ibm.rpa.internal.ui.elements.DescriptorTreeSelectionUI;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JbossDescriptorTreeSelectionUI  extends DescriptorTreeSelectionUI
{
    private int _portNumber;

    public JbossDescriptorTreeSelectionUI(IAuthenticationInfoChangeListener listener)
    {
        //we don't support selecting individual counters
        super(false, listener, false);
    }

    /**
     * The old root is disposed before the new one is assigned, so each call leaves one live root;
     * setInput(this) then makes the viewer read the tree again from that root.
     */
    public void setParameters(String hostname, int portNumber, boolean securityEnabled, String userName, String password)
    {
        _portNumber = portNumber;
        if (_rootElement != null)
        {
            _rootElement.dispose();
        }
        _rootElement = new JbossRootUIElement(hostname, portNumber, securityEnabled, userName, password);
        _viewer.setInput(this);
    }
    
    public Control createControl(Composite parent) 
    {
    	Composite result = (Composite)super.createControl(parent);
        setShowSelectedCounters(false);
    	return result;
    }
    
    public void refresh() 
    {
    }
}
