package com.ibm.rpa.itm.metadata;

import com.ibm.rpa.internal.core.util.XmlStringUtil;

/**
 *  This class represents a thing that has metadata, such as a Product,
 *  Object or Attribute.
 */
public abstract class ITMMetadataImpl implements IITMMetadata {
    private String _name;
    private String _rawName;
    private String _description;
    /**
     * Constructor for Metadata objects, which converts the
     * name given before assignment.
     * @param name The raw name of the thing to be modelled.
     * @param description The description of this ITM element
     * @see #convertRawName
     */
    public ITMMetadataImpl (String name, String description) {
        // The raw name is kept unchanged for getRawName().
        _rawName = name;
        // Subclasses may override convertRawName. Because it is called here, an override runs
        // before the subclass's own fields are initialised.
        _name = convertRawName (_rawName);
        // Descriptions are stored XML-escaped, so getDescription() never returns the raw input
        // text.
        _description = XmlStringUtil.escapeXML(description);
    }
    
    /**
     * Strips illegal characters from name.  Only alphanumerics and
     *  underscores are allowed.
     * @param rawName The name to convert.
     * @return rawName with all characters other than letters, digits
     *  and underscores removed from it, and a leading underscore dropped.
     */
    protected String convertRawName (String rawName) {
        StringBuffer normalizedName = new StringBuffer();
        char thisCharacter;
        // rawName must not be null.
        for (int i = 0; i < rawName.length(); i++) {
            thisCharacter = rawName.charAt(i);
            // Note: Don't also check if thisCharacter can be the start
            //  of a Java identifier, as these names are not always used
            //  as Java identifiers.
            if (Character.isLetterOrDigit(thisCharacter) || thisCharacter == '_') {
                normalizedName.append(thisCharacter);
            }
        }
        // Only one leading underscore is dropped. For example, "__Disk Name%" becomes "_DiskName".
        // A name with no letters, digits or underscores becomes "".
        return normalizedName.substring(normalizedName.length() > 0 && normalizedName.charAt(0) == '_' ? 1 : 0);
    }
    /**
     * @see com.ibm.rpa.itm.metadata.IITMMetadata#getName()
     */
    public String getName() {
        return _name;
    }
    /**
     * @see com.ibm.rpa.itm.metadata.IITMMetadata#getDescription()
     */
    public String getDescription() {
        return _description;
    }
    /**
     * @see com.ibm.rpa.itm.metadata.IITMMetadata#getRawName()
     */
    public String getRawName() {
        return _rawName;
    }
}
