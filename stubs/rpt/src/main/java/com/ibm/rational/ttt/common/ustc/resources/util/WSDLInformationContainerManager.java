/*
 * Stand-in, not the real product: the test workbench's web-service tools, the WSDL store: reads a workspace WSDL 1.1 file
 * (once per file) into its SOAP bindings, their operations with their SOAP actions, and a port for
 * each operation of each service port, at the port's address.
 */
package com.ibm.rational.ttt.common.ustc.resources.util;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.rational.test.lt.models.wscore.datamodel.configuration.WSDLInformationContainer;
import com.ibm.rational.test.lt.models.wscore.datamodel.configuration.WSDLStore;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.Wsdl;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlBinding;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlOperation;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlPort;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;
import com.ibm.rational.ttt.common.ustc.resources.resolver.ResourceProxyUtil;

public class WSDLInformationContainerManager {

	private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$
	private static final String SOAP12 = "http://schemas.xmlsoap.org/wsdl/soap12/"; //$NON-NLS-1$

	private static final WSDLInformationContainerManager INSTANCE = new WSDLInformationContainerManager();

	private final WSDLStore store = new WSDLStore();
	private final Map<String, WSDLInformationContainer> byPath = new HashMap<String, WSDLInformationContainer>();

	public static WSDLInformationContainerManager getInstance() {
		return INSTANCE;
	}

	public WSDLStore getWsdlStore() {
		return store;
	}

	/** @return the WSDL of the file, read into the store on first use; null if it is no readable WSDL */
	public synchronized Object getWSDLInformationContainerFor(IFile file, Object context) {
		if (file == null || !file.exists())
			return null;
		String path = file.getFullPath().toPortableString();
		WSDLInformationContainer c = byPath.get(path);
		if (c == null) {
			try (InputStream in = file.getContents()) {
				c = new WSDLInformationContainer(read(file, in));
			} catch (Exception e) {
				return null;
			}
			byPath.put(path, c);
			store.getWSDLInformationContainer().add(c);
		}
		return c;
	}

	private static Wsdl read(IFile file, InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		Document doc = f.newDocumentBuilder().parse(in);
		Wsdl wsdl = new Wsdl(ResourceProxyUtil.createResourceProxy(file));
		Map<String, WsdlBinding> bindings = new HashMap<String, WsdlBinding>();
		for (Element b : children(doc.getDocumentElement(), "binding")) { //$NON-NLS-1$
			boolean soap12 = false;
			for (Node n = b.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element && "binding".equals(n.getLocalName()) && SOAP12.equals(n.getNamespaceURI())) //$NON-NLS-1$
					soap12 = true;
			WsdlBinding binding = new WsdlBinding(soap12);
			for (Element o : children(b, "operation")) { //$NON-NLS-1$
				WsdlOperation op = new WsdlOperation(o.getAttribute("name"), binding); //$NON-NLS-1$
				for (Node n = o.getFirstChild(); n != null; n = n.getNextSibling())
					if (n instanceof Element && "operation".equals(n.getLocalName()) && ((Element) n).hasAttribute("soapAction")) //$NON-NLS-1$ //$NON-NLS-2$
						op.getSimpleProperty().add(UtilsCreationUtil.createSimpleProperty("WSDLOPERATIONPROPERTY_SOAP_ACTION_URI", ((Element) n).getAttribute("soapAction"))); //$NON-NLS-1$ //$NON-NLS-2$
				binding.getWsdlOperation().add(op);
			}
			bindings.put(localName(b.getAttribute("name")), binding); //$NON-NLS-1$
			wsdl.getWsdlBinding().add(binding);
		}
		String base = file.getFullPath().toPortableString();
		for (Element s : children(doc.getDocumentElement(), "service")) { //$NON-NLS-1$
			for (Element p : children(s, "port")) { //$NON-NLS-1$
				WsdlBinding binding = bindings.get(localName(p.getAttribute("binding"))); //$NON-NLS-1$
				String url = null;
				for (Node n = p.getFirstChild(); n != null; n = n.getNextSibling())
					if (n instanceof Element && "address".equals(n.getLocalName())) //$NON-NLS-1$
						url = ((Element) n).getAttribute("location"); //$NON-NLS-1$
				if (binding == null || url == null)
					continue;
				for (WsdlOperation op : binding.getWsdlOperation())
					op.getWsdlPort().add(new WsdlPort(base + '#' + s.getAttribute("name") + '/' + p.getAttribute("name") + '/' + op.getName(), url, op)); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return wsdl;
	}

	private static java.util.List<Element> children(Element parent, String localName) {
		java.util.List<Element> list = new java.util.ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && localName.equals(n.getLocalName()) && WSDL.equals(n.getNamespaceURI()))
				list.add((Element) n);
		return list;
	}

	private static String localName(String qname) {
		return qname.substring(qname.indexOf(':') + 1);
	}
}
