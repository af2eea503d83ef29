package com.ibm.rpa.internal.ui.navigator;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds and caches pseudo profiling type items, one per pair of type id and parent.
 */
public class PseudoProfilingTypeItemProvider {
	
	/**
	 * Maps each type id to a map from parent to its item.
	 */
	private final Map _items;
	
	public PseudoProfilingTypeItemProvider() {
		_items = new HashMap();
	}
	
	public PseudoProfilingTypeItem createItem(String typeId, Object parent) {
		if ("com.ibm.rpa.internal.ui.type.pseudo.tivoli.statistical".equals(typeId)) { //$NON-NLS-1$
			return new PseudoProfilingTypeItem(parent, RPAUIMessages.getString("profiling.type.pseudo.statistical.tivoli"), RPAUIPluginImages.getImage("IMG_OBJ_TIVOLI_STATISTICAL_DATA"),typeId); //$NON-NLS-1$ //$NON-NLS-2$
		} else if ("com.ibm.rpa.internal.ui.type.pseudo.tivoli.performance".equals(typeId)) { //$NON-NLS-1$
			return new PseudoProfilingTypeItem(parent, RPAUIMessages.getString("profiling.type.pseudo.performance.tivoli"),RPAUIPluginImages.getImage("IMG_OBJ_TIVOLI_PERFORMANCE_DATA"),typeId); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Any other type id yields no item.
		return null;
	}
	
	/**
	 * Lazy creation of pseudo type items.
	 * @param typeId pseudo type id
	 * @param parent parent of the item in the hierarchy (host, process/agent proxy, agent info)
	 * @return pseudo profiling type item
	 */
	public PseudoProfilingTypeItem getItem(String typeId, Object parent) {
		Map parentMap = (Map) _items.get(typeId);
		if (parentMap == null) {
			parentMap = new HashMap();
			_items.put(typeId, parentMap);
		}

		// Parents are compared with equals and hashCode, so equal parents share one item.
		PseudoProfilingTypeItem item = (PseudoProfilingTypeItem) parentMap.get(parent);
		if (item == null) {
			item = createItem(typeId, parent);
			parentMap.put(parent, item);
		}
		
		return item;
	}

}
