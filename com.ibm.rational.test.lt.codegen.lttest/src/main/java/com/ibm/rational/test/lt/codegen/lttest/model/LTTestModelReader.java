/*
 * Loads an LTTest behavior model, either from a test suite object or from a test id, and exposes
 * its options and top-level elements to the base model reader. The model is loaded lazily:
 * getModel and getLTTest start loading on first use. The inited flag makes sure loading runs once
 * until unloadModel clears it.
 */
package com.ibm.rational.test.lt.codegen.lttest.model;

import com.ibm.rational.test.lt.codegen.core.config.InitializationException;
import com.ibm.rational.test.lt.codegen.core.model.cb.CBModelReader;
import com.ibm.rational.test.lt.execution.rac.LoadTestInfoManager;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.lttest.LttestFactory;
import com.ibm.rational.test.lt.models.behavior.lttest.Option;
import com.ibm.rational.test.lt.models.behavior.security.Kerberos;
import com.ibm.rational.test.lt.models.behavior.security.SecurityContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

public class LTTestModelReader extends CBModelReader {
	/**
	 * Only read when no model has been set, in which case getModel loads the suite for this id.
	 */
	String testId =null;
	/**
	 * Walks the test's options in order and returns the first one whose type equals optionsType,
	 * or null if none matches.
	 */
	public Option getOptions(String optionsType)throws InitializationException {
		Option rtnVal = null;
		LTTest lttest = getLTTest();
		Iterator iter = lttest.getOptions().iterator();
		while(iter.hasNext()) {
			Option option = (Option)iter.next();
			if(option.getType().equals(optionsType)) {
				rtnVal = option;
				break;
			}
		}
		return rtnVal;
	}
	
	public LTTest getLTTest()throws InitializationException {
		// Throws only if the reader has neither a model nor a test id; if either is set, getModel
		// does the loading.
		if(model == null && testId == null) {
			throw new InitializationException(codegenPlugin.getI18NString("RPTA0200E_MODEL_RDR_NOT_INITIALIZED"));
		}
		return (LTTest) (getModel());
	}
	
	protected void initFromSuite(ITestSuite suite)throws InitializationException {
		// Later calls return at once, so the suite is only converted once.
		if(inited) return;
		// Replaces the suite held in model with the LTTest loaded from it.
		model = LttestFactory.eINSTANCE.loadLTTest(suite);
		loadModel();
		inited = true;
	}
	
	/**
	 * Unlike initFromSuite, this declares no InitializationException.
	 */
	protected void initFromTestId(String suiteId) {
		if(inited) return;
		LoadTestInfoManager mgr = new LoadTestInfoManager();
		ITestSuite suite = mgr.loadTestSuite(suiteId);
		model = LttestFactory.eINSTANCE.loadLTTest(suite);
		loadModel();
		inited = true;
	}
	
	/**
	 * The order is datapools, then certificates, then the Kerberos entry if the security container
	 * has one, then the test's own elements.
	 */
	protected List loadElements() {
		ArrayList rtnVal = new ArrayList();
		LTTest lttest = (LTTest) model;
		rtnVal.addAll(lttest.getDatapools());
		rtnVal.addAll(lttest.getResources().getCertificates());
		SecurityContainer secContain = lttest.getResources().getSecurityContainer();
		if(secContain != null) {
			Kerberos ker = secContain.getKerberos();
			if(ker != null) {
				rtnVal.add(ker);
			}
		}
		rtnVal.addAll(lttest.getElements());
		return rtnVal;
	}

	public void unloadModel() {
		// The model field is left set. A later getModel call only loads again if model still holds
		// an ITestSuite.
		inited = false;
		if(model != null && model instanceof LTTest) {
			((LTTest)model).unload();
		}
	}

	public void setTestId(String testId) {
		this.testId = testId;

	}
	
	/**
	 * Model may hold an ITestSuite that has not been converted yet; once it is converted, model
	 * holds the loaded test and is returned as it is.
	 */
	public Object getModel()throws InitializationException {
		if(model != null && model instanceof ITestSuite) {
			initFromSuite((ITestSuite) model);
		} else if (model ==null && testId != null) {
			initFromTestId(testId);
		}
		return model;
	}
}
