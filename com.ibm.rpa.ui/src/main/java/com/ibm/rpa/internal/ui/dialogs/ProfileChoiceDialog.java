package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIPlugin;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.internal.ui.PDProjectExplorer;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Dialog that lets the user pick a profiling object (node, process or agent)
 * from the profiling monitor tree.
 */
public class ProfileChoiceDialog extends Dialog implements ISelectionChangedListener, IDoubleClickListener
{
    /**
     * A fixed initial size in pixels, returned by getInitialSize instead of the computed preferred
     * size; the shell can still be resized.
     */
    protected static final Point DEFAULT_DIALOG_SIZE = new Point(400, 350);
    
    protected EObject mofObject;
    
    protected TreeViewer mTreeViewer;
    
    protected ViewerFilter myAgentFilter;
    
    protected String message = "";
    
    protected String title = "";
    
    public ProfileChoiceDialog(Shell shell, ViewerFilter agentFilter, String message, String title)
    {
        super(shell);
        this.message = message;
        this.title = title;
        myAgentFilter = agentFilter;
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }
    
    public EObject getMofObject()
    {
        return mofObject;
    }
    
    public void setMofObject(EObject eObject)
    {
        mofObject = eObject;
    }
    
    protected Control createContents(Composite parent)
    {
        Control control = super.createContents(parent);
        // OK starts disabled; create() then calls isValid, which enables it again if a mofObject
        // was set before the dialog opened.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
        return control;
    }
    
    protected Point getInitialSize()
    {
        return DEFAULT_DIALOG_SIZE;
    }
    
    protected Control createDialogArea(Composite container)
    {
        Composite parent = (Composite)super.createDialogArea(container);
        
        // create message
        createMessageArea(parent);
        
        // create the TreeViewer for resources
        mTreeViewer = new TreeViewer(parent, SWT.BORDER);
        
        // set the content provider
        mTreeViewer.setContentProvider(PDContentProvider.getDefault());
        
        // set the label provider
        // if the resource view is not activated, then use a new PDProjectExplorer
        IWorkbenchWindow activeWindow = RPAUIPlugin.getActiveWorkbenchWindow();
        // The open explorer view is used only for its label provider; when it is not open, a new
        // instance supplies one.
        IViewPart viewPart = activeWindow.getActivePage().findView("org.eclipse.hyades.trace.internal.ui.PDProjectExplorer");
        PDProjectExplorer projectExplorer = null;
        if (viewPart != null)
            projectExplorer = (PDProjectExplorer)viewPart;
        else
            projectExplorer = new PDProjectExplorer();
        mTreeViewer.setLabelProvider(projectExplorer.getViewLabelProvider());
        
        // add the content filter (determine which resources are selectable)
        if (myAgentFilter != null)
          mTreeViewer.addFilter(myAgentFilter);
        
        GridData gridData = new GridData(GridData.FILL_BOTH);
        mTreeViewer.getTree().setLayoutData(gridData);
        
        // add the input to the tree viewer
        mTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
        
        // expand to and select an initial selection
        // if there is one
        if (mofObject != null)
        {
            // If we have an existing selection, expand to and select it.
            if (mofObject instanceof TRCNode)
            {
                  // Ancestors are expanded first so that tree items exist for setSelection below.
                  // A node needs its monitor expanded, a process its monitor and node, and an
                  // agent its monitor, node and process.
                  TRCNode node = (TRCNode)mofObject;
                  mTreeViewer.setExpandedState(node.getMonitor(), true);
            }
            else if (mofObject instanceof TRCProcessProxy)
            {
                     TRCProcessProxy pProxy = (TRCProcessProxy)mofObject;
                     mTreeViewer.setExpandedState(pProxy.getNode().getMonitor(), true);
                     mTreeViewer.setExpandedState(pProxy.getNode(), true);
            }
            else if (mofObject instanceof TRCAgentProxy)
            {
                     TRCAgentProxy aProxy = (TRCAgentProxy)mofObject;
                     mTreeViewer.setExpandedState(aProxy.getProcessProxy().getNode().getMonitor(), true);
                     mTreeViewer.setExpandedState(aProxy.getProcessProxy().getNode(), true);
                     mTreeViewer.setExpandedState(aProxy.getProcessProxy(), true);
            }
            mTreeViewer.setSelection(new StructuredSelection(mofObject));
        }
        // Every level is expanded, whatever the initial selection.
        mTreeViewer.expandAll();
        mTreeViewer.getTree().pack();
        
        // add selection and double click listeners so we can keep track
        // of what has been selected
        mTreeViewer.addSelectionChangedListener(this);
        mTreeViewer.addDoubleClickListener(this);
        
        return parent;
    }
    
    public void selectionChanged(
        SelectionChangedEvent event)
    {
        // check if the source of the selection change came from our treeviewer
        if (event.getSource() == mTreeViewer)
        {
            // Only the first element counts; an empty selection or one that is not an EObject
            // clears mofObject and so disables OK.
            StructuredSelection ss = (StructuredSelection)event.getSelection();
            Object selection = ss.getFirstElement();
            
            // set the mofObject so the caller can keep track of what the user has selected
            if (selection instanceof EObject)
                mofObject = (EObject)selection;
            else
                mofObject = null;
        }
        
        isValid();
    }
    
    public void create()
    {
        super.create();
        isValid();
    }
    
    protected void isValid()
    {
        // OK button only enabled if there is a selected object
        Button OKButton = getButton(IDialogConstants.OK_ID);
        // The button is null until the button bar exists, so calls made before create() change
        // nothing.
        if (OKButton != null)
        {
            if (mofObject != null)
                OKButton.setEnabled(true);
            else
                OKButton.setEnabled(false);
        }
    }
    
    protected Label createMessageArea(Composite composite)
    {
        Label label = new Label(composite, SWT.NONE);
        if (this.message != null)
            label.setText(this.message);
        label.setFont(composite.getFont());
        return label;
    }
    
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        if (this.title != null)
            shell.setText(this.title);
    }
    
    /**
     * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(DoubleClickEvent)
     */
    public void doubleClick(DoubleClickEvent event) {
        // Button 0 is IDialogConstants.OK_ID. A double-click confirms only while OK is enabled, so
        // double-clicking without a valid selection does nothing.
        Button OK = getButton(0);
        if (OK.getEnabled()) {
            okPressed();
        }
    }
}
