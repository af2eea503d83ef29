/*
 * Binds a compiled regex to a name and description read reflectively from static String fields of
 * ApacheRuntimeMessages; failed lookups print a stack trace and keep empty strings.
 */
package com.ibm.rpa.rm.apache.runtime.impl;

import com.ibm.rpa.rm.apache.runtime.ApacheRuntimeMessages;

import java.util.regex.Pattern;

public class CounterDescription {
    private Pattern pattern;
    private String name;
    private String description;

    public CounterDescription(String aPattern, String aMessage)
    {
        // Outside the try, so an invalid pattern throws PatternSyntaxException from the
        // constructor.
        pattern = Pattern.compile(aPattern);
        name = "";
        description = "";
        try {
            // Name and description are looked up as message fields by their key
            name = (String) ApacheRuntimeMessages.class.getField(aMessage).get(null);
            // Runs only after the name lookup succeeds; key X reads field X_DESCRIPTION.
            description = (String) ApacheRuntimeMessages.class.getField(aMessage+"_DESCRIPTION").get(null);
        } catch (Exception e) {
            e.printStackTrace();
        } 
    }

    public Pattern getPattern() {
        return pattern;
    }
    public String getName() {
        return name;
    }
    public String getDescription() {
        return description;
    }
}
