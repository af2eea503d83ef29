package com.ibm.rpa.internal.ui.navigator;

import org.eclipse.swt.graphics.Image;

/**
 * A navigator item that stands for a pseudo profiling type (imported statistical or performance
 * data) below its parent.
 */
public class PseudoProfilingTypeItem {

	private final Object _parent;
	private final String _label;
	private final Image _image;
	private final String _typeId;

	public PseudoProfilingTypeItem(Object parent, String label, Image image, String typeId) {
		_parent = parent;
		_label = label;
		_image = image;
		_typeId = typeId;
	}

	public Object getParent() {
		return _parent;
	}

	public String getLabel() {
		return _label;
	}

	public Image getImage() {
		return _image;
	}

	public String getTypeId() {
		return _typeId;
	}
}
