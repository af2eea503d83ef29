/*
 * Supplies a recording-component icon taken from a browser program, computed at most once per
 * instance. getImage runs extractImage on its first call and caches the result, even a null one.
 * getImageDescriptor wraps that cached image. Subclasses supply the program path, and the base
 * extraction only works on Windows through Win32Utils. Lookups by configuration always return
 * null.
 */
package com.ibm.rational.test.lt.recorder.http.common.ui.internal.utils;

import com.ibm.rational.test.lt.recorder.core.property.AbstractTypedConfiguration;
import com.ibm.rational.test.lt.recorder.ui.extensibility.IRecordingComponentImageProvider;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public abstract class BrowserIconImageProvider implements
		IRecordingComponentImageProvider {
	private boolean imageComputed = false;
	private Image image;

	protected abstract String getApplicationPath();

	public Image getImage(String componentID) {
		if (!imageComputed) {
			// The flag is set before extracting so that a null result is cached too and extraction
			// is not retried.
			imageComputed = true;
			image = extractImage(componentID);
		}
		return image;
	}

	protected Image extractImage(String componentID) {
		if (!"win32".equals(Platform.getOS()))
			return null;
		String appPath = getApplicationPath();
		if (appPath == null)
			return null;
		return Win32Utils.extractImage(appPath);
	}

	public Image getImage(AbstractTypedConfiguration configuration) {
		return null;
	}

	private ImageDescriptor imageDescriptor;

	/**
	 * The type only matters on the first call to getImage; later calls reuse the cached image
	 * whatever ID is passed.
	 */
	public ImageDescriptor getImageDescriptor(String type) {
		if (imageDescriptor == null) {
			Image img = getImage(type);
			// Nothing is cached here, so a null image is looked up again on each call, but
			// getImage returns its cached null at once.
			if (img == null)
				return null;
			imageDescriptor = ImageDescriptor.createFromImage(img);
		}
		return imageDescriptor;
	}

	public ImageDescriptor getImageDescriptor(
			AbstractTypedConfiguration configuration) {
		return null;
	}

}
