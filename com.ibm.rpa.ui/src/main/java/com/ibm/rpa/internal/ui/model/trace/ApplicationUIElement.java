package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.swt.graphics.Image;

/**
 * Node for the threads that share one group name; its children are application components named by
 * method annotations.
 */
public class ApplicationUIElement extends AbstractRTBUIElement {
	private EList _threads = null;
	private static Image _image = null;
	
	static {
		_image = RPAUIPluginImages.getImageDescriptor(getImageKey()).createImage();
	}
	
	protected static String getImageKey() {
		return "IMB_OBJ_TRC_APPLICATION";
	}
	
	public Image getImage() {
		return _image;
	}
	
	public EList getThreads() {
		if (_threads == null) {
			_threads = new BasicEList();
		}
		return _threads;
	}
	
	/**
	 * Built on first call and cached; threads added afterwards are not reflected.
	 */
	public EList getChildren() {
		if (_children == null) {
			_children = new BasicEList();
			
			// Initial below hash map is used to cluster sub-application components
			HashMap _componentMap = new HashMap();
			Iterator appIter = getThreads().iterator();
			while (appIter.hasNext()) {
				TRCThread _thread = (TRCThread) appIter.next();
			
				// For each of the threads associated with the application, we add the method invocations to the
				// corresponding array lists for the application components (creating the list if the application component doesn't exist yet)
				Iterator methodIter = _thread.getInitialInvocations().iterator();
				while (methodIter.hasNext()) {
					TRCFullMethodInvocation _methodInvocation = (TRCFullMethodInvocation) methodIter.next();
					// An invocation is added to every component its method is annotated with, so
					// it can appear under several components. A method with no annotations puts
					// its invocation under none.
					Iterator componentIter = _methodInvocation.getMethod().getAnnotations().iterator();
					while (componentIter.hasNext()) {
						TRCAnnotation _component = (TRCAnnotation) componentIter.next();
						// Only the first annotation value is used as the component name; an
						// annotation with no values makes get(0) throw.
						String _componentName = (String) _component.getValues().get(0);
						if (!_componentMap.containsKey(_componentName)) {
							ArrayList _methodInvocationList = new ArrayList();
							_methodInvocationList.add(_methodInvocation);
							_componentMap.put(_componentName, _methodInvocationList);
						} else {
							ArrayList _methodInvocationList = (ArrayList) _componentMap.get(_componentName);
							_methodInvocationList.add(_methodInvocation);
						}
					}
				}
			}

			// Now, we have all the applications with a clustered list of application components let's create them and
			// associate all the initial invocations within each
		
			Object[] _componentKeys = _componentMap.keySet().toArray();
			for (int i = 0; i < _componentKeys.length; i++) {
				ArrayList _methodInvocationList = (ArrayList) _componentMap.get(_componentKeys[i]);
				ApplicationComponentUIElement _applicationComponent = new ApplicationComponentUIElement();
				_applicationComponent.setLabel((String) _componentKeys[i]);
				_applicationComponent.getInitialInvocations().addAll(_methodInvocationList);
				_applicationComponent.setParent(this);
				_children.add(_applicationComponent);
			}
			_componentMap = null;
		}
		return _children;
	}
}
