/*
 * Exports the response-time breakdown table of a TierResponseTimeUI, either to a workspace file
 * chosen on a LocationPage or to a string. isAvailable or generateReportString captures the table
 * and its tree into _ui and _tree. The file route runs initPages, canFinish and then generate,
 * which creates the target container, asks before overwriting, and installs a file writer. Both
 * routes then call startReport, which snapshots the tree's columns and hands off to the subclass's
 * writeReport. writeReport therefore needs _tree, _columnCount, _columnOrder and _writer all set
 * before it runs.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.elements.TierResponseTimeUI;
import com.ibm.rpa.internal.ui.model.trace.AbstractRTBUIElement;
import com.ibm.rpa.internal.ui.util.AbstractTableTreeUI;
import com.ibm.rpa.internal.ui.util.IResponseTimeBreakdownWriter;
import com.ibm.rpa.internal.ui.util.ResponseTimeBreakdownFileWriter;
import com.ibm.rpa.internal.ui.util.ResponseTimeBreakdownStringWriter;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.hyades.ui.report.ReportGeneratorWizard;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.tptp.platform.common.ui.wizard.LocationPage;
import org.eclipse.ui.ide.IDE;

@SuppressWarnings("squid:S1444")
public abstract class AbstractExportResponseTimeBreakdownStatisticsWizard
		extends ReportGeneratorWizard
{
    protected LocationPage				_location;
    protected AbstractTableTreeUI		_ui;
    protected Tree						_tree;
    /**
     * Filled by startReport from _tree just before writeReport, so subclasses can emit columns in
     * the tree's displayed order.
     */
    protected int						_columnCount;
    protected int[]						_columnOrder;
    
    /**
     * The writer assists in serializing the breakdown content to a string representation.
     */
    protected IResponseTimeBreakdownWriter _writer;
    protected String					   _type;

	public AbstractExportResponseTimeBreakdownStatisticsWizard()
	{
		super();
		setWindowTitle(RPAUIMessages.wizardExportResponseTimeExportTitle);
	}
	
	protected void addReportPages() throws Exception
	{
		addPage(_location);
	}
	
	/**
	 * Recurses only into expanded items, so children of collapsed nodes are never checked; an
	 * empty array yields true.
	 */
	private boolean areAbstractRTBUIElements(TreeItem[] nodes)
	{
		for (int i = 0; i < nodes.length; i++)
		{
			if (!(nodes[i].getData() instanceof AbstractRTBUIElement) ||
					(nodes[i].getExpanded() && !areAbstractRTBUIElements(nodes[i].getItems())))
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Any ClassCastException or NullPointerException from the casts and lookups means the export
	 * is not offered. _ui and _tree are assigned even when the element check that follows fails.
	 */
	public boolean isAvailable(ISelection selection_)
	{
		try
		{
			TierResponseTimeUI ui = (TierResponseTimeUI)((StructuredSelection) selection_).getFirstElement();
			_ui = ui.getTable();
			_tree = _ui.getTree();
			
			return areAbstractRTBUIElements(_tree.getItems());
		}
		catch (ClassCastException e)
		{
			return false;
		}
		catch (NullPointerException e)
		{
			return false;
		}
	}
	
	protected void initPages() 
	{
		IStructuredSelection selection = getSelection();

		/*
		 * Go with default values if incoming selection is invalid...
		 */
		Object selectedElement = selection.getFirstElement();
		try
		{
			// When the first selected element is a resource, the location page starts in its
			// parent container; otherwise the cast fails and the original selection is kept.
			IResource file = (IResource) selectedElement;
			IContainer parent = file.getParent();
			if (parent != null && parent.exists())
			{
				selection = new StructuredSelection(parent);
			}
		}
		catch (java.lang.ClassCastException exception)
		{
		}

		_location = new LocationPage("location", selection);
		_location.setTitle(RPAUIMessages.wizardExportResponseTimeLocation);
		_location.setDescription(RPAUIMessages.wizardExportResponseTimeDescription);
		// The page uses the subclass's extension for the file it proposes.
		_location.setFileExtension(getReportExtension());
	}

	/**
	 * Determines whether the wizard can be completed from its current state
	 * without further interaction. Returns <code>true</code> when a valid
	 * filename has been specified.
	 * 
	 * @return <code>true</code> if the wizard can be exited without error;
	 *         <code>false</code> otherwise
	 */

	public boolean canFinish()
	{
		/*
		 * Basic rule - all that needs to be defined is the filename.
		 */
		if (_location.getFileName().length() > 0 && _location.getContainerFullPath() != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * The first path segment names the project, which is created if absent and then opened; each
	 * later segment becomes a folder. For /proj/a/b, segmentCount is 3, so the loop builds /proj/a
	 * (uptoSegment(2)) and then /proj/a/b (uptoSegment(3)). Each failure is logged and yields
	 * null.
	 */
	protected IContainer createContainer(IPath containerPath) 
	{
		IContainer container = null;
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(containerPath.uptoSegment(1).toString());

		int firstFolderSeg = 1;
		try
		{

			if (!project.exists())
			{
				project.create(null);
			}

			project.open(null);

			container = project;
			// Nested folders start after the project segment
			firstFolderSeg = 1;
		}
		catch (Exception exception)
		{
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError34, exception, (short) 60);
			return null;
		}

		for (int containerIndex = firstFolderSeg; containerIndex < containerPath.segmentCount(); containerIndex++)
		{
			IFolder folder = workspace.getRoot().getFolder(containerPath.uptoSegment(containerIndex + 1));
			try
			{
				if (!folder.exists())
				{
					folder.create(false, true, null);
				}
				container = folder;
			}
			catch (Exception exception)
			{
				RPAUIPlugin.log(RPAUIInternalMessages.loggingError34a, exception, (short) 60);
				return null;
			}
		}

		try
		{
			// Refreshes the whole project so the workspace sees the newly created resources.
			container.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
		}
		catch (CoreException e)
		{
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError34b, e, (short) 60);
			return null;
		}
		
		return container;
	}

	public IFile generate(IProgressMonitor monitor) throws Exception
	{
		monitor.beginTask("", 4);
		IFile file = null;
		IPath path = _location.getContainerFullPath();
		IContainer container = createContainer(path);
		// A null return tells the caller that nothing was written, either because the container
		// could not be made or because the user declined to overwrite.
		if (container == null)
		{
			return null;
		}
		path = new Path(_location.getFileName());
		file = container.getFile(path);
		if (file.exists())
		{
			if (!MessageDialog.openQuestion(getShell(), RPAUIMessages.wizardExportResponseTimeWarningTitle, RPAUIMessages.wizardExportResponseTimeWarningDescription))
			{
				return null;
			}
		}
		monitor.worked(1);

		// The report is written through java.io to the file's filesystem location rather than
		// through the workspace API.
		File filePtr = new File(file.getLocation().toOSString());
	
		//Create a file specific writer to write out the export content
		_writer = new ResponseTimeBreakdownFileWriter(filePtr);
		// The finally block closes the writer even when writeReport throws, so the file is
		// released.
		try
		{
			startReport();
		}
		finally
		{
			_writer.close();
		}
		monitor.worked(1);

		String id = getDefaultEditorId();
		if (id != null)
		{
			IDE.setDefaultEditor(file, id);
		}
		// The file was written outside the workspace API, so the project must be refreshed before
		// the workspace sees its new content.
		file.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);

		_writer = null;
		monitor.done();

		return file;
	}

	private void startReport() throws Exception
	{
		_columnCount = _tree.getColumnCount();
		_columnOrder = _tree.getColumnOrder();
		writeReport();
	}
	
	/**
	 * Unlike generate, this route needs no selection or location page: it takes the table straight
	 * from rtbUi and collects the output in memory.
	 */
	public String generateReportString(int reportType, TierResponseTimeUI rtbUi) throws Exception
	{
		if (rtbUi == null)
		{
			throw new Exception();
		}
		
		_ui = rtbUi.getTable();
		_tree = _ui.getTree();
		
		if (_ui == null || _tree == null)
		{
			throw new Exception();
		}
		
		//Only the known report types are accepted
		if (reportType != 1 && reportType != 3 && reportType != 2)
		{
			throw new Exception();
		}
		
		//Create a string-specific writer to write out the clipboard's content
		_writer = new ResponseTimeBreakdownStringWriter();
		startReport();
		// For the string writer, close returns the accumulated report text, which becomes the
		// result.
		String result = (String) _writer.close();
		_writer = null;
		return result;
	}
	
	public abstract void writeReport() throws Exception;
	public abstract String getReportExtension();
	/**
	 * Subclasses return an editor id to make it the default editor for the exported file; null
	 * leaves the default editor unchanged.
	 */
	public String getDefaultEditorId()
	{
		return null;
	}
}
