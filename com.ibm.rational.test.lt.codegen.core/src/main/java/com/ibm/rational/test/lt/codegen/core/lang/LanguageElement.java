/*
 * Holds one node of the generated-script tree: a type key, an optional instance name, a parent
 * link, ordered children, one template per role, and free-form properties. A structure definition
 * builds these nodes, fills each template's parameters, and later asks for resolved text per role;
 * the type key drives import and definition-kind lookups. Parent and child links are set by
 * separate calls, so callers must keep the two in step.
 */
package com.ibm.rational.test.lt.codegen.core.lang;

import com.ibm.rational.test.lt.codegen.core.template.ITemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanguageElement implements ILanguageElement
{

	/**
	 * Type key fixed at construction. The structure definition uses it to look up import lines and
	 * the definition kind.
	 */
	private String type;
	private String instanceName;
	private ILanguageElement parent;
	/**
	 * Children in insertion order, which is the order tree walks such as getScriptImports and
	 * getNonPublicClassDefElems visit them.
	 */
	private ArrayList children;
	/**
	 * Maps a role name such as "createTemplate", "configTemplate" or "declTemplate" to its
	 * template. A second setTemplate for the same role replaces the first.
	 */
	private HashMap templateMap;
	private HashMap propertyMap;
	
    public LanguageElement(String type)
	{	
		this.type = type;
		this.children = new ArrayList();
		this.templateMap = new HashMap();
		this.propertyMap = new HashMap();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#setParent(com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement)
	 */
	public void setParent(ILanguageElement parent)
	{
		// Does not add this element to the parent's children, so addChild must also be called on
		// the parent. A null parent marks the element as top-level for getDirectScriptChildren and
		// setParentNameInChildren.
		this.parent = parent;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#getParent()
	 */
	public ILanguageElement getParent()
	{
		return this.parent;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#addChild(com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement)
	 */
	public void addChild(ILanguageElement child)
	{
		this.children.add(child);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#getChildren()
	 */
	public List getChildren()
	{
		// Returns the live list, so anything added through it becomes a real child of this
		// element.
		return this.children;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#setTemplate(java.lang.String, com.ibm.rational.test.lt.codegen.core.template.ITemplate)
	 */
	public void setTemplate(String templateType, ITemplate template)
	{
		this.templateMap.put(templateType, template);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#getTemplate(java.lang.String)
	 */
	public ITemplate getTemplate(String templateType)
	{
		return (ITemplate)this.templateMap.get(templateType);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#getResolvedText(java.lang.String)
	 */
	public String getResolvedText(String templateType)
	{
		String rtnVal = null;
		
		ITemplate template = (ITemplate)this.templateMap.get(templateType);
		// With no template registered for the role this returns null rather than throwing, so
		// callers must check the result.
		if(template != null)
			rtnVal = template.getResolvedText();
		
		return rtnVal;	
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#getType()
	 */
	public String getType()
	{
		return this.type;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#setInstanceName(java.lang.String)
	 */
	public void setInstanceName(String name)
	{
		this.instanceName = name;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#getInstanceName()
	 */
	public String getInstanceName()
	{
		return this.instanceName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#getPropertyValue(java.lang.String)
	 */
	public Object getPropertyValue(String name)
	{
		return this.propertyMap.get(name);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement#setPropertyValue(java.lang.String, java.lang.Object)
	 */
	public void setPropertyValue(String name, Object value)
	{
		// An existing value under the same name is replaced. Null names and values are accepted,
		// as HashMap allows them.
		this.propertyMap.put(name, value);
	}
	
}
