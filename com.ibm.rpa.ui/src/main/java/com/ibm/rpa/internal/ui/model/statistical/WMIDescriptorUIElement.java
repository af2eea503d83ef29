/*
 * Builds one folder level of a WMI counter tree from the statistical model. A fetch attaches a
 * listener to the model descriptor, asks the shared perfmon client to query its children, and
 * turns each model object added during that query into a child folder or a counter leaf. Child
 * folders reuse the same client and stream, so the tree expands lazily level by level. A folder
 * whose query adds nothing is greyed.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.perfmon.api.PerfmonClient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.progress.IElementCollector;

public class WMIDescriptorUIElement extends AbstractTreeUIElement {

    private SDDescriptor _descriptor;
    private PerfmonClient _client;
    private OutputStream _out;
    
    public WMIDescriptorUIElement(AbstractTreeUIElement parent, SDDescriptor descriptor, PerfmonClient client, OutputStream out ) {
		_parent=parent;
		_descriptor=descriptor;
		_client=client;
		_out=out;
    }

    /**
     * Drops the client and stream, so a fetch after this has no client to query.
     */
    public void dispose() {
    	_client=null;
    	_out=null;
    }

    public String getDescription() {
    	return _descriptor.getDescription();
    }

    /**
     * Unfetched folders report "*" with null; fetched ones map the raw name of each checked child
     * to that child's own map, nesting folder by folder.
     */
    public Map getDescriptors(CheckboxTreeViewer viewer) {
		if (_children!=null) {
			Map map=new HashMap();
			for (int i=0; i<_children.length; i++) {
				if (viewer.getChecked(_children[i])) {
					map.put(_children[i].getName(),_children[i].getDescriptors(viewer));
				}
			}
			return map;
		}
		Map map=new HashMap();
		map.put("*",null);
		return map;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER_FOLDER");
    }

	public String getLabel(Object o) {
		// Display only: "Network_Interface" shows as "Network Interface", while getName keeps the
		// underscores for map keys.
		return _descriptor.getName().replace('_',' ');
	}

	public String getName() {
		return _descriptor.getName();
	}

	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor)
			throws IOException, InterruptedException {

		_children=getChildDescriptors(_descriptor,this,getRootElement(),_out);
		if (collector!=null && _children!=null) {
			collector.add(_children,monitor);
		}
	}

	private AbstractTreeUIElement[] getChildDescriptors(SDDescriptor parent, AbstractTreeUIElement parentElement, AbstractTreeUIElement rootElement, OutputStream out ) throws IOException {
		// A set gathers the children, so their order in the returned array does not follow the
		// order of notifications.
		final Set result=new HashSet();

		AdapterImpl l=new AdapterImpl() {
			public void notifyChanged(Notification notification) {
				// Only single ADD notifications are handled. The counter test comes first, so an
				// object matching both types is wrapped as a counter leaf.
				if (notification.getEventType()==Notification.ADD) {
					Object obj=notification.getNewValue();
					if (obj!=null && obj instanceof SDCounterDescriptor) {
						SDCounterDescriptor desc=(SDCounterDescriptor)notification.getNewValue();
						WMICounterDescriptorUIElement element=new WMICounterDescriptorUIElement(parentElement,desc);
						result.add(element);
					} else if (obj!=null && obj instanceof SDDescriptor) {
						SDDescriptor desc=(SDDescriptor)notification.getNewValue();
						WMIDescriptorUIElement element=new WMIDescriptorUIElement(parentElement,desc,_client,out);
						result.add(element);
					}
				}
			}
		};
		// The listener must be attached before the query so that the descriptors the query adds
		// are seen.
		parent.eAdapters().add(l);
		try {
			_client.queryForChildDescriptors(parent);
		} finally {
			// Removed in finally so a failed query still leaves no listener on the model. An empty
			// result greys the folder, including when the query threw before anything was added.
			parent.eAdapters().remove(l);
			if (result.isEmpty()) {
				parentElement.setGrayed(true);
			}
		}

		AbstractTreeUIElement[] array=new AbstractTreeUIElement[result.size()];
		result.toArray(array);

		return array;
	}
	
	/**
	 * Greying is drawn only when the root is a WMI host with a viewer. The tree item for this
	 * element, if one has been created, gets grey text on the UI thread, and syncExec waits for
	 * that to finish.
	 */
	protected void doActionSetGrayed(boolean state) {
		final AbstractTreeUIElement rootElement=getRootElement();
		final AbstractTreeUIElement thisElement=this;
		if (rootElement instanceof WMIHostUIElement) { 
			Display.getDefault().syncExec(new Runnable(){
				public void run() {
					TreeViewer _viewer=((WMIHostUIElement)rootElement).getViewer();
					if (_viewer!=null) {
						Widget item=_viewer.testFindItem(thisElement);
						if (item instanceof TreeItem) {
							((TreeItem)item).setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
						}
					}
				}
			});
		}
	}
	
}
