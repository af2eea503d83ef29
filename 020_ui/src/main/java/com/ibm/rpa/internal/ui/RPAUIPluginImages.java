package com.ibm.rpa.internal.ui;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Bundle of all images used by this plugin.
 */
public class RPAUIPluginImages {

	// The plugin registry
	private static ImageRegistry imageRegistry;
	/**
	 * Holds the same descriptors as imageRegistry under the same keys, so getImageDescriptor works
	 * without creating images.
	 */
	private static HashMap imageDescriptors;

	/**
	 * Stays null if the bundle has no icons/ entry; every icon then falls back to the
	 * missing-image descriptor.
	 */
	private static URL ICON_BASE_URL = null;
	private static final String CTOOL = "etool16/"; //$NON-NLS-1$
	private static final String DLCL = "dlcl16/"; //$NON-NLS-1$
	private static final String ELCL = "elcl16/"; //$NON-NLS-1$
	private static final String OBJECT = "obj16/"; //$NON-NLS-1$
	private static final String WIZBAN = "wizban/"; //$NON-NLS-1$
	private static final String OVR = "ovr16/"; //$NON-NLS-1$
	private static final String VIEW = "eview16/"; //$NON-NLS-1$

	/**
	 * Note: we are initializing the ICON_BASE_URL in the static initialization
	 */
	static {
		// Runs when the class is first used, so RPAUIPlugin.getDefault() must already be non-null
		// by then.
		String pathSuffix = "icons/"; //$NON-NLS-1$
		ICON_BASE_URL = RPAUIPlugin.getDefault().getBundle().getEntry(
				pathSuffix);
	}

	/**
	 * There are 24 declarations, within the initial map capacity of 30. Keys must be unique,
	 * because ImageRegistry.put rejects a key already in use.
	 */
	private static void declareImages() {
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_COMPONENTS, OBJECT
				+ "components_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_FILTERS, OBJECT + "filter_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_MANAGEMENT_SERVER, OBJECT + "management_server_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_SAMPLING, OBJECT + "sampling_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_POLICY, OBJECT + "policy_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_AGENT, OBJECT + "agent_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_AGENT_DISABLED, OBJECT
			+ "agent_disabled_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_AGENT_OFFLINE, OBJECT
			+ "agent_offline_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_COUNTER, OBJECT + "counter_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_COUNTER_FOLDER, OBJECT + "counter_folder_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_FOLDER, OBJECT + "folder_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_HOST, OBJECT + "host_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_OPTIONS, OBJECT + "options_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_TIVOLI_PERFORMANCE_DATA, OBJECT
			+ "import_performance_data_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_TIVOLI_STATISTICAL_DATA, OBJECT
			+ "import_statistical_data_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_TRANSACTION, OBJECT + "transaction_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_STATUS_UNKNOWN, OBJECT
			+ "status_unknown_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_STATUS_NORMAL, OBJECT
			+ "status_normal_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_STATUS_WARNING, OBJECT
			+ "status_warning_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_STATUS_MINOR, OBJECT
			+ "status_minor_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_STATUS_CRITICAL, OBJECT
			+ "status_critical_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_OBJ_STATUS_FATAL, OBJECT
			+ "status_fatal_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_WIZBAN_IMPORT_PERFORMANCE, WIZBAN
			+ "import_performance_wiz.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_WIZBAN_IMPORT_STATISTICAL, WIZBAN
			+ "import_statistical_wiz.gif"); //$NON-NLS-1$
		declareRegistryImage(IRPAUIConstants.IMG_WIZBAN_KEYLOCK, WIZBAN
			+ "keylock.gif"); //$NON-NLS-1$

	}

	private static final void declareRegistryImage(String key, String name) {
		// Starts as the missing-image descriptor, so a bad URL still registers a placeholder and
		// the key is never absent.
		ImageDescriptor desc = ImageDescriptor.getMissingImageDescriptor();
		try {
			desc = ImageDescriptor.createFromURL(makeIconFileURL(name));
		} catch (MalformedURLException me) {
			// Because an exception is passed, this also reaches the Eclipse log as an ERROR
			// status.
			RPAUIPlugin
					.log(
							RPAUIInternalMessages
									.getString("logging.error.1"), me, (short) 50); 
		}
		imageRegistry.put(key, desc);
		imageDescriptors.put(key, desc);
	}

	/**
	 * Returns the image registry, initializing it on first use.
	 * 
	 * @return the image registry
	 */
	public static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			initializeImageRegistry();
		}
		return imageRegistry;
	}
	/**
	 * Initialize the image registry by declaring all of the required graphics.
	 * This involves creating JFace image descriptors describing how to create
	 * the image and associating the descriptors in the image registry.
	 * 
	 * This method is lazily invoked from getImageRegistry() and
	 * getImageDescriptor().
	 */
	public static ImageRegistry initializeImageRegistry() {
		// The registry is bound to the standard display and holds its images for that display's
		// lifetime. Calling this again replaces both maps.
		imageRegistry = new ImageRegistry(RPAUIPlugin.getStandardDisplay());
		imageDescriptors = new HashMap(30);
		declareImages();
		return imageRegistry;
	}

	/**
	 * Returns null for a key that declareImages never registered.
	 */
	public static Image getImage(String key) {
		return getImageRegistry().get(key);
	}
	/**
	 * Returns the image descriptor with the given key, or <code>null</code>
	 * if not found.
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		// This checks the descriptor map rather than the registry; either one being null triggers
		// a full initialization.
		if (imageDescriptors == null) {
			initializeImageRegistry();
		}
		return (ImageDescriptor) imageDescriptors.get(key);
	}

	private static URL makeIconFileURL(String name)
			throws MalformedURLException {
		// A missing base URL is reported as MalformedURLException, so declareRegistryImage falls
		// back to the placeholder.
		if (ICON_BASE_URL == null)
			throw new MalformedURLException();

		// The name is resolved relative to the icons/ entry; for example, "obj16/host_obj.gif"
		// becomes icons/obj16/host_obj.gif inside the bundle.
		return new URL(ICON_BASE_URL, name);
	}
}
