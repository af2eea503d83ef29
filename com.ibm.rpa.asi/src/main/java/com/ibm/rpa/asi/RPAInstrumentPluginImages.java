package com.ibm.rpa.asi;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Bundle of most images used by the RPA plugin.
 */
public class RPAInstrumentPluginImages {
	
	/**
	 * Declare base url for the icons.
	 */
	private static URL    ICON_BASE_URL = null;
			
	// Navigation view ToolItems/MenuItems
	public static URL    IMG_SERVER;
	/**
	 * Each remains null if a URL before it in declareImages throws.
	 */
	public static URL    IMG_WIZBAN_SERVER;
	public static URL    IMG_APP_START;
	public static URL    IMG_APP_STOP;
	public static URL    IMG_APP_REFRESH;
	public static URL    IMG_APP_INSTR;
	public static URL    IMG_APP_UNINSTR;
	public static URL    IMG_APP_VIEW;
	public static URL    IMG_SERVER_NODE;

	
	// The toolbar icons path offset
	private static final String DIR_TOOLBAR = "dlcl16/"; //$NON-NLS-1$
	
	// Icon path offset
	private static final String DIR_OBJ = "obj16/"; //$NON-NLS-1$
	
	// View icon path offset
	private static final String DIR_VIEW = "view16/"; //$NON-NLS-1$

	// Wizardban icon path offset
	private static final String DIR_WIZBAN = "wizban/"; //$NON-NLS-1$
	
	// Images Map
	private static Map _images = new HashMap();
	
	static {
		String pathSuffix = "icons/"; //$NON-NLS-1$
		// The static initializer needs the plugin instance to exist. If getDefault() is still
		// null, class loading fails.
		ICON_BASE_URL = RPAInstrumentPlugin.getDefault( ).getBundle( ).getEntry( pathSuffix );
		declareImages( );
	}
	
	/**
	 * Initialize image URLs
	 */
	private static void declareImages( ) {
		// The URLs are resolved relative to ICON_BASE_URL, which ends in "icons/". For example,
		// "obj16/server_obj.gif" resolves to icons/obj16/server_obj.gif.
		try {
			IMG_SERVER = new URL( ICON_BASE_URL, DIR_OBJ + "server_obj.gif" ); //$NON-NLS-1$
			IMG_WIZBAN_SERVER = new URL( ICON_BASE_URL, DIR_WIZBAN + "application_server.gif" ); //$NON-NLS-1$
			IMG_APP_START = new URL(ICON_BASE_URL, DIR_TOOLBAR + "startapp_tsk.gif" ); //$NON-NLS-1$
			IMG_APP_STOP = new URL(ICON_BASE_URL, DIR_TOOLBAR + "stopapp_tsk.gif" ); //$NON-NLS-1$
			IMG_APP_REFRESH = new URL(ICON_BASE_URL, DIR_TOOLBAR + "refresh_tsk.gif" ); //$NON-NLS-1$
			IMG_APP_INSTR = new URL(ICON_BASE_URL, DIR_TOOLBAR + "instrapp_tsk.gif" ); //$NON-NLS-1$
			IMG_APP_UNINSTR = new URL(ICON_BASE_URL, DIR_TOOLBAR + "uninstrapp_tsk.gif" ); //$NON-NLS-1$
			IMG_APP_VIEW = new URL(ICON_BASE_URL, DIR_VIEW + "appsview_misc.gif" ); //$NON-NLS-1$
			IMG_SERVER_NODE = new URL(ICON_BASE_URL, DIR_OBJ + "host_obj.gif" ); //$NON-NLS-1$
		}
		catch ( MalformedURLException e ) {
			// ignore -> no image will be displayed
		}
	}
	
	/**
	 * Returns the image at the given URL. This is a cached version that avoids loading the
	 * same icon over and over again.
	 *
	 * @param	image	URL of the image to be loaded
	 * @return	the cached image
	 */
	public static Image getImage( URL image ) {
		// The cache is keyed by URL, so each icon is created once and the same Image is shared by
		// every caller.
		if( !_images.containsKey( image ) ) {
	    	ImageDescriptor descriptor = ImageDescriptor.createFromURL( image );
	    	Image imageArtifact = descriptor.createImage( );
	    	_images.put( image, imageArtifact );
	    }
		
	    return (Image)_images.get( image );
	}
	
	/**
	 * Disposes all the remembered images. This method should be called
	 * when the UI ends.
	 */
	public static void dispose( ) {
		// The map is not emptied here, so after dispose() getImage returns the disposed Image for
		// URLs already cached.
		Iterator i = _images.values( ).iterator( );
		while( i.hasNext( ) ) {
			Object obj = i.next( );
			if( obj != null ) {
				Image image = (Image) obj;
				// This skips images that were already disposed elsewhere, so a second call has no
				// effect on them.
				if( !image.isDisposed( ) )
					image.dispose( );
			}
		}
	}

}
