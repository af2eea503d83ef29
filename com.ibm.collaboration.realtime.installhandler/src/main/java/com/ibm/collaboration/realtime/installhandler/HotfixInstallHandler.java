/*
 * Keeps the feature's entry in the deployed install.xml in step with its lifecycle. It only acts
 * when the handler properties set autoMerge to true. On configure it checks the manifest and adds
 * or updates the entry with action install; when uninstall starts it marks the entry with action
 * uninstall. Both paths build a FeatureRequirement from the properties and pass it to
 * updateManifest. When the document changed, updateManifest backs up the old file, saves the new
 * one, and writes a new manifest version into the RCP launcher properties. The ManifestMgr and the
 * new version value are created lazily and reused for the life of the handler instance.
 */
package com.ibm.collaboration.realtime.installhandler;

import com.ibm.collaboration.realtime.installhandler.base.BaseRtcInstallHandler;
import com.ibm.collaboration.realtime.installhandler.base.FileUtils;
import com.ibm.collaboration.realtime.installhandler.base.InstallHandlerUtils;
import com.ibm.collaboration.realtime.util.FeatureRequirement;
import com.ibm.collaboration.realtime.util.ManifestMgr;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.update.core.IFeatureContentConsumer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Hotfix Install Handler.
 * 
 */
public class HotfixInstallHandler extends BaseRtcInstallHandler {
	/**
	 * Handler property copied into the requirement as its install feature id.
	 */
	private static final String PROP_INSTALL_FEATURE_ID = "installfeatureId";
	private static final String PROP_AUTO_MERGE = "autoMerge";
	/**
	 * Optional handler property; an absent or empty value defaults to "true".
	 */
	private static final String PROP_SHARED = "shared";
	
	/**
	 * Computed once per instance, so every save this handler makes records the same manifest
	 * version.
	 */
	private String newManifestVersion;
	private ManifestMgr mgr;

	/**
	 * Nothing is done at install time; the manifest changes only in completeConfigure and
	 * uninstallInitiated.
	 */
	protected void completeInstall(IFeatureContentConsumer consumer, Properties props) {
	}

	/**
	 * Remove feature configuration from install.xml
	 * 
	 * @param props
	 */
	protected void uninstallInitiated(Properties props) {
		// Without autoMerge=true the manifest is left as it is.
		if (!autoMerge(props)) {
			return;
		}

		removeFeatureFromManifest(props);
	}

	/**
	 * Add feature configuration to provisioning manifest
	 * 
	 * @param props
	 */
	protected void completeConfigure(Properties props) {
		if (!autoMerge(props)) {
			return;
		}
		// The deployed manifest goes through ManifestMgr's check before the feature is merged in.
		checkProvisioningManifest();
		addFeatureToManifest(props);
	}
	
	private boolean autoMerge(Properties props) {
		String val = props.getProperty(PROP_AUTO_MERGE);
		// Boolean.valueOf is true only for "true" in any case, so a missing value, "yes" or "1"
		// all disable merging.
		return Boolean.valueOf(val).booleanValue();
	}

	protected void completeUnconfigure(Properties props) {
	}

	private void addFeatureToManifest(Properties props) {
		String id = props.getProperty("feature.id");
		log(new StringBuffer("Adding feature [").append(id).append("] to provisioning manifest").toString());
		try {
			File rcpDeployDir = InstallHandlerUtils.getRcpDeployDir();
			File installXml = new File(rcpDeployDir, "install.xml");

			// getFeatureRequirement reads the action from the properties, so it is set here; this
			// also changes the caller's Properties object.
			props.setProperty("action", "install");
			FeatureRequirement featureReq = getFeatureRequirement(props);
			// Adds the entry if the lookup finds nothing, and does not require a version match, so
			// an entry at another version is updated in place.
			updateManifest(installXml, featureReq, true, false);
		} catch (Exception e) {
			log(new StringBuffer("Exception adding feature [").append(id).append("] to provisioning manifest").toString(), e);
		}
	}

	private void removeFeatureFromManifest(Properties props) {
		String id = props.getProperty("feature.id");
		log(new StringBuffer("Removing feature [").append(id).append("] to provisioning manifest").toString());
		try {
			File rcpDeployDir = InstallHandlerUtils.getRcpDeployDir();
			File installXml = new File(rcpDeployDir, "install.xml");
			props.setProperty("action", "uninstall");
			FeatureRequirement featureReq = getFeatureRequirement(props);
			// Nothing is added when the entry is absent, and matchVersion=true is passed to the
			// lookup and also keeps the version attribute untouched.
			updateManifest(installXml, featureReq, false, true);
		} catch (Exception e) {
			log(new StringBuffer("Exception removing feature [").append(id).append("] from provisioning manifest").toString(), e);
		}
	}

	/**
	 * 
	 * @param installXml
	 * @param featureReq
	 * @param addIfNotFound
	 *            If true, add feature to install.xml if not already there.
	 * @param matchVersion
	 * @throws Exception
	 */
	private void updateManifest(File installXml, FeatureRequirement featureReq, boolean addIfNotFound, boolean matchVersion) throws Exception {
		ManifestMgr mgr = getManifestMgr();
		Document doc = mgr.getManifest(installXml);
		// matchVersion is passed to the lookup and also decides below whether the version
		// attribute may be rewritten.
		Element featureElmt = mgr.getFeature(doc, featureReq, true, matchVersion);
		boolean saveManifest = false;

		if (featureElmt == null) {
			// feature not found
			if (addIfNotFound) {
				log("Adding new feature [" + featureReq.getId() + "] to provisioning manifest.");
				mgr.addFeature(doc, featureReq);
				saveManifest = true;
			}
		} else {
			// feature exists in manifest
			// check feature action
			String action = featureElmt.getAttribute("action");
			// DOM getAttribute returns "" for a missing attribute, so an entry without an action
			// always gets the requested one written. Example: entry action="uninstall"
			// version="1.0.0", install request for 1.0.1 with matchVersion=false, so both
			// attributes are rewritten and the file is saved.
			if (!featureReq.getAction().equals(action)) {
				featureElmt.setAttribute("action", featureReq.getAction());
				saveManifest = true;
				log("Updated action for existing feature [" + featureReq.getId() + "]");
			}
			// if installing then update the feature attribute in the install.xml only if the feature exists but at a different version
			// uninstall sequence we don't care about attributes it's just the feature id that matters here
			if (!matchVersion) {
				String version = featureElmt.getAttribute("version");
				if (!version.equals(featureReq.getVersion())) {
					featureElmt.setAttribute("version", featureReq.getVersion());
					saveManifest = true;
					log("Updated version for existing feature [" + featureReq.getId() + "]");
				}
			}
		}
		// The file is only written when something changed. The backup must run before
		// updateRcpLauncherProperties because its name uses the version that is about to be
		// replaced.
		if (saveManifest) {
			backupInstallXml(installXml);
			mgr.saveDocument(doc, installXml);
			updateRcpLauncherProperties();
		}
	}

	private void updateRcpLauncherProperties() throws IOException {
		Properties props = getRcpLauncherProps();
		// The whole cached launcher property set, now with the new version, is passed as the new
		// values, so each of its keys is written over the file's value.
		props.setProperty("provisioning.manifest.version", getNewManifestVersion());
		File propsFile = InstallHandlerUtils.getRcpLauncherPropsFile();
		updatePropertiesFile(propsFile, props, true);
	}

	private FeatureRequirement getFeatureRequirement(Properties props) {
		String installFeatureId = props.getProperty(PROP_INSTALL_FEATURE_ID);
		String id = props.getProperty("feature.id");
		String version = props.getProperty("feature.version");
		String action = props.getProperty("action");
		String shared = (String) props.get(PROP_SHARED);
		// Example: "" or missing becomes "true", "True" stays "true", "yes" becomes "false",
		// because Boolean.valueOf accepts only "true" in any case.
		if (shared == null || "".equals(shared))
			shared = "true";
		shared = Boolean.valueOf(shared).toString();

		FeatureRequirement featureReq = new FeatureRequirement();
		featureReq.setInstallFeatureId(installFeatureId);
		featureReq.setAction(action);
		featureReq.setId(id);
		featureReq.setShared(shared);
		featureReq.setVersion(version);

		return featureReq;
	}

	/**
	 * Backup install.xml. Name of backup file is install.VERSION.xml, where
	 * VERSION is the current provisioning manifest version.
	 * 
	 * @param installXml
	 * @throws IOException
	 */
	private void backupInstallXml(File installXml) throws IOException {
		Properties props = getRcpLauncherProps();
		String currManVersion = props.getProperty("provisioning.manifest.version");
		// With current version 1234567890123 the backup is install.1234567890123.xml in the same
		// directory as install.xml.
		File backup = new File(installXml.getParentFile(), new StringBuffer("install.").append(currManVersion).append(".xml").toString());
		backup.createNewFile();
		FileUtils.copy(installXml, backup);
	}

	/**
	 * Check the deployed install manifest and fix it up if needed.
	 * 
	 */
	private void checkProvisioningManifest() {
		File manifest = getInstallManifest();
		checkProvisioningManifest(manifest);
	}

	private void checkProvisioningManifest(File installManifest) {
		try {
			log("Checking for 8.0 install manifest to fix up.");
			ManifestMgr mgr = getManifestMgr();
			mgr.checkProvisioningManifest(installManifest);
		} catch (IOException e) {
			log("Exception checking provisioning manifest", e);
		}
	}

	private ManifestMgr getManifestMgr() {
		if (mgr == null) {
			mgr = new ManifestMgr();
		}
		return mgr;
	}

	/**
	 * Returns null when the deploy directory is null or does not exist.
	 */
	private File getInstallManifest() {
		File manifest = null;
		File deployDir = InstallHandlerUtils.getRcpDeployDir();
		if (deployDir != null && deployDir.exists()) {
			manifest = new File(deployDir, "install.xml");
		}
		return manifest;
	}

	private String getNewManifestVersion() {
		if (newManifestVersion == null) {
			// Milliseconds since the epoch as a decimal string, e.g. "1234567890123".
			newManifestVersion = new StringBuffer(String.valueOf(System.currentTimeMillis())).toString();
		}
		return newManifestVersion;
	}

	// Used to test code outside Eclipse
	public static void main(String[] args) {
		try {

			Properties props = new Properties();
			props.setProperty("feature.id", "my.test.feature");
			props.setProperty("feature.version", "1.0.0");
			props.setProperty(PROP_INSTALL_FEATURE_ID, "hotfix");

			// Presetting the static cache makes getRcpLauncherProps skip the lookup through
			// InstallHandlerUtils.
			rcpLaunchProperties = new Properties();
			rcpLaunchProperties.setProperty("provisioning.manifest.version", new StringBuffer(String.valueOf(System.currentTimeMillis())).toString());

			// test updating existing install.xml
			File installXml = new File("C:/tmp/install.xml");
			HotfixInstallHandler handler = new HotfixInstallHandler();

			handler.checkProvisioningManifest(installXml);

			props.setProperty("action", "install");
			FeatureRequirement featureReq = handler.getFeatureRequirement(props);
			handler.updateManifest(installXml, featureReq, true, true);
			
			props.setProperty("action", "uninstall");
			featureReq = handler.getFeatureRequirement(props);
			handler.updateManifest(installXml, featureReq, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
