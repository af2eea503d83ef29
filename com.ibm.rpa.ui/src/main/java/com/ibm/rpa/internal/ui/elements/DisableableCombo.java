package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.util.IOverridableDisablement;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

// Combo whose enablement can be overridden: once the override disables it,
// setEnabled(true) has no effect until the override enables it again
public class DisableableCombo extends Combo implements IOverridableDisablement {

    public DisableableCombo(Composite parent, int style) {
        super(parent, style);
    }

    // tracks if this item is enabled or not.
    boolean _enabled = true;

    /**
     * An empty override lets this class subclass an SWT widget, which SWT otherwise rejects.
     */
    protected void checkSubclass() {}

    /*
     * (non-Javadoc)
     * @see com.ibm.rpa.internal.ui.util.IOverridableDisablement#setOverrideEnabled(boolean)
     */
    public void setOverrideEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _enabled = enabled;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.widgets.Control#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // Disabling always goes through. Enabling only takes effect while the override has not
        // disabled the control.
        if ((!enabled) || _enabled) {
            super.setEnabled(enabled);
        }
    }
}
