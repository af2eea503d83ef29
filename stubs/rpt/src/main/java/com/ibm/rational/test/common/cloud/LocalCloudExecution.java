/*
 * Stand-in for the test workbench's cloud API: a local workbench's run on a cloud workbench, whose
 * workspace metadata is a local folder (e.g. <workspace>/.metadata/cloud-export/<address>). A
 * deployed file is copied there at the same path (or into the target folder) and kept in a list.
 */
package com.ibm.rational.test.common.cloud;

import com.ibm.rational.test.lt.execution.DeploymentException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class LocalCloudExecution implements IRPTLocalCloudExecution {

	private final File _metadataFolder;
	private final File _cloudMetadataFolder;
	private final List<String> _deployed = new ArrayList<String>();

	/**
	 * @param metadataFolder the local workspace .metadata folder
	 * @param cloudMetadataFolder the folder that stands for the cloud workbench's .metadata folder
	 */
	public LocalCloudExecution(File metadataFolder, File cloudMetadataFolder) {
		_metadataFolder = metadataFolder;
		_cloudMetadataFolder = cloudMetadataFolder;
	}

	public String deployMetadataFile(String relativePath, String targetFolder, IProgressMonitor monitor) throws DeploymentException {
		File source = new File(_metadataFolder, relativePath);
		File target = targetFolder == null ? new File(_cloudMetadataFolder, relativePath)
				: new File(new File(_cloudMetadataFolder, targetFolder), source.getName());
		try {
			target.getParentFile().mkdirs();
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new DeploymentException(relativePath + ": " + e); //$NON-NLS-1$
		}
		_deployed.add(target.getAbsolutePath());
		return target.getAbsolutePath();
	}

	/**
	 * @return the paths on the cloud workbench of the files deployed so far
	 */
	public List<String> getDeployedFiles() {
		return _deployed;
	}
}
