package com.ibm.rpa.itm.metadata;

import java.util.Map;

/**
 * The data type is fixed at construction. The enum map is stored as given, and a null map means
 * the attribute is not enumerated.
 */
public class ITMAttribute extends ITMMetadataImpl implements IITMAttributeMetadata {
    
    private final int _dataType;
    private Map _enumMappings;
    
    /**
     * Constructs an ITMAttribute object, which represents an attribute
     *  belonging to an object contained within a product, as used by
     *  ITM. Does not perform any special handling on the attribute's type
     *  string.
     * @param name The attribute's raw name.
     * @param description The attribute's description.
     * @param TYPE The type of the attribute.
     */
    public ITMAttribute (String name, String description, int TYPE) {
        // With no enum map, getEnumMapping() always returns null for this attribute.
        this(name, description, TYPE, null);
    }
    public ITMAttribute (String name, String description, int TYPE, Map enumMappings) {
        super(name, description);
        _dataType = TYPE;
        _enumMappings = enumMappings;
    }
    public int getDataType() {
        return _dataType;
    }
    public String getEnumMapping(String enumKey) {
        // Returns null both for a non-enumerated attribute and for an unknown key.
        return _enumMappings == null ? null : (String) _enumMappings.get(enumKey);
    }
}
