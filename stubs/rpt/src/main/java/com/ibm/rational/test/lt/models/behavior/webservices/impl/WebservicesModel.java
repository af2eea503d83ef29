/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of web-service elements and
 * their implementations. The web-service model (requests, responses, configurations) is kept with
 * each element while it is loaded; saving a test does not write it.
 */
package com.ibm.rational.test.lt.models.behavior.webservices.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubModel;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.webservices.RPTAdaptation;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceCall;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceConfiguration;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceReturn;
import com.ibm.rational.test.lt.models.wscore.datamodel.configuration.Configuration;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;

/**
 * Registers the web-service element classes and their references in a StubModel and implements
 * them on CBActionElementImpl. Calls and returns share ElementImpl, whose getRPTAdaptation looks
 * through the "adaptations" list for an entry holding the same object by identity (==) and
 * otherwise appends a new one, so asking twice with one object gives one adaptation. The
 * referenced object is kept only in a Java field, not in a model attribute, and both saveModel
 * methods do nothing.
 */
public final class WebservicesModel {

	public static final StubModel MODEL = new StubModel("webservices", "http:///com/ibm/rational/test/lt/models/behavior/webservices.ecore"); //$NON-NLS-1$ //$NON-NLS-2$
	static final EClass ELEMENT = MODEL.eClass("WebServiceElement", null, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	static final EClass CALL = MODEL.eClass("WebServiceCall", WebServiceCallImpl.class, new EClass[] { ELEMENT }); //$NON-NLS-1$
	static final EClass RETURN = MODEL.eClass("WebServiceReturn", WebServiceReturnImpl.class, new EClass[] { ELEMENT }); //$NON-NLS-1$
	static final EClass ADAPTATION = MODEL.eClass("RPTAdaptation", RPTAdaptationImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	static final EClass CONFIGURATION = MODEL.eClass("WebServiceConfiguration", WebServiceConfigurationImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$

	static {
		ELEMENT.setAbstract(true);
		MODEL.reference(ELEMENT, "adaptations", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(CALL, "call", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(CALL, "multiReceive", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(RETURN, "returned", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(ADAPTATION, "substituters", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(ADAPTATION, "harvesters", StubModel.ANY, true, true); //$NON-NLS-1$
	}

	private WebservicesModel() {
	}

	abstract static class ElementImpl extends CBActionElementImpl {
		ElementImpl(EClass eClass) {
			super(eClass);
		}

		public RPTAdaptation getRPTAdaptation(Object referencedElement) {
			EList list = list("adaptations"); //$NON-NLS-1$
			for (Object o : list)
				if (((RPTAdaptation) o).getReferencedElement() == referencedElement)
					return (RPTAdaptation) o;
			RPTAdaptationImpl a = new RPTAdaptationImpl();
			a.referencedElement = referencedElement;
			list.add(a);
			return a;
		}

		public void saveModel() {
			// the web-service model stays with the element (see above)
		}
	}

	public static class WebServiceCallImpl extends ElementImpl implements WebServiceCall {
		public WebServiceCallImpl() {
			super(CALL);
		}

		public String getType() {
			return WebServiceCall.class.getName();
		}

		public Request getCall() {
			return (Request) get("call"); //$NON-NLS-1$
		}

		public void setCall(Request request) {
			set("call", request); //$NON-NLS-1$
		}

		public EList<WebServiceReturn> getMultiReceive() {
			return list("multiReceive"); //$NON-NLS-1$
		}
	}

	public static class WebServiceReturnImpl extends ElementImpl implements WebServiceReturn {
		public WebServiceReturnImpl() {
			super(RETURN);
		}

		public String getType() {
			return WebServiceReturn.class.getName();
		}

		public Response getReturned() {
			return (Response) get("returned"); //$NON-NLS-1$
		}

		public void setReturned(Response response) {
			set("returned", response); //$NON-NLS-1$
		}
	}

	public static class RPTAdaptationImpl extends CBActionElementImpl implements RPTAdaptation {
		Object referencedElement;

		public RPTAdaptationImpl() {
			super(ADAPTATION);
		}

		public String getType() {
			return RPTAdaptation.class.getName();
		}

		public EList getSubstituters() {
			return list("substituters"); //$NON-NLS-1$
		}

		public EList getHarvesters() {
			return list("harvesters"); //$NON-NLS-1$
		}

		public Object getReferencedElement() {
			return referencedElement;
		}
	}

	public static class WebServiceConfigurationImpl extends CBActionElementImpl implements WebServiceConfiguration {
		private final Configuration configuration = new Configuration();

		public WebServiceConfigurationImpl() {
			super(CONFIGURATION);
		}

		public String getType() {
			return WebServiceConfiguration.class.getName();
		}

		public Configuration getConfiguration() {
			return configuration;
		}

		public void saveModel() {
			// the configuration stays with the element (see above)
		}
	}
}
