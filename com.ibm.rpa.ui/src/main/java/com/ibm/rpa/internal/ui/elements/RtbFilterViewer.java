/*
 * Keeps one shared filter owner for tree tables and sequence-diagram editors, and remembers which
 * named filter each of them uses. That memory is a static map from each UI's instance key to a
 * one-entry map whose key is the filter name. The map is loaded from the preference store when the
 * class initializes and written back in dispose. filterUpdated refreshes the registered UIs and
 * records the selected filter for each, while applyCurrentFilter does the reverse, selecting the
 * filter stored for one viewer or editor.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;
import org.eclipse.hyades.ui.filters.IFilterQueryProvider;
import org.eclipse.hyades.ui.filters.IFilterViewer;
import org.eclipse.hyades.ui.filters.internal.util.FilterInformationManager;
import org.eclipse.hyades.ui.filters.internal.util.FilterQueries;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.Viewer;

/**
 * Represents an owner of filters. In this case, a singleton representing the RPA RTB UI
 *
 */
public class RtbFilterViewer implements IFilterViewer {

	private static RtbFilterViewer _filterViewer = null;
	/**
	 * This map is static, so it outlives dispose; an instance created after dispose keeps the
	 * entries recorded earlier.
	 */
	private static Map _contextMap = null;
	private static final String[] RTB_FILTER_SCOPE = new String[] { RPAUIPlugin.getUniqueIdentifier() };
	private IFilterQueryProvider _filterQueryProvider;
	private Set _rtbTables = new HashSet();
	private Set<SDEditorUI> _umlUis = new HashSet<SDEditorUI>();
	private static IPreferenceStore _store = RPAUIPlugin.getDefault().getPreferenceStore();
	static {
		// The map is read once per class load. A null result from stringToMap is replaced by an
		// empty map so that later get, put and remove calls work.
		_contextMap = PreferenceUtility.stringToMap(_store.getString("com.ibm.rpa.internal.preference.rtb.table.filters"));
		if (_contextMap==null) _contextMap = new HashMap();
	}

	private RtbFilterViewer() {
	}

	/**
	 * Creates the instance lazily under the class lock; after dispose clears it, the next call
	 * makes a new one.
	 */
	public static RtbFilterViewer getInstance() {
		synchronized (RtbFilterViewer.class) {
			if (_filterViewer == null) {
				_filterViewer = new RtbFilterViewer();
			}
		}
		return _filterViewer;
	}

	public void filterUpdated() {
		// Update all UIs with the given filter

		Iterator tableIter = _rtbTables.iterator();
		while (tableIter.hasNext()) {
			TableTreeUI table = (TableTreeUI) tableIter.next();
			// Tables whose tree is null are neither refreshed nor recorded in the map.
			if (table.getTree() != null) {
				Object root = table.getTree().getData();
				table.getContentProvider().inputChanged(table.getTreeViewer(), root, root);
				table.updateColumnTotals();

				// Set the new filter name to the registered table and update the map 
				FilterQueries queries = FilterInformationManager.instance(this).selectedFilter();
				// With a selected filter, the table's key maps to {name=null}; with none, the key
				// is removed, so applyCurrentFilter later finds nothing for that table.
				if (queries != null){
					Map queryMap = new HashMap();
					queryMap.put(queries.name(), null);
					_contextMap.put(table.getInstanceKey(), queryMap);
				}else { //no filter case
					_contextMap.remove(table.getInstanceKey());
				}
			}
		}

		// Apply new filter to UML editors created from this viewer
		Iterator<SDEditorUI> umlIter = _umlUis.iterator();
		while (umlIter.hasNext()) {
			SDEditorUI umlUi = umlIter.next();
			// Editors without a widget are skipped, as with tables, and recording follows the same
			// rule as above.
			if (umlUi.getEditorWidget() != null) {
				umlUi.updateData();

				// Set the new filter name to the registered sd ui and update the map
				FilterQueries queries = FilterInformationManager.instance(this).selectedFilter();
				if (queries != null){
					Map queryMap = new HashMap();
					queryMap.put(queries.name(), null);
					_contextMap.put(umlUi.getInstanceKey(), queryMap);
				}else { //no filter case
					_contextMap.remove(umlUi.getInstanceKey());
				}
			}
		}

	}

	public void setFilterQueryProvider(IFilterQueryProvider filterQueryProvider) {
		_filterQueryProvider = filterQueryProvider;
	}

	public String[] getFilterScope() {
		return RTB_FILTER_SCOPE;
	}
	
	/*
	* Clears the selected filter
	*/
	public void clear() {
		FilterInformationManager.instance(this).selectedFilterName(null);
	}

	public void register(TableTreeUI ui) {
		_rtbTables.add(ui);
	}

	public void deregister(TableTreeUI ui) {
		_rtbTables.remove(ui);
	}

	public void dispose() {
		// Writes the map back only when mapToString returns a value, leaving the stored preference
		// unchanged otherwise.
		String contextMapAsString = PreferenceUtility.mapToString(_contextMap);
		if (contextMapAsString != null){
			_store.setValue("com.ibm.rpa.internal.preference.rtb.table.filters", contextMapAsString);
		}
		FilterInformationManager.instance(this).viewerDisposed();
		_filterViewer = null;
	}

	public void applyCurrentFilter(Viewer viewer,  SDEditorUI ui) {
		//populate the filter info manager with filter object specific to this viewer
		boolean foundViewer = false;
		boolean foundUML = false;
		Iterator tableIter = _rtbTables.iterator();
		while (tableIter.hasNext()) {
			TableTreeUI table = (TableTreeUI) tableIter.next();
			// Tables are matched to the viewer by equals and editors by identity; the first match
			// that has a stored map sets the filter name.
			if(table.getTreeViewer().equals(viewer)){
				Map queryMap = (Map)_contextMap.get(table.getInstanceKey());
				if (queryMap != null ){
					// The stored map holds one entry, so its first key is the filter name; for
					// example, {Errors=null} selects Errors.
					String query = (String) queryMap.keySet().iterator().next();
					FilterInformationManager.instance(this).selectedFilterName(query);
					foundViewer = true;
					break;
				}
			}
		}
		
		//sync the models with filter
		Iterator<SDEditorUI> umlIter = _umlUis.iterator();
		while (umlIter.hasNext()) {
			SDEditorUI umlUi = umlIter.next();
			if (umlUi == ui){
				Map queryMap = (Map)_contextMap.get(umlUi.getInstanceKey());
				if (queryMap != null ){
					String query = (String) queryMap.keySet().iterator().next();
					FilterInformationManager.instance(this).selectedFilterName(query);
					foundUML = true;
					break;
				}
			}
		}
		
		// If both a table and an editor matched, the editor's name was set last and wins; if
		// neither matched, the selection is cleared.
		if (!foundViewer && !foundUML){
			clear();
		}
		
	}

	public SimpleSearchQuery getCurrentFilter(Viewer viewer) {
		// The viewer argument is ignored, and setFilterQueryProvider must have been called first.
		return _filterQueryProvider.getCurrentFilter();
	}

	public void registerUMLUi(SDEditorUI ui) {
		_umlUis.add(ui);
	}

	public void deregisterUMLUi(SDEditorUI ui) {
		_umlUis.remove(ui);
	}

}
