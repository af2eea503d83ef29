package com.ibm.rational.test.lt.codegen.core.lang;

import com.ibm.rational.test.lt.codegen.core.template.ITemplate;

import java.util.List;

/**
 * A node of generated code: its type, instance name, templates by role (createTemplate,
 * declTemplate, configTemplate...), free-form properties, parent and children.
 */
public interface ILanguageElement {

	void setParent(ILanguageElement parent);

	ILanguageElement getParent();

	void addChild(ILanguageElement child);

	List getChildren();

	void setTemplate(String templateType, ITemplate template);

	ITemplate getTemplate(String templateType);

	String getResolvedText(String templateType);

	String getType();

	void setInstanceName(String name);

	String getInstanceName();

	Object getPropertyValue(String name);

	void setPropertyValue(String name, Object value);
}
