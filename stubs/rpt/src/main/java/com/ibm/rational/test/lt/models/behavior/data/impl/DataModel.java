/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.lt.models.behavior.data. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class DataModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/lt/models/behavior/data.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("data", NS_URI); //$NON-NLS-1$

	public static final EClass DATA_SOURCE = MODEL.eClass("DataSource", DataSourceImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass ARBITRARY = MODEL.eClass("Arbitrary", ArbitraryImpl.class, new EClass[] { DATA_SOURCE }); //$NON-NLS-1$
	public static final EClass BUILT_IN_DATA_SOURCE = MODEL.eClass("BuiltInDataSource", BuiltInDataSourceImpl.class, new EClass[] { DATA_SOURCE }); //$NON-NLS-1$
	public static final EClass SUBSTITUTER = MODEL.eClass("Substituter", SubstituterImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass BUILT_IN_SUBSTITUTER = MODEL.eClass("BuiltInSubstituter", BuiltInSubstituterImpl.class, new EClass[] { SUBSTITUTER }); //$NON-NLS-1$
	public static final EClass CORRELATION_HARVESTER = MODEL.eClass("CorrelationHarvester", CorrelationHarvesterImpl.class, new EClass[] { DATA_SOURCE }); //$NON-NLS-1$
	public static final EClass DATAPOOL_HARVESTER = MODEL.eClass("DatapoolHarvester", DatapoolHarvesterImpl.class, new EClass[] { DATA_SOURCE }); //$NON-NLS-1$
	public static final EClass SUBSTITUTION_TYPE = MODEL.eClass("SubstitutionType", SubstitutionTypeImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass SUBSTITUTION_TYPE_FILE = MODEL.eClass("SubstitutionTypeFile", SubstitutionTypeFileImpl.class, new EClass[] { SUBSTITUTION_TYPE }); //$NON-NLS-1$

	static {
		MODEL.attribute(ARBITRARY, "className", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(ARBITRARY, "inputs", StubModel.ANY, true, false); //$NON-NLS-1$
		MODEL.attribute(BUILT_IN_DATA_SOURCE, "className", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(BUILT_IN_DATA_SOURCE, "inputArguments", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(SUBSTITUTER, "dataSource", StubModel.ANY, false, false); //$NON-NLS-1$
		MODEL.attribute(SUBSTITUTER, "substitutedAttribute", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(SUBSTITUTER, "offset", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(SUBSTITUTER, "length", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(SUBSTITUTER, "encode", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.reference(SUBSTITUTER, "substitutionType", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(CORRELATION_HARVESTER, "harvestedAttribute", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CORRELATION_HARVESTER, "occurrence", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(CORRELATION_HARVESTER, "regEx", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CORRELATION_HARVESTER, "offset", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(CORRELATION_HARVESTER, "length", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(SUBSTITUTER, "substitutedString", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(DATAPOOL_HARVESTER, "columnName", StubModel.STRING); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private DataModel() {
	}
}
