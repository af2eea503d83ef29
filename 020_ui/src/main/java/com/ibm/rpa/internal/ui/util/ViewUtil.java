package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Contains utility methods for dealing with perspectives and views
 * 
 */
public final class ViewUtil
{

    /**
     * Switch to a different perspective
     * 
     * @param perspectiveID
     *            The ID of the perspective to switch to
     */
    public static void switchPerspective(final String perspectiveID)
    {
        // syncExec runs the block on the UI thread and blocks the caller until it finishes, so
        // these methods may be called from any thread.
        Display.getDefault().syncExec(new Runnable()
        {
            public void run()
            {
                try
                {
                    // Get the active workbench window and
                    // the root element from the workbench
                    IWorkbenchWindow window = RPAUIPlugin.getActiveWorkbenchWindow();
                    IAdaptable element = UIPlugin.getPluginWorkbench().getRoot();
                    IWorkbench workbench = window.getWorkbench();
                    if (workbench != null && element != null)
                    {
                        // Show the requested perspective
                        workbench.showPerspective(perspectiveID, window, element);
                    }
                }
                catch (Exception e)
                {
                    // Failures are logged and not rethrown; the caller gets no sign that the
                    // perspective was not shown.
                    RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.18"), e, (short) 40);
                }
            }
        });
    }

    /**
     * Returns whether the given perspective is open or not
     * 
     * @param perspectiveID
     *            The ID of the perspective to check
     * @return True iff the perspective is open
     */
    public static boolean isPerspectiveOpen(final String perspectiveID)
    {
        // A one-element array carries the result out of the Runnable, since the anonymous class
        // can only read final locals.
        final boolean[] result = new boolean[1];
        Display.getDefault().syncExec(new Runnable()
        {
            public void run()
            {
                try
                {
                    // Get the active page of the active workbench window
                    IWorkbenchWindow window = RPAUIPlugin.getActiveWorkbenchWindow();
                    IWorkbenchPage page = window.getActivePage();
                    IPerspectiveDescriptor perspective = page.getPerspective();
                    result[0] = perspectiveID.equals(perspective.getId());
                }
                catch (Exception e)
                {
                    // Any failure, such as no active window, page or perspective, counts as not
                    // open.
                    result[0] = false;
                }
            }
        });
        return result[0];
    }

    /**
     * Returns whether the given view is open or not
     * 
     * @param viewID
     *            The ID of the view to check
     * @return True iff the view is open
     */
    public static boolean isViewOpen(final String viewID)
    {
        final boolean[] result = new boolean[1];
        Display.getDefault().syncExec(new Runnable()
        {
            public void run()
            {
                try
                {
                    // Get the active page of the active workbench window
                    IWorkbenchWindow window = RPAUIPlugin.getActiveWorkbenchWindow();
                    IWorkbenchPage page = window.getActivePage();
                    // findView returns null when the view is not in the page, and the result then
                    // keeps its default of false. A view that is open but not visible also gives
                    // false.
                    IViewPart part = page.findView(viewID);
                    if (part != null)
                    {
                        result[0] = page.isPartVisible(part);
                    }
                }
                catch (Exception e)
                {
                    // NO OP
                }
            }
        });
        return result[0];
    }

    /**
     * Notify interested parties that the given object was selected
     * 
     * @param object
     *            The object that was selected
     */
    public static void selectObject(EObject object)
    {
        // 1 is the selection event type
        EventUtil.notify(1, object);
    }
}
