package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * This class manages the display and input of filters.
 *
 */
public class FilterSectionUI extends AbstractUI {

  private String _headingText;
  private String _addText;
  private String _removeText;

  private Label _heading;
  private TableViewer _viewer;
  private Button _add;
  private Button _remove;
  /**
   * Holds the Filter objects shown in the table and serves as the viewer's input. getPatterns
   * casts every entry to Filter, so only Filter objects may be added.
   */
  private List _list;

  /**
   * Constructor
   */
  public FilterSectionUI(final String headingText, final String addText, final String removeText) {
    super();
    _headingText = headingText;
    _addText     = addText;
    _removeText  = removeText;
    
    _list = new ArrayList();
  }

  /**
   * Add a focus listener to the viewer and the buttons.
   */
  public void addFocusListener(final FocusListener listener){
    _viewer.getTable().addFocusListener(listener);
    _add.addFocusListener(listener);
    _remove.addFocusListener(listener);
  }


  /**
   * Valid only after createControl. Only the table's own selection is cleared; the list is
   * unchanged.
   */
  public void clearSelection(){
    _viewer.getTable().deselectAll();
  }
  
  /**
   * @see AbstractUI#createControl(org.eclipse.swt.widgets.Composite)
   */
  public Control createControl(Composite parent){

    // Create a composite to contain the UI elements
    Composite section = new Composite(parent, SWT.NONE);
    section.setLayout(new GridLayout(2, false));

    // Create the label heading.
    _heading = new Label(section, SWT.NONE);
    _heading.setText(_headingText);
    GridData data = new GridData();
    data.horizontalSpan = 2; // Span 2 columns
    _heading.setLayoutData(data);

    // Create the viewer
    _viewer = new TableViewer(section, SWT.MULTI | 
                              SWT.FULL_SELECTION | SWT.BORDER);
    data = new GridData(GridData.FILL_VERTICAL);
    data.widthHint = 300;
    _viewer.getControl().setLayoutData(data);

    // Set the viewer's provider.
    _viewer.setContentProvider(new IStructuredContentProvider() {
      public void dispose(){
      }
      // Reads _list directly and ignores the input argument, so a plain refresh() shows any change
      // made to _list.
      public Object[] getElements(Object inputElement){
        return _list.toArray();
      }
      public void inputChanged(Viewer viewer, Object oldInput, Object newInput){
      }
    });

    _viewer.setLabelProvider(new LabelProvider() {
      public String getText(Object element){
        if (element instanceof Filter)
          return ((Filter)element).getPattern();
        return null;
      }
    });

    // The viewer asks the content provider for rows only once it has an input. Here the input is
    // the same list object that the provider reads.
    _viewer.setInput(_list);
    
    // Create a column for the viewer and resize the column as the viewer is resized.
    Table table = _viewer.getTable();
    // A single column. The weight of 1 makes it take the full table width as the table resizes.
    new TableColumn(table, SWT.NONE);
    TableLayout tableLayout = new TableLayout();
    tableLayout.addColumnData(new ColumnWeightData(1, true));
    table.setLayout(tableLayout);
    
    // Create a composite for the buttons
    Composite buttons = new Composite(section, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    buttons.setLayout(layout);
    buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

    // Create the "Add" button.
    _add = new Button(buttons, SWT.PUSH);
    _add.setText(_addText);
    _add.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    _add.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        // Add an entry to the list.  Use a string that is recognizable.
        Filter newFilter = new Filter(RPAUIMessages.getString("filter.page2.entry.new"));
        _list.add(newFilter);
        
        // Update the viewer, and start editing the cell of that element.
        // This makes it so that the user can just start typing a value.
        _viewer.refresh();
        _viewer.editElement(newFilter, 0);
      }
    });

    // Create the "Remove" button.
    _remove = new Button(buttons, SWT.PUSH);
    _remove.setText(_removeText);
    _remove.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    _remove.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        remove((IStructuredSelection)_viewer.getSelection());
      }
    });

    // Add support for editing the viewer.
    _viewer.setColumnProperties(new String[] { "pattern" });
    _viewer.setCellEditors(new CellEditor[] { new TextCellEditor(table) });

    // Create support for returning values for the cell editor.
    _viewer.setCellModifier(new ICellModifier() {
      public boolean canModify(Object element, String property) {
        return true;
      }
      public Object getValue(Object element, String property) {
        // Elements may arrive wrapped in their table Item, so it is unwrapped before the Filter
        // check.
        if (element instanceof Item) element = ((Item)element).getData();
        
        if (element instanceof Filter)
          return ((Filter)element).getPattern();
        return null;
      }
      public void modify(Object element, String property, Object value) {
        if (element instanceof Item) element = ((Item)element).getData();
        
        if (element instanceof Filter) {
          ((Filter)element).setPattern(value.toString());
          _viewer.refresh(element);
        }
      }
    });

    // Allow the "Delete" key to remove the selection from the table.
    table.addKeyListener(new KeyAdapter(){
      public void keyPressed(KeyEvent e){
        // Delete removes the same rows as the Remove button.
        if (e.character == SWT.DEL){
          remove((IStructuredSelection)_viewer.getSelection());
        }
      }
    });

    return section;
  }
  
  
  /**
   * Patterns are returned in table order. The result is a zero-length array when the list is
   * empty.
   */
  public String[] getPatterns(){
    String[] array = new String[_list.size()];
    for (int i=0; i<array.length; i++){
      array[i] = ((Filter)_list.get(i)).getPattern();
    }
    return array;
  }

  /**
   * @see AbstractUI#getShell()
   */
  public Shell getShell(){
    // Returns null before createControl has run or after the table is disposed.
    if (_viewer != null 
        && _viewer.getTable() != null
        && !_viewer.getTable().isDisposed())
      return _viewer.getTable().getShell();
    return null;
  }

  /**
   * Remove the focus listener from the viewer and the buttons.
   */
  public void removeFocusListener(FocusListener listener){
    _viewer.getTable().removeFocusListener(listener);
    _add.removeFocusListener(listener);
    _remove.removeFocusListener(listener);
  }
  

  /**
   * Remove the specified entry from the viewer's list
   */
  private void remove(IStructuredSelection s){
    // Check if anything is selected, if not return immediately.
    if (s.isEmpty())
      return;
    
    // Find the selected element with the smallest index in the list.
    int[] indices = _viewer.getTable().getSelectionIndices();
    // Example: the selected rows are {3, 1, 4} in a list of 5, so min is 1. After the removal 2
    // filters remain, and row 1 becomes the new selection.
    int min = indices[0];
    for (int i=0; i<indices.length; i++){
      min = Math.min(indices[i], min);
    }
    
    // Remove elements from the table.
    for (Iterator i = s.iterator(); i.hasNext(); ){
      _list.remove(i.next());
    }
    
    // Select the element that now occupies the smallest removed
    // position.  If that position is past the end of the list,
    // select the last element instead.  If the list is now empty,
    // nothing is selected.
    if (min >= _list.size()) min = _list.size() - 1;
    if (min >= 0)
      _viewer.setSelection(new StructuredSelection(_list.get(min)));
  
    // This removes the rows of the deleted filters from the table.
    _viewer.refresh();
  }

  /**
   * Enable or disable the section.
   */
  public void setEnabled(boolean value){
    // Valid only after createControl.
    _heading.setEnabled(value);
    _viewer.getTable().setEnabled(value);
    _add.setEnabled(value);
    _remove.setEnabled(value);
  }

  /**
   * Replaces every filter. A null array leaves the section empty.
   */
  public void setPatterns(String[] patterns){
    _list.clear();
    if (patterns != null)
      for (int i=0; i<patterns.length; i++){
        _list.add(new Filter(patterns[i]));
      }
    _viewer.refresh();
  }
}
