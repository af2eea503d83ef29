/*
 * Plugin activator that keeps a static handle to the running instance, requests a license and
 * fetches the plugin resource bundle on start, and resolves message keys against that bundle,
 * falling back to the key itself when no text is found. Two log bundles, named from the plugin id,
 * are loaded on first request and cached in fields.
 */
package com.ibm.rational.test.lt.recorder.ws;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.rational.test.lt.core.logging.ILTPlugin;
import com.ibm.rational.ttt.common.ustc.log.ILogMessageProvider;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin implements ILTPlugin, ILogMessageProvider {

	/**
	 * Set by the constructor and cleared in stop, so getDefault returns null outside that window;
	 * both getResourceString methods dereference it directly and need the plugin to be active.
	 */
	private static Activator plugin;
	// Cache of files from resource bundle
	private ResourceBundle resourceBundle;
	// Test generation id of the ws recorder
	public final static String GEN_REC_TESTGENID = "GenRec_TestgenID"; //$NON-NLS-1$
	/**
	 * Prefix for the help context ids and for the base names of the two log bundles.
	 */
	public static String PLUGIN_ID = "com.ibm.rational.test.lt.recorder.ws"; //$NON-NLS-1$
	// Cache of non translatable logs file
	private ResourceBundle nonTranslatableResourceBundle = null;
	// Cache of translatable logs file
	private ResourceBundle translatableResourceBundle = null;

	public Activator() {
		super();
		plugin = this;

	}

	public void start(BundleContext context) throws Exception {
		super.start(context);

		// The license request and bundle fetch run after the superclass start; a missing bundle
		// leaves the field null, so lookups then return their keys.
		LicenseCheck.requestLicense(this, "com.ibm.rational.test.lt.ws.feature", "7.0.0");//$NON-NLS-1$ //$NON-NLS-2$  
		// Fetch resource bundle
		try {
			resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	public static Activator getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.rational.test.lt.recorder.ws", path); //$NON-NLS-1$

	}

    public static String getResourceString( String key)
    {
		ResourceBundle bundle = Activator.getDefault().getResourceBundle();
		try
		{
			// With no bundle or no entry the key is the result, e.g. an unknown key "ABC" yields
			// "ABC".
			return (bundle != null) ? bundle.getString(key) : key;
		}
		catch (MissingResourceException e)
		{
			return key;
		}
    }

	public static String getResourceString(String key, Object[] args) {
		ResourceBundle bundle = Activator.getDefault().getResourceBundle();
		try {
			if (bundle == null) {
				return key;
			}
			// Only a missing key is caught. The args fill the pattern through MessageFormat, e.g.
			// "{0} of {1}" with args {2, 5} yields "2 of 5"; with no bundle the args are ignored.
			String base = bundle.getString(key);
			String translated = MessageFormat.format(base, args);
			return translated;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }
	
    
    public ResourceBundle getNonTranslatableResourceBundle()
    {
        // A failed lookup stores null, so every later call tries to load the bundle again.
        if (nonTranslatableResourceBundle == null)
        {
            try
            {
            	nonTranslatableResourceBundle = ResourceBundle.getBundle(PLUGIN_ID + ".NonTranslatableLogs");

            }
            catch (MissingResourceException e)
            {
            	nonTranslatableResourceBundle = null;
            }
        }
        return nonTranslatableResourceBundle;
    }

    public ResourceBundle getTranslatableResourceBundle()
    {
        // Same lazy load and retry rule as the non-translatable bundle.
        if (translatableResourceBundle == null)
        {
            try
            {
                translatableResourceBundle = ResourceBundle.getBundle(PLUGIN_ID + ".TranslatableLogs");

            }
            catch (MissingResourceException e)
            {
                translatableResourceBundle = null;
            }
        }
        return translatableResourceBundle;
    }
	
	public static String getPluginId() {
		return PLUGIN_ID;
	}


}
