/*
 * Loads the plugin's GIF icons from the bundle's icons/ folder and caches one SWT Image per URL.
 * The static initializer resolves the folder and the three icon URLs on first use of the class, so
 * the plugin's shared instance must already exist by then. getImage creates each image on its
 * first request, and dispose releases the cached images.
 */
package com.ibm.rpa.internal.install;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Basic image support for the plugin
 */
public class RPAInstrumentPluginImages {

    private static URL ICON_BASE_URL = null;
    static {
        String pathSuffix = "icons/";
        // getDefault must already return the plugin instance, or this initializer fails.
        ICON_BASE_URL= RPAInstrumentPlugin.getDefault().getBundle()
            .getEntry(pathSuffix);
        declareImages();
    }
    
    public static URL IMG_HELP;
    public static URL IMG_SERVER;
    public static URL IMG_WIZBAN_SERVER;
       
    private static void declareImages() {
    	// If one URL cannot be built, the catch is empty, so that icon and any declared after it
    	// stay null.
    	try {
    		IMG_HELP = new URL(ICON_BASE_URL, "help_obj.gif");
    		IMG_SERVER = new URL(ICON_BASE_URL, "server_obj.gif");
    		IMG_WIZBAN_SERVER = new URL(ICON_BASE_URL, "application_server.gif");
		}
    	catch (MalformedURLException e){
		}
    }
    
    private static Map _images = new HashMap();
    
    /**
     * The first call for a URL creates and caches the image; later calls with an equal URL return
     * that same Image.
     */
    public static Image getImage(URL image) {
        if (!_images.containsKey(image)) {
            ImageDescriptor descriptor = ImageDescriptor.createFromURL(image);
            Image imageArtifact = descriptor.createImage();
            _images.put(image, imageArtifact);
        }
        return (Image)_images.get(image);
    }
    
    /**
     * Releases each cached image that is not already disposed, skipping null entries.
     */
    public static void dispose() {
        for (Iterator i=_images.values().iterator();i.hasNext();) {
            Object obj = i.next();
            if (obj != null) {
                Image image = (Image)obj;
                if (!image.isDisposed())
                    image.dispose();

            }
        }
    }
}
