package com.ibm.rpa.internal.ui.wizards;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Overall wizard class who performs navigation assistance from step to step within
 * the wizard. The derived wizard needs to do just two things: (1) set the pages
 * contained in the wizard, and (2) performFinish( ... ). This class then takes
 * care of navigation regardless of order. As each wizard's child page becomes
 * the default page, this wizard invokes the apply or initialization
 * operations to perform transfer between a page and the actual data parameters.
 */
public abstract class DynamicWizard extends Wizard 
{
	protected DynamicWizardPage[]	_pages;
	protected IDynamicWizardParameters		_params;
	private Listener				_nextListener;
	private Listener				_previousListener;
	/**
	 * This list is returned directly by getRegisteredListeners, so callers iterating it must
	 * synchronize on it.
	 */
	private final Collection<Listener>		_notifyListeners = Collections.synchronizedList(new ArrayList<Listener>());
	private Button				_nextButton;
	private Button				_previousButton;
	private Set<DynamicWizardPage>		_pageSet;
	
	/**
	 * Set the pages which will be contained in this wizards.
	 * @param newPages specifies all of the pages which will be contained
	 *        in this wizard.
	 */
	protected void setPages(DynamicWizardPage [] newPages)
	{
		_pages = newPages;
	}
	
	/**
	 * Creates the page controls hierarchy.
	 * <p>
	 * This method called by the wizard dialog to create the wizard's
	 * pages.
	 * </p>
	 *
	 * @param pageContainer the parent control
	 */
	public void createPageControls(Composite pageContainer)	
	{
		super.createPageControls(pageContainer);
		addNavigationListeners();
		// The first page is initialized here because no Next event precedes it. setPages must be
		// called first with at least one page.
		_pages[0].initializeFrom(_params);
	}
	
	public boolean performFinish()
	{
		IWizardPage currentPageBeforeFinished;
		// Only the current page is applied on finish. Earlier pages were applied when Next or Back
		// left them.
		currentPageBeforeFinished = getContainer().getCurrentPage();
		//apply settings on the current page - internal to each page
		if (currentPageBeforeFinished instanceof DynamicWizardPage)
		{
			((DynamicWizardPage)currentPageBeforeFinished).performApply(_params);
		}
		return true;
	}
	
	/**
	 * Finds and returns the push button whose text contains the given character
	 * (like "<" or ">") within the control, or null if there is none.
	 */
	public Button findButton(char buttonChar, Control ctrl)
	{
		// The search is depth-first and returns the first push button whose label contains the
		// character, such as "< Back" or "Next >". Disposed controls are skipped.
		if (ctrl.isDisposed())
		{
			return null;
		}
		
		if (ctrl instanceof Button)
		{
			Button b = (Button)ctrl;
			
			if ( (b.getStyle() & SWT.PUSH) != 0 )
			{				
				String s = b.getText();
				if (s != null && s.indexOf(buttonChar) != -1)
				{
					return b;
				}
			}
		}
		else if (ctrl instanceof Composite)
		{
			Composite c = (Composite)ctrl;
			Control [] children = c.getChildren();
			Button b = null;
			
			for (int i = 0; i < children.length; i++)
			{
				b = findButton(buttonChar, children[i]);
				if (b != null)
				{
					return b;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Adds the wizard dialog navigation listeners to the Next and Previous buttons. This is so that when the button is
	 * clicked, we perform the "apply" on the current page and then "initialize" the current page.
	 */
	private void addNavigationListeners()
	{
		WizardDialog dialog = (WizardDialog)getContainer();
		
		// A single-page wizard has no Back or Next buttons, so no listeners are added. The fields
		// stay null and dispose skips removal.
		if (_pages.length > 1)
		{
			_previousButton = findButton('<', dialog.buttonBar);
			_nextButton = findButton('>', dialog.buttonBar);
		
			_nextListener = new Listener()
			{
				public void handleEvent(Event event) 
				{				
					// These listeners are added after the dialog's own, so they run after the page
					// change. The current page is the new one and the previous page is the one
					// just left.
					IWizardPage currentPage = dialog.getCurrentPage();
					IWizardPage prevPage = currentPage.getPreviousPage();
				
					if (prevPage instanceof DynamicWizardPage)
					{
						if (isOurWizardPage(prevPage))
						{
							((DynamicWizardPage)prevPage).performApply(_params);
						}
					}
								
					//perform the initilization of the current page
					if (currentPage instanceof DynamicWizardPage)
					{
						//perform the initialization
						if (isOurWizardPage(currentPage))
						{
							((DynamicWizardPage)currentPage).initializeFrom(_params);
						}
					}
				}
			};
		
			_previousListener = new Listener()
			{
				public void handleEvent(Event event) 
				{
					// After Back, the page just left is the current page's next page. It is
					// applied, and every page after the current one is flagged for refresh.
					IWizardPage currentPage = dialog.getCurrentPage();
					IWizardPage nextPage = currentPage.getNextPage();
				
					if (nextPage instanceof DynamicWizardPage)
					{
						if (isOurWizardPage(nextPage))
						{
							((DynamicWizardPage)nextPage).performApply(_params);
							//reset the next page because now its been performApply()-ed
							//so the next time its initializeFrom()-ed we get all new data (it is a reset)
							((DynamicWizardPage)currentPage).resetForwardPages();
						}
					}
				
					//perform the initilization of the current page
					if (currentPage instanceof DynamicWizardPage)
					{
						//perform the initialization
						if (isOurWizardPage(currentPage))
						{
							((DynamicWizardPage)currentPage).initializeFrom(_params);
						}
					}
				}
			};
						
			_previousButton.addListener(SWT.Selection, _previousListener);
			_nextButton.addListener(SWT.Selection, _nextListener);
		}
	}

	public void dispose()
	{
		super.dispose();
		// Remove the listeners
		if (_previousButton != null && !_previousButton.isDisposed() &&
			_nextButton != null && !_nextButton.isDisposed() &&
			_previousListener != null && _nextListener != null)
		{				
			// Listeners are removed only when both buttons are alive and both listeners were
			// created.
			_previousButton.removeListener(SWT.Selection, _previousListener);
			_nextButton.removeListener(SWT.Selection, _nextListener);
		}
	}
	
	private boolean isOurWizardPage(IWizardPage page)
	{
		// The set is built once from _pages, so pages set later are not recognized. Pages outside
		// it are never applied or initialized.
		if (_pageSet == null)
		{
			_pageSet = new HashSet<DynamicWizardPage>();
			
			for (int i = 0; i < _pages.length; i++)
			{
				_pageSet.add(_pages[i]);
			}
		}
		
		return _pageSet.contains(page);
	}
		
	public void addListener(Listener listener)
	{
		_notifyListeners.add(listener);
	}
	
	public boolean hasRegisteredListeners()
	{
		if (_notifyListeners.size() > 0)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Gets, as a collection, all the registered listeners.
	 *
	 * @return the synchronized collection of listeners.
	 */
	public Collection<Listener> getRegisteredListeners()
	{
		return _notifyListeners;
	}

	
	
	/**
	 * Removes a listener from the currently registered list of listeners. If the listener is <code>null</code> or
	 * is not registered as a listener, then nothing is done.
	 * 
	 * @param listener the listener to be removed.
	 */
	public void removeListener(Listener listener)
	{
		_notifyListeners.remove(listener);
	}

}
