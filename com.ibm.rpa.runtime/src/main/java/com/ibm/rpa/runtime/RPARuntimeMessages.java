/*
 * Looks up localized message text by key in a resource bundle loaded once when the class
 * initializes.
 */
package com.ibm.rpa.runtime;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Resource bundle of NLS messages for the monitoring agent.
 */

public class RPARuntimeMessages
{
   private static final String  BUNDLE_NAME      = "com.ibm.rpa.runtime.RPARuntimeMessages"; //$NON-NLS-1$

   private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

   private RPARuntimeMessages()
   {
   }


   public static String getString(String key)
   {
      try
      {
         return RESOURCE_BUNDLE.getString(key);
      }
      catch (MissingResourceException e)
      {
         // A missing key does not throw: key AgentStarting_INFO_ comes back as
         // !AgentStarting_INFO_!.
         return new StringBuffer(String.valueOf('!')).append(key).append('!').toString();
      }
   }

}
