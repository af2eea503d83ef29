/*
 * Collects, from web-service calls and returns, the model elements that data correlation examines.
 * The XML parts come from one recursive walk over the message's XML tree, which picks either text
 * nodes or attributes. Call headers, cookies and URL come from the selected protocol's
 * configuration alias, and return cookies are the message properties named Set-Cookie. When the
 * message, its XML or its protocol is absent, the explore methods give an empty list, and
 * needToFilterThisValueForDC decides which found values to skip.
 */
package com.ibm.rational.test.lt.recorder.ws.testgen.datacorrelation;

import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceCall;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceReturn;
import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.IElementReferencable;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Message;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.XmlContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.impl.MessageUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpCallConfigurationAlias;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TreeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.utils.ReferencedString;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.recorder.ws.testgen.TestGenUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the parts of web-service calls and returns that data correlation looks at: the text nodes
 * and attributes of their XML, the call's headers, cookies and URL, and the return's Set-Cookie
 * properties.
 */
public final class WSUtil {

	/**
	 * The instance has no fields, so every piece of state comes in through the method arguments.
	 */
	private static final WSUtil INSTANCE = new WSUtil();

	private WSUtil() {
	}

	public static WSUtil getInstance() {
		return INSTANCE;
	}

	/** @return whether a value is left out of data correlation: none, blank, or a line break and spaces */
	public boolean needToFilterThisValueForDC(String value) {
		// Null is tested first so trim is never called on it, and only non-blank values reach the
		// TestGenUtil2 check.
		return value == null || value.trim().length() == 0 || TestGenUtil2.needToFilterThisTextNode(value);
	}

	public List<IElementReferencable> exploreWebServiceCall(WebServiceCall call) {
		// false makes xml() collect text nodes; the attribute variants pass true.
		return xml(call.getCall(), false);
	}

	public List<IElementReferencable> exploreWebServiceCall_Attributes(WebServiceCall call) {
		return xml(call.getCall(), true);
	}

	public List<SimpleProperty> exploreWebServiceCall_Headers(WebServiceCall call) {
		HttpCallConfigurationAlias alias = alias(call);
		return alias == null ? Collections.<SimpleProperty> emptyList() : alias.getHeaderoptions();
	}

	public List<SimpleProperty> exploreWebServiceCall_Cookies(WebServiceCall call) {
		HttpCallConfigurationAlias alias = alias(call);
		return alias == null ? Collections.<SimpleProperty> emptyList() : alias.getCookies();
	}

	public List<ReferencedString> exploreWebServiceCallUrl(WebServiceCall call) {
		HttpCallConfigurationAlias alias = alias(call);
		// The URL is a single value, wrapped so that every call explorer returns a list.
		return alias == null ? Collections.<ReferencedString> emptyList() : Collections.singletonList(alias.getUrl());
	}

	public List<IElementReferencable> exploreWebServiceReturn(WebServiceReturn ret) {
		return xml(ret.getReturned(), false);
	}

	public List<IElementReferencable> exploreWebServiceReturn_Attributes(WebServiceReturn ret) {
		return xml(ret.getReturned(), true);
	}

	public List<SimpleProperty> exploreWebServiceReturn_Cookies(WebServiceReturn ret) {
		List<SimpleProperty> cookies = new ArrayList<SimpleProperty>();
		if (ret.getReturned() != null) {
			// The name match ignores case, so "set-cookie" is kept too, and every other property
			// is skipped.
			for (SimpleProperty p : MessageUtil.getPropertyContentIfExist(ret.getReturned()).getSimpleProperty()) {
				if ("Set-Cookie".equalsIgnoreCase(p.getName())) { //$NON-NLS-1$
					cookies.add(p);
				}
			}
		}
		return cookies;
	}

	private static HttpCallConfigurationAlias alias(WebServiceCall call) {
		// A missing message or no selected protocol both give null, which each caller turns into
		// an empty list.
		Protocol protocol = call.getCall() == null ? null : call.getCall().getSelectedProtocol();
		return protocol == null ? null : protocol.getProtocolConfigurationAlias();
	}

	/** @return the text nodes, or the attributes, of the message's XML in document order */
	private static List<IElementReferencable> xml(Message message, boolean attributes) {
		List<IElementReferencable> found = new ArrayList<IElementReferencable>();
		XmlContent content = message == null ? null : MessageUtil.getXmlContentIfExist(message);
		if (content != null && content.getXmlElement() != null) {
			collect(content.getXmlElement(), attributes, found);
		}
		return found;
	}

	private static void collect(TreeElement element, boolean attributes, List<IElementReferencable> found) {
		// The flag makes the two cases exclusive, and a node is handled before its children, so
		// results come in document order. For example, <a x="1">t<b y="2"/></a> gives attributes x
		// then y with true, or the text node t with false.
		if (!attributes && element instanceof TextNodeElement) {
			found.add(element);
		}
		if (attributes && element instanceof XmlElement) {
			found.addAll(((XmlElement) element).getAttributes());
		}
		// The walk goes into every child whatever its type, so attributes of nested elements are
		// found at any depth.
		for (TreeElement child : element.getChilds()) {
			collect(child, attributes, found);
		}
	}
}
