/*
 * Wraps one SAP GUI virtual container that is reached either through a bridge implementation or
 * through a proxy implementation, and gives scripts a single API over both. Each constructor sets
 * one of the two final fields and nulls the other. Every method checks the bridge field first and
 * falls back to the proxy, so a non-null bridge always takes precedence. Besides the component
 * properties, it offers lookups of child objects by id or by name and type. It also returns its
 * children, each wrapped in a new scripting-layer GuiComponent or GuiComponentCollection.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiVContainer {
	/**
	 * Bridge-side target; when this is non-null it handles every call and the proxy field is
	 * ignored.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiVContainer bridgeGuiVContainer;
	/**
	 * Proxy-side target, used only when the bridge field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiVContainer proxyGuiVContainer;

	/**
	 * The proxy field is set to null so that dispatch always selects this bridge object.
	 */
	public GuiVContainer(com.ibm.rational.test.lt.runtime.sap.bridge.GuiVContainer bridgeGuiObject)
	{
		this.bridgeGuiVContainer=bridgeGuiObject;
		this.proxyGuiVContainer = null;
	}
	/**
	 * The bridge field is set to null, so each method's else branch sends the call to this proxy
	 * object.
	 */
	public GuiVContainer(com.ibm.rational.test.lt.runtime.sap.proxy.GuiVContainer proxyGuiObject)
	{
		this.proxyGuiVContainer=proxyGuiObject;
		this.bridgeGuiVContainer = null;

	}

	/**
	 * Converts a generic scripting GuiComponent into a container view by building a new backend
	 * GuiVContainer around the same underlying object.
	 */
	public GuiVContainer(GuiComponent guiComponent) {

		// Wrap the bridge or proxy object held by guiComponent
		if (guiComponent.getBridgeGuiComponent() != null) {
			// The bridge is tested first, so a component with a bridge object is always wrapped
			// through the bridge; getBridgeGuiComponent is called once to test and again to wrap.
			this.bridgeGuiVContainer = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiVContainer(
					guiComponent.getBridgeGuiComponent());
			this.proxyGuiVContainer = null;
		} else {
			// Taken whenever the bridge accessor returns null; the proxy component is passed on
			// without its own null check.
			this.proxyGuiVContainer = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiVContainer(
					guiComponent.getProxyGuiComponent());
			this.bridgeGuiVContainer = null;

		}
	}
	
	/*********************************************************
	 * Methods
	 *********************************************************/
	
	public void setFocus() {
		// This bridge-else-proxy branch is the dispatch rule used by every method in the class.
		if (this.bridgeGuiVContainer !=null) 
		{
			this.bridgeGuiVContainer.SetFocus();
		}
		
			else {
				this.proxyGuiVContainer.SetFocus();

			}
	}
	
	public boolean visualize(boolean flag) {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.Visualize(flag);
		}
		
		else
		{
			return this.proxyGuiVContainer.Visualize(flag);
		}
	}
	
	/**
	 * Whatever FindById returns is passed straight into a new GuiComponent; this layer does not
	 * check whether a match was found.
	 */
	public GuiComponent findById(String  id) {
		if (this.bridgeGuiVContainer !=null)
		{
			return new GuiComponent(this.bridgeGuiVContainer.FindById(id));
		}
		
		else
		{
			return new GuiComponent(this.proxyGuiVContainer.FindById(id));
		}
	}
	
	/**
	 * The name and the string form of the type are both forwarded unchanged, and the single result
	 * is wrapped in a new GuiComponent.
	 */
	public GuiComponent findByName(String  name, String  type) {
		if (this.bridgeGuiVContainer !=null) 
		{
			return new GuiComponent(this.bridgeGuiVContainer.FindByName(name, type));
		}
		
		else 
		{
			return new GuiComponent(this.proxyGuiVContainer.FindByName(name, type));
		}
	}
	
	/**
	 * Same as findByName except that the type is given as an int, the same form that
	 * getTypeAsNumber returns.
	 */
	public GuiComponent findByNameEx(String  name, int type) {
		if (this.bridgeGuiVContainer !=null)
		{
			return new GuiComponent(this.bridgeGuiVContainer.FindByNameEx(name, type));
		}
		
		else
		{
			return new GuiComponent(this.proxyGuiVContainer.FindByNameEx(name, type));

		}
	}
	
	/**
	 * The collection form of findByName: it forwards the same name and string type and wraps all
	 * matches in a new GuiComponentCollection.
	 */
	public GuiComponentCollection findAllByName(String  name, String  type) {
		
		if (this.bridgeGuiVContainer !=null)
		{
			return new GuiComponentCollection(this.bridgeGuiVContainer.FindAllByName(name, type));
		}
		
		else 
		{
			return new GuiComponentCollection(this.proxyGuiVContainer.FindAllByName(name, type));

		}
	}
	
	/**
	 * The collection form of findByNameEx, taking the numeric type; a new GuiComponentCollection
	 * is created on each call.
	 */
	public GuiComponentCollection findAllByNameEx(String  name, int type) {
		if (this.bridgeGuiVContainer !=null)
		{
			return new GuiComponentCollection(this.bridgeGuiVContainer.FindAllByNameEx(name, type));
		}
		
		else 
		{
			return new GuiComponentCollection(this.proxyGuiVContainer.FindAllByNameEx(name, type));
		}
	}
	
	/*********************************************************
	 * Getters/Setters
	 *********************************************************/
	
	public String getName() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_Name();
		}
		
		else
		{
			return this.proxyGuiVContainer.get_Name();
		}
	}
	
	public void setName(String  name) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_Name(name);
		}

		else
		{
			this.proxyGuiVContainer.set_Name(name);
		}
	}
	
	public String getType() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_Type();
		}

		else
		{
			return this.proxyGuiVContainer.get_Type();
		}
	}
	
	public void setType(String  type) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_Type(type);
		}

		else
		{
			this.proxyGuiVContainer.set_Type(type);
		}
	}
	
	/**
	 * Numeric counterpart of getType, read from the same backend object.
	 */
	public int getTypeAsNumber() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_TypeAsNumber();
		}

		else
		{
			return this.proxyGuiVContainer.get_TypeAsNumber();
		}
	}
	
	/**
	 * The int goes to the backend as-is; no range is enforced in this layer.
	 */
	public void setTypeAsNumber(int type) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_TypeAsNumber(type);
		}

		else
		{
			this.proxyGuiVContainer.set_TypeAsNumber(type);
		}
	}
	
	public boolean getContainerType() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_ContainerType();
		}

		else
		{
			return this.proxyGuiVContainer.get_ContainerType();
		}
	}
	
	public void setContainerType(boolean type) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_ContainerType(type);
		}

		else
		{
			this.proxyGuiVContainer.set_ContainerType(type);
		}		
	}
	
	public String getId() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_Id();
		}

		else
		{
			return this.proxyGuiVContainer.get_Id();
		}	
	}
	
	public void setId(String  id) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_Id(id);
		}

		else
		{
			this.proxyGuiVContainer.set_Id(id);
		}
	}
	
	/**
	 * Each call creates a new GuiComponent around the backend parent, so repeated calls give
	 * distinct wrapper objects for the same parent.
	 */
	public GuiComponent getParent() {
		if (this.bridgeGuiVContainer !=null)
		{
			return new GuiComponent(this.bridgeGuiVContainer.get_Parent());
		}	
		
		else
		{
			return new GuiComponent(this.proxyGuiVContainer.get_Parent());
		}
	}
	
	
	public String getText() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_Text();
		}	
		
		else
		{
			return this.proxyGuiVContainer.get_Text();
		}
	}
	
	public void setText(String  text) {
		if (this.bridgeGuiVContainer!=null)
		{
			this.bridgeGuiVContainer.set_Text(text);
		}
		else
		{
			this.proxyGuiVContainer.set_Text(text);
		}
	}
	
	public int getWidth() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_Width();
		}	
		
		else
		{
			return this.proxyGuiVContainer.get_Width();
		}
	}
	
	public void setWidth(int width) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_Width(width);
		}	
		
		else
		{
			this.proxyGuiVContainer.set_Width(width);
		}
	}
	
	public int getHeight() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_Height();
		}	
		
		else
		{
			return this.proxyGuiVContainer.get_Height();
		}
	}
	
	public void setHeight(int height) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_Height(height);
		}	
		
		else
		{
			this.proxyGuiVContainer.set_Height(height);
		}
	}
	
	public int getScreenLeft() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_ScreenLeft();
		}	
		
		else
		{
			return this.proxyGuiVContainer.get_ScreenLeft();
		}	
	}
	
	public void setScreenLeft(int left) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_ScreenLeft(left);
		}	
		
		else
		{
			this.proxyGuiVContainer.set_ScreenLeft(left);
		}		
	}
	
	public int getScreenTop() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_ScreenTop();
		}	
		
		else
		{
			return this.proxyGuiVContainer.get_ScreenTop();
		}	
	}
	
	public void setScreenTop(int top) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_ScreenTop(top);
		}	
		
		else
		{
			this.proxyGuiVContainer.set_ScreenTop(top);
		}		
	}
	
	public String getTooltip() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_Tooltip();
		}	
		
		else
		{
			return this.proxyGuiVContainer.get_Tooltip();
		}	
	}
	
	public void setTooltip(String  tooltip) {
		if (this.bridgeGuiVContainer!=null)
		{
			this.bridgeGuiVContainer.set_Tooltip(tooltip);
		}
		else
		{
			this.proxyGuiVContainer.set_Tooltip(tooltip);
		}
	}
	
	public boolean getChangeable() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_Changeable();
		}	
		
		else
		{
			return this.proxyGuiVContainer.get_Changeable();
		}	
	}
	
	public void setChangeable(boolean changeable) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_Changeable(changeable);
		}	
		
		else
		{
			this.proxyGuiVContainer.set_Changeable(changeable);
		}	
	}
	
	public boolean getModified() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_Modified();
		}	
		
		else
		{
			return this.proxyGuiVContainer.get_Modified();
		}	
	}
	
	public void setModified(boolean modified) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_Modified(modified);
		}	
		
		else
		{
			this.proxyGuiVContainer.set_Modified(modified);
		}	
	}
	
	public String getIconName() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_IconName();
		}	
		
		else
		{
			return this.proxyGuiVContainer.get_IconName();
		}	
	}
	
	public void setIconName(String  name) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_IconName(name);
		}	
		
		else
		{
			this.proxyGuiVContainer.set_IconName(name);
		}	
	}
	
	public String getAccTooltip() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_AccTooltip();
		}	
		
		else
		{
			return this.proxyGuiVContainer.get_AccTooltip();
		}	
		
	}
	
	public void setAccTooltip(String  tooltip) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_AccTooltip(tooltip);
		}
		
		else
		{
			this.proxyGuiVContainer.set_AccTooltip(tooltip);
		}
	}
	
	/**
	 * The result is wrapped in a new GuiComponentCollection each time rather than being cached.
	 */
	public GuiComponentCollection getAccLabelCollection() {
		if (this.bridgeGuiVContainer !=null)
		{
			return new GuiComponentCollection(this.bridgeGuiVContainer.get_AccLabelCollection());
		}
		
		else
		{
			return new GuiComponentCollection(this.proxyGuiVContainer.get_AccLabelCollection());
		}

	}
	
	public String getAccText() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_AccText();
		}
		
		else
		{
			return this.proxyGuiVContainer.get_AccText();
		}

	}
	
	public void setAccText(String  text) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_AccText(text);
		}
		
		else
		{
			this.proxyGuiVContainer.set_AccText(text);
		}

	}
	
	public String getAccTextOnRequest() {
		if (this.bridgeGuiVContainer !=null)
		{
			return this.bridgeGuiVContainer.get_AccTextOnRequest();
		}
		
		else
		{
			return this.proxyGuiVContainer.get_AccTextOnRequest();
		}
	}
	
	public void setAccTextOnRequest(String  text) {
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.set_AccTextOnRequest(text);
		}
		
		else
		{
			this.proxyGuiVContainer.set_AccTextOnRequest(text);
		}		
	}
	
	/**
	 * Like getParent, this returns a freshly built GuiComponent wrapper on every call.
	 */
	public GuiComponent getParentFrame() {
		if (this.bridgeGuiVContainer !=null)
		{
			return new GuiComponent(this.bridgeGuiVContainer.get_ParentFrame());
		}
		
		else
		{
			return new GuiComponent(this.proxyGuiVContainer.get_ParentFrame());
		}
	}
	
	/**
	 * Each call wraps the backend child list in a new GuiComponentCollection; this method and the
	 * find methods are members that GuiVComponent does not have.
	 */
	public GuiComponentCollection getChildren() {
		if (this.bridgeGuiVContainer !=null)
		{
			return new GuiComponentCollection(this.bridgeGuiVContainer.get_Children());
		}
		
		else
		{
			return new GuiComponentCollection(this.proxyGuiVContainer.get_Children());
		}
	}
	
	/**
	 * Forwards DoRelease to the active backend; the final fields keep their reference afterwards,
	 * and no release state is tracked in this wrapper.
	 */
	public void release()
	{
		if (this.bridgeGuiVContainer !=null)
		{
			this.bridgeGuiVContainer.DoRelease();
		}
		
		else
		{
			this.proxyGuiVContainer.DoRelease();
		}
	}
	
}
