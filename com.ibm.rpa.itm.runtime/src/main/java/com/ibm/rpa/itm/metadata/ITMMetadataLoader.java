package com.ibm.rpa.itm.metadata;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * This class knows how to build the ITMMetadataDB, for all supported
 * ITM products.
 * This class is not intended for external use! i.e. it is an internal
 *  implementation-specific class, and should be treated as not being
 *  here for external consumption.  An external API is available
 *  using the ITMMetadataDB class.
 */
public class ITMMetadataLoader {
    
    /**
     * Paths are the prefix plus the suffix with no separator. For example, "metadata/key" + "knt"
     * gives "metadata/keyknt".
     */
    private static final String ODI_FILE_PREFIX  = "metadata/doc";
    private static final String KEY_FILE_PREFIX = "metadata/key";
    private static final String NAME_VALUE_SEPARATOR = ":";
    private static final String ENUMERATE_DELIMITER = "=";
    private static final String OPTION_DELIMITER = "=";
    private static final String VALUE_VALUE_SEPARATOR = ",";
    
    /**
     * SUPPORTED_PRODUCTS, SUPPORTED_ODI_SUFFIXES and SUPPORTED_PRODUCT_DESCRIPTION are parallel
     * arrays. Index i must describe the same product in all three, and they must be the same
     * length.
     */
    public static final String[] SUPPORTED_PRODUCTS = {
        "NT",
        "LZ",
        "UX",
        "UD",
        "MI",
        "WE",
        "MQ",
        "M5",
        "OR",
        "QX",
        "SA",
        "YN"
    };
    private static final String[] SUPPORTED_ODI_SUFFIXES = {
        "knt",
        "klz",
        "kux",
        "kud",
        "kmi",
        "kwe",
        "kmq",
        "km5",
        "kor",
        "kqx",
        "ksa",
        "kyn"
    };
    private static final String[] SUPPORTED_PRODUCT_DESCRIPTION = {
        "Monitoring Agent for Windows OS",
        "Monitoring Agent for Linux OS",
        "Monitoring Agent for UNIX OS",
        "Monitoring Agent for DB2",
        "Monitoring Agent for SNMP MIB-2",
        "Monitoring Agent for WebSphere",
        "Monitoring Agent for MQSeries",
        "Monitoring Agent for OS/390",
        "Monitoring Agent for Oracle DB",
        "Monitoring Agent for Citrix",
        "Monitoring Agent for SAP",
        "Monitoring Agent for ITCAMforWAS"
    };
    
    /**
     * Used when an element has no description lines, no description option and no caption.
     */
    private static final String DESCRIPTION_UNAVAILABLE = "Description unavailable";

    private static final String META_PLUGIN_ID = "com.ibm.rpa.itm.runtime";
    
    /**
     * When this system property is set, files are read from that directory instead of the plugin
     * bundle.
     */
    public static final String METADATA_FILE_PROPERTY = "com.ibm.rpa.itm.metadata.basedir";
    
    //ELEMENT VARIABLES
    //Generic
    /**
     *  Used to store the type of the element currently being processed.
     */
    private Class _thisElementClass;
    /**
     *  Used to store the name of the element currently being processed.
     */
    private String _thisElementName;
    /**
     *  Used to store the description of the element currently being processed,
     *  if available, or an empty string otherwise.
     */
    private String _thisElementDescription;
    /**
     * Used to store the description given by an ATTR_DESCRIPTION or
     * OBJECT_DESCRIPTION option for this element, if any.
     */
    private String _thisElementDescriptionOption;
    /**
     * Used to store the caption of the element currently being processed,
     * if available.  The caption is used in the absence of a description.
     */
    private String _thisElementCaption;
    
    //Attribute specific
    /**
     *  Used to store the data type of the attribute currently being processed.
     */
    private int _thisElementDataType;
    /**
     * Used to hold a mapping between the names of enumerated values of this
     *  attribute and the display string for that enumeration, if this
     *  object represents an attribute.
     *@optional 
     */
    private Map _thisElementEnumerate;
    
    //Product specific
    /**
     *  Used as a pointer to the new product being created as the
     *  descriptions of objects from the metadata are processed.
     */
    private ITMProduct _thisProduct;
    /**
     *  Used as a pointer to the new object being created as the
     *  descriptions of objects from the metadata are processed.
     */
    private ITMObject _thisObject;
    /**
     * Contains a list of the objects containing special attributes in the product
     * for which metadata is being processed.  Used to determine whether Attribute
     * definitions within an ODI file represent special or normal attributes.
     * Re-created and populated during the processing of each product's
     * key file.
     */
    private Map _thisProductObjectSpecialAttributes;
    /**
     * Contains a list of the special attributes belonging to an Object for which
     * metadata has yet to be processed.  Used to determine whether an Attribute
     * definition represents a special or normal attribute.
     * Initialised at the start of processing each object from the products
     * _thisProductObjectSpecialAttributes.
     * Special attributes are removed from the Set as they are processed.
     */
    private Set _thisObjectSpecialAttributes;
    
    
    /**
     * Create the Metadata loader.  Needs to put all products into the database passed in to
     * the constructor.
     * 
     * @param itmProducts
     *  The database of metadata to be populated
     * @throws NoClassDefFoundError
     *  if a class required to for the loading of metadata cannot be found as the class files are not available
     * @throws IllegalDataTypeException
     */
    private ITMMetadataLoader(Map itmProducts) throws IllegalDataTypeException, IOException, UnprocessedSpecialAttributesException {
        // Starting from a cleared element makes the first addElement() call return without adding
        // anything.
        invalidateElement();
        // Starts empty so the first special-attribute check passes before any object has been
        // seen.
        _thisObjectSpecialAttributes = new LinkedHashSet();
        for (int i = 0; i < SUPPORTED_PRODUCTS.length; i++) {
            String productId = SUPPORTED_PRODUCTS[i];
            // _thisProduct must be set before parsing, because addElement() adds objects to it.
            _thisProduct = new ITMProduct(productId,
                                          SUPPORTED_PRODUCT_DESCRIPTION[i]);
            populateProductMetadata(SUPPORTED_ODI_SUFFIXES[i]);
            // The product is added only after both files have been parsed. If parsing throws, this
            // product and all later ones are missing from the map.
            itmProducts.put(productId, _thisProduct);
        }
    }

    /**
     * Returns the portion of the string after the delimiter, with
     *  any leading and trailing whitespace stripped.
     * @param line The string to extract a subportion from.
     * @param delimiter Use everything after this String in line.
     * @return line with everything up to and INCLUDING the delimiter removed,
     *  with leading and trailing whitespace trimmed.
     */
    private static String extractPairValue (String line, String delimiter) {
        // Splits at the first delimiter only. For example, "*CAPT: a:b" gives "a:b". When the
        // delimiter is absent, indexOf returns -1 and the whole line is returned trimmed.
        return line.substring(line.indexOf(delimiter) + 1).trim();
    }
    /**
     * Returns the portion of the string after the delimiter, with
     *  any leading and trailing whitespace stripped. Delimiter
     *  defaults to ":"
     * @param line The string to extract a subportion from.
     * @return line with everything up to and INCLUDING the delimiter removed,
     *  with leading and trailing whitespace trimmed.
     */
    private static String extractPairValue (String line) {
        return extractPairValue(line, NAME_VALUE_SEPARATOR);
    }
    /**
     * Handles one ODI line. Lines starting with "*" are keywords, and any other line extends the
     * current description.
     */
    private void processCurrentLine (String line) throws IllegalDataTypeException, UnprocessedSpecialAttributesException {
        if (line.startsWith("*")) {
            // This is an option line or value line
            if (line.startsWith("*ATTR:")) {
                // This is an attribute name definition
                // Have to make sure we add the *previous* element to the 
                //  ITMProduct object before processing the definition of the
                //  new one
                addElement();
                String attributeValue = extractPairValue(line);// After delimiter
                // An attribute named "*" gets no class or name, so addElement() will not add it.
                if (!attributeValue.equals("*")) {
                    // Class objects are looked up once and cached in a static field shared by all
                    // loaders. Later code compares them by identity.
                    Class attributeClass = attributeClassCache;
                    if(attributeClass == null) {
                        try {
                            attributeClass = Class.forName ("com.ibm.rpa.itm.metadata.ITMAttribute");
                        } catch (ClassNotFoundException e) {
                            // Converts the checked exception into the error documented on init().
                            throw new NoClassDefFoundError (e.getMessage());
                        }
                        attributeClassCache = attributeClass;
                    }
                    _thisElementClass = attributeClass;
                    _thisElementName = attributeValue;
                }
                // else invalidate this element, as it's defined to have name *
                
            } else if (line.startsWith("*TYPE:")) {
                // Don't assume that an attribute's type will be defined before its name
                //  in the ODI file, as this cannot be guaranteed
                String typeString = extractPairValue(line);// After delimiter
                // Type strings are matched exactly after trimming. For example, "I,4" and "I" give
                // INTEGER_TYPE, but "I, 4" throws. No type string here produces FLOAT_TYPE or
                // DOUBLE_TYPE.
                if (typeString.equals("I,4")||typeString.equals("I")) {
                    _thisElementDataType = IITMAttributeMetadata.INTEGER_TYPE;
                } else if (typeString.equals("T,16")||typeString.equals("T")) {
                    // "T,16", "T" and "I,8" all map to LONG_TYPE.
                    _thisElementDataType = IITMAttributeMetadata.LONG_TYPE;
                } else if (typeString.startsWith("S,")||typeString.startsWith("SE,")) {
                    // Length defined separately
                    _thisElementDataType = IITMAttributeMetadata.STRING_TYPE;
                } else if (typeString.equals("I,2")) {
                    _thisElementDataType = IITMAttributeMetadata.SHORT_TYPE;
                } else if (typeString.equals("I,1")) {
                    _thisElementDataType = IITMAttributeMetadata.BYTE_TYPE;
                } else if (typeString.equals("I,8")) {
                    _thisElementDataType = IITMAttributeMetadata.LONG_TYPE;
                } else {
                    // An unrecognised type aborts the whole load, not just this attribute.
                    throw new IllegalDataTypeException();
                }
                
            } else if (line.startsWith("*CAPT:") || line.startsWith("*CAPTION:")) {
                // This can be either the caption for an attribute or an object
                //  (or even both), so just store it until its description is parsed.
                //  Then if there's a description, use that.  Otherwise, use the
                //  caption the next time an attribute or object element appears.
                _thisElementCaption = extractPairValue(line);
            }
            // This is a second if-chain. Keyword prefixes are distinct, so a line still matches at
            // most one branch overall.
            if (line.startsWith("*OBJECT:")) {
                // Add the previous element before starting the definition of
                //  this object
                addElement();
                Class objectClass = objectClassCache;
                if (objectClass == null) {
                    try {
                        objectClass = Class.forName ("com.ibm.rpa.itm.metadata.ITMObject");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError (e.getMessage());
                    }
                    objectClassCache = objectClass;
                }
                _thisElementClass = objectClass;
                // Unlike attribute names, object names are not checked for "*".
                _thisElementName = extractPairValue(line);
                
            } else if (line.startsWith("*USAGE:")) {
                String usageValue = extractPairValue(line);
                // Matching ignores case. Clearing class and name makes addElement() skip this
                // element.
                if (usageValue.equalsIgnoreCase("hidden") || usageValue.equalsIgnoreCase("h")
                    || usageValue.equalsIgnoreCase("r") || usageValue.equalsIgnoreCase("i")
                    || usageValue.equalsIgnoreCase("informational")) {
                    // Hidden attributes and objects are ignored
                    invalidateElement();
                }
            
            } else if (line.startsWith("*ENUM:") && line.indexOf(ENUMERATE_DELIMITER) >= 0) {
                // enumerated attribute definition line
                // Add name-value pair to current attribute descriptor
                String enumLine = extractPairValue(line);
                // Splits at the first "=" only. For example, "*ENUM: 1=Up=Yes" maps "1" to
                // "Up=Yes".
                int firstDelimiter = enumLine.indexOf(ENUMERATE_DELIMITER);
                String enumKey = enumLine.substring(0, firstDelimiter).trim();
                String enumValue = enumLine.substring(firstDelimiter + 1).trim();
                if (_thisElementEnumerate == null) {
                    _thisElementEnumerate = new LinkedHashMap();
                }
                // A repeated key replaces the earlier value but keeps its original position.
                _thisElementEnumerate.put(enumKey, enumValue);
                
            } else if (line.startsWith("*OPTION:")) {
                // This is NOT a proper ODI option, but rather one used to
                //  allow descriptions to be set by the indicated option,
                //  instead of from the descriptor file
                String option = extractPairValue(line);
                // See if this is a description option that needs to be set
                if (option.startsWith("ATTR_DESCRIPTION") || option.startsWith("OBJECT_DESCRIPTION")) {
                    // For example, "ATTR_DESCRIPTION=Disk usage" stores "Disk usage". It is used
                    // only if no free-text description lines were collected.
                    _thisElementDescriptionOption = extractPairValue(option, OPTION_DELIMITER);
                }
                
            }
        } else {
            // Assume it's part of a description over multiple lines
            // This doesn't work all the time, as some description lines
            //  are not prefixed by a "*".
            // These cases are difficult to check, so we'll just assume that
            //  it's OK to treat it like a description line, anyway.
            // The effect of this is that a description will always be added,
            //  if partial descriptions are present for an attribute/object
            // When no description is present, the caption is used.
            _thisElementDescription = (_thisElementDescription + " " + line.trim()).trim();// Concatenate lines
        }
    }
    /**
     * The description starts as "" rather than null, so that concatenating lines never begins with
     * "null".
     */
    private void invalidateElement() {
        _thisElementClass = null;
        _thisElementName = null;
        _thisElementDescription = "";
        _thisElementDescriptionOption = null;
        _thisElementCaption = null;
        _thisElementDataType = IITMAttributeMetadata.INVALID_TYPE;
        _thisElementEnumerate = null;
    }
    /**
     * An element counts only once both a class (from ATTR or OBJECT) and a name have been seen.
     */
    private boolean isElementInvalid() {
        return (_thisElementClass == null || _thisElementName == null);
    }
    /**
     * Adds the Element that has just been parsed to the current product.
     * Creates a new object of the necessary type, assigns all parsed information
     * to it, and adds it to the current product.
     * Invalidates the current (or previously) parsed element, regardless of
     * whether data was added to the current product.
     * @see #invalidateElement()
     */
    private void addElement () throws UnprocessedSpecialAttributesException {
        // An invalid element returns without being cleared. Fields collected so far, such as a
        // TYPE line read before its ATTR line, stay for the next element.
        if (isElementInvalid()) {
            return;
        }
        // Description precedence is: collected text, then the OPTION value, then the caption, then
        // DESCRIPTION_UNAVAILABLE.
        if (_thisElementDescription.length() == 0) {
            if (_thisElementDescriptionOption != null) {
                _thisElementDescription = _thisElementDescriptionOption;
            } else {
                _thisElementDescription = _thisElementCaption == null
                                        ? DESCRIPTION_UNAVAILABLE
                                        : _thisElementCaption;
            }
        }
        Class elementClass = _thisElementClass;
        Class attributeClass = attributeClassCache;
        if (attributeClass == null) {
            try {
                attributeClass = Class.forName ("com.ibm.rpa.itm.metadata.ITMAttribute");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError (e.getMessage());
            }
            attributeClassCache = attributeClass;
        }
        // An identity comparison, which holds because both Class objects come from the same cached
        // lookup.
        if (elementClass == attributeClass) {
            ITMAttribute attribute = new ITMAttribute(_thisElementName, _thisElementDescription, _thisElementDataType, _thisElementEnumerate);
            // Matched on the raw name. Each special name is removed once it is found, so a second
            // attribute with that name is added as a normal attribute.
            if (_thisObjectSpecialAttributes.contains(_thisElementName)) {
                _thisObjectSpecialAttributes.remove(_thisElementName);
                _thisObject.addSpecialAttribute(attribute);
            } else {
                _thisObject.addAttribute(attribute);
            }
        } else {// elementClass == objectClass
            Class elementClassCheck = _thisElementClass;
            Class objectClass = objectClassCache;
            if(objectClass == null) {//Initialise cache
                try {
                    objectClass = Class.forName ("com.ibm.rpa.itm.metadata.ITMObject");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError (e.getMessage());
                }
                objectClassCache = objectClass;
            }
            // Before switching objects, the previous object's special set must be empty. The last
            // object in a file is checked by processOdiFile() instead.
            if (elementClassCheck == objectClass) {
                // We're going to move to a new object, so load the list of
                //  special attributes for the one we're adding, if it has any.
                // The list of special attributes of the previous object should
                //  be empty by this time anyway, but enforce that by throwing
                //  an exception if it isn't.
                checkForUnprocessedObjectSpecialAttributes();
                _thisObject = new ITMObject(_thisElementName, _thisElementDescription);
                // Key-file entries are keyed by object name, and ITMObject names are unconverted,
                // so this is the raw ODI name.
                _thisObjectSpecialAttributes = (Set) _thisProductObjectSpecialAttributes.get(_thisObject.getName());
                if (_thisObjectSpecialAttributes == null) {
                    // An object with no key-file entry gets an empty set, so the next check
                    // passes.
                    _thisObjectSpecialAttributes = new LinkedHashSet();
                }
                _thisProduct.addObject(_thisObject);
                // Reads the key-file line "<object>.Timestamp_Name" and uses only its first value.
                // For example, "Obj.Timestamp_Name:T1" sets "T1".
                Set timestampNames = (Set)_thisProductObjectSpecialAttributes.get(_thisObject.getName()+".Timestamp_Name");
                if(timestampNames != null && timestampNames.size() > 0){
                    Iterator it = timestampNames.iterator();
                    String timestampName = (String)it.next();
                    _thisObject.setTimestampName(timestampName);
                }
            }
        }
        // Runs for both attributes and objects, so the next element starts clean.
        invalidateElement();
    }
    /**
     * @throws UnprocessedSpecialAttributesException
     * if the _thisObjectSpecialAttributes set is *not* empty
     */
    private void checkForUnprocessedObjectSpecialAttributes() throws UnprocessedSpecialAttributesException {
        // Stops the load when the key file lists a special attribute that the object's ODI entries
        // never defined.
        if (!_thisObjectSpecialAttributes.isEmpty()) {
            throw new UnprocessedSpecialAttributesException("Special attribute(s) " +
                                                            _thisObjectSpecialAttributes.toString() +
                                                            " not found in object " +
                                                            _thisObject.getName() +
                                                            " in product " +
                                                            _thisProduct.getName());
        }
    }
    /**
     * The key file must be read before the ODI file, because classifying attributes as special
     * depends on it.
     */
    private void populateProductMetadata(String odiFilenameSuffix) throws IllegalDataTypeException, IOException, UnprocessedSpecialAttributesException {
        InputStream keyStream = null, odiStream = null;
        try {
            // Without the property, files are resolved inside the META_PLUGIN_ID bundle, which
            // requires a running Eclipse platform.
            if (System.getProperty(METADATA_FILE_PROPERTY) == null) {
                Bundle thisPlugin = Platform.getBundle(META_PLUGIN_ID);
                URL keyUrl = FileLocator.find(thisPlugin, new Path(KEY_FILE_PREFIX + odiFilenameSuffix), null);
                keyStream = keyUrl.openStream();
                URL odiUrl = FileLocator.find(thisPlugin, new Path(ODI_FILE_PREFIX + odiFilenameSuffix), null);
                odiStream = odiUrl.openStream();
            }
            else {//For when not running in an eclipse environment
                String baseDir = System.getProperty(METADATA_FILE_PROPERTY);
                // For example, "/opt/meta" becomes "/opt/meta/", giving "/opt/meta/metadata/keyknt".
                if (!baseDir.endsWith(File.separator)) {
                    baseDir += File.separator;
                }
                keyStream = new FileInputStream(baseDir + KEY_FILE_PREFIX + odiFilenameSuffix);
                odiStream = new FileInputStream(baseDir + ODI_FILE_PREFIX + odiFilenameSuffix);
            }
            // Order matters: processOdiFile() reads the special-attribute map that this call builds.
            processKeyFile(keyStream);
            processOdiFile(odiStream);
        } finally {
            try {
                if (keyStream != null) {
                    keyStream.close();
                }
            } finally {
                if (odiStream != null) {
                    odiStream.close();
                }
            }
        }
    }
    private void processOdiFile(InputStream odiStream) throws IOException, IllegalDataTypeException, UnprocessedSpecialAttributesException {
        // Reads with the platform default charset.
        InputStreamReader odiReader = new InputStreamReader(odiStream);
        BufferedReader odiBufferedReader = new BufferedReader(odiReader);
        String line;
        while ((line = odiBufferedReader.readLine()) != null) {
            processCurrentLine(line);
        }
        // Must add the final element, as in this case an object will have no "next"
        //  element from which to obtain its name, type, etc.
        addElement();
        // Covers the last object, which no later OBJECT line would check.
        checkForUnprocessedObjectSpecialAttributes();
        odiBufferedReader.close();
        odiReader.close();
        odiStream.close();
    }
    /**
     * Each line has the form "object:attr1,attr2". For example, "Obj:A,B" maps "Obj" to {A, B},
     * and a later line for the same object replaces that set.
     */
    private void processKeyFile(InputStream keyStream) throws IOException {
        InputStreamReader keyReader = new InputStreamReader(keyStream);
        BufferedReader keyBufferedReader = new BufferedReader(keyReader);
        String _currentLine;
        // Recreated for each product, so entries do not carry over between products.
        _thisProductObjectSpecialAttributes = new LinkedHashMap();
        while((_currentLine = keyBufferedReader.readLine()) != null) {
            // Have a "name:value" tuple on this line
            String[] tokens = _currentLine.split(NAME_VALUE_SEPARATOR);
            if (tokens.length < 2) {
                continue;
            }
            Set specialAttributes = new LinkedHashSet();
            // Values are not trimmed. "Obj: A, B" yields " A" and " B", which will not match the
            // ODI names.
            specialAttributes.addAll(Arrays.asList(tokens[1].split(VALUE_VALUE_SEPARATOR)));
            _thisProductObjectSpecialAttributes.put(tokens[0], specialAttributes);
        }
        keyBufferedReader.close();
        keyReader.close();
        keyStream.close();
    }
    static Map populateMetadataDatabase (Map itmProducts) throws IllegalDataTypeException, IOException, UnprocessedSpecialAttributesException {
        // The constructor does all the work, and the instance is discarded once the map is filled.
        new ITMMetadataLoader(itmProducts);
        return itmProducts;
    }
    /**
     * Static, so these are shared by all loaders and by every call to init().
     */
    static Class attributeClassCache, objectClassCache;
}
