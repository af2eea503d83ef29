package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import java.util.List;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Dialog used to browse the workbench for selection
 */
public class ResourceSelectionDialog extends TitleAreaDialog
{
  // constants for sizing
  protected static final Point DEFAULT_DIALOG_SIZE = new Point(300, 450);
  // constants for various type of indicator that can be passed into the dialog
  public static final String LOCATION_TYPE = null;
  public static final String LOCATION_EXTENSION = "location";
  public static final String KEY_LOCATION_TYPE = "Common_Configuration:CFGMachineConstraint";

  /**
   * A single provider is shared by every instance of this dialog. It serves as the content
   * provider, the label provider and the selection validator.
   */
  protected static ResourceSelectionProvider provider =
    new ResourceSelectionProvider(LOCATION_EXTENSION, LOCATION_TYPE, KEY_LOCATION_TYPE, false);
  protected static IWorkspaceRoot _input;
  static
  {
    // The workspace root is read once, when the class is loaded, so the workspace must already
    // exist by then.
    _input = ResourcesPlugin.getWorkspace().getRoot();
  }

  protected boolean _multipleSelection = false;
  protected boolean _expandAll = false;

  // tree viewer showing the resources
  private TreeViewer _viewer = null;
  // selection validator
  private ISelectionStatusValidator _selectionValidator = null;
  // selection collection
  private Object[] _selectionList;

  /**
   * Constructs a workbench resource selection dialog.
   *
   * @param parentShell the parent shell
   * @param multipleSelection whether more than one resource can be selected
   * @param expandAll whether the tree is fully expanded initially
   */
  public ResourceSelectionDialog(Shell parentShell, boolean multipleSelection, boolean expandAll)
  {
    super(parentShell);
    // Both flags must be set before create() below, because create() builds the dialog area at
    // once and that code reads them.
    this._multipleSelection = multipleSelection;
    this._expandAll = expandAll;

    // Allow the dialog to be resized
    setShellStyle(getShellStyle() | SWT.RESIZE);

    // create the dialog
    create();
    // The title, message and image need the title area that create() has just built, so these
    // calls must come after it.
    setTitle(RPAUIMessages.rmDialogBrowseTitle);
    setMessage(RPAUIMessages.rmDialogBrowseMessage);
    getShell().setText(RPAUIMessages.rmDialogBrowseShellTitle);
    setTitleImage(RPAUIPluginImages.getImage("IMG_WIZBAN_BROWSE_LOCATION"));

    // open() returns only after the dialog closes, so getSelection() can be read right after
    // open().
    setBlockOnOpen(true);
  }

  /* (non-Javadoc)
   * Method declared on Dialog.
   */
  protected Control createDialogArea(Composite parent)
  {
    Composite container = (Composite) super.createDialogArea(parent);

    // Create Composite for the dialog. only the tree is visible
    int style =
      SWT.BORDER
        | (_multipleSelection ? SWT.MULTI : SWT.SINGLE);

    Composite dialogArea = new Composite(container, SWT.NONE);

    GridLayout layout = new GridLayout();
    dialogArea.setLayout(layout);
    dialogArea.setLayoutData(new GridData(GridData.FILL_BOTH));
    dialogArea.setFont(parent.getFont());

    // Create tree viewer inside dialog area
    _viewer = new TreeViewer(dialogArea, style);

    _viewer.getTree().setLayout(layout);
    _viewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
    _viewer.setContentProvider(provider);
    _viewer.setLabelProvider(provider);

    // The OK button follows the validator on every selection change. An empty selection is
    // validated as an empty array.
    _viewer.addSelectionChangedListener(new ISelectionChangedListener()
    {
      public void selectionChanged(SelectionChangedEvent event)
      {
        updateButtons();
      }
    });

    _viewer.addDoubleClickListener(new IDoubleClickListener()
    {
      /*
       * (non-Javadoc)
       *
       * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
       */
      public void doubleClick(DoubleClickEvent event)
      {
        // A double-click on a valid selection takes the same path as OK: the current selection is
        // stored and the dialog closes.
        if (isSelectionValid())
          buttonPressed(IDialogConstants.OK_ID);
      }
    });

    // the provider also validates the selection
    _selectionValidator = provider;

    // Input is set after the providers are attached, so the content provider receives the
    // workspace root.
    _viewer.setInput(_input);

    // Expanding only makes sense once the input is set, because before that the tree has no items.
    if (_expandAll)
      _viewer.expandAll();

    // set f1 help
    PlatformUI
      .getWorkbench()
      .getHelpSystem()
      .setHelp(container, "com.ibm.rpa.ui.rm_browse_location");

    return container;
  }

  /* (non-Javadoc)
  * @see org.eclipse.jface.window.Window#getInitialSize()
  */
  protected Point getInitialSize()
  {
    return DEFAULT_DIALOG_SIZE;
  }

  /*
   * Returns the display of the dialog shell, or the default display if there is no shell.
   */
  protected Display getDisplay()
  {
    Shell shell = getShell();
    if (shell != null)
      return shell.getDisplay();
    return Display.getDefault();
  }

  private void updateButtons()
  {
    // Update button status from the current selection
    updateButtonStatus(isSelectionValid());
  }

  /*
   * Whether the validator accepts the current selection: only a status code equal to IStatus.OK
   * does. An empty selection is validated as an empty array.
   */
  private boolean isSelectionValid()
  {
    IStatus currentStatus = _selectionValidator.validate(
      ((IStructuredSelection) _viewer.getSelection()).toArray());
    return currentStatus.getCode() == IStatus.OK;
  }

  private void updateButtonStatus(boolean status)
  {
    // The button can be missing or disposed when a selection event arrives before the button bar
    // exists or after closing.
    Button okButton = getButton(IDialogConstants.OK_ID);
    if (okButton != null && !okButton.isDisposed())
      okButton.setEnabled(status);
  }

  protected void buttonPressed(int buttonId)
  {
    // OK stores the selection and then closes. _selectionList is assigned only here, so it stays
    // null when the dialog is cancelled.
    if (buttonId == IDialogConstants.OK_ID) {
       handleOkButtonPressed();
       close();
    }
    else
      super.buttonPressed(buttonId);
  }

  private void handleOkButtonPressed()
  {
    // Get the selection
    List selectionList =
      ((IStructuredSelection) _viewer.getSelection()).toList();

    // finish
    _selectionList = selectionList.toArray();
  }


  /**
   * Returns the selected resources.
   *
   * @return Object[] the selected resource objects, or null if the dialog
   *   was cancelled
   */
  public Object[] getSelection()
  {
    // This is null unless OK or a double-click ended the dialog. It can be an empty array if
    // nothing was selected.
    return _selectionList;
  }
}
