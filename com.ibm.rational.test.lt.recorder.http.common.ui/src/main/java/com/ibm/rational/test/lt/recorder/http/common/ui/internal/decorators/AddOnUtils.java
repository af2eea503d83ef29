package com.ibm.rational.test.lt.recorder.http.common.ui.internal.decorators;

import com.ibm.rational.test.lt.recorder.http.common.ui.RecorderHttpCommonUiPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The browser add-ons this plug-in ships (in its "addons" folder).
 */
public class AddOnUtils {

	/**
	 * @return the file-system path of an add-on file of this plug-in
	 * @throws IOException if the plug-in holds no such file
	 */
	public static String getBrowserAddonFilePath(String fileName) throws IOException {
		Bundle bundle = Platform.getBundle(RecorderHttpCommonUiPlugin.PLUGIN_ID);
		URL url = bundle == null ? null : bundle.getEntry("addons/" + fileName); //$NON-NLS-1$
		if (url == null)
			throw new IOException("No browser add-on " + fileName); //$NON-NLS-1$
		return new File(FileLocator.toFileURL(url).getPath()).getAbsolutePath();
	}
}
