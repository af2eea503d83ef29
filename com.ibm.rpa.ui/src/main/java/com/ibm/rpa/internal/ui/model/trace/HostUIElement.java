/*
 * Builds the tree children of a traced host node by grouping the threads of all its processes by
 * group name, one ApplicationUIElement per distinct name. Each application receives copies of its
 * threads, which its own getChildren later uses to form components. The result is built once and
 * cached in _children.
 */
package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.util.PerformanceTraceUtil;

import java.util.HashMap;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.swt.graphics.Image;

public class HostUIElement extends AbstractRTBUIElement {
	private static Image _image = null;
	
	static {
		_image = RPAUIPluginImages.getImageDescriptor(getImageKey()).createImage();
	}
	
	protected static String getImageKey() {
		return "IMG_OBJ_TRC_HOST";
	}
	
	public Image getImage() {
		return _image;
	}
	
	public EList getChildren() {
		if (_children == null){
			_children = new BasicEList();
			
			// This hash map is used to cluster threads into applications by their group name
			
			HashMap _applicationMap = new HashMap();
			// Threads of every process on the node go into one map keyed by group name, so threads
			// sharing a group name in different processes end up in the same application.
			Object[] _processes = PerformanceTraceUtil.getProcesses((TRCNode) getTraceObject());
			for (int i = 0; i < _processes.length; i++) {
				Object[] _threads = PerformanceTraceUtil.getThreads((TRCProcess) _processes[i]);
				for (int j = 0; j < _threads.length; j++) {
					TRCThread _thread = (TRCThread) _threads[j];
					if (!_applicationMap.containsKey(_thread.getGroupName())) {
						ApplicationUIElement _application = new ApplicationUIElement();
						_application.setLabel(_thread.getGroupName());
						_application.setParent(this);
						// EcoreUtil.copy adds a copy of the thread rather than the model object
						// itself, so the application's thread list does not take the thread from
						// its original container.
						_application.getThreads().add(EcoreUtil.copy(_thread));
						_applicationMap.put(_thread.getGroupName(), _application);
					} else {
						ApplicationUIElement _application = (ApplicationUIElement) _applicationMap.get(_thread.getGroupName());
						_application.getThreads().add(EcoreUtil.copy(_thread));
					}
				}
			}
			// Children follow the HashMap's iteration order, not the order in which threads were
			// found.
			_children.addAll(_applicationMap.values());
			_applicationMap = null;
		}
		return _children;
	}
}
