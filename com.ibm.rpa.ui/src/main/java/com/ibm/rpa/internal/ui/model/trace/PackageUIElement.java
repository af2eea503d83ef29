package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.swt.graphics.Image;

/**
 * <code>PackageUIElement</code> is a user interface element for a package.
 */ 
public class PackageUIElement extends AbstractRTBUIElement {  
  
	/** the image for this user interface element */
	private static Image _image = null;

	// static initializer
	static {	
		 // The image is created once, when the class is first used, and shared by every instance
		 // of this element.
		 _image = RPAUIPluginImages.getImageDescriptor(getImageKey()).createImage();
	}
	
	/**
	 * Returns a key of an image for this user interface element.
	 * 
	 * @return a key of an image for this user interface element
	 */    
	protected static String getImageKey() {
		return "IMB_OBJ_TRC_PACKAGE"; //$NON-NLS-1$
	}
	
	
	/**
	 * Returns an image for this user interface element.
	 * 
	 * @return an image for this user interface element
	 */
	public Image getImage() {
		return _image;
	}
	
	    
	/**
	 * Returns a label for this user interface element.
	 * 
	 * <p>
	 * If wrapped UI element trace object doesn't specify a label, 
	 * the default package label will be used.
	 * </p>
	 *
	 * @see AbstractRTBUIElement#getLabel()
	 */
	public String getLabel() {
		// A blank or whitespace-only label also falls back to the default package label.
		if (super.getLabel().trim().length() == 0) { 
			return RPAUIMessages.rtbTableItemLabelDefault_package;
		}
		return super.getLabel();	
	}
	

	/**
	 * Returns children of this user interface element.
	 * 
	 * @return children of this user interface element 
	 */
	public EList getChildren() {
		// Children are built once and cached. Later calls return the same list even if the trace
		// model changes afterwards.
		if (_children == null) {
			_children = new BasicEList();
			
			HashSet _classSet = new HashSet();
			Iterator classIter = ((TRCPackage) getTraceObject()).getClasses().iterator();			
			while (classIter.hasNext()) {
				TRCClass _class = (TRCClass) classIter.next();
				Iterator annotationIter = _class.getAnnotations().iterator();
				while (annotationIter.hasNext()) {
					TRCAnnotation _component = (TRCAnnotation) annotationIter.next(); 
					// The first annotation value is taken as the component name. An annotation
					// with no values fails here.
					String _componentName = (String) _component.getValues().get(0);
					// Only classes annotated with the parent's label are kept. The set is keyed by
					// class name, so repeated matching annotations or same-named classes yield a
					// single child.
					if (_componentName.equals(getParent().getLabel()) && (!_classSet.contains(_class.getName()))) {
						ClassUIElement _applicationClass = new ClassUIElement();
						_applicationClass.setLabel(_class.getName());
						_applicationClass.setTraceObject(_class);
						_applicationClass.setParent(this);
						_children.add(_applicationClass);
						_classSet.add(_class.getName());
					}
				}
			}
		}
		return _children;
	}

}
