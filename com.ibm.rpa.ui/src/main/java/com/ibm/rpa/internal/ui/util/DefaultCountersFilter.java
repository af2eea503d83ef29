/*
 * A tree viewer filter that, while the owning viewer's _showSelectedCounters is on, hides counter
 * elements whose path is not in the viewer's _filterMap. It builds each element's path from the
 * names of its ancestors that are descriptor types. It then walks the nested filter map, where "*"
 * accepts everything below it and "-" can stand in for the first segment. WMI hosts, ITM
 * management servers and online hosts, rstatd descriptors, and anything that is not an
 * AbstractTreeUIElement are always shown.
 */
package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMCounterDescriptorUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMDescriptorUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMManagementServerUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOnlineAgentUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOnlineHostUIElement;
import com.ibm.rpa.internal.ui.model.statistical.RstatdCounterDescriptorUIElement;
import com.ibm.rpa.internal.ui.model.statistical.RstatdDescriptorUIElement;
import com.ibm.rpa.internal.ui.model.statistical.WMICounterDescriptorUIElement;
import com.ibm.rpa.internal.ui.model.statistical.WMIDescriptorUIElement;
import com.ibm.rpa.internal.ui.model.statistical.WMIHostUIElement;

import java.util.LinkedList;
import java.util.Map;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class DefaultCountersFilter extends ViewerFilter
{
    /**
     * The owning viewer; its _showSelectedCounters, _filterMap and _useITMProductName fields are
     * read again on every call.
     */
    private final GrayedHierarchyCheckboxTreeViewer viewer;

    DefaultCountersFilter(GrayedHierarchyCheckboxTreeViewer viewer)
    {
        this.viewer = viewer;
    }

    public boolean select( Viewer viewer, Object parentElement, Object element )
    {
        if (!this.viewer._showSelectedCounters)
        {
            return true;
        }        

        Map filterMap;
        // Only the read of the map reference is done under the viewer's lock; the walk below uses
        // that snapshot outside the lock.
        synchronized(this.viewer)
        {
            filterMap = this.viewer._filterMap;
        }
        
        if (element instanceof AbstractTreeUIElement)
        {
            if (element instanceof WMIHostUIElement) 
            {
                // WMI host elements are a special case and don't have to exist in the filter map
                return true;
            }

            if (element instanceof ITMManagementServerUIElement || element instanceof ITMOnlineHostUIElement)  
            {
                // management server elements are a special case and don't have to exist in the filter map
                return true;
            }

            if (element instanceof RstatdDescriptorUIElement)  
            {
                // rstatd elements are a special case and don't have to exist in the filter map
                return true;
            }
            
            String[] counterPath = constructCounterPath((AbstractTreeUIElement) element);
            
            // An empty path comes from an element that is not one of the descriptor types, and
            // such an element is hidden.
            if (counterPath.length == 0)
            {
                return false;
            }
            
            int i;
            Map curMap = filterMap;
            // Worked example: the path {Host1, CPU} with the map {"-": {CPU: {}}}. At i=0 there is
            // no "*" and no Host1, so "-" is taken. At i=1 CPU matches, i reaches 2, and the
            // element is shown. A key mapped to null stops the loop early, which ends in false.
            for (i = 0; i < counterPath.length && curMap != null; i++)
            {
                if (curMap.containsKey("*"))
                {
                    return true;
                }
                
                if (curMap.containsKey(counterPath[i]))
                {
                    curMap = (Map)curMap.get(counterPath[i]);
                }
                else 
                {
                    // "-" is accepted only for the first segment, and using it consumes that
                    // segment just as a direct match would.
                    if (i == 0 && curMap.containsKey("-"))
                    {
                        curMap = (Map)curMap.get("-");
                    }
                    else
                    {
                        return false;
                    }
                }
            }
            
            // Reaching the end of the path with the map still non-null is enough, so the ancestors
            // of selected counters stay visible even when the path stops at an inner node.
            if (i == counterPath.length)
            {
                return true;
            }

            return false;
        }
        
        return true;
    }

    private String[] constructCounterPath(AbstractTreeUIElement element)
    {
        LinkedList counterPathList  = new LinkedList(); 
        AbstractTreeUIElement curElt = element;
        // The climb stops at the first ancestor that is not one of these types, so the path holds
        // only the consecutive descriptor-type chain that ends at the element.
        while (curElt instanceof ITMDescriptorUIElement || 
                        curElt instanceof ITMCounterDescriptorUIElement ||
                        curElt instanceof ITMOnlineAgentUIElement ||
                        curElt instanceof ITMOnlineHostUIElement ||
                        curElt instanceof WMIDescriptorUIElement ||
                        curElt instanceof WMICounterDescriptorUIElement ||
                        curElt instanceof RstatdCounterDescriptorUIElement ||
                        curElt instanceof RstatdDescriptorUIElement)
        {
            // When _useITMProductName is set, an ITM agent contributes its product name instead of
            // its display name, which must match the keys in the filter map.
            if (curElt instanceof ITMOnlineAgentUIElement && viewer._useITMProductName)
            {
                counterPathList.addFirst( ((ITMOnlineAgentUIElement)curElt).getAgentInfo().getProduct() );
            }
            else
            {
                counterPathList.addFirst(curElt.getName());
            }
            // The parent is looked up with a null argument and must be an AbstractTreeUIElement
            // for this cast to succeed.
            curElt = (AbstractTreeUIElement) curElt.getParent(null);
        }
        
        if (element instanceof RstatdCounterDescriptorUIElement)
        {
            // For rstatd counters the outermost collected segment is dropped; for example, {Host,
            // Group, Counter} becomes {Group, Counter}.
            counterPathList.removeFirst();
        }
        
        return (String[])counterPathList.toArray(new String[0]);
    }
    
}
