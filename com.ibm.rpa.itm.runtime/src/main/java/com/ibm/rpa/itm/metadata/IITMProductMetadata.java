package com.ibm.rpa.itm.metadata;

import java.util.Set;

/**
 * Represents a product with its metadata, such as its ITM name.
 */
public interface IITMProductMetadata extends IITMMetadata {
    /**
     * Looks up an object by getName(). ITMObject keeps names exactly as given.
     */
    IITMObjectMetadata getObject (String name);
    /**
     * @return An unmodifiable set of all objects for this product. May be
     * empty, but will never be null.
     */
    Set getObjects();
    
}
