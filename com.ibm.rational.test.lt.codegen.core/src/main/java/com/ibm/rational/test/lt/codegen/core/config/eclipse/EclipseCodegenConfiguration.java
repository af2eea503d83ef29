/*
 * Builds its components lazily: the model reader and structure definition on their first call,
 * translators on the first request for a type whose translator class is not yet cached. Every
 * lookup goes through EclipseCodegenFactory. Translators, language elements and the request class
 * are all keyed by the preferences' structure definition type; only the model reader uses its own
 * type. The code generator is created in the constructor and receives this configuration.
 */
package com.ibm.rational.test.lt.codegen.core.config.eclipse;

import com.ibm.rational.test.lt.codegen.core.CodeGenerator;
import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;
import com.ibm.rational.test.lt.codegen.core.control.ICodegenRequest;
import com.ibm.rational.test.lt.codegen.core.internal.config.IExtensionPreferences;
import com.ibm.rational.test.lt.codegen.core.internal.lang.IStructureDefinition;
import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.ITranslator;
import com.ibm.rational.test.lt.codegen.core.model.IElementAdapter;
import com.ibm.rational.test.lt.codegen.core.model.IModelReader;
import com.ibm.rational.test.lt.codegen.core.model.cb.CBModelReader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

/**
 * The configuration that the preferences of a protocol extension set up, with its components from
 * the codegenConfiguration extensions (EclipseCodegenFactory). Model reader and structure
 * definition are made once per configuration, translators once per element type.
 */
public class EclipseCodegenConfiguration implements ICodegenConfiguration {

	/**
	 * The source of every extension id this configuration looks up.
	 */
	private final IExtensionPreferences prefs;
	/**
	 * The supported model element types, fixed at construction.
	 */
	private final List supportedTypes;
	private final CodeGenerator generator;
	/**
	 * Null until getModelReader first creates it.
	 */
	private IModelReader modelReader;
	/**
	 * Null until getStructureDefinition first creates it.
	 */
	private IStructureDefinition structureDefinition;
	/**
	 * Translator class name mapped to its single instance.
	 */
	private final Map translators = new HashMap();

	public EclipseCodegenConfiguration(IExtensionPreferences prefs) throws CodegenException {
		// Checked before any field is set, so no configuration exists without preferences.
		if (prefs == null)
			throw new ConfigurationException(CodegenPlugin.getInstance().getI18NString("RPTA0201E_NO_EXTENSION_PREFERENCES")); //$NON-NLS-1$
		this.prefs = prefs;
		this.supportedTypes = Arrays.asList(prefs.getSupportedModelElementTypes());
		// Gets this configuration before the constructor returns; CodeGenerator's constructor only
		// stores it.
		this.generator = new CodeGenerator(this);
	}

	public CodeGenerator getCodeGenerator() {
		return generator;
	}

	public IModelReader getModelReader() {
		if (modelReader == null) {
			try {
				// createInstance returns null when no extension gives a model reader, so the field
				// stays null and the next call tries again.
				modelReader = (IModelReader) EclipseCodegenFactory.getInstance().createInstance(prefs.getModelReaderType(),
						"modelReader", null); //$NON-NLS-1$
			} catch (ConfigurationException e) {
				// Rethrown unchecked because the interface method declares no exception.
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
		return modelReader;
	}

	public IStructureDefinition getStructureDefinition() {
		if (structureDefinition == null) {
			try {
				structureDefinition = (IStructureDefinition) EclipseCodegenFactory.getInstance().createInstance(
						prefs.getStructureDefinitionType(), "structureDefinition", null); //$NON-NLS-1$
			} catch (ConfigurationException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
		return structureDefinition;
	}

	/**
	 * One translator per translator class, so that the types one class translates share its state
	 * (a page and its requests).
	 */
	public ITranslator getTranslatorForType(String type) {
		try {
			String className = EclipseCodegenFactory.getInstance().getClassName(prefs.getStructureDefinitionType(),
					"translator", type); //$NON-NLS-1$
			if (className == null)
				return null;
			// If types A and B both name class X, the call for A creates X and the call for B
			// returns the same instance.
			if (!translators.containsKey(className)) {
				translators.put(className, EclipseCodegenFactory.getInstance().createInstance(
						prefs.getStructureDefinitionType(), "translator", type)); //$NON-NLS-1$
			}
			return (ITranslator) translators.get(className);
		} catch (ConfigurationException e) {
			// A failed lookup or instantiation returns null, like a missing translator, so the
			// code generator logs it and emits nothing for the element.
			return null;
		}
	}

	/**
	 * Only the model element types that the preferences support have an adapter.
	 */
	public IElementAdapter getAdapterForType(String type) {
		// A supported type still gets null when the model reader is not a CBModelReader.
		if (!supportedTypes.contains(type) || !(getModelReader() instanceof CBModelReader))
			return null;
		return ((CBModelReader) getModelReader()).getAdapterForElemType(type);
	}

	public ILanguageElement getLanguageElement(String type) throws ConfigurationException {
		// Not cached: each call returns a new element with fresh templates.
		return EclipseCodegenFactory.getInstance().createLanguageElement(prefs.getStructureDefinitionType(), type);
	}

	public ICodegenRequest createRequest(ITestSuite input, IContainer outputLoc) throws CodegenException {
		// The class named by the request attribute of the structureDefinition entry.
		Class requestClass = EclipseCodegenFactory.getInstance().loadClass(prefs.getStructureDefinitionType(),
				"structureDefinition", "request"); //$NON-NLS-1$ //$NON-NLS-2$
		if (requestClass == null)
			throw new ConfigurationException(CodegenPlugin.getInstance().getI18NString("RPTA0202E_NO_REQUEST_CLASS") //$NON-NLS-1$
					+ prefs.getStructureDefinitionType());
		try {
			// The class needs a public constructor of exactly (ICodegenConfiguration, ITestSuite,
			// IContainer); if it has none, NoSuchMethodException ends up in the last catch.
			return (ICodegenRequest) requestClass.getConstructor(ICodegenConfiguration.class, ITestSuite.class, IContainer.class)
					.newInstance(this, input, outputLoc);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Unwrapped so the cause is what the request's constructor threw.
			throw new CodegenException(e.getCause());
		} catch (Exception e) {
			// Any other reflective failure is wrapped as it is.
			throw new CodegenException(e);
		}
	}
}
