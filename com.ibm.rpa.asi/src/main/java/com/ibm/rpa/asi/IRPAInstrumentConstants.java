package com.ibm.rpa.asi;

/**
 * Shared identifiers. APPLICATIONSERVERELEMENT_ID is the extension point that is searched for
 * server type implementations.
 */
public interface IRPAInstrumentConstants {
 
    /** plugin name */    
    public static final String ID_PLUGIN_DOC_USER = "com.ibm.rpa.asi"; 
        
    /** view name */
    public static final String M_VIEW = "view";


    /** View busy indication status item ID */
    public static final String ITEM_BUSY = "busy";
   
    /** extension point id for application server elements */
    public static final String APPLICATIONSERVERELEMENT_ID = "com.ibm.rpa.asi.applicationserverelements";
 
	
}
