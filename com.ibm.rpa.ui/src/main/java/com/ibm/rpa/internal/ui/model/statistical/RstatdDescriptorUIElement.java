/*
 * Acts as the counter folder for one rstatd host. fetchDeferredChildren skips the fetch and resets
 * the selection UI when no host is set. Otherwise the fetch builds and closes a client for the
 * host, then makes one leaf per entry of the client's static counter list. Failures surface as an
 * error dialog on the UI thread, and getDescriptors maps checked counters by name.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.RstatdDescriptorTreeSelectionUI;
import com.ibm.rpa.rstat.api.CounterDescription;
import com.ibm.rpa.rstat.api.ExceptionListener;
import com.ibm.rpa.rstat.api.RstatClient;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class RstatdDescriptorUIElement extends AbstractTreeUIElement {

	/**
	 * Timeout and polling interval handed to the client built during the fetch.
	 */
	private static final int DEFAULT_TIMEOUT=20000;
	private static final int DEFAULT_POLLING_INTERVAL=2500;
	
	private String _host;
    private int _protocol;
    private int _pmapPort;
    private RstatdDescriptorTreeSelectionUI _ui;

    public RstatdDescriptorUIElement(String host, int protocol, int pmapPort, RstatdDescriptorTreeSelectionUI ui ) {
		_host=host;
		_protocol=protocol;
		_pmapPort=pmapPort;
		_ui=ui;
    }

    public void fetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) {
    	// A null, empty or blank host such as "  " counts as missing. The reset runs
    	// asynchronously on the UI thread, so this call returns at once and no children are added.
    	if (_host==null || _host.trim().length()==0) {
	    	Display.getDefault().asyncExec(new Runnable(){
				
				public void run() {
					_ui.setRestoreDefaults(true);
					_ui.refresh();
					_ui.uiChanged();
				}
	    	});
	   } else {
		   super.fetchDeferredChildren(object,collector,monitor);
	   }
    }
    
    public String getDescription() {
    	return RPAUIMessages.statisticalTreeCounter;
    }

    public Map getDescriptors(CheckboxTreeViewer viewer) {
		// Before any fetch the "*" key with a null value stands for the whole folder; afterwards
		// only checked counters appear, each with the null value its leaf returns.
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
		return RPAUIMessages.statisticalTreeCounter;
	}

	public String getName() {
		return RPAUIMessages.statisticalTreeCounter;
	}


	public String getHost(){
		return _host;
	}
	 
	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor)
			throws IOException, InterruptedException {

		try {
			// The client is built with this host's settings and closed straight away; if building
			// it throws, no children are made and the matching catch below reports the error.
			RstatClient client = new RstatClient(_host,_protocol,_pmapPort,DEFAULT_TIMEOUT,DEFAULT_POLLING_INTERVAL, new ExceptionListener() {
				public void notifyException(Throwable t) {
				}		    	
			},false,null);
			client.close();
			
			// The counter list comes from a static call, so it does not depend on the client just
			// closed.
			CounterDescription[] _counters=RstatClient.getCounterDescriptions();
			_children=new AbstractTreeUIElement[_counters.length];
			for (int i=0; i<_counters.length; i++) {
				RstatdCounterDescriptorUIElement _descriptor=new RstatdCounterDescriptorUIElement(this,_counters[i]);
				_children[i]=_descriptor;
			}
			if (collector!=null && _children!=null) {
				collector.add(_children,monitor);
			}
			return;
		} catch (final UnknownHostException e) {
			// Dialogs open only while the workbench is running, and syncExec waits until the UI
			// thread has run the dialog code. The exception is not rethrown in either case, and
			// _children keeps whatever value it had before.
			if (PlatformUI.isWorkbenchRunning()) {
				Display.getDefault().syncExec(new Runnable(){
					public void run() {
						ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),RPAUIMessages.commonErrorDialogTitle,RPAUIMessages.rmDialogHostSelectionError0,e);			    	
					}
				});
			}
		} catch (final Exception e) {
			// Any other failure gets the general rstat error message instead of the host-selection
			// one.
			if (PlatformUI.isWorkbenchRunning()) {
				Display.getDefault().syncExec(new Runnable(){
					public void run() {
						ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),RPAUIMessages.commonErrorDialogTitle,RPAUIMessages.rmRstatGeneralError,e);			    	
					}
				});
			}
		}
	}

}
