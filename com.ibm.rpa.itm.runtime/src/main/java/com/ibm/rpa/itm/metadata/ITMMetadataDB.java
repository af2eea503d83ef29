package com.ibm.rpa.itm.metadata;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class is a singleton, in order to save memory by preventing the
 *  creation of multiple of these objects (and therefore multiple copies
 *  of the database)
 */
public class ITMMetadataDB {
    //The products are stored in a map by product name, but ITMMetadataLoader must be used to fill the map
    private Map _products = new LinkedHashMap();
    //The set of products, while only one object is created, is used by other objects.  This object
    // is returned by getProducts() and must be read-only.
    private Set _cachedProductSet;
    
    /**
     * Replaced as a whole by init() or setInstance(). It is read and written only inside the
     * synchronized static methods.
     */
    private static ITMMetadataDB _instance;
    
    /**
     *Do not allow this class to be instantiated, except through itself
     */
    protected ITMMetadataDB() {
        
    }
    /**
     * Parsing the ODI files requires the use of a class intended for internal use only
     * 
     * @throws NoClassDefFoundError
     *  if a class required to for the loading of metadata cannot be found as the class files are not available
     * @throws IllegalDataTypeException
     */
    private void populateDB() throws IllegalDataTypeException, IOException, UnprocessedSpecialAttributesException {
        // The loader fills this map in place, keyed by product id such as "NT", in
        // SUPPORTED_PRODUCTS order.
        ITMMetadataLoader.populateMetadataDatabase(_products);
    }
    /**
     * This method must be called, to process all ODI files and initialise the database, before the db can be used.
     * Each call replaces the singleton instance with a newly populated one.
     * @throws NoClassDefFoundError
     *  if a class required to for the loading of metadata cannot be found as the class files are not available
     * @throws IllegalDataTypeException
     */
    public static synchronized void init() throws IllegalDataTypeException, IOException, UnprocessedSpecialAttributesException {
        // The new instance is published before it is filled. If loading throws, getInstance()
        // returns this partially filled database.
        _instance = new ITMMetadataDB();
        _instance.populateDB();
    }
    /**
     * 
     * @return The singleton instance which will be initialised correctly, if the init() method has been called.
     * @throws IllegalStateException
     *  if the init() method has not been called, as the singleton instance would then be in an invalid state
     */
    public static synchronized ITMMetadataDB getInstance() throws IllegalStateException {
        // Until init() or a non-null setInstance() has run, callers get an exception rather than
        // an empty database.
        if (_instance == null) {
            throw new IllegalStateException("Must call init method first.");
        }
        return _instance;
    }
    
    /**
     * Replaces the singleton instance.
     * 
     * @param instance
     */
    public static synchronized void setInstance(ITMMetadataDB instance) {
        // Passing null makes getInstance() throw IllegalStateException again.
        _instance = instance;
    }
    
    
    /**
     * @return An unmodifiable set of all products available to processors.  This set must
     *  not contain any modifiable object; This set represents a view of the objects contained
     *  within the database, and as such must not contain any object which is capable of modifying
     *  the content of the database.
     */
    public synchronized Set getProducts() {
        // Preserve order, but add the same objects as the map
        if (_cachedProductSet == null) {
            // Built on the first call and never rebuilt. It reflects _products as filled by
            // init().
            _cachedProductSet = Collections.unmodifiableSet(new LinkedHashSet(_products.values()));//Unmodifiable creates a *new* view of the *same* objects
        }
        return _cachedProductSet;
    }
    /**
     * @param product The ITM name of the product whose metadata
     *  is required.
     * @return A read-only representation of the ITMProduct object
     *  representing the product for the ITM name contained in product.
     */
    public IITMProductMetadata getProduct (String product) {
        // Keys are raw product ids, so an id outside SUPPORTED_PRODUCTS returns null.
        return (IITMProductMetadata) _products.get(product);//_products map SHOULD only contain *Product objects
    }
}
