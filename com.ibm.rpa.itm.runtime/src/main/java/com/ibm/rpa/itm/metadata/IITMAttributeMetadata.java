package com.ibm.rpa.itm.metadata;

/**
 * Metadata for one attribute. getDataType() returns one of the *_TYPE constants below, and
 * getEnumMapping() turns enumerated keys into display strings.
 */
public interface IITMAttributeMetadata extends IITMMetadata {
    /**
     * Holds INVALID_TYPE when the loader saw no TYPE line for the attribute.
     */
    int getDataType();
    /**
     * @param enumKey
     * @return The enumerated string value for the key given, or
     *  null if the key given is not recognised.
     */ 
    String getEnumMapping (String enumKey);
    
    /**
     * Represents the lack of a data type (or possibly one that is
     *  not recognised, as yet)
     */
    int INVALID_TYPE = -1;
    /**
     * Represents a 4 byte integer
     */
    int INTEGER_TYPE = 0;
    /**
     * Represents an 8 byte integer
     */
    int LONG_TYPE = 1;
    /**
     * Represents a 4 byte float
     */
    int FLOAT_TYPE = 2;
    /**
     * Represents an 8 byte float
     */
    int DOUBLE_TYPE = 3;
    /**
     * Represents a string
     */
    int STRING_TYPE = 4;
    /**
     * Represents a 2 byte integer
     */
    int SHORT_TYPE = 5;
    /**
     * Represents a 1 byte integer
     */
    int BYTE_TYPE = 6;
}
