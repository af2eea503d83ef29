package com.ibm.rpa.rm.common.ui.preferences;

import com.ibm.rational.test.common.cloud.IRPTLocalCloudExecution;
import com.ibm.rational.test.common.cloud.preferences.export.IPreferenceExportHandler;
import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.DeploymentException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Swaps the client jar preference for its deployed cloud path while exporting; postExport puts the
 * local path back.
 */
public abstract class AbstractCloudExporter implements IPreferenceExportHandler {

	private String jarPath;
	/**
	 * Set only once a non-empty path was read, so that postExport restores only a preference
	 * preExport rewrote.
	 */
	private boolean worked;

	/**
	 * Deploy client jar
	 */
	public void preExport(IRPTLocalCloudExecution lce, String cloudWbIp, IProgressMonitor monitor) {
		AbstractUIPlugin plugin = getActivator();
		if (plugin == null) {
			return;
		}
		IPreferenceStore store = plugin.getPreferenceStore();

		jarPath = store.getString(getPreferenceKeyForClientJar());
		if (jarPath == null || jarPath.length() < 1) {
			return;
		}
		// From here on the preference is always rewritten, so postExport must restore jarPath.
		worked = true;
		

		
		File jarFile = new File(jarPath);
		if (!jarFile.exists()) {
			
			
				PDLog.INSTANCE.log(com.ibm.rpa.rm.common.ui.Activator.getDefault(),
						"RPAC0001W_CLIENTJAR_NOT_FOUND",
						49, new String[] {jarPath}); //$NON-NLS-1$
				// A missing jar is exported as an empty preference.
				store.putValue(getPreferenceKeyForClientJar(), ""); //$NON-NLS-1$

		} else {

			// we appear to have an accessible client jar file. Deploy it to the cloud now
			
			IPath metadataPath = plugin.getStateLocation();
			IPath destPath = metadataPath.append(jarFile.getName());

			/*
			 * Copy the file into the plugin's metadata
			 */
			if (copyFile(jarPath, destPath.toOSString())) {
				// the file has been copied, deploy it
				String cloudPath = null;
				// The copy's path is made relative to the workspace .metadata folder, e.g.
				// ws/.metadata/.plugins/p/a.jar becomes .plugins/p/a.jar.
				try {
					// create relative path to deploy to cloud workbench
					cloudPath = lce.deployMetadataFile(destPath.makeRelativeTo(ResourcesPlugin.getWorkspace()
							.getRoot().getLocation().append(".metadata")).toPortableString(), null, //$NON-NLS-1$
							new NullProgressMonitor());
					// A null or empty cloud path is logged as not deployed and is stored
					// below as an empty value.
					if (cloudPath != null && cloudPath.length() >= 1) {
						PDLog.INSTANCE.log(com.ibm.rpa.rm.common.ui.Activator.getDefault(),
								"RPAC5001I_CLIENTJAR_DEPLOYED",
								15, new String[] { jarPath, cloudPath });

					} else {
						PDLog.INSTANCE.log(com.ibm.rpa.rm.common.ui.Activator.getDefault(),
								"RPAC0002W_CLIENTJAR_NOT_DEPLOYED",
								49, new String[] { jarPath });
					}
					// copy worked, now reset the path to where the client jar was
					// just deployed
					store.putValue(getPreferenceKeyForClientJar(), cloudPath == null ? "" : cloudPath); //$NON-NLS-1$

				} catch (DeploymentException e) {
					PDLog.INSTANCE.log(com.ibm.rpa.rm.common.ui.Activator.getDefault(),
							"RPAC0002W_CLIENTJAR_NOT_DEPLOYED",
							49, new String[] {jarPath}, e);
					store.putValue(getPreferenceKeyForClientJar(), ""); //$NON-NLS-1$

				}

			} else {
				
					store.putValue(getPreferenceKeyForClientJar(), ""); //$NON-NLS-1$
					PDLog.INSTANCE.log(com.ibm.rpa.rm.common.ui.Activator.getDefault(),
							"RPAC0003W_CLIENTJAR_NOT_COPIED",
							49, new String[] { jarPath });
					
				

			}
		}
		// Persists the swapped value; a save failure is only printed.
		if (store instanceof IPersistentPreferenceStore) {
			try {
				((IPersistentPreferenceStore) store).save();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

	}

	/**
	 * restore the original client jar path
	 */
	public void postExport(IRPTLocalCloudExecution lce, String cloudWbIp, IProgressMonitor monitor) {
		// Restores only if preExport got past the empty-path check.
		if (worked) {
			IPreferenceStore store = getActivator().getPreferenceStore();
			store.putValue(getPreferenceKeyForClientJar(), jarPath);

			if (store instanceof IPersistentPreferenceStore) {
				try {
					((IPersistentPreferenceStore) store).save();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}

	protected abstract AbstractUIPlugin getActivator();
	protected abstract String getPreferenceKeyForClientJar();

	/**
	 * Copy a file locally.
	 * 
	 * @return true if the copy was successful, false otherwise
	 */
	private boolean copyFile(String src, String dest) {
		File in = new File(src);
		File out = new File(dest);
		try (FileInputStream inStream = new FileInputStream(in);
				FileOutputStream outStream = new FileOutputStream(out)) {
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop.
			while ((length = (inStream.read(buffer))) > 0) {
				outStream.write(buffer, 0, length);
			}
			return true;
		} catch (Exception e) {
			// Any failure, such as a missing source or an unwritable destination, reports false.
			return false;
		}

	}

}
