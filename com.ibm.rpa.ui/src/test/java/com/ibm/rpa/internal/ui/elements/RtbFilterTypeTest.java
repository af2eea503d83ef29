package com.ibm.rpa.internal.ui.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.hyades.ui.filters.FiltersStandardTabUI;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Filters... action of the response time breakdown opens the standard tab of the filter type
 * that the plug-in registers for the scope of RtbFilterViewer (the plug-in's id).
 */
public class RtbFilterTypeTest
{
	@Test
	public void filterTypeOfTheViewerScopeHasTheStandardTab() throws Exception
	{
		NodeList extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"))
			.getElementsByTagName("extension");
		Element type = null;
		for (int i = 0; i < extensions.getLength(); i++)
		{
			Element extension = (Element) extensions.item(i);
			NodeList types = extension.getElementsByTagName("filterType");
			if ("org.eclipse.hyades.ui.filterTypes".equals(extension.getAttribute("point")) && types.getLength() == 1)
				type = (Element) types.item(0);
		}
		assertEquals(RPAUIPlugin.PLUGIN_ID, type.getAttribute("id"));
		Object tab = Class.forName(type.getAttribute("standardTabUI")).getDeclaredConstructor().newInstance();
		assertTrue(tab instanceof FiltersStandardTabUI);
	}
}
