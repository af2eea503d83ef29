/*
 * Stand-in, not the real product: the test workbench's behaviour model, creation of web-service configurations and of
 * the adaptations of a call's or return's parts: each XML text, attribute and property of its
 * message, and the call's URL.
 */
package com.ibm.rational.test.lt.models.behavior.webservices.util;

import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceCall;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceConfiguration;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceElement;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceReturn;
import com.ibm.rational.test.lt.models.behavior.webservices.impl.WebservicesModel;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Message;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.XmlContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.impl.MessageUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TreeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

/**
 * Walks a call's request or a return's response and asks for one adaptation for each XML text
 * node, XML attribute and message property, recursing through child elements. For a call with a
 * selected protocol, it also asks for one for the protocol's URL.
 */
public class WebServicesCreationUtil {

	public static WebServiceConfiguration createDefaultWebServiceConfiguration() {
		return new WebservicesModel.WebServiceConfigurationImpl();
	}

	public static void createRPTAdaptations(WebServiceCall call) {
		adapt(call, call.getCall());
		if (call.getCall() != null && call.getCall().getSelectedProtocol() != null)
			call.getRPTAdaptation(call.getCall().getSelectedProtocol().getProtocolConfigurationAlias().getUrl());
	}

	public static void createRPTAdaptations(WebServiceReturn ret) {
		adapt(ret, ret.getReturned());
	}

	private static void adapt(WebServiceElement element, Message message) {
		if (message == null)
			return;
		XmlContent xml = MessageUtil.getXmlContentIfExist(message);
		if (xml != null && xml.getXmlElement() != null)
			adapt(element, xml.getXmlElement());
		for (SimpleProperty p : MessageUtil.getPropertyContentIfExist(message).getSimpleProperty())
			element.getRPTAdaptation(p);
	}

	private static void adapt(WebServiceElement element, TreeElement tree) {
		if (tree instanceof TextNodeElement)
			element.getRPTAdaptation(tree);
		if (tree instanceof XmlElement)
			for (SimpleProperty a : ((XmlElement) tree).getAttributes())
				element.getRPTAdaptation(a);
		for (TreeElement child : tree.getChilds())
			adapt(element, child);
	}
}
