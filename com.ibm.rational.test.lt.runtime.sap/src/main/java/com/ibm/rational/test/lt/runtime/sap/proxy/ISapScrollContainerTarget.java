/*
 * Exposes scroll-container operations and properties through the same positional-array pattern as
 * ISapScreenTarget, with "136" as the first element, a per-method index from "1" to "49", then the
 * IDispatch handle as decimal text and any arguments as strings. Lookups, parent, children and
 * scrollbar getters take the int from callInt and wrap it in a new GuiComponent,
 * GuiComponentCollection or GuiScrollbar tied to the shared sapSession. Unlike ISapScreenTarget it
 * has no DumpState, FindByLabel or SelectContextMenuItem, so every index after "3" is shifted
 * relative to that class. No state is held beyond the inherited fields.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * The index sequence has no gaps, and adding or removing a method in the middle would change the
 * index of every later method.
 */
public class ISapScrollContainerTarget extends SapProxyDispatch {

	/**
	 * Builds this proxy from an existing SapProxyDispatch, leaving field setup to the superclass
	 * constructor.
	 */
	public ISapScrollContainerTarget(SapProxyDispatch myProxyDispatch){
		super(myProxyDispatch);
	}
	
	/**
	 * Takes only the session; the handle sent later is whatever the superclass constructor sets.
	 */
	public ISapScrollContainerTarget(SAPSessionProxy mySession) {
		super(mySession);
	}
	
	/**
	 * The (session, int) form matches how callInt results are wrapped into proxies in this
	 * package.
	 */
	public ISapScrollContainerTarget(SAPSessionProxy mySession, int _IDispatch) {
		super(mySession, _IDispatch);
	}
	

	/**
	 *  Method: public void SetFocus()
	 */
	public void SetFocus(){
		// Sends only the handle: {"136","1","7"} for handle 7.
		this.callVoid(new String[]{"136" ,"1" ,String.valueOf(this.IDispatch)});
	}
	
	/**
	 *  Method: public boolean Visualize(boolean animation, Object autoScrolling)
	 */
	public boolean Visualize(boolean animation, Object autoScrolling){
		// A null autoScrolling throws NullPointerException from toString() before any call is
		// made.
		return this.callBoolean(new String[]{"136" ,"2" ,String.valueOf(this.IDispatch) ,String.valueOf(animation) ,autoScrolling.toString()});
	}

	/**
	 *  Method: public boolean Visualize(boolean animation)
	 */
	public boolean Visualize(boolean animation){
		// Has its own index, "3", rather than a default for autoScrolling.
		return this.callBoolean(new String[]{"136" ,"3" ,String.valueOf(this.IDispatch) ,String.valueOf(animation)});
	}
	
    /**
     * FindById
     */
    public GuiComponent FindById(String id, Object type){
    	// The lookup methods start at "4" here, where ISapScreenTarget puts DumpState;
    	// type.toString() rejects null with NullPointerException.
    	return new GuiComponent(this.sapSession, this.callInt(new String[]{"136" ,"4" ,String.valueOf(this.IDispatch) ,id ,type.toString()}));
    }    

    /**
     * FindById
     */
    public GuiComponent FindById(String id){
    	// Four-entry array under index "5", distinct from the two-argument overload.
    	return new GuiComponent(this.sapSession, this.callInt(new String[]{"136" ,"5" ,String.valueOf(this.IDispatch) ,id}));
    }  

	/**
     * FindByName
     */
    public GuiComponent FindByName(String name, String type){
    	// name and type are placed in the array unchanged, and the returned int is wrapped without
    	// a found-or-not check.
    	return new GuiComponent(this.sapSession, this.callInt(new String[]{"136" ,"6" ,String.valueOf(this.IDispatch) ,name ,type}));
    }  

	/**
	 * FindByNameEx
     */
    public GuiComponent FindByNameEx(String name, int type){
    	// The int type is sent in decimal through String.valueOf.
    	return new GuiComponent(this.sapSession, this.callInt(new String[]{"136" ,"7" ,String.valueOf(this.IDispatch) ,name ,String.valueOf(type)}));
    }

    /**
     * FindAllByName
     */
    public GuiComponentCollection FindAllByName(String name, String type){
        // Same inputs as FindByName, but the result is wrapped as a collection.
        return new GuiComponentCollection(this.sapSession, this.callInt(new String[]{"136" ,"8" ,String.valueOf(this.IDispatch) ,name ,type}));
    }    

    /**
     * FindAllByNameEx
     */
    public GuiComponentCollection FindAllByNameEx(String name, int type){
        // Last lookup method; the property accessors follow from "10".
        return new GuiComponentCollection(this.sapSession, this.callInt(new String[]{"136" ,"9" ,String.valueOf(this.IDispatch) ,name ,String.valueOf(type)}));
    }    


    /**
     * get :get_Name
     */
    public String get_Name(){
    	// Index "10" here, "13" in ISapScreenTarget and "6" in ISapRadioButtonTarget, so indices
    	// cannot be copied between classes.
    	return this.callString(new String[]{"136" ,"10" ,String.valueOf(this.IDispatch)});
    }

    /**
     * set :set_Name
     */
    public void set_Name(String Name){
    	this.callVoid(new String[]{"136" ,"11" ,String.valueOf(this.IDispatch) ,Name});
    }

    
    /**
     * get :get_Type
     */
    public String get_Type(){
    	return this.callString(new String[]{"136" ,"12" ,String.valueOf(this.IDispatch)});
    }

    /**
     * set :set_Type
     */
    public void set_Type(String Type){
    	this.callVoid(new String[]{"136" ,"13" ,String.valueOf(this.IDispatch) ,Type});
    }
    
    /**
     * get :get_TypeAsNumber
     */
    public int get_TypeAsNumber(){
    	return this.callInt(new String[]{"136" ,"14" ,String.valueOf(this.IDispatch)});
    }
    
    /**
     * set :set_TypeAsNumber
     */
    public void set_TypeAsNumber(int TypeAsNumber){
    	// The int is sent in decimal, e.g. 5 as "5".
    	this.callVoid(new String[]{"136" ,"15" ,String.valueOf(this.IDispatch) ,String.valueOf(TypeAsNumber)});
    }

	
	/**
	 * get :get_ContainerType
	 */
	public boolean get_ContainerType(){
	   return this.callBoolean(new String[]{"136" ,"16" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_ContainerType
	 */
	public void set_ContainerType(boolean ContainerType){
	   this.callVoid(new String[]{"136" ,"17" ,String.valueOf(this.IDispatch) ,String.valueOf(ContainerType)});
	}

	/**
	 * get :get_Id
	 */
	public String get_Id(){
		return this.callString(new String[]{"136" ,"18" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Id
	 */
	public void set_Id(String Id){
		this.callVoid(new String[]{"136" ,"19" ,String.valueOf(this.IDispatch) ,Id});
	}

	/**
	 * get :get_Parent
	 */
	public GuiComponent get_Parent(){
	   // A new GuiComponent is created on every call.
	   return new GuiComponent(this.sapSession, this.callInt(new String[]{"136" ,"20" ,String.valueOf(this.IDispatch)}));
	}

	/**
	 * get :get_Text
	 */
	public String get_Text(){
	   return this.callString(new String[]{"136" ,"21" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Text
	 */
	public void set_Text(String Text){
	   this.callVoid(new String[]{"136" ,"22" ,String.valueOf(this.IDispatch) ,Text});
	}

	/**
	 * get :get_Width
	 */
	public int get_Width(){
	   return this.callInt(new String[]{"136" ,"23" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Width
	 */
	public void set_Width(int Width){
	   // For example, set_Width(300) on handle 7 sends {"136","24","7","300"}.
	   this.callVoid(new String[]{"136" ,"24" ,String.valueOf(this.IDispatch) ,String.valueOf(Width)});
	}

	/**
	 * get :get_Height
	 */
	public int get_Height(){
	   return this.callInt(new String[]{"136" ,"25" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Height
	 */
	public void set_Height(int Height){
	   this.callVoid(new String[]{"136" ,"26" ,String.valueOf(this.IDispatch) ,String.valueOf(Height)});
	}

	/**
	 * get :get_ScreenLeft
	 */
	public int get_ScreenLeft(){
	   return this.callInt(new String[]{"136" ,"27" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_ScreenLeft
	 */
	public void set_ScreenLeft(int ScreenLeft){
	   this.callVoid(new String[]{"136" ,"28" ,String.valueOf(this.IDispatch) ,String.valueOf(ScreenLeft)});
	}

	/**
	 * get :get_ScreenTop
	 */
	public int get_ScreenTop(){
	   return this.callInt(new String[]{"136" ,"29" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_ScreenTop
	 */
	public void set_ScreenTop(int ScreenTop){
	   this.callVoid(new String[]{"136" ,"30" ,String.valueOf(this.IDispatch) ,String.valueOf(ScreenTop)});
	}

	/**
	 * get :get_Tooltip
	 */
	public String get_Tooltip(){
	   return this.callString(new String[]{"136" ,"31" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Tooltip
	 */
	public void set_Tooltip(String Tooltip){
	   this.callVoid(new String[]{"136" ,"32" ,String.valueOf(this.IDispatch) ,Tooltip});
	}


	/**
	 * get :get_Changeable
	 */
	public boolean get_Changeable(){
	   return this.callBoolean(new String[]{"136" ,"33" ,String.valueOf(this.IDispatch)});
	   }

	/**
	 * set :set_Changeable
	 */
	public void set_Changeable(boolean Changeable){
	   this.callVoid(new String[]{"136" ,"34" ,String.valueOf(this.IDispatch) ,String.valueOf(Changeable)});
	}

	/**
	 * get :get_Modified
	 */
	public boolean get_Modified(){
	   return this.callBoolean(new String[]{"136" ,"35" ,String.valueOf(this.IDispatch)});
	   }

	/**
	 * set :set_Modified
	 */
	public void set_Modified(boolean Modified){
	   this.callVoid(new String[]{"136" ,"36" ,String.valueOf(this.IDispatch) ,String.valueOf(Modified)});
	}

	/**
	 * get :get_IconName
	 */
	public String get_IconName(){
	   return this.callString(new String[]{"136" ,"37" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_IconName
	 */
	public void set_IconName(String IconName){
	   this.callVoid(new String[]{"136" ,"38" ,String.valueOf(this.IDispatch) ,IconName});
	}

	/**
	 * get :get_AccTooltip
	 */
	public String get_AccTooltip(){
	   return this.callString(new String[]{"136" ,"39" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_AccTooltip
	 */
	public void set_AccTooltip(String AccTooltip){
	   this.callVoid(new String[]{"136" ,"40" ,String.valueOf(this.IDispatch) ,AccTooltip});
	}

	/**
	 * get :get_AccLabelCollection
	 */
	public GuiComponentCollection get_AccLabelCollection(){
	   // Read-only; the next index, "42", goes to get_AccText.
	   return new GuiComponentCollection(this.sapSession, this.callInt(new String[]{"136" ,"41" ,String.valueOf(this.IDispatch)}));
	}

	/**
	 * get :get_AccText
	 */
	public String get_AccText(){
	   return this.callString(new String[]{"136" ,"42" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_AccText
	 */
	public void set_AccText(String AccText){
	   this.callVoid(new String[]{"136" ,"43" ,String.valueOf(this.IDispatch) ,AccText});
	}

	/**
	 * get :get_AccTextOnRequest
	 */
	public String get_AccTextOnRequest(){
	   return this.callString(new String[]{"136" ,"44" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_AccTextOnRequest
	 */
	public void set_AccTextOnRequest(String AccTextOnRequest){
	   this.callVoid(new String[]{"136" ,"45" ,String.valueOf(this.IDispatch) ,AccTextOnRequest});
	}

	/**
	 * get :get_ParentFrame
	 */
	public GuiComponent get_ParentFrame(){
	   // Same wrapping as get_Parent under index "46", with no setter.
	   return new GuiComponent(this.sapSession, this.callInt(new String[]{"136" ,"46" ,String.valueOf(this.IDispatch)}));
	}


    /**
     * get :get_Children
     */
    public GuiComponentCollection get_Children(){
      // Wraps the int from callInt in a new GuiComponentCollection on each call.
      return new GuiComponentCollection(this.sapSession, this.callInt(new String[]{"136" ,"47" ,String.valueOf(this.IDispatch)}));
      }
    
    /**
     * get :get_VerticalScrollbar
     */
    public GuiScrollbar get_VerticalScrollbar(){
      // Returns a GuiScrollbar built from the int that callInt returns, sharing this proxy's
      // session.
      return new GuiScrollbar(this.sapSession, this.callInt(new String[]{"136" ,"48" ,String.valueOf(this.IDispatch)}));
      }

	/**
	 * get :get_HorizontalScrollbar
	 */
	public GuiScrollbar get_HorizontalScrollbar(){
	  // Highest index in this class, "49".
	  return new GuiScrollbar(this.sapSession, this.callInt(new String[]{"136" ,"49" ,String.valueOf(this.IDispatch)}));
	  }
}
