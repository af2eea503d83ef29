/*
 * Exposes screen operations and properties as Java methods, each building a positional String
 * array for an inherited SapProxyDispatch call method picked by return type: callVoid,
 * callBoolean, callString or callInt. Every array holds "134", then an index from "1" to "52"
 * unique to the method, then this proxy's IDispatch as decimal text, then the arguments as
 * strings. Lookup methods (FindById, FindByName, FindByNameEx, FindAllByName, FindAllByNameEx,
 * FindByLabel) and the child and scrollbar getters wrap the int from callInt in a new
 * GuiComponent, GuiComponentCollection or GuiScrollbar sharing sapSession. No state is held beyond
 * the inherited fields, and no call order is required.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPSessionProxy;

/**
 * Indices run in declaration order without gaps, so they do not match ISapScrollContainerTarget's
 * even for identically named methods; get_Name is "13" here and "10" there.
 */
public class ISapScreenTarget extends SapProxyDispatch {
	
	/**
	 * Builds this proxy from an existing SapProxyDispatch, leaving field setup to the superclass
	 * constructor.
	 */
	public ISapScreenTarget(SapProxyDispatch myProxyDispatch){
		super(myProxyDispatch);
	}
	
	/**
	 * Takes only the session; the handle sent later is whatever the superclass constructor puts in
	 * IDispatch.
	 */
	public ISapScreenTarget(SAPSessionProxy mySession) {
		super(mySession);
	}
	
	/**
	 * The (session, int) form matches how callInt results are wrapped elsewhere in this package.
	 */
	public ISapScreenTarget(SAPSessionProxy mySession, int _IDispatch) {
		super(mySession, _IDispatch);
	}
	

	/**
	 *  Method: public void SetFocus()
	 */
	public void SetFocus(){
		// Only the handle is sent, giving {"134","1","7"} for handle 7.
		this.callVoid(new String[]{"134" ,"1" ,String.valueOf(this.IDispatch)});
	}
	
	/**
	 *  Method: public boolean Visualize(boolean animation, Object autoScrolling)
	 */
	public boolean Visualize(boolean animation, Object autoScrolling){
		// autoScrolling.toString() throws NullPointerException on null before callBoolean runs.
		return this.callBoolean(new String[]{"134" ,"2" ,String.valueOf(this.IDispatch) ,String.valueOf(animation) ,autoScrolling.toString()});
	}

	/**
	 *  Method: public boolean Visualize(boolean animation)
	 */
	public boolean Visualize(boolean animation){
		// Uses its own index "3" instead of supplying a default for autoScrolling.
		return this.callBoolean(new String[]{"134" ,"3" ,String.valueOf(this.IDispatch) ,String.valueOf(animation)});
	}
	
	/**
	 * Method: public GuiCollection DumpState(String fileName)
	 */
	public GuiCollection DumpState(String filename){
		// filename is sent unchanged, and the returned int is wrapped without any check.
		return new GuiCollection(this.sapSession, this.callInt(new String[]{"134" ,"4" ,String.valueOf(this.IDispatch) ,filename}));
	}
	
    /**
     * FindById
     */
    public GuiComponent FindById(String id, Object type){
    	// type is converted with toString(), so a null type throws NullPointerException; id goes
    	// in as is.
    	return new GuiComponent(this.sapSession, this.callInt(new String[]{"134" ,"5" ,String.valueOf(this.IDispatch) ,id ,type.toString()}));
    }    

    /**
     * FindById
     */
    public GuiComponent FindById(String id){
    	// Separate index "6" with a four-entry array, so leaving out type is not the same as
    	// passing a value for it.
    	return new GuiComponent(this.sapSession, this.callInt(new String[]{"134" ,"6" ,String.valueOf(this.IDispatch) ,id}));
    }  

	/**
     * FindByName
     */
    public GuiComponent FindByName(String name, String type){
    	// Both name and type are Strings and are placed in the array unchanged; a lookup that
    	// finds nothing still yields a GuiComponent wrapping whatever int callInt returns.
    	return new GuiComponent(this.sapSession, this.callInt(new String[]{"134" ,"7" ,String.valueOf(this.IDispatch) ,name ,type}));
    }  

	/**
	 * FindByNameEx
     */
    public GuiComponent FindByNameEx(String name, int type){
    	// Differs from FindByName in taking type as an int, which String.valueOf sends in decimal,
    	// e.g. 31 as "31".
    	return new GuiComponent(this.sapSession, this.callInt(new String[]{"134" ,"8" ,String.valueOf(this.IDispatch) ,name ,String.valueOf(type)}));
    }

    /**
     * FindAllByName
     */
    public GuiComponentCollection FindAllByName(String name, String type){
        // Same arguments as FindByName, but the int from callInt is wrapped as a
        // GuiComponentCollection rather than a single component.
        return new GuiComponentCollection(this.sapSession, this.callInt(new String[]{"134" ,"9" ,String.valueOf(this.IDispatch) ,name ,type}));
    }    

    /**
     * FindAllByNameEx
     */
    public GuiComponentCollection FindAllByNameEx(String name, int type){
        // The int type is sent in decimal, as in FindByNameEx.
        return new GuiComponentCollection(this.sapSession, this.callInt(new String[]{"134" ,"10" ,String.valueOf(this.IDispatch) ,name ,String.valueOf(type)}));
    }    

    /**
     * FindByLabel
     */
    public GuiComponent FindByLabel(String label, String type){
    	// label and type are both passed through unchanged.
    	return new GuiComponent(this.sapSession, this.callInt(new String[]{"134" ,"11" ,String.valueOf(this.IDispatch) ,label ,type}));
    }    

    /**
     * SelectContextMenuItem
     */
    public void SelectContextMenuItem(String itemID){
    	// The only void method here with an argument besides the setters; itemID is sent as given.
    	this.callVoid(new String[]{"134" ,"12" ,String.valueOf(this.IDispatch) ,itemID});
    }

    /**
     * get :get_Name
     */
    public String get_Name(){
    	// Property accessors start at index "13", right after the lookup and menu methods.
    	return this.callString(new String[]{"134" ,"13" ,String.valueOf(this.IDispatch)});
    }

    /**
     * set :set_Name
     */
    public void set_Name(String Name){
    	this.callVoid(new String[]{"134" ,"14" ,String.valueOf(this.IDispatch) ,Name});
    }

    
    /**
     * get :get_Type
     */
    public String get_Type(){
    	return this.callString(new String[]{"134" ,"15" ,String.valueOf(this.IDispatch)});
    }

    /**
     * set :set_Type
     */
    public void set_Type(String Type){
    	this.callVoid(new String[]{"134" ,"16" ,String.valueOf(this.IDispatch) ,Type});
    }
    
    /**
     * get :get_TypeAsNumber
     */
    public int get_TypeAsNumber(){
    	return this.callInt(new String[]{"134" ,"17" ,String.valueOf(this.IDispatch)});
    }
    
    /**
     * set :set_TypeAsNumber
     */
    public void set_TypeAsNumber(int TypeAsNumber){
    	// String.valueOf renders the int in decimal, so negative values keep their sign.
    	this.callVoid(new String[]{"134" ,"18" ,String.valueOf(this.IDispatch) ,String.valueOf(TypeAsNumber)});
    }

	
	/**
	 * get :get_ContainerType
	 */
	public boolean get_ContainerType(){
	   return this.callBoolean(new String[]{"134" ,"19" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_ContainerType
	 */
	public void set_ContainerType(boolean ContainerType){
	   this.callVoid(new String[]{"134" ,"20" ,String.valueOf(this.IDispatch) ,String.valueOf(ContainerType)});
	}

	/**
	 * get :get_Id
	 */
	public String get_Id(){
		return this.callString(new String[]{"134" ,"21" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Id
	 */
	public void set_Id(String Id){
		this.callVoid(new String[]{"134" ,"22" ,String.valueOf(this.IDispatch) ,Id});
	}

	/**
	 * get :get_Parent
	 */
	public GuiComponent get_Parent(){
	   // Each call creates a new GuiComponent, even if callInt returns the same int every time.
	   return new GuiComponent(this.sapSession, this.callInt(new String[]{"134" ,"23" ,String.valueOf(this.IDispatch)}));
	}

	/**
	 * get :get_Text
	 */
	public String get_Text(){
	   return this.callString(new String[]{"134" ,"24" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Text
	 */
	public void set_Text(String Text){
	   this.callVoid(new String[]{"134" ,"25" ,String.valueOf(this.IDispatch) ,Text});
	}

	/**
	 * get :get_Width
	 */
	public int get_Width(){
	   return this.callInt(new String[]{"134" ,"26" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Width
	 */
	public void set_Width(int Width){
	   // For example, set_Width(120) on handle 7 sends {"134","27","7","120"}.
	   this.callVoid(new String[]{"134" ,"27" ,String.valueOf(this.IDispatch) ,String.valueOf(Width)});
	}

	/**
	 * get :get_Height
	 */
	public int get_Height(){
	   return this.callInt(new String[]{"134" ,"28" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Height
	 */
	public void set_Height(int Height){
	   this.callVoid(new String[]{"134" ,"29" ,String.valueOf(this.IDispatch) ,String.valueOf(Height)});
	}

	/**
	 * get :get_ScreenLeft
	 */
	public int get_ScreenLeft(){
	   return this.callInt(new String[]{"134" ,"30" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_ScreenLeft
	 */
	public void set_ScreenLeft(int ScreenLeft){
	   this.callVoid(new String[]{"134" ,"31" ,String.valueOf(this.IDispatch) ,String.valueOf(ScreenLeft)});
	}

	/**
	 * get :get_ScreenTop
	 */
	public int get_ScreenTop(){
	   return this.callInt(new String[]{"134" ,"32" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_ScreenTop
	 */
	public void set_ScreenTop(int ScreenTop){
	   this.callVoid(new String[]{"134" ,"33" ,String.valueOf(this.IDispatch) ,String.valueOf(ScreenTop)});
	}

	/**
	 * get :get_Tooltip
	 */
	public String get_Tooltip(){
	   return this.callString(new String[]{"134" ,"34" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_Tooltip
	 */
	public void set_Tooltip(String Tooltip){
	   this.callVoid(new String[]{"134" ,"35" ,String.valueOf(this.IDispatch) ,Tooltip});
	}


	/**
	 * get :get_Changeable
	 */
	public boolean get_Changeable(){
	   return this.callBoolean(new String[]{"134" ,"36" ,String.valueOf(this.IDispatch)});
	   }

	/**
	 * set :set_Changeable
	 */
	public void set_Changeable(boolean Changeable){
	   this.callVoid(new String[]{"134" ,"37" ,String.valueOf(this.IDispatch) ,String.valueOf(Changeable)});
	}

	/**
	 * get :get_Modified
	 */
	public boolean get_Modified(){
	   return this.callBoolean(new String[]{"134" ,"38" ,String.valueOf(this.IDispatch)});
	   }

	/**
	 * set :set_Modified
	 */
	public void set_Modified(boolean Modified){
	   this.callVoid(new String[]{"134" ,"39" ,String.valueOf(this.IDispatch) ,String.valueOf(Modified)});
	}

	/**
	 * get :get_IconName
	 */
	public String get_IconName(){
	   return this.callString(new String[]{"134" ,"40" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_IconName
	 */
	public void set_IconName(String IconName){
	   this.callVoid(new String[]{"134" ,"41" ,String.valueOf(this.IDispatch) ,IconName});
	}

	/**
	 * get :get_AccTooltip
	 */
	public String get_AccTooltip(){
	   return this.callString(new String[]{"134" ,"42" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_AccTooltip
	 */
	public void set_AccTooltip(String AccTooltip){
	   this.callVoid(new String[]{"134" ,"43" ,String.valueOf(this.IDispatch) ,AccTooltip});
	}

	/**
	 * get :get_AccLabelCollection
	 */
	public GuiComponentCollection get_AccLabelCollection(){
	   // Read-only collection getter with no paired setter, so the next index, "45", is
	   // get_AccText.
	   return new GuiComponentCollection(this.sapSession, this.callInt(new String[]{"134" ,"44" ,String.valueOf(this.IDispatch)}));
	}

	/**
	 * get :get_AccText
	 */
	public String get_AccText(){
	   return this.callString(new String[]{"134" ,"45" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_AccText
	 */
	public void set_AccText(String AccText){
	   this.callVoid(new String[]{"134" ,"46" ,String.valueOf(this.IDispatch) ,AccText});
	}

	/**
	 * get :get_AccTextOnRequest
	 */
	public String get_AccTextOnRequest(){
	   return this.callString(new String[]{"134" ,"47" ,String.valueOf(this.IDispatch)});
	}

	/**
	 * set :set_AccTextOnRequest
	 */
	public void set_AccTextOnRequest(String AccTextOnRequest){
	   this.callVoid(new String[]{"134" ,"48" ,String.valueOf(this.IDispatch) ,AccTextOnRequest});
	}

	/**
	 * get :get_ParentFrame
	 */
	public GuiComponent get_ParentFrame(){
	   // Same wrapping as get_Parent with index "49"; no setter follows.
	   return new GuiComponent(this.sapSession, this.callInt(new String[]{"134" ,"49" ,String.valueOf(this.IDispatch)}));
	}


    /**
     * get :get_Children
     */
    public GuiComponentCollection get_Children(){
      // The returned collection is a new wrapper on each call, built from the int that callInt
      // returns.
      return new GuiComponentCollection(this.sapSession, this.callInt(new String[]{"134" ,"50" ,String.valueOf(this.IDispatch)}));
      }
    
    /**
     * get :get_VerticalScrollbar
     */
    public GuiScrollbar get_VerticalScrollbar(){
      // Wraps the returned int in a GuiScrollbar, not an ISapScrollbarTarget, using this proxy's
      // session.
      return new GuiScrollbar(this.sapSession, this.callInt(new String[]{"134" ,"51" ,String.valueOf(this.IDispatch)}));
      }

	/**
	 * get :get_HorizontalScrollbar
	 */
	public GuiScrollbar get_HorizontalScrollbar(){
	  // Highest index in this class, "52"; the vertical getter uses "51".
	  return new GuiScrollbar(this.sapSession, this.callInt(new String[]{"134" ,"52" ,String.valueOf(this.IDispatch)}));
	  }
}
