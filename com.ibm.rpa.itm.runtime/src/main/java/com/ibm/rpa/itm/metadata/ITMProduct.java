package com.ibm.rpa.itm.metadata;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Represents a product with its metadata, such as its ITM name.
 */
public class ITMProduct extends ITMMetadataImpl implements IITMProductMetadata {
    /**
     * Keyed by object name. Adding an object with the same name replaces the earlier one.
     */
    private Map _itmObjects;
    private Set _cachedObjectsSet;
    private boolean _isCacheCurrent = false;
    /**
     * Constructor for product descriptor objects
     * @param name The raw name of the ITMProduct to model.
     * @param description The description of this ITM product
     * @see com.ibm.rpa.itm.metadata.ITMMetadataImpl#ITMMetadataImpl(String, String)
     */
    public ITMProduct (String name, String description) {
        super(name, description);
        _itmObjects = new LinkedHashMap();
    }
    /**
     * Clearing the flag makes the next getObjects() rebuild its snapshot.
     */
    public synchronized void addObject(IITMObjectMetadata object) {
        _isCacheCurrent = false;
        _itmObjects.put(object.getName(), object);
    }
    public synchronized IITMObjectMetadata getObject (String name) {
        return (IITMObjectMetadata) _itmObjects.get(name);
    }
    
    /**
     * @return An unmodifiable set of all objects for this product. May be
     * empty, but will never be null.
     */
    public synchronized Set getObjects() {
        if (!_isCacheCurrent) {
            // Copying the values means later addObject() calls do not alter sets already returned.
            _cachedObjectsSet = Collections.unmodifiableSet(new LinkedHashSet(_itmObjects.values()));
            _isCacheCurrent = true;
        }
        return _cachedObjectsSet;
    }
}
