package com.ibm.rpa.internal.ui.wizards;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Superclass for Wizards that have reference to an IDynamicWizardParameters
 * object. The added value is the responsibilities of preparing the parameters
 * to be used and passing the needed information between pages.
 * 
 *  
 */
public abstract class DynamicWizard extends Wizard
{

    /**
     * The wizard's pages
     */
    protected DynamicWizardPage[] _pages;

    /**
     * The parameters the wizard is using
     */
    protected IDynamicWizardParameters _params;

    /**
     * The listener added to the next navigation button. This listener is used
     * whenever a user clicks the next button, to remember data.
     */
    private Listener                    _nextListener;

    /**
     * The listener added to the previous navigation button. This listener is
     * used whenever a user clicks the previous button, to remember data.
     */
    private Listener                    _previousListener;

    /**
     * The next button in the app's navigation bar.
     */
    private Button                      _nextButton;

    /**
     * The previous button in the app's navigation bar.
     */
    private Button                      _previousButton;

    /**
     * Set of pages owned by this wizard, for quick reference.
     */
    private Set                         _pageSet;

    /**
     * Set the wizard's pages
     */
    protected void setPages(DynamicWizardPage[] pages)
    {
        _pages = pages;
    }

    /**
     * The navigation listeners fire only on Back and Next, so the starting page is initialized
     * here. setPages must have supplied at least one page by now.
     */
    public void createPageControls(Composite pageContainer)
    {
        super.createPageControls(pageContainer);
        addNavigationListeners();
        // We need to initialize the first page ourselves
        _pages[0].initializeFrom(_params);
    }

    /**
     * Applies the current page's input to the parameters.
     * 
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish()
    {
        // Pages left earlier were already applied by the navigation listeners, so only the current
        // page needs applying.
        IWizardPage currentPage = getContainer().getCurrentPage();
        if (currentPage instanceof DynamicWizardPage)
        {
            ((DynamicWizardPage) currentPage).performApply(_params);
        }
        return true;
    }

    /**
     * Add Page navigation support, for passing data between pages.
     */
    private void addNavigationListeners()
    {
        // Assumes the container is a WizardDialog whose button bar's first child holds Back at
        // index 0 and Next at index 1; any other layout breaks these casts.
        final WizardDialog dialog = (WizardDialog) getContainer();
        final Composite bar = (Composite) dialog.buttonBar;
        // nextPrev really only contains the next/previous buttons...
        final Composite nextPrev = (Composite) bar.getChildren()[0];
        _previousButton = (Button) nextPrev.getChildren()[0];
        _nextButton = (Button) nextPrev.getChildren()[1];
        // Apply the page that was left and initialize the page that was entered.
        _nextListener = new Listener()
        {
            // Runs after the dialog has switched pages, so current is the page entered and its
            // previous page is the one left.
            public void handleEvent(Event event)
            {
                IWizardPage current = dialog.getCurrentPage();
                IWizardPage previous = current.getPreviousPage();
                // Pages not in _pages are neither applied nor initialized.
                if (previous instanceof DynamicWizardPage &&
                        isOurWizardPage(previous))
                {
                    ((DynamicWizardPage) previous).performApply(_params);
                }
                if (current instanceof DynamicWizardPage &&
                        isOurWizardPage(current))
                {
                    ((DynamicWizardPage) current).initializeFrom(_params);
                }
            }
        };
        _previousListener = new Listener()
        {
            public void handleEvent(Event event)
            {
                IWizardPage current = dialog.getCurrentPage();
                // On Back the page left is the current page's next page; here previous means the
                // page that was left.
                IWizardPage previous = current.getNextPage();
                if (previous instanceof DynamicWizardPage &&
                        isOurWizardPage(previous))
                {
                    ((DynamicWizardPage) previous).performApply(_params);
                }
                if (current instanceof DynamicWizardPage &&
                        isOurWizardPage(current))
                {
                    ((DynamicWizardPage) current).initializeFrom(_params);
                }
            }
        };
        _previousButton.addListener(SWT.Selection, _previousListener);
        _nextButton.addListener(SWT.Selection, _nextListener);
    }

    /**
     * Remove the navigation listeners.
     * 
     *  
     */
    public void dispose()
    {
        super.dispose();
        // Removal is skipped unless both buttons are still undisposed and both listeners were
        // created.
        if (_previousButton != null && !_previousButton.isDisposed()
                && _nextButton != null && !_nextButton.isDisposed()
                && _previousListener != null && _nextListener != null)
        {
            _previousButton.removeListener(SWT.Selection, _previousListener);
            _nextButton.removeListener(SWT.Selection, _nextListener);
        }
    }

    /**
     * Check if the given page is one of the wizard's pages.
     */
    private boolean isOurWizardPage(IWizardPage page)
    {
        // The set is built once on first use, so pages passed to setPages afterwards are not seen
        // by this check.
        if (_pageSet == null)
        {
            _pageSet = new HashSet();
            for (int i = 0; i < _pages.length; i++)
            {
                _pageSet.add(_pages[i]);
            }
        }
        return _pageSet.contains(page);
    }

}
