/*
 * Base for SAP actions whose values take part in data correlation. Each execute run points the
 * working fields at the values given at construction and lets every registered substitution
 * rewrite them through setPropString. It then runs the action, lets every harvester read the
 * values through getPropString, and finishes. Values are addressed by string keys: "ret", "exp",
 * "row#column" for the data table, keys starting with "jco" for properties, or a parameter index.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.bridge2java.Jvariant;
import com.ibm.rational.test.lt.datacorrelation.execution.harvest.IDataHarvester;
import com.ibm.rational.test.lt.datacorrelation.execution.sub.IDataSub;
import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public abstract class SAPDataAction extends SAPAction {
	// RESERVED KEYWORDS
	private static final String EXPECTED_VALUE_SUBSTITUTION = "exp";
	private static final String RETURNED_VALUE_HARVESTER = "ret";
	private static final String DATA_TABLE_INDEX_SEPARATOR = "#";
	private static final String JCO_PREFIX = "jco";

	protected SAPDataAction(IContainer parent, String name, String id,
			Jvariant param) {
		super(parent, name, id);
		// A null parameter gives a null array, not an array holding null.
		this.sapParameters = (param == null) ?  null : new Jvariant[]{param};
		this.sapExpectedValue = null;
		this.jcoDataTable = null;
		this.jcoPropertie = null;
	}

	protected SAPDataAction(IContainer parent, String name, String id,
			Jvariant[] params) {
		super(parent, name, id);
		this.sapParameters = params;
		this.sapExpectedValue = null;
		this.jcoDataTable = null;
		this.jcoPropertie = null;
	}

	protected SAPDataAction(IContainer parent, String name, String id,
			Jvariant[] params, Jvariant expectedValue) {
		super(parent, name, id);
		this.sapParameters = params;
		this.sapExpectedValue = expectedValue;
		this.jcoDataTable = null;
		this.jcoPropertie = null;
	}

	protected SAPDataAction(IContainer parent, String name, String id,
			Jvariant[] params, String[][] dataTable) {
		super(parent, name, id);
		this.sapParameters = params;
		this.sapExpectedValue = null;
		this.jcoDataTable = dataTable;
		this.jcoPropertie = null;
	}

	protected SAPDataAction(IContainer parent, String name, String id,
			Properties propertie) {
		super(parent, name, id);
		this.sapParameters = null;
		this.sapExpectedValue = null;
		this.jcoDataTable = null;
		this.jcoPropertie = propertie;
	}


	/**
	 * Substitute data, run the SAP action, then harvest data
	 */
	public void execute() {
		// Prepare all the data that can be used by DCS
		dataParameters = sapParameters;
		dataExpectedValue = sapExpectedValue;
		// The returned value is cleared on each run, so harvesters never see one left from an
		// earlier run; it stays null unless the action calls setReturnedValue.
		dataReturnedValue = null;
		dataDataTable = jcoDataTable;
		properties = jcoPropertie;
		// Apply data substitution rules
		// DATA SUBSTITUTION -----------------
		performDataSubstitutions();

		// Substitution has to come before the action and harvesting after it, so that the action
		// sees substituted values and harvesters see its results.
		executeSapAction();

		// HARVEST DATA CORRELATED variables
		// DATA HARVESTING ------------------
		performDataHarvesters();

		super.finish();
	}

	protected Jvariant getExpectedValue() { return dataExpectedValue; }

	protected Jvariant[] getParameters() { return dataParameters; }

	protected String[][] getDataTable() { return dataDataTable; }

	protected void setReturnedValue(Jvariant returnedValue) { dataReturnedValue = returnedValue; }

	protected Properties getProperties() { return properties; }

	/**
	 * Lookup order is "ret", "exp", then any key containing "#" as row#column (e.g. "1#2" reads
	 * dataDataTable[1][2]), then "jco" properties, then a parameter index such as "0". Null
	 * fields, bad indexes or unparsable keys are logged and give "no-value".
	 */
	public String getPropString(String dataString) {
		String result = "no-value";
		try {
			if (RETURNED_VALUE_HARVESTER.equals(dataString))
				result = dataReturnedValue.toString();
			else if (EXPECTED_VALUE_SUBSTITUTION.equals(dataString))
				result = dataExpectedValue.toString();
			else if (dataString.indexOf(DATA_TABLE_INDEX_SEPARATOR) != -1) {
				String[] indexes = dataString.split(DATA_TABLE_INDEX_SEPARATOR);
				result = dataDataTable[Integer.parseInt(indexes[0])][Integer.parseInt(indexes[1])];
			} else if (dataString.startsWith(JCO_PREFIX))
				result = properties.getProperty(dataString);
			else
				result = dataParameters[Integer.parseInt(dataString)].toString();
		} catch (Throwable t) {
			Util.trace(t);
			SapRuntimeSubComponent.log("RPSF0105E_GET_DATA_EXCEPTION", t);
		}
		return result;
	}

	/**
	 * Uses the same keys as getPropString, but "jco" is checked before "#", so a "jco" key
	 * containing "#" goes to the properties. Jvariant values are changed through changeValue;
	 * failures are only logged.
	 */
	public void setPropString(String dataString, String value) {
		try {
			if (RETURNED_VALUE_HARVESTER.equals(dataString))
				dataReturnedValue.changeValue(value);
			else if (EXPECTED_VALUE_SUBSTITUTION.equals(dataString))
				dataExpectedValue.changeValue(value);
			else if (dataString.startsWith(JCO_PREFIX))
				properties.setProperty(dataString, value);
			else if (dataString.indexOf(DATA_TABLE_INDEX_SEPARATOR) != -1) {
				String[] indexes = dataString.split(DATA_TABLE_INDEX_SEPARATOR);
				dataDataTable[Integer.parseInt(indexes[0])][Integer.parseInt(indexes[1])] = value;
			} else
				dataParameters[Integer.parseInt(dataString)].changeValue(value);
		} catch (Throwable t) {
			Util.trace(t);
			SapRuntimeSubComponent.log("RPSF0106E_SET_DATA_EXCEPTION", t);
		}
	}

	private Vector<IDataSub> dataSubs = new Vector<IDataSub>();

	public void addDataSub(IDataSub ds) {
		dataSubs.add(ds);
	}

	/**
	 * Apply all dataSubs to substitute data
	 */
	private void performDataSubstitutions() {
		// Every substitution first fills one shared map, and only afterwards are the entries
		// written back, so all substitutions read the values as they were before this run's
		// substitution. A failing substitution is logged and the rest still run; write-back
		// follows HashMap iteration order.
		if (!dataSubs.isEmpty()) {
			HashMap<String, String> subMap = new HashMap<String, String>();
			for (IDataSub ds : dataSubs) {
				try {
					ds.substituteData(this, subMap);
				} catch (Throwable t) {
					SapRuntimeSubComponent.log("RPSF0102E_SUBSTITUTION_EXCEPTION", t);
				}
			}
			Iterator<Map.Entry<String, String>> it = subMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> pairs = it.next();
				setPropString(pairs.getKey(), pairs.getValue());
			}
		}
	}

	private Vector<IDataHarvester> dataHarvesters = new Vector<IDataHarvester>();

	public void addDataHarvester(IDataHarvester dh) {
		dataHarvesters.add(dh);
	}

	/**
	 * Apply all dataHarvesters to get values for correlation
	 */
	private void performDataHarvesters() {
		// Each harvester runs even if an earlier one failed; failures are only logged.
		if (!dataHarvesters.isEmpty()) {
			for (IDataHarvester dh : dataHarvesters) {
				try {
					dh.harvestData(this);
				} catch (Throwable t) {
					SapRuntimeSubComponent.log("RPSF0101E_HARVEST_EXCEPTION", t);
				}
			}
		}
	}

	/**
	 * Construction values; the data fields below are pointed back at them at the start of each
	 * execute.
	 */
	private final Jvariant sapExpectedValue;
	private final Jvariant[] sapParameters;
	private final String[][] jcoDataTable;
	private final Properties jcoPropertie;

	private Jvariant[] dataParameters;
	private Jvariant dataExpectedValue;
	private Jvariant dataReturnedValue;
	private String[][] dataDataTable;
	private Properties properties;
}
