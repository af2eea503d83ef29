package com.ibm.rpa.internal.ui;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

/**
 * @see org.eclipse.jface.resource.ImageRegistry
 * @see org.eclipse.ui.plugin.AbstractUIPlugin Class that centralizes all image declarations/easy
 *      access. Images are organized into sub directories of the icons directory according to what
 *      they are used for.
 */
public class RPAUIPluginImages extends CompositeImageDescriptor {
	/**
	 * Storage of icon images
	 */
	private static ImageRegistry imageRegistry;
	/**
	 * Parallel map to the registry, holding the same descriptor under each key so
	 * getImageDescriptor can return descriptors without creating images.
	 */
	private static HashMap imageDescriptors;

	/**
	 * Base image for the composite; it must be set before createImage, because getSize and
	 * drawCompositeImage both read it.
	 */
	private Image iconOverlay;

	/**
	 * Base URL for Rpa plugin icons.
	 */
	private static URL ICON_BASE_URL = null;

	/**
	 * Path suffix for Rpa plugin icons.
	 */
	private static final String CLCL = "clcl16/"; //$NON-NLS-1$

	/**
	 * Path suffix for Rpa plugin icons.
	 */
	private static final String ELCL = "elcl16/"; //$NON-NLS-1$

	/**
	 * Path suffix for Rpa plugin icons.
	 */
	private static final String OBJECT = "obj16/"; //$NON-NLS-1$

	/**
	 * Path suffix for Rpa plugin icons.
	 */
	private static final String WIZBAN = "wizban/"; //$NON-NLS-1$

	/**
	 * Path suffix for Rpa plugin icons.
	 */
	private static final String OVR = "ovr16/"; //$NON-NLS-1$

	/**
	 * Get the base URL
	 */
	static {
		String pathSuffix = "icons/"; //$NON-NLS-1$
		// Runs at class load, so the plugin's default instance must already exist. A null entry
		// makes every declared image fall back to the missing-image descriptor.
		ICON_BASE_URL = RPAUIPlugin.getDefault().getBundle().getEntry(pathSuffix);
	}

	// ------------------------------------------------------------------------
	// IMAGE REGISTRY DECLARATIONS
	// ------------------------------------------------------------------------
	// Declare icons in following sections based on group of icons
	/*-----------------------------*
	 * Test RPA-specific icons                      *
	 *-----------------------------*/

	// -- Icons for analysis view objects
	/** Specifies components. **/
	public static final String IMG_OBJ_COMPONENTS = "IMG_OBJ_COMPONENTS"; //$NON-NLS-1$

	/** Specifies Profiling J2EE. **/
	public static final String IMG_OBJ_PROFILING_J2EE = "IMG_OBJ_PROFILING_J2EE"; //$NON-NLS-1$

	/** Specifies Profiling ARM. **/
	public static final String IMG_OBJ_PROFILING_ARM = "IMG_OBJ_PROFILING_ARM"; //$NON-NLS-1$
	/** Specifies Agent. **/
	public static final String IMG_OBJ_AGENT = "IMG_OBJ_AGENT"; //$NON-NLS-1$

	/** Specifies Agent Disabled. **/
	public static final String IMG_OBJ_AGENT_DISABLED = "IMG_OBJ_AGENT_DISABLED"; //$NON-NLS-1$

	/** Specifies Agent Offline. **/
	public static final String IMG_OBJ_AGENT_OFFLINE = "IMG_OBJ_AGENT_OFFLINE"; //$NON-NLS-1$

	/** Specifies Counters. **/
	public static final String IMG_OBJ_COUNTER = "IMG_OBJ_COUNTER"; //$NON-NLS-1$

	/** Specifies Host. **/
	public static final String IMG_OBJ_HOST = "IMG_OBJ_HOST"; //$NON-NLS-1$

	/** Specifies Management Server. **/
	public static final String IMG_OBJ_MANAGEMENT_SERVER = "IMG_OBJ_MANAGEMENT_SERVER";	 //$NON-NLS-1$

	/** Specifies Options. **/
	public static final String IMG_OBJ_OPTIONS = "IMG_OBJ_OPTIONS"; //$NON-NLS-1$

	/** Specifies Policy. **/
	public static final String IMG_OBJ_POLICY = "IMG_OBJ_POLICY";	 //$NON-NLS-1$

	/** Specifies Sampling. **/
	public static final String IMG_OBJ_SAMPLING = "IMG_OBJ_SAMPLING";	 //$NON-NLS-1$

	/** Specifies TivoliPerformanceData. **/
	public static final String IMG_OBJ_TIVOLI_PERFORMANCE_DATA = "IMG_OBJ_TIVOLI_PERFORMANCE_DATA"; //$NON-NLS-1$

	/** Specifies TivoliStatisticalData. */
	public final static String IMG_OBJ_TIVOLI_STATISTICAL_DATA = "IMG_OBJ_TIVOLI_STATISTICAL_DATA"; //$NON-NLS-1$

	/** Specifies Transaction. **/
	public static final String IMG_OBJ_TRANSACTION = "IMG_OBJ_TRANSACTION"; //$NON-NLS-1$

	/** Specifies TransactionHeader. **/
	public static final String IMG_OBJ_TRANSACTION_HEADER = "IMG_OBJ_TRANSACTION_HEADER";
	
	/** Counter Folder. **/
	public static final String IMG_OBJ_COUNTER_FOLDER = "IMG_OBJ_COUNTER_FOLDER"; //$NON-NLS-1$

	/** Default Folder. **/
	public static final String IMG_OBJ_FOLDER = "IMG_OBJ_FOLDER"; //$NON-NLS-1$

	/** UNKNOWN status. **/
	public static final String IMG_OBJ_STATUS_UNKNOWN = "IMG_OBJ_STATUS_UNKNOWN"; //$NON-NLS-1$

	/** FETCHING status. **/
	public static final String IMG_OBJ_STATUS_FETCHING = "IMG_OBJ_STATUS_FETCHING"; //$NON-NLS-1$

	/** NORMAL status. **/
	public static final String IMG_OBJ_STATUS_NORMAL = "IMG_OBJ_STATUS_NORMAL"; //$NON-NLS-1$
	
	/** WARNING status. **/
	public static final String IMG_OBJ_STATUS_WARNING = "IMG_OBJ_STATUS_WARNING";	 //$NON-NLS-1$

	/** MINOR status. **/
	public static final String IMG_OBJ_STATUS_MINOR = "IMG_OBJ_STATUS_MINOR"; //$NON-NLS-1$

	/** CRITICAL status. **/
	public static final String IMG_OBJ_STATUS_CRITICAL = "IMG_OBJ_STATUS_CRITICAL"; //$NON-NLS-1$

	/** FATAL status. **/
	public static final String IMG_OBJ_STATUS_FATAL = "IMG_OBJ_STATUS_FATAL"; //$NON-NLS-1$

	
	// -- Icons for trace view objects
	/** Specifies TRC_APPLICATION. **/
	public static final String IMB_OBJ_TRC_APPLICATION = "IMB_OBJ_TRC_APPLICATION"; //$NON-NLS-1$

	/** Specifies TRC_APPLICATION_COMPONENT. **/
	public static final String IMB_OBJ_TRC_APPLICATION_COMPONENT = "IMB_OBJ_TRC_APPLICATION_COMPONENT"; //$NON-NLS-1$

	/** Specifies TRC_CLASS. **/
	public static final String IMB_OBJ_TRC_CLASS = "IMB_OBJ_TRC_CLASS"; //$NON-NLS-1$

	/** Specifies TRC_HOST. **/
	public static final String IMG_OBJ_TRC_HOST = "IMG_OBJ_TRC_HOST"; //$NON-NLS-1$
	
	/** Specifies TRC_METHOD. **/
	public static final String IMB_OBJ_TRC_METHOD = "IMB_OBJ_TRC_METHOD"; //$NON-NLS-1$

	/** Specifies TRC_PACKAGE. **/
	public static final String IMB_OBJ_TRC_PACKAGE = "IMB_OBJ_TRC_PACKAGE"; //$NON-NLS-1$

	/** Exports Table. **/
	public static final String IMG_OBJ_EXPORT_TABLE = "IMG_OBJ_EXPORT_TABLE"; //$NON-NLS-1$

	/** Exports UML. **/
	public static final String IMG_OBJ_UML_DIAGRAM = "IMG_OBJ_UML_DIAGRAM"; //$NON-NLS-1$

	/** Open Source. **/
	public static final String IMG_OBJ_OPEN_SOURCE = "IMG_OBJ_OPEN_SOURCE"; //$NON-NLS-1$

	/** Specifies FILTER. **/
	public static final String IMG_OBJ_FILTERS = "IMG_OBJ_FILTERS"; //$NON-NLS-1$

	/** Specifies FORMAT_PERCENT. **/
	public static final String IMG_OBJ_FORMAT_PERCENT = "IMG_OBJ_FORMAT_PERCENT"; //$NON-NLS-1$

	/** Specifies Select Columns. **/
	public static final String IMG_OBJ_SELECT_COLUMNS = "IMG_OBJ_SELECT_COLUMNS"; //$NON-NLS-1$

	/** Layout Distributed . **/
	public static final String IMG_OBJ_LAYOUT_DISTRIBUTED = "IMG_OBJ_LAYOUT_DISTRIBUTED"; //$NON-NLS-1$

	/** Layout Simple . **/
	public static final String IMG_OBJ_LAYOUT_SIMPLE = "IMG_OBJ_LAYOUT_SIMPLE"; //$NON-NLS-1$

	/** Layout. **/
	public static final String IMG_OBJ_LAYOUT = "IMG_OBJ_LAYOUT"; //$NON-NLS-1$

	
	/** Terminate Co. **/
	public static final String IMG_OBJ_TERMINATE = "IMG_OBJ_TERMINATE"; //$NON-NLS-1$

	
	// Overlays
	public static final String IMG_OVR_TRANSPARENT = "IMG_OVR_TRANSPARENT"; //$NON-NLS-1$

	public static final String IMG_OVR_ERROR = "IMG_OVR_ERROR"; //$NON-NLS-1$

	/*-----------------------------*
	 * Dialog icons                *
	 *-----------------------------*/

	// -- Wizard icons
	public static final String IMG_WIZBAN_IMPORT_PERFORMANCE = "IMG_WIZBAN_IMPORT_PERFORMANCE"; //$NON-NLS-1$
	public static final String IMG_WIZBAN_IMPORT_STATISTICAL = "IMG_WIZBAN_IMPORT_STATISTICAL"; //$NON-NLS-1$
	public static final String IMG_WIZBAN_PROFILE_J2EE_CONFIG = "IMG_WIZBAN_PROFILE_J2EE_CONFIG"; //$NON-NLS-1$
	
	public static final String IMG_WIZBAN_PROFILE_ARM_CONFIG = "IMG_WIZBAN_PROFILE_ARM_CONFIG"; //$NON-NLS-1$
	
	public static final String IMG_WIZBAN_BROWSE_LOCATION = "IMG_WIZBAN_BROWSE_LOCATION"; //$NON-NLS-1$
	
	public static final String IMG_WIZBAN_KEYLOCK = "IMG_WIZBAN_KEYLOCK"; //$NON-NLS-1$

	// Cloud
	public static final String IMG_OBJ_CLOUD_OPTIONS = "IMG_OBJ_CLOUD_OPTIONS"; //$NON-NLS-1$

	
	public static final String IMG_OBJ_RESOURCE_USAGE = "IMG_OBJ_RESOURCE_USAGE"; //$NON-NLS-1$

	//
	// IMAGE REGISTRY DEFINITION
	//
	/**
	 * Declares an image into the registry.
	 */
	private static final void declareRegistryImage(String key, String path) {
		// Starts from the missing-image descriptor so each key is still registered when the URL
		// cannot be built.
		ImageDescriptor desc = ImageDescriptor.getMissingImageDescriptor();

		try {
			desc = ImageDescriptor.createFromURL(makeIconFileURL(path));
		} catch (MalformedURLException e) {
			// Only logged; the key still gets registered, with the missing-image descriptor.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError1, e, (short) 50);
		}

		// Both maps receive the same descriptor, which keeps the registry and the descriptor map
		// in step key for key.
		imageRegistry.put(key, desc);
		imageDescriptors.put(key, desc);
	}

	/**
	 * Initializes the image registry by declaring all of the required graphics. This involves 1st
	 * specifying the name of the icon, and 2nd declaring the icon's path
	 */
	private static void declareImages() {
		/*-----------------------------*
		 * RPA-specific icons                      *
		 *-----------------------------*/

		//  Folders and objects
		// -- Icons for analysis view objects
		declareRegistryImage(IMG_OBJ_COMPONENTS, OBJECT + "components_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_MANAGEMENT_SERVER, OBJECT
				+ "management_server_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_SAMPLING, OBJECT + "sampling_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_POLICY, OBJECT + "policy_obj.gif"); //$NON-NLS-1$
		
		declareRegistryImage(IMG_OBJ_AGENT, OBJECT + "agent_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_AGENT_DISABLED, OBJECT + "agent_disabled_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_AGENT_OFFLINE, OBJECT + "agent_offline_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_COUNTER, OBJECT + "counter_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_COUNTER_FOLDER, OBJECT + "counter_folder_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_FOLDER, OBJECT + "folder_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_HOST, OBJECT + "host_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_OPTIONS, OBJECT + "options_obj.gif"); //$NON-NLS-1$
		
		
		declareRegistryImage(IMG_OBJ_PROFILING_J2EE, OBJECT + "profilingtype_j2ee_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_PROFILING_ARM, OBJECT + "profilingtype_arm_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_TIVOLI_PERFORMANCE_DATA, OBJECT
				+ "import_performance_data_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_TIVOLI_STATISTICAL_DATA, OBJECT
				+ "import_statistical_data_obj.gif"); //$NON-NLS-1$
		
		declareRegistryImage(IMG_OBJ_TRANSACTION, OBJECT + "transaction_obj.gif"); //$NON-NLS-1$

		declareRegistryImage(IMG_OBJ_STATUS_UNKNOWN, OBJECT + "status_unknown_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_STATUS_FETCHING, OBJECT + "status_fetching_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_STATUS_NORMAL, OBJECT + "status_normal_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_STATUS_WARNING, OBJECT + "status_warning_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_STATUS_MINOR, OBJECT + "status_minor_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_STATUS_CRITICAL, OBJECT + "status_critical_obj.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_STATUS_FATAL, OBJECT + "status_fatal_obj.gif"); //$NON-NLS-1$

		// -- Icons for trace view objects
		declareRegistryImage(IMG_OBJ_TRC_HOST, OBJECT + "host_tbl.gif"); //$NON-NLS-1$
		declareRegistryImage(IMB_OBJ_TRC_APPLICATION, OBJECT + "application_tbl.gif"); //$NON-NLS-1$
		declareRegistryImage(IMB_OBJ_TRC_APPLICATION_COMPONENT, OBJECT
				+ "component_tbl.gif"); //$NON-NLS-1$
		declareRegistryImage(IMB_OBJ_TRC_PACKAGE, OBJECT + "package_tbl.gif"); //$NON-NLS-1$
		declareRegistryImage(IMB_OBJ_TRC_CLASS, OBJECT + "class_tbl.gif"); //$NON-NLS-1$
		declareRegistryImage(IMB_OBJ_TRC_METHOD, OBJECT + "method_tbl.gif"); //$NON-NLS-1$

		declareRegistryImage(IMG_OBJ_EXPORT_TABLE, OBJECT + "report.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_UML_DIAGRAM, OBJECT + "sequencediagram_view.gif"); //$NON-NLS-1$

		declareRegistryImage(IMG_OBJ_OPEN_SOURCE, OBJECT + "open_source.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_FILTERS, OBJECT + "manage_filter.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_FORMAT_PERCENT, OBJECT + "percentage.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_SELECT_COLUMNS, OBJECT + "select_columns.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_LAYOUT_DISTRIBUTED, OBJECT + "layout_distributed_exec.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_LAYOUT_SIMPLE, OBJECT + "layout_simple_exec.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OBJ_LAYOUT, OBJECT + "layout_general.gif"); //$NON-NLS-1$

		
		declareRegistryImage(IMG_OBJ_TRANSACTION_HEADER, OBJECT + "transaction_2_obj.gif");
				
		declareRegistryImage(IMG_OBJ_RESOURCE_USAGE, OBJECT + "resource_usage_obj.gif"); //$NON-NLS-1$
		// This icon comes from the clcl16 directory, not obj16. The path is used as written, so
		// the directory and extension must match the file on disk.
		declareRegistryImage(IMG_OBJ_TERMINATE, CLCL + "terminate_co.gif"); //$NON-NLS-1$

		// Overlays
		declareRegistryImage(IMG_OVR_TRANSPARENT, OVR + "transparent.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_OVR_ERROR, OVR + "error_overlay.gif"); //$NON-NLS-1$

		// -- Wizard icons
		declareRegistryImage(IMG_WIZBAN_IMPORT_PERFORMANCE, WIZBAN
				+ "import_performance_wiz.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_WIZBAN_IMPORT_STATISTICAL, WIZBAN
				+ "import_statistical_wiz.gif"); //$NON-NLS-1$
		
		declareRegistryImage(IMG_WIZBAN_BROWSE_LOCATION, WIZBAN + "browse_location_wiz.gif"); //$NON-NLS-1$
		declareRegistryImage(IMG_WIZBAN_KEYLOCK, WIZBAN + "keylock.gif");	 //$NON-NLS-1$
		
		// These two banners are .png while the rest are .gif; the file name is taken literally.
		declareRegistryImage(IMG_WIZBAN_PROFILE_J2EE_CONFIG, WIZBAN + "j2eeprfconfig_wiz.png"); //$NON-NLS-1$
		declareRegistryImage(IMG_WIZBAN_PROFILE_ARM_CONFIG, WIZBAN + "armprfconfig_wiz.png"); //$NON-NLS-1$
		
		// Cloud
		declareRegistryImage(IMG_OBJ_CLOUD_OPTIONS, OBJECT + "cloudoptions_obj.gif"); //$NON-NLS-1$
	}

	// ---------------------------
	// Static methods
	// ----------------------------
	/**
	 * @return The Rpa client image registry containing icons defined for this application.
	 */
	public static ImageRegistry getImageRegistry() {
		// The first call builds and fills the registry; later calls return that same instance.
		if (imageRegistry == null)
			initializeImageRegistry();
		return imageRegistry;
	}

	/**
	 * Initializes the image registry by declaring all of the required graphics.
	 * <p>
	 * This involves 1st specifying the name of the icon, and 2nd declaring the icon's path
	 * 
	 * @see ImageRegistry
	 */
	public static ImageRegistry initializeImageRegistry() {
		// The registry is bound to the plugin's standard display. Calling this again replaces both
		// the registry and the descriptor map, dropping every entry put there before, including
		// cached overlay images.
		imageRegistry = new ImageRegistry(RPAUIPlugin.getStandardDisplay());
		// 30 is only the initial capacity; declareImages puts more than 30 keys, so the map grows
		// as needed.
		imageDescriptors = new HashMap(30);
		declareImages();

		return imageRegistry;
	}

	// ---------------------------
	// Main methods
	// ---------------------------

	/**
	 * @param key
	 *            Key value for the image in the registry.
	 * @return the image registered under the key, or null if none is registered
	 */
	public static Image getImage(String key) {
		// Returns null for an undeclared key; the registry creates the image from its descriptor
		// on the first get.
		return getImageRegistry().get(key);
	}

	/**
	 * Gets image descriptor from bundle and configuration element.
	 * 
	 * @param configurationElement
	 *            configuration element whose contributor bundle holds the image
	 * @param attribute
	 *            name of the attribute holding the image path
	 * 
	 * @return null if not found, otherwise an image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(
			IConfigurationElement configurationElement, String attribute) {
		// The image path is resolved against the bundle that contributed the extension, not this
		// plugin.
		Bundle bundle = Platform.getBundle(configurationElement.getContributor().getName());
		String imageFilePath = configurationElement.getAttribute(attribute);
		URL base;
		// Returns null when the attribute is absent or the file is not found in that bundle.
		if (imageFilePath != null) {
			base = FileLocator.find(bundle, new Path(imageFilePath), null);
			if (base != null)
				return ImageDescriptor.createFromURL(base);
		}

		return null;
	}

	/**
	 * Returns the image descriptor declared under the given key, initializing the registry if
	 * needed.
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		// This tests the descriptor map rather than the registry, so the map is filled even when a
		// registry already exists.
		if (imageDescriptors == null) {
			initializeImageRegistry();
		}
		return (ImageDescriptor) imageDescriptors.get(key);
	}

	/**
	 * Constructs a URL for a plugin icon by appending a tail (key) to the base URL.
	 * 
	 * @param key
	 *            Tail of icon's URL. For example "obj_obj/etc"
	 * @return URL for an icon.
	 * 
	 * @throws java.net.MalformedURLException
	 */
	private static URL makeIconFileURL(String key) throws java.net.MalformedURLException {
		// A missing icons directory is reported as MalformedURLException, so
		// declareRegistryImage's catch handles it like a bad path.
		if (ICON_BASE_URL == null)
			throw new MalformedURLException();

		// Relative resolution: a base ".../icons/" with "obj16/host_obj.gif" gives
		// ".../icons/obj16/host_obj.gif". The trailing slash on the base is required; without it
		// the last base segment would be replaced.
		return new URL(ICON_BASE_URL, key);
	}

	// ---------------------------
	// Overriden methods
	// ---------------------------
	/**
	 * Decorates an image
	 */
	public Image getErrorOverlayImage(Image image, String key) {
		if (imageRegistry == null) {
			initializeImageRegistry();
		}
		// The composite is cached under the caller's key in the shared registry. Once a key is
		// present, later calls return the cached image whatever image is passed, so keys must not
		// collide with the IMG_ constants.
		Image imageResult = imageRegistry.get(key);
		if (imageResult == null) {
			// A null base image falls back to the transparent overlay.
			image = (image == null) ? getImage(IMG_OVR_TRANSPARENT) : image;
			// -- Copy the icon so we don't dispose of
			// the original icon object later!
			image = new Image(Display.getCurrent(), image, SWT.IMAGE_COPY);
			// This must precede createImage, which calls getSize and drawCompositeImage on this
			// instance.
			setIconOverlay(image);
			imageResult = createImage();
			image.dispose();
			// The registry now owns the composite image.
			imageRegistry.put(key, imageResult);
		}
		return imageResult;
	}

	/**
	 * @see org.eclipse.jface.resource.CompositeImageDescriptor#drawCompositeImage(int, int)
	 */
	protected void drawCompositeImage(int width, int height) {
		// Base first, then the error decorator at the same origin. Reversing the order would hide
		// the decorator under the base.
		ImageData imageDataBase = iconOverlay.getImageData();

		// DEFAULT_IMAGE_DATA substitutes when the base image has no data.
		if (imageDataBase == null)
			imageDataBase = DEFAULT_IMAGE_DATA;

		drawImage(imageDataBase, 0, 0);

		// draw error decorator
		ImageData imageData = getImage(IMG_OVR_ERROR).getImageData();
		drawImage(imageData, 0, 0);
	}

	protected Point getSize() {
		// The composite takes the base image's size, so any part of the error decorator beyond it
		// is not drawn.
		ImageData imageData = iconOverlay.getImageData();
		return new Point(imageData.width, imageData.height);
	}

	// ---------------------------
	// Accessor / Mutators
	// ---------------------------
	private void setIconOverlay(Image overlay) {
		iconOverlay = overlay;
	}
}
