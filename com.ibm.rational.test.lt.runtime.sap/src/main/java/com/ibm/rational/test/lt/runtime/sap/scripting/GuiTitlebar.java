/*
 * Wraps a title bar that comes from one of two backends, a bridge object or a proxy object, behind
 * a single set of lower-camel-case methods. Each instance keeps one backend reference set and the
 * other null, chosen once in a constructor. Every method tests the bridge field first and sends
 * the call to whichever reference is set. Results that are themselves backend objects are wrapped
 * again in the scripting-level GuiComponent, GuiComponentCollection or GuiCollection types, so
 * callers of this class only handle scripting-level types.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiTitlebar {
	/**
	 * Backend used whenever it is non-null; it is final, so the backend picked in a constructor
	 * stays for the life of the wrapper.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiTitlebar bridgeGuiTitlebar;
	/**
	 * Used only when the bridge field is null; every method relies on this field being set in that
	 * case.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiTitlebar proxyGuiTitlebar;

	/**
	 * Passing null here leaves both fields null, and every later method then takes the proxy
	 * branch and throws NullPointerException.
	 */
	public GuiTitlebar(com.ibm.rational.test.lt.runtime.sap.bridge.GuiTitlebar bridgeGuiObject) {
		this.bridgeGuiTitlebar = bridgeGuiObject;
		this.proxyGuiTitlebar = null;
	}
	
	/**
	 * Sets only the proxy side; the bridge field is nulled so the per-method test always routes
	 * calls to the proxy.
	 */
	public GuiTitlebar(com.ibm.rational.test.lt.runtime.sap.proxy.GuiTitlebar proxyGuiObject) {
		this.proxyGuiTitlebar = proxyGuiObject;
		this.bridgeGuiTitlebar = null;
	}
	
	/**
	 * Turns a generic component into a title bar wrapper by building a new backend title bar
	 * around the component's own backend object; a null guiComponent throws NullPointerException
	 * here.
	 */
	public GuiTitlebar(GuiComponent guiComponent){
		// The bridge side wins: if getBridgeGuiComponent returns a value, the wrapper is
		// bridge-backed and a later setFocus goes to the bridge SetFocus; the proxy object is read
		// only when the bridge one is null.
		if(guiComponent.getBridgeGuiComponent()!= null ){
			this.bridgeGuiTitlebar = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiTitlebar(guiComponent.getBridgeGuiComponent());
			this.proxyGuiTitlebar = null;
		}
		else{
			this.proxyGuiTitlebar = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiTitlebar(guiComponent.getProxyGuiComponent());
			this.bridgeGuiTitlebar = null;
		}
	}

	/**
	 * Every method below repeats this two-way dispatch, so any change to how the backend is chosen
	 * has to be made in each of them.
	 */
	public void setFocus(){
		if( null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.SetFocus();
		else
			proxyGuiTitlebar.SetFocus();
	}
	
	/**
	 * The backend's boolean result is returned unchanged and the flag is passed through as given.
	 */
	public boolean visualize(boolean id){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.Visualize(id);
		else 
			return proxyGuiTitlebar.Visualize(id);
	}
	
	/**
	 * The backend dump is wrapped in a GuiCollection, not in a GuiComponentCollection like the
	 * find-all methods.
	 */
	public GuiCollection dumpState(String state){
		if(null != bridgeGuiTitlebar)
			return new GuiCollection(bridgeGuiTitlebar.DumpState(state));
		else 
			return new GuiCollection(proxyGuiTitlebar.DumpState(state));
	}
	
	/**
	 * Each call builds a new GuiComponent wrapper, so two lookups of the same id give distinct
	 * objects and == between them is false.
	 */
	public GuiComponent findById(String id){
		if(null != bridgeGuiTitlebar)
			return new GuiComponent(bridgeGuiTitlebar.FindById(id));
		else 
			return new GuiComponent(proxyGuiTitlebar.FindById(id));
	}
	
	public GuiComponent findByName(String name, String type){
		if(null != bridgeGuiTitlebar)
			return new GuiComponent(bridgeGuiTitlebar.FindByName(name, type));
		else 
			return new GuiComponent(proxyGuiTitlebar.FindByName(name, type));
	}
	
	/**
	 * Same lookup as findByName, except that the type is passed to the backend as an int rather
	 * than a String.
	 */
	public GuiComponent findByNameEx(String id, int type){
		if(null != bridgeGuiTitlebar)
			return new GuiComponent(bridgeGuiTitlebar.FindByNameEx(id, type));
		else 
			return new GuiComponent(proxyGuiTitlebar.FindByNameEx(id, type));
	}
	
	/**
	 * All matches come back from the backend as one object, which is wrapped in a single new
	 * GuiComponentCollection.
	 */
	public GuiComponentCollection findAllByName(String name, String type){
		if(null != bridgeGuiTitlebar)
			return new GuiComponentCollection(bridgeGuiTitlebar.FindAllByName(name, type));
		else 
			return new GuiComponentCollection(proxyGuiTitlebar.FindAllByName(name, type));
	}
	
	public GuiComponentCollection findAllByNameEx(String name, int type){
		if(null != bridgeGuiTitlebar)
			return new GuiComponentCollection(bridgeGuiTitlebar.FindAllByNameEx(name, type));
		else 
			return new GuiComponentCollection(proxyGuiTitlebar.FindAllByNameEx(name, type));
	}
	
	public String getName(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_Name();
		else 
			return proxyGuiTitlebar.get_Name();
	}
	
	public void setName(String name){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_Name(name);
		else
			proxyGuiTitlebar.set_Name(name);
	}
	
	public String getType(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_Type();
		else
			return proxyGuiTitlebar.get_Type();
	}
	
	public void setType(String type){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_Type(type);
		else 
			proxyGuiTitlebar.set_Type(type);
	}
	
	public int getTypeAsNumber(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_TypeAsNumber();
		else 
			return proxyGuiTitlebar.get_TypeAsNumber();
	}
	
	public void setTypeAsNumber(int type){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_TypeAsNumber(type);
		else 
			proxyGuiTitlebar.set_TypeAsNumber(type);
	}
	
	public boolean getContainerType(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_ContainerType();
		else 
			return proxyGuiTitlebar.get_ContainerType();
	}
	
	public void setContainerType(boolean type){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_ContainerType(type);
		else
			proxyGuiTitlebar.set_ContainerType(type);
	}
	
	public String getId(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_Id();
		else
			return proxyGuiTitlebar.get_Id();
	}
	
	public void setId(String id){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_Id(id);
		else 
			proxyGuiTitlebar.set_Id(id);
	}
	
	/**
	 * The parent comes back as a plain GuiComponent; to reach type-specific methods, pass it to a
	 * constructor that takes a GuiComponent, such as the one in this class.
	 */
	public GuiComponent getParent(){
		if(null != bridgeGuiTitlebar)
			return new GuiComponent(bridgeGuiTitlebar.get_Parent());
		else
			return new GuiComponent(proxyGuiTitlebar.get_Parent());
	}
	
	public String getText(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_Text();
		else 
			return proxyGuiTitlebar.get_Text();
	}
	
	public void setText(String text){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_Text(text);
		else 
			proxyGuiTitlebar.set_Text(text);
	}
	
	public int getWidth(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_Width();
		else 
			return proxyGuiTitlebar.get_Width();
	}
	
	public void setWidth(int width){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_Width(width);
		else
			proxyGuiTitlebar.set_Width(width);
	}
	
	public int getHeight(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_Height();
		else 
			return proxyGuiTitlebar.get_Height();
	}
	
	public void setHeight(int height){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_Height(height);
		else 
			proxyGuiTitlebar.set_Height(height);
	}
	
	public int getScreenLeft(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_ScreenLeft();
		else 
			return proxyGuiTitlebar.get_ScreenLeft();
	}
	
	public void setScreenLeft(int screenLeft){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_ScreenLeft(screenLeft);
		else 
			proxyGuiTitlebar.set_ScreenLeft(screenLeft);
	}
	
	public int getScreenTop(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_ScreenTop();
		else
			return proxyGuiTitlebar.get_ScreenTop();
	}
	
	public void setScreenTop(int screenTop){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_ScreenTop(screenTop);
		else 
			proxyGuiTitlebar.set_ScreenTop(screenTop);
	}
	
	public String getTooltip(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_Tooltip();
		else
			return proxyGuiTitlebar.get_Tooltip();
	}
	
	public void setTooltip(String tooltip){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_Tooltip(tooltip);
		else
			proxyGuiTitlebar.set_Tooltip(tooltip);
	}
	
	public boolean getChangeable(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_Changeable();
		else
			return proxyGuiTitlebar.get_Changeable();
	}
	
	public void setChangeable(boolean id){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_Changeable(id);
		else 
			proxyGuiTitlebar.set_Changeable(id);
	}
	
	public boolean getModified(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_Modified();
		else
			return proxyGuiTitlebar.get_Modified();
	}
	
	public void setModified(boolean id){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_Modified(id);	
		else 
			proxyGuiTitlebar.set_Modified(id);
	}
	
	public String getIconName(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_IconName();
		else
			return proxyGuiTitlebar.get_IconName();
	}
	
	public void setIconName(String id){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_IconName(id);
		else
			proxyGuiTitlebar.set_IconName(id);
	}
	
	public String getAccTooltip(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_AccTooltip();
		else
			return proxyGuiTitlebar.get_AccTooltip();
	}
	
	public void setAccTooltip(String acctooltip){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_AccTooltip(acctooltip);
		else
			proxyGuiTitlebar.set_AccTooltip(acctooltip);
	}
	
	/**
	 * The backend collection is wrapped on every call, so the result is a new
	 * GuiComponentCollection each time.
	 */
	public GuiComponentCollection getAccLabelCollection(){
		if(null != bridgeGuiTitlebar)
			return new GuiComponentCollection(bridgeGuiTitlebar.get_AccLabelCollection());
		else
			return new GuiComponentCollection(proxyGuiTitlebar.get_AccLabelCollection());
	}
	
	public String getAccText(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_AccText();
		else
			return proxyGuiTitlebar.get_AccText();
	}
	
	public void setAccText(String acctext){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_AccText(acctext);
		else
			proxyGuiTitlebar.set_AccText(acctext);
	}
	
	public String getAccTextOnRequest(){
		if(null != bridgeGuiTitlebar)
			return bridgeGuiTitlebar.get_AccTextOnRequest();
		else
			return proxyGuiTitlebar.get_AccTextOnRequest();
	}
	
	public void setAccTextOnRequest(String accTextOnRequest){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.set_AccTextOnRequest(accTextOnRequest);	
		else
			proxyGuiTitlebar.set_AccTextOnRequest(accTextOnRequest);
	}
	
	/**
	 * As with getParent, a fresh GuiComponent wrapper is made on each call.
	 */
	public GuiComponent getParentFrame(){
		if(null != bridgeGuiTitlebar)
			return new GuiComponent(bridgeGuiTitlebar.get_ParentFrame());
		else
			return new GuiComponent(proxyGuiTitlebar.get_ParentFrame());
	}
	
	/**
	 * Child components are returned as one GuiComponentCollection built around the backend's
	 * children object.
	 */
	public GuiComponentCollection getChildren(){
		if(null != bridgeGuiTitlebar)
			return new GuiComponentCollection(bridgeGuiTitlebar.get_Children());
		else 
			return new GuiComponentCollection(proxyGuiTitlebar.get_Children());
	}
	
	/**
	 * Delegates the release to the backend; both fields are final and keep their references after
	 * this call, so nothing here blocks later calls from reaching the same backend object.
	 */
	public void release(){
		if(null != bridgeGuiTitlebar)
			bridgeGuiTitlebar.DoRelease();
		else 
			proxyGuiTitlebar.DoRelease();
	}
}
