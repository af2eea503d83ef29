/*
 * Presents a toolbar through one API whether the underlying object is a bridge toolbar or a proxy
 * toolbar. A constructor fixes which of the two references is set, and the other stays null for
 * the life of the wrapper. Each method checks the bridge reference, calls the matching backend
 * method, and returns its value directly or wrapped in a new GuiComponent or
 * GuiComponentCollection. The backend method names use get_/set_ prefixes, which this class maps
 * to Java-style getters and setters.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiToolbar {
	/**
	 * Checked first by every method, so a non-null value here always decides the route regardless
	 * of the proxy field.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiToolbar bridgeGuiToolbar;
	/**
	 * Only reached when the bridge field is null; being final, it cannot be filled in after
	 * construction.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiToolbar proxyGuiToolbar;
	
	/**
	 * A null argument leaves both references null, and the first method call then throws
	 * NullPointerException from the proxy branch.
	 */
	public GuiToolbar(com.ibm.rational.test.lt.runtime.sap.bridge.GuiToolbar bridgeGuiObject) {
		this.bridgeGuiToolbar = bridgeGuiObject;
		this.proxyGuiToolbar = null;
	}
	
	/**
	 * Mirror of the bridge constructor: the proxy is stored and the bridge field is set to null so
	 * dispatch picks the proxy.
	 */
	public GuiToolbar(com.ibm.rational.test.lt.runtime.sap.proxy.GuiToolbar proxyGuiObject) {
		this.proxyGuiToolbar = proxyGuiObject;
		this.bridgeGuiToolbar = null;
	}
	
	/**
	 * Builds a backend toolbar around the backend object of a generic component, for example one
	 * returned by findById; guiComponent must not be null.
	 */
	public GuiToolbar(GuiComponent guiComponent){
		// When the component exposes a bridge object the proxy object is ignored, even if it is
		// also present.
		if(guiComponent.getBridgeGuiComponent()!= null ){
			this.bridgeGuiToolbar = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiToolbar(guiComponent.getBridgeGuiComponent());
			this.proxyGuiToolbar =  null;
		}
		else{
			this.proxyGuiToolbar = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiToolbar(guiComponent.getProxyGuiComponent());
			this.bridgeGuiToolbar = null;
		}
	}

	/**
	 * No return value; the call only goes to whichever backend was chosen at construction.
	 */
	public void setFocus(){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.SetFocus();
		else
			proxyGuiToolbar.SetFocus();
	}
	
	/**
	 * The boolean answer comes straight from the backend with no conversion.
	 */
	public boolean visualize(boolean id){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.Visualize(id);
		else 
			return proxyGuiToolbar.Visualize(id);
	}
	
	/**
	 * The found object is wrapped in a new GuiComponent on every call, so results should be
	 * compared by id rather than by reference.
	 */
	public GuiComponent findById(String id){
		if(null != bridgeGuiToolbar)
			return new GuiComponent(bridgeGuiToolbar.FindById(id));
		else 
			return new GuiComponent(proxyGuiToolbar.FindById(id));
	}
	
	public GuiComponent findByName(String name, String type){
		if(null != bridgeGuiToolbar)
			return new GuiComponent(bridgeGuiToolbar.FindByName(name, type));
		else 
			return new GuiComponent(proxyGuiToolbar.FindByName(name, type));
	}
	
	/**
	 * Takes the type as an int, where findByName takes it as a String; otherwise the routing is
	 * identical.
	 */
	public GuiComponent findByNameEx(String id, int type){
		if(null != bridgeGuiToolbar)
			return new GuiComponent(bridgeGuiToolbar.FindByNameEx(id, type));
		else 
			return new GuiComponent(proxyGuiToolbar.FindByNameEx(id, type));
	}
	
	/**
	 * Returns one new GuiComponentCollection wrapping whatever collection the backend produced.
	 */
	public GuiComponentCollection findAllByName(String name, String type){
		if(null != bridgeGuiToolbar)
			return new GuiComponentCollection(bridgeGuiToolbar.FindAllByName(name, type));
		else 
			return new GuiComponentCollection(proxyGuiToolbar.FindAllByName(name, type));
	}
	
	public GuiComponentCollection findAllByNameEx(String name, int type){
		if(null != bridgeGuiToolbar)
			return new GuiComponentCollection(bridgeGuiToolbar.FindAllByNameEx(name, type));
		else 
			return new GuiComponentCollection(proxyGuiToolbar.FindAllByNameEx(name, type));
	}
	
	public String getName(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_Name();
		else 
			return proxyGuiToolbar.get_Name();
	}
	
	public void setName(String name){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_Name(name);
		else
			proxyGuiToolbar.set_Name(name);
	}
	
	public String getType(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_Type();
		else
			return proxyGuiToolbar.get_Type();
	}
	
	public void setType(String type){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_Type(type);
		else 
			proxyGuiToolbar.set_Type(type);
	}
	
	/**
	 * Passes the backend's int straight through; the number is not mapped or checked here.
	 */
	public int getTypeAsNumber(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_TypeAsNumber();
		else 
			return proxyGuiToolbar.get_TypeAsNumber();
	}
	
	public void setTypeAsNumber(int type){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_TypeAsNumber(type);
		else 
			proxyGuiToolbar.set_TypeAsNumber(type);
	}
	
	public boolean getContainerType(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_ContainerType();
		else 
			return proxyGuiToolbar.get_ContainerType();
	}
	
	public void setContainerType(boolean type){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_ContainerType(type);
		else
			proxyGuiToolbar.set_ContainerType(type);
	}
	
	public String getId(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_Id();
		else
			return proxyGuiToolbar.get_Id();
	}
	
	public void setId(String id){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_Id(id);
		else 
			proxyGuiToolbar.set_Id(id);
	}
	
	/**
	 * The parent is wrapped as a generic GuiComponent and can be passed to a typed constructor,
	 * like the GuiComponent one above, to regain specific methods.
	 */
	public GuiComponent getParent(){
		if(null != bridgeGuiToolbar)
			return new GuiComponent(bridgeGuiToolbar.get_Parent());
		else
			return new GuiComponent(proxyGuiToolbar.get_Parent());
	}
	
	public String getText(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_Text();
		else 
			return proxyGuiToolbar.get_Text();
	}
	
	public void setText(String text){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_Text(text);
		else 
			proxyGuiToolbar.set_Text(text);
	}
	
	public int getWidth(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_Width();
		else 
			return proxyGuiToolbar.get_Width();
	}
	
	public void setWidth(int width){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_Width(width);
		else
			proxyGuiToolbar.set_Width(width);
	}
	
	public int getHeight(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_Height();
		else 
			return proxyGuiToolbar.get_Height();
	}
	
	public void setHeight(int height){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_Height(height);
		else 
			proxyGuiToolbar.set_Height(height);
	}
	
	public int getScreenLeft(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_ScreenLeft();
		else 
			return proxyGuiToolbar.get_ScreenLeft();
	}
	
	public void setScreenLeft(int screenLeft){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_ScreenLeft(screenLeft);
		else 
			proxyGuiToolbar.set_ScreenLeft(screenLeft);
	}
	
	public int getScreenTop(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_ScreenTop();
		else
			return proxyGuiToolbar.get_ScreenTop();
	}
	
	public void setScreenTop(int screenTop){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_ScreenTop(screenTop);
		else 
			proxyGuiToolbar.set_ScreenTop(screenTop);
	}
	
	public String getTooltip(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_Tooltip();
		else
			return proxyGuiToolbar.get_Tooltip();
	}
	
	public void setTooltip(String tooltip){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_Tooltip(tooltip);
		else
			proxyGuiToolbar.set_Tooltip(tooltip);
	}
	
	public boolean getChangeable(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_Changeable();
		else
			return proxyGuiToolbar.get_Changeable();
	}
	
	public void setChangeable(boolean id){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_Changeable(id);
		else 
			proxyGuiToolbar.set_Changeable(id);
	}
	
	public boolean getModified(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_Modified();
		else
			return proxyGuiToolbar.get_Modified();
	}
	
	public void setModified(boolean id){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_Modified(id);	
		else 
			proxyGuiToolbar.set_Modified(id);
	}
	
	public String getIconName(){
		if(null != bridgeGuiToolbar)
			 return bridgeGuiToolbar.get_IconName();
		else
			 return proxyGuiToolbar.get_IconName();
	}
	
	public void setIconName(String id){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_IconName(id);
		else
			proxyGuiToolbar.set_IconName(id);
	}
	
	public String getAccTooltip(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_AccTooltip();
		else
			return proxyGuiToolbar.get_AccTooltip();
	}
	
	public void setAccTooltip(String acctooltip){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_AccTooltip(acctooltip);
		else
			proxyGuiToolbar.set_AccTooltip(acctooltip);
	}
	
	/**
	 * A new GuiComponentCollection wrapper is created each call around the backend's label
	 * collection.
	 */
	public GuiComponentCollection getAccLabelCollection(){
		if(null != bridgeGuiToolbar)
			return new GuiComponentCollection(bridgeGuiToolbar.get_AccLabelCollection());
		else
			return new GuiComponentCollection(proxyGuiToolbar.get_AccLabelCollection());
	}
	
	public String getAccText(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_AccText();
		else
			return proxyGuiToolbar.get_AccText();
	}
	
	public void setAccText(String acctext){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_AccText(acctext);
		else
			proxyGuiToolbar.set_AccText(acctext);
	}
	
	public String getAccTextOnRequest(){
		if(null != bridgeGuiToolbar)
			return bridgeGuiToolbar.get_AccTextOnRequest();
		else
			return proxyGuiToolbar.get_AccTextOnRequest();
	}
	
	public void setAccTextOnRequest(String accTextOnRequest){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.set_AccTextOnRequest(accTextOnRequest);	
		else
			proxyGuiToolbar.set_AccTextOnRequest(accTextOnRequest);
	}
	
	/**
	 * Like getParent, a new GuiComponent is returned on each call.
	 */
	public GuiComponent getParentFrame(){
		if(null != bridgeGuiToolbar)
			return new GuiComponent(bridgeGuiToolbar.get_ParentFrame());
		else
			return new GuiComponent(proxyGuiToolbar.get_ParentFrame());
	}
	
	/**
	 * The backend children object is wrapped in one new GuiComponentCollection on each call.
	 */
	public GuiComponentCollection getChildren(){
		if(null != bridgeGuiToolbar)
			return new GuiComponentCollection(bridgeGuiToolbar.get_Children());
		else 
			return new GuiComponentCollection(proxyGuiToolbar.get_Children());
	}
	
	/**
	 * Hands the release to the chosen backend; the final fields keep their references afterwards,
	 * and this class does not stop further calls on the same backend object.
	 */
	public void release(){
		if(null != bridgeGuiToolbar)
			bridgeGuiToolbar.DoRelease();
		else 
			proxyGuiToolbar.DoRelease();
	}
}
