package com.ibm.rpa.itm.metadata;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class represents an object belonging to an ITM product, and
 *  contains a list of its attributes.
 */

public class ITMObject extends ITMMetadataImpl implements IITMObjectMetadata {
    /**
     * Maps are keyed by getName(). Attribute names are converted, so two raw names that convert to
     * the same name keep only the later attribute.
     */
    private Map _attributes;
    private Map _specialAttributes;
    private Set _cachedAttributesSet;
    private Set _cachedSpecialAttributesSet;
    /**
     * Each add clears its flag, so the next get builds a new unmodifiable snapshot. Snapshots
     * already returned do not change.
     */
    private boolean _isAttributesCacheCurrent = false;
    private boolean _isSpecialAttributesCacheCurrent = false;
    private String _timestampName;

    public ITMObject (String elementName, String description) {
        super(elementName, description);
        // The default, used unless the key file has a "<name>.Timestamp_Name" entry.
        _timestampName = "Timestamp";
        _attributes = new LinkedHashMap();
        _specialAttributes = new LinkedHashMap();
    }
    
    public synchronized void addAttribute (IITMAttributeMetadata attribute) {
        _isAttributesCacheCurrent = false;
        _attributes.put(attribute.getName(), attribute);
    }
    public synchronized void addSpecialAttribute (IITMAttributeMetadata attribute) {
        _isSpecialAttributesCacheCurrent = false;
        _specialAttributes.put(attribute.getName(), attribute);
    }
    /**
     *  Object names are not normalised; the raw name is used unchanged.
     * @see IITMMetadata#getName
     * @see ITMMetadataImpl#convertRawName
     */
    protected String convertRawName (String rawName) {
        // Runs from the superclass constructor before this class's fields are set, so it must not
        // use them.
        return rawName; // Allow metadata to be used as it was defined
    }
    
    /**
     * @see IITMObjectMetadata#getAttribute
     */
    public synchronized IITMAttributeMetadata getAttribute (String name) {
        return (IITMAttributeMetadata) _attributes.get(name);
    }
    /**
     * @return An unmodifiable set of all attributes for this object. May be
     * empty, but will never be null.
     */
    public synchronized Set getAttributes() {
        if (!_isAttributesCacheCurrent) {
            // Copying the values means later adds cannot change a set already returned.
            _cachedAttributesSet = Collections.unmodifiableSet(new LinkedHashSet(_attributes.values()));
            _isAttributesCacheCurrent = true;
        }
        return _cachedAttributesSet;
    }
    /**
     * @see IITMObjectMetadata#getSpecialAttribute
     */
    public synchronized IITMAttributeMetadata getSpecialAttribute (String name) {
        return (IITMAttributeMetadata) _specialAttributes.get(name);
    }
    /**
     * @return An unmodifiable set of all special attributes for this object. May be
     * empty, but will never be null.
     */
    public synchronized Set getSpecialAttributes() {
        if (!_isSpecialAttributesCacheCurrent) {
            _cachedSpecialAttributesSet = Collections.unmodifiableSet(new LinkedHashSet(_specialAttributes.values()));
            _isSpecialAttributesCacheCurrent = true;
        }
        return _cachedSpecialAttributesSet;
    }
    
    /**
     * Package-private, so only this package can change it after construction.
     */
    synchronized void setTimestampName(String timestampName){
        _timestampName =timestampName;
    }
    
    public String getTimestampName(){
        return _timestampName;
    }
    
}
