package com.ibm.rpa.itm.metadata;

import java.util.Set;

public interface IITMObjectMetadata extends IITMMetadata {
    /**
     * Looks up normal attributes only. Special attributes are stored apart and are found only
     * through getSpecialAttribute().
     */
    IITMAttributeMetadata getAttribute (String name);
    /**
     * @return An unmodifiable set of all attributes for this object. May be
     * empty, but will never be null.
     */
    Set getAttributes();
    /**
     * Searches only the special attributes, which are the names the key file listed for this
     * object.
     */
    IITMAttributeMetadata getSpecialAttribute (String name);
    /**
     * @return An unmodifiable set of all special attributes for this object. May be
     * empty, but will never be null.
     */
    Set getSpecialAttributes();
    /**
     * @return The name of the attribute that holds the timestamp for this
     * data.
     */
    String getTimestampName();
}
