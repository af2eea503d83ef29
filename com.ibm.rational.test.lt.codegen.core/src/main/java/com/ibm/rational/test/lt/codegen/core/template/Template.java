package com.ibm.rational.test.lt.codegen.core.template;

import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.template.eclipse.EclipseTemplateProvider;
import com.ibm.rational.test.lt.codegen.core.util.IOUtils;
import com.ibm.rational.test.lt.core.logging.IPDLog;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text template with PARAM and INCLUDE tags. The parameter map is built only by setText, so
 * parameter access needs text set first.
 */
public class Template implements ITemplate {
	// -- static fields
	private static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();
	private static IPDLog log = CodegenPlugin.getInstance().getCodegenLog();
	
	// -- instance fields
	private String name;
	// TODO should template text be in StringBuffer or String?
	private StringBuffer templateText;
	private HashMap parameters;
	private ArrayList parameterPositions;
	
	// -- static constants
	// the format of tags within the template file is
	//  <refEntity attrName="attrValue">
	// where the possible refEntity's are: PARAM, INCLUDE
	//  <PARAM Index="A Parameter Name">
	//  <PARAM Name="A Parameter Name">
	//  <INCLUDE Template="A template name">
	private static final Pattern tagPattern = Pattern.compile("<([A-Za-z_]+)\\s+([A-Za-z_]+)=\"([^\"]+)\">");

	public Template(String name) {
		this.name = name;
	}
	
	/**
	 * @see com.ibm.rational.test.lt.codegen.core.template.ITemplate#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @see com.ibm.rational.test.lt.codegen.core.template.ITemplate#getParameterNames()
	 */
	@Override
	public String[] getParameterNames() {
		// Before any text is set this returns an empty array.
		if (parameters == null || parameters.size() == 0) return new String[0];
		Set paramNames = parameters.keySet();
		String[] rtnVal = new String[paramNames.size()];
		rtnVal = (String[]) paramNames.toArray(rtnVal);
		return rtnVal;
	}

	/**
	 * @see com.ibm.rational.test.lt.codegen.core.template.ITemplate#getParameterValue(String)
	 */
	@Override
	public Object getParameterValue(String name) {
		ITemplateParameter param = (ITemplateParameter) parameters.get(name);
		if (param == null) return null;
		// get the value for the specified name, return it as an Object.
		return param.getReplaceValueAsObject();
	}

	/**
	 * @see com.ibm.rational.test.lt.codegen.core.template.ITemplate#setParameterValue(String, Object)
	 */
	@Override
	public void setParameterValue(String name, Object value) {
		TemplateParameter param = (TemplateParameter) parameters.get(name);
		if (param == null) return;
		// set the value for the specified name to the specified value.
		param.setReplaceValue(value);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.template.ITemplate#getResolvedText()
	 */
	@Override
	public String getResolvedText() {
		// Unset or empty text yields null, not an empty string.
		if (templateText == null || templateText.length() == 0) return null;
		// do any defined replacements
		return resolveTemplate();
	}

	/**
	 * @see ITemplate#setText(String)
	 */
	@Override
	public void setText(String text) {
		templateText = new StringBuffer(text);
		// Includes are inlined before extraction, so PARAM tags inside included templates are
		// found and all positions refer to the final text.
		resolveIncludes();
		extractParameterList();
		// TODO should we pre-resolve the template here? It could get costly...
	}

	/**
	 * Resolve any "includes" by inlining the included template files.
	 */
	protected void resolveIncludes() {
		// sanity check
		if (templateText == null) 
			throw new IllegalStateException(
					codegenPlugin.getI18NString("RPTA0230E_TEMPLATE_TEXT_NOT_SET"));
		
		Matcher matcher = tagPattern.matcher(templateText);
		while (matcher.find()) {
			String tagName = matcher.group(1);
			String attrVal = matcher.group(3);
			// only INCLUDE tags are resolved here
			if (tagName.equalsIgnoreCase("INCLUDE")) {
				// read the included template file's raw contents
				URL includeURL = null;
				String includeContents = null;
				try {
					includeURL = EclipseTemplateProvider.getInstance().getLocationOfTemplate(attrVal);
					includeContents = IOUtils.getContentsAsString(includeURL);
					// Null contents are handled like a bad URL.
					if (includeContents == null) throw new MalformedURLException(includeURL.toString());
				}
				catch (MalformedURLException e) {
					System.err.println(codegenPlugin.getI18NString("RPTA0360E_INVALID_URL") +
							includeURL.toString() + "\n" + e.getMessage());
					// On a failed read the INCLUDE tag stays in the text unchanged and scanning
					// continues.
					continue;
				}
				catch (IOException e) {
					System.err.println(codegenPlugin.getI18NString("RPTA0145E_COULD_NOT_READ_TEMPLATE_FILE") +
							includeURL.toString() + "\n" + e.getMessage());
					continue;
				}
				
				// replace the tag with the contents of the included file 
				// TODO we need to make sure the included file doesn't have parameters with the same names as this template's
				templateText.replace(matcher.start(), matcher.end(), includeContents);
				// re-run the tag pattern match from the start of the inserted template
				int nextMatchStart = matcher.start();
				// A fresh matcher is needed because the buffer changed length. The region starts
				// at the inserted text, so INCLUDE tags inside it are resolved too.
				matcher = tagPattern.matcher(templateText);
				matcher.region(nextMatchStart, templateText.length());
			}
		}
	}
	
	/** 
	 * Parse the model text and get the parameter entries.
	 */
	protected void extractParameterList() {
		// Empty text leaves the parameter map as it was.
		if (templateText == null || templateText.length() == 0) return;
		// construct a Map of parameter name to parameter
		parameters = new HashMap();
		parameterPositions = new ArrayList();
		
		Matcher matcher = tagPattern.matcher(templateText);
		// iterate over each matched value
		while (matcher.find()) {
			String tagType = matcher.group(1);//entityName, attrName, attrValue
			// if the tag type is PARAM, then it's replaceable
			if (!tagType.equalsIgnoreCase("PARAM")) continue;
			String templateName = matcher.group(3);//attr value = parameter name
			// re-use the text in the template for the replace value initially
			TemplateParameter param = (TemplateParameter) parameters.get(templateName);
			// there could be two occurrences of the same parameter; use the same object
			if (param == null) {
				param = new TemplateParameter(templateName);
				// The initial value is the tag text itself, so an unset parameter resolves back to
				// its original tag.
				param.setReplaceValue(matcher.group(0));
				parameters.put(templateName, param);
			}
			// One position per occurrence, added in text order; resolveTemplate depends on
			// ascending, non-overlapping positions.
			parameterPositions.add(new ParameterPosition(param, matcher.start(), matcher.end()));
		}
	}
	
	
	protected String resolveTemplate() {
		// sanity check
		if (templateText == null) 
			throw new IllegalStateException(
					codegenPlugin.getI18NString("RPTA0359E_TEMPLATE_TEXT_NOT_SET"));
		
		// if there aren't any defined replacements, then just return the template
		if (parameters.size() == 0) return templateText.toString();
		StringBuffer buf = new StringBuffer(templateText.length());
		// go through the list of replaceable templates in the order they occur
		// in the template and copy the text before, the parameter, and finally
		// the trailing text.
		Iterator iter = parameterPositions.iterator();
		// Sentinel ending at 0 makes the first copy start at the beginning. For "a<PARAM
		// Name="x">b" with x="1" the result is "a1b".
		ParameterPosition prev = new ParameterPosition(null, 0, 0);
		while (iter.hasNext()) {
			ParameterPosition pos = (ParameterPosition) iter.next();
			// copy the text from the end of the last tag to the beginning of this tag
			buf.append(templateText.substring(prev.getReplacePosEnd(), pos.getReplacePosBegin()));
			// copy in this parameter value
			buf.append(pos.getReferencedParam().getReplaceValueAsString());
			prev = pos;
		}
		
		buf.append(templateText.substring(prev.getReplacePosEnd()));
		return buf.toString();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Template rtnVal = new Template(name);
		// The clone re-parses the already-inlined text, so includes are not read again and
		// parameter values set on this template are not carried over.
		rtnVal.setText(new String(templateText));
		return rtnVal;
	}
}
