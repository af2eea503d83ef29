/*
 * Exposes a scrollbar's position, page size, minimum and maximum by forwarding each get and set to
 * one of two backing scrollbar objects, a bridge one or a proxy one. The constructor that was used
 * decides which one is held. Every method tests the bridge field first and otherwise uses the
 * proxy field.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiScrollbar {
	/**
	 * Non-null only when the bridge path was chosen; its null test is how every method picks its
	 * target.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiScrollbar bridgeGuiScrollbar;
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiScrollbar proxyGuiScrollbar;
	
	/**
	 * A null argument leaves both fields null, so any later call falls to the proxy branch and
	 * throws NullPointerException.
	 */
	public GuiScrollbar(com.ibm.rational.test.lt.runtime.sap.bridge.GuiScrollbar bridgeGuiObject) {
		bridgeGuiScrollbar=bridgeGuiObject;
		proxyGuiScrollbar=null;
	}
	
	public GuiScrollbar(com.ibm.rational.test.lt.runtime.sap.proxy.GuiScrollbar proxyGuiObject) {
		proxyGuiScrollbar=proxyGuiObject;
		bridgeGuiScrollbar=null;
	}
	
	/**
	 * Re-wraps a generic component as a scrollbar and prefers its bridge object. If
	 * getBridgeGuiComponent() is non-null, a bridge scrollbar is built from it; otherwise a proxy
	 * scrollbar is built from getProxyGuiComponent().
	 */
	public GuiScrollbar(GuiComponent guiComponent) {
		if (guiComponent.getBridgeGuiComponent()!=null) {
			bridgeGuiScrollbar=new com.ibm.rational.test.lt.runtime.sap.bridge.GuiScrollbar(guiComponent.getBridgeGuiComponent());
			proxyGuiScrollbar=null;
		}
		else {
			proxyGuiScrollbar=new com.ibm.rational.test.lt.runtime.sap.proxy.GuiScrollbar(guiComponent.getProxyGuiComponent());
			bridgeGuiScrollbar=null;
		}

	}
		
    public int getPosition () {
        if (bridgeGuiScrollbar!=null) {
        	return bridgeGuiScrollbar.get_Position();
        }
        return proxyGuiScrollbar.get_Position();
    }

    /**
     * The if/else sends the value to exactly one backing object. No range check against
     * getMinimum() or getMaximum() is made here.
     */
    public void setPosition (int p1) {
        if (bridgeGuiScrollbar!=null) {
        	bridgeGuiScrollbar.set_Position(p1);
        }
        else {
        	proxyGuiScrollbar.set_Position(p1);
        }
    }

    public int getPageSize () {
        if (bridgeGuiScrollbar!=null) {
        	return bridgeGuiScrollbar.get_PageSize();
        }
        return proxyGuiScrollbar.get_PageSize();
    }

    public void setPageSize (int p1) {
        if (bridgeGuiScrollbar!=null) {
        	bridgeGuiScrollbar.set_PageSize(p1);
        }
        else {
        	proxyGuiScrollbar.set_PageSize(p1);
        }
    }

    public int getMaximum () {
        if (bridgeGuiScrollbar!=null) {
        	return bridgeGuiScrollbar.get_Maximum();
        }
        return proxyGuiScrollbar.get_Maximum();
    }

    public void setMaximum (int p1) {
        if (bridgeGuiScrollbar!=null) {
        	bridgeGuiScrollbar.set_Maximum(p1);
        }
        else {
        	proxyGuiScrollbar.set_Maximum(p1);
        }
    }

    public int getMinimum () {
        if (bridgeGuiScrollbar!=null) {
        	return bridgeGuiScrollbar.get_Minimum();
        }
        return proxyGuiScrollbar.get_Minimum();
    }

    public void setMinimum (int p1) {
        if (bridgeGuiScrollbar!=null) {
        	bridgeGuiScrollbar.set_Minimum(p1);
        }
        else {
        	proxyGuiScrollbar.set_Minimum(p1);
        }
    }

    /**
     * The final field is not cleared after DoRelease, so later calls on this wrapper still reach
     * the same backing object.
     */
    public void release () {
        if (bridgeGuiScrollbar!=null) {
        	 bridgeGuiScrollbar.DoRelease();
        }
        else {
        	proxyGuiScrollbar.DoRelease();
        }
    }
}
