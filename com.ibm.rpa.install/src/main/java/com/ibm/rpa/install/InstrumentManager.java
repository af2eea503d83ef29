/*
 * Installs and removes an instrumentation agent on registered application servers of two kinds,
 * WAS and WLS, and keeps the list of registered servers. The public entry points first check that
 * the agent bin directory is writable and that the server verifies. They then edit the server's
 * JVM arguments so that the agent is loaded or dropped, and run an external instrumentation script
 * built by the command-line builders. A shared static list, loaded from Registry when the class
 * loads, holds the registered servers; install adds to it and uninstall removes from it, depending
 * on the script's return code. Helpers parse script output, rewrite start scripts through
 * temporary files and map numeric codes to localized messages.
 */
package com.ibm.rpa.install;

import com.ibm.rpa.install.registry.Registry;
import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.install.util.FileSystem;
import com.ibm.rpa.install.util.Platform;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;
import com.ibm.rpa.internal.install.RPAInstrumentPlugin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A controller class that has methods to install agents, uninstall agents, or
 * return the list of installed servers.
 */

public class InstrumentManager implements ErrorCodes {

  /**
   * Bare agent name; the WAS install check also treats any occurrence of this shorter text in the
   * JVM arguments as an agent already present.
   */
  public static final String PI_AGENT = "piAgent";
  /*
   * JVM argument that loads the PI agent.
   */
  public static final String JVM_ARG_PI_AGENT = "-Xrun" + PI_AGENT + ":server=enabled";

  /**
   * Class name searched for in WLS start scripts; the agent argument is inserted just before its
   * first uncommented occurrence.
   */
  public static final String WLS_SERVER_START_CLASS = "weblogic.Server";

  /**
   * Searched for by its last occurrence in the admin script output to find the current generic JVM
   * arguments.
   */
  protected static final String WEBSPHERE_JVM_ARGS_PREFIX = "{genericJvmArguments ";
  /**
   * Searched for by their first occurrence in WLS helper script output; everything after them,
   * trimmed, is taken as the value.
   */
  protected static final String WEBLOGIC_JVM_ARGS_PREFIX = "\tArguments: ";
  protected static final String WEBLOGIC_DOMAIN_NAME_PREFIX = "\tParent: ";

  public static final String LOCAL_FILE_SEPARATOR = System.getProperty("file.separator");
  public static final String LOCAL_SCRIPT_EXT = Platform.isWindows() ? ".bat" : ".sh";
  /**
   * Decides whether a match on a start-script line is commented out; the upper-case form is
   * checked as well, so REM counts on Windows.
   */
  public static final String LOCAL_SCRIPT_COMMENT_PREFIX = Platform.isWindows() ? "rem" : "#";
  public static final String LOCAL_NEW_LINE = System.getProperty("line.separator");

  /**
   * Return codes of the JVM-argument helpers, also compared against the exit codes of the external
   * scripts.
   */
  public static final int RC_INSTRUMENTATION_SUCCESSFUL = 0;
  public static final int RC_INSTRUMENTATION_FAILED = 1;
  public static final int RC_PI_AGENT_PRESENT = 2;
  public static final int RC_PI_AGENT_NOT_PRESENT = 3;

  /**
   * Not version numbers but lengths of the admin-script argument array: 3 base entries, plus 2 for
   * a profile name, plus 4 for user and password, giving 3, 5, 7 or 9.
   */
  public static final int WAS_5 = 3;
  public static final int WAS_5_SECURITY = 7;
  public static final int WAS_6 = 5;
  public static final int WAS_6_SECURITY = 9;

  /**
   * Suffix tagging every line added to startServer.sh; removal drops any line containing it, so
   * changing this text would leave lines added earlier in place.
   */
  private static final String RATL_INSTR = "   # RATIONAL INSTRUMENTATION";
  private static final String SCRIPT_EXT = Platform.isWindows() ? ".bat" : ".sh";
  /**
   * Instrumentation scripts use .cmd on Windows, unlike the .bat used for the server's own
   * scripts.
   */
  private static final String INSTR_SCRIPT_EXT = Platform.isWindows() ? ".cmd" : ".sh";
  private static final String WAS_INSTRUMENTATION_SCRIPT = "instrumentWAS"
      + InstrumentManager.INSTR_SCRIPT_EXT;
  private static final String WLS_INSTRUMENTATION_SCRIPT = "instrumentWLS"
      + InstrumentManager.INSTR_SCRIPT_EXT;
  /**
   * Message code whose presence in the backup script output is taken as success.
   */
  private static final String WAS_BACKUP_SUCCESS = "ADMU5002I";

  /**
   * Shared registry of servers for the life of the class; instrument and uninstrument add and
   * remove entries, and isKnownServer matches them by equals.
   */
  private static List _servers; // List of ApplicationServerElement objects

  static {
    // Runs once at class initialization, so the list is loaded before any static method uses it.
    if (_servers == null) {
      _servers = Registry.load();
    }
  }

  /**
   * Gets a list of the installed servers.
   * 
   * @return the registered servers
   */
  public static ApplicationServerElement[] getInstrumentedServers() {
    // Returns a new array, so reordering or replacing its entries does not change the shared list.
    final ApplicationServerElement[] array = new ApplicationServerElement[_servers.size()];
    _servers.toArray(array);
    return array;
  }

  /**
   * Installs the instrumentation agent on a given server.
   * 
   * @param server
   *          the server to be installed.
   * @return A string indicating the result of the instrument operation or
   *         null if there were no errors
   */
  public static String instrumentServer(ApplicationServerElement server) {
    // Make sure we have enough permission to carry out this operation
    String permissionCheck = checkFileAccessPermission();
    // The write check comes first, so no server command runs when the bin directory is not
    // writable.
    if (permissionCheck != null) {
      return permissionCheck;
    }
    // do the following sanity test before registering.
    String sanityCheckStr = server.verify(server.getUsername(), server.getPassword());
    // A non-null message from verify stops the install before any server configuration changes.
    if (sanityCheckStr != null) {
      return sanityCheckStr;
    }

    int returnCode;
    if (server instanceof WASApplicationServerElement) {
      // The JVM arguments are changed before the instrumentation script runs; the flag is false
      // only when that update failed, so an agent already present still counts as present.
      boolean isPiAgentStrPresent = configurePiAgentWebSphere(server, true) != RC_INSTRUMENTATION_FAILED;
      ((WASApplicationServerElement) server).setKeepPiAgentStr(isPiAgentStrPresent);
      returnCode = instrumentWASServer((WASApplicationServerElement) server);
    } else if (server instanceof WLSApplicationServerElement) {
      // The result of the WLS JVM-argument update is not used; only the script's code decides
      // registration.
      configurePiAgentWebLogic((WLSApplicationServerElement) server, true);
      returnCode = instrumentWLSServer((WLSApplicationServerElement) server);
    } else {
      // get here if invalid server passed in.
      returnCode = UNKNOWN_SERVER_TYPE;
    }

    // register the server if the install was successful.
    if (returnCode == RC_INSTRUMENTATION_SUCCESSFUL || returnCode == RC_PI_AGENT_NOT_PRESENT
        || returnCode == RC_INSTRUMENTATION_FAILED) {
      _servers.add(server);
      return null;
    } else if (returnCode == SUCCESS_USER_ACTION_REQUIRED) {
      _servers.add(server);
    }

    // Any other code leaves the registry unchanged and returns a localized message for it.
    return mapReturnCodeToString(returnCode);
  }

  /**
   * Uninstalls the instrumentation agent on a given server.
   * 
   * @param server
   *          the server from which instrumentation agent is to be uninstalled.
   */
  public static String uninstrumentServer(ApplicationServerElement server, boolean force) {
    // Make sure we have enough permission to carry out this operation
    String permissionCheck = checkFileAccessPermission();
    if (permissionCheck != null) {
      return permissionCheck;
    }
    // do the following sanity test before registering.
    String sanityCheckStr = server.verify(server.getUsername(), server.getPassword());
    // With force, a failed verification is ignored, but the server must still be in the registry,
    // or the unknown-server message is returned.
    if ((!force) && (sanityCheckStr != null)) {
      return sanityCheckStr;
    } else if (!isKnownServer(server)) {
      return RPAInstrumentMessages.getString("validate.error.unknown");
    }

    int returnCode;
    if (server instanceof WASApplicationServerElement) {
      // For uninstall the script runs before the JVM arguments are edited, the reverse of the
      // install order, and the argument update's result is ignored.
      returnCode = uninstrumentWASServer((WASApplicationServerElement) server);
      configurePiAgentWebSphere(server, false);
    } else if (server instanceof WLSApplicationServerElement) {
      returnCode = uninstrumentWLSServer((WLSApplicationServerElement) server);
      configurePiAgentWebLogic((WLSApplicationServerElement) server, false);
    } else {
      // get here if invalid server passed in.
      returnCode = UNKNOWN_SERVER_TYPE;
    }

    // remove the entry from the registry if the uninstall was successful or
    // forced.
    if ((force)
        || (returnCode == RC_INSTRUMENTATION_SUCCESSFUL || returnCode == RC_PI_AGENT_NOT_PRESENT
            || returnCode == RC_INSTRUMENTATION_FAILED || returnCode == UNINSTALL_SUCCESS)) {
      // Reached on force or on one of the listed codes; the entry is removed from the shared list
      // and null signals nothing to report.
      _servers.remove(server);
      return null;
    }

    return mapReturnCodeToString(returnCode);
  }

  /**
   * Builds the argument array for the WAS instrumentation script. Example: type 2 without
   * credentials gives script, -serverHome, path, -install, -serverVersion, 6, -serverName, name,
   * -profileName, profile. User and password are each added only when non-null and non-empty,
   * independently of each other.
   */
  public static String[] createWASCommandLine(WASApplicationServerElement server, boolean install) {

    ArrayList command = new ArrayList();

    // The script name is appended straight to the bin directory string with no separator added.
    command.add(RPAInstrumentPlugin.tivoliBinDirectory + WAS_INSTRUMENTATION_SCRIPT);
    command.add("-serverHome");
    command.add(server.getPath());
    command.add(install ? "-install" : "-uninstall");
    command.add("-serverVersion");
    // The numeric server type is sent as a version through mapTypeToVersion; an unmapped type
    // sends -1.
    command.add(Integer.toString(mapTypeToVersion(server.getType())));
    command.add("-serverName");
    command.add(server.getServerName());
    // Only types 1 and 2, the ones mapped to version 6, carry a profile name.
    if (server.getType() == 1
        || server.getType() == 2) {
      command.add("-profileName");
      command.add(server.getProfileName());
    }
    String password = server.getPassword();
    if (password != null && !password.equals("")) {
      command.add("-password");
      command.add(password);
    }
    String userName = server.getUsername();
    if (userName != null && !userName.equals("")) {
      command.add("-user");
      command.add(userName);
    }
    String[] commandArray = new String[command.size()];
    command.toArray(commandArray);
    return commandArray;
  }

  /**
   * Unlike the WAS builder, the action flag comes right after the script path, and -startScript
   * and -nodeManaged are added only when a start script is set or the server is node managed.
   */
  public static String[] createWLSCommandLine(WLSApplicationServerElement server, boolean install) {
    ArrayList command = new ArrayList();

    // Each option and each value is one argument, so values with spaces stay whole.
    command.add(RPAInstrumentPlugin.tivoliBinDirectory
        + WLS_INSTRUMENTATION_SCRIPT);
    if (install) {
      command.add("-install");
    } else {
      command.add("-uninstall");
    }
    command.add("-serverHome");
    command.add(server.getPath());
    command.add("-serverName");
    command.add(server.getServerName());
    command.add("-javaHome");
    command.add(server.getJavaPath());
    command.add("-adminServerHost");
    command.add(server.getAdminServerHost());
    command.add("-adminServerPort");
    command.add(Integer.toString(server.getAdminServerPort()));
    String userName = server.getUsername();
    if (userName != null && !userName.equals("")) {
      command.add("-user");
      command.add(server.getUsername());
    }
    String password = server.getPassword();
    if (password != null && !password.equals("")) {
      command.add("-password");
      command.add(server.getPassword());
    }
    if (server.getStartScriptPath() != null && !server.getStartScriptPath().equals("")) {
      command.add("-startScript");
      command.add(server.getStartScriptPath());
    }
    if (server.isNodeManaged()) {
      command.add("-nodeManaged");
    }

    return (String[]) command.toArray(new String[command.size()]);
  }

  /**
   * Rewrites bin/startServer.sh under the server path by streaming it through a temporary file and
   * copying the result back; IOExceptions are logged, not thrown, so callers get no failure
   * signal.
   */
  private static void modifyStartServerScript(WASApplicationServerElement server, boolean instrument) {
    try {
      String startServerScript = server.getPath() + LOCAL_FILE_SEPARATOR + "bin"
          + LOCAL_FILE_SEPARATOR + "startServer.sh";
      File modifiedScript = File.createTempFile("startServer", null);
      PrintWriter writer = new PrintWriter(new FileWriter(modifiedScript));
      BufferedReader reader = null;
      try {
        reader = new BufferedReader(new FileReader(startServerScript));
        if (instrument) {
          instrumentStartServerScript(writer, reader);
        } else {
          uninstrumentStartServerScript(writer, reader);
        }
      } catch (IOException e) {
        // On a read or write failure the partial temporary file is removed before the error is
        // rethrown to the outer handler; the second close in finally then has no further effect.
        writer.close();
        modifiedScript.delete();
        throw e;
      } finally {
        writer.close();
        if (reader != null) {
          reader.close();
        }
      }
      // Only reached when the whole script was processed, so the original is overwritten only with
      // a complete copy.
      FileSystem.unixFileCopy(modifiedScript.getCanonicalPath(), startServerScript);
      // Just for debugging
      if (System.getProperty("RPA_Install_DEBUG") == null) {
        // Setting the RPA_Install_DEBUG system property keeps the temporary copy for inspection.
        modifiedScript.delete();
      }
    } catch (IOException e) {
      RPAInstrumentPlugin.log(RPAInstrumentMessages.getString("misc.error.scriptupdate"), e);
    }
  }

  /**
   * Copies every line and, after each line containing the #!/bin/sh marker, adds two lines that
   * prepend /usr/lib to SHLIB_PATH and export it, each tagged with RATL_INSTR.
   */
  private static void instrumentStartServerScript(PrintWriter writer, BufferedReader reader)
      throws IOException {
    String line = reader.readLine();
    while (line != null) {
      writer.println(line);
      if (line.indexOf("#!" + "/bin/sh") != -1) {
        writer.println("SHLIB_PATH=/usr/lib:$SHLIB_PATH" + RATL_INSTR);
        writer.println("export SHLIB_PATH" + RATL_INSTR);
      }
      line = reader.readLine();
    }
  }

  /**
   * Copies every line except those containing RATL_INSTR, which undoes
   * instrumentStartServerScript; if install ran twice, all added copies are removed.
   */
  private static void uninstrumentStartServerScript(PrintWriter writer, BufferedReader reader)
      throws IOException {
    String line = reader.readLine();
    while (line != null) {
      if (line.indexOf(RATL_INSTR) == -1) {
        writer.println(line);
      }
      line = reader.readLine();
    }
  }

  /**
   * Runs the WAS script and echoes its captured output to standard error for any code other than 0
   * or 3; when Platform.isHP() holds, startServer.sh is edited afterwards whatever the code was.
   */
  private static int instrumentWASServer(WASApplicationServerElement server) {
    StringBuffer buffer = new StringBuffer();
    int retCode = Platform.runCommand(createWASCommandLine(server, true), buffer);
    if (retCode != RC_INSTRUMENTATION_SUCCESSFUL && retCode != RC_PI_AGENT_NOT_PRESENT) {
      System.err.println(buffer);
    }
    if (Platform.isHP()) {
      modifyStartServerScript(server, true);
    }
    return retCode;
  }

  /**
   * WLS scripts are wrapped by Platform.scriptCommand and their output is not captured.
   */
  private static int instrumentWLSServer(WLSApplicationServerElement server) {
    return Platform.runCommand(Platform.scriptCommand(createWLSCommandLine(server, true)), null);
  }

  /**
   * Reverses the install order: on Platform.isHP() startServer.sh is restored before the script
   * runs. The captured output is not used.
   */
  private static int uninstrumentWASServer(WASApplicationServerElement server) {
    if (Platform.isHP()) {
      modifyStartServerScript(server, false);
    }
    StringBuffer buffer = new StringBuffer();
    return Platform.runCommand(createWASCommandLine(server, false), buffer);
  }

  private static int uninstrumentWLSServer(WLSApplicationServerElement server) {
    return Platform.runCommand(Platform.scriptCommand(createWLSCommandLine(server, false)), null);
  }

  /**
   * Turns a code from ErrorCodes into a localized message; any code not listed gets the generic
   * unknown-error message.
   */
  private static String mapReturnCodeToString(int returnCode) {
    switch (returnCode) {
    case UNKNOWN_SERVER_TYPE:
      return RPAInstrumentMessages.getString("str.error.unknown_server_type");
    case INSTALL_SUCCESS:
      return RPAInstrumentMessages.getString("str.error.install_success");
    case NEED_REBOOT:
      return RPAInstrumentMessages.getString("str.error.need_reboot");
    case INSTALL_ERROR:
      return RPAInstrumentMessages.getString("str.error.install_error");
    case RESTART_APPSERVER:
      return RPAInstrumentMessages.getString("str.error.restart_appserver");
    case FAILED_PREREQ:
      return RPAInstrumentMessages.getString("str.error.failed_prereq");
    case UNINSTALL_SUCCESS_HAS_SIMILAR_BEHAVIORS:
      return RPAInstrumentMessages.getString("str.error.uninstall_success_has_similar_behaviors");
    case UNINSTALL_SUCCESS_HAS_NO_SIMILAR_BEHAVIORS:
      return RPAInstrumentMessages.getString("str.error.uninstall_success_has_no_similar_behaviors");
    case UNINSTALL_SUCCESS:
      return RPAInstrumentMessages.getString("str.error.uninstall_success");
    case UNINSTALL_ERROR:
      return RPAInstrumentMessages.getString("str.error.uninstall_error");
    case INSTALL_PENDING:
      return RPAInstrumentMessages.getString("str.error.install_pending");
    case UNINSTALL_PENDING:
      return RPAInstrumentMessages.getString("str.error.uninstall_pending");
    case SKIP_STATUS_UPDATE:
      return RPAInstrumentMessages.getString("str.error.skip_status_update");
    case SUCCESS_USER_ACTION_REQUIRED:
      return RPAInstrumentMessages.getString("str.error.success.action");
    case INVALID_APP_VERSION:
      return RPAInstrumentMessages.getString("str.error.invalid.version");
    default:
      return RPAInstrumentMessages.getString("str.error.unknown_error");
    }
  }

  /**
   * Maps the server type to the version number the WAS script expects: 0 to 5, 1 and 2 to 6, 3 to
   * 8, anything else to -1.
   */
  private static int mapTypeToVersion(int type) {
    switch (type) {
    case 0:
      return 5;
    case 1:
    case 2:
      return 6;
    case 3:
      return 8;
    default:
      return -1;
    }
  }

  /**
   * Takes the text after the last prefix, drops the final character of the whole output and trims.
   * Example: output ending {genericJvmArguments {}} leaves {} and returns empty;
   * {genericJvmArguments "-Xmx512m"} leaves the quoted text and returns -Xmx512m. Returns null
   * when the prefix is absent.
   */
  protected static String getWebSphereGenericJvmArguments(StringBuffer buffer) {

    String output = buffer.toString();

    int startIndex = output.lastIndexOf(WEBSPHERE_JVM_ARGS_PREFIX);
    if (startIndex < 0) {
      return null;
    }

    String args = output.substring(startIndex + WEBSPHERE_JVM_ARGS_PREFIX.length(),
        output.length() - 1).trim();
    if (args.endsWith("{}")) {
      return "";
    }

    int argLen = args.length();
    return args.charAt(0) == '"' && args.charAt(argLen - 1) == '"' ? args.substring(1, argLen - 1)
        : args;
  }

  /**
   * Returns all output after the first occurrence of prefix, trimmed, or an empty string when it
   * is absent; used for both the domain name and the JVM arguments, so any text on later lines is
   * included.
   */
  protected static String getWebLogicJvmArguments(StringBuffer buffer, String prefix) {

    String output = buffer.toString();

    int startIndex = output.indexOf(prefix);
    if (startIndex < 0) {
      return "";
    }

    return output.substring(startIndex + prefix.length(), output.length()).trim();
  }

  /**
   * Reads the server's generic JVM arguments with the admin script under bin, adds or removes
   * JVM_ARG_PI_AGENT, then writes them back with a second run that also saves the configuration.
   */
  private static int configurePiAgentWebSphere(ApplicationServerElement server, boolean isInstall) {

    int cmdSize = 3;

    if (server.getType() == 1
        || server.getType() == 2) {
      cmdSize += 2;
    }

    if (server.getUsername() != null && server.getPassword() != null
        && !server.getUsername().equals("")
        && !server.getPassword().equals("")) {
      cmdSize += 4;
    }

    // Command prefix that looks up the server's JVM definition and stores it in jvm; the show and
    // modify commands are appended to it.
    String wsadminCommandPrefix = "set jvm [$AdminConfig getid /Server:" + server.getServerName()
        + "/JavaProcessDef:/JavaVirtualMachine:/]; $AdminConfig ";

    String[] wsadminCommand = new String[cmdSize];
    wsadminCommand[0] = server.getPath() + LOCAL_FILE_SEPARATOR + "bin" + LOCAL_FILE_SEPARATOR
        + "wsadmin" + LOCAL_SCRIPT_EXT;
    wsadminCommand[1] = "-c";
    wsadminCommand[2] = wsadminCommandPrefix + "show $jvm {genericJvmArguments}";

    // set up username and password
    if (cmdSize == WAS_5_SECURITY || cmdSize == WAS_6_SECURITY) {
      // Sizes 7 and 9 mean credentials are present, and these always occupy slots 3 to 6.
      wsadminCommand[3] = "-username";
      wsadminCommand[4] = server.getUsername();
      wsadminCommand[5] = "-password";
      wsadminCommand[6] = server.getPassword();
    }

    // set up the profile name
    if (cmdSize == WAS_6 || cmdSize == WAS_6_SECURITY) {
      // With credentials the profile follows them at 7 and 8; otherwise it takes 3 and 4. Example:
      // type 1 with user and password gives size 9, so -profileName lands at 7.
      wsadminCommand[cmdSize == WAS_6_SECURITY ? 7 : 3] = "-profileName";
      wsadminCommand[cmdSize == WAS_6_SECURITY ? 8 : 4] = ((WASApplicationServerElement) server)
          .getProfileName();
    }

    // Find if there was a PI Agent present in this JVM
    StringBuffer buffer = new StringBuffer();
    // The exit code of the read is ignored; a missing prefix in the output is treated as empty
    // arguments.
    Platform.launchScript(wsadminCommand, buffer);
    String oldJvmArgs = getWebSphereGenericJvmArguments(buffer);
    if (oldJvmArgs == null) {
      oldJvmArgs = "";
    }

    String newJvmArgs = null;
    int piAgentIndex = oldJvmArgs.indexOf(JVM_ARG_PI_AGENT);
    if (isInstall) {
      // Install stops early if the full argument or just the bare agent name appears, leaving the
      // arguments unchanged.
      if (piAgentIndex >= 0 || oldJvmArgs.indexOf(PI_AGENT) >= 0) {
        return RC_PI_AGENT_PRESENT;
      }
      newJvmArgs = oldJvmArgs + " " + JVM_ARG_PI_AGENT;
    } else {
      if (piAgentIndex < 0) {
        return RC_PI_AGENT_NOT_PRESENT;
      }
      // Removes only the first occurrence and joins the trimmed halves with one space. Example:
      // -Xms256m -XrunpiAgent:server=enabled -Dx=1 becomes -Xms256m -Dx=1.
      newJvmArgs = oldJvmArgs.substring(0, piAgentIndex).trim()
          + " "
          + oldJvmArgs.substring(piAgentIndex + JVM_ARG_PI_AGENT.length()).trim();
    }
    // Surround the JVM args by quotes; on Windows the quotes are tripled.
    String innerQuote = (Platform.isWindows() ? "\"\"\"" : "\"");
    // Replaces slot 2 so the write reuses the same credentials and profile; the arguments are
    // trimmed because install adds a leading space when the old arguments were empty.
    wsadminCommand[2] = wsadminCommandPrefix + "modify $jvm {{genericJvmArguments " + innerQuote
        + newJvmArgs.trim() + innerQuote + "}}; $AdminConfig save";
    // The same buffer still holds the read output, so a logged failure includes both runs.
    int rc = Platform.launchScript(wsadminCommand, buffer);
    if (rc == 0) {
      return RC_INSTRUMENTATION_SUCCESSFUL;
    }
    Exception e = new RuntimeException(buffer.toString());
    if (isInstall) {
      RPAInstrumentPlugin.log(RPAInstrumentMessages.getString("misc.error.piagentconfig"), e);
    } else {
      RPAInstrumentPlugin.log(RPAInstrumentMessages.getString("misc.error.piagentunconfig"), e);
    }
    return RC_INSTRUMENTATION_FAILED;
  }

  /**
   * Edits the start script when a path is set, and the domain's arguments when the server is node
   * managed; it returns success whatever the two steps did.
   */
  private static int configurePiAgentWebLogic(WLSApplicationServerElement server, boolean isInstall) {
    // update the server start script and the node manager domain arguments
    String startScript = server.getStartScriptPath();
    if (startScript != null && startScript.length() > 0) {
      configurePiAgentWebLogicServer(startScript, isInstall);
    }
    if (server.isNodeManaged()) {
      configurePiAgentWebLogicDomain(server, isInstall);
    }

    return RC_INSTRUMENTATION_SUCCESSFUL;
  }

  /**
   * Runs three helper scripts from the bin directory that share the same first entries after the
   * script: install path, admin host:port, user, password and server name. The first script finds
   * the domain name, the second reads that domain's arguments for the server and the third writes
   * the new ones.
   */
  private static int configurePiAgentWebLogicDomain(WLSApplicationServerElement server,
      boolean isInstall) {

    String[] getWebLogicDomainName = new String[6];
    getWebLogicDomainName[0] = RPAInstrumentPlugin.tivoliBinDirectory
        + "getWebLogicDomainName" + LOCAL_SCRIPT_EXT;
    getWebLogicDomainName[1] = server.getPath();
    getWebLogicDomainName[2] = server.getAdminServerHost() + ":" + server.getAdminServerPort(); //$NON-NLS-1$ 
    getWebLogicDomainName[3] = server.getUsername();
    getWebLogicDomainName[4] = server.getPassword();
    getWebLogicDomainName[5] = server.getServerName();

    // Look up the name of the domain the server belongs to
    StringBuffer buffer = new StringBuffer();
    Platform.launchScript(getWebLogicDomainName, buffer);
    // The domain name follows the Parent prefix in the output; an empty string is passed on if the
    // prefix is missing.
    String domainName = getWebLogicJvmArguments(buffer, WEBLOGIC_DOMAIN_NAME_PREFIX);

    String[] getWebLogicDomainArguments = new String[7];
    // Copies all six entries, then swaps in a different script at slot 0 and adds the domain name
    // at slot 6.
    System.arraycopy(getWebLogicDomainName, 0, getWebLogicDomainArguments, 0, getWebLogicDomainName.length);
    getWebLogicDomainArguments[0] = RPAInstrumentPlugin.tivoliBinDirectory
        + "getWebLogicDomainArguments" + LOCAL_SCRIPT_EXT;
    getWebLogicDomainArguments[6] = domainName;
    buffer = new StringBuffer();
    Platform.launchScript(getWebLogicDomainArguments, buffer);
    String oldJvmArgs = getWebLogicJvmArguments(buffer, WEBLOGIC_JVM_ARGS_PREFIX);

    String newJvmArgs = null;
    int piAgentIndex = oldJvmArgs.indexOf(JVM_ARG_PI_AGENT);
    if (isInstall) {
      // Unlike the WAS check, only the full agent argument counts as present here.
      if (piAgentIndex >= 0) {
        return RC_PI_AGENT_PRESENT;
      }
      newJvmArgs = oldJvmArgs + " " + JVM_ARG_PI_AGENT;
    } else {
      if (piAgentIndex < 0) {
        return RC_PI_AGENT_NOT_PRESENT;
      }
      newJvmArgs = oldJvmArgs.substring(0, piAgentIndex).trim() + " "
          + oldJvmArgs.substring(piAgentIndex + JVM_ARG_PI_AGENT.length()).trim();
    }

    String[] setWebLogicDomainArguments = new String[8];
    // Same seven entries with the set script at slot 0 and the new arguments at slot 7; the buffer
    // still holds the read output, so a failure log includes it.
    System.arraycopy(getWebLogicDomainArguments, 0, setWebLogicDomainArguments, 0, getWebLogicDomainArguments.length);
    setWebLogicDomainArguments[0] = RPAInstrumentPlugin.tivoliBinDirectory
        + "setWebLogicDomainArguments"
        + LOCAL_SCRIPT_EXT;
    setWebLogicDomainArguments[7] = newJvmArgs;
    int rc = Platform.launchScript(setWebLogicDomainArguments, buffer);
    if (rc == RC_INSTRUMENTATION_SUCCESSFUL) {
      return RC_INSTRUMENTATION_SUCCESSFUL;
    }
    Exception e = new RuntimeException(buffer.toString());
    if (isInstall) {
      RPAInstrumentPlugin.log(RPAInstrumentMessages.getString("misc.error.piagentconfig"), e);
    } else {
      RPAInstrumentPlugin.log(RPAInstrumentMessages.getString("misc.error.piagentunconfig"), e);
    }
    return RC_INSTRUMENTATION_FAILED;
  }

  /**
   * Rewrites a start script line by line into a temporary file beside it, then renames the
   * temporary file over the script if every line was processed. Errors are printed, not returned,
   * so callers cannot tell whether the script changed.
   */
  public static void configurePiAgentWebLogicServer(String scriptName, boolean isInstall) {
    boolean piAgentAdded = false;
    boolean processed = false;
    RandomAccessFile scriptFile = null;
    RandomAccessFile processedScriptFile = null;
    // The millisecond time keeps the temporary name distinct between runs.
    String tempFileName = scriptName + ".com.ibm.rpa.install" + System.currentTimeMillis();
    File tempFile = new File(tempFileName);
    try {
      tempFile.createNewFile();
      scriptFile = new RandomAccessFile(scriptName, "r");
      processedScriptFile = new RandomAccessFile(tempFile, "rw");
      // RandomAccessFile.readLine reads each byte as one character and writeBytes writes the low
      // byte of each character; every written line ends with the local line separator, whatever
      // the original used.
      String scriptLine = scriptFile.readLine();
      int xRunIndex, cmtIndex, wlsIndex;
      while (scriptLine != null) {
        if (isInstall) {
          xRunIndex = scriptLine.indexOf(JVM_ARG_PI_AGENT);
          // A comment marker only disables a match that comes after it on the line; the marker is
          // found by plain substring search, first as given and then in upper case.
          cmtIndex = scriptLine.indexOf(LOCAL_SCRIPT_COMMENT_PREFIX);
          wlsIndex = scriptLine.indexOf(WLS_SERVER_START_CLASS);
          if (cmtIndex == -1) {
            cmtIndex = scriptLine.indexOf(LOCAL_SCRIPT_COMMENT_PREFIX.toUpperCase());
          }
          // An agent argument before any comment marker means the script is already instrumented;
          // once the flag is set, no later line is changed.
          if (xRunIndex != -1 && (cmtIndex == -1 || cmtIndex > xRunIndex)) {
            piAgentAdded = true;
          }
          if ((wlsIndex != -1) && !piAgentAdded && (cmtIndex == -1 || cmtIndex > wlsIndex)) {
            // Inserts the agent argument and a space just before the class name, on the first
            // qualifying line only. Example: java %OPTS% weblogic.Server becomes java %OPTS%
            // -XrunpiAgent:server=enabled weblogic.Server.
            String addedLine = scriptLine.substring(0, wlsIndex) + JVM_ARG_PI_AGENT + " "
                + scriptLine.substring(wlsIndex);
            processedScriptFile.writeBytes(addedLine + LOCAL_NEW_LINE);
            piAgentAdded = true;
          } else {
            processedScriptFile.writeBytes(scriptLine + LOCAL_NEW_LINE);
          }
        } else {
          xRunIndex = scriptLine.indexOf(JVM_ARG_PI_AGENT);
          cmtIndex = scriptLine.indexOf(LOCAL_SCRIPT_COMMENT_PREFIX);
          if (cmtIndex == -1) {
            cmtIndex = scriptLine.indexOf(LOCAL_SCRIPT_COMMENT_PREFIX.toUpperCase());
          }
          if (xRunIndex != -1 && (cmtIndex == -1 || cmtIndex > xRunIndex)) {
            // Cuts the argument plus the one character before it, taken as its separating space.
            // Example: java -XrunpiAgent:server=enabled weblogic.Server becomes java
            // weblogic.Server. Every uncommented line holding it is changed, not only the first.
            String removedLine = scriptLine.substring(0, xRunIndex > 0 ? xRunIndex - 1 : xRunIndex)
                + scriptLine.substring(xRunIndex + JVM_ARG_PI_AGENT.length());
            processedScriptFile.writeBytes(removedLine + LOCAL_NEW_LINE);
            piAgentAdded = false;
          } else {
            processedScriptFile.writeBytes(scriptLine + LOCAL_NEW_LINE);
          }
        }
        scriptLine = scriptFile.readLine();
      }
      processed = true;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      try {
        if (scriptFile != null) {
          scriptFile.close();
        }
        if (processedScriptFile != null) {
          processedScriptFile.close();
        }
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      // The script is replaced only after the loop completed; on any failure the partial temporary
      // file is deleted and the script is left as it was.
      if (processed) {
        tempFile.renameTo(new File(scriptName));
      } else {
        tempFile.delete();
      }
      // Off Windows, mode 755 is set on the script path after every attempt, even when nothing was
      // replaced, so that a renamed file created fresh is executable.
      if (!Platform.isWindows()) {
        try {
          String[] command = {
              "chmod", "755", scriptName
          };
          Process process = Runtime.getRuntime().exec(command);
          process.waitFor();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Linear search of the shared list using the element's equals; a null server is never known.
   */
  private static boolean isKnownServer(ApplicationServerElement server) {
    if (server != null) {
      Iterator iter = _servers.iterator();
      while (iter.hasNext()) {
        if (server.equals(iter.next())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Runs the server's backupConfig script and returns the backup location on success or null
   * otherwise; success is judged only by the message code in the output, not by the exit code.
   */
  public static String backupWASConfiguration(ApplicationServerElement server, String location) {

    String[] wsadminCommand = generateBackupCommand(server, location);

    StringBuffer buffer = new StringBuffer();
    Platform.launchScript(wsadminCommand, buffer);
    String result = buffer.toString();
    if (result.indexOf(WAS_BACKUP_SUCCESS) < 0) {
      return null;
    }

    return wsadminCommand[1];
  }

  /**
   * Uses the same size rule as the admin command, but has no -c entry, so the array is one shorter
   * and later slots move down one. The location goes at 1, credentials at 2 to 5, and the profile
   * at 6 and 7, or at 2 and 3 without credentials. Example: type 0 without credentials gives size
   * 2, script and location.
   */
  public static String[] generateBackupCommand(ApplicationServerElement server, String location) {

    int cmdSize = 3;

    if (server.getType() == 1
        || server.getType() == 2) {
      cmdSize += 2;
    }

    if (server.getUsername() != null && server.getPassword() != null
        && !server.getUsername().equals("")
        && !server.getPassword().equals("")) {
      cmdSize += 4;
    }

    String[] wsadminCommand = new String[cmdSize - 1];
    wsadminCommand[0] = server.getPath() + LOCAL_FILE_SEPARATOR + "bin" + LOCAL_FILE_SEPARATOR
        + "backupConfig"
        + SCRIPT_EXT;
    wsadminCommand[1] = location;

    // Create the parent directory of the backup location
    int maxSlash = Math.max(location.lastIndexOf("\\"), location.lastIndexOf("/"));
    if (maxSlash >= 0) {
      new File(location.substring(0, maxSlash)).mkdirs();
    }

    // set up username and password
    if (cmdSize == WAS_5_SECURITY || cmdSize == WAS_6_SECURITY) {
      wsadminCommand[2] = "-username";
      wsadminCommand[3] = server.getUsername();
      wsadminCommand[4] = "-password";
      wsadminCommand[5] = server.getPassword();
    }

    // set up the profile name
    if (cmdSize == WAS_6 || cmdSize == WAS_6_SECURITY) {
      wsadminCommand[cmdSize == WAS_6_SECURITY ? 6 : 2] = "-profileName";
      wsadminCommand[cmdSize == WAS_6_SECURITY ? 7 : 3] = ((WASApplicationServerElement) server)
          .getProfileName();
    }

    return wsadminCommand;
  }

  /**
   * This method checks to see if the current user has permission to write to the
   * agents bin directory. If this fails it is often the case that they need to
   * elevate permissions before beginning the install or agent maintainence
   * operation.
   * 
   * @return an error message, or null if the directory is writable
   */
  public static String checkFileAccessPermission() {
    // Writing a real file is the test: any IOException, whether on opening or on writing, maps to
    // the no-access message, and the writeTest file stays in the bin directory and is overwritten
    // on the next check.
    String testFileStr = RPAInstrumentPlugin.tivoliBinDirectory + "writeTest";
    File testFile = new File(testFileStr);
    try {
      BufferedWriter out = new BufferedWriter(new FileWriter(testFile));
      out.write("Testing the write permissions in this directory...");
      out.close();
    } catch (IOException e) {
      return RPAInstrumentMessages.getString("Registry.error.no_access");
    }

    return null;
  }
}
