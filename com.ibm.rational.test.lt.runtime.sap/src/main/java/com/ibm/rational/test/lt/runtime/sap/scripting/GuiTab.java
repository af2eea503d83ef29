/*
 * Lets scripts use one tab type whichever side backs it. A constructor picks the bridge or the
 * proxy side once, and each call then tests only the bridge field to choose where to forward.
 * Plain values such as strings, ints and booleans pass through unchanged. Any component or
 * collection result is wrapped afresh in this layer's GuiComponent or GuiComponentCollection, so
 * callers never see either side's own types. A generic component returned that way can be turned
 * back into a typed tab through the GuiComponent constructor. No state is kept beyond the two
 * final fields.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

/**
 * One tab of a tab strip (GuiTabStrip). Wraps exactly one underlying object, either a bridge or a
 * proxy, with the other field always null. Every method forwards to the bridge when it is set and to
 * the proxy otherwise.
 */
public class GuiTab {

	/**
	 * Non-null only when the tab was built from a bridge object, or from a component that has a
	 * bridge side. Every method tests this field alone, so it decides the side.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiTab bridgeGuiTab;
	/**
	 * The proxy side, used whenever the bridge field is null; methods never test it for null
	 * themselves.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiTab proxyGuiTab;

	/**
	 * Expects a non-null tab: with null, both fields would be null and every call would go to the
	 * null proxy field.
	 */
	public GuiTab(com.ibm.rational.test.lt.runtime.sap.bridge.GuiTab bridgeGuiTab) {
		this.bridgeGuiTab = bridgeGuiTab;
		this.proxyGuiTab = null;
	}

	public GuiTab(com.ibm.rational.test.lt.runtime.sap.proxy.GuiTab proxyGuiTab) {
		this.proxyGuiTab = proxyGuiTab;
		this.bridgeGuiTab = null;
	}

	/**
	 * Builds a typed object from a generic component and prefers its bridge side.
	 */
	public GuiTab(GuiComponent genericGuiObject) {
		// The bridge side wins whenever the component has one, even if it also carries a proxy
		// object; the side found is wrapped again as that side's own GuiTab type.
		if (genericGuiObject.getBridgeGuiComponent() != null) {
			this.bridgeGuiTab = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiTab(genericGuiObject.getBridgeGuiComponent());
			this.proxyGuiTab = null;
		} else {
			this.proxyGuiTab = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiTab(genericGuiObject.getProxyGuiComponent());
			this.bridgeGuiTab = null;
		}
	}

	public void setFocus() {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.SetFocus();
		} else {
			proxyGuiTab.SetFocus();
		}
	}

	/**
	 * Returns the underlying side's own result unchanged.
	 */
	public boolean visualize(boolean iVisualize) {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.Visualize(iVisualize);
		}
		return proxyGuiTab.Visualize(iVisualize);
	}

	/**
	 * Each call builds a new GuiComponent around the side's result, so two lookups of the same id
	 * give two distinct wrappers.
	 */
	public GuiComponent findById(String iId) {
		if (bridgeGuiTab != null) {
			return new GuiComponent(bridgeGuiTab.FindById(iId));
		}
		return new GuiComponent(proxyGuiTab.FindById(iId));
	}

	public GuiComponent findByName(String iId, String iType) {
		if (bridgeGuiTab != null) {
			return new GuiComponent(bridgeGuiTab.FindByName(iId, iType));
		}
		return new GuiComponent(proxyGuiTab.FindByName(iId, iType));
	}

	/**
	 * Takes the type as a number rather than the string that findByName uses; the result is
	 * wrapped the same way.
	 */
	public GuiComponent findByNameEx(String iId, int iTypeId) {
		if (bridgeGuiTab != null) {
			return new GuiComponent(bridgeGuiTab.FindByNameEx(iId, iTypeId));
		}
		return new GuiComponent(proxyGuiTab.FindByNameEx(iId, iTypeId));
	}

	/**
	 * Returns every match wrapped as one GuiComponentCollection rather than as single components.
	 */
	public GuiComponentCollection findAllByName(String iId, String iType) {
		if (bridgeGuiTab != null) {
			return new GuiComponentCollection(bridgeGuiTab.FindAllByName(iId, iType));
		}
		return new GuiComponentCollection(proxyGuiTab.FindAllByName(iId, iType));
	}

	public GuiComponentCollection findAllByNameEx(String iId, int iTypeId) {
		if (bridgeGuiTab != null) {
			return new GuiComponentCollection(bridgeGuiTab.FindAllByNameEx(iId, iTypeId));
		}
		return new GuiComponentCollection(proxyGuiTab.FindAllByNameEx(iId, iTypeId));
	}

	public void select() {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.Select();
		} else {
			proxyGuiTab.Select();
		}
	}

	public void scrollToLeft() {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.ScrollToLeft();
		} else {
			proxyGuiTab.ScrollToLeft();
		}
	}

	public String getName() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_Name();
		}
		return proxyGuiTab.get_Name();
	}

	/**
	 * Setters forward the value as given, with no check or conversion here; whether the change is
	 * accepted is up to the side.
	 */
	public void setName(String iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_Name(iPar);
		} else {
			proxyGuiTab.set_Name(iPar);
		}
	}

	public String getType() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_Type();
		}
		return proxyGuiTab.get_Type();
	}

	public void setType(String iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_Type(iPar);
		} else {
			proxyGuiTab.set_Type(iPar);
		}
	}

	public int getTypeAsNumber() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_TypeAsNumber();
		}
		return proxyGuiTab.get_TypeAsNumber();
	}

	public void setTypeAsNumber(int iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_TypeAsNumber(iPar);
		} else {
			proxyGuiTab.set_TypeAsNumber(iPar);
		}
	}

	public boolean getContainerType() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_ContainerType();
		}
		return proxyGuiTab.get_ContainerType();
	}

	public void setContainerType(boolean iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_ContainerType(iPar);
		} else {
			proxyGuiTab.set_ContainerType(iPar);
		}
	}

	public String getId() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_Id();
		}
		return proxyGuiTab.get_Id();
	}

	public void setId(String iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_Id(iPar);
		} else {
			proxyGuiTab.set_Id(iPar);
		}
	}

	/**
	 * The parent comes back as a generic GuiComponent; to reach type-specific members, pass it to
	 * a typed constructor, as GuiTab(GuiComponent) does.
	 */
	public GuiComponent getParent() {
		if (bridgeGuiTab != null) {
			return new GuiComponent(bridgeGuiTab.get_Parent());
		}
		return new GuiComponent(proxyGuiTab.get_Parent());
	}

	public String getText() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_Text();
		}
		return proxyGuiTab.get_Text();
	}

	public void setText(String iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_Text(iPar);
		} else {
			proxyGuiTab.set_Text(iPar);
		}
	}

	/**
	 * Sizes and positions are ints forwarded as the side reports them; no unit conversion happens
	 * in this class.
	 */
	public int getWidth() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_Width();
		}
		return proxyGuiTab.get_Width();
	}

	public void setWidth(int iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_Width(iPar);
		} else {
			proxyGuiTab.set_Width(iPar);
		}
	}

	public int getHeight() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_Height();
		}
		return proxyGuiTab.get_Height();
	}

	public void setHeight(int iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_Height(iPar);
		} else {
			proxyGuiTab.set_Height(iPar);
		}
	}

	public int getScreenLeft() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_ScreenLeft();
		}
		return proxyGuiTab.get_ScreenLeft();
	}

	public void setScreenLeft(int iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_ScreenLeft(iPar);
		} else {
			proxyGuiTab.set_ScreenLeft(iPar);
		}
	}

	public int getScreenTop() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_ScreenTop();
		}
		return proxyGuiTab.get_ScreenTop();
	}

	public void setScreenTop(int iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_ScreenTop(iPar);
		} else {
			proxyGuiTab.set_ScreenTop(iPar);
		}
	}

	public String getTooltip() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_Tooltip();
		}
		return proxyGuiTab.get_Tooltip();
	}

	public void setTooltip(String iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_Tooltip(iPar);
		} else {
			proxyGuiTab.set_Tooltip(iPar);
		}
	}

	public boolean getChangeable() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_Changeable();
		}
		return proxyGuiTab.get_Changeable();
	}

	public void setChangeable(boolean iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_Changeable(iPar);
		} else {
			proxyGuiTab.set_Changeable(iPar);
		}
	}

	public boolean getModified() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_Modified();
		}
		return proxyGuiTab.get_Modified();
	}

	public void setModified(boolean iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_Modified(iPar);
		} else {
			proxyGuiTab.set_Modified(iPar);
		}
	}

	public String getIconName() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_IconName();
		}
		return proxyGuiTab.get_IconName();
	}

	public void setIconName(String iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_IconName(iPar);
		} else {
			proxyGuiTab.set_IconName(iPar);
		}
	}

	public String getAccTooltip() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_AccTooltip();
		}
		return proxyGuiTab.get_AccTooltip();
	}

	public void setAccTooltip(String iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_AccTooltip(iPar);
		} else {
			proxyGuiTab.set_AccTooltip(iPar);
		}
	}

	/**
	 * Wrapped as a collection in the same way as the findAllByName results.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (bridgeGuiTab != null) {
			return new GuiComponentCollection(bridgeGuiTab.get_AccLabelCollection());
		}
		return new GuiComponentCollection(proxyGuiTab.get_AccLabelCollection());
	}

	public String getAccText() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_AccText();
		}
		return proxyGuiTab.get_AccText();
	}

	public void setAccText(String iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_AccText(iPar);
		} else {
			proxyGuiTab.set_AccText(iPar);
		}
	}

	public String getAccTextOnRequest() {
		if (bridgeGuiTab != null) {
			return bridgeGuiTab.get_AccTextOnRequest();
		}
		return proxyGuiTab.get_AccTextOnRequest();
	}

	public void setAccTextOnRequest(String iPar) {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.set_AccTextOnRequest(iPar);
		} else {
			proxyGuiTab.set_AccTextOnRequest(iPar);
		}
	}

	/**
	 * Like getParent, this gives a fresh generic wrapper on each call.
	 */
	public GuiComponent getParentFrame() {
		if (bridgeGuiTab != null) {
			return new GuiComponent(bridgeGuiTab.get_ParentFrame());
		}
		return new GuiComponent(proxyGuiTab.get_ParentFrame());
	}

	/**
	 * The children come back as one collection, built anew on each call.
	 */
	public GuiComponentCollection getChildren() {
		if (bridgeGuiTab != null) {
			return new GuiComponentCollection(bridgeGuiTab.get_Children());
		}
		return new GuiComponentCollection(proxyGuiTab.get_Children());
	}

	/**
	 * Releases the underlying object through DoRelease on the side in use; the final fields still
	 * hold it afterwards.
	 */
	public void release() {
		if (bridgeGuiTab != null) {
			bridgeGuiTab.DoRelease();
		} else {
			proxyGuiTab.DoRelease();
		}
	}
}
