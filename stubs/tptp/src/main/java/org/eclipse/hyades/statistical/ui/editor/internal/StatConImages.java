/*
 * Stand-in for TPTP's statistical console images: the console's icons by file name. The icon
 * files are not part of this stand-in; each is the platform's missing image.
 */
package org.eclipse.hyades.statistical.ui.editor.internal;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class StatConImages {

	private static Image missing;

	public static synchronized Image getImage(String name) {
		if (missing == null)
			missing = ImageDescriptor.getMissingImageDescriptor().createImage();
		return missing;
	}
}
