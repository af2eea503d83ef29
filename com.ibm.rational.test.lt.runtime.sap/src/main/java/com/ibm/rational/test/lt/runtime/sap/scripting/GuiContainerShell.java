/*
 * Wraps a container shell that comes from one of two backing classes, the bridge GuiContainerShell
 * or the proxy GuiContainerShell, and gives scripts one set of lower-camel-case methods over both.
 * Each constructor sets at most one of the two final fields, so the delegate chosen at
 * construction stays fixed for the life of the wrapper. Every method tests the bridge field first
 * and otherwise forwards the same arguments to the proxy field. GUI objects that come back are
 * wrapped in new GuiComponent, GuiCollection or GuiComponentCollection objects, while strings,
 * ints and booleans pass through unchanged.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public class GuiContainerShell {

	/**
	 * Delegate used whenever it is non-null; when set, the proxy field is null.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.bridge.GuiContainerShell bridgeGuiContainerShell;
	/**
	 * Fallback delegate, reached only when the bridge field is null, so all calls go here for
	 * proxy-built instances.
	 */
	private final com.ibm.rational.test.lt.runtime.sap.proxy.GuiContainerShell  proxyGuiContainerShell;
	 
	/**
	 * Keeps the given bridge object as the sole delegate; if null is passed, both fields end up
	 * null and any later call fails with a NullPointerException on the proxy branch.
	 */
	public GuiContainerShell(com.ibm.rational.test.lt.runtime.sap.bridge.GuiContainerShell bridgeGuiObject) {
		this.bridgeGuiContainerShell = bridgeGuiObject;
		this.proxyGuiContainerShell = null;
	}
	
	/**
	 * Mirror of the bridge constructor: the proxy object becomes the only delegate and the bridge
	 * field is nulled so that every method takes the else branch.
	 */
	public GuiContainerShell(com.ibm.rational.test.lt.runtime.sap.proxy.GuiContainerShell proxyGuiObject) {
		this.proxyGuiContainerShell = proxyGuiObject;
		this.bridgeGuiContainerShell = null;
	}

	/**
	 * Converts a generic component into a shell by wrapping whichever side the component carries,
	 * so a shell and its source component share the same backing kind.
	 */
	public GuiContainerShell(GuiComponent guiComponent) {
		// The bridge side wins when both are present, matching the order every method below uses
		// to choose a delegate.
		if (guiComponent.getBridgeGuiComponent() != null){
			this.bridgeGuiContainerShell = new com.ibm.rational.test.lt.runtime.sap.bridge.GuiContainerShell(guiComponent.getBridgeGuiComponent());
			this.proxyGuiContainerShell = null;
		} else {
			// Reached only when the component has no bridge object; if its proxy object is also
			// null, the proxy shell is built from null and the wrapper has no usable delegate.
			this.proxyGuiContainerShell = new com.ibm.rational.test.lt.runtime.sap.proxy.GuiContainerShell(guiComponent.getProxyGuiComponent());
			this.bridgeGuiContainerShell = null;
		}
	}

	/**
	 * Forwards to SetFocus on whichever delegate is set; nothing is returned, so errors surface
	 * only as exceptions from the delegate.
	 */
	public void setFocus(){
		if (bridgeGuiContainerShell != null) {
			bridgeGuiContainerShell.SetFocus();
		} else {
			proxyGuiContainerShell.SetFocus();
		}
	}	
	
	/**
	 * The boolean result comes straight from the delegate's Visualize call with the same flag.
	 */
	public boolean visualize(boolean visualize){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.Visualize(visualize);
		} else {
			return proxyGuiContainerShell.Visualize(visualize);
		}
	}

	/**
	 * Wraps the delegate's DumpState result in a fresh GuiCollection, so each call yields a
	 * distinct object even for the same state string.
	 */
	public GuiCollection dumpState(String state){
		if (bridgeGuiContainerShell != null) {
			return new GuiCollection(bridgeGuiContainerShell.DumpState(state));
		} else {
			return new GuiCollection(proxyGuiContainerShell.DumpState(state));
		}
	}

	/**
	 * Always returns a new GuiComponent around whatever FindById gives back; this method does no
	 * null check, so a failed lookup is handled only by the delegate and the GuiComponent
	 * constructor.
	 */
	public GuiComponent findById(String id){
		if (bridgeGuiContainerShell != null) {
			return new GuiComponent(bridgeGuiContainerShell.FindById(id));
		} else {
			return new GuiComponent(proxyGuiContainerShell.FindById(id));
		}
	}

	/**
	 * Name lookup with the type passed as text; the int-typed variant below is a separate delegate
	 * call, not a conversion of this one.
	 */
	public GuiComponent findByName(String name, String type){
		if (bridgeGuiContainerShell != null) {
			return new GuiComponent(bridgeGuiContainerShell.FindByName(name, type));
		} else {
			return new GuiComponent(proxyGuiContainerShell.FindByName(name, type));
		}
	}

	/**
	 * Same lookup as findByName, but the type is passed on as an int to FindByNameEx unchanged.
	 */
	public GuiComponent findByNameEx(String name, int type){
		if (bridgeGuiContainerShell != null) {
			return new GuiComponent(bridgeGuiContainerShell.FindByNameEx(name, type));
		} else {
			return new GuiComponent(proxyGuiContainerShell.FindByNameEx(name, type));
		}
	}

	/**
	 * Returns every match wrapped in one new GuiComponentCollection rather than a single
	 * component.
	 */
	public GuiComponentCollection findAllByName(String name, String type){
		if (bridgeGuiContainerShell != null) {
			return new GuiComponentCollection(bridgeGuiContainerShell.FindAllByName(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiContainerShell.FindAllByName(name, type));
		}
	}

	/**
	 * Int-typed counterpart of findAllByName; the collection wrapper is built the same way.
	 */
	public GuiComponentCollection findAllByNameEx(String name, int type){
		if (bridgeGuiContainerShell != null) {
			return new GuiComponentCollection(bridgeGuiContainerShell.FindAllByNameEx(name, type));
		} else {
			return new GuiComponentCollection(proxyGuiContainerShell.FindAllByNameEx(name, type));
		}
	}
	
	/**
	 * The getters and setters from here on all follow one pattern: the get_ or set_ method of the
	 * chosen delegate is called and its value is returned or set as is.
	 */
	public String getName(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_Name();
		} else {
			return proxyGuiContainerShell.get_Name();
		}
	}

	public void setName(String name){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_Name(name);
		 } else {
			 proxyGuiContainerShell.set_Name(name);
		 }
	}

	public String getType(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_Type();
		} else {
			return proxyGuiContainerShell.get_Type();
		}
	}

	public void setType(String type){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_Type(type);
		 } else {
			 proxyGuiContainerShell.set_Type(type);
		 }
	}

	/**
	 * Numeric form of the type, read separately from getType rather than derived from it here.
	 */
	public int getTypeAsNumber(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_TypeAsNumber();
		} else {
			return proxyGuiContainerShell.get_TypeAsNumber();
		}
	}

	public void setTypeAsNumber(int typeAsNumber){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_TypeAsNumber(typeAsNumber);
		 } else {
			 proxyGuiContainerShell.set_TypeAsNumber(typeAsNumber);
		 }
	}
	
	public boolean getContainerType(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_ContainerType();
		} else {
			return proxyGuiContainerShell.get_ContainerType();
		}
	}

	public void setContainerType(boolean containerType){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_ContainerType(containerType);
		 } else {
			 proxyGuiContainerShell.set_ContainerType(containerType);
		 }
	}

	public String getId(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_Id();
		} else {
			return proxyGuiContainerShell.get_Id();
		}
	}

	public void setId(String id){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_Id(id);
		 } else {
			 proxyGuiContainerShell.set_Id(id);
		 }
	}	
	
	/**
	 * The parent is rewrapped on each call, so two calls give two different GuiComponent objects
	 * over the delegate's results.
	 */
	public GuiComponent getParent(){
		if (bridgeGuiContainerShell != null) {
			return new GuiComponent(bridgeGuiContainerShell.get_Parent());
		} else {
			return new GuiComponent(proxyGuiContainerShell.get_Parent());
		}
	}

	public String getText(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_Text();
		} else {
			return proxyGuiContainerShell.get_Text();
		}
	}

	public void setText(String text){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_Text(text);
		 } else {
			 proxyGuiContainerShell.set_Text(text);
		 }
	}
	
	public int getWidth(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_Width();
		} else {
			return proxyGuiContainerShell.get_Width();
		}
	}

	public void setWidth(int width){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_Width(width);
		 } else {
			 proxyGuiContainerShell.set_Width(width);
		 }
	}

	public int getHeight(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_Height();
		} else {
			return proxyGuiContainerShell.get_Height();
		}
	}

	public void setHeight(int height){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_Height(height);
		 } else {
			 proxyGuiContainerShell.set_Height(height);
		 }
	}
	
	/**
	 * Screen position and size values are plain ints from the delegate, with no range check or
	 * unit conversion in this class.
	 */
	public int getScreenLeft(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_ScreenLeft();
		} else {
			return proxyGuiContainerShell.get_ScreenLeft();
		}
	}

	public void setScreenLeft(int screenLeft){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_ScreenLeft(screenLeft);
		 } else {
			 proxyGuiContainerShell.set_ScreenLeft(screenLeft);
		 }
	}

	public int getScreenTop(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_ScreenTop();
		} else {
			return proxyGuiContainerShell.get_ScreenTop();
		}
	}

	public void setScreenTop(int screenTop){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_ScreenTop(screenTop);
		 } else {
			 proxyGuiContainerShell.set_ScreenTop(screenTop);
		 }
	}
	
	public String getTooltip(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_Tooltip();
		} else {
			return proxyGuiContainerShell.get_Tooltip();
		}
	}

	public void setTooltip(String tooltip){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_Tooltip(tooltip);
		 } else {
			 proxyGuiContainerShell.set_Tooltip(tooltip);
		 }
	}
	
	public boolean getChangeable(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_Changeable();
		} else {
			return proxyGuiContainerShell.get_Changeable();
		}
	}

	public void setChangeable(boolean changeable){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_Changeable(changeable);
		 } else {
			 proxyGuiContainerShell.set_Changeable(changeable);
		 }
	}
	
	public boolean getModified(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_Modified();
		} else {
			return proxyGuiContainerShell.get_Modified();
		}
	}

	public void setModified(boolean modified){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_Modified(modified);
		 } else {
			 proxyGuiContainerShell.set_Modified(modified);
		 }
	}
	
	public String getIconName(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_IconName();
		} else {
			return proxyGuiContainerShell.get_IconName();
		}
	}

	public void setIconName(String iconName){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_IconName(iconName);
		 } else {
			 proxyGuiContainerShell.set_IconName(iconName);
		 }
	}
	
	public String getAccTooltip(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_AccTooltip();
		} else {
			return proxyGuiContainerShell.get_AccTooltip();
		}
	}

	public void setAccTooltip(String accTooltip){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_AccTooltip(accTooltip);
		 } else {
			 proxyGuiContainerShell.set_AccTooltip(accTooltip);
		 }
	}

	/**
	 * The label collection comes back as a new GuiComponentCollection, like the find-all methods.
	 */
	public GuiComponentCollection getAccLabelCollection(){
		if (bridgeGuiContainerShell != null) {
			return new GuiComponentCollection(bridgeGuiContainerShell.get_AccLabelCollection());
		} else {
			return new GuiComponentCollection(proxyGuiContainerShell.get_AccLabelCollection());
		}
	}
	
	public String getAccText(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_AccText();
		} else {
			return proxyGuiContainerShell.get_AccText();
		}
	}

	public void setAccText(String accText){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_AccText(accText);
		 } else {
			 proxyGuiContainerShell.set_AccText(accText);
		 }
	}
	
	public String getAccTextOnRequest(){
		if (bridgeGuiContainerShell != null) {
			return bridgeGuiContainerShell.get_AccTextOnRequest();
		} else {
			return proxyGuiContainerShell.get_AccTextOnRequest();
		}
	}

	public void setAccTextOnRequest(String accTextOnRequest){
		 if (bridgeGuiContainerShell != null) {
			 bridgeGuiContainerShell.set_AccTextOnRequest(accTextOnRequest);
		 } else {
			 proxyGuiContainerShell.set_AccTextOnRequest(accTextOnRequest);
		 }
	}
	
	/**
	 * Wrapped the same way as getParent but read from get_ParentFrame.
	 */
	public GuiComponent getParentFrame(){
		if (bridgeGuiContainerShell != null) {
			return new GuiComponent(bridgeGuiContainerShell.get_ParentFrame());
		} else {
			return new GuiComponent(proxyGuiContainerShell.get_ParentFrame());
		}
	}
	
	/**
	 * Each call builds a new collection over get_Children; changes in the UI after the call are
	 * not reflected through this wrapper.
	 */
	public GuiComponentCollection getChildren(){
		if (bridgeGuiContainerShell != null) {
			return new GuiComponentCollection(bridgeGuiContainerShell.get_Children());
		} else {
			return new GuiComponentCollection(proxyGuiContainerShell.get_Children());
		}
	}
	
	/**
	 * Forwards DoRelease to the delegate; the final field still holds the same reference
	 * afterwards, so this wrapper is not reset by the call.
	 */
	public void release(){
		if (bridgeGuiContainerShell != null) {
			bridgeGuiContainerShell.DoRelease();
		} else {
			proxyGuiContainerShell.DoRelease();
		}
	}
	
}
