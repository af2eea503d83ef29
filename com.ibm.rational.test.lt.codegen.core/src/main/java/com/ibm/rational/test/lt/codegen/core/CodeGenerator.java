package com.ibm.rational.test.lt.codegen.core;

import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;
import com.ibm.rational.test.lt.codegen.core.config.InitializationException;
import com.ibm.rational.test.lt.codegen.core.control.ICodegenRequest;
import com.ibm.rational.test.lt.codegen.core.internal.lang.IStructureDefinition;
import com.ibm.rational.test.lt.codegen.core.lang.AbstractTranslator;
import com.ibm.rational.test.lt.codegen.core.lang.ITranslator;
import com.ibm.rational.test.lt.codegen.core.lang.TranslationException;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;
import com.ibm.rational.test.lt.codegen.core.model.IModelReader;
import com.ibm.rational.test.lt.core.logging.IPDLog;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Turns a request's model into code: the model reader hands out the model elements, the
 * translator of each element's type turns it into language elements, and the structure
 * definition maps them to the storage units it writes. Progress goes to the status reporter.
 */
public class CodeGenerator {

	private static IPDLog log = CodegenPlugin.getInstance().getCodegenLog();
	private static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();

	private final ICodegenConfiguration config;
	private final IStatusReporter statusReporter = new CodegenStatusReporter();

	public CodeGenerator(ICodegenConfiguration config) {
		this.config = config;
	}

	public IStatusReporter getStatusReporter() {
		return statusReporter;
	}

	/**
	 * The translation of one model element by the translator of its type; a type without a
	 * translator gives no language elements.
	 */
	public Collection translate(IModelElement modelElem, ICodegenConfiguration configuration) throws TranslationException {
		ITranslator translator = configuration.getTranslatorForType(modelElem.getType());
		if (translator == null) {
			log.log(codegenPlugin, "RPTA0209I_NO_TRANSLATOR_FOUND_FOR_TYPE", 15, new String[] { modelElem.getType() }); //$NON-NLS-1$
			return new ArrayList();
		}
		try {
			translator.init(configuration);
		} catch (InitializationException e) {
			throw new TranslationException(e);
		}
		return translator.getTranslationFor(modelElem);
	}

	/**
	 * Generates the code of the request. The end of the operation is reported with status 0, or
	 * with status 1 after the error that stopped it.
	 */
	public void generateCode(ICodegenRequest request) {
		String task = String.valueOf(request.getOutputFile());
		statusReporter.reportOperationStart(task);
		try {
			AbstractTranslator.resetNameCounters();
			AbstractTranslator.resetInquiryCounters();
			IModelReader reader = config.getModelReader();
			reader.init(request.getInput());
			IStructureDefinition structure = config.getStructureDefinition();
			structure.init(new Object[] { request });
			statusReporter.reportTaskStart(task);
			while (reader.hasNextElement()) {
				IModelElement elem = reader.getNextElement();
				if (elem != null) {
					structure.addLanguageElements(translate(elem, config));
				}
			}
			structure.mapElementsToStorageUnits();
			statusReporter.reportTaskEnd(task);
			statusReporter.reportOperationEnd(0, task);
		} catch (Throwable t) {
			statusReporter.reportError(codegenPlugin.getI18NString("RPTA5002E_CG_ERROR"), String.valueOf(t.getMessage()), t); //$NON-NLS-1$
			statusReporter.reportOperationEnd(1, task);
		}
	}
}
