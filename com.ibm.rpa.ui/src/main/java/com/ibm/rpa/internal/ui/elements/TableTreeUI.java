/*
 * Builds the profiling tree with a hover popup that shows the full text of a selected method row,
 * plus column helpers and an instance key. The tree listener keeps at most one PopupDialog at a
 * time. Hovering over the row that is also the first selected item opens the popup just below that
 * row; a key press, mouse move or tree disposal closes it. The popup shell has its own listener,
 * which closes it when the mouse leaves and, on a click, reselects the remembered item and sends a
 * Selection event. The tree's own accessible name is a fixed message.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.model.trace.MethodUIElement;
import com.ibm.rpa.internal.ui.util.AbstractTableTreeUI;

import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

/* Tree based UI which shows a popup with the full method details on hover. */
public class TableTreeUI extends AbstractTableTreeUI {
    public static final String EMPTY_STRING = ""; //$NON-NLS-1$
    
	/**
	 * Stored and returned unchanged; nothing else in this class reads it.
	 */
	private String _instanceKey = null;
	
    public TableTreeUI(RtbFilterViewer filter, String key) {
		super(filter);
		_instanceKey = key;
    }

    public Control createControl(Composite parent) {
        super.createControl(parent);
        Tree _tree = getTree();
        _tree.setToolTipText(EMPTY_STRING);

        final Listener tooltipListener = new Listener() {
            public void handleEvent(Event event) {
                // The widget is the popup's shell, because this listener is attached only there.
                Control popup = (Control) event.widget;
                Shell shell = popup.getShell();
                switch (event.type) {

                case SWT.MouseDown:
                    Event e = new Event();
                    // The item was stored on the popup shell under "_TREEITEM" when the popup
                    // opened.
                    e.item = (TreeItem) popup.getData("_TREEITEM"); //$NON-NLS-1$
                    _tree.setSelection(new TreeItem[] { (TreeItem) e.item });
                    // Selection listeners receive the item as if the row had been picked in the
                    // tree.
                    _tree.notifyListeners(SWT.Selection, e);
                    // falls through to close the popup

                case SWT.MouseExit:
                    shell.dispose();
                    break;
                }
            }
        };

        Listener treeListener = new Listener() {
            // Holds the open popup, or null, and lasts across events so a later event can close
            // it.
            PopupDialog pdialog = null;
            StyledText fText;

            public void handleEvent(Event event) {
                TreeItem[] selectedItem = _tree.getSelection();
                switch (event.type) {

                case SWT.Dispose:
                case SWT.KeyDown:
                case SWT.MouseMove:
                    // Any key press, pointer move or tree disposal closes an open popup; with none
                    // open, nothing happens.
                    if (pdialog == null)
                        break;
                    pdialog.close();
                    pdialog = null;
                    break;

                case SWT.MouseHover:
                	TreeItem item = _tree.getItem(new Point(event.x, event.y));
                	try {
                		// A popup appears only when the hovered row is the first selected one. An
                		// empty selection array throws on index 0 and is handled like no match.
                		if (selectedItem == null || selectedItem[0] != item || item == null) {
                			break;
                		}
                	} catch (ArrayIndexOutOfBoundsException e) {
                		break;
                	}
                	// Only method rows qualify, judged by their data being a MethodUIElement or a
                	// TRCFullMethodInvocation.
                	if (!(item.getData() instanceof MethodUIElement) && !(item.getData() instanceof TRCFullMethodInvocation)) {
                		break;
                	}
                	// A popup still showing from an earlier hover is disposed before its
                	// replacement is made.
                	if (pdialog != null) {
                		if (pdialog.getShell()!=null && !pdialog.getShell().isDisposed()){
                			pdialog.getShell().dispose();
                		}
                	} 

                	final String _methodItem = item.getText();
                	String _classItem = null;
                	String _packageItem = null;
                	String _componentItem = null;
                	String _applicationItem = null;

                	// Walks up the parent items for the class, package, component and application
                	// names. If any level is missing, the call on null throws, and the catch reads
                	// columns 1 to 4 of the row instead, which is the order SimpleLabelProvider
                	// uses for a flat list.
                	try {
                		_classItem = item.getParentItem().getText();
                		_packageItem = item.getParentItem().getParentItem().getText();
                		_componentItem = item.getParentItem().getParentItem().getParentItem().getText();
                		_applicationItem = item.getParentItem().getParentItem().getParentItem().getParentItem().getText();
                	} catch (Exception e) {
                		_classItem = item.getText(1);
                		_packageItem = item.getText(2);
                		_componentItem = item.getText(3);
                		_applicationItem = item.getText(4);
                	}

                	// The title reads "(component) package.class": component C, package p and
                	// class K give "(C) p.K". The application name is the info text.
                	pdialog = new PopupDialog(_tree.getShell(), SWT.RESIZE, false, false, false, false, true, '(' + _componentItem + ')' + ' ' + _packageItem + '.' + _classItem, _applicationItem) {
                		protected Control createDialogArea(Composite _parent) {
                			fText = new StyledText(_parent, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
                			GridData gd = new GridData(1809);
                			gd.horizontalIndent = 10;
                			gd.verticalIndent = 10;
                			fText.setLayoutData(gd);
                			fText.setText(_methodItem);
                			// The text takes mouse capture, and the key listener below closes the
                			// popup on Escape.
                			fText.setCapture(true);
                			fText.setDoubleClickEnabled(false);
                			fText.setWordWrap(true);
                			fText.addKeyListener(new KeyListener() {
                				public void keyPressed(KeyEvent e) {
                					if (e.character == SWT.ESC) {
                						close();
                					}
                				}

                				public void keyReleased(KeyEvent e) {
                				}
                			});

                			return fText;
                		}
                	};

                	// create builds the shell without showing it, so the item data, listeners and
                	// bounds can be set before open.
                	pdialog.create();

                	Shell _shell = pdialog.getShell();
                	_shell.setData("_TREEITEM", item); //$NON-NLS-1$
                	_shell.addListener(SWT.MouseExit, tooltipListener);
                	_shell.addListener(SWT.MouseDown, tooltipListener);

                	// The width is fixed at 300 pixels while the height follows the wrapped text.
                	// The popup's top-left corner sits one item height below the hovered row's
                	// first cell.
                	Point size = _shell.computeSize(300, SWT.DEFAULT, true);
                	Rectangle rect = item.getBounds(0);
                	Point pt = _tree.toDisplay(rect.x, rect.y);
                	_shell.setBounds(pt.x, pt.y + _tree.getItemHeight(), size.x, size.y);
                	pdialog.open();
                	break;
                }
            }

        };
       
        _tree.addListener(SWT.Dispose, treeListener);
        _tree.addListener(SWT.KeyDown, treeListener);
        _tree.addListener(SWT.MouseMove, treeListener);
        _tree.addListener(SWT.MouseHover, treeListener);
        
        _tree.getAccessible().addAccessibleListener(new AccessibleAdapter() {
        		public void getName(AccessibleEvent e) {
        			// Only the tree itself gets the fixed name; its child items keep the default.
        			if(e.childID == ACC.CHILDID_SELF){
        				e.result = RPAUIMessages.profilingTypePseudoStatisticalTivoli;
        			} else {
        				super.getName(e);
        			}	
        		}
        });
        
        return _tree;
    }
    

    public Shell getShell() {
        return getTree().getShell();
    }

	public void setSorter(ViewerSorter sorter) {
		getTreeViewer().setSorter(sorter);
	}
    
	public TreeColumn addColumn(String label, int columnIndex, int alignment, int width, int align) {
		// columnIndex counts from 1, so column 1 is inserted at tree position 0.
		TreeColumn _treeColumn = new TreeColumn(getTreeViewer().getTree(), align, columnIndex-1);
		_treeColumn.setText(label);
        boolean resizeable = true;
		
		// a negative width hides the column and remembers its width
		if (width < 0) {
			// A width of -80 stores 80 as the remembered width and creates a column of width 0
			// that cannot be resized.
			_columnWidths[columnIndex-1] = -width;
			width = 0;
			resizeable = false;
		}
		_treeColumn.setWidth(width);
		_treeColumn.setAlignment(alignment);
        _treeColumn.setMoveable(true);
        _treeColumn.setResizable(resizeable);
		
		return _treeColumn;
	}
	
	public void packAllColumns() {
		TreeColumn[] _columns = getTreeViewer().getTree().getColumns();
        for (int i=0;i<_columns.length; i++) {
            _columns[i].pack();
        }
	}

	public void removeAllColumns() {
        // Preferences are saved while the columns still exist, before they are disposed.
        saveColumnPreferences();
		TreeColumn[] _columns = getTreeViewer().getTree().getColumns();
        for (int i=0;i<_columns.length; i++) {
            _columns[i].dispose();
        }	
	}
	
	public void setFocus(){
		getTree().setFocus();
	}
	 
	public String getInstanceKey() {
		return _instanceKey;
	}
	
	public void setInstanceKey(String key){
		_instanceKey = key;
	}
}
