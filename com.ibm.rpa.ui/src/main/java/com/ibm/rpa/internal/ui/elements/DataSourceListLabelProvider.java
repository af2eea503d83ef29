package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.model.extensions.IDataSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider of the data source list: the name and icon of each <code>IDataSource</code>.
 * The images are created on first use and disposed with the provider.
 */
public class DataSourceListLabelProvider extends LabelProvider {

	private Map _images = new HashMap();

	public String getText(Object element) {
		if (element instanceof IDataSource) {
			return ((IDataSource) element).getName();
		}
		return super.getText(element);
	}

	public Image getImage(Object element) {
		if (!(element instanceof IDataSource)) {
			return null;
		}
		ImageDescriptor descriptor = ((IDataSource) element).getIcon();
		if (descriptor == null) {
			return null;
		}
		Image image = (Image) _images.get(descriptor);
		if (image == null) {
			image = descriptor.createImage();
			_images.put(descriptor, image);
		}
		return image;
	}

	public void dispose() {
		for (Iterator i = _images.values().iterator(); i.hasNext();) {
			((Image) i.next()).dispose();
		}
		_images.clear();
		super.dispose();
	}
}
