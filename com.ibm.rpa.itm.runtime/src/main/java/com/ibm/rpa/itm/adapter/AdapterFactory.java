package com.ibm.rpa.itm.adapter;

/**
 * Factory for creating adapters used by the RPA ITM component.
 * 
 */
public class AdapterFactory
{
    // singleton instance
    private static AdapterFactory _instance;

    //----------------------------------------------------------------------
    // Constructor(s) & Get singleton method
    //----------------------------------------------------------------------

    /**
     * Constructor made private because can only instantiate via {@link #getInstance()}.
     * 
     */
    private AdapterFactory()
    {
    }

    /**
     * Gets the singleton instance.
     * 
     * @return the singleton instance
     */
    public static synchronized AdapterFactory getInstance()
    {
        // Created lazily on the first call; synchronized so concurrent first calls share one
        // instance.
        if (_instance == null)
        {
            _instance = new AdapterFactory();
        }

        return _instance;
    }

    /**
     * Replaces the singleton instance.
     * 
     * @param instance
     *            the new singleton instance
     */
    public static synchronized void setInstance(AdapterFactory instance)
    {
        // Any later getInstance() returns the given instance; passing null makes the next
        // getInstance() create a new factory.
        _instance = instance;
    }

    //----------------------------------------------------------------------
    // Create adapter methods
    //----------------------------------------------------------------------

    /**
     * Creates an adapter for data query results.
     * 
     * @return an adapter for data query results
     */
    public IDataToXMLAdapter createDataToXMLAdapter()
    {
        // Despite the name, each create method returns that adapter's shared singleton rather than
        // a new object, so every caller gets the same adapter.
        return DataToXMLAdapterImpl.getInstance();
    }

    /**
     * Creates an adapter for descriptor nodes.
     * 
     * @return an adapter for descriptor nodes
     */
    public IDescriptorNodeAdapter createDescriptorNodeAdapter()
    {
        return DescriptorNodeAdapterImpl.getInstance();
    }

    /**
     * Creates an adapter for query results for the data provider in the root folder.
     * 
     * @return an adapter for query results for the data provider in the root folder
     */
    public IRootQueryAdapter createRootQueryAdapter()
    {
        return RootQueryAdapterImpl.getInstance();
    }

    /**
     * Creates an adapter for special attributes used for child folders.
     * 
     * @return an adapter for special attributes used for child folders
     */
    public ISpecialAttributesAdapter createSpecialAttributesAdapter()
    {
        return SpecialAttributesAdapterImpl.getInstance();
    }
}
