/*
 * Exposes radio-button operations and properties as Java methods, each of which builds a
 * positional String array and passes it to an inherited SapProxyDispatch call method chosen by
 * return type: callVoid, callBoolean, callString or callInt. Every array starts with "133", then
 * an index from "1" to "44" unique to the method, then this proxy's IDispatch value as decimal
 * text, then any arguments as strings. Methods returning GuiComponent, GuiCollection or
 * GuiComponentCollection take the int from callInt and wrap it with the shared sapSession field.
 * Nothing here keeps state beyond the inherited sapSession and IDispatch fields, and no call order
 * is enforced.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Indices are assigned in declaration order with no gaps, and the index is the only element that
 * tells apart calls with the same shape, such as get_Name ("6") and get_Type ("8"), which both
 * send just the handle; a new method therefore needs an index not yet used in this class.
 */
public class ISapRadioButtonTarget extends SapProxyDispatch {

	/**
	 * Builds this proxy from an existing SapProxyDispatch; which fields carry over is settled by
	 * the superclass constructor.
	 */
	public ISapRadioButtonTarget(SapProxyDispatch myProxyDispatch){
		super(myProxyDispatch);
	}
	
	/**
	 * Takes only the session, so the IDispatch value sent by the methods below is whatever the
	 * superclass constructor leaves in that field.
	 */
	public ISapRadioButtonTarget(SAPSessionProxy mySession) {
		super(mySession);
	}
	
	/**
	 * Takes the session and an explicit int handle, the same (session, int) shape this package
	 * uses to wrap callInt results in GuiComponent and the collection types.
	 */
	public ISapRadioButtonTarget(SAPSessionProxy mySession, int _IDispatch) {
		super(mySession, _IDispatch);
	}
	
	/**
	 *  Method: public void SetFocus()
	 */
	public void SetFocus(){
		// Sends nothing beyond the handle, so the array has exactly three entries; with a handle
		// of 7 it is {"133","1","7"}.
		this.callVoid(new String[]{"133" ,"1" ,String.valueOf(this.IDispatch)});
	}
	
	/**
	 *  Method: public boolean Visualize(boolean animation, Object autoScrolling)
	 */
	public boolean Visualize(boolean animation, Object autoScrolling){
		// autoScrolling is converted with toString(), so passing null throws NullPointerException
		// before anything is sent; animation becomes "true" or "false".
		return this.callBoolean(new String[]{"133" ,"2" ,String.valueOf(this.IDispatch) ,String.valueOf(animation) ,autoScrolling.toString()});
	}

	/**
	 *  Method: public boolean Visualize(boolean animation)
	 */
	public boolean Visualize(boolean animation){
		// This overload has its own index "3" rather than filling in a default autoScrolling, so
		// its array has four entries, e.g. {"133","3","7","false"} for handle 7.
		return this.callBoolean(new String[]{"133" ,"3" ,String.valueOf(this.IDispatch) ,String.valueOf(animation)});
	}
	
	/**
	 * Method: public void Select()
	 */
	public void Select(){
		// Differs from SetFocus only by index "4", since both send just the handle.
		this.callVoid(new String[]{"133" ,"4" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * Method: public GuiCollection DumpState(String fileName)
	 */
	public GuiCollection DumpState(String filename){
		// filename goes into the array unchanged; the int from callInt is not checked and is
		// wrapped directly in a new GuiCollection with this proxy's session.
		return new GuiCollection(this.sapSession, this.callInt(new String[]{"133" ,"5" ,String.valueOf(this.IDispatch) ,filename}));
	}

    /**
     * get :get_Name
     */
    public String get_Name(){
    	// The String from callString is returned as is, with no trimming or null check.
    	return this.callString(new String[]{"133" ,"6" ,String.valueOf(this.IDispatch)});
    }

    /**
     * set :set_Name
     */
    public void set_Name(String Name){
    	// Name is passed through without conversion, unlike the int and boolean setters, which go
    	// through String.valueOf.
    	this.callVoid(new String[]{"133" ,"7" ,String.valueOf(this.IDispatch) ,Name});
    }

    
    /**
     * get :get_Type
     */
    public String get_Type(){
    	return this.callString(new String[]{"133" ,"8" ,String.valueOf(this.IDispatch)});
    }

    /**
     * set :set_Type
     */
    public void set_Type(String Type){
    	this.callVoid(new String[]{"133" ,"9" ,String.valueOf(this.IDispatch) ,Type});
    }
    
    /**
     * get :get_TypeAsNumber
     */
    public int get_TypeAsNumber(){
    	// The result of callInt is returned without range checks.
    	return this.callInt(new String[]{"133" ,"10" ,String.valueOf(this.IDispatch)});
    }
    
    /**
     * set :set_TypeAsNumber
     */
    public void set_TypeAsNumber(int TypeAsNumber){
    	// String.valueOf renders the int in decimal, so -1 is sent as "-1" and Integer.MIN_VALUE
    	// as "-2147483648".
    	this.callVoid(new String[]{"133" ,"11" ,String.valueOf(this.IDispatch) ,String.valueOf(TypeAsNumber)});
    }

	
	/**
	 * get :get_ContainerType
	 */
	public boolean get_ContainerType(){
	   // Boolean getters return callBoolean's result directly; the matching setter uses the next
	   // index, "13".
	   return this.callBoolean(new String[]{"133" ,"12" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_ContainerType
	 */
	public void set_ContainerType(boolean ContainerType){
	   this.callVoid(new String[]{"133" ,"13" ,String.valueOf(this.IDispatch) ,String.valueOf(ContainerType)});
	}

	/**
	 * get :get_Id
	 */
	public String get_Id(){
		return this.callString(new String[]{"133" ,"14" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Id
	 */
	public void set_Id(String Id){
		this.callVoid(new String[]{"133" ,"15" ,String.valueOf(this.IDispatch) ,Id});
	}

	/**
	 * get :get_Parent
	 */
	public GuiComponent get_Parent(){
	   // Each call builds a new GuiComponent, so two calls yield two distinct Java objects even
	   // when callInt returns the same int.
	   return new GuiComponent(this.sapSession, this.callInt(new String[]{"133" ,"16" ,String.valueOf(this.IDispatch)}));
	}

	/**
	 * get :get_Text
	 */
	public String get_Text(){
	   return this.callString(new String[]{"133" ,"17" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Text
	 */
	public void set_Text(String Text){
	   this.callVoid(new String[]{"133" ,"18" ,String.valueOf(this.IDispatch) ,Text});
	}

	/**
	 * get :get_Width
	 */
	public int get_Width(){
	   return this.callInt(new String[]{"133" ,"19" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Width
	 */
	public void set_Width(int Width){
	   // For example, set_Width(120) on handle 7 sends {"133","20","7","120"}.
	   this.callVoid(new String[]{"133" ,"20" ,String.valueOf(this.IDispatch) ,String.valueOf(Width)});
	}

	/**
	 * get :get_Height
	 */
	public int get_Height(){
	   return this.callInt(new String[]{"133" ,"21" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Height
	 */
	public void set_Height(int Height){
	   this.callVoid(new String[]{"133" ,"22" ,String.valueOf(this.IDispatch) ,String.valueOf(Height)});
	}

	/**
	 * get :get_ScreenLeft
	 */
	public int get_ScreenLeft(){
	   return this.callInt(new String[]{"133" ,"23" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_ScreenLeft
	 */
	public void set_ScreenLeft(int ScreenLeft){
	   this.callVoid(new String[]{"133" ,"24" ,String.valueOf(this.IDispatch) ,String.valueOf(ScreenLeft)});
	}

	/**
	 * get :get_ScreenTop
	 */
	public int get_ScreenTop(){
	   return this.callInt(new String[]{"133" ,"25" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_ScreenTop
	 */
	public void set_ScreenTop(int ScreenTop){
	   this.callVoid(new String[]{"133" ,"26" ,String.valueOf(this.IDispatch) ,String.valueOf(ScreenTop)});
	}

	/**
	 * get :get_Tooltip
	 */
	public String get_Tooltip(){
	   return this.callString(new String[]{"133" ,"27" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Tooltip
	 */
	public void set_Tooltip(String Tooltip){
	   this.callVoid(new String[]{"133" ,"28" ,String.valueOf(this.IDispatch) ,Tooltip});
	}


	/**
	 * get :get_Changeable
	 */
	public boolean get_Changeable(){
	   return this.callBoolean(new String[]{"133" ,"29" ,String.valueOf(this.IDispatch)});
	   }

	/**
	 * set :set_Changeable
	 */
	public void set_Changeable(boolean Changeable){
	   this.callVoid(new String[]{"133" ,"30" ,String.valueOf(this.IDispatch) ,String.valueOf(Changeable)});
	}

	/**
	 * get :get_Modified
	 */
	public boolean get_Modified(){
	   return this.callBoolean(new String[]{"133" ,"31" ,String.valueOf(this.IDispatch)});
	   }

	/**
	 * set :set_Modified
	 */
	public void set_Modified(boolean Modified){
	   this.callVoid(new String[]{"133" ,"32" ,String.valueOf(this.IDispatch) ,String.valueOf(Modified)});
	}

	/**
	 * get :get_IconName
	 */
	public String get_IconName(){
	   return this.callString(new String[]{"133" ,"33" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_IconName
	 */
	public void set_IconName(String IconName){
	   this.callVoid(new String[]{"133" ,"34" ,String.valueOf(this.IDispatch) ,IconName});
	}

	/**
	 * get :get_AccTooltip
	 */
	public String get_AccTooltip(){
	   return this.callString(new String[]{"133" ,"35" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_AccTooltip
	 */
	public void set_AccTooltip(String AccTooltip){
	   this.callVoid(new String[]{"133" ,"36" ,String.valueOf(this.IDispatch) ,AccTooltip});
	}

	/**
	 * get :get_AccLabelCollection
	 */
	public GuiComponentCollection get_AccLabelCollection(){
	   // Read-only: no setter pairs with index "37", so the next index, "38", belongs to
	   // get_AccText.
	   return new GuiComponentCollection(this.sapSession, this.callInt(new String[]{"133" ,"37" ,String.valueOf(this.IDispatch)}));
	}

	/**
	 * get :get_AccText
	 */
	public String get_AccText(){
	   return this.callString(new String[]{"133" ,"38" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_AccText
	 */
	public void set_AccText(String AccText){
	   this.callVoid(new String[]{"133" ,"39" ,String.valueOf(this.IDispatch) ,AccText});
	}

	/**
	 * get :get_AccTextOnRequest
	 */
	public String get_AccTextOnRequest(){
	   return this.callString(new String[]{"133" ,"40" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_AccTextOnRequest
	 */
	public void set_AccTextOnRequest(String AccTextOnRequest){
	   this.callVoid(new String[]{"133" ,"41" ,String.valueOf(this.IDispatch) ,AccTextOnRequest});
	}

	/**
	 * get :get_ParentFrame
	 */
	public GuiComponent get_ParentFrame(){
	   // Same wrapping as get_Parent, but with index "42"; a new GuiComponent is created on every
	   // call.
	   return new GuiComponent(this.sapSession, this.callInt(new String[]{"133" ,"42" ,String.valueOf(this.IDispatch)}));
	}

	/**
	 * get :get_Selected
	 */
	public boolean get_Selected(){
	   // get_Selected and set_Selected hold the two highest indices in this class, "43" and "44".
	   return this.callBoolean(new String[]{"133" ,"43" ,String.valueOf(this.IDispatch)});
	   }

	/**
	 * set :set_Selected
	 */
	public void set_Selected(boolean Selected){
	   // true is sent as "true" and false as "false", the same encoding the other boolean setters
	   // use.
	   this.callVoid(new String[]{"133" ,"44" ,String.valueOf(this.IDispatch) ,String.valueOf(Selected)});
	}
	
}
