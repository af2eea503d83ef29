package com.ibm.rpa.internal.ui.util;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorSite;

/**
 * Defines the basic friendlier (Control) interface for an RPA wizard "page" of
 * information.
 * <p>
 * This class extends AbstractEditorUI, so as to make wizards also extensible
 * within editors.
 */
public abstract class AbstractUI
    extends AbstractEditorUI
{

    /**
     * The editor site is ignored; editors get the same control as wizard pages.
     */
    public Control createControl( Composite parent, IEditorSite editorSite )
    {
        return createControl( parent );
    }

    public abstract Control createControl( Composite parent );

}
