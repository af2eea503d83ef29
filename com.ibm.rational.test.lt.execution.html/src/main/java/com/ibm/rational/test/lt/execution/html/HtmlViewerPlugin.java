package com.ibm.rational.test.lt.execution.html;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.rational.test.lt.core.logging.ILTPlugin;
import com.ibm.rational.test.lt.core.logging.PDLog;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class HtmlViewerPlugin extends AbstractUIPlugin implements ILTPlugin {
	
   // boolean to know if RT Browser is being debugged
   private static final boolean DEBUG_RTBROWSER = 
	   (System.getProperty("rptRealTimeBrowserDebug") != null) ? true : false;
   
	//The shared instance.
	private static HtmlViewerPlugin plugin;
	
	//Resource bundle.
	private ResourceBundle resourceBundle = null;

   /** resource bundle for translatable text */
   private ResourceBundle translatableResourceBundle = null;

   /** resource bundle for non translatable text */
   private ResourceBundle nonTranslatableResourceBundle = null;

   /** flag to know if currently running a real time test (PD View) */
   private boolean runningRealTimeTest = false;
   
  /** flag to know if currently launching a schedule */
  private boolean launchingSchedule = false;
  
  /** URI of the test file */
  private URI testURI = null;
  
  /** URI of the test log file */
  private URI testLogURI = null;

   /**
    * The constructor.
    */
   public HtmlViewerPlugin() {
	  super();
	  // The shared instance exists only once the platform has built the plugin; getDefault()
	  // returns null before that, and the static helpers below would then fail.
	  plugin = this;
   }

   /**
    * This method is called upon plug-in activation.
    *
    * @param context the <code>BundleContext</code> of this plugin
    *
    * @exception  Exception  if this method fails to start up properly
    */
   public void start(BundleContext context) throws Exception {
      super.start(context);

      // Defaults are registered before any preference is read; getShowBrowserTabDefaultValue logs
      // through getDefault(), which the constructor has already set.
      initializeDefaults();
	  LicenseCheck.requestLicense(this, "com.ibm.rational.test.lt.core.feature", "7.0.0");
   }   
	
	/**
	 * This method is called when the plug-in is stopped
	 *
	 * @param context the <code>BundleContext</code> of this plugin
	 *
	 * @exception  Exception  if this method fails to stop properly
	 */
	public void stop(BundleContext context) throws Exception {		
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static HtmlViewerPlugin getDefault() {
		return plugin;
	}
	

   /**
    * Returns the string from the plugin's resource bundle, or 'key' if not
    * found.
	 * @param key
	 * @return
    */
   public static String getResourceString( String key )
   {
	   // Never throws for a missing key: a null bundle or an unknown key both give back the key
	   // itself.
	   ResourceBundle bundle = HtmlViewerPlugin.getDefault().getResourceBundle();
	   try {
		   return (bundle != null) ? bundle.getString(key) : key;
	   } catch (MissingResourceException e) {
		   return key;
	   }
   }
    
    /**
     * Returns the formatted string from the plugin's resource bundle, or 'key' if not
     * found.
	 * @param key
	 * @return
     */
    public static String getResourceString( String key, Object[] values )
    {
 	   // A missing key returns the key unformatted, with values not applied. MessageFormat treats
 	   // single quotes as escapes, so literal quotes in bundle text must be doubled; "{0} of {1}"
 	   // with {3, 5} gives "3 of 5".
 	   ResourceBundle bundle = HtmlViewerPlugin.getDefault().getResourceBundle();
 	   try {
 	     if (bundle == null)
 	       return key;
 	     String s = bundle.getString(key);
         s = MessageFormat.format(s, values);    
 		 return s;
	   } catch (MissingResourceException e) {
		   return key;
	   }
    }

   /**
    * Returns the plugin's resource bundle
    * @return
    */
   public ResourceBundle getResourceBundle() {
      // Loaded lazily. Any failure leaves it null, so the next call tries again and callers must
      // accept null.
      if (resourceBundle == null) {
         try 
         {
        	resourceBundle = Platform.getResourceBundle(getBundle());
         } 
         catch (Exception x) 
         {
         }
      }
      return resourceBundle;
   }

   /**
    * Returns nonTranslatableResourceBundle
    * @return
    */
   public ResourceBundle getNonTranslatableResourceBundle() {
      if (nonTranslatableResourceBundle == null) {
         try {
            // Looked up by base name for the default locale. A missing bundle stays null and is
            // looked up again on every call.
            nonTranslatableResourceBundle = ResourceBundle.getBundle("ExecutionHTMLNonTranslatable");
         } 
		 catch (MissingResourceException x) {
            nonTranslatableResourceBundle = null;
         }
      }
      return nonTranslatableResourceBundle;
   }

   /**
    * Returns TranslatableResourceBundle
    * @return
    */
   public ResourceBundle getTranslatableResourceBundle() {
      if (translatableResourceBundle == null) {
         try {
            // Same lazy lookup as the non-translatable bundle; null when absent.
            translatableResourceBundle = ResourceBundle.getBundle("ExecutionHTMLTranslatable");
         } 
		 catch (MissingResourceException x) {
            translatableResourceBundle = null;
         }
      }
      return translatableResourceBundle;
   }

   /**
    * Sets the default values in the preference store.
    */
   private void initializeDefaults() 
   {
      IPreferenceStore store = getPreferenceStore();
      // Defaults apply only where the user has stored no value. Keys must match those read
      // elsewhere, such as P_REPLAY_SPEED and P_SHOW_PDV_BROWSER_TAB in ReplayAction.
      store.setDefault("P_SAVE_AS_UNICODE", false);
      store.setDefault("P_REAL_TIME_BROWSER_ENABLED", true);
      store.setDefault("P_SHOW_PDV_BROWSER_TAB", getShowBrowserTabDefaultValue());
      store.setDefault("P_RENDER_BINARY_DATA", false);
      // Seconds between replay steps; 4 is the same as ReplayThread's fallback.
      store.setDefault("P_REPLAY_SPEED", 4); 	
      store.setDefault("P_HTML_HIGHLIGHT_ENABLED", true);
   }

   /**
    * Returns true if currently running a real time test (PD View)
    * @return
    */
   public boolean runningRealTimeTest() { return runningRealTimeTest; }

   /**
    * Sets if currently running a real time test (PD View)
    * @param running
    */
   public void runningRealTimeTest(boolean running) { runningRealTimeTest = running; }
   
   /**
    * Returns true if launching a schedule
    * @return
    */
   public boolean launchingSchedule() { return launchingSchedule; }

   /**
    * Sets if launching a schedule
    * @param val
    */
   public void launchingSchedule(boolean val) { launchingSchedule = val; }

   /**
    * Returns if the debug is enabled
    * @return
    */
   public static boolean isDebugEnabled() {  return DEBUG_RTBROWSER; }
   
   /**
    * Prints a debug message
    * @param message
    */
   public static void printDebug(String message) {
	  // The flag is fixed when the class loads. The property only has to be present; any value
	  // enables output.
	  if (isDebugEnabled()) {
         System.out.println(message);	     	  
      }
   }

   /**
    * The browser tab is shown by default only when the OS name contains "windows"; the decision is
    * logged.
    */
   public boolean getShowBrowserTabDefaultValue()
   {
	   boolean showBrowser = false;
	   String osName = System.getProperty("os.name");
	   // A missing os.name is treated as empty, which never matches, so the default is false.
	   if(osName == null)
		  osName = "";
	   // Lower-cased so the match ignores case, e.g. "Windows 10" becomes "windows 10".
	   osName = osName.toLowerCase();
	   if(osName.indexOf("windows") >= 0)
		showBrowser = true;

   	   PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0040I_SHOW_BROWSER_PREF", 15, new String[] {osName, Boolean.toString(showBrowser)});
	   return showBrowser;
   }

	/**
	 * @return
	 */
	public URI getTestURI() {
		return testURI;
	}

	/**
	 * @param testURI
	 */
	public void setTestURI(URI testURI) {
		this.testURI = testURI;
	}

	/**
	 * @return
	 */
	public URI getTestLogURI() {
		return testLogURI;
	}

	/**
	 * @param testLogURI
	 */
	public void setTestLogURI(URI testLogURI) {
		this.testLogURI = testLogURI;
	}
}
