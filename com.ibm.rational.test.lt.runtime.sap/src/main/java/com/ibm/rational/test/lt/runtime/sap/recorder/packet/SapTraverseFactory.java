/*
 * Builds a tree of SapTraverseElementNode from a live GUI object by reflection. For each object it
 * reads Type, wraps the object in a bridge class named after that type, reads name, id, text,
 * tooltip, subtype and screen geometry through get_ methods, and then recurses into get_Children.
 * Every property value passes through a filter that strips control characters other than tab,
 * newline and carriage return. A warning dialog is raised on a background thread the first time a
 * dialog shell ends before its parent's origin.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponentCollection;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class SapTraverseFactory {
	
	// tags
	public static final String
    	TRAVERSE_NAME_TAG 		= "Name",
    	TRAVERSE_TYPE_TAG 		= "Type",
    	TRAVERSE_ID_TAG 		= "Id",
    	TRAVERSE_TEXT_TAG 		= "Text",
        TRAVERSE_TOOLTIP_TAG	= "Tooltip",
        TRAVERSE_BOUNDS_TAG 	= "Bounds",
        TRAVERSE_SUBTYPE_TAG 	= "SubType";

    /**
     * Used for any geometry property that could not be read; a left or top equal to it keeps
     * children on the parent's origin.
     */
    private static final String MINUS_ONE = "-1";
    /**
     * Set before the warning is shown and never cleared by this class, so later traversals skip
     * the warning.
     */
    private static boolean isWarningDisplayed = false;
    /**
     * Maps a type name to its one-argument bridge constructor, and unknown types to the GuiShell
     * constructor, so Class.forName runs once per type; the plain HashMap is shared by all
     * callers.
     */
    private static Map<String, Constructor<?>> ctors = new HashMap<String, Constructor<?>>();
    
    public static SapTraverseElementNode traverseGui(Object parent) {
    	if (parent == null) {
    		return null;
    	}
        return traverseGui(parent, 0, 0);
    }
    
	/**
	 * Returns null when the object has no readable Type, and the caller then skips it as a child.
	 * left_value and top_value are the parent's screen origin, used for the dialog-shell check.
	 */
	private static SapTraverseElementNode traverseGui(Object parent, int left_value, int top_value) {
        String type = invokeProperty(parent, TRAVERSE_TYPE_TAG);
        if (type == null) {
        	return null;
        }
        
        // Type comes from the raw object; everything else comes from the wrapper, which is the raw
        // object itself when no wrapper could be built.
        Object wrapped = getWrapped(type, parent);
        String name = invokeProperty(wrapped, TRAVERSE_NAME_TAG);
        String id = invokeProperty(wrapped, TRAVERSE_ID_TAG);
        String text = invokeProperty(wrapped, TRAVERSE_TEXT_TAG);
        String tooltip = invokeProperty(wrapped, TRAVERSE_TOOLTIP_TAG);
        String subtype = invokeProperty(wrapped, TRAVERSE_SUBTYPE_TAG);
        
        // A GuiShell with a subtype is rewrapped as GuiCtrlGuiShell before its geometry is read;
        // if that class is absent, getWrapped falls back to GuiShell.
        if (subtype != null && "GuiShell".equals(type)) {
            wrapped = getWrapped("GuiCtrl" + type, parent);
        }
        
        String left = invokeProperty(wrapped, "ScreenLeft");
        if (left == null) {
        	left = MINUS_ONE;
        }
        
        String top = invokeProperty(wrapped, "ScreenTop");
        if (top == null) {
        	top = MINUS_ONE;
        }
        
        String width = invokeProperty(wrapped, "Width");
        if (width == null) {
        	width = MINUS_ONE;
        }
        
        String height = invokeProperty(wrapped, "Height");
        if (height == null) {
        	height = MINUS_ONE;
        }
        
        String bounds = left + "," + top + "," + width + "," + height;
		SapTraverseElementNode traverseElement = new SapTraverseElementNode(name, type, id, text, tooltip, bounds, subtype, new ArrayList<SapTraverseElementNode>());
        
        int new_left_value = left_value;
        int new_top_value = top_value;
        try {
            // Children keep the parent's origin unless both left and top were read; a non-numeric
            // value throws, and the catch restores that origin.
            if (!(MINUS_ONE.equals(left) || MINUS_ONE.equals(top))) {
                new_left_value = java.lang.Integer.valueOf(left).intValue();
                new_top_value = java.lang.Integer.valueOf(top).intValue();
                int new_width_value = java.lang.Integer.valueOf(width).intValue();
                int new_height_value = java.lang.Integer.valueOf(height).intValue();
                // For example, a dialog shell with left 50 and width 100 under a parent left of
                // 200 gives 150 < 200, which triggers the warning.
                if ((new_left_value + new_width_value < left_value || new_top_value + new_height_value < top_value)
                        && !isWarningDisplayed
                        && "GuiDialogShell".equals(type)) {
                	isWarningDisplayed = true;
                	Util.trace("RPSF0199W_GUI_DIALOG_SHELL");
                    // The box runs on its own thread with its own Display, disposed after the user
                    // closes it, so the traversal does not wait.
                    new Thread(new Runnable() { 
                        public void run() {
            				try {
            	            	Display display = new Display();
            	            	Shell shell = new Shell(display);
            	            	MessageBox messageBox = new MessageBox(shell, SWT.OK | SWT.ICON_WARNING);
            	            	messageBox.setMessage(SapRuntimeSubComponent.getResourceString("RPSF0199W_GUI_DIALOG_SHELL"));
            	            	messageBox.setText(SapRuntimeSubComponent.getResourceString("RPSF0198W_WARNING"));
            	            	messageBox.open();
            	            	display.dispose();
            				} catch (Throwable e) {
            					Util.trace(e);
            				}
                        }
                     }).start();
                }
            }
        } catch (Throwable e) {
        	Util.trace(e);
            new_left_value = left_value;
            new_top_value = top_value;
        }
        	
        try {
	        // Without get_Children, getMethod throws and the element stays a leaf. Null children
	        // are skipped, and an exception mid-loop keeps the children already added.
	        Method method = wrapped.getClass().getMethod("get_Children");
	        if (method != null) {
	            GuiComponentCollection children = (GuiComponentCollection) method.invoke(wrapped);
	            if (children != null) {
		            int size = children.get_Count();
		            for (int i = 0; i < size; i++) {
		                SapTraverseElementNode child = traverseGui(children.ElementAt(i), new_left_value, new_top_value);
		                if (child != null) {
		                    traverseElement.getChildren().add(child);
		                }
		            }
	        	}
	        }
        } catch (Exception e) {
        }
        
        return traverseElement;
    }

	/**
	 * Wraps param with the cached or newly resolved constructor, or returns param unchanged when
	 * none exists or construction fails.
	 */
	private static Object getWrapped(String type, Object param) {
        Object ret = null;
        Constructor<?> ctor = null;
        if (ctors.containsKey(type)) {
            ctor = ctors.get(type);
            
        } else {
	        try {
	            Class<?> clazz = Class.forName("com.ibm.rational.test.lt.runtime.sap.bridge." + type);
	            ctor = clazz.getConstructor(java.lang.Object.class);
	            
	        } catch (Exception e) {
	        	try {
			        Class<?> clazz = Class.forName("com.ibm.rational.test.lt.runtime.sap.bridge.GuiShell");
			        ctor = clazz.getConstructor(java.lang.Object.class);
			        
	        	} catch (Exception e1) {
		       } 
	        }
	        
	        if (ctor != null) {
	        	ctors.put(type, ctor);
	        }
        }
        
        try {
            if (ctor != null) {
                ret = ctor.newInstance(param);
            }
        } catch (Exception e) {
        }
        
        if (ret == null) {
            ret = param;
        }
        
        return ret;
    }
    
	/**
	 * Rejects only characters below space other than tab, newline and carriage return.
	 */
	public static boolean validChar(char c) {
        if ((c < ' ') && (c != '\n') && (c != '\t') && (c != '\r')) {
            return false;
        }
        return true;
    }

	/**
	 * Returns the same string when every character is valid, and builds a filtered copy only after
	 * finding an invalid one. For example, a bell character between a and b gives ab; null passes
	 * through unchanged.
	 */
	public static String textFilter(String input) {
        if (input != null) {
            for (int i = 0; i < input.length(); i++) {
                if (!validChar(input.charAt(i))) { 
                    String output = new String();
                    for (int j = 0; j < input.length(); j++) {
                        if (validChar(input.charAt(j))) {
                            output += input.charAt(j);
                        }
                    }
                    return output;
                }
            }
            return input;
        }
        return input;
    } //filter invalid chars from SAP response.

	/**
	 * A missing getter, an exception thrown by it, or a null result (failing at toString) all give
	 * null.
	 */
	private static String invokeProperty(Object parent, String property) {
        try {
	        Method method = parent.getClass().getMethod("get_" + property);
	        if (method == null) {
	        	return null;
	        }        
            return textFilter(method.invoke(parent).toString());
        } catch (Exception e) {
        	return null;
        }
    }

}
