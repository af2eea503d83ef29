/*
 * Stand-in for the test workbench's cloud API: a local workbench's run on a cloud workbench.
 */
package com.ibm.rational.test.common.cloud;

import com.ibm.rational.test.lt.execution.DeploymentException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IRPTLocalCloudExecution {

	/**
	 * Deploys a file of the workspace metadata to the cloud workbench.
	 * 
	 * @param relativePath the file, relative to the workspace .metadata folder
	 * @param targetFolder where to put it on the cloud workbench, or null for the same place
	 * @return the path of the deployed file on the cloud workbench
	 */
	String deployMetadataFile(String relativePath, String targetFolder, IProgressMonitor monitor) throws DeploymentException;
}
