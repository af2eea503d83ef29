/*
 * Stand-in for the test workbench's action that opens the response time breakdown of the
 * transactions of an agent selected in the profiling monitor: one editor per transaction (the
 * method of an invocation that nothing invoked).
 */
package com.ibm.rational.test.lt.host.stub;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.jface.dialogs.MessageDialog;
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
		Set transactions = new LinkedHashSet();
		if (_agent.getAgent() != null && _agent.getAgent().getProcess() instanceof TRCProcess)
		{
			for (Iterator t = ((TRCProcess) _agent.getAgent().getProcess()).getThreads().iterator(); t.hasNext();)
			{
				for (Iterator i = ((TRCThread) t.next()).getInitialInvocations().iterator(); i.hasNext();)
				{
					TRCMethodInvocation invocation = (TRCMethodInvocation) i.next();
					if (invocation.getInvokedBy() == null)
						transactions.add(invocation.getMethod().getName());
				}
			}
		}
		if (transactions.isEmpty())
		{
			MessageDialog.openInformation(_part.getSite().getShell(), action.getText(),
				_agent.getName() + " has traced no transaction yet."); //$NON-NLS-1$
			return;
		}
		try
		{
			for (Iterator i = transactions.iterator(); i.hasNext();)
				_part.getSite().getPage().openEditor(new ResponseTimeBreakdownEditor.Input(_agent, (String) i.next()),
					ResponseTimeBreakdownEditor.ID);
		}
		catch (PartInitException e)
		{
			StatusManager.getManager().handle(e.getStatus(), StatusManager.LOG | StatusManager.SHOW);
		}
	}
}
