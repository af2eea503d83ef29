package com.ibm.rpa.asi.weblogic.registry.model;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.cmdline.InstrumentManager;
import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.ui.elements.AbstractOptionsUI;
import com.ibm.rpa.asi.ui.elements.UninstrumentOptionsUI;
import com.ibm.rpa.asi.util.FileSystem;
import com.ibm.rpa.asi.util.NetUtil;
import com.ibm.rpa.asi.util.Platform;
import com.ibm.rpa.asi.weblogic.WebLogicInstrumentMessages;
import com.ibm.rpa.asi.weblogic.registry.verifiers.WebLogicConfigurationVerifier;
import com.ibm.rpa.asi.weblogic.ui.elements.WebLogicOptionsUI;
import com.ibm.rpa.asi.weblogic.ui.elements.WebLogicUninstrumentOptionsUI;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Application Server GPA element for WebLogic
 */
public class WebLogicApplicationServerElement extends ApplicationServerElement
        implements IRegistryConstants {

    // Command line options
    public static final String OPTION_BEA_SERVER_VM = "-serverVM";
    public static final String OPTION_BEA_ADMIN_SERVER_HOST = "-adminServerHost";
    public static final String OPTION_BEA_ADMIN_SERVER_PORT = "-adminServerPort";
    public static final String OPTION_BEA_SERVER_NAME = "-serverName";
    public static final String OPTION_BEA_SERVER_HOME = "-serverHome";
    public static final String OPTION_BEA_VM_ARCH = "-serverVMArch";
    public static final String OPTION_BEA_START_SCRIPT = "-startScript";
    public static final String OPTION_BEA_IS_NODE_MANAGED = "-nodeManaged";
    public static final String OPTION_BEA_PASSWORD = "-password";
    public static final String OPTION_BEA_USER = "-user";

    private static final String SERVER_VALUE = "WebLogic";

    private String javaPath;
    private String startScriptPath;
    private String adminServerHost;
    private int adminServerPort;
    private boolean isNodeManaged;

    public final static String WEB_LOGIC_USAGE_SHOWN = "weblogicusageshown";

    protected String appServerVersion;
    protected String appServerVersionInConfigXML;
    protected String agentLibVersion;
    protected String bitness;
    /**
     * Defaults to the Oracle JVM until useOracleJVM(false) is called.
     */
    protected boolean usesOracleJVM = true;

    protected WebLogicOptionsUI optionsUI;

    private WebLogicConfigurationVerifier _verifier = new WebLogicConfigurationVerifier();

    /**
     * Instantiates a new web logic application server element.
     *
     * @param path the path
     * @param name the name
     * @param javaPath the java path
     * @param startScriptPath the startup script path
     * @param adminServerHost the admin server host
     * @param adminServerPort the admin server port
     * @param isNodeManaged flag indicating that server is managed by a node
     *        manager
     */
    public WebLogicApplicationServerElement(String path, String name,
            String javaPath, String startScriptPath, String adminServerHost,
            int adminServerPort, boolean isNodeManaged) {
        super(path, name);
        this.javaPath = javaPath;
        this.startScriptPath = startScriptPath;
        this.adminServerHost = adminServerHost;
        this.adminServerPort = adminServerPort;
        this.isNodeManaged = isNodeManaged;
    }

    /**
     * Instantiates a new web logic application server element.
     */
    public WebLogicApplicationServerElement() {
    }

    /**
     * Gets the java path.
     * 
     * @return Java path value
     */
    public String getJavaPath() {
        return javaPath;
    }

    /**
     * Sets the java path.
     * 
     * @param javaPath the new java path
     */
    public void setJavaPath(String javaPath) {
        this.javaPath = javaPath;
    }

    /**
     * Gets the start script path.
     * 
     * @return Start script path value
     */
    public String getStartScriptPath() {
        return startScriptPath;
    }

    /**
     * Sets the start script path.
     * 
     * @param startScriptPath the new start script path
     */
    public void setStartScriptPath(String startScriptPath) {
        this.startScriptPath = startScriptPath;
    }

    /**
     * Gets the admin server host.
     * 
     * @return String admin server host value
     */
    public String getAdminServerHost() {
        return adminServerHost;
    }

    /**
     * Sets the admin server host.
     * 
     * @param adminServerHost the new admin server host
     */
    public void setAdminServerHost(String adminServerHost) {
        this.adminServerHost = adminServerHost;
    }

    /**
     * Gets the admin server port.
     * 
     * @return Admin server port value
     */
    public int getAdminServerPort() {
        return adminServerPort;
    }

    /**
     * Sets the admin server port.
     * 
     * @param adminServerPort the new admin server port
     */
    public void setAdminServerPort(int adminServerPort) {
        this.adminServerPort = adminServerPort;
    }

    /**
     * Checks if is node managed.
     * 
     * @return Is node managed value
     */
    public boolean isNodeManaged() {
        return isNodeManaged;
    }

    /**
     * Sets whether this server should be node managed.
     * 
     * @param isNodeManaged the new checks if is node managed
     */
    public void setIsNodeManaged(boolean isNodeManaged) {
        this.isNodeManaged = isNodeManaged;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Only another WebLogicApplicationServerElement can be equal; the rest of the comparison,
        // and hashCode, come from the superclass, keeping the two consistent.
        if (o instanceof WebLogicApplicationServerElement) {
            return super.equals(o);
        }

        return false;
    }

    /**
     * Verify the server has a valid configuration.
     * 
     * @param username the username
     * @param password the password
     * @return an error message if there is trouble with the configuration,
     *         otherwise an empty string ("")
     */
    public String verify(String username, String password) {
        return _verifier.verify(this, username, password);
    }

    /**
     * Adds the startup and shutdown classes.
     * 
     * @return null if there were no warnings or errors, else returns a message
     *         describing any warnings or errors
     */
    @SuppressWarnings("resource")
    public String addStartupAndShutdownClasses() {
        // The stanzas are added to the live config.xml, so the backup must be taken before this is
        // called for uninstrument to undo it.
        File configXMLFile = getConfigXMLFile();

        // Writes to a temporary file, which then replaces the original.
        String newConfigXMLFileName = new StringBuilder(
                configXMLFile.getAbsolutePath()).append(
                Long.toString(System.currentTimeMillis())).toString();
        File newConfigXMLFile = new File(newConfigXMLFileName);

        try (BufferedWriter bw = new BufferedWriter(new FileWriter(
                    newConfigXMLFile));
            BufferedReader br = new BufferedReader(new FileReader(
                    configXMLFile))) {

            String line;

            while ((line = br.readLine()) != null) {
                bw.write(new StringBuilder(line).append(FileSystem.NEWLINE)
                        .toString());

                // Both stanzas go right after every line containing "</self-tuning>". If
                // config.xml has no such line, the file is rewritten unchanged and the method
                // still returns null.
                if (line.contains("</self-tuning>")) {
                    bw.write(new StringBuilder("<shutdown-class>").append(
                            FileSystem.NEWLINE).toString());
                    bw.write(new StringBuilder("<name>AM Shutdown</name>")
                            .append(FileSystem.NEWLINE).toString());
                    // Both classes target getServerName(), so only that server of the domain loads
                    // them.
                    bw.write("<target>");
                    bw.write(getServerName());
                    bw.write(new StringBuilder("</target>").append(
                            FileSystem.NEWLINE).toString());
                    bw.write(new StringBuilder(
                            "<class-name>com.ibm.tivoli.itcam.wls.sdc.DCShutdown</class-name>")
                            .append(FileSystem.NEWLINE).toString());
                    bw.write(new StringBuilder("</shutdown-class>").append(
                            FileSystem.NEWLINE).toString());
                    bw.write(new StringBuilder("<startup-class>").append(
                            FileSystem.NEWLINE).toString());
                    bw.write(new StringBuilder("<name>AM Startup</name>")
                            .append(FileSystem.NEWLINE).toString());
                    bw.write("<target>");
                    bw.write(getServerName());
                    bw.write(new StringBuilder("</target>").append(
                            FileSystem.NEWLINE).toString());
                    bw.write(new StringBuilder(
                            "<class-name>com.ibm.tivoli.itcam.wls.sdc.DCStartup</class-name>")
                            .append(FileSystem.NEWLINE).toString());
                    bw.write(new StringBuilder("</startup-class>").append(
                            FileSystem.NEWLINE).toString());
                }

                bw.flush();
            }
        } catch (IOException e) {
            // On a read or write error the original config.xml has not been touched yet; only the
            // partial temporary copy is removed.
            newConfigXMLFile.delete();
            return new WebLogicInstrumentMessages().getFormattedString(
                    "toolkit.error.detemplatize",
                    configXMLFile.getAbsolutePath());
        }

        // The original is deleted only after the new copy has been fully written and closed.
        configXMLFile.delete();
        newConfigXMLFile.renameTo(configXMLFile);

        return null;
    }

    /**
     * Stores the application GPA information.
     * 
     * @param target the target
     * @param entry the entry
     * @return an error string if applicable
     */
    public String backupApplication(String target, TableApplicationEntry entry) {
        return null;
    }

    /**
     * Backup configuration.
     * 
     * @param location the location to backup the server's configuration
     * @return an array containing {success/error, name, path} of the backup
     *         location
     */
    @SuppressWarnings("resource")
    public String[] backupConfiguration(String location) {
        // Backup names are <serverID>.config.xml and <serverID>.<script file name>. For example,
        // serverID "10.3.myhost.AdminServer" with "startWebLogic.sh" gives
        // "10.3.myhost.AdminServer.startWebLogic.sh". deleteBackupConfiguration,
        // restoreStartupScript, removeStartupAndShutdownClasses and uninstrument rebuild the same
        // names, so all must change together.
        String startScriptLocation = getStartScriptPath();
        String startScriptName = new File(getStartScriptPath()).getName();
        String serverID = getServerID();
        File configXMLDestination = new File(new File(location)
                .getAbsolutePath()
                + File.separator + serverID + ".config.xml");
        File startScriptDestination = new File(new File(location)
                .getAbsolutePath()
                + File.separator + serverID + "." + startScriptName);

        boolean configXMLCopySuccess = FileSystem.copyFile(
                getConfigXMLFile(), configXMLDestination);

        boolean startScriptCopySuccess = FileSystem.copyFile(new File(
                startScriptLocation), startScriptDestination);

        String[] result = new String[3];

        if (configXMLCopySuccess && startScriptCopySuccess) {
            result[0] = "TRUE";
            result[1] = new StringBuilder("(").append(
                    configXMLDestination.getName()).append(", ").append(
                    startScriptDestination.getName()).append(")").toString();
            result[2] = location;
        } else {
            // If only one copy succeeded it is removed, so a failed backup never leaves half a
            // pair behind.
            if (configXMLCopySuccess && configXMLDestination.isFile()) {
                configXMLDestination.delete();
            }

            if (startScriptCopySuccess && startScriptDestination.isFile()) {
                startScriptDestination.delete();
            }

            // On failure only result[0] is filled; the name and path slots stay null.
            result[0] = "FALSE";
        }

        return result;
    }

    /**
     * Removes the server configuration backup.
     */
    public void deleteBackupConfiguration() {
        // Backups are looked up in the registry data directory, not in the location given to
        // backupConfiguration. Deleting files that are not there is harmless.
        String location = Registry.getDataDirectory();
        String startScriptName = new File(getStartScriptPath()).getName();
        String serverID = getServerID();

        File configXML = new File(new File(location).getAbsolutePath()
                + File.separator + serverID + ".config.xml");
        File startScript = new File(new File(location).getAbsolutePath()
                + File.separator + serverID + "." + startScriptName);

        configXML.delete();
        startScript.delete();
    }

    /**
     * Detemplatizes a file.
     * 
     * @param file the file to detemplatize
     * @return null if there were no warnings or errors, else returns a message
     *         describing any warnings or errors
     */
    @SuppressWarnings("resource")
    protected String detemplatizeFile(File file) {
        // A file that does not exist also reports canWrite() false, so a missing template file
        // ends up here too.
        if (!file.canWrite()) {
            return new WebLogicInstrumentMessages().getFormattedString(
                    "toolkit.error.cantmodify", file.getPath());
        }

        // The ".detemplatized" name is fixed, so any file already under that name is truncated and
        // overwritten.
        File tempFile = new File(file.getAbsolutePath() + ".detemplatized");

        try (BufferedWriter bw = new BufferedWriter(new FileWriter(tempFile));
            BufferedReader br = new BufferedReader(new FileReader(file))) {

            String line;

            while ((line = br.readLine()) != null) {
                // appServerVersion must be set; String.replace rejects a null replacement.
                line = line.replace("{appserverversion}", appServerVersion);
                line = line.replace("{hostname}",
                        NetUtil.getFullHostname(null));
                // bitness comes from useJVM32. For example, a platform value followed by "64" for
                // a 64-bit JVM.
                line = line.replace("{platform}", new StringBuilder(
                        String.valueOf(Platform.getPlatform())).append(bitness).toString());
                line = line.replace("{runtimedir}",
                        Registry.getRuntimeDirectory());
                line = line.replace("{servername}", getServerName());
                line = line.replace("{testtoolkitdir}",
                        Registry.getToolkitDirectory());
                // Backslashes are replaced last, so Windows paths substituted above, such as the
                // runtime and toolkit directories, also come out with forward slashes.
                line = line.replace("\\", "/");
                bw.write(new StringBuilder(line).append(FileSystem.NEWLINE)
                        .toString());
                bw.flush();
            }

            bw.close();
            br.close();

            // The original is removed only after the whole substituted copy has been written.
            file.delete();
            tempFile.renameTo(file);
        } catch (IOException e) {
            return new WebLogicInstrumentMessages().getFormattedString(
                    "toolkit.error.detemplatize", file.getAbsolutePath());
        }

        return null;
    }

    /**
     * Returns whether we can control applications on this application server.
     * 
     * @return true, if it is possible to control this application server's
     *         applications
     */
    public boolean canControlApplications() {
        return true;
    }

    /**
     * Confirms the application server version.
     * 
     * @return an empty string if the version matches, else returns a message
     *         describing any warnings or errors
     */
    public String confirmServerVersion() {
        File configXMLFile = getConfigXMLFile();

        if (configXMLFile.isFile()) {
            try (BufferedReader br = new BufferedReader(new FileReader(
                        configXMLFile))) {
                String versionString;
                String line;

                while ((line = br.readLine()) != null) {
                    // The line is lower-cased and trimmed first, so the tag is found whatever its
                    // case or indentation. Only the first domain-version line is ever examined.
                    line = line.toLowerCase().trim();

                    if (line.startsWith("<domain-version>")) {
                        if (line.indexOf("</domain-version>") > 16) {
                            versionString = line.substring(16, line
                                    .toLowerCase().indexOf("</domain-version>"));
                        } else {
                            versionString = line.substring(16);
                        }

                        if (!versionString.startsWith(appServerVersionInConfigXML)) {
                            return new WebLogicInstrumentMessages()
                                    .getFormattedString(
                                            "toolkit.error.invalidserverversion.mismatch",
                                            new String[] { versionString,
                                                    appServerVersionInConfigXML });
                        } else {
                            // An empty string, not null, means the versions match; instrument
                            // tests the result with isEmpty().
                            return "";
                        }
                    }
                }

                // Error message; we didn't find domain-version in config.xml
                return new WebLogicInstrumentMessages().getFormattedString(
                        "toolkit.error.invalidserverversion.undetermined",
                        appServerVersionInConfigXML);
            } catch (IOException e) {
                return new WebLogicInstrumentMessages().getFormattedString(
                        "toolkit.error.invalidserverversion.configxmlnotfound",
                        configXMLFile.getAbsolutePath());
            }
        } else {
            return new WebLogicInstrumentMessages().getFormattedString(
                    "toolkit.error.invalidserverversion.configxmlnotfound",
                    configXMLFile.getAbsolutePath());
        }
    }

    /**
     * Returns whether this application server and another are actually the same
     * entity.
     * 
     * @param server the server to compare to
     * @return true if they're the same, otherwise false
     */
    public boolean equals(ApplicationServerElement server) {
        // This overload is chosen only when the argument's static type is
        // ApplicationServerElement. It matches on type name, server name and an equal path as
        // judged by checkPathEquality.
        if (!(server instanceof WebLogicApplicationServerElement)) {
            return false;
        }

        if (getTypeName() == server.getTypeName()
                && getServerName().equals(server.getServerName())
                && FileSystem.checkPathEquality(getPath(), server.getPath())) {
            return true;
        }

        return false;
    }

    /**
     * Gets the application instrumentation command.
     * 
     * @param cmdType the cmd type
     * @param entry the entry whose command we want
     * @return the instrumentation command
     */
    public String[] generateApplicationInstrumentationCommands(String cmdType,
            TableApplicationEntry entry) {
        return null;
    }

    /**
     * Gets any additional parameters to generate in the installation scripts
     * when we are installing an application which we have put on the server.
     * 
     * @return the parameters to pass to the install script
     */
    public String generateInstallScriptParameters() {
        return null;
    }

    /**
     * Returns the config.xml file location.
     * 
     * @return the config.xml file
     */
    protected File getConfigXMLFile() {
        // config.xml is expected at <server home>/config/config.xml.
        StringBuffer configXMLLocation = new StringBuffer(new File(getPath())
                .getAbsolutePath());

        configXMLLocation.append(File.separator);
        configXMLLocation.append("config");
        configXMLLocation.append(File.separator);
        configXMLLocation.append("config.xml");

        return new File(configXMLLocation.toString());
    }

    /**
     * Return the message from the ID.
     * 
     * @param key the message ID
     * @return The message's string representation
     */
    public String getInstrumentMessagesString(String key) {
        return new WebLogicInstrumentMessages().getString(key);
    }

    /**
     * Gets the options ui.
     * 
     * @return the options ui
     */
    public AbstractOptionsUI getOptionsUI() {
        return optionsUI;
    }

    /**
     * Get the server-type-specific part of the ID.
     * 
     * @return application server name (WebLogic)
     */
    public String getServerValue() {
        return SERVER_VALUE;
    }

    /**
     * Returns an uninstrument UI elements object for use in constructing a user
     * interface.
     * 
     * @return WebLogic uninstrument UI elements
     */
    public UninstrumentOptionsUI getUninstrumentOptionsUI() {
        return new WebLogicUninstrumentOptionsUI(this);
    }

    /**
     * Instruments this server.
     * 
     * @param monitor progress monitor
     * @param uiRunning True if user interface is running
     * @return Null if there were no problems instrumenting, otherwise returns
     *         an error string
     */
    @SuppressWarnings("resource")
    public String instrument(IProgressMonitor monitor, boolean uiRunning) {
        updateUiMessagesFormatted(monitor, new RPAInstrumentMessages()
                .getString("status.begininstrumenting"), -1, uiRunning);
        updateUiMessagesFormatted(monitor, new RPAInstrumentMessages()
                .getFormattedString("status.serverhome", _home), -1, uiRunning);
        updateUiMessagesFormatted(monitor, new RPAInstrumentMessages()
                .getFormattedString("status.servername", _name), -1, uiRunning);
        updateUiMessagesFormatted(monitor, new WebLogicInstrumentMessages()
                .getFormattedString("status.startscript", startScriptPath), -1,
                uiRunning);

        // The vendor and bitness text is for the status display only and has no effect on what is
        // written.
        if (usesOracleJVM) {
            if (usesJVM32()) {
                updateUiMessagesFormatted(monitor, new WebLogicInstrumentMessages()
                        .getFormattedString("status.jvm", new StringBuilder("Oracle JRockit ")
                                .append(new RPAInstrumentMessages()
                                        .getString("dialog.label.serverjvm.32")).toString()), -1,
                                uiRunning);
            } else {
                updateUiMessagesFormatted(monitor, new WebLogicInstrumentMessages()
                        .getFormattedString("status.jvm", new StringBuilder("Oracle JRockit ")
                                .append(new RPAInstrumentMessages()
                                        .getString("dialog.label.serverjvm.64")).toString()), -1,
                                uiRunning);
            }
        } else {
            if (usesJVM32()) {
                updateUiMessagesFormatted(monitor, new WebLogicInstrumentMessages()
                        .getFormattedString("status.jvm", new StringBuilder("Sun ")
                                .append(new RPAInstrumentMessages().getString("dialog.label.serverjvm.32")).toString()),
                                -1, uiRunning);
            } else {
                updateUiMessagesFormatted(monitor, new WebLogicInstrumentMessages()
                        .getFormattedString("status.jvm", new StringBuilder("Sun ")
                                .append(new RPAInstrumentMessages().getString("dialog.label.serverjvm.64")).toString()),
                                -1, uiRunning);
            }
        }

        // Only the user name is echoed, and only when non-empty; the password is never shown.
        if (_username != null && !_username.isEmpty()) {
            updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getFormattedString(
                    "status.username", _username), -1, uiRunning);
        }
        updateUiMessagesFormatted(monitor, new WebLogicInstrumentMessages().getString(
                "status.validatingswlversion"), -1, uiRunning);

        // Version checking comes first, so nothing is copied or edited for a server of the wrong
        // version.
        String serverVersionConfirmationResults = confirmServerVersion();

        if (!serverVersionConfirmationResults.isEmpty()) {
            deleteBackupConfiguration();
            return new WebLogicInstrumentMessages().getFormattedString(
                    "toolkit.error.invalidserverversion",
                    serverVersionConfirmationResults);
        } else {
            updateUiMessagesFormatted(monitor,
                    new WebLogicInstrumentMessages()
                            .getFormattedString(
                                    "status.wlversionconfirmed",
                                    appServerVersionInConfigXML), -1,
                    uiRunning);
        }

        updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString(
                "status.createappserverfolder"), -1, uiRunning);

        // The runtime folder is <runtime dir>/<serverID>. The template folder name below has the
        // same version.hostname.servername shape, with placeholders for each part.
        StringBuffer tempStringBuffer = new StringBuffer(
                Registry.getRuntimeDirectory());

        tempStringBuffer.append(File.separator);
        tempStringBuffer.append(getServerID());

        String appServerFolderPath = tempStringBuffer.toString();

        tempStringBuffer = new StringBuffer(RPAInstrumentPlugin.getPluginRootPath());
        tempStringBuffer.append(File.separator);
        tempStringBuffer.append("runtime");
        tempStringBuffer.append(File.separator);
        tempStringBuffer.append("wls");
        tempStringBuffer.append(File.separator);
        tempStringBuffer.append("{appserverversion}.{hostname}.{servername}");

        String templatizedAppServerFolderPath = tempStringBuffer.toString();
        File appServerFolder = new File(appServerFolderPath);
        File templatizedAppServerFolder = new File(
                templatizedAppServerFolderPath);

        // A runtime folder that already exists is reported as an error, not reused, so a second
        // run never overwrites a folder built by an earlier run.
        if (!appServerFolder.isDirectory()) {
            boolean copyDirSuccess = FileSystem.copyDirectory(
                    templatizedAppServerFolder, appServerFolder);

            if (!copyDirSuccess) {
                deleteBackupConfiguration();
                return new WebLogicInstrumentMessages().getFormattedString(
                        "toolkit.error.appserverfoldercantcreate",
                        appServerFolder.getPath());
            }

            updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getFormattedString(
                    "status.appserverfoldercreated",
                    FileSystem.normalizePath(appServerFolderPath)), -1, uiRunning);

            // Detemplatize files
            updateUiMessagesFormatted(monitor, new RPAInstrumentMessages().getString(
                    "status.modifyappserverfolderfiles"), -1, uiRunning);

            String result = null;
            StringBuffer fileBuffer = new StringBuffer(appServerFolderPath);
            fileBuffer.append(File.separator);
            fileBuffer.append("dc.properties");

            // Each failure from here on deletes the whole new runtime folder and the backups. That
            // way a retry starts again from a fresh template copy and passes the isDirectory check
            // above.
            if ((result = detemplatizeFile(new File(fileBuffer.toString()))) != null) {
                FileSystem.deleteDirectory(appServerFolder);
                deleteBackupConfiguration();
                return result;
            }

            fileBuffer = new StringBuffer(appServerFolderPath);
            fileBuffer.append(File.separator);
            fileBuffer.append("dc.java.properties");

            if ((result = detemplatizeFile(new File(fileBuffer.toString()))) != null) {
                FileSystem.deleteDirectory(appServerFolder);
                deleteBackupConfiguration();
                return result;
            }

            fileBuffer = new StringBuffer(appServerFolderPath);
            fileBuffer.append(File.separator);
            fileBuffer.append("custom");
            fileBuffer.append(File.separator);
            fileBuffer.append("toolkit_custom.properties");

            if ((result = detemplatizeFile(new File(fileBuffer.toString()))) != null) {
                FileSystem.deleteDirectory(appServerFolder);
                deleteBackupConfiguration();
                return result;
            }

            fileBuffer = new StringBuffer(appServerFolderPath);
            fileBuffer.append(File.separator);
            fileBuffer.append("datacollector.policy");

            File file = new File(fileBuffer.toString());

            // The policy file is renamed to <hostname>.<servername>.datacollector.policy.
            // canWrite() is also false when the file is absent from the template, which is treated
            // as a failure.
            if (file.canWrite()) {
                file.renameTo(new File(appServerFolderPath + File.separator
                        + NetUtil.getFullHostname(null) + "." + getServerName()
                        + ".datacollector.policy"));
            } else {
                FileSystem.deleteDirectory(appServerFolder);
                deleteBackupConfiguration();
                return new WebLogicInstrumentMessages().getFormattedString(
                        "toolkit.error.detemplatize", file.getAbsolutePath());
            }

            updateUiMessagesFormatted(monitor, new WebLogicInstrumentMessages().getString(
                    "status.modifystartupscript"), -1, uiRunning);

            // The start script is changed before config.xml. If config.xml then fails, the script
            // must be put back from its backup as well as deleting the folder. A failure here
            // needs no restore, because modifyStartupScript replaces the script only on success.
            if ((result = modifyStartupScript()) != null) {
                FileSystem.deleteDirectory(appServerFolder);
                deleteBackupConfiguration();
                return result;
            }

            updateUiMessagesFormatted(monitor, new WebLogicInstrumentMessages().getString(
                    "status.startupshutdownclasses"), -1, uiRunning);

            if ((result = addStartupAndShutdownClasses()) != null) {
                FileSystem.deleteDirectory(appServerFolder);
                restoreStartupScript();
                deleteBackupConfiguration();
                return result;
            }

            // The server is registered only after every step has succeeded.
            InstrumentManager.getInstance().registerServer(this);

            return null;
        } else {
            deleteBackupConfiguration();
            return new WebLogicInstrumentMessages().getFormattedString(
                    "toolkit.error.appserverfolderexists",
                    appServerFolder.getPath());
        }
    }

    /**
     * Manages the application policies of the application with the given path.
     * 
     * @param action the action to perform
     * @param webappPath the web application path
     * @return whether the policies were successfully managed
     */
    public boolean manageApplicationPolicies(int action, String webappPath) {
        return false;
    }

    /**
     * Modify start up script.
     * 
     * @return null if there were no warnings or errors, else returns a message
     *         describing any warnings or errors
     */
    @SuppressWarnings("resource")
    public String modifyStartupScript() {
        StringBuffer tempStringBuffer = new StringBuffer(
                Registry.getRuntimeDirectory());

        tempStringBuffer.append(File.separator);
        tempStringBuffer.append(getServerID());

        String appServerFolderPath = tempStringBuffer.toString();

        File startScriptFile = new File(getStartScriptPath());

        // Writes to a temporary file, which then replaces the original.
        String newStartScriptFileName = new StringBuilder(
                startScriptFile.getAbsolutePath()).append(
                Long.toString(System.currentTimeMillis())).toString();
        File newStartScriptFile = new File(newStartScriptFileName);

        try (BufferedWriter bw = new BufferedWriter(new FileWriter(
                    newStartScriptFile));
            BufferedReader br = new BufferedReader(new FileReader(
                    startScriptFile))) {

            String line;
            // This stays true only if no marker line was seen; the temporary copy is then
            // discarded.
            boolean badStartScript = true;

            while ((line = br.readLine()) != null) {
                // The support block is inserted just before each line containing "START WEBLOGIC",
                // and that line is then copied after it. A script without the marker is rejected
                // and left untouched.
                if (line.contains("START WEBLOGIC")) {
                    badStartScript = false;
                    bw.write(FileSystem.NEWLINE);

                    if (Platform.isWindows()) {
                        bw.write(new StringBuilder("@REM ").append(
                                getServerName()).append(
                                "********************DC for Weblogic support--begin****************************")
                                .append(FileSystem.NEWLINE).toString());
                        bw.write(FileSystem.NEWLINE);
                        // Labels carry the server name, so blocks for several servers can coexist
                        // in one script without label clashes. The block applies only when
                        // SERVER_NAME equals this server's name.
                        bw.write(new StringBuilder("IF NOT DEFINED SERVER_NAME GOTO END_").append(getServerName()).append(FileSystem.NEWLINE).toString());
                        // Two IF forms are written: the first matches a SERVER_NAME value without
                        // quotes, the second one whose value already includes the quotes.
                        bw.write(new StringBuilder("IF \"%SERVER_NAME%\" == \"").append(getServerName()).append("\" GOTO BEGIN_").append(getServerName()).append(FileSystem.NEWLINE).toString());
                        bw.write(new StringBuilder("IF %SERVER_NAME% == \"").append(getServerName()).append("\" GOTO BEGIN_").append(getServerName()).append(FileSystem.NEWLINE).toString());
                        bw.write(new StringBuilder("GOTO END_").append(getServerName()).append(FileSystem.NEWLINE).toString());
                        bw.write(FileSystem.NEWLINE);
                        bw.write(new StringBuilder(":BEGIN_").append(getServerName()).append(FileSystem.NEWLINE).toString());
                        bw.write(FileSystem.NEWLINE);
                        bw.write(new StringBuilder("set AM_HOME=").append(
                                Registry.getToolkitDirectory()).append(
                                "/itcamdc").append(FileSystem.NEWLINE)
                                .toString());
                        bw.write(new StringBuilder("set TOOLKIT_HOME=").append(
                                Registry.getToolkitDirectory()).append(
                                "/toolkit").append(FileSystem.NEWLINE)
                                .toString());
                        bw.write(new StringBuilder("set PATH=").append(
                                Registry.getToolkitDirectory()).append(
                                "/toolkit/lib/").append(Platform.getPlatform())
                                .append(bitness).append(";").append(
                                        RPAInstrumentPlugin.RPA_HOME_DIRECTORY).append(
                                "/DCI/AgentController/bin;").append(
                                        RPAInstrumentPlugin.RPA_HOME_DIRECTORY).append("/DCI/AgentController/lib;%PATH%")
                                .append(FileSystem.NEWLINE).toString());
                        bw.write(new StringBuilder("set CCLOG_COMMON_DIR=")
                                .append(Registry.getToolkitDirectory()).append(
                                        "/logs").append(FileSystem.NEWLINE)
                                .toString());
                        bw.write(FileSystem.NEWLINE);
                        // The toolkit jars are prepended to the boot classpath. The agent library
                        // named by agentLibVersion receives the runtime folder path with a
                        // trailing slash, and existing JAVA_OPTIONS are kept after these options.
                        bw.write(new StringBuilder(
                                "set JAVA_OPTIONS=\"-Xbootclasspath/p:%TOOLKIT_HOME%/lib/bcm-bootstrap.jar;%TOOLKIT_HOME%/lib/jiti.jar;%AM_HOME%/lib/ppe.probe-bootstrap.jar;%AM_HOME%/lib/ext/wls/weblogicBcm.jar\" \"-agentlib:")
                                .append(agentLibVersion).append("=").append(
                                        appServerFolderPath).append(
                                        "/\" %JAVA_OPTIONS%").append(
                                        FileSystem.NEWLINE).toString());
                        bw.write(FileSystem.NEWLINE);
                        bw.write(new StringBuilder(":END_").append(getServerName()).append(FileSystem.NEWLINE).toString());
                        bw.write(FileSystem.NEWLINE);
                        bw.write(new StringBuilder("@REM ").append(
                                getServerName()).append(
                                "********************DC for Weblogic support--end******************************")
                                .append(FileSystem.NEWLINE).toString());
                    } else {
                        bw.write(new StringBuilder("# ").append(getServerName()).append("********************DC for Weblogic support--begin****************************").append(FileSystem.NEWLINE).toString());
                        bw.write(FileSystem.NEWLINE);
                        // The [[ ]] test needs a shell that supports it, such as bash or ksh. The
                        // block runs only for this server's SERVER_NAME.
                        bw.write(new StringBuilder("if [[ $SERVER_NAME = \"").append(getServerName()).append("\" ]]").append(FileSystem.NEWLINE).toString());
                        bw.write(new StringBuilder("then").append(FileSystem.NEWLINE).toString());
                        bw.write(FileSystem.NEWLINE);
                        bw.write(new StringBuilder("AM_HOME=\"").append(
                                Registry.getToolkitDirectory()).append(
                                "/itcamdc\"").append(FileSystem.NEWLINE)
                                .toString());
                        bw.write(new StringBuilder("TOOLKIT_HOME=\"").append(
                                Registry.getToolkitDirectory()).append(
                                "/toolkit\"").append(FileSystem.NEWLINE)
                                .toString());
                        // Native libraries are found through LD_LIBRARY_PATH here, where the
                        // Windows branch uses PATH. Entries are separated by ":" instead of ";".
                        bw.write(new StringBuilder("LD_LIBRARY_PATH=\"").append(
                                Registry.getToolkitDirectory()).append(
                                "/toolkit/lib/").append(Platform.getPlatform())
                                .append(bitness).append(":").append(
                                        RPAInstrumentPlugin.RPA_HOME_DIRECTORY).append(
                                "/DCI/AgentController/bin:").append(
                                        RPAInstrumentPlugin.RPA_HOME_DIRECTORY).append("/DCI/AgentController/lib:")
                                .append("${LD_LIBRARY_PATH}\"").append(
                                        FileSystem.NEWLINE).toString());
                        bw.write(new StringBuilder("CCLOG_COMMON_DIR=\"").append(
                                Registry.getToolkitDirectory()).append(
                                "/logs\"").append(FileSystem.NEWLINE)
                                .toString());
                        bw.write(FileSystem.NEWLINE);
                        bw.write(new StringBuilder("export LD_LIBRARY_PATH")
                                .append(FileSystem.NEWLINE).toString());
                        bw.write(FileSystem.NEWLINE);
                        // Unlike the Windows form, the whole option list, existing ${JAVA_OPTIONS}
                        // included, is one quoted string.
                        bw
                                .write(new StringBuilder(
                                        "JAVA_OPTIONS=\"-Xbootclasspath/p:${TOOLKIT_HOME}/lib/bcm-bootstrap.jar:${TOOLKIT_HOME}/lib/jiti.jar:${AM_HOME}/lib/ppe.probe-bootstrap.jar:${AM_HOME}/lib/ext/wls/weblogicBcm.jar -agentlib:")
                                        .append(agentLibVersion).append("=")
                                        .append(appServerFolderPath).append("/ ${JAVA_OPTIONS}\"")
                                        .append(FileSystem.NEWLINE).toString());
                        bw.write(FileSystem.NEWLINE);
                        bw.write(new StringBuilder("fi").append(FileSystem.NEWLINE).toString());
                        bw.write(FileSystem.NEWLINE);
                        bw.write(new StringBuilder("# ").append(getServerName()).append("********************DC for Weblogic support--end******************************").append(FileSystem.NEWLINE).toString());
                    }

                    bw.write(FileSystem.NEWLINE);
                }

                bw.write(new StringBuilder(line).append(FileSystem.NEWLINE).toString());
                bw.flush();
            }

            bw.close();
            br.close();

            if (badStartScript) {
                newStartScriptFile.delete();
                return new WebLogicInstrumentMessages()
                        .getString("toolkit.error.badstartscript");
            }
        } catch (IOException e) {
            newStartScriptFile.delete();
            return new WebLogicInstrumentMessages().getFormattedString(
                    "toolkit.error.detemplatize",
                    startScriptFile.getAbsolutePath());
        }

        // The original script is removed only after a complete, marker-containing copy exists.
        startScriptFile.delete();
        // A file created by FileWriter has no execute bit, so it is set before the copy takes the
        // script's name.
        newStartScriptFile.setExecutable(true);
        newStartScriptFile.renameTo(startScriptFile);

        return null;
    }

    /**
     * Populates the rest of this element from a node which is the top level of
     * an Application Server element in a GPA registry XML document.
     * 
     * @param node the node
     * @return true if the node was successfully parsed, else false
     */
    public boolean processRegistryNode(Node node) {
        NodeList appServerDetailNodes = node.getChildNodes();
        for (int i = 0; i < appServerDetailNodes.getLength(); i++) {
            Node curNode = appServerDetailNodes.item(i);
            String value = null;

            // A value is read only from an element with exactly one child, its text node. Elements
            // without children, such as whitespace text between elements, are skipped. An element
            // with several children passes a null value on.
            if (curNode.getChildNodes() != null
                    && curNode.getChildNodes().getLength() == 1
                    && curNode.getChildNodes().item(0) != null) {
                value = curNode.getChildNodes().item(0).getNodeValue();
            } else if (curNode.getChildNodes() == null
                    || curNode.getChildNodes().getLength() < 1) {
                // We do not care about an empty node
                continue;
            }

            // Unrecognised element names are ignored, and the method always reports success.
            if (curNode.getNodeName().equals("name")) {
                setServerName(value);
            } else if (curNode.getNodeName().equals("path")) {
                setPath(value);
            } else if (curNode.getNodeName().equals("startScriptPath")) {
                setStartScriptPath(value);
            }
        }

        return true;
    }

    /**
     * Generates an appserver Element for insertion into an XML document.
     * 
     * @param xmlDocument the xml document we will add to
     * @param serverElement the server element
     */
    public void produceXmlElement(Document xmlDocument, Element serverElement) {
        // Create contents of element
        serverElement.appendChild(createElement(xmlDocument, "name",
                getServerName()));
        // These element names must match those read in processRegistryNode.
        serverElement.appendChild(createElement(xmlDocument, "path", getPath()));
        serverElement.appendChild(createElement(xmlDocument,
                "startScriptPath", getStartScriptPath()));
        // The type attribute is what tells readers of the registry which server class to create.
        serverElement.setAttribute("type", getTypeName());
    }

    /**
     * Removes the startup and shutdown classes stanzas.
     * 
     * @return an array containing {success/error, name, path} of the
     *         configuration file
     */
    @SuppressWarnings("resource")
    public String[] removeStartupAndShutdownClasses() {
        File configXMLBackup = new File(new File(getBackupLocation())
                .getAbsolutePath()
                + File.separator
                + getServerID()
                + ".config.xml");

        // The backup is copied over config.xml, which removes the stanzas added by
        // addStartupAndShutdownClasses along with any later edits.
        FileSystem.copyFile(configXMLBackup, getConfigXMLFile());

        String[] result = new String[4];

        // Success is judged by config.xml existing after the copy, not by the copy's own result.
        if (getConfigXMLFile().isFile()) {
            result[0] = "TRUE";
        } else {
            // The extra slots are message arguments: backup file name, backup location, and the
            // target directory with forward slashes.
            result[0] = "FALSE";
            result[1] = configXMLBackup.getName();
            result[2] = getBackupLocation();
            result[3] = getConfigXMLFile().getParent().replace("\\", "/");
        }

        return result;
    }

    /**
     * Restores the backed up startup script.
     * 
     * @return an array containing {success/error, name, path} of the backup
     *         location
     */
    @SuppressWarnings("resource")
    public String[] restoreStartupScript() {
        File startScriptFile = new File(getStartScriptPath());
        File startScriptBackupFile = new File(new File(getBackupLocation())
                .getAbsolutePath()
                + File.separator
                + getServerID() + "." + startScriptFile.getName());

        FileSystem.copyFile(startScriptBackupFile, startScriptFile);
        // The execute bit is restored after copying, since the copy may not keep it.
        startScriptFile.setExecutable(true);

        String[] result = new String[4];

        if (startScriptFile.isFile()) {
            result[0] = "TRUE";
        } else {
            result[0] = "FALSE";
            result[1] = startScriptBackupFile.getName();
            result[2] = getBackupLocation();
            result[3] = startScriptFile.getParent().replace("\\", "/");
        }

        return result;
    }

    /**
     * Returns whether this application server was started (not simply running)
     * while during instrumentation.
     * 
     * @return true if running
     */
    public boolean serverStartedWhileInstrumenting() {
        return false;
    }

    /**
     * Returns whether this type of application server supports backup of its
     * configurations.
     * 
     * @return configuration backup is possible
     */
    public boolean shouldBackup() {
        return true;
    }

    /**
     * Specifies the application server status will be changed during the
     * instrumentation of this type of application server.
     * 
     * @return application server status will be affected
     */
    public boolean shouldChangeServerStatus() {
        return false;
    }

    /**
     * Checks to see if the usage for the app server type has been shown and
     * shows it if it hasn't.
     * 
     * @param usageShown the usage shown
     * @return String of which usages are shown, may include this one if there
     *         was no exception
     */
    public String showUsage(String usageShown) {
        // The marker is appended to the returned string, so repeated calls with that string print
        // the WebLogic usage only once.
        if (usageShown.indexOf(WEB_LOGIC_USAGE_SHOWN) < 0) {
            System.out.println();
            System.out.println(new StringBuilder("  ").append(
                    new WebLogicInstrumentMessages().getString(
                            "usage.category.bea")).toString());
            System.out.println();
            System.out
                    .println(new StringBuilder("  ").append("-serverName <servername>\t-- ").append(
                             new WebLogicInstrumentMessages().getString("usage.bea.serverName")).toString());
            System.out.println(new StringBuilder("  ").append(
                    "-serverHome <serverpath>\t-- ").append(
                    new WebLogicInstrumentMessages().getString(
                            "usage.bea.serverHome")).toString());
            System.out.println(new StringBuilder("  ").append(
                    "-serverVMArch <servervmarch>\t-- ").append(
                                    new WebLogicInstrumentMessages()
                                            .getString("usage.bea.serverVMArch"))
                                    .toString());
            System.out.println(new StringBuilder("  ").append(
                    "-startScript <startscript>\t-- ").append(
                    new WebLogicInstrumentMessages().getString(
                            "usage.bea.startScript")).toString());

            System.out.println(new StringBuilder("  ").append("-serverVM <servervm>\t\t-- ").append(
                            new WebLogicInstrumentMessages().getString("usage.bea.serverVM")).toString());
            System.out.println();

            usageShown = new StringBuilder(usageShown).append(
                    WEB_LOGIC_USAGE_SHOWN).toString();
        }

        return usageShown;
    }

    /**
     * Starts the WebLogic server.
     * 
     * @param monitor the monitor
     * @param uiRunning the ui running
     * @return null if there were no warnings or errors starting the server,
     *         else returns a message describing any warnings or errors or null
     */
    public String startServer(IProgressMonitor monitor, boolean uiRunning) {
        return null;
    }

    /**
     * Stop server.
     * 
     * @param monitor the monitor
     * @param uiRunning the ui running
     * @return null if there were no warnings or errors stopping the server,
     *         else returns a message describing any warnings or errors or null
     */
    public String stopServer(IProgressMonitor monitor, boolean uiRunning) {
        return null;
    }

    /**
     * Removes the ITCAM support from this server.
     * 
     * @param monitor the monitor
     * @param uiRunning the ui running
     * @return null if there were no warnings or errors, else returns a message
     *         describing any warnings or errors
     */
    public String uninstrument(IProgressMonitor monitor, boolean uiRunning) {
        updateUiMessagesFormatted(monitor, new WebLogicInstrumentMessages()
                .getString("status.removestartupshutdownclasses"), -1, uiRunning);

        // Steps run in order: config.xml, start script, runtime folder, backups, then
        // deregistration. The first failure returns at once and leaves the later steps undone.
        String[] result = removeStartupAndShutdownClasses();

        if (result[0] != "TRUE") {
            return new WebLogicInstrumentMessages()
                    .getFormattedString("uninstrument.error.cantrestore",
                            result);
        }

        updateUiMessagesFormatted(monitor, new WebLogicInstrumentMessages().getString(
                "status.restorestartscript"), -1, uiRunning);

        result = restoreStartupScript();

        if (result[0] != "TRUE") {
            return new WebLogicInstrumentMessages()
                    .getFormattedString("uninstrument.error.cantrestore",
                            result);
        }

        updateUiMessagesFormatted(monitor,
                new RPAInstrumentMessages().getString("status.deleteappserverfolder"),
                -1, uiRunning);

        StringBuffer buffer = new StringBuffer(Registry.getRuntimeDirectory());

        buffer.append(File.separator);
        buffer.append(getServerID());

        String appServerFolderPath = buffer.toString();
        File appServerFolder = new File(appServerFolderPath);

        // A runtime folder that is already gone is not an error.
        if (appServerFolder.isDirectory()) {
            boolean deleteDirSuccess = FileSystem.deleteDirectory(appServerFolder);

            if (!deleteDirSuccess) {
                return new WebLogicInstrumentMessages().getFormattedString(
                        "toolkit.error.appserverfoldercantdelete",
                        appServerFolder.getPath());
            }
        }

        updateUiMessagesFormatted(monitor,
                new RPAInstrumentMessages().getString("progress.deletebackup"),
                -1, uiRunning);

        File configXMLDestination = new File(new File(Registry
                .getDataDirectory()).getAbsolutePath()
                + File.separator + getServerID() + ".config.xml");
        File startScriptDestination = new File(new File(Registry
                .getDataDirectory()).getAbsolutePath()
                + File.separator
                + getServerID()
                + "."
                + new File(getStartScriptPath()).getName());

        configXMLDestination.delete();
        startScriptDestination.delete();
        // The server is deregistered only after its files and backups have been dealt with.
        InstrumentManager.getInstance().deregisterServer(this);

        return null;
    }

    /**
     * Verifies the minimum arguments have been set.
     * 
     * @param options the options from the command line
     * @return null, or an error message
     */
    public String validateCommandLineArguments(Map<String, String> options) {
        String type = options.get("-type");
        String name = options.get(OPTION_BEA_SERVER_NAME);
        String path = options.get(OPTION_BEA_SERVER_HOME);
        String startScript = options.get(OPTION_BEA_START_SCRIPT);
        String serverVM = options.get(OPTION_BEA_SERVER_VM);
        String vmarch = options.get(OPTION_BEA_VM_ARCH);

        // Arguments are checked in this order and only the first missing one is reported.
        if (type == null) {
            return new RPAInstrumentMessages().getString("validate.error.missing.type");
        } else if (name == null) {
            return new RPAInstrumentMessages().getString("validate.error.missing.name");
        } else if (path == null) {
            return new RPAInstrumentMessages().getString("validate.error.missing.home");
        } else if (startScript == null) {
            return new WebLogicInstrumentMessages()
                    .getString("validate.error.missing.startscript");
        } else if (serverVM == null) {
            return new WebLogicInstrumentMessages()
                    .getString("validate.error.missing.servervm");
        }

        setServerName(name);
        setPath(path);
        setStartScriptPath(startScript);

        setAgentLibVersion(serverVM);
	
	// 32-bit is the default; any architecture containing "64", e.g. "x86_64" or "amd64", selects
	// 64-bit.
	useJVM32(true);
	if (vmarch != null && vmarch.contains("64")) //Ensures 64 is specified
		useJVM32(false);

        String username = options.get(OPTION_BEA_USER);
        String password = options.get(OPTION_BEA_PASSWORD);

        // Credentials are stored only when both user and password are given; a lone user name is
        // dropped.
        if (username != null && password != null) {
            setUserName(username);
            setPassword(password);
        }

        return null;
    }

    /**
     * Gets an ID to uniquely identify this server.
     * 
     * @return a unique identifier for this server
     */
    public String getServerID() {
        // The ID has the form <version>.<full hostname>.<server name>, for example
        // "10.3.myhost.AdminServer". It names both the runtime folder and the backup files, so
        // changing it orphans existing ones.
        StringBuffer serverID = new StringBuffer(appServerVersion);
        serverID.append(".");
        serverID.append(NetUtil.getFullHostname(null));
        serverID.append(".");
        serverID.append(getServerName());

        return serverID.toString();
    }

    /**
     * Gets a short identifier for this server.
     * 
     * @return this server's short name
     */
    public String getServerShortName() {
        // Only the version is returned, so servers of the same version share this short name.
        return appServerVersion;
    }

    /**
     * Sets whether to use the Oracle JVM rather than the SUN JVM.
     * 
     * @param useOracleJVM true if the Oracle JVM is being used, false if the
     *        SUN JVM is in use
     */
    public void useOracleJVM(boolean useOracleJVM) {
        this.usesOracleJVM = useOracleJVM;
    }

    /**
     * Sets whether to use the x86 or x64 JVM.
     * 
     * @param useJVM32 true if the x86 JVM is being used, false if the x64 JVM
     *        is in use
     */
    public void useJVM32(boolean useJVM32) {
        // bitness is only ever "32" or "64" once set; before the first call it is null.
        this.bitness = "32";

        if (!useJVM32) {
            this.bitness = "64";
        }
    }

    /**
     * Returns whether this application server is using an Oracle JVM.
     * 
     * @return using an Oracle JVM
     */
    public boolean usesOracleJVM() {
        return usesOracleJVM;
    }

    /**
     * Returns whether this application server is using an 32 bit JVM.
     * 
     * @return using an 32 bit JVM
     */
    public boolean usesJVM32() {
        // useJVM32 must have been called first, since bitness starts out null.
        return bitness.contains("32");
    }
    
    public void setAgentLibVersion(String specifiedVM){
    }
}
