/*
 * Instruments and uninstruments one Liberty server for a data collector toolkit by editing the
 * server's server.env, server.xml and jvm.options and by copying toolkit class-loader jars and
 * feature manifests into usr/extension/lib. instrument first runs instrumentPreCheck, which
 * records the original JVM options and library path entry in fields, then applies each change in
 * turn and restores the backed-up config files when a step fails. uninstrument reverses the same
 * steps from those recorded values, which produceXmlElement and processRegistryNode carry across
 * sessions through the registry XML. Templates from the plugin's runtime/wlp folder pass through
 * performSubstitutions, which fills @{...} placeholders from host, server and toolkit version
 * data. Backup copies and per-server folders are named by getServerID, so the node name must be
 * set (backupConfiguration does this) before they are used.
 */
package com.ibm.rpa.asi.liberty.registry.model;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.cmdline.InstrumentManager;
import com.ibm.rpa.asi.liberty.LibertyInstrumentMessages;
import com.ibm.rpa.asi.liberty.registry.verifiers.LibertyConfigurationVerifier;
import com.ibm.rpa.asi.liberty.ui.elements.LibertyOptionsUI;
import com.ibm.rpa.asi.liberty.ui.elements.LibertyUninstrumentOptionsUI;
import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.ui.elements.AbstractOptionsUI;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.util.FileSystem;
import com.ibm.rpa.asi.util.JarResolver;
import com.ibm.rpa.asi.util.NetUtil;
import com.ibm.rpa.asi.util.Platform;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Holds per-server state: install path and server name from the superclass, the node name that
 * feeds getServerID, a lazily cached server directory, and the original JVM options and library
 * path entry captured before instrumentation so that uninstrument can put them back.
 */
public class LibertyApplicationServerElement extends ApplicationServerElement {
    /**
     * Relative names of the templates under getTemplateFolderPath; prepareAndCopyFile writes each
     * substituted copy under the toolkit runtime folder, and the two per-server files are prefixed
     * with host, node and server name.
     */
    protected static final String FILE_NAME_INPUT_PROPERTIES = "input.properties";
    protected static final String FILE_NAME_WS_BUNDLE_XML = "wsBundleMetaData/itcam_wsBundleMetaData.xml";
    protected static final String FILE_NAME_TOOLKIT_GLOBAL_CUSTOM_PROP = "custom/toolkit_global_custom.properties";
    protected static final String FILE_NAME_DC_MANUAL_INPUT_TXT = "DCManualInput.txt";
    protected static final String FILE_NAME_JVM_OPTIONS = "jvm.options";
    /**
     * Platform codes chosen by getPlatform from os.name and os.arch; the chosen code becomes the
     * @{PLATFORM} substitution and a folder segment of the library path built in
     * updateServerEnvVars.
     */
    protected static final String ARCH_AIX4_R1 = "aix533";
    protected static final String ARCH_AIX_64 = "aix536";
    protected static final String ARCH_LINUX_IX86 = "li6263";
    protected static final String ARCH_LINUX_IX64 = "lx8266";
    protected static final String ARCH_LINUX_PPC = "lpp263";
    protected static final String ARCH_LINUX_PPC64 = "lpp266";
    protected static final String ARCH_LINUX_S390 = "ls3263";
    protected static final String ARCH_LINUX_S390_64 = "ls3266";
    protected static final String ARCH_W32_IX86 = "win32";
    protected static final String ARCH_W64_X64 = "win64";

    /**
     * Created once in the constructor; verify delegates to it and getVerifier exposes the same
     * instance.
     */
    protected LibertyConfigurationVerifier _verifier;
    protected String agentLibVersion;
    protected String appServerShortName;
    protected String appServerVersion;
    protected String serverPath;
    protected String nodeName;
    /**
     * Status strings returned by saveJVMOptions, storeProperties and the environment-entry
     * helpers; callers compare them with equalsIgnoreCase.
     */
    protected String SUCCESS = "SUCCESS";
    protected String FAILURE = "FAILURE";
    protected String SERVER_VALUE = "IBM";
    protected LibertyOptionsUI optionsUI;
    /**
     * Expected server version. confirmServerVersion requires the installed version to start with
     * it, and performSubstitutions strips its dots for @{WAS_VERSION}, so it must be non-null
     * before either runs or they throw NullPointerException.
     */
    protected String appServerVersionFromVersionInfo;
    /**
     * Set only by useJVM32 to "32" or "64"; usesJVM32 reads it, so useJVM32 must be called first.
     */
    protected String bitness;

    /**
     * Sentinel for a server.env with no library path entry; getPathEntry returns it when the key
     * is absent, and updateServerEnvVars and reverseServerEnvVars then leave the original value
     * out.
     */
    protected static String NONE = "NONE";
    /**
     * Quote wrapper chosen by platform: three double quotes on Windows, a single double quote
     * elsewhere.
     */
    protected String innerQuote = Platform.isWindows() ? "\"\"\"" : "\"";

    /**
     * Both values are filled by instrumentPreCheck, written to the registry by produceXmlElement
     * and read back by processRegistryNode; uninstrument writes them back into jvm.options and
     * server.env.
     */
    protected String originalJVMArgs = "";  //JVM arguments discovered before instrumentation
    protected String originalPathEntry = NONE; //PATH environment variable before instrumentation
    
    /**
     * Marker that showUsage appends to the accumulated usage string so the Liberty usage block
     * prints once per string.
     */
    public static final String WEB_SPHERE_USAGE_SHOWN = "websphereusageshown";
    /**
     * Library path variable names; getPATHEnvVarName picks one from os.name, with LIBPATH as the
     * fallback for any name not starting with linux or windows.
     */
    public static final String WIN_LIB_PATH = "PATH";
    public static final String LINUX_LIB_PATH = "LD_LIBRARY_PATH";
	public static final String AIX_LIB_PATH = "LIBPATH";
    public static final String OS_WINDOWS = "WINDOWS";
	public static final String OS_LINUX = "LINUX";
	public static final String OS_AIX = "AIX";

    /**
     * Command-line option keys; validateCommandLineArguments reads the server name and home, and
     * showUsage lists home, name, VM architecture, profile name, user and password.
     */
    public static final String OPTION_IBM_SERVER_VERSION		= "-serverVersion";
	public static final String OPTION_IBM_EMBEDDED				= "-embedded";
	public static final String OPTION_IBM_SERVER_NAME			= "-serverName";
	public static final String OPTION_IBM_SERVER_HOME			= "-serverHome";
	public static final String OPTION_IBM_VM_ARCH				= "-serverVMArch";
	public static final String OPTION_IBM_PROFILE_NAME			= "-profileName";
	public static final String OPTION_IBM_PROFILE_PATH			= "-profilePath";
	public static final String OPTION_IBM_USER					= "-user";
	public static final String OPTION_IBM_PASSWORD				= "-password";

    /**
     * Element names under which produceXmlElement writes, and processRegistryNode reads, the
     * captured original JVM options and library path entry.
     */
    protected String XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_JVM_ARGS = "originalJVMArgs";
	protected String XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_PATH_ENTRY = "originalPathEntry";
	protected String XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_PATH_ENTRY_DESCRIPTION = "originalPathEntryDescription";

    /**
     * Path, relative to the install home, of the properties file whose presence marks a Liberty
     * home and whose KEY_SERVER_VERSION entry holds the installed version.
     */
    private static String WLP_SERVER_VERSION_FILE_PATH = "/lib/versions/WebSphereApplicationServer.properties";
    private static String KEY_SERVER_VERSION = "com.ibm.websphere.productVersion";

    /**
     * Launched as <home>/bin/server<ext> followed by start or stop and the server name.
     */
    protected String LIBERTY_SCRIPT = "server" + InstrumentManager.LOCAL_LIBERTY_SCRIPT_EXT;
	protected String LIBERTY_START_COMMAND = "start";
	protected String LIBERTY_STOP_COMMAND = "stop";

    public LibertyApplicationServerElement() {
        this._verifier = new LibertyConfigurationVerifier();
    }

    /**
     * True only when the version properties file exists under serverPath; no other file is
     * checked.
     */
    public boolean isLibertyHome(String serverPath) {
        return new File(serverPath + WLP_SERVER_VERSION_FILE_PATH).exists();
    }

    public String getLibertyVersion(String serverPath) {
        String version = new String();
        if (isLibertyHome(serverPath)) {
            Properties wlpServerProps = new Properties();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(serverPath + WLP_SERVER_VERSION_FILE_PATH));
                wlpServerProps.load(fis);
                if (wlpServerProps.containsKey(KEY_SERVER_VERSION)) {
                    version = (String)wlpServerProps.get(KEY_SERVER_VERSION);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return version;
    }

    protected String getServerID() {
		// Joins appServerVersion, node name and server name with dots, e.g. "1.2.3", "opt.wlp" and
		// "srv1" give "1.2.3.opt.wlp.srv1"; backup file names, the runtime folder removed on
		// uninstrument and the data-directory XML copies all start with it.
		StringBuffer serverID = new StringBuffer(this.appServerVersion);
		serverID.append(".");
		serverID.append(getNodeName());
		serverID.append(".");
		serverID.append(getServerName());
		return serverID.toString();
	}

    /**
	 * Returns the path to the server directory.
	 * 
	 * @return a String representing the server directory
	 */
	public String getServerPath() {
		// Computed once as <home>/usr/servers/<name> and cached, so later changes to path or name
		// leave it unchanged unless setServerPath replaces it.
		if (serverPath == null) {
			serverPath = getPath().concat("/usr/servers/").concat(getServerName());
		}
		return serverPath;
	}

    protected String getExtensionLibFeaturesFolder() {
		// Features folder nested inside the extension lib folder; copyLibAndFeatureFiles fills
		// both folders and removeLibAndFeatureFiles cleans them.
		return getExtensionLibFolder().concat("/features");
	}

    protected String getExtensionLibFolder() {
		return getPath().concat("/usr/extension/lib");
	}

    protected String getLibertyVersionFromAppServer() {
        // Reads the version from the current install home through getLibertyVersion, giving ""
        // when it is unavailable.
        return getLibertyVersion(getPath());
	}

    protected String getNodeName() {
		return this.nodeName;
	}

    protected void setServerPath(String path) {
		serverPath = path;
	}

    protected void setNodeName(String name) {
		nodeName = name;
	}

    public int hashCode() {
		return super.hashCode();
	}

    public String verify(String username, String password) {
		return _verifier.verify(this, username, password);
	}

    /**
     * Returns null on success or a message text on failure. Pre-check failures happen before any
     * server file changes and only clear the backups; from the environment step onward, each
     * failure restores server.xml, server.env and jvm.options from the data-directory backups and
     * then deletes those backups.
     */
    public String instrument(IProgressMonitor monitor, boolean uiRunning) {
		String preCheckResult;
		if ((preCheckResult = instrumentPreCheck(monitor, uiRunning)) != null)
			return preCheckResult;

		// Index 0 is the toolkit version and index 1 the feature version; later steps index both,
		// so an empty array stops here before anything is changed.
		String[] itcamVersionInfo = getITCAMVersions();
		if ((itcamVersionInfo == null) || (itcamVersionInfo.length == 0))
			return new RPAInstrumentMessages().getString("str.error.instr.failed4");

		boolean success = true;
		updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages()
				.getFormattedString("status.addenvironmententry", getPATHEnvVarName()), -1, uiRunning);
		// Relies on originalPathEntry set by instrumentPreCheck, which is prepended to the new
		// library path.
		success = updateServerEnvVars(itcamVersionInfo);
		if (!success) {
			restoreFromBackupConfiguration();
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getString("str.error.instr.failed5");
		}

		updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages().getString("status.addvariableentries"), -1,
				uiRunning);
		// Adds usr:itcam-<feature version> and monitor-1.0 to server.xml when they are not already
		// listed.
		success = addFeaturesToServerConfiguration(itcamVersionInfo);
		if (!success) {
			restoreFromBackupConfiguration();
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getString("str.error.instr.failed6");
		}

		updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages().getString("status.addjvmarguments"), -1,
				uiRunning);
		// Rewrites jvm.options as the originals captured in the pre-check followed by the
		// substituted template.
		success = updateJVMOptions(itcamVersionInfo);
		if (!success) {
			restoreFromBackupConfiguration();
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getString("str.error.instr.failed6");
		}

		success = copyLibAndFeatureFiles(itcamVersionInfo);
		if (!success) {
			restoreFromBackupConfiguration();
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getString("str.error.instr.failed6");
		}
		// the results of all 4 of the following files are checked
		success = createDCManualInputFile();
		success = createInputPropertiesFile() && success;
		success = createWsBundleXml() && success;
		success = createToolkitGlobalCustomPropertiesFile() && success;

		if (!success) {
			restoreFromBackupConfiguration();
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getString("str.error.instr.failed6");
		}

		// Registration happens only after every step has succeeded; uninstrument deregisters as
		// its last step.
		InstrumentManager.getInstance().registerServer(this);
		return null;
	}

    protected boolean createToolkitGlobalCustomPropertiesFile() {
		// The target path is substituted as well, so @{ITCAM_ROOT} resolves and the file lands
		// under <toolkit>/runtime/custom.
		return prepareAndCopyFile(
				getTemplateFolderPath().concat(File.separator).concat(FILE_NAME_TOOLKIT_GLOBAL_CUSTOM_PROP),
				performSubstitutions("@{ITCAM_ROOT}/runtime/" + FILE_NAME_TOOLKIT_GLOBAL_CUSTOM_PROP));
	}

    protected boolean createWsBundleXml() {
		return prepareAndCopyFile(getTemplateFolderPath().concat(File.separator).concat(FILE_NAME_WS_BUNDLE_XML),
				performSubstitutions("@{ITCAM_ROOT}/runtime/" + FILE_NAME_WS_BUNDLE_XML));
	}

    protected boolean createDCManualInputFile() {
		// The target name joins host, node and server name, e.g. host h1, node opt.wlp and server
		// srv1 give <toolkit>/runtime/h1.opt.wlp.srv1.DCManualInput.txt.
		return prepareAndCopyFile(
				getTemplateFolderPath().concat(File.separator).concat(FILE_NAME_DC_MANUAL_INPUT_TXT),
				performSubstitutions("@{ITCAM_ROOT}/runtime/@{MACHINE_NAME}.@{LIVERTY_SERVER_NODE}.@{LIBERTY_SERVER_NAME}."
						+ FILE_NAME_DC_MANUAL_INPUT_TXT));
	}

    protected boolean createInputPropertiesFile() {
		// Named the same way as createDCManualInputFile, with input.properties as the suffix.
		return prepareAndCopyFile(getTemplateFolderPath().concat(File.separator).concat(FILE_NAME_INPUT_PROPERTIES),
				performSubstitutions("@{ITCAM_ROOT}/runtime/@{MACHINE_NAME}.@{LIVERTY_SERVER_NODE}.@{LIBERTY_SERVER_NAME}."
						+ FILE_NAME_INPUT_PROPERTIES));
	}

    /**
     * Reads the template, substitutes placeholders, creates missing parent folders and overwrites
     * the target. readFromFile gives "" for a missing template, so that case writes an empty file
     * and still returns true; write errors reach here as RuntimeException from writeToFile and
     * give false.
     */
    protected boolean prepareAndCopyFile(String sourceFilePath, String targetFilePath) {
		try {
			String fileTemplate = readFromFile(new File(sourceFilePath));
			String fileContent = performSubstitutions(fileTemplate);
			File target = new File(targetFilePath);
			if (!target.getParentFile().exists())
				target.getParentFile().mkdirs();
			writeToFile(fileContent, target);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

    /**
     * Creates usr/extension/lib and its features folder under the install home, then copies
     * class-loader jars into lib and feature manifests into features. It fails when either path
     * exists as a non-directory or resolves to the install home itself; the first failed copy
     * returns false and leaves earlier copies in place.
     */
    protected boolean copyLibAndFeatureFiles(String[] itcamVersionInfo) {
		File extensionLibFeaturesFolder = new File(getExtensionLibFeaturesFolder());
		if (getPath().equals(extensionLibFeaturesFolder.getAbsolutePath()))
			return false;
		if (extensionLibFeaturesFolder.exists() && !extensionLibFeaturesFolder.isDirectory())
			return false;
		extensionLibFeaturesFolder.mkdirs();

		File extensionLibFolder = new File(getExtensionLibFolder());
		if (getPath().equals(extensionLibFolder.getAbsolutePath()))
			return false;
		if (extensionLibFolder.exists() && !extensionLibFolder.isDirectory())
			return false;
		extensionLibFolder.mkdirs();

		// Both sources come from <toolkit>/itcamdc/etc; a missing or empty folder gives
		// zero-length arrays, so nothing is copied and the method still returns true.
		File[] classLoaders = getITCAMCLassLoaders();
		for (int i = 0; i < classLoaders.length; i++) {
			File sourceFile = classLoaders[i];
			String sourceFileName = sourceFile.getName();
			File targetFile = new File(extensionLibFolder.getAbsolutePath().concat("/").concat(sourceFileName));
			if (!FileSystem.copyFile(sourceFile, targetFile))
				return false;
		}

		File[] featureFiles = getITCAMFeatureFiles();
		for (int i = 0; i < featureFiles.length; i++) {
			File sourceFile = featureFiles[i];
			String sourceFileName = sourceFile.getName();
			File targetFile = new File(
					extensionLibFeaturesFolder.getAbsolutePath().concat("/").concat(sourceFileName));
			if (!FileSystem.copyFile(sourceFile, targetFile))
				return false;
		}
		return true;
	}

    /**
     * Matches names case-insensitively that start with itcam and end in .mf; getITCAMVersions
     * takes the feature version from the first match, and a missing folder gives an empty array.
     */
    protected File[] getITCAMFeatureFiles() {
		ArrayList<File> featureFiles = new ArrayList<File>();
		File sourceFolder = getITCAMFeatureFolder();
		if (sourceFolder.exists() && sourceFolder.isDirectory()) {
			File[] files = sourceFolder.listFiles();
			for (int i = 0; i < files.length; i++) {
				File sourceFile = files[i];
				String sourceFileName = sourceFile.getName();
				if (sourceFileName.toLowerCase().startsWith("itcam")
						&& sourceFileName.toLowerCase().endsWith(".mf")) {
					featureFiles.add(sourceFile);
				}
			}
		}
		return featureFiles.toArray(new File[] {});
	}

    protected File getITCAMFeatureFolder() {
		return new File(getITCAMToolkitPath() + "/itcamdc/etc");
	}

    /**
     * Scans the same folder as getITCAMFeatureFiles but selects class-loader jars, matched
     * case-insensitively on the name prefix and the .jar suffix.
     */
    protected File[] getITCAMCLassLoaders() {
		ArrayList<File> classLoaders = new ArrayList<File>();
		File sourceFolder = getITCAMFeatureFolder();
		if (sourceFolder.exists() && sourceFolder.isDirectory()) {
			File[] files = sourceFolder.listFiles();
			for (int i = 0; i < files.length; i++) {
				File sourceFile = files[i];
				String sourceFileName = sourceFile.getName();
				if (sourceFileName.toLowerCase().startsWith("com.ibm.tivoli.itcam.liberty.classloader")
						&& sourceFileName.toLowerCase().endsWith(".jar")) {
					classLoaders.add(sourceFile);
				}
			}
		}
		return classLoaders.toArray(new File[] {});
	}

    /**
     * Deletes files that match the same name rules used for copying and ignores individual delete
     * results. It returns false when either folder is missing or not a directory, so uninstrument
     * reports failure then; a missing features folder returns before the lib folder is touched.
     */
    protected boolean removeLibAndFeatureFiles(String[] itcamVersionInfo) {
		File extensionLibFeaturesFolder = new File(getExtensionLibFeaturesFolder());
		if (getPath().equals(extensionLibFeaturesFolder.getAbsolutePath()))
			return false;
		if (!extensionLibFeaturesFolder.exists() || !extensionLibFeaturesFolder.isDirectory())
			return false;
		File[] files = extensionLibFeaturesFolder.listFiles();
		for (int i = 0; i < files.length; i++) {
			File sourceFile = files[i];
			String sourceFileName = sourceFile.getName();
			if (sourceFileName.toLowerCase().startsWith("itcam")
					&& sourceFileName.toLowerCase().endsWith(".mf")) {
				sourceFile.delete();
			}
		}

		File extensionLibFolder = new File(getExtensionLibFolder());
		if (getPath().equals(extensionLibFolder.getAbsolutePath()))
			return false;
		if (!extensionLibFolder.exists() || !extensionLibFolder.isDirectory())
			return false;
		File[] files1 = extensionLibFolder.listFiles();
		for (int i = 0; i < files1.length; i++) {
			File sourceFile = files1[i];
			String sourceFileName = sourceFile.getName();
			if (sourceFileName.toLowerCase().startsWith("com.ibm.tivoli.itcam.liberty.classloader")
					&& sourceFileName.toLowerCase().endsWith(".jar")) {
				sourceFile.delete();
			}
		}
		return true;
	}

    /**
     * Scans every featureManager for feature elements whose text equals each name exactly, then
     * appends any missing ones to the first featureManager only. With feature version 2.0 the
     * names are usr:itcam-2.0 and monitor-1.0. It returns false without writing when server.xml
     * cannot be parsed or has no featureManager; otherwise the file is rewritten even if nothing
     * was added.
     */
    protected boolean addFeaturesToServerConfiguration(String[] itcamVersionInfo) {
		String TAG_NAME_FEATURE = "feature";
		String monitorFeatureName = "monitor-1.0";
		String itcamFeatureName = "usr:itcam-" + itcamVersionInfo[1];

		boolean moniforFeatureExists = false;
		boolean itcamFeatureExists = false;
		Document config = loadServerConfiguration();
		if (config == null)
			return false;

		NodeList nodes = config.getElementsByTagName("featureManager");
		if (nodes == null || nodes.getLength() < 1)
			return false;

		for (int j = 0; j < nodes.getLength(); j++) {
			Node featureManagerNode = nodes.item(j);
			NodeList features = featureManagerNode.getChildNodes();
			for (int i = 0; i < features.getLength(); i++) {
				Node feature = features.item(i);
				if (TAG_NAME_FEATURE.equals(feature.getNodeName())) {
					if (monitorFeatureName.equals(feature.getTextContent()))
						moniforFeatureExists = true;
					else if (itcamFeatureName.equals(feature.getTextContent()))
						itcamFeatureExists = true;
				}
			}
		}
		if (!itcamFeatureExists) {
			Node itcamFeature = config.createElement(TAG_NAME_FEATURE);
			itcamFeature.appendChild(config.createTextNode(itcamFeatureName));
			nodes.item(0).appendChild(itcamFeature);
		}
		if (!moniforFeatureExists) {
			Node monitorFeature = config.createElement(TAG_NAME_FEATURE);
			monitorFeature.appendChild(config.createTextNode(monitorFeatureName));
			nodes.item(0).appendChild(monitorFeature);
		}
		return updateServerConfiguration(config);
	}

    /**
     * The prefix match on usr:itcam removes the toolkit feature whatever its version. Feature
     * nodes are collected first and removed afterwards because getChildNodes is a live list, and
     * removing during the scan would shift the indices and skip entries.
     */
    protected boolean removeFeaturesFromServerConfiguration(String[] itcamVersionInfo) {
		String TAG_NAME_FEATURE = "feature";
		String monitorFeatureName = "monitor-1.0";
		String itcamFeatureName = "usr:itcam";

		Document config = loadServerConfiguration();
		if (config == null) {
			return false;
		}
		NodeList nodes = config.getElementsByTagName("featureManager");
		if (nodes == null || nodes.getLength() < 1)
			return false;

		for (int j = 0; j < nodes.getLength(); j++) {
			Node featureManagerNode = nodes.item(j);
			NodeList features = featureManagerNode.getChildNodes();
			List<Node> featuresToRemove = new ArrayList<Node>();
			for (int i = 0; i < features.getLength(); i++) {
				Node feature = features.item(i);
				if (TAG_NAME_FEATURE.equals(feature.getNodeName()) &&
						(feature.getTextContent().startsWith(itcamFeatureName)
						|| feature.getTextContent().startsWith(monitorFeatureName))) {
					featuresToRemove.add(feature);
				}
			}
			// Pops from the end of the collected list, removing one node per pass until the list
			// is empty.
			while (featuresToRemove.size() > 0)
				featureManagerNode.removeChild(featuresToRemove.remove(featuresToRemove.size() - 1));
		}
		return updateServerConfiguration(config);
	}

    /**
     * The result replaces jvm.options entirely: original content, a newline, the substituted
     * template and another newline. With originals -Xmx512m and a template that yields -Dx=1, the
     * file becomes -Xmx512m, newline, -Dx=1, newline.
     */
    protected boolean updateJVMOptions(String[] itcamVersionInfo) {
		String NEXT_LINE_DELIMETER = "\n";
		boolean success = true;

		StringBuffer genJVMEntry = new StringBuffer(originalJVMArgs + NEXT_LINE_DELIMETER);

		String jvmOptionsTemplates = readFromFile(
				new File(getTemplateFolderPath().concat(File.separator).concat(FILE_NAME_JVM_OPTIONS)));
		String jvmOptions = performSubstitutions(jvmOptionsTemplates);

		genJVMEntry.append(jvmOptions + NEXT_LINE_DELIMETER);

		// saveJVMOptions returns FAILURE when jvm.options cannot be written.
		String result = saveJVMOptions(genJVMEntry.toString());
		success = (success && result.equalsIgnoreCase(SUCCESS));
		return success;
	}

    /**
     * Builds every value first, then applies each pattern to the whole text in table order with
     * replaceAll, so the values act as regex replacement text in which backslash and dollar sign
     * have special meaning. getITCAMVersions must return a non-empty array, or the indexing below
     * throws.
     */
    protected String performSubstitutions(String templateText) {
		// For a path not starting with "/", the root is the text before its first colon, e.g.
		// C:/wlp gives C; paths starting with "/" give "/".
		String wlpLocationRoot = !getPath().startsWith("/") ?
				getPath().substring(0, getPath().indexOf(":")) : "/";
		// First word of os.name in upper case, e.g. "Windows 10" gives WINDOWS and "Linux" gives
		// LINUX.
		String serverPlatform = getOperatingSystemName().split("\\s")[0].toUpperCase();
		String[] itcamVersions = getITCAMVersions();

		// For @{WAS_VERSION} the expected server version loses its dots, e.g. 1.2.3 becomes 123;
		// the toolkit root and install home go through FileSystem.escapeWindowsString before use.
		String[][] substitutes = { { "@\\{ITCAM_ROOT\\}", FileSystem.escapeWindowsString(getITCAMToolkitPath(), false)},
				{ "@\\{PLATFORM\\}", getPlatform() },
				{ "@\\{WAS_VERSION\\}", appServerVersionFromVersionInfo.replaceAll("\\.", "")},
				{ "@\\{MACHINE_NAME\\}", NetUtil.getLocalHostName() },
				{ "@\\{MACHINE_IP\\}", NetUtil.getLocalHostAddress() },
				{ "@\\{LIBERTY_SERVER_NAME\\}", getServerName()}, 
				{ "@\\{LIVERTY_SERVER_NODE\\}", getNodeName()},
				{ "@\\{ITCAM_VERSION\\}", itcamVersions[0]}, 
				{ "@\\{FEATURE_VERSION\\}", itcamVersions[1]},
				{ "@\\{WLP_LOCATION_ROOT\\}", wlpLocationRoot}, 
				{ "@\\{LIBPATH\\}", getPATHEnvVarName() }, 
				{"@\\{SERVER_PLATFORM\\}", serverPlatform},
				{"@\\{LIBERTY_SERVER_HOME\\}", FileSystem.escapeWindowsString(getPath(), false)}
				};

		for (int i = 0; i < substitutes.length; i++) {
			templateText = templateText.replaceAll(substitutes[i][0], substitutes[i][1]);
		}
		return templateText;
	}

    /**
	 * Returns the operating platform on which the programs are running.
	 * 
	 * @return a String of the platform name
	 */
	protected String getPlatform() {
		// Matches the lower-cased os.name prefix first and then the exact os.arch, e.g. Linux with
		// amd64 gives ARCH_LINUX_IX64. Any other pair returns "", which leaves the platform part
		// of the library path and @{PLATFORM} empty. Both values are printed to standard output.
		String osName = getOperatingSystemName().toLowerCase();
		System.out.println("Platform = " + osName);
		String osArchitecture = getOperatingSystemArchitecture().toLowerCase();
		System.out.println("architecture = " + osArchitecture);
		String platform = "";
		if (osName.startsWith(OS_WINDOWS.toLowerCase())) {
			if (osArchitecture.equalsIgnoreCase("x86")) {
				platform = ARCH_W32_IX86;
			} else if (osArchitecture.equalsIgnoreCase("amd64")) {
				platform = ARCH_W64_X64;
			}
		} else if (osName.startsWith(OS_LINUX.toLowerCase())) {
			if (osArchitecture.equalsIgnoreCase("ppc")) {
				platform = ARCH_LINUX_PPC;
			} else if (osArchitecture.equalsIgnoreCase("ppc64")) {
				platform = ARCH_LINUX_PPC64;
			} else if (osArchitecture.equalsIgnoreCase("s390")) {
				platform = ARCH_LINUX_S390;
			} else if (osArchitecture.equalsIgnoreCase("s390x")) {
				platform = ARCH_LINUX_S390_64;
			} else if (osArchitecture.equalsIgnoreCase("x86")) {
				platform = ARCH_LINUX_IX86;
			} else if (osArchitecture.equalsIgnoreCase("amd64")) {
				platform = ARCH_LINUX_IX64;
			}
		} else if (osName.startsWith(OS_AIX.toLowerCase())) {
			if (osArchitecture.equalsIgnoreCase("ppc")) {
				platform = ARCH_AIX4_R1;
			} else if (osArchitecture.equalsIgnoreCase("ppc64")) {
				platform = ARCH_AIX_64;
			}
		}
		return platform;
	}

    /**
	 * Returns the architecture name of the operating system of this machine.
	 * 
	 * @return String the architecture name of the operating system of this machine
	 */
	protected String getOperatingSystemArchitecture() {
		return System.getProperty("os.arch");
	}

    protected String getOperatingSystemName() {
		// os.name as reported by the running JVM; getPlatform, getPATHEnvVarName and
		// performSubstitutions all derive their choices from it.
		return System.getProperty("os.name");
	}

    protected boolean reverseJVMOptions(String[] itcamVersionInfo, String originalJVMArgs) {
		// Overwrites jvm.options with the given text; an empty original leaves an empty file.
		boolean success = true;
		String result = saveJVMOptions(originalJVMArgs);
		success = (success && result.equalsIgnoreCase(SUCCESS));
		return success;
	}

    /**
     * Returns null to let instrument continue, or a message that instrument returns as is. Every
     * failure path deletes the backups but changes no server file, and the method sets
     * originalJVMArgs and originalPathEntry as side effects.
     */
    protected String instrumentPreCheck(IProgressMonitor monitor, boolean uiRunning) {
		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString("status.begininstrumenting"), -1,
				uiRunning);
		updateUiMessagesFormatted(monitor,
				new RPAInstrumentMessages().getFormattedString("status.serverhome", _home), -1, uiRunning);
		updateUiMessagesFormatted(monitor,
				new RPAInstrumentMessages().getFormattedString("status.servername", _name), -1, uiRunning);
		updateUiMessagesFormatted(monitor,
				new LibertyInstrumentMessages().getString("status.validatingslibertyversion"), -1,
				uiRunning);
		// confirmServerVersion returns "" for a match and a message otherwise.
		String serverVersionConfirmationResults = confirmServerVersion();
		if (!serverVersionConfirmationResults.isEmpty()) {
			deleteBackupConfiguration();
			return new LibertyInstrumentMessages().getFormattedString("toolkit.error.invalidserverversion",
					serverVersionConfirmationResults);
		}
		updateUiMessagesFormatted(monitor,
				new LibertyInstrumentMessages().getFormattedString("status.libertyversionconfirmed",
						appServerVersionFromVersionInfo), -1,
				uiRunning);
		// Verify that there is no -Xbootclasspath defined in JVM options
		originalJVMArgs = getGenericJVMArgs();
		// readFromFile returns "" for a missing jvm.options, so that case takes the empty branch
		// and instrumentation continues with no original options.
		if (originalJVMArgs == null) {
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getString("str.error.instr.failed2");
		} else if (originalJVMArgs.indexOf("Xbootclasspath") > -1) {
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getFormattedString("str.error.instr.bootclasspathdefined",
					originalJVMArgs);
		} else if (originalJVMArgs.isEmpty()) {
			updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages()
					.getFormattedString("status.nolibertyjvmargs", originalJVMArgs), -1, uiRunning);
		} else {
			updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages()
					.getFormattedString("status.libertyjvmargs", originalJVMArgs), -1, uiRunning);
		}

		String pathName = getPATHEnvVarName();
		updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages()
				.getFormattedString("status.determiningpathentry", pathName), -1, uiRunning);
		String pathEntry = getPathEntry();
		// getPathEntry gives NONE when server.env lacks the key, so only an entry that is present
		// with an empty value fails here.
		if (pathEntry == null || pathEntry.isEmpty()) {
			deleteBackupConfiguration();
			return new RPAInstrumentMessages().getString("str.error.instr.failed1");
		}

		originalPathEntry = pathEntry;
		// matches takes a regex; with the literal NONE it is true only for exactly that string.
		if (originalPathEntry.matches(NONE)) {
			updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages()
					.getFormattedString("status.nopathentry", pathName), -1, uiRunning);
		} else {
			updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages()
					.getFormattedString("status.pathentry", new String[] {pathName, originalPathEntry}), -1,
					uiRunning);
		}
		updateUiMessagesFormatted(monitor,
				new LibertyInstrumentMessages().getFormattedString("status.determininglibertyjvmargs", pathName),
				-1, uiRunning);
		return null;
	}

    protected String getPATHEnvVarName() {
		// Checked in the order linux, then windows; any other os.name, such as AIX or Mac OS X,
		// keeps LIBPATH.
		String envName = AIX_LIB_PATH;
		if (getOperatingSystemName().toLowerCase().startsWith(OS_LINUX.toLowerCase())) {
			envName = LINUX_LIB_PATH;
		} else if (getOperatingSystemName().toLowerCase().startsWith(OS_WINDOWS.toLowerCase())) {
			envName = WIN_LIB_PATH;
		}
		return envName;
	}

    /**
     * Builds
     * <original><sep>/lib<sep><toolkit>/toolkit/lib/<platform><sep><toolkit>/toolkit/lib/<platform>/ttapi<sep>,
     * leaving the original out when it is NONE. On Linux with original /usr/lib, toolkit /opt/dc
     * and platform lx8266 this gives
     * /usr/lib:/lib:/opt/dc/toolkit/lib/lx8266:/opt/dc/toolkit/lib/lx8266/ttapi: and on Windows
     * the separator is a semicolon.
     */
    protected boolean updateServerEnvVars(String[] itcamVersionInfo) {
		boolean success = true;
		String result = null;
		StringBuffer envValueBufferPATH = new StringBuffer();
		if (originalPathEntry.compareTo(NONE) != 0) {
			envValueBufferPATH.append(originalPathEntry);
			envValueBufferPATH.append(File.pathSeparator);
		}
		envValueBufferPATH.append("/lib");
		envValueBufferPATH.append(File.pathSeparator);
		envValueBufferPATH.append(getITCAMToolkitPath());
		envValueBufferPATH.append("/toolkit/lib/");
		envValueBufferPATH.append(getPlatform());
		envValueBufferPATH.append(File.pathSeparator);
		envValueBufferPATH.append(getITCAMToolkitPath());
		envValueBufferPATH.append("/toolkit/lib/");
		envValueBufferPATH.append(getPlatform() + "/ttapi");
		envValueBufferPATH.append(File.pathSeparator);
		String envValuePATH = envValueBufferPATH.toString();
		// Add an environment entry to server.env (overwrites if it already exists)
		result = addEnvironmentEntry(getPATHEnvVarName(), envValuePATH);
		success = (success && result.equalsIgnoreCase(SUCCESS));

		// Each later call still runs after a failure, because success is combined only after the
		// call; each call rereads and rewrites the whole server.env.
		result = addEnvironmentEntry("ITCAMDCHOME", getITCAMToolkitPath());
		success = (success && result.equalsIgnoreCase(SUCCESS));

		result = addEnvironmentEntry("ITCAMDCVERSION", itcamVersionInfo[0]);
		success = (success && result.equalsIgnoreCase(SUCCESS));

		// Catalog path from the default locale, e.g. language en and country US give
		// <toolkit>/toolkit/msg/en/US.cat; an empty country yields a file named .cat.
		result = addEnvironmentEntry("NLSPATH", getITCAMToolkitPath() + "/toolkit/msg/"
				+ Locale.getDefault().getLanguage() + "/" + Locale.getDefault().getCountry() + ".cat");
		success = (success && result.equalsIgnoreCase(SUCCESS));

		// Lists the same two features that addFeaturesToServerConfiguration adds to server.xml.
		result = addEnvironmentEntry("AM_NEW_FEATURES", "monitor-1.0,usr:itcam-" + itcamVersionInfo[1]);
		success = (success && result.equalsIgnoreCase(SUCCESS));

		result = addEnvironmentEntry("WLP_SKIP_MAXPERMSIZE", "true");
		success = (success && result.equalsIgnoreCase(SUCCESS));

		result = addEnvironmentEntry("AM_OLD_JVM_ARGS", "");
		success = (success && result.equalsIgnoreCase(SUCCESS));

		return success;

	}

    /**
     * The originalPathEntry parameter shadows the field. The entry is removed and then re-added
     * with the original value unless that value is NONE, and every later call runs even after a
     * failure.
     */
    protected boolean reverseServerEnvVars(String[] itcamVersionInfo, String originalPathEntry) {
		boolean success = true;
		String result = null;
		// Remove the environment entry PATH
		result = removeEnvironmentEntry(getPATHEnvVarName());
		success = (success && result.equalsIgnoreCase(SUCCESS));

		if (!NONE.equalsIgnoreCase(originalPathEntry)) {
			result = addEnvironmentEntry(getPATHEnvVarName(), originalPathEntry);
			success = (success && result.equalsIgnoreCase(SUCCESS));
		}

		result = removeEnvironmentEntry("ITCAMDCHOME");
		success = (success && result.equalsIgnoreCase(SUCCESS));

		result = removeEnvironmentEntry("ITCAMDCVERSION");
		success = (success && result.equalsIgnoreCase(SUCCESS));

		result = removeEnvironmentEntry("NLSPATH");
		success = (success && result.equalsIgnoreCase(SUCCESS));

		result = removeEnvironmentEntry("AM_NEW_FEATURES");
		success = (success && result.equalsIgnoreCase(SUCCESS));

		result = removeEnvironmentEntry("WLP_SKIP_MAXPERMSIZE");
		success = (success && result.equalsIgnoreCase(SUCCESS));

		result = removeEnvironmentEntry("AM_OLD_JVM_ARGS");
		success = (success && result.equalsIgnoreCase(SUCCESS));

		return success;
	}

    protected String getITCAMToolkitPath() {
		// Toolkit root from the registry; feature, version and template placeholder paths all hang
		// off it.
		return Registry.getNewToolkitDirectory();
	}

    protected String getTemplateFolderPath() {
		// Resolves to <plugin root>/runtime/wlp, the folder holding every template this class
		// reads.
		StringBuffer tempStringBuffer = new StringBuffer(RPAInstrumentPlugin.getPluginRootPath());
		tempStringBuffer.append(File.separator);
		tempStringBuffer.append("runtime");
		tempStringBuffer.append(File.separator);
		tempStringBuffer.append("wlp");
		return tempStringBuffer.toString();
	}

    protected String saveJVMOptions(String appendJvmString) {
		// Writes the whole file and replaces its content; an I/O error reaches here as
		// RuntimeException from writeToFile and becomes FAILURE.
		File vmOptionsFile = getJVMOptionsFile();
		try {
			writeToFile(appendJvmString, vmOptionsFile);
		} catch (RuntimeException e) {
			return FAILURE;
		}
		return SUCCESS;
	}

    protected void writeToFile(String content, File file) {
		// FileWriter truncates the file and uses the platform default encoding; an IOException is
		// printed and rethrown unchecked so callers can turn it into FAILURE or false.
		FileWriter writer = null;
		try {
			writer = new FileWriter(file);
			writer.write(content);
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			close(writer);
		}
	}

    protected File getJVMOptionsFile() {
		// jvm.options inside the server directory; getGenericJVMArgs reads it, saveJVMOptions
		// writes it and getConfigFileList includes it in the backup set.
		return new File(getServerPath().concat(File.separator).concat("jvm.options"));
	}

    protected File getITCAMVersionFilePath() {
		return new File(getITCAMToolkitPath().concat("/itcamdc/etc/version.properties"));
	}

    public String startServer(IProgressMonitor monitor, boolean uiRunning) {
		// Runs <home>/bin/server<ext> start <name> and shows its output; a non-zero exit only adds
		// an error line, and the method still returns null.
		String actionDsc = new RPAInstrumentMessages().getString("progress.server.start");
		monitor.subTask(actionDsc);

		StringBuffer buffer = new StringBuffer(actionDsc);
		buffer.append(" ");
		buffer.append(getServerName());
		buffer.append("@localhost");
		updateUiMessagesFormatted(monitor, buffer.toString(), -1, uiRunning);

		List<String> startScriptList = new ArrayList<String>();
		buffer = new StringBuffer(getPath());
		buffer.append(File.separator);
		buffer.append("bin");
		buffer.append(File.separator);
		buffer.append(LIBERTY_SCRIPT);

		startScriptList.add(buffer.toString());
		startScriptList.add(LIBERTY_START_COMMAND);
		startScriptList.add(getServerName());

		String[] startScript = new String[startScriptList.size()];
		System.arraycopy(startScriptList.toArray(), 0, startScript, 0, startScriptList.size());
		StringBuffer serverStatusOutput = new StringBuffer();
		int scriptRet = Platform.launchScript(startScript, serverStatusOutput);
		String serverStatus = serverStatusOutput.toString();
		updateUiMessagesFormatted(monitor, serverStatus, -1, uiRunning);
		if (scriptRet != 0)
			updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString("dialog.error.start"), -1,
					uiRunning);
		return null;
	}

    public String stopServer(IProgressMonitor monitor, boolean uiRunning) {
		// Builds the same command shape as startServer with stop; the script's exit code is not
		// checked.
		String actionDsc = new RPAInstrumentMessages().getString("progress.server.stop");
		monitor.subTask(actionDsc);

		StringBuffer buffer = new StringBuffer(actionDsc);
		buffer.append(" ");
		buffer.append(getServerName());
		buffer.append("@localhost");
		updateUiMessagesFormatted(monitor, buffer.toString(), -1, uiRunning);

		List<String> stopScriptList = new ArrayList<String>();
		buffer = new StringBuffer(getPath());
		buffer.append(File.separator);
		buffer.append("bin");
		buffer.append(File.separator);
		buffer.append(LIBERTY_SCRIPT);

		stopScriptList.add(buffer.toString());
		stopScriptList.add(LIBERTY_STOP_COMMAND);
		stopScriptList.add(getServerName());

		String[] stopScript = new String[stopScriptList.size()];
		System.arraycopy(stopScriptList.toArray(), 0, stopScript, 0, stopScriptList.size());
		StringBuffer serverStatusOutput = new StringBuffer();
		Platform.launchScript(stopScript, serverStatusOutput);
		String serverStatus = serverStatusOutput.toString();
		updateUiMessagesFormatted(monitor, serverStatus, -1, uiRunning);
		return null;
	}

    public String uninstrument(IProgressMonitor monitor, boolean uiRunning) {
		// Steps run in the reverse order of instrument and stop at the first failure without any
		// restore. The method uses originalPathEntry and originalJVMArgs, which must come from the
		// pre-check or from processRegistryNode.
		String[] itcamVersionInfo = getITCAMVersions();
		if ((itcamVersionInfo == null) || (itcamVersionInfo.length == 0))
			return new RPAInstrumentMessages().getString("str.error.instr.failed4");
		boolean success = true;
		// Remove the environment PATH entry that was added.
		updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages()
				.getFormattedString("status.removeenvironmententry", getPATHEnvVarName()), -1, uiRunning);
		success = reverseServerEnvVars(itcamVersionInfo, originalPathEntry);
		if (!success) {
			return new RPAInstrumentMessages().getString("str.error.uninstr.failed1");
		}

		// Remove the features that were added to server.xml.
		updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages().getString("status.removevariableentries"),
				-1, uiRunning);
		success = removeFeaturesFromServerConfiguration(itcamVersionInfo);
		if (!success) {
			return new RPAInstrumentMessages().getString("str.error.uninstr.failed6");
		}

		// Restore the original JVM options.
		updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages().getString("status.removejvmarguments"),
				-1, uiRunning);

		success = reverseJVMOptions(itcamVersionInfo, originalJVMArgs);
		if (!success) {
			return new RPAInstrumentMessages().getString("str.error.uninstr.failed6");
		}

		updateUiMessagesFormatted(monitor, new LibertyInstrumentMessages().getString("status.removelibandfeatruefiles"),
				-1, uiRunning);
		success = removeLibAndFeatureFiles(itcamVersionInfo);
		if (!success) {
			return new RPAInstrumentMessages().getString("str.error.uninstr.failed6");
		}

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString("status.deleteappserverfolder"),
				-1, uiRunning);
		// null means the runtime folder was removed or absent; any message maps to the same
		// failure text.
		String result = removeServerBackupFolder(monitor, uiRunning);
		if (result != null) {
			return new RPAInstrumentMessages().getString("str.error.uninstr.failed6");
		}

		InstrumentManager.getInstance().deregisterServer(this);
		return null;
	}

    /**
     * Removes <runtime dir>/<serverID> when it is a directory, then the server.xml and
     * variables.xml copies named by server ID in the data directory, then the config backups. Only
     * a failed directory delete returns a message; file delete results are ignored.
     */
    protected String removeServerBackupFolder(IProgressMonitor monitor, boolean uiRunning) {
		String appServerFolderPath;
		StringBuffer buffer = new StringBuffer(Registry.getRuntimeDirectory());
		buffer.append(File.separator);
		buffer.append(getServerID());
		appServerFolderPath = buffer.toString();
		File appServerFolder = new File(appServerFolderPath);
		if (appServerFolder.isDirectory()) {
			boolean deleteDirSuccess = FileSystem.deleteDirectory(appServerFolder);
			if (!deleteDirSuccess) {
				return new LibertyInstrumentMessages().getFormattedString(
						"toolkit.error.appserverfoldercantdelete", appServerFolder.getPath());
			}
		}

		updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString("progress.deletebackup"), -1,
				uiRunning);
		File serverXMLDestination = new File(new File(Registry.getDataDirectory()).getAbsolutePath()
				+ File.separator + getServerID() + ".server.xml");
		File variablesXMLDestination = new File(new File(Registry.getDataDirectory()).getAbsolutePath()
				+ File.separator + getServerID() + ".variables.xml");
		serverXMLDestination.delete();
		variablesXMLDestination.delete();
		deleteBackupConfiguration();
		return null;
	}

    protected String getGenericJVMArgs() {
		// Returns "" rather than null when jvm.options is missing.
		File vmOptionsFile = getJVMOptionsFile();
		return readFromFile(vmOptionsFile);
	}

    /**
     * Joins lines with a newline and trims the whole text, so leading and trailing blank lines and
     * spaces are dropped and CRLF endings come back as plain newlines. A missing file, or one that
     * cannot be opened, gives "".
     */
    protected String readFromFile(File file) {
		if (file.exists()) {
			Scanner scanner = null;
			try {
				scanner = new Scanner(file);
				StringBuffer buff = new StringBuffer();
				while (scanner.hasNextLine()) {
					buff.append(scanner.nextLine()).append("\n");
				}
				return buff.toString().trim();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (scanner != null) {
					scanner.close();
				}
			}
		}
		return "";
	}

    /**
     * Builds release.ptf.patch from version.properties, e.g. 7, 3 and 2 give 7.3.2, and takes the
     * feature version from the first manifest name between its last underscore and .mf, e.g.
     * itcam_2.0.mf gives 2.0. The result order is version, feature version, release, ptf, patch; a
     * missing or unreadable file, or no manifest, gives an empty array.
     */
    protected String[] getITCAMVersions() {
		String VERSION_DELIMETER = ".";
		File versionInfoFile = getITCAMVersionFilePath();
		if (versionInfoFile.exists()) {
			Properties versionProps = new Properties();
			FileReader fr = null;
			try {
				fr = new FileReader(versionInfoFile);
				versionProps.load(fr);

				String release = versionProps.getProperty("probe.release.version");
				String ptf = versionProps.getProperty("probe.ptf.version");
				String patch = versionProps.getProperty("probe.patch.level");
				String version = release.concat(VERSION_DELIMETER).concat(ptf).concat(VERSION_DELIMETER)
						.concat(patch);

				File[] featureFiles = getITCAMFeatureFiles();
				if (featureFiles.length == 0)
					return new String[] {};
				String name = featureFiles[0].getName();
				String featureVersion = name.substring(name.lastIndexOf("_") + 1, name.indexOf(".mf"));

				return new String[] { version, featureVersion, release, ptf, patch };
			} catch (IOException e) {
			} finally {
				close(fr);
			}
		}
		return new String[] {};
	}

    public boolean shouldBackup() {
		return true;
	}

    public String[] backupConfiguration(String location) {
		setNodeName(prepareNodeName());
		List<File> sourceFiles = getConfigFileList();

		Map<File, File> fileMap = new HashMap<File, File>();
		if (sourceFiles != null && location != null) {
			Iterator<File> iter = sourceFiles.iterator();
			while (iter.hasNext()) {
				File sourceFile = iter.next();
				if (sourceFile.isFile() && sourceFile.exists()) {
					File destinationFile = getBackupFilePath(location, sourceFile);
					boolean copySuccess = FileSystem.copyFile(sourceFile, destinationFile);
					// On the first failed copy, deletes the copies made so far and stops, so the
					// counts below no longer match.
					if (!copySuccess || !destinationFile.isFile()) {
						// abandon attempts to backup config files
						for (File source : fileMap.keySet()) {
							File dest = fileMap.get(source);
							dest.delete();
						}
						fileMap.clear();
						break;
					}

					fileMap.put(sourceFile, destinationFile);
				} else {
					iter.remove();
				}
			}
		}

		// TRUE when every remaining file was copied, with the list text and normalized location in
		// the next two slots; otherwise FALSE and those slots stay null. With no config files at
		// all both counts are zero and the result is TRUE.
		String[] result = new String[3];
		if (fileMap != null && fileMap.size() == sourceFiles.size()) {
			result[0] = "TRUE";
			result[1] = sourceFiles.toString();
			result[2] = FileSystem.normalizePath(location);
		} else {
			result[0] = "FALSE";
		}
		return result;
	}

    protected List<File> getConfigFileList() {
		// server.xml, server.env and jvm.options, all in the server directory; backup, restore and
		// backup deletion all iterate this list.
		List<File> sourceFiles = new ArrayList<File>();
		// Application Servers have 3 files to backup/restore
		sourceFiles.add(new File(getServerXmlPath()));
		sourceFiles.add(new File(getServerEnvPath()));
		sourceFiles.add(getJVMOptionsFile());
		return sourceFiles;
	}

    protected String prepareNodeName() {
		// Cuts the escaped home path after the first colon plus one more character, then turns
		// slashes into dots. For /opt/wlp indexOf gives -1, so the cut starts at index 1 and the
		// result is opt.wlp.
		String serverPath = FileSystem.escapeWindowsString(getPath(), false);
		String nodeName = serverPath.substring(serverPath.indexOf(":") + 2);
		nodeName = nodeName.replaceAll("/", "\\.");
		return nodeName;
	}

    public boolean shouldChangeServerStatus() {
		return true;
	}

    protected void restoreFromBackupConfiguration() {
		// Reads backups from Registry.getDataDirectory, so it finds them only when
		// backupConfiguration was given that directory. Each live config file is deleted before
		// its backup is copied over it, and where no backup exists the live file stays deleted.
		String backupLocation = Registry.getDataDirectory();

		List<File> configFiles = getConfigFileList();
		if (configFiles != null && backupLocation != null) {
			for (File configFile : configFiles) {
				File backupFile = getBackupFilePath(backupLocation, configFile);
				if (configFile.isFile() && configFile.exists()) {
					configFile.delete();
				}
				if (backupFile.isFile() && backupFile.exists()) {
					FileSystem.copyFile(backupFile, configFile);
				}
			}
		}
	}

    public boolean serverStartedWhileInstrumenting() {
		return true;
	}

    public boolean equals(ApplicationServerElement server) {
		// Overloads equals with an ApplicationServerElement parameter, so it is chosen only when
		// the argument's static type is ApplicationServerElement. It matches on type name, server
		// name and FileSystem.checkPathEquality of the two paths.
		if (!(server instanceof LibertyApplicationServerElement)) {
			return false;
		} else if (this.getTypeName() == server.getTypeName()
				&& this.getServerName().equals(server.getServerName())
				&& FileSystem.checkPathEquality(this.getPath(), server.getPath())) {
			return true;
		} else {
			return false;
		}
	}

    public boolean processRegistryNode(Node node) {
		// Each child element's single text child supplies its value; elements with no children are
		// skipped, and elements with several children are dispatched with a null value. Unknown
		// names are ignored and the method always returns true, restoring what produceXmlElement
		// wrote.
		NodeList appServerDetailNodes = node.getChildNodes();
		for (int i = 0; i < appServerDetailNodes.getLength(); i++) {
			Node curNode = appServerDetailNodes.item(i);
			String value = null;

			if (curNode.getChildNodes() != null && curNode.getChildNodes().getLength() == 1
					&& curNode.getChildNodes().item(0) != null) {
				value = curNode.getChildNodes().item(0).getNodeValue();
			} else if (curNode.getChildNodes() == null || curNode.getChildNodes().getLength() < 1) {
				continue;
			}

			if (curNode.getNodeName().equals("profileName")) {
				// profileName is ignored for Liberty
			} else if (curNode.getNodeName().equals("nodeName")) {
				setNodeName(value);
			} else if (curNode.getNodeName().equals("name")) {
				setServerName(value);
			} else if (curNode.getNodeName().equals("path")) {
				setPath(value);
			} else if (curNode.getNodeName().equals("userName")) {
				setUserName(value);
			} else if (curNode.getNodeName().equals(XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_PATH_ENTRY)) {
				originalPathEntry = value;
			} else if (curNode.getNodeName().equals(XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_JVM_ARGS)) {
				originalJVMArgs = value;
			} else if (curNode.getNodeName().equals("instrumentedApplications")) {
				super.processInstrumentedAppList(curNode);
			} else if (curNode.getNodeName().equals("connectorPort")) {
				// parseInt throws NumberFormatException for non-numeric text, and that exception
				// leaves this method.
				setConnectorPort(Integer.parseInt(value));
			}
		}

		return true;
	}

    public void produceXmlElement(Document xmlDocument, Element serverElement) {
		// Add the node name
		serverElement.appendChild(
				createElement(xmlDocument, "nodeName", getNodeName()));

		// Add the server name
		serverElement.appendChild(
				createElement(xmlDocument, "name", getServerName()));

		// Add the server installation path
		serverElement.appendChild(
				createElement(xmlDocument, "path", getPath()));

		// Add the server connector port
		serverElement.appendChild(createElement(xmlDocument, "connectorPort",
				Integer.toString(getConnectorPort())));

		// Add the original PATH environment variable entry
		serverElement.appendChild(createElement(xmlDocument,
				XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_PATH_ENTRY, originalPathEntry));

		// Add the original Generic JVM arguments
		serverElement.appendChild(createElement(xmlDocument,
				XML_ELEMENT_APPLICATION_SERVER_ORIGINAL_JVM_ARGS, originalJVMArgs));

		// Add the UserName info
		if (getUserName() != null && !getUserName().equals("")) {
			serverElement.appendChild(
					createElement(xmlDocument, "userName", getUserName()));
		}

		serverElement.setAttribute("type", getTypeName());
	}

    public String validateCommandLineArguments(Map<String, String> options) {
		// Checks -type, -serverName and -serverHome in that order and returns the message for the
		// first missing one; only when all three are present are the name and path stored and null
		// returned.
		String type = options.get("-type");
		String name = options.get(OPTION_IBM_SERVER_NAME);
		String path = options.get(OPTION_IBM_SERVER_HOME);

		if (type == null) {
			return new RPAInstrumentMessages().getString("validate.error.missing.type");
		} else if (name == null) {
			return new RPAInstrumentMessages().getString("validate.error.missing.name");
		} else if (path == null) {
			return new RPAInstrumentMessages().getString("validate.error.missing.home");
		}

		setServerName(name);
		setPath(path);

		return null;
	}

    public String generateInstallScriptParameters() {
		// With server srv1, home /opt/wlp, user u and no password, and a path that escaping leaves
		// as is, the result is  -type IBM -serverName srv1 -serverHome "/opt/wlp" -user u  with a
		// trailing space; version and profile stay empty.
		String username = (getUserName() == null ? "" : " -user " + getUserName() + " ");
		String password = (getPassword() == null ? "" : " -password " + getPassword() + " ");
		String version = "";
		String profile = "";

		return " -type IBM -serverName " + getServerName() + " -serverHome \""
				+ FileSystem.escapeWindowsString(getPath(), false) + "\"" + (username + password + version + profile);
	}

    protected String addEnvironmentEntry(String name, String value) {
		// Loads the current server.env, sets or replaces the key and rewrites the whole file
		// through storeProperties.
		Properties envProps = getEnvProperties();
		envProps.setProperty(name, value);
		return storeProperties(envProps, getServerEnvPath());
	}

    /**
     * Writes raw "key=value" lines in Hashtable order rather than the file's original order;
     * comments and blank lines in server.env are not kept. Exceptions, including write errors,
     * give FAILURE.
     */
    protected String storeProperties(Properties props, String filePath) {
		try {
			StringBuffer buff = new StringBuffer();
			Enumeration<Object> keys = props.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String value = props.getProperty(key);
				buff.append(key + "=" + value + "\n");
			}
			writeToFile(buff.toString(), new File(filePath));
		} catch (Exception e) {
			return FAILURE;
		}
		return SUCCESS;
	}

    protected String removeEnvironmentEntry(String name) {
		// Same read-modify-write cycle as addEnvironmentEntry; removing an absent key still
		// rewrites the file and returns SUCCESS.
		Properties envProps = getEnvProperties();
		envProps.remove(name);
		return storeProperties(envProps, getServerEnvPath());
	}

    protected void close(AutoCloseable closeable) {
		// null is accepted, and close errors are printed and ignored.
		if (closeable != null)
			try {
				closeable.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

    protected String getPathEntry() {
		// Returns the raw value of the library path variable from server.env, or NONE when the key
		// is absent.
		String pathName = getPATHEnvVarName();
		String pathEntry = NONE;
		Properties envProps = getEnvProperties();
		if (envProps.containsKey(pathName)) {
			pathEntry = envProps.getProperty(pathName);
		}
		return pathEntry;
	}

    protected Properties getEnvProperties() {
		// Backslashes are doubled before loading because Properties.load treats a backslash as an
		// escape character; doubling keeps Windows paths such as C:\wlp literal. A missing file
		// gives empty Properties.
		Properties envProps = new Properties();
		File serverEnvFile = new File(getServerEnvPath());
		if (serverEnvFile.exists()) {
			try {
				// readFromFile prints the error and gives "" when the file cannot be opened.
				envProps.load(new StringReader(readFromFile(serverEnvFile).replace("\\", "\\\\")));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return envProps;
	}

    protected String getServerEnvPath() {
		// server.env inside the server directory, read and rewritten whole by the
		// environment-entry helpers.
		return getServerPath() + "/server.env";
	}

    protected Document loadServerConfiguration() {
		// Returns null on any failure, including a missing or malformed server.xml, and callers
		// treat null as a failed step.
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder;
		try {
			// do not resolve external entities or DTDs
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dBuilder = dbFactory.newDocumentBuilder();
			return dBuilder.parse(getServerXmlPath());
		} catch (Exception e) {
			return null;
		}
	}

    protected String getServerXmlPath() {
		return getServerPath() + "/server.xml";
	}

    protected boolean updateServerConfiguration(Document configuration) {
		// An identity Transformer serializes the whole DOM over server.xml; any exception returns
		// false.
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			Result output = new StreamResult(new File(getServerXmlPath()));
			Source input = new DOMSource(configuration);
			transformer.transform(input, output);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

    public String[] generateApplicationInstrumentationCommands(String cmdType,
			TableApplicationEntry entry) {
		// Builds a fixed 17-slot argument array for the instrumentApplication script; cmdType
		// fills slot 6 and the entry fills slots 12 to 14.
		String[][] instrJars = { { "org.eclipse.hyades.probekit_", "probekit.jar" },
				{ "org.eclipse.tptp.trace.arm_", "armProbes.jar" } };

		String id = "6";
		String host = "localhost";

		String resolvedJars = JarResolver.getClasspath(instrJars, null);
		// Drops the first and the last character of the classpath string that JarResolver returns.
		resolvedJars = resolvedJars.substring(1, resolvedJars.length() - 1);
		// Backslashes become forward slashes so the java path and home slots use one separator
		// style.
		String serverPath = this.getPath().replaceAll("\\\\", "/");

		// Slots are positional. Slot 10 (profile) stays empty, a missing entry gives "null", and an
		// empty user or password gives "dummy" so every position is filled. Port 0 falls back to
		// 8880.
		String[] cmd = new String[17];
		String securityEntry = "null";

		cmd[0] = RPAInstrumentPlugin.RPA_HOME_DIRECTORY + "/bin/instrumentApplication" + InstrumentManager.LOCAL_SCRIPT_EXT;
		cmd[1] = INNER_QUOTE + serverPath + "/java/bin/java" + InstrumentManager.LOCAL_EXECUTABLE_EXT + INNER_QUOTE;
		cmd[2] = INNER_QUOTE + securityEntry + INNER_QUOTE;
		cmd[3] = INNER_QUOTE + RPAInstrumentPlugin.RCP_HOME + "instrumentationLibrary.jar" + InstrumentManager.LOCAL_PATH_SEPARATOR + resolvedJars + INNER_QUOTE;
		cmd[4] = INNER_QUOTE + "com.ibm.rpa.asi.instr.Liberty.LibertyMain" + INNER_QUOTE;
		cmd[5] = INNER_QUOTE + id + INNER_QUOTE;
		cmd[6] = INNER_QUOTE + cmdType + INNER_QUOTE;
		cmd[7] = INNER_QUOTE + host + INNER_QUOTE;
		cmd[8] = INNER_QUOTE + (getConnectorPort() == 0 ? "8880" : Integer.toString(getConnectorPort())) + INNER_QUOTE;
		cmd[9] = INNER_QUOTE + getServerName() + INNER_QUOTE;
		cmd[10] = "";
		cmd[11] = INNER_QUOTE + serverPath + INNER_QUOTE;
		cmd[12] = INNER_QUOTE + (entry == null ? "null" : entry.getPath()) + INNER_QUOTE;
		cmd[13] = INNER_QUOTE + (entry == null ? "null" : entry.getName()) + INNER_QUOTE;
		cmd[14] = INNER_QUOTE + (entry == null || entry.getBackupLocation() == null ? "null" : entry.getBackupLocation()) + INNER_QUOTE;
		cmd[15] = INNER_QUOTE + ((getUserName() == null || getUserName().equals("")) ? "dummy" : getUserName()) + INNER_QUOTE;
		cmd[16] = INNER_QUOTE + ((getPassword() == null || getPassword().equals("")) ? "dummy" : getPassword()) + INNER_QUOTE;

		return cmd;
	}

    public String backupApplication(String target, TableApplicationEntry entry) {
		// Copies the application at install home plus entry path into target/<stamp>, where the
		// stamp is the current time formatted as yy-MM-dd-HHmmss, so two backups in the same
		// second share a folder. Returns the backup path on success or a message text on failure.
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd-HHmmss");
		String uniqueIdentifier = sdf.format(new Date());

		String loc = getPath() + entry.getPath();
		File f = new File(loc);
		if (f.isFile()) {
			// Takes whichever of / and \ comes later so either separator style works; the
			// substring keeps that separator at the start of fileName.
			int lastSlash = loc.lastIndexOf("/") > loc.lastIndexOf("\\") ? loc.lastIndexOf("/")
					: loc.lastIndexOf("\\");
			String fileName = loc.substring(lastSlash, loc.length());

			new File(target + "/" + uniqueIdentifier).mkdirs();

			String dest = target + "/" + uniqueIdentifier + "/" + fileName;
			boolean result = FileSystem.copyFile(new File(loc), new File(dest));
			return result ? dest : new RPAInstrumentMessages().getString("validate.error.application.backup");
		} else { // is directory
			// Last segment after either separator, e.g. apps/shop gives shop, which is copied to
			// target/<stamp>/shop.
			int lastIndex = Math.max(entry.getPath().lastIndexOf("\\"), entry.getPath().lastIndexOf("/"));
			String backupLoc = target + "/" + uniqueIdentifier + "/"
					+ entry.getPath().substring(lastIndex + 1, entry.getPath().length());

			new File(target + "/" + uniqueIdentifier + "/").mkdirs();

			boolean result = FileSystem.copyDirectory(new File(loc), new File(backupLoc));
			return result ? backupLoc : new RPAInstrumentMessages().getString("validate.error.application.backup");
		}
	}

    public boolean canControlApplications() {
		return true;
	}

    protected String confirmServerVersion() {
		// The installed version must start with appServerVersionFromVersionInfo, e.g. an expected
		// 1.2 accepts 1.2.3.4. When the properties file gives "" or another prefix, installed.xml
		// is tried; a parse error or a second mismatch returns the mismatch message naming the
		// first version found and the expected one, and "" means confirmed.
		String versionString = getLibertyVersionFromAppServer();
		if (!versionString.startsWith(appServerVersionFromVersionInfo)) {
			String versionFromProp = "";
			try {
				versionFromProp = getLibertyVersionFromInstallation();
			} catch (Exception e) {
				return new LibertyInstrumentMessages().getFormattedString(
						"toolkit.error.invalidserverversion.mismatch",
						new String[] { versionString, appServerVersionFromVersionInfo });
			}
			if (versionFromProp.startsWith(appServerVersionFromVersionInfo))
				return "";
			else
				return new LibertyInstrumentMessages().getFormattedString(
						"toolkit.error.invalidserverversion.mismatch",
						new String[] { versionString, appServerVersionFromVersionInfo });
		}
		return "";
	}

    protected String getLibertyVersionFromInstallation()
			throws ParserConfigurationException, SAXException, IOException {
		// Returns the version attribute of the first package element that has one, or
		// undetermined; parse and I/O errors are thrown for confirmServerVersion to map.
		String serverVersion = "undetermined";
		StringBuffer pathBuffer = new StringBuffer(getPath());
		pathBuffer.append(File.separator);
		pathBuffer.append("properties");
		pathBuffer.append(File.separator);
		pathBuffer.append("version");
		pathBuffer.append(File.separator);
		pathBuffer.append("installed.xml");
		File libertyVersionFile = new File(pathBuffer.toString());
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = dBuilder.parse(libertyVersionFile);
		NodeList nList = doc.getElementsByTagName("package");
		for (int i = 0; i < nList.getLength(); i++) {
			Node packageNode = nList.item(i);
			Node versionNode = packageNode.getAttributes().getNamedItem("version");
			if (versionNode != null) {
				serverVersion = versionNode.getNodeValue();
				break;
			}
		}
		return serverVersion;
	}

    public boolean manageApplicationPolicies(int action, String webappPath) {
		// no op
		return true;
	}

    public AbstractOptionsUI getOptionsUI() {
		return this.optionsUI;
	}

    public LibertyConfigurationVerifier getVerifier() {
		return this._verifier;
	}

    public UninstrumentOptionsUI getUninstrumentOptionsUI() {
		// Builds a new uninstrument options object on every call.
		return new LibertyUninstrumentOptionsUI(this);
	}

    @Override
    public String showUsage(String usageShown) {
		// Prints the block only when the accumulated string lacks the marker and returns it with
		// the marker appended, so passing the result back suppresses repeats.
		if (usageShown.indexOf(WEB_SPHERE_USAGE_SHOWN) < 0) {
			System.out.println();
			StringBuffer usage = new StringBuffer("  ");
			usage.append(new LibertyInstrumentMessages().getString("usage.category.ibm"));

			System.out.println(usage);
			System.out.println();

			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_SERVER_HOME);
			usage.append(" <serverpath>\t-- ");
			usage.append(new LibertyInstrumentMessages().getString("usage.ibm.serverHome"));
			System.out.println(usage.toString());

			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_SERVER_NAME);
			usage.append(" <servername>\t-- ");
			usage.append(new LibertyInstrumentMessages().getString("usage.ibm.serverName"));
			System.out.println(usage.toString());

			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_VM_ARCH);
			usage.append(" <servervmarch>\t-- ");
			usage.append(new LibertyInstrumentMessages().getString("usage.ibm.serverVMArch"));
			System.out.println(usage.toString());

			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_PROFILE_NAME);
			usage.append(" <profilename>\t-- ");
			usage.append(new LibertyInstrumentMessages().getString("usage.ibm.profileName"));
			System.out.println(usage.toString());

			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_USER);
			usage.append(" <username>\t\t-- ");
			usage.append(new LibertyInstrumentMessages().getString("usage.ibm.user"));
			System.out.println(usage.toString());

			usage = new StringBuffer("  ");
			usage.append(OPTION_IBM_PASSWORD);
			usage.append(" <password>\t\t-- ");
			usage.append(new LibertyInstrumentMessages().getString("usage.ibm.password"));
			System.out.println(usage.toString());

			System.out.println();

			return usageShown + WEB_SPHERE_USAGE_SHOWN;
		}
		return usageShown;
	}

    public String getInstrumentMessagesString(String key) {
		return new LibertyInstrumentMessages().getString(key);
	}

    protected void deleteBackupConfiguration() {
		String sourceLocation = Registry.getDataDirectory();
		List<File> configFiles = getConfigFileList();
		if (configFiles != null && sourceLocation != null) {
			for (File configFile : configFiles) {
				File backupFile = getBackupFilePath(sourceLocation, configFile);
				if (backupFile.isFile() && backupFile.exists()) {
					backupFile.delete();
				}
			}
		}

	}

    protected File getBackupFilePath(String sourceLocation, File configFile) {
		// e.g. server ID 1.2.3.opt.wlp.srv1 and server.env give
		// <location>/1.2.3.opt.wlp.srv1.server.env.
		File sourceFile = new File(new File(sourceLocation).getAbsolutePath() + File.separator + getServerID() + "."
				+ configFile.getName());
		return sourceFile;
	}

    @Override
	public String getServerShortName() {
		return appServerShortName;
	}

    @Override
	public void useJVM32(boolean useJVM32) {
		// A false argument stores 64; usesJVM32 then checks the stored text for 32.
		this.bitness = "32";
		if (!useJVM32)
			this.bitness = "64";
	}

    @Override
	public boolean usesJVM32() {
		return bitness.contains("32");
	}

    @Override
	public String getServerValue() {
		return null;
	}

    @Override
	public void setAgentLibVersion(String specifiedVM) {
	}

}
