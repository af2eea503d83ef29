package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.elements.AbstractUI;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * A dynamic wizard page is the superclass of wizard pages used by a
 * DynamicWizard. The added value is the framework it provides for the
 * initialize/handler/apply mechanism.
 * 
 *  
 */
public abstract class DynamicWizardPage extends WizardPage
{

    /**
     * Returns whether two strings are equal, where <code>null</code> is
     * treated as if it were an empty string. For example: <code>
     * stringsEqual(null,"")</code> returns <code>true</code>
     */
    protected static boolean stringsEqual(String str1, String str2)
    {
        if (str1 == null)
            str1 = "";
        if (str2 == null)
            str2 = "";
        return str1.equals(str2);
    }

    /**
     * Whether the page needs to be refreshed.
     */
    private boolean   _pendingRefresh = true;

    /**
     * Creates a new page with the given name.
     */
    public DynamicWizardPage(String pageName)
    {
        super(pageName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizardPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent)
    {
        // Create the widget for this page, by simply getting the UI to
        // mingle the widget creation for this page into its parent.
        Control control = getUI().createControl(parent);
        setControl(control);
        // Every UI change revalidates the page, updates the completion flag and error message, and
        // marks all following pages as needing a refresh.
        getUI().addListener(new Listener()
        {
            public void handleEvent(Event event)
            {
                String error = getUI().isValid();
                setPageComplete(getUI().isComplete());
                setErrorMessage(error);
                resetForwardPages();
            }
        });
        // Context help is attached to the control returned by the UI delegate.
        WorkbenchHelp.setHelp(control, getContextHelpId());
    }

    /**
     * Get the context help id for this page.
     * 
     * @return Context help id
     */
    protected abstract String getContextHelpId();

    /**
     * Get the UI delegate for this page.
     * 
     * @return AbstractUI delegate
     */
    protected abstract AbstractUI getUI();

    /**
     * This is a "hook" to allow the wizard to add values back into this page,
     * without requiring that the page keep a pointer to the wizard. It is
     * called by the wizard when the page is entered.
     */
    protected abstract void initializeFrom(IDynamicWizardParameters params);

    /**
     * Has this page had pendingRefresh set?
     */
    protected boolean pendingRefresh()
    {
        // Starts true, so a new page counts as needing a refresh until the flag is cleared.
        return _pendingRefresh;
    }

    /**
     * This is the "hook" to allow the page to write back into the wizard's
     * parameters. It is called by the wizard when the page is left or the
     * wizard finishes.
     */
    protected abstract void performApply(IDynamicWizardParameters params);

    /**
     * Marks the page as needing a refresh.
     */
    protected void resetPage()
    {
        // Only sets the flag; it stays set until setPendingRefresh(false) is called.
        setPendingRefresh(true);
    }

    /**
     * Sets whether the page needs a refresh.
     */
    protected void setPendingRefresh(boolean flag)
    {
        _pendingRefresh = flag;
    }

    /**
     * Sets the existing subsequent pages as out of date if the changes on this
     * page trigger a subsequent change. This method is called from the UI's
     * listener.
     */
    private void resetForwardPages()
    {
        // Walks the whole chain of next pages until getNextPage returns null. Every page in that
        // chain must be a DynamicWizardPage, or the cast throws ClassCastException.
        for (IWizardPage nextPage = getNextPage(); nextPage != null; nextPage = nextPage
                .getNextPage())
        {
            ((DynamicWizardPage) nextPage).resetPage();
        }
    }
}
