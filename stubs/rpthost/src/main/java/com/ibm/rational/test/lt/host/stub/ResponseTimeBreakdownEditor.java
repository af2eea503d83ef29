/*
 * Stand-in for the test workbench's response time breakdown editor: it hosts the project's
 * ResponseTimeBreakdownUI for one transaction that an agent in the profiling monitor traced. Each
 * opening is a new editor, showing the instances of the transaction traced so far.
 */
package com.ibm.rational.test.lt.host.stub;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.ui.util.TransactionFilter;
import com.ibm.rpa.ui.elements.ResponseTimeBreakdownUI;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public class ResponseTimeBreakdownEditor extends EditorPart
{
	public static final String ID = "com.ibm.rational.test.lt.host.stub.ResponseTimeBreakdownEditor"; //$NON-NLS-1$

	private ResponseTimeBreakdownUI _rtb;
	private Composite _parent;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException
	{
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	public void createPartControl(Composite parent)
	{
		_parent = parent;
		TRCAgentProxy agent = ((Input) getEditorInput()).agent;
		_rtb = ResponseTimeBreakdownUI.getNewInstance(new TransactionFilter(((Input) getEditorInput()).transaction));
		_rtb.createControl(parent, getEditorSite());
		_rtb.add(null, "Response Time Breakdown", agent.getProcessProxy().getNode()); //$NON-NLS-1$
		try
		{
			_rtb.refresh();
		}
		catch (NoDataException e)
		{
			MessageDialog.openInformation(getSite().getShell(), getPartName(), e.getMessage());
		}
	}

	public void setFocus()
	{
		_parent.setFocus();
	}

	public void dispose()
	{
		if (_rtb != null)
			_rtb.dispose();
		super.dispose();
	}

	public void doSave(IProgressMonitor monitor)
	{
	}

	public void doSaveAs()
	{
	}

	public boolean isDirty()
	{
		return false;
	}

	public boolean isSaveAsAllowed()
	{
		return false;
	}

	/** The agent and the transaction the editor shows. */
	public static class Input implements IEditorInput
	{
		private final TRCAgentProxy agent;
		private final String transaction;

		public Input(TRCAgentProxy agent, String transaction)
		{
			this.agent = agent;
			this.transaction = transaction;
		}

		public boolean exists()
		{
			return false;
		}

		public ImageDescriptor getImageDescriptor()
		{
			return ImageDescriptor.getMissingImageDescriptor();
		}

		public String getName()
		{
			return transaction + " (" + agent.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		}

		public IPersistableElement getPersistable()
		{
			return null;
		}

		public String getToolTipText()
		{
			return getName();
		}

		public <T> T getAdapter(Class<T> adapter)
		{
			return null;
		}
	}
}
