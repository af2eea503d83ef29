package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.elements.DistributedLayoutProvider;
import com.ibm.rpa.internal.ui.elements.RtbFilterViewer;
import com.ibm.rpa.internal.ui.elements.SimpleLayoutProvider;
import com.ibm.rpa.internal.ui.model.trace.AbstractRTBUIElement;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * <p>
 * A <code>AbstractTableTreeUI</code> sits above the RTBViewer and is
 * responsible for creating and maintaining the tree's state. This includes
 * the provider, the layout, and the column preferences.
 * </p>
 * 
 */
public abstract class AbstractTableTreeUI extends AbstractUI{

	/**
	 * Display mode values are stored in _mode. Flat mode has its own preference keys; the other
	 * modes share the "tree" keys.
	 */
	public static final int DISPLAY_MODE_HEIRARCHY = 0;

	public static final int DISPLAY_MODE_FLAT = 1;

	public static final int DISPLAY_MODE_UML = 2;

	private static int TABLE_STYLE = SWT.SINGLE | SWT.H_SCROLL
	 	| SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION;

	/*
	 * The TreeViewer of the RTBViewer.
	 */
	private TreeViewer _treeViewer;
	
	/*
	 * The TableLayoutProvider of the RTBViewer, which is determined by the mode
	 * of display.
	 */
	private ITableLayoutProvider _provider;

	/*
	 * The mode, or table layout, that the RTBViewer is operation upon.
	 */
	protected int _mode;
	
	/*
	 * The column totals for those elements that are calculated as percentages.
	 */
	protected Number[] _columnTotals = new Number[4];
	
	/*
	 * The RtbFilterViewer that controls which traces show according to certain
	 * rules.
	 */
	protected RtbFilterViewer _filter;

	/**
	 * Null until initColumnWidth is called. It remembers the widths of hidden (width 0) columns
	 * and needs an entry for every tree column.
	 */
	protected int[] _columnWidths;
	
	/**
	 * <p>
	 * The constructor of the <code>AbstractTableTreeUI</code>.
	 * </p>
	 * 
	 * @param filter
	 *            the <code>RtbFilterViewer</code> that will be used to
	 *            provide the content for the tree 's data.
	 */
	public AbstractTableTreeUI(RtbFilterViewer filter) {
		_filter = filter;
	}

	/**
	 * <p>
	 * Adds a the underlying viewer onto the given <code>Composite</code>.
	 * </p>
	 * 
	 * @param parent
	 *            the <code>Composite</code> to render this viewer on to.
	 */
	public Control createControl(Composite parent) {
		// Every other method that touches the viewer requires this to have run first.
		_treeViewer = new TreeViewer(parent, TABLE_STYLE);
		Tree _tree = getTree();
		_tree.setLayout(new TableLayout());
		_tree.setLayoutData(new GridData(GridData.FILL_BOTH));
		// This must come after the viewer exists, and the display mode must already be set.
		setLayoutProvider();
		_tree.setHeaderVisible(true);
		_tree.setLinesVisible(true);
		return _tree;
	}

	/**
	 * <p>
	 * Forces the <code>RTBViewer</code> to reconcile its underlying table
	 * model with the model in the engine.
	 * </p>
	 */
	public synchronized void refresh() {
		_treeViewer.refresh();
	}
	
	/**
	 * <p>
	 * Allows the <code>RTBViewer</code> to dispose of any resources
	 * associated with it when it is about to be GC 'd. This mainly occurs with
	 * the label and content providers.
	 * </p>
	 */
	public void dispose() {
		try {
			getContentProvider().dispose();
			getLabelProvider().dispose();
		} catch (NullPointerException npe) {
			// in the case that neither have been initialized yet.
		}
	}

	/**
	 * <p>
	 * Gets the TreeViewer instance associated with this RTBTableTreeUI.
	 * </p>
	 * 
	 * @return TreeViewer the TreeViewer representing the Tree<br>
	 *         <b>@link </b>
	 *         <code>org.eclipse.jface.viewers.TreeViewer<code><br>
	 */
	public TreeViewer getTreeViewer() {
		return _treeViewer;
	}

	/**
	 * <p>
	 * Gets the <code>ITableLayoutProvider</code> associated with this RTBTableTreeUI.
	 * </p>
	 * 
	 * @return <code>ITableLayoutProvider</code> the current table layout provider<br>
	 */
	public ITableLayoutProvider getTableLayoutProvider() {
		return _provider;
	}

	/**
	 * <p>
	 * Sets whether or not the RTB table should be redrawn or not.
	 * </p>
	 * 
	 * @param redraw
	 *            whether or not to redraw the table
	 */
	public void setRedraw(boolean redraw) {
		getTreeViewer().getControl().setRedraw(redraw);
	}

	/**
	 * <p>
	 * Sets the layout provider for this RTBTableTreeUI based on what the display
	 * mode is currently. Additionally, this sets the tree's content and label
	 * providers as well.
	 * </p>
	 */
	public synchronized void setLayoutProvider() {
		// Only the hierarchy and flat modes build a new provider. Any other mode reuses the
		// current _provider, which must already exist.
		if (getDisplayMode() == DISPLAY_MODE_HEIRARCHY) {
			// The same totals array is passed to each new provider, and updateColumnTotals
			// replaces its entries in place.
			_provider = new DistributedLayoutProvider(_columnTotals, _filter);
		} else if (getDisplayMode() == DISPLAY_MODE_FLAT) {
			_provider = new SimpleLayoutProvider(_columnTotals, _filter);
		}
		setContentProvider(_provider.getContentProvider());
		setLabelProvider(_provider.getLabelProvider());
	}

	/**
	 * <p>
	 * Returns a value that corresponds to the current display mode. There are
	 * only three permitted values - DISPLAY_MODE_HEIRARCHY,
	 * DISPLAY_MODE_UML, DISPLAY_MODE_FLAT.
	 * </p>
	 * 
	 * @return int the display mode (RTB view - UML, Heirarchical, Flat)
	 *         associated with this RTBTableTreeUI
	 */
	public int getDisplayMode() {
		return _mode;
	}

	/**
	 * <p>
	 * Sets the mode for the RTBTableTreeUI to use in representing the
	 * information in the RTBViewer.
	 * </p>
	 * 
	 * @param mode
	 *            the mode to set for the RTBTableTreeUI (tree), which will be
	 *            used in the representation of the data in the RTBViewer.
	 */
	public void setDisplayMode(int mode) {
		_mode = mode;
	}

	/**
	 * <p>
	 * Returns the content provider for this viewer
	 * </p>
	 * 
	 * @return <code>IContentProvider</code> content provider for the viewer<br>
	 * <b>@link <code>IContentProvider</code><br>
	 */
	public IContentProvider getContentProvider() {
		return _treeViewer.getContentProvider();
	}

	/**
	 * <p>
	 * Sets the content provider for the viewer.
	 * </p>
	 * 
	 * @param provider
	 *            the <code>IContentProvider</code> for the viewer<br>
	 */
	public void setContentProvider(IContentProvider provider) {
		_treeViewer.setContentProvider(provider);
	}

	/**
	 * <p>
	 * Returns the viewer labelProvider for this viewer
	 * </p>
	 * 
	 * @return <code>IBaseLabelProvider</code> base label provider for the viewer<br>
	 * <b>@link <code>IBaseLabelProvider</code><br>
	 */
	public IBaseLabelProvider getLabelProvider() {
		return _treeViewer.getLabelProvider();
	}

	/**
	 * <p>
	 * Sets the label provider for the viewer.
	 * </p>
	 * 
	 * @param provider
	 *            the <code>IBaseLabelProvider</code> for the viewer<br>
	 */
	public void setLabelProvider(IBaseLabelProvider provider) {
		_treeViewer.setLabelProvider(provider);
	}

	/**
	 * <p>
	 * Returns the viewSorter for this viewer
	 * </p>
	 * 
	 * @return <code>Viewer Sorter</code> the viewSorter for the viewer<br>
	 * <b>@link <code>ViewSorter</code><br>
	 */
	public ViewerSorter getSorter() {
		return _treeViewer.getSorter();
	}

	/**
	 * <p>
	 * Sets the viewSorter for the viewer.
	 * </p>
	 * 
	 * @param sorter
	 *            the <code>Viewer Sorter</code> for the viewer<br>
	 */
	public void setSorter(ViewerSorter sorter) {
		_treeViewer.setSorter(sorter);
	}

	/**
	 * <p>
	 * Sets the input for the viewer.
	 * </p>
	 * 
	 * @param input
	 *            the <code>Input</code> for the viewer<br>
	 */
	public void setInput(Object input) {
		_treeViewer.setInput(input);
	}

	/**
	 * <p>
	 * Gets the Tree object which is the RTBViewer's underlying component.
	 * </p>
	 * 
	 * @return the underlying Tree object<br>
	 * <b>@link <code>org.eclipse.swt.widgets.Tree</code><br>
	 */
	public Tree getTree() {
		return _treeViewer.getTree();
	}

	/**
	 * <p>
	 * Expands the elements in the tree to the required level (count).
	 * </p>
	 * 
	 * @param level
	 *            number of levels to to expand
	 */
	public void expandToLevel(final int level) {
		// syncExec blocks the caller until the UI thread has expanded the tree, so this can be
		// called from a non-UI thread.
		Display.getDefault().syncExec(new Runnable(){
			public void run() {
				_treeViewer.expandToLevel(level);
			}
		});
	}

	/**
	 * <p>
	 * Gets the mode for the RTBTableTreeUI that is being used to represent the
	 * data in the RTBViewer.
	 * </p>
	 * 
	 * @return the <code>mode</code> for the RTBTableTreeUI, which is being
	 *         used to represent data in the RTBViewer.
	 * 
	 */
	public int getMode() {
		return _mode;
	}

	/**
	 * <p>
	 * Updates the column totals maintained by this <code>RTBTableTreeUI</code>
	 * from the top-level rows of the tree.
	 * </p>
	 */
	public void updateColumnTotals() {
		// The first refresh makes the top-level items match the model before summing. The second
		// redraws with the new totals as the percentage base.
		this.refresh();

		double base = 0.0;
		double average = 0.0;
		double cumulative = 0.0;
		int calls = 0;

		// sum up the values of the top-level rows
		TreeItem[] rows = getTree().getItems();

		for (int i = 0; i < rows.length; i++) {
			// Every top-level item's data must be an AbstractRTBUIElement. Only top-level rows are
			// summed.
			AbstractRTBUIElement row = (AbstractRTBUIElement) rows[i].getData();
			base += row.getBaseTime();
			average += row.getAverageBaseTime();
			cumulative += row.getCumulativeTime();
			calls += row.getCalls();
		}

		// Slots are 0 base, 1 average, 2 cumulative and 3 calls. An empty tree stores zeros.
		_columnTotals[0] = new Double(base);
		_columnTotals[1] = new Double(average);
		_columnTotals[2] = new Double(cumulative);
		_columnTotals[3] = new Integer(calls);

		this.refresh();
	}

	private String getModeKey() {
		// Hierarchy and UML modes share the "tree" keys.
		return (getMode() == DISPLAY_MODE_FLAT) ? "flat" : "tree";
	}

	protected void saveColumnPreferences() {

		Tree tree = _treeViewer.getTree();
		TreeColumn[] columns = tree.getColumns();
		IPreferenceStore preferences = (ScopedPreferenceStore)RPAUIPlugin.getDefault().getPreferenceStore();
		int[] order = tree.getColumnOrder();

		for (int i = 0; i < columns.length; i++) {
			int width = columns[i].getWidth();
			// A hidden column (width 0) is stored as its remembered width negated; for example, a
			// remembered width of 120 is stored as -120.
			preferences.setValue(
				"com.ibm.rpa.internal.preference.rtb.table.column.width." +
					getModeKey() + 
				"." + i,
				(width == 0 ? -_columnWidths[i] : width));
			// Order is stored one-based, and loading subtracts 1.
			preferences.setValue(
				"com.ibm.rpa.internal.preference.rtb.table.column.order." +
					getModeKey() + "."+i,
				order[i] + 1);
			// Stored as 1 or -1. On load, anything not positive, including a missing key read as
			// 0, means not resizable.
			preferences.setValue(
				"com.ibm.rpa.internal.preference.rtb.table.column.resizeability." +
					getModeKey() + "." + i,
				columns[i].getResizable() ? 1 : -1);
		}

	}

	public void loadColumnPreferences() {

		Tree tree = _treeViewer.getTree();
		TreeColumn[] columns = tree.getColumns();

		int[] order = new int[columns.length];

		IPreferenceStore preferences = RPAUIPlugin.getDefault().getPreferenceStore();

		for (int i = 0; i < columns.length; i++) {
			int width = preferences.getInt(
				"com.ibm.rpa.internal.preference.rtb.table.column.width." + 
				getModeKey() +
				"." + i);
			// A negative stored width marks a hidden column. The width is remembered and the
			// column is shown at width 0.
			if (width < 0) {
				_columnWidths[i] = -width;
				width = 0;
			}
			columns[i].setWidth(width);
			order[i] = preferences.getInt(
				"com.ibm.rpa.internal.preference.rtb.table.column.order." +
				getModeKey() +
				"." + i) - 1;
			columns[i].setResizable(preferences
					.getInt("com.ibm.rpa.internal.preference.rtb.table.column.resizeability." +
						getModeKey() + "." + i) > 0);
			AbstractTableLabelProvider provider = (AbstractTableLabelProvider)getLabelProvider();
			// Resizability doubles as the column's visibility flag. The label provider must be an
			// AbstractTableLabelProvider.
			provider._columnVisibilities[i] = columns[i].getResizable();
		}

		// The order must be a permutation of 0 to n−1, or SWT throws IllegalArgumentException.
		tree.setColumnOrder(order);

	}
	
	public int[] getColumnWidths() {
		return _columnWidths;
	}
	
	public void initColumnWidth(int s) {
		// Must be called before loading or saving column preferences. Any previously remembered
		// widths are discarded.
		_columnWidths = new int[s];
	}

}
