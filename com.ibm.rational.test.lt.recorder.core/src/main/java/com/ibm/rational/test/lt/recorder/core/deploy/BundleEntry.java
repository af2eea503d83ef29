package com.ibm.rational.test.lt.recorder.core.deploy;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * A class path entry inside an installed bundle: the bundle itself (no path, or an empty one),
 * or a jar or folder at a path in it.
 */
public class BundleEntry implements IClasspathEntry {

	private final String bundleId;
	private final String path;

	public BundleEntry(String bundleId) {
		this(bundleId, null);
	}

	public BundleEntry(String bundleId, String path) {
		this.bundleId = bundleId;
		this.path = path;
	}

	public String getBundleId() {
		return bundleId;
	}

	public String getPath() {
		return path;
	}

	/**
	 * @throws IOException if the bundle is not installed or holds no such path
	 */
	public File getFile() throws IOException {
		Bundle bundle = Platform.getBundle(bundleId);
		if (bundle == null)
			throw new IOException("Bundle not installed: " + bundleId); //$NON-NLS-1$
		if (path == null || path.length() == 0)
			return FileLocator.getBundleFileLocation(bundle).orElseThrow(() -> new IOException("Bundle not in a file: " + bundleId)); //$NON-NLS-1$
		URL url = bundle.getEntry(path);
		if (url == null)
			throw new IOException("No " + path + " in bundle " + bundleId); //$NON-NLS-1$ //$NON-NLS-2$
		return new File(FileLocator.toFileURL(url).getPath());
	}

	@Override
	public String toString() {
		return bundleId + (path == null ? "" : "/" + path); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
