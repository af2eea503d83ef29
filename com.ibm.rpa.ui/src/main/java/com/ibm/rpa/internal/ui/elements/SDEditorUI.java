/*
 * Hosts a sequence-diagram widget next to a narrow time-compression bar and feeds it trace data.
 * setData walks every node of a monitor and gathers its methods through FilterUtil. It keeps those
 * passing the shared filter viewer's current filter and hands all their invocations to an
 * SDEditorTraceLoader, which also becomes the paging provider. Frames reach the widget and bar
 * through setFrame, and the Sync variants run the same work on the widget's display thread through
 * syncExec, blocking the caller until it finishes. The instance key identifies this editor in the
 * filter viewer's map of remembered filters.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.model.trace.HostUIElement;
import com.ibm.rpa.internal.ui.model.trace.SDEditorTraceLoader;
import com.ibm.rpa.internal.ui.util.AbstractEditorUI;
import com.ibm.rpa.internal.ui.util.FilterUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.uml2sd.ui.actions.provider.ISDPagingProvider;
import org.eclipse.hyades.uml2sd.ui.core.Frame;
import org.eclipse.hyades.uml2sd.ui.core.GraphNode;
import org.eclipse.hyades.uml2sd.ui.view.TimeCompressionBar;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;

public class SDEditorUI extends AbstractEditorUI {

	private SDEditorWidget editorWidget;
	private TimeCompressionBar timeCompressionBar;
	private RtbFilterViewer filterViewer;
	/**
	 * Key under which RtbFilterViewer records this editor's selected filter.
	 */
	private String instanceKey;
	private ISDPagingProvider sdPagingProvider;

	public SDEditorUI(RtbFilterViewer filterViewer, String key) {
		this.filterViewer = filterViewer;
		this.instanceKey = key;
	}
	
	public Control createControl(Composite parent, IEditorSite editorSite) {
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout parentLayout = new GridLayout();
		// Two columns: the bar, 10 pixels wide and filling vertically, then the diagram filling
		// the rest.
		parentLayout.numColumns = 2;
		parentLayout.marginWidth = 0;
		parentLayout.marginHeight = 0;
		comp.setLayout(parentLayout);
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridData timeLayoutdata = new GridData(GridData.FILL_VERTICAL);
		timeLayoutdata.widthHint = 10;

		GridData seqDiagLayoutData = new GridData(GridData.FILL_BOTH);
		timeCompressionBar = new TimeCompressionBar(comp, SWT.NONE);
		timeCompressionBar.setLayoutData(timeLayoutdata);

		editorWidget = new SDEditorWidget(comp, SWT.NONE);
		editorWidget.setLayoutData(seqDiagLayoutData);

		// Without a given site, the active editor of the active workbench page supplies one, so an
		// editor must be open at that moment.
		if (editorSite == null) {
			IWorkbenchPage page = RPAUIPlugin.getActiveWorkbenchWindow().getActivePage();
			editorSite = page.getActiveEditor().getEditorSite();
		}
		editorWidget.setEditorSite(editorSite);
		editorWidget.setTimeBar(timeCompressionBar);

		// Returns the diagram widget rather than the enclosing composite.
		return editorWidget;
	}

	public Shell getShell() {
		return editorWidget.getShell();
	}
	
	public SDEditorWidget getEditorWidget() {
		return editorWidget;
	}

	public TimeCompressionBar getTimeCompressionBar() {
		return timeCompressionBar;
	}

	public void updateData() {
	}
	
	/**
	 * 
	 * @return the instance key used for this SDEditorUI
	 */
	public String getInstanceKey(){
		return this.instanceKey;
	}

	public void setData(Object modelObject) {
		
		if ( modelObject == null ) {
			//UI not yet ready
			return;
		}

		// Any non-null model must be a TRCMonitor, or the cast throws.
		TRCMonitor trcMonitor = (TRCMonitor) modelObject;

		ArrayList methods = new ArrayList();
		ArrayList trcMethods = new ArrayList();
		Iterator nodeIter = trcMonitor.getNodes().iterator();
		
		while (nodeIter.hasNext()) {
			TRCNode trcNode = (TRCNode)nodeIter.next();
			HostUIElement element = new HostUIElement(); 
			element.setLabel(trcNode.getName() );
			element.setTraceObject(trcNode );
			// FilterUtil adds each node's methods to the lists, and trcMethods is the list that
			// gets filtered.
			FilterUtil.getMethods(element, methods, trcMethods);
		}

		//Filter the resultant list of methods
		List filteredMethods = FilterUtil.getFilteredMethods
				(filterViewer.getCurrentFilter(null), trcMethods);

		//Get all the invocations of the methods after filtering using the filter
		Set<TRCFullMethodInvocation> fullMethodInvocations = new HashSet<TRCFullMethodInvocation>();
		Iterator<TRCMethod> it = filteredMethods.iterator();
		while(it.hasNext()){
			TRCMethod method = it.next();
			Iterator<TRCMethodInvocation> invocationsI = method.getInvocations().iterator();
			while(invocationsI.hasNext()){
				TRCMethodInvocation invocation = invocationsI.next();
				// Each invocation must be a TRCFullMethodInvocation, or the cast throws; the set
				// drops an invocation that is reached twice.
				fullMethodInvocations.add((TRCFullMethodInvocation)invocation);
			}
		}

		//Load the list of full method invocations to the UML2SD editor
		List<TRCFullMethodInvocation> methodList = new ArrayList<TRCFullMethodInvocation>();
		// The list follows the HashSet's iteration order, not call order or method order.
		Iterator<TRCFullMethodInvocation>fullInvocationsI = fullMethodInvocations.iterator();
		while(fullInvocationsI.hasNext()){
			TRCFullMethodInvocation invocation = fullInvocationsI.next();
			methodList.add(invocation);
		}

		SDEditorTraceLoader loader =  new SDEditorTraceLoader(new NullProgressMonitor());
		loader.setSdEditorUI(this);
		// The loader becomes the paging provider before parsing starts, so getSDPagingProvider
		// returns it from here on and returns null before the first setData with a model.
		setSDPagingProvider(loader);
		loader.parseModel(methodList);
	}
	
	public void setSDPagingProvider (ISDPagingProvider provider) {
		this.sdPagingProvider = provider;
	}

	/*
	 * Must be called after data is set. 
	 */
	public ISDPagingProvider getSDPagingProvider() {
		return this.sdPagingProvider;
	}
	
	public void setFrameSync (final Frame frame) {
		// syncExec runs the update on the widget's display thread and blocks the caller until it
		// is done, so this can be called from a non-UI thread.
		getEditorWidget().getDisplay().syncExec(new Runnable() {
			public void run () {
				setFrame(frame);
			}
		});
	}

	public void setFrame(Frame frame) {
		setFrame(frame, true);
	}

	protected void setFrame(Frame frame, boolean resetPosition) {
		
		// Does nothing before createControl has built the widget, or when no frame is given.
		if ( editorWidget == null ) {
			return;
		}
		
		if (frame == null) {
			return;
		}

		if (getEditorWidget() != null) {
			getEditorWidget().setFrame(frame, resetPosition);
		}

		if (timeCompressionBar != null) {
			timeCompressionBar.setFrame(frame);
		}

		// A frame without time information hides the bar and lays out the parent again; a frame
		// with time information shows the bar, lays out the parent and redraws the diagram.
		if (!frame.hasTimeInfo()) {
			Composite parent = timeCompressionBar.getParent();
			timeCompressionBar.setVisible( false);
			parent.layout(true);
		}
		else {	
			Composite parent = timeCompressionBar.getParent();
			timeCompressionBar.setVisible( true );
			parent.layout(true);
			editorWidget.redraw();
		}
	}
 
	public void ensureVisibleSync (final GraphNode sm) {
		getEditorWidget().getDisplay().syncExec(new Runnable() {
			public void run () {
				getEditorWidget().ensureVisible(sm);
			}
		});
	}
	public void setFrameAndEnsureVisibleSync (final Frame frame, final GraphNode sm) {
		getEditorWidget().getDisplay().syncExec(new Runnable() {
			public void run () {
				setFrameAndEnsureVisible(frame, sm);
			}
		});
	}

	public void setFrameAndEnsureVisible(Frame frame, GraphNode sm) {
		// clear selection and set frame 
		getEditorWidget().clearSelection();
		// The position is not reset, so the scroll made by ensureVisible below decides what is
		// shown.
		setFrame(frame, false);

		// set selection range
		getEditorWidget().ensureVisible(sm);
	}

	public void setFrameAndEnsureVisibleSync (final Frame frame, final int x, final int y) {
		getEditorWidget().getDisplay().syncExec(new Runnable() {
			public void run () {
				setFrameAndEnsureVisible(frame, x, y);
			}
		});
	}
	public void setFrameAndEnsureVisible(Frame frame, int x, int y) {
		// clear selection and set frame 
		getEditorWidget().clearSelection();
		// As in the node variant, the position is kept so the following ensureVisible call sets
		// the view; here a point is targeted, and the widget is redrawn afterwards.
		setFrame(frame, false);

		getEditorWidget().ensureVisible(x, y);
		getEditorWidget().redraw();
	}

}
