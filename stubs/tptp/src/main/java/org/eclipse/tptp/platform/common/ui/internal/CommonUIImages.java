/*
 * Stand-in for TPTP's common UI images: image descriptors by folder key and file name. The icon
 * files are not part of this stand-in; each is the platform's missing image.
 */
package org.eclipse.tptp.platform.common.ui.internal;

import org.eclipse.jface.resource.ImageDescriptor;

public class CommonUIImages {

	public static final CommonUIImages INSTANCE = new CommonUIImages();

	public ImageDescriptor getImageDescriptor(String folderKey, String fileName) {
		return ImageDescriptor.getMissingImageDescriptor();
	}
}
