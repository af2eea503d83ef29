/*
 * Lists a traced class's methods as tree children, keeping only methods tagged for the application
 * component two levels up in the tree. The children are built once on first request and then
 * cached, each holding its method and this element as parent.
 */
package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.swt.graphics.Image;

public class ClassUIElement extends AbstractRTBUIElement {
	private static Image _image = null;
	
	static {
		_image = RPAUIPluginImages.getImageDescriptor(getImageKey()).createImage();
	}
	
	protected static String getImageKey() {
		return "IMB_OBJ_TRC_CLASS";
	}
	
	public Image getImage() {
		return _image;
	}
	
	public EList getChildren() {
		if (_children == null) {
			_children = new BasicEList();
			
			//The children of a class are its methods.  We use same application component's name as a strict filter.
			Iterator classIter = ((TRCClass) getTraceObject()).getMethods().iterator();
			while (classIter.hasNext()) {
				TRCMethod _method = (TRCMethod) classIter.next();
				Iterator annotationIter = _method.getAnnotations().iterator();
				while (annotationIter.hasNext()) {
					TRCAnnotation _component = (TRCAnnotation) annotationIter.next();
					String _componentName = (String) _component.getValues().get(0);
					// The grandparent label is compared with the first value of each annotation,
					// so a method carrying two matching annotations is added twice.
					if (_componentName.equals(getParent().getParent().getLabel())) {
						MethodUIElement _applicationMethod = new MethodUIElement();
						_applicationMethod.setLabel(_method.getName());
						_applicationMethod.setTraceObject(_method);
						_applicationMethod.setParent(this);
						_children.add(_applicationMethod);
					}
				}
			}
		}
		return _children;
	}
}
