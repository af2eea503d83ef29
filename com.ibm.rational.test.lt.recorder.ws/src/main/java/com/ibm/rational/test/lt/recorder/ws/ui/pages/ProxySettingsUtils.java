/*
 * Points the JVM's HTTP and HTTPS proxy system properties at a local proxy on a given port, and
 * later puts the user's values back. setProxySettings saves each previous value in static fields
 * before overwriting it, and unsetProxySettings writes them back. The shared
 * areProxySettingsChanged flag makes each call act only once until the other one runs, so calls
 * are meant to come in set/unset pairs. getUserProxySettings reports the saved values while the
 * override is active, and the live properties otherwise.
 */
package com.ibm.rational.test.lt.recorder.ws.ui.pages;

public final class ProxySettingsUtils {
  
  /**
   * True between a setProxySettings call and the next unsetProxySettings call. A second set while
   * this is true is ignored, so the saved user values are not overwritten by the proxy's own.
   */
  private static boolean areProxySettingsChanged = false;

  private static String userHttpProxyHost = null;
  private static String userHttpProxyPort = null;
  private static String userHttpNonProxyHosts = null;
  
  private static String userHttpsProxyHost = null;
  private static String userHttpsProxyPort = null;
  private static String userHttpsNonProxyHosts = null;
  
  private static String userHttpTransformerClass = null;

  /**
   * Set the value of a system properties
   * @param key : properties key
   * @param value : properties value
   * @return  the previous value
   */
  private static String setSystemProperty(String key, String value) {
    // A null value leaves the property untouched and yields "". An absent previous value also
    // comes back as "", so the saved fields are never null after a set.
    String p = "";
    if (null != value) {
      p = System.setProperty(key, value);
      if (p == null) {
        p = "";
      }
    }
    return p;
  }
  
  /**
   * Set the proxy settings for the proxy recorder wizard
   */
  public static void setProxySettings(String proxyPort) {
    if (!areProxySettingsChanged) {
      areProxySettingsChanged = true;
      
      userHttpProxyHost     = setSystemProperty("http.proxyHost", "localhost");
      userHttpProxyPort     = setSystemProperty("http.proxyPort", proxyPort);
      userHttpNonProxyHosts = setSystemProperty("http.nonProxyHosts", "");
      
      userHttpsProxyHost     = setSystemProperty("https.proxyHost", "localhost");
      userHttpsProxyPort     = setSystemProperty("https.proxyPort", proxyPort);
      userHttpsNonProxyHosts = setSystemProperty("https.nonProxyHosts", "");
      
      userHttpTransformerClass = setSystemProperty("SOA_HTTP_TRANSFORMER_CLASS_NAME", "");

    }    	  
  }
  
  /**
   * Unset the proxy settings for the proxy recorder wizard
   */
  public static void unsetProxySettings() {
    if (areProxySettingsChanged) {
        areProxySettingsChanged = false;
        setSystemProperty("http.proxyHost", userHttpProxyHost);
        setSystemProperty("http.proxyPort", userHttpProxyPort);
        setSystemProperty("http.nonProxyHosts", userHttpNonProxyHosts);
        setSystemProperty("https.proxyHost", userHttpsProxyHost);
        setSystemProperty("https.proxyPort", userHttpsProxyPort);
        setSystemProperty("https.nonProxyHosts", userHttpsNonProxyHosts);
        setSystemProperty("SOA_HTTP_TRANSFORMER_CLASS_NAME", userHttpTransformerClass);
    }
  }
  
  /**
   * Get the proxy settings as they were before calling setProxySettings
   */
  public static String[] getUserProxySettings() {
	// Element order is http host, port and non-proxy hosts, then the same three for https, then
	// the transformer class name. In the live branch, properties that are not set come back as
	// nulls.
	if (areProxySettingsChanged)
      return new String[] { userHttpProxyHost, userHttpProxyPort, userHttpNonProxyHosts,
                            userHttpsProxyHost, userHttpsProxyPort, userHttpsNonProxyHosts,
                            userHttpTransformerClass};
    else
      return new String[] { System.getProperty("http.proxyHost"), System.getProperty("http.proxyPort"), System.getProperty("http.nonProxyHosts"),
                            System.getProperty("https.proxyHost"), System.getProperty("https.proxyPort"), System.getProperty("https.nonProxyHosts"),
                            System.getProperty("SOA_HTTP_TRANSFORMER_CLASS_NAME")};
  }
}
