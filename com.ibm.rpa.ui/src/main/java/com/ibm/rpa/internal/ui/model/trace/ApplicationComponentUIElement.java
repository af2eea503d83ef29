package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.swt.graphics.Image;

/**
 * Tree node for one application component; its children are the packages of the invocations handed
 * in by ApplicationUIElement.
 */
public class ApplicationComponentUIElement extends AbstractRTBUIElement {
	private EList _invocations = null;
	private static Image _image = null;
	
	static {
		_image = RPAUIPluginImages.getImageDescriptor(getImageKey()).createImage();
	}
	
	protected static String getImageKey() {
		return "IMB_OBJ_TRC_APPLICATION_COMPONENT";
	}
	
	public Image getImage() {
		return _image;
	}
		
	public EList getInitialInvocations() {
		if (_invocations == null) {
			_invocations = new BasicEList();
		}
		return _invocations;
	}
	
	/**
	 * Built on first call and cached; invocations added later are not reflected.
	 */
	public EList getChildren() {
		if (_children == null) {
			_children = new BasicEList();

//			Initially, we iterate over the invocation list to get all possible packages within the application component. 
//			Note, one application may have many application components and thus different package names, but here, we are 
// 			interested in only the application component's packages. 
		    
			HashSet _packageSet = new HashSet();
			Iterator methodIter = getInitialInvocations().iterator();
			while (methodIter.hasNext()) {
				TRCFullMethodInvocation _methodInvocation = (TRCFullMethodInvocation) methodIter.next();
				TRCPackage _package = _methodInvocation.getMethod().getDefiningClass().getPackage();
				// Deduplicated by package name rather than by object, so packages sharing a name
				// become one node carrying the first one's trace object.
				if (!_packageSet.contains(_package.getName())) {
					PackageUIElement _applicationPackage = new PackageUIElement();
					_applicationPackage.setLabel(_package.getName());
					_applicationPackage.setTraceObject(_package);
					_applicationPackage.setParent(this);
					_children.add(_applicationPackage);
					_packageSet.add(_package.getName());
				}
			}
		}
		return _children;
	}
}
