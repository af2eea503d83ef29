/*
 * Represents a counter group in the JVM counter tree. When the group is expanded, it asks the
 * JVMClient held by the root element for the group's children. It wraps each child either as
 * another group or as a leaf counter. getDescriptors turns the user's checks into a nested map of
 * names. Errors can be shown in a dialog while the workbench is running, and afterwards the root's
 * client is cleared.
 */
package com.ibm.rpa.rm.jvm.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.jvm.runtime.impl.CounterGroup;
import com.ibm.rpa.rm.jvm.runtime.impl.JVMClient;
import com.ibm.rpa.rm.jvm.ui.Activator;
import com.ibm.rpa.rm.jvm.ui.IJVMMessages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class JVMDescriptorUIElement extends AbstractTreeUIElement {

	private CounterDescription _counterDescription;
	private IJVMMessages _messages;

	public JVMDescriptorUIElement(IJVMMessages messages, AbstractTreeUIElement parent, CounterDescription counterDescription) {
		_parent = parent;
		_counterDescription = counterDescription;
		_messages = messages;
	}

	public String getDescription() {
		return RPAUIMessages.statisticalTreeCounter;
	}

	// Checked children when expanded, otherwise a wildcard for all counters of this group
	public Map getDescriptors(CheckboxTreeViewer viewer) {
		// Worked example: an expanded group with a checked leaf B and a checked, never-expanded
		// group A yields {A: {*: null}, B: null}. Unchecked children are left out. A group that
		// has not been expanded yields {*: null}.
		if (_children != null) {		
			Map map = new HashMap();
			for (int i = 0; i < _children.length; i++) {
				if (viewer.getChecked(_children[i])) {
					map.put(_children[i].getName(),_children[i].getDescriptors(viewer));
				}
			}
			return map;
		} else {
			Map map = new HashMap();
			map.put("*",null); //$NON-NLS-1$
			return map;
		}
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER_FOLDER");
	}

	public String getLabel(Object o) {
		return getName();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement#getName()
	 */
	public String getName() {
		return _counterDescription.getName();
	}

	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, InterruptedException {
		List childList = new ArrayList();
		// The client is looked up from the root on every expansion, so each group shares whatever
		// client the root currently holds.
		JVMClient client = getJVMQuerier();

		CounterDescription[] childGroups = null;
		childGroups = client.getChildren(_counterDescription);

		for (int i = 0; i < childGroups.length; i++) {
			// Only CounterGroup instances become expandable nodes, and every other description
			// becomes a leaf.
			if (childGroups[i] instanceof CounterGroup) {
				JVMDescriptorUIElement descriptor = new JVMDescriptorUIElement(_messages,this, childGroups[i]);
				childList.add(descriptor);
			} else {
				JVMCounterDescriptorUIElement counter = new JVMCounterDescriptorUIElement(this,childGroups[i]);
				childList.add(counter);
			}
		}

		// Storing the children is what lets getDescriptors tell an expanded group from one that
		// was never opened.
		_children = (AbstractTreeUIElement[])childList.toArray(new AbstractTreeUIElement[0]);

		collector.add(_children, monitor);
	}
	
	
	private void handleError(Throwable e, String errorMessage) {
		// After logging at severity 30 and showing the dialog, the root's client is set to null.
		RPAUIPlugin.log(e.getMessage(), e, (short) 30);
		displayErrorDialog(e, errorMessage);
		JVMRootUIElement root = (JVMRootUIElement)getRootElement();
		root.setJVMQuerier(null);
	}

	protected void displayErrorDialog(final Throwable e, final String errorMessage) {
		// syncExec blocks the calling thread until the dialog call returns on the UI thread.
		// Without a running workbench, the error is only logged, at severity 50.
		if (PlatformUI.isWorkbenchRunning()) {
			Display display = Display.getDefault();
			display.syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException(Activator.getActiveWorkbenchShell(), 
							RPAUIMessages.commonErrorDialogTitle, 
							errorMessage, e);
				}
			});
		} else {
			RPAUIPlugin.log(
					RPAUIInternalMessages.loggingError36k, e, (short) 50);

		}
	}

	public JVMClient getJVMQuerier() {
		// The cast requires this element to sit in a tree whose root is a JVMRootUIElement.
		JVMRootUIElement root = (JVMRootUIElement)getRootElement();
		return root.getJVMQuerier();
	}
}
