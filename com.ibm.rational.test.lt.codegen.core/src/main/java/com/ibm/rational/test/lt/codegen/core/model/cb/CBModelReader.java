/*
 * Reads a behavior test suite and hands out its action elements one at a time, each wrapped as an
 * IModelElement. Subclasses supply initFromSuite and loadElements. Callers initialize with a URL
 * or an ITestSuite, call loadModel to fill the element list, then loop on hasNextElement and
 * getNextElement. Each element's type string selects an adapter from a static map shared by all
 * instances, which is filled once from the "modelElementAdapter" extension point. Every adapter in
 * that map is wrapped so that disabled actions become placeholder elements unless the extension
 * asks for them anyway.
 */
package com.ibm.rational.test.lt.codegen.core.model.cb;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.config.InitializationException;
import com.ibm.rational.test.lt.codegen.core.model.IElementAdapter;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;
import com.ibm.rational.test.lt.codegen.core.model.IModelReader;
import com.ibm.rational.test.lt.codegen.core.model.ModelElement;
import com.ibm.rational.test.lt.core.logging.IPDLog;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.facades.behavioral.impl.HyadesFactory;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public abstract class CBModelReader implements IModelReader {

	private static IPDLog log = CodegenPlugin.getInstance().getCodegenLog();

	protected static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();

	/**
	 * Maps a model element type to its wrapped adapter; it stays null until the first init or
	 * adapter lookup fills it.
	 */
	private static HashMap < String, IElementAdapter >  elementAdapters;

	/**
	 * Private Class to wrap @link{IElementAdapter} implementations to allow for suppression of 
	 * disabled Actions
	 *
	 */
	private static class CommentOutAdapter implements IElementAdapter {

		IElementAdapter adapter;
		boolean callIfDisabled;
		
		CommentOutAdapter(IElementAdapter adapter, boolean callIfDisabled) {
			this.adapter = adapter;
			this.callIfDisabled = callIfDisabled;
		}
		
		/**
		 * A disabled element whose extension did not set callIfActionDisabled never reaches the
		 * real adapter, and the placeholder wraps the original element instead.
		 */
		public IModelElement getAdapterFor(CBActionElement element, String elemType) {
			if (!element.isEnabled() && !this.callIfDisabled) {
				return new ModelElement("Disabled CBActionElement", element);
			} else {
				return this.adapter.getAdapterFor(element, elemType);
			}
		}
	}
	
	protected Object model;
	protected boolean inited = false;
	protected List elements;
	protected Iterator elementIter;
	

	public CBModelReader() {
		super();
		
		this.model = null;

		this.elements = new ArrayList();
		// Starting from an iterator over an empty list makes hasNextElement false until loadModel
		// runs.
		this.elementIter = elements.iterator();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.model.IModelReader#init(java.lang.Object)
	 */
	public void init(Object initData) throws InitializationException {
		
		// The adapter map is filled before the inited check, so even an early return leaves
		// adapters available.
		if (null == elementAdapters) {
			initElementHandlerMap();
		}

		if (this.inited) {
			return ;
		}
		
		// Any other init value, including null, falls through to the exception that names the two
		// accepted types.
		if (initData instanceof URL) {
			initFromLocation((URL) initData);
		}
		else if (initData instanceof ITestSuite) {
			initFromSuite((ITestSuite) initData);
		} else {
			String[] args;
			String str;
			
  	        args = new String[]{URL.class.getName(),ITestSuite.class.getName()};
  	        str = log.prepareMessage(codegenPlugin, "RPTA0199E_MODEL_RDR_INIT_DATA_MUST_BE", 69, args);
			throw new InitializationException(str);
		}
	}

    public void loadModel() {
      // Replacing the list without resetting the iterator would keep iterating the old list, so
      // both are reassigned together and a reload starts from the first element.
      elements = this.loadElements();
      elementIter = elements.iterator(); // reset the element iterator.
    }

	
	/**
	 * @param modelId
	 */
	protected void initFromSuiteId(String modelId) {
	}

	/**
	 * @param suite
	 * @throws InitializationException 
	 */
	protected abstract void initFromSuite(ITestSuite suite) throws InitializationException;
    
    
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.model.IModelReader#getNextElement()
	 */
	public IModelElement getNextElement() {
	  // A null return does not always mean the end: it also comes back when a type has no adapter
	  // or the adapter returns null, and in both cases the element has already been consumed, so
	  // callers should loop on hasNextElement.
	  if (!this.elementIter.hasNext()) {
        return null;    
	  }
		CBActionElement cbElem = (CBActionElement) elementIter.next();
		
		IElementAdapter adapter = getAdapterForElemType(cbElem.getType());
		if (null == adapter) {
        
			String[] msgArgs = { cbElem.getType() };
			log.log(codegenPlugin, "RPTA0189I_MISSING_ELEM_ADAPTER", 15, msgArgs);
			return null;
		}

		IModelElement nextElem = adapter.getAdapterFor(cbElem, cbElem.getType());
		if (null == nextElem) {
			String[] msgArgs = { cbElem.getType() };
			log.log(codegenPlugin, "RPTA0160E_ELEM_ADAPTER_RETURNED_NULL", 69, msgArgs);
			return null;
		}
		return nextElem;
	}

    /* (non-Javadoc)
     * @see com.ibm.rational.test.lt.codegen.core.model.IModelReader#hasNextElement()
     */
    public boolean hasNextElement() {
      return this.elementIter.hasNext();
    }

	

	protected void initFromLocation(URL loc) throws InitializationException {
		String str;
		String[] args;

		ITestSuite suite;

		// A null location fails at once with a localized message instead of reaching
		// Platform.asLocalURL.
		if (null == loc) {
			throw new InitializationException(codegenPlugin.getI18NString("RPTA0191E_MISSING_MODEL_LOC")); 
		}

		try {
			// The resolved URL is not kept, and this call serves to check that the location
			// resolves; an IOException becomes an InitializationException that carries the
			// location and the cause.
			Platform.asLocalURL(loc);
		} catch (IOException e) {
		    args = new String[]{ loc.toString() };
            str = log.prepareMessage(codegenPlugin, "RPTA0147E_COULD_NOT_RESOLVE_MODEL_LOC", 69, args);
	        throw new InitializationException(str, e);
		}
        // The suite is loaded from the path part of the original URL and then passed to the
        // subclass's initFromSuite.
        suite = HyadesFactory.INSTANCE.loadTestSuite(loc.getFile());
        initFromSuite(suite);
	}
	    
	
	
	protected abstract List loadElements();

	@SuppressWarnings("unchecked")
	private static void initElementHandlerMap() {

		int extIdx;
		int elemIdx;
		IExtension[] extensions;

		// The map is assigned before the extension point is looked up, so if the point is missing
		// it stays empty but non-null and the lookup is not retried.
		elementAdapters = new HashMap();
		IExtensionPoint extPt = Platform.getExtensionRegistry().getExtensionPoint(CodegenPlugin.getInstance().getBundle().getSymbolicName(), "modelElementAdapter");

		if (extPt == null) {
			String[] msgArgs = { "modelElementAdapter" };
			log.log(codegenPlugin, "RPTA0353E_MISSING_REQ_EXT_PT", 49, msgArgs);
			return;
		}
		extensions = extPt.getExtensions();
		for (extIdx = 0; extIdx < extensions.length; extIdx++) {
			String id = extensions[extIdx].getUniqueIdentifier();
			IConfigurationElement elems[] = extensions[extIdx].getConfigurationElements();
			String elemType = null;
			String handlerNm = null;
			String callIfDisabledStr = null;
			// Each configuration element must supply both modelElementType and class; if either is
			// missing, a message naming the extension and the attribute is logged and only that
			// element is skipped.
			for (elemIdx = 0; elemIdx < elems.length; elemIdx++) {
				try {
					elemType = elems[elemIdx].getAttribute("modelElementType");
					if (elemType == null) {
						StringBuffer buf = new StringBuffer();
						formatBufForMsg(buf, id);
						buf.append(codegenPlugin.getI18NString("RPTA0194E_MISSING_REQ_ATTRIBUTE"));
						buf.append("modelElementType");
						log.log(codegenPlugin, "RPTA0166E_ERROR", 49, new String[]{buf.toString()});
						continue;
					}
					handlerNm = elems[elemIdx].getAttribute("class");
					if (handlerNm == null) {
						StringBuffer buf = new StringBuffer();
						formatBufForMsg(buf, id);
						buf.append(codegenPlugin.getI18NString("RPTA0194E_MISSING_REQ_ATTRIBUTE"));
						buf.append("class");
						log.log(codegenPlugin, "RPTA0166E_ERROR", 49, new String[]{buf.toString()});
						continue;
					}
					callIfDisabledStr = elems[elemIdx].getAttribute("callIfActionDisabled");
					boolean callIfDisabled = false;
					if (callIfDisabledStr != null) {
						// Boolean.parseBoolean yields true only for "true" in any letter case, so
						// "yes" or "1" leave the flag false.
						callIfDisabled = Boolean.parseBoolean(callIfDisabledStr);
					}
					Object handler = elems[elemIdx].createExecutableExtension("class");
					IElementAdapter abstractAdapter = new CommentOutAdapter((IElementAdapter)handler, callIfDisabled);
					// A second extension that registers the same type replaces the earlier
					// adapter.
					elementAdapters.put(elemType, abstractAdapter);
				} catch (CoreException e) {
					// When the class cannot be created, handlerNm holds that element's class
					// attribute, so the log names the failing class and the loop goes on with the
					// next element.
					String[] msgArgs = { handlerNm };
					log.log(codegenPlugin, "RPTA0354E_COULD_NOT_CREATE_ELEM_ADAPTER", 69, msgArgs, e);
					continue;
				}
			}
		}
	}

    public IElementAdapter getAdapterForElemType(String type) {

		// Reaching this branch means no init ran first, so the map is filled here and a warning is
		// logged; an unregistered type returns null.
		if (null == elementAdapters) {
	        initElementHandlerMap();
			log.log(codegenPlugin, "RPTA0604W_UNINITIALIZED_ELEMENT_ADAPTERS", 49);
		}
		return elementAdapters.get(type);
	}

	private static void formatBufForMsg(StringBuffer buf, String extId) {
		// The buffer is emptied first, so the message always starts with the localized extension
		// label; for id "a.b" it reads label, "a.b", a newline and a tab, and the caller then
		// appends the missing-attribute text and the attribute name.
		if (buf.length() > 0) {
			buf.delete(0, buf.length());
		}
		buf.append(codegenPlugin.getI18NString("RPTA0167E_EXTENSION"));
		buf.append(extId);
		buf.append("\n\t");
	}

	
     /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.rational.test.lt.codegen.core.model.IModelReader#setModel(java.lang.Object)
     */
    public void setModel(Object model) {
      // A value that is not an ITestSuite, null included, is ignored and the earlier model is
      // kept.
      if (model != null && model instanceof ITestSuite) {
        this.model = model;
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.rational.test.lt.codegen.core.model.IModelReader#isValidForModel(java.lang.Object)
     */
    public boolean isValidForModel(Object model) {
      boolean rtnVal = false;

      if (model instanceof ITestSuite) {
        rtnVal = true;
      }
      return rtnVal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rational.test.lt.codegen.core.model.IModelReader#getModel()
     */
    public Object getModel() throws InitializationException {
      // Every call re-runs initFromSuite on the stored suite before returning it, so the
      // subclass's initialization is repeated on each read.
      if (model != null && model instanceof ITestSuite) {
        initFromSuite((ITestSuite) model);
      }
      return model;
    }
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.model.IModelReader#unloadModel()
	 */
    public void unloadModel() {
    	// Clearing inited lets a later init call run again, and the EMF resource is unloaded only
    	// for a TPFTestSuite that has one; the model reference itself stays set.
    	this.inited = false;
    	if (null != this.model && this.model instanceof TPFTestSuite) {
    		TPFTestSuite test = (TPFTestSuite)this.model;
    		if (null != test.eResource()) {
    			test.eResource().unload();
    		}
    	}
    }
    
    public void setTestId(String testId) {

    }
}
