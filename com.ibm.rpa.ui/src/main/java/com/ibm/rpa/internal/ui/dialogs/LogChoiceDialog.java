/*
 * Shows the workspace's logs in a single-selection tree, fed by LogContentProvider and
 * LogLabelProvider and narrowed by an optional caller-supplied filter. Tree selection events store
 * the chosen EObject in mofObject, and isValid enables OK only while that field is non-null.
 * Double-clicking acts as OK whenever OK is enabled. A value set through setSelectedMofObject
 * before the dialog is built is preselected in the tree, and callers read the result back with
 * getSelectedMofObject.
 */
package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.log.ui.internal.navigator.LogLabelProvider;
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

/**
 * A dialog which allows selection of a log EObject from the workspace.
 *
 */
public class LogChoiceDialog extends Dialog implements ISelectionChangedListener, IDoubleClickListener {

  /**
   * getInitialSize returns this fixed 400 by 350 size whatever the contents are.
   */
  protected static final Point DEFAULT_DIALOG_SIZE = new Point(400, 350);

  protected EObject              mofObject;
  protected TreeViewer           myTreeViewer;
  protected ViewerFilter         myAgentFilter;
  
  /**
   * Both strings are read while the dialog is being built, so changes to them only take effect if
   * made before that.
   */
  protected String               message = RPAUIMessages.linkerLogChooserMessage;
  protected String               title = RPAUIMessages.rmDialogBrowseShellTitle;

  public LogChoiceDialog(Shell shell, ViewerFilter agentFilter) {
    super(shell);
    myAgentFilter = agentFilter;
  }

  /**
   * Get the mofObject instance associated with this selection.
   * 
   * @return EObject the mofObject associated with the current selection, or
   *         <code>null</code> if there is none.
   */
  public EObject getSelectedMofObject() {
    return mofObject;
  }

  /**
   * Set the mofObject for this dialog
   * 
   * @param eObject
   *          The EObject selected/to be selected
   */
  public void setSelectedMofObject(EObject eObject) {
    mofObject = eObject;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.window.Window#createContents(org.eclipse.swt.widgets.Composite)
   */
  protected Control createContents(Composite parent) {
      Control control = super.createContents(parent);
      // OK starts disabled, and the create override then calls isValid, which turns it back on
      // when a preselected object already exists.
      getButton(IDialogConstants.OK_ID).setEnabled(false);
      return control;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.window.Window#getInitialSize()
   */
  protected Point getInitialSize() {
    return DEFAULT_DIALOG_SIZE;
  }

  /*
   * (non-Javadoc) Method declared on Dialog.
   */
  protected Control createDialogArea(Composite container) {
    Composite parent = (Composite) super.createDialogArea(container);

    // create message
    createMessageArea(parent);

    myTreeViewer = new TreeViewer(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
    myTreeViewer.setContentProvider(new LogContentProvider(myTreeViewer));
    myTreeViewer.setLabelProvider(new LogLabelProvider());
    if (myAgentFilter != null)
        myTreeViewer.addFilter(myAgentFilter);
    
    GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_VERTICAL | GridData.FILL_HORIZONTAL);
    myTreeViewer.getTree().setLayoutData(gridData);
    myTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
    // The listeners are only added further down, so this initial selection never reaches
    // selectionChanged; mofObject simply keeps the preset value.
    if (mofObject!= null)
    	myTreeViewer.setSelection(new StructuredSelection(mofObject));
    // Expanding everything asks the content provider for children, which makes it load the log
    // files the first time a folder is asked.
    myTreeViewer.expandAll();
    myTreeViewer.getTree().pack();

    myTreeViewer.addSelectionChangedListener(this);
    myTreeViewer.addDoubleClickListener(this);

    return parent;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
   */
  public void selectionChanged(SelectionChangedEvent event) {
    if (event.getSource() == myTreeViewer) {
      // An empty selection gives a null first element, and a folder gives a non-EObject, so both
      // cases below clear mofObject and disable OK.
      StructuredSelection ss = (StructuredSelection) event.getSelection();
      Object selection = ss.getFirstElement();

      if (selection instanceof EObject)
        mofObject = (EObject) selection;
      else
        mofObject = null;
    }

    // The check runs even for events from another source, so the button always reflects the
    // current mofObject.
    isValid();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.Dialog#create()
   */
  public void create() {
    super.create();
    // The buttons exist only after super.create, so this is the first point where isValid can
    // reach the OK button.
    isValid();
  }

  /**
   * Tests whether the OK button should be enabled or not.
   */
  private void isValid() {
    Button OKButton = getButton(IDialogConstants.OK_ID);

    // Before the button bar is created getButton returns null, and in that case the check does
    // nothing.
    if (OKButton != null) {
      if (mofObject != null) {
        OKButton.setEnabled(true);
      } else {
        OKButton.setEnabled(false);
      }
    }
  }
  
  protected Label createMessageArea(Composite composite) {
    // create message
    Label label = new Label(composite, SWT.NONE);
    if (message != null) {
      label.setText(message);
    }
    label.setFont(composite.getFont());
    return label;
  }

  /**
   * Sets the dialog title on the shell, if one is given.
   * @see org.eclipse.jface.window.Window#configureShell
   */
  protected void configureShell(Shell shell) {
    super.configureShell(shell);
    if (title != null) {
      shell.setText(title);
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
   */
  public void doubleClick(DoubleClickEvent event) {
    Button OK = getButton(IDialogConstants.OK_ID);
    // Double-clicking a folder leaves OK disabled, so nothing happens, while a model object closes
    // the dialog as if OK were pressed.
    if (OK.getEnabled()) okPressed();
  }
}
