/*
 * Stand-in, not the real product: the test workbench's web-service data model, the WSDLs read so far.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.configuration;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlBinding;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlOperation;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlPort;

public class WSDLStore {

	private final EList<WSDLInformationContainer> containers = new BasicEList<WSDLInformationContainer>();

	public EList<WSDLInformationContainer> getWSDLInformationContainer() {
		return containers;
	}

	/** @return the container of the WSDL that holds the port of that id, or null */
	public WSDLInformationContainer getWsdlInformationContainerFor(String portId) {
		for (WSDLInformationContainer c : containers)
			for (WsdlBinding b : c.getWsdl().getWsdlBinding())
				for (WsdlOperation o : b.getWsdlOperation())
					for (WsdlPort p : o.getWsdlPort())
						if (p.getUniqueID().equals(portId))
							return c;
		return null;
	}
}
