/*
 * Stand-in for the test workbench's cloud API: told before and after the preferences are exported
 * to a cloud workbench.
 */
package com.ibm.rational.test.common.cloud.preferences.export;

import com.ibm.rational.test.common.cloud.IRPTLocalCloudExecution;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IPreferenceExportHandler {

	void preExport(IRPTLocalCloudExecution lce, String cloudWbIp, IProgressMonitor monitor);

	void postExport(IRPTLocalCloudExecution lce, String cloudWbIp, IProgressMonitor monitor);
}
