/*
 * Eclipse plug-in activator for the HTTP code generator. The constructor stores the running
 * instance in a static field, and getInstance hands that field out. start runs the base Plugin
 * start and then requests a license. The string helpers look keys up in two resource bundles that
 * are loaded on first use, and they fall back to the key itself when a lookup fails.
 */
package com.ibm.rational.test.lt.codegen.http;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.rational.test.lt.core.logging.ILTPlugin;
import com.ibm.rational.test.lt.core.logging.IPDLog;
import com.ibm.rational.test.lt.core.logging.PDLog;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public final class CodegenHTTPPlugin  extends Plugin implements ILTPlugin {

    /**
     * Set only by the constructor, so getInstance returns null until the platform has created the
     * plug-in, and it returns the latest instance after that.
     */
    private static CodegenHTTPPlugin   instance;
    /**
     * Both bundles are static and loaded on the first call to their getter, then reused by every
     * later call and by every instance.
     */
    private static ResourceBundle i18nBundle    = null;
    private static ResourceBundle nonI18nBundle = null;
    
    public static CodegenHTTPPlugin getInstance() {
        return instance;
    }

    public CodegenHTTPPlugin() {
        instance = this;
    }
    
    public IPDLog getCodegenHTTPLog() {
    	return PDLog.INSTANCE;
    }
    public void start(BundleContext context) throws Exception {
        super.start(context);
        LicenseCheck.requestLicense(this, "com.ibm.rational.test.lt.core.feature", "7.0.0");     //$NON-NLS-1$
    }
    public String getResourceString( String key ) {
        // Looks the key up through the plug-in's own OSGi bundle from getBundle, unlike the two
        // getters below, which load a ResourceBundle by base name.
        return Platform.getResourceString( getBundle(), key );
    }

    public ResourceBundle getNonTranslatableResourceBundle() {
        if( nonI18nBundle == null ) 
            nonI18nBundle = ResourceBundle.getBundle("CodegenHTTPNonTranslatable"); //$NON-NLS-1$
        return nonI18nBundle;
     }
     public ResourceBundle getTranslatableResourceBundle() {
         if( i18nBundle == null ) 
             i18nBundle = ResourceBundle.getBundle("CodegenHTTPTranslatable"); //$NON-NLS-1$
         return i18nBundle;
      }

     public String getI18NString(String key) {
         // Starts as the key, so getI18NString("X") returns "X" when the bundle has no entry X. It
         // also returns the key when ResourceBundle.getBundle cannot find the bundle at all, since
         // that too throws MissingResourceException.
         String rtnVal = key;
         try {
             rtnVal = getTranslatableResourceBundle().getString(key);
         } catch (MissingResourceException e) {
             /* Do Nothing */;
         }
         return rtnVal;
     }
     
     public String getNonI18NString(String key) {
         String rtnVal = key;
         try {
             rtnVal = getNonTranslatableResourceBundle().getString(key);
         } catch (MissingResourceException e) {
             /* Do Nothing */;
         }
         return rtnVal;
     }
}
