package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public abstract class DynamicWizardPage extends WizardPage 
{
	/**
	 * Starts true, so a new page counts as needing a refresh.
	 */
	private boolean	_pendingRefresh = true;
	
		
	/**
	 * null and "" compare equal.
	 */
	protected static boolean stringsEqual(String s1, String s2)
	{
		if (s1 == null)
		{
			s1 = "";
		}
		
		if (s2 == null)
		{
			s2 = "";
		}
			
		return s1.equals(s2);
	}
	
	/**
	 * Constructor for DynamicWizardPage
	 * 
	 * @param pageName the name of this page
	 */
	public DynamicWizardPage(String pageName)
	{
		super(pageName);
	}
	/**
	 * @see WizardPage#createControl(Composite)
	 */
	public void createControl(Composite parent) 
	{		
		Control pageControl = getUI().createControl(parent);
		setControl(pageControl);
		
		// Completion and the error message are recomputed on every UI event. A null error message
		// clears the shown error.
		getUI().addListener(new Listener() 
		{
			public void handleEvent(Event event) 
			{
				String uiError = getUI().isValid();
		
				setPageComplete(getUI().isComplete());
				setErrorMessage(uiError);
			}
		});
		
		IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
		helpSystem.setHelp(pageControl, getContextHelpId());
	}
	
	protected abstract String getContextHelpId();
	
	public boolean validate(boolean showErrorMessage)
	{
		return true;
	}
	
	/**
	 * Gets the UI for this wizard.
	 *
	 * @return AbstractUI
	 */
	public abstract AbstractUI getUI();
	
	/**
	 * Initialize this page with the incoming parameters. The derived wizard
	 * page needs to implement this method.
	 * 
	 * @param iParams the incoming parameters.
	 */
	protected abstract void initializeFrom(IDynamicWizardParameters iParams);
	
	protected boolean pendingRefresh()
	{
		return _pendingRefresh;
	}
	
	/**
	 * Applies the values of this page to the given parameters.
	 * @param params
	 */
	protected abstract void performApply(IDynamicWizardParameters params);
	
	/**
	 * Marks this page as needing a refresh.
	 */
	protected void resetPage()
	{
		setPendingRefresh(true);
	}
	
	protected void setPendingRefresh(boolean pendingRefresh)
	{
		_pendingRefresh = pendingRefresh;
	}
	
	/**
	 * Mark each page in the forward chain (if a page is and instance of
	 * DynamicWizardPage) as needing a refresh.
	 */
	protected void resetForwardPages()
	{
		// Walks getNextPage until null. Pages that are not DynamicWizardPage are skipped, but the
		// walk continues past them.
		IWizardPage currentPage = getNextPage();		
		while (currentPage != null)
		{			
			//mark the page for refresh, as the underlying parameters might have changed
			if (currentPage instanceof DynamicWizardPage)
			{
				((DynamicWizardPage)currentPage).resetPage();
			}
			
			currentPage = currentPage.getNextPage();
		}
	}

}
