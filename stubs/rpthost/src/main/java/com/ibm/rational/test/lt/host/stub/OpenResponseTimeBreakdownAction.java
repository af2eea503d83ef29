/*
 * Stand-in for the test workbench's action that opens the response time breakdown of an agent
 * selected in the profiling monitor.
 */
package com.ibm.rational.test.lt.host.stub;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.statushandlers.StatusManager;

public class OpenResponseTimeBreakdownAction implements IObjectActionDelegate
{
	private IWorkbenchPart _part;
	private TRCAgentProxy _agent;

	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
		_part = targetPart;
	}

	public void selectionChanged(IAction action, ISelection selection)
	{
		Object first = ((IStructuredSelection) selection).getFirstElement();
		_agent = first instanceof TRCAgentProxy ? (TRCAgentProxy) first : null;
	}

	public void run(IAction action)
	{
		if (_agent == null)
			return;
		try
		{
			_part.getSite().getPage().openEditor(new ResponseTimeBreakdownEditor.Input(_agent),
				ResponseTimeBreakdownEditor.ID);
		}
		catch (PartInitException e)
		{
			StatusManager.getManager().handle(e.getStatus(), StatusManager.LOG | StatusManager.SHOW);
		}
	}
}
