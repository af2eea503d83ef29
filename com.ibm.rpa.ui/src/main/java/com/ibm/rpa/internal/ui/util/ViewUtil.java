package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.util.EventUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/*
 * Responsible for opening RPA Reports View, and selecting elements in it
 * 
 */
public final class ViewUtil 
{
	/**
	 * Switches perspectives.
	 */
	public static void switchPerspective(final String perspectiveID)
	{
		//must run in the UI thread
		Display.getDefault().syncExec(new Runnable()
		{
			// syncExec blocks the caller until this finishes. Failures are logged, not thrown, and
			// a null workbench or root leaves the perspective unchanged.
			public void run()
			{
				try
				{
					IWorkbenchWindow window = RPAUIPlugin.getActiveWorkbenchWindow();
					IAdaptable element = UIPlugin.getPluginWorkbench().getRoot();
					IWorkbench workbench = window.getWorkbench();
		
					if (workbench != null && element != null)
					{
						workbench.showPerspective(perspectiveID, window, element);
					}
				}
				catch (Exception e)
				{
					//ignore, no big deal
					RPAUIPlugin.log(RPAUIInternalMessages.loggingError18, e, (short) 40);
				}
			}
		});
	}

	/**
	 * Determime whether the specific perspective is open.
	 */
	public static boolean isPerspectiveOpen(final String perspectiveID)
	{
		// A one-element array lets the Runnable hand its result back, because captured locals
		// cannot be reassigned.
		final boolean[] result = new boolean[1];
		result[0] = false;
		
		Display.getDefault().syncExec(new Runnable()
		{
			public void run()
			{
				try
				{
					IWorkbenchWindow window = RPAUIPlugin.getActiveWorkbenchWindow();		

					IWorkbenchPage page = window.getActivePage();
		
					IPerspectiveDescriptor perspective = page.getPerspective();
					// Any failure, such as no active window or page, leaves the result false.
					result[0] = perspectiveID.equals(perspective.getId());
				}
				catch (Exception e)
				{
					//ignore; return the default, false,
				}			
			}
		});
		
		return result[0];
	}

	/**
	 * Determine whether the specific view is open.
	 */
	public static boolean isViewOpen(final String viewID)
	{
		final boolean[] result = new boolean[1];
		result[0] = false;
		
		Display.getDefault().syncExec(new Runnable()
		{
			public void run()
			{
				try
				{
					IWorkbenchWindow window = RPAUIPlugin.getActiveWorkbenchWindow();
					IWorkbenchPage page = window.getActivePage();
		
					// A null result means the view is not in the page. A view that exists but is
					// stacked behind another reports false from isPartVisible.
					IViewPart part = page.findView(viewID);
					if (part == null)
					{
						//this indicates the view does not exist, so it is not open
						return;
					}
					else
					{
						result[0] = page.isPartVisible(part);
					}
				}
				catch (Exception e)
				{
					//ignore; return the default, false,
				}
			}
		});

		return result[0];
	}
	
	/**
	 * Selects an object in a private view.
	 * @param element The element to select.
	 */
	public static void selectObject(EObject element)
	{
		EventUtil.notify(1, element);		
	}
	
	/**
	 * Switches views in a perspective.
	 * 
	 * @param viewId The view identified
	 */
	public static void switchView(final String viewId)
	{
		//must run in the UI thread
		Display.getDefault().syncExec(new Runnable()
		{
			public void run()
			{
				IWorkbenchWindow window = RPAUIPlugin.getActiveWorkbenchWindow();
				IWorkbenchPage page = window.getActivePage();
				// Only PartInitException is caught here, so other failures are not swallowed as
				// they are in the methods above.
				try 
				{
					page.showView(viewId);
				} 
				catch (PartInitException e) 
				{
					RPAUIPlugin.log(RPAUIInternalMessages.loggingError2b, e, (short) 40);
				}
			}
		});
	}
}
