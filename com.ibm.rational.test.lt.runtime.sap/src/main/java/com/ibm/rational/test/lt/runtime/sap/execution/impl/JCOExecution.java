/*
 * Runs an SAP transaction through the RFC function RFC_CALL_TRANSACTION_USING on the connection
 * that a JCOConnection action stored for the same virtual user. The constructors keep the
 * transaction code and mode as the first two parameters along with the data table, and init builds
 * the shared JCO_Executions statistics structure once per class, then fetches this action's
 * started and completed counters by its name. sapRun fills the BT_DATA table from the data rows,
 * executes the call, reads SUBRC and sets errorStatus, which JCOArmableExecution passes to
 * armStop. Without a prior successful JCOConnection for the same virtual user the call is aborted
 * with an event.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.bridge2java.Jvariant;
import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.statistics.IScalar;
import com.ibm.rational.test.lt.kernel.statistics.IStatTree;
import com.ibm.rational.test.lt.kernel.statistics.impl.StatType;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.common.Util;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;

/**
 * This class define a JCO function call Execution implementation which calls
 * internally directly a JCO function
 * 
 */
public class JCOExecution extends SAPDataAction {
	/**
	 * 0 after SUBRC 0, 1 after a nonzero SUBRC or an exception; an aborted run for lack of a
	 * connection leaves the earlier value.
	 */
	protected int errorStatus = 0; // Error status of this execution
	private static Object statMutex = new Object();
	/**
	 * Volatile and written last inside the lock, so a thread that sees it non-null also sees the
	 * structure fields written before it.
	 */
	private static volatile IStatTree statsRoot = null;
	private static IStatTree statJcoExecution = null;
	private static IStatTree statJcoExecutionStarted = null;
	private static IStatTree statJcoExecutionCompleted = null;
	/**
	 * Stays null when the statistics tree or its structures could not be obtained.
	 */
	private IScalar started = null;
	private IScalar completed = null;

	/**
	 * @param parent
	 * @param name
	 * @param id
	 * @param code
	 * @param mode
	 * @param dataTable
	 */
	public JCOExecution(IContainer parent, String name, String id, String code, String mode, String[][] dataTable) {
		// The code goes to index 0 and the mode to index 1; sapRun reads them back in that order.
		super(parent, name, id, new Jvariant[] { new Jvariant(code, 8), new Jvariant(mode, 8) },
				dataTable);
		init(name);
	}

	/**
	 * @param parent
	 * @param name
	 * @param id
	 * @param code
	 * @param mode
	 * @param dataTable
	 * @param sapArmEnabled
	 */
	public JCOExecution(IContainer parent, String name, String id, String code, String mode, String[][] dataTable,
			boolean sapArmEnabled) {
		super(parent, name, id, new Jvariant[] { new Jvariant(code, 8), new Jvariant(mode, 8) },
				dataTable);
		init(name);
	}

	/**
	 * Perform initialisation common to the two constructors
	 * 
	 * @param name
	 */
	private void init(String name) {
		setHistoryType(60);

		// Double-checked: the unlocked test skips the lock once built, and the locked test stops
		// two threads from both building it. If getStatTree returns null, statsRoot stays null and
		// the next construction tries again.
		if (statsRoot == null) // if structure has not been created, create it
			// and sync parallel access
			synchronized (statMutex) {
				if (statsRoot == null) {
					IStatTree root = getStatTree();
					if (root != null) {

						// structure to store all the Execution statistics
						statJcoExecution = root.getStat("JCO_Executions", StatType.STRUCTURE);
						if (statJcoExecution != null) {
							// structure to store the Execution started and
							// completed submits
							statJcoExecutionStarted = statJcoExecution.getStat("JCO_Execution_Started", StatType.STRUCTURE);
							statJcoExecutionCompleted = statJcoExecution.getStat("JCO_Execution_Completed", StatType.STRUCTURE);
						}
						statsRoot = root;
					}
				}
			}
		// Done outside the lock because each instance needs its own counters, named after this
		// action.
		if (statJcoExecutionStarted != null) {
			// get and save the started scalar
			started = (IScalar) statJcoExecutionStarted.getStat(name, StatType.SCALAR);
		}
		if (statJcoExecutionCompleted != null) {
			// get and save the completed scalar
			completed = (IScalar) statJcoExecutionCompleted.getStat(name, StatType.SCALAR);
		}
	}

	/**
	 * Submit the conditional measurement data points for SAP JCO.
	 * 
	 * @param desc
	 * @param stat
	 */
	private void submitDataPoint(String desc, IScalar stat) {
		// A data point is logged and counted only when statistics at that level are being
		// reported.
		if (wouldReportStatistics(40)) {
			SapRuntimeSubComponent.log(desc);
			stat.increment(1);
		}
	}

	private static void setTableValues(JCoTable bcdTable, String[][] dataTable) {
		// Rows are appended to the fresh function's table and filled by index; each data row must
		// hold at least five columns in the order PROGRAM, DYNPRO, DYNBEGIN, FNAM, FVAL. An empty
		// data table appends no rows and skips the loop.
		bcdTable.appendRows(dataTable.length);
		for (int i = 0; i < dataTable.length; i++) {
			Util.trace("JCOExecution.setTableValues", dataTable[i]);
			bcdTable.setRow(i);
			bcdTable.setValue("PROGRAM", dataTable[i][0]);
			bcdTable.setValue("DYNPRO", dataTable[i][1]);
			bcdTable.setValue("DYNBEGIN", dataTable[i][2]);
			bcdTable.setValue("FNAM", dataTable[i][3]);
			bcdTable.setValue("FVAL", dataTable[i][4]);
		}
	}

	private static void traceErrorTable(JCoTable errTable, int retCode) {
		Util.trace("retCode=" + retCode);
		// L_ERRORS is filled by the call itself, so this walks whatever rows the server returned.
		for (int i = 0; i < errTable.getNumRows(); i++) {
			errTable.setRow(i);

			Util.trace("TCODE=" + errTable.getValue("TCODE"));
			Util.trace("DYNAME=" + errTable.getValue("DYNAME"));
			Util.trace("DYNUMB=" + errTable.getValue("DYNUMB"));
			Util.trace("MSGTYP=" + errTable.getValue("MSGTYP"));
			Util.trace("MSGSPRA=" + errTable.getValue("MSGSPRA"));
			Util.trace("MSGID=" + errTable.getValue("MSGID"));
			Util.trace("MSGNR=" + errTable.getValue("MSGNR"));
			Util.trace("MSGV1=" + errTable.getValue("MSGV1"));
			Util.trace("MSGV2=" + errTable.getValue("MSGV2"));
			Util.trace("MSGV3=" + errTable.getValue("MSGV3"));
			Util.trace("MSGV4=" + errTable.getValue("MSGV4"));
			Util.trace("ENV=" + errTable.getValue("ENV"));
			Util.trace("FLDNAME=" + errTable.getValue("FLDNAME"));
		}
	}

	@Override
	public void sapRun() {
		JCoDestination jcoDestination = null;
		JCoRepository jcoRepository = null;

		// Null when no JCOConnection has stored itself for this virtual user, or when there is no
		// virtual user.
		JCOConnection jcoConnection = getVirtualUserJcoConnection(this);
		if (jcoConnection == null) {
			SAPUtils.reportMessageEventAndLog("com.ibm.rational.test.lt.sap.event.callMethod", this, "RPSF0223E_JCO_EXECUTION_ABORTED", null, false);
			return;
		}
		jcoDestination = jcoConnection.getDestination();
		jcoRepository = jcoConnection.getRepository();
		// Both are null after a failed connection or a disconnect.
		if (jcoDestination == null || jcoRepository == null) {
			SAPUtils.reportMessageEventAndLog("com.ibm.rational.test.lt.sap.event.callMethod", this, "RPSF0223E_JCO_EXECUTION_ABORTED", null, false);
			return;
		}

		try {
			// Submit the stat if enabled
			submitDataPoint("RPSF0250I_SUBMIT_JCO_EXECUTION_STARTED", started);

			Jvariant[] parameters = getParameters();
			String jcoCode = parameters[0].toString();
			String jcoMode = parameters[1].toString();

			Util.trace("JCOExecution", new String[] { getName(), jcoCode, jcoMode });

			// A new function is built from the template on every run, so its tables start empty
			// and no rows carry over between calls.
			JCoFunctionTemplate functionTempl = jcoRepository.getFunctionTemplate("RFC_CALL_TRANSACTION_USING");
			JCoFunction function = functionTempl.getFunction();
			JCoParameterList inputParameters = function.getImportParameterList();
			JCoParameterList inputTables = function.getTableParameterList();
			JCoParameterList outputPameters = function.getExportParameterList();
			JCoTable bcdTable = inputTables.getTable("BT_DATA");
			JCoTable errTable = inputTables.getTable("L_ERRORS");

			inputParameters.setValue("TCODE", jcoCode);
			inputParameters.setValue("MODE", jcoMode);

			setTableValues(bcdTable, getDataTable());

			function.execute(jcoDestination);
			// SUBRC 0 sets errorStatus 0 and counts a completion; any other value, such as 4, sets
			// errorStatus 1, traces the error rows and reports the code in the error event.
			int retCode = ((Integer) outputPameters.getValue("SUBRC")).intValue();

			if (retCode != 0) {
				errorStatus = 1;
				traceErrorTable(errTable, retCode);
				SAPUtils.reportMessageEventAndLog("com.ibm.rational.test.lt.sap.event.callMethod", this, "RPSF0221E_JCO_EXECUTION_ERROR", new String[] { String.valueOf(retCode) }, false);
			}
			else {
				errorStatus = 0;
				// Submit the stat if enabled
				submitDataPoint("RPSF0251I_SUBMIT_JCO_EXECUTION_COMPLETED", completed);
				SAPUtils.reportMessageEventAndLog("com.ibm.rational.test.lt.sap.event.callMethod", this, "RPSF0220I_JCO_EXECUTION_OK", null, true);
			}
		}
		catch (Throwable e) {
			// Any throwable, from a missing function template to the cast of SUBRC, marks the run
			// as failed and is reported with its message.
			errorStatus = 1;
			SAPUtils.reportMessageEventAndLog("com.ibm.rational.test.lt.sap.event.callMethod", this, "RPSF0222E_JCO_EXECUTION_EXCEPTION", new String[] { e.getMessage() }, false);
			Util.trace(e);
		}
	}

}
