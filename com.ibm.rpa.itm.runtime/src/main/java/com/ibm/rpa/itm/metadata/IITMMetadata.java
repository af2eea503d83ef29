package com.ibm.rpa.itm.metadata;

/**
 * Naming and description contract shared by products, objects and attributes. getName() may differ
 * from getRawName() once characters are filtered out.
 */
public interface IITMMetadata {
    /**
     * @return The name of this piece of metadata.  Different
     *  types of piece of metadata have different character
     *  restrictions on the value of their name, so this may
     *  be mangled in order to remove any unallowed characters.
     */
    String getName();
    
    /** 
     * @return The raw name of this piece of metadata.  This is
     *  the name of the metadata as given by getName(),
     *  prior to any alterations made to it to allow it
     *  to conform to any conventions.
     */
    String getRawName();
    
    /**
     * @see IITMAttributeMetadata#getDescription()
     * @see IITMObjectMetadata#getDescription() 
     * @see IITMProductMetadata#getDescription()
     * @return The description of the metadata item represented,
     *  if available, or null otherwise.
     **/
    String getDescription();
}
