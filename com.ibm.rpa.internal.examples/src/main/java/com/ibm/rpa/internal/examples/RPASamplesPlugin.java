package com.ibm.rpa.internal.examples;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Bundle activator of the example projects plugin. The framework creates the instance, and the
 * constructor records it for getDefault().
 */
public class RPASamplesPlugin extends AbstractUIPlugin {
    /** plugin id */
    public static final String PLUGIN_ID = "com.ibm.rpa.internal.examples"; //$NON-NLS-1$

    // plugin instance
    private static RPASamplesPlugin plugin;

    public RPASamplesPlugin() {
        plugin = this;
    }

    /**
     * Retrieve the singleton instance.
     */
    public static RPASamplesPlugin getDefault() {
        return plugin;
    }

    /**
     * @param path an image's path in this plugin (such as a wizard banner)
     * @return the image descriptor, or null when there is no such image
     */
    public ImageDescriptor getImageDescriptor(String path) {
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }
}
