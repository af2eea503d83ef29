/*
 * Presents a collection object from either the bridge or the proxy package through one scripting
 * class. Each constructor sets one backend reference and sets the other to null. Every accessor
 * checks the bridge field first and forwards to it, otherwise to the proxy field, passing count,
 * length, type and release through unchanged.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiCollection
{
    /**
     * Preferred backend: any non-null value here sends every call to it.
     */
    private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiCollection bridgeGuiCollection;
    /**
     * Consulted only when the bridge field is null; neither direct constructor checks its
     * argument, so a null argument leaves both fields null and every call throws
     * NullPointerException.
     */
    private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiCollection proxyGuiCollection;

    public GuiCollection(com.ibm.rational.test.lt.runtime.sap.bridge.GuiCollection bridgeGuiObject)
    {
        bridgeGuiCollection = bridgeGuiObject;
        proxyGuiCollection = null;
    }

    public GuiCollection(com.ibm.rational.test.lt.runtime.sap.proxy.GuiCollection proxyGuiObject)
    {
    	proxyGuiCollection = proxyGuiObject;
        bridgeGuiCollection = null;
    }


    /**
     * Takes the bridge side whenever the component reports one and the proxy side only otherwise,
     * in each case building a new backend collection around that reference.
     */
    public GuiCollection(GuiComponent guiComponent)
    {
        if(guiComponent.getBridgeGuiComponent() != null)
        {
            bridgeGuiCollection = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiCollection(guiComponent.getBridgeGuiComponent());
            proxyGuiCollection = null;
        }
        else
        {
        	proxyGuiCollection = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiCollection(guiComponent.getProxyGuiComponent());
            bridgeGuiCollection = null;
        }
    }

    /**
     * Count and length are separate backend properties; nothing in this class keeps them equal.
     */
    public int getCount()
    {
    	if(bridgeGuiCollection != null)
    	{
    		return bridgeGuiCollection.get_Count();
    	}
    	else
    	{
    		return proxyGuiCollection.get_Count();
    	}
    }

    public void setCount(int count)
    {
    	if(bridgeGuiCollection != null)
    	{
    		bridgeGuiCollection.set_Count(count);
    	}
    	else
    	{
    		proxyGuiCollection.set_Count(count);
    	}
    }

    public int getLength()
    {
    	if(bridgeGuiCollection != null)
    	{
    		return bridgeGuiCollection.get_Length();
    	}
    	else
    	{
    		return proxyGuiCollection.get_Length();
    	}
    }

    public void setLength(int length)
    {
    	if(bridgeGuiCollection != null)
    	{
    		bridgeGuiCollection.set_Length(length);
    	}
    	else
    	{
    		proxyGuiCollection.set_Length(length);
    	}
    }

    public String getType()
    {
    	if(bridgeGuiCollection != null)
    	{
    		return bridgeGuiCollection.get_Type();
    	}
    	else
    	{
    		return proxyGuiCollection.get_Type();
    	}
    }

    public void setType(String type)
    {
    	if(bridgeGuiCollection != null)
    	{
    		bridgeGuiCollection.set_Type(type);
    	}
    	else
    	{
    		proxyGuiCollection.set_Type(type);
    	}
    }

    public int getTypeAsNumber()
    {
    	if(bridgeGuiCollection != null)
    	{
    		return bridgeGuiCollection.get_TypeAsNumber();
    	}
    	else
    	{
    		return proxyGuiCollection.get_TypeAsNumber();
    	}
    }

    public void setTypeAsNumber(int typeAsNumber)
    {
    	if(bridgeGuiCollection != null)
    	{
    		bridgeGuiCollection.set_TypeAsNumber(typeAsNumber);
    	}
    	else
    	{
    		proxyGuiCollection.set_TypeAsNumber(typeAsNumber);
    	}
    }

    /**
     * Releases whichever backend is held; the final fields still refer to it afterwards.
     */
    public void release()
    {
    	if(bridgeGuiCollection != null)
    	{
    		bridgeGuiCollection.DoRelease();
    	}
    	else
    	{
    		proxyGuiCollection.DoRelease();
    	}
    }

}
