/*
 * Runs server instrumentation from the command line. main turns the arguments into a map with
 * getArguments, and validateArguments checks that map. main then puts the server home in canonical
 * form, builds a WAS or WLS element with getServerElement, and uses serverExists to block a
 * duplicate install or an unknown uninstall. Next it calls InstrumentManager to instrument or
 * uninstrument the server, and on success saves InstrumentManager's instrumented-server list
 * through Registry. The options map is shared by every step: its keys are the option constants,
 * flags map to "true", and value options map to their argument or to null. The process ends with
 * one of the RC_ exit codes.
 */
package com.ibm.rpa.install;

import com.ibm.rpa.install.registry.Registry;
import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.install.util.FileSystem;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;
import com.ibm.rpa.internal.install.RPAInstrumentPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Provides an entry point when running from the command line that parses
 * command line arguments and performs instrumentation operations.
 */
public class Instrument {

  public static final String OPTION_UNKNOWN = "unknown";

  public static final String OPTION_INSTALL = "-install";

  public static final String OPTION_UNINSTALL = "-uninstall";

  public static final String OPTION_CONSOLE = "-commandline";

  public static final String OPTION_FORCE = "-force";

  public static final String OPTION_TYPE = "-type";

  public static final String OPTION_SERVER_NAME = "-serverName";

  public static final String OPTION_SERVER_HOME = "-serverHome";

  public static final String OPTION_USER = "-user";

  public static final String OPTION_PASSWORD = "-password";

  public static final String OPTION_HELP = "-help";

  public static final String OPTION_IBM_SERVER_VERSION = "-serverVersion";

  public static final String OPTION_IBM_EMBEDDED = "-embedded";

  public static final String OPTION_IBM_PROFILE_NAME = "-profileName";

  public static final String OPTION_BEA_JAVA_HOME = "-javaHome";

  public static final String OPTION_BEA_ADMIN_SERVER_HOST = "-adminServerHost";

  public static final String OPTION_BEA_ADMIN_SERVER_PORT = "-adminServerPort";

  public static final String OPTION_BEA_START_SCRIPT = "-startScript";

  public static final String OPTION_BEA_IS_NODE_MANAGED = "-nodeManaged";

  /**
   * Flag options: getArguments stores the string "true" for each of these, and they never consume
   * the following token.
   */
  private final static String[] OPTIONS_NO_PARAM =
      { OPTION_INSTALL, OPTION_UNINSTALL, OPTION_FORCE, OPTION_IBM_EMBEDDED, OPTION_BEA_IS_NODE_MANAGED, OPTION_CONSOLE };

  /**
   * Options that take the next token as their value; if there is no usable next token they are
   * stored with a null value, which validateArguments then reports.
   */
  private final static String[] OPTIONS_ONE_PARAM =
      { OPTION_TYPE, OPTION_SERVER_NAME, OPTION_SERVER_HOME, OPTION_USER, OPTION_PASSWORD, OPTION_IBM_SERVER_VERSION,
          OPTION_IBM_PROFILE_NAME, OPTION_BEA_JAVA_HOME, OPTION_BEA_ADMIN_SERVER_HOST, OPTION_BEA_ADMIN_SERVER_PORT,
          OPTION_BEA_START_SCRIPT };

  /**
   * Both type values are compared case-insensitively against the -type argument, so "ibm" and
   * "Bea" are accepted.
   */
  public final static String VALUE_IBM = "IBM";

  public final static String VALUE_BEA = "BEA";

  /**
   * Name of the JVM system property that main copies into FileSystem.SystemPath before doing any
   * other work.
   */
  private static final String SYSTEM_PATH = "systemPath";

  public static final String DCI_LINUX_ZIP = "com.ibm.rpa.install.zip.linux";

  public static final String DCI_WINDOWS_ZIP = "com.ibm.rpa.install.zip.windows";

  public static final String DCI_SOLARIS_ZIP = "com.ibm.rpa.install.zip.solaris";

  public static final String DCI_AIX_ZIP = "com.ibm.rpa.install.zip.aix";

  /**
   * Process exit statuses passed to System.exit by main; these are distinct from the values in
   * ErrorCodes.
   */
  public static final int RC_OPERATION_SUCCESSFUL = 0;

  public static final int RC_OPERATION_FAILED = 1;

  public static final int RC_WRONG_NUMBER_OF_PARAMETERS = 2;

  public static final int RC_INVALID_PARAMETERS = 3;

  public static final int RC_INTERNAL_ERROR = 4;


  public static void main(String[] args) {
    try {
      // System.getProperty returns null when the property is not set, so FileSystem.SystemPath may
      // be null from here on.
      FileSystem.SystemPath = System.getProperty(SYSTEM_PATH);
      // Parse and validate the arguments
      Map options = getArguments(args);

      // Both no arguments and -help print usage and exit with status 2; -help wins even when other
      // options are also present.
      if (options.size() == 0 || options.containsKey(OPTION_HELP)) {
        showUsage();
        System.exit(RC_WRONG_NUMBER_OF_PARAMETERS);
      }

      // Nothing is installed or removed unless -commandline is given; without it main falls
      // through and returns without performing any operation.
      if (options.containsKey(OPTION_CONSOLE)) {
        // Validate that all the necessary parameters were given.
        System.out.println();
        // A null result means the map passed every check; otherwise the message describes only the
        // first problem found.
        String errorMsg = validateArguments(options);
        if (errorMsg != null) {
          System.out.println(RPAInstrumentMessages.getFormattedString("validate.error", errorMsg)); //$NON-NLS-1$
          showUsage();
          System.exit(RC_INVALID_PARAMETERS);
        }

        // Clean up the specified path.
        File serverHome = new File((String) options.get(OPTION_SERVER_HOME));
        // Replaces the home with its canonical path, so the path comparisons in serverExists and
        // the path stored on the element use the resolved form. getCanonicalPath can throw
        // IOException, which the outer catch turns into RC_INTERNAL_ERROR.
        options.put("-serverHome", serverHome.getCanonicalPath()); //$NON-NLS-1$

        // Create the server element
        ApplicationServerElement server = getServerElement(options);


        // Instrumentation of the given server.
        errorMsg = null;
        // validateArguments requires one of -install and -uninstall and rejects both together, so
        // the else branch here is always an uninstall.
        if (options.containsKey(OPTION_INSTALL)) {
          // The duplicate check runs before instrumentServer, so an already-registered server is
          // refused without touching it.
          boolean exists = serverExists(options);
          if (exists) {
            errorMsg = RPAInstrumentMessages.getString("validate.error.duplicate"); //$NON-NLS-1$
          } else {
            errorMsg = InstrumentManager.instrumentServer(server);
          }
        } else {
          boolean exists = serverExists(options);
          if (!exists) {
            errorMsg = RPAInstrumentMessages.getString("validate.error.unknown"); //$NON-NLS-1$
          } else {
            // validateArguments allows -force only together with -uninstall, so this flag can only
            // be true on this path.
            boolean removeThisServerOnly = (options.containsKey(OPTION_FORCE));
            errorMsg = InstrumentManager.uninstrumentServer(server, removeThisServerOnly);
          }
        }

        // Both InstrumentManager calls are treated as returning null on success and a message on
        // failure.
        if (errorMsg == null) {
          System.out.println(RPAInstrumentMessages.getString("misc.info.success")); //$NON-NLS-1$
        } else {
          System.out.println(RPAInstrumentMessages.getFormattedString("validate.error", errorMsg)); //$NON-NLS-1$
          // Exiting here skips Registry.save, so a failed operation leaves the saved registry as
          // it was.
          System.exit(RC_OPERATION_FAILED);
        }

        // Save the instrumentation information to the registry
        Registry.save(new ArrayList(Arrays.asList(InstrumentManager.getInstrumentedServers())));
        // Reached only after a successful operation and a completed save.
        System.exit(RC_OPERATION_SUCCESSFUL);

      }

    } catch (Exception e) {
      // Any exception from parsing, canonicalization, element building or saving ends here with a
      // generic message, a stack trace and exit status 4.
      System.out
          .println(RPAInstrumentMessages.getFormattedString("validate.error", RPAInstrumentMessages.getString("validate.error.internal"))); //$NON-NLS-1$ //$NON-NLS-2$
      e.printStackTrace();
      System.exit(RC_INTERNAL_ERROR);
    }

  }

  /**
   * Check if a server element exists in the list of instrumented servers based
   * on the options given on the command line.
   */
  private static boolean serverExists(Map options) {
    // Stays false when the instrumented list is empty or when no element matches on every required
    // field.
    boolean exists = false;

    ApplicationServerElement[] servers = InstrumentManager.getInstrumentedServers();
    for (int i = 0; i < servers.length; i++) {
      // A candidate must first have the same server home; FileSystem.checkPathEquality decides
      // what counts as the same path.
      if (FileSystem.checkPathEquality(servers[i].getPath(), (String) options.get(OPTION_SERVER_HOME))) {
        String serverName = (String) options.get(OPTION_SERVER_NAME);
        // The stored element must be a WAS element for an IBM request; the server name is always
        // compared case-insensitively.
        if (VALUE_IBM.equalsIgnoreCase((String) options.get(OPTION_TYPE)) && (servers[i] instanceof WASApplicationServerElement)) {
          WASApplicationServerElement serverElement = (WASApplicationServerElement) servers[i];

          // For IBM version 6 servers, server name and profile name must match.
          int version = Integer.parseInt((String) options.get(OPTION_IBM_SERVER_VERSION));
          // Types 1 and 2 are what getServerType assigns for version 6, plain or embedded. For a
          // version 6 request against such an element, the profile name must also match. For
          // example, profile "AppSrv01" with server "server1" does not match a stored
          // "AppSrv02"/"server1".
          if ((version == 6)
              && ((serverElement.getType() == 1 || serverElement.getType() == 2))) {
            String profileName = (String) options.get(OPTION_IBM_PROFILE_NAME);
            if (serverElement.getProfileName().equalsIgnoreCase(profileName)
                && servers[i].getServerName().equalsIgnoreCase(serverName)) {
              exists = true;
              break;
            }
          } else {
            // For all other IBM server, server name must match.
            if (servers[i].getServerName().equalsIgnoreCase(serverName)) {
              exists = true;
              break;
            }
          }
        } else if (VALUE_BEA.equalsIgnoreCase((String) options.get(OPTION_TYPE)) && servers[i] instanceof WLSApplicationServerElement) {
          // A BEA request matches only a WLS element with the same server name, the same admin
          // host ignoring case, and the same admin port compared as an integer, so "07001" equals
          // 7001.
          WLSApplicationServerElement serverElement = (WLSApplicationServerElement) servers[i];

          // For BEA servers, server name, admin host and admin port must match.
          if (servers[i].getServerName().equalsIgnoreCase(serverName)
              && serverElement.getAdminServerHost().equalsIgnoreCase((String) options.get(OPTION_BEA_ADMIN_SERVER_HOST))
              && serverElement.getAdminServerPort() == Integer.parseInt((String) options.get(OPTION_BEA_ADMIN_SERVER_PORT))) {
            exists = true;
            break;
          }
        }
      }
    }

    return exists;
  }


  /**
   * 
   * Builds a Map of arguments so all parameters are readily accessible.
   */
  private static Map getArguments(String[] args) {
    // Each key is the constant's own spelling whatever case was typed, so "-SERVERNAME" is stored
    // under "-serverName"; a repeated option overwrites the earlier entry.
    Map options = new HashMap();
    for (int i = 0; i < args.length; ++i) {
      for (int j = 0; j < OPTIONS_NO_PARAM.length; ++j) {
        if (OPTIONS_NO_PARAM[j].equalsIgnoreCase(args[i])) {
          options.put(OPTIONS_NO_PARAM[j], String.valueOf(true));
          break;
        }
      }

      for (int j = 0; j < OPTIONS_ONE_PARAM.length; ++j) {
        if (OPTIONS_ONE_PARAM[j].equalsIgnoreCase(args[i])) {
          String optionName = OPTIONS_ONE_PARAM[j];
          String optionValue = null;
          // A value is taken only if a next token exists and does not start with "-", so a value
          // that itself begins with "-" cannot be passed. The ++i consumes that value; for
          // example, {"-type","IBM","-install"} stores type "IBM" and moves on to "-install".
          if (args.length > i + 1 && !args[i + 1].startsWith("-")) { //$NON-NLS-1$
            optionValue = args[++i];
          }
          // Storing null keeps the key present, which is how validateArguments tells an option
          // given without a value from an absent one.
          options.put(optionName, optionValue);
          break;
        }
      }

      // Unlike the other options, -help is matched case-sensitively. Tokens that match no option
      // are ignored without any error.
      if (OPTION_HELP.equals(args[i])) {
        options.put(OPTION_HELP, String.valueOf(true));
      }
    }

    return options;
  }

  /**
   * 
   * Determines the correct initial path for file system operations.
   * 
   * @return A path appropriate for file system operations that end with either a
   *         slash ("/") or a back-slash ("\").
   */
  public static String getHomeDirectory() {

    // Taken from RPAInstrumentPlugin; when it is null the current directory is used instead.
    String value = RPAInstrumentPlugin.tivoliBinDirectory;

    if (value != null) {
      char last = value.charAt(value.length() - 1);
      // A separator is added only when one is missing; for example, "/opt/bin" becomes "/opt/bin/"
      // on a system whose separator is '/'.
      if (last == '/' || last == '\\') {
        return value;
      } else {
        return value + File.separatorChar;
      }
    }

    // Relative fallback, so paths built from it resolve against the working directory.
    return "./"; //$NON-NLS-1$
  }



  /**
   * Creates and returns an ApplicationServerElement from the parameters specified
   * on the command line.
   */
  private static ApplicationServerElement getServerElement(Map args) {
    ApplicationServerElement retval = null;

    // Any type other than IBM, ignoring case, builds a BEA element; validateArguments has already
    // limited the type to these two values.
    if (VALUE_IBM.equalsIgnoreCase((String) args.get(OPTION_TYPE))) {
      WASApplicationServerElement wasServer = new WASApplicationServerElement();
      wasServer.setType(getServerType(args));
      wasServer.setServerName((String) args.get(OPTION_SERVER_NAME));
      wasServer.setPath((String) args.get(OPTION_SERVER_HOME));
      wasServer.setUsername((String) args.get(OPTION_USER));
      wasServer.setPassword((String) args.get(OPTION_PASSWORD));

      // WAS6
      if (wasServer.getType() == 1
          || wasServer.getType() == 2) {
        // A profile name is set only for version 6 types 1 and 2; for version 5 it stays unset.
        wasServer.setProfileName((String) args.get(OPTION_IBM_PROFILE_NAME));
      }

      // Integrate with any existing information.
      ApplicationServerElement[] servers = InstrumentManager.getInstrumentedServers();
      if (servers != null) {
        for (int i = 0; i < servers.length; ++i) {
          // Matching relies on the element's own equals. When a registered element matches, its
          // keep-agent setting is copied across so that it carries over to the new element.
          if (servers[i].equals(wasServer)) {
            WASApplicationServerElement existing = (WASApplicationServerElement) servers[i];

            wasServer.setKeepPiAgentStr(existing.getKeepPiAgentStr());
            break;
          }
        }
      }

      retval = wasServer;

    } else {
      // BEA
      WLSApplicationServerElement wlsServer = new WLSApplicationServerElement();
      // For BEA, getServerType always returns 3.
      wlsServer.setType(getServerType(args));
      wlsServer.setServerName((String) args.get(OPTION_SERVER_NAME));
      wlsServer.setPath((String) args.get(OPTION_SERVER_HOME));
      wlsServer.setUsername((String) args.get(OPTION_USER));
      wlsServer.setPassword((String) args.get(OPTION_PASSWORD));
      wlsServer.setJavaPath((String) args.get(OPTION_BEA_JAVA_HOME));
      wlsServer.setAdminServerHost((String) args.get(OPTION_BEA_ADMIN_SERVER_HOST));
      // Integer.parseInt also throws NumberFormatException for a null string, so an absent port
      // fails too.
      wlsServer.setAdminServerPort(Integer.parseInt((String) args.get(OPTION_BEA_ADMIN_SERVER_PORT)));
      String isNodeManagedStr = (String) args.get(OPTION_BEA_IS_NODE_MANAGED);
      // getArguments stores "true" for a present -nodeManaged flag, so this is true exactly when
      // that flag was given.
      boolean isNodeManaged = isNodeManagedStr != null ? isNodeManagedStr.equals("true") : false; //$NON-NLS-1$
      wlsServer.setIsNodeManaged(isNodeManaged);
      wlsServer.setStartScriptPath((String) args.get(OPTION_BEA_START_SCRIPT));
      retval = wlsServer;
    }

    return retval;
  }

  /**
   * Returns an integer representing the server type, based on the given server
   * version.
   */
  private static int getServerType(Map args) {

    if (VALUE_IBM.equalsIgnoreCase((String) args.get(OPTION_TYPE))) {

      // IBM version 5 maps to 0, and version 6 maps to 2 with -embedded and to 1 without it. Any
      // other version gives -1 and any non-IBM type gives 3. A non-numeric version makes parseInt
      // throw, although validateArguments rejects such input first.
      switch (Integer.parseInt((String) args.get(OPTION_IBM_SERVER_VERSION))) {
      case 5:
        return 0;
      case 6:
        return args.containsKey(OPTION_IBM_EMBEDDED) ? 2 : 1;
      default:
        return -1;
      }
    }

    return 3;
  }


  /**
   * Prints usage instructions to System.out.
   */
  private static void showUsage() {
    // Prints the synopsis, then the general options, then the IBM-only and BEA-only groups; the
    // tab counts after each option keep the descriptions roughly in one column.
    System.out
        .println(RPAInstrumentMessages.getString("usage.prefix") //$NON-NLS-1$
            + ": instrumentServer [-install | -uninstall | -help] -type <type> -serverName <name> -serverHome <home> [-user <username> -password <password>] ... "); //$NON-NLS-1$
    System.out.println();
    System.out.println("  -commandline" + "\t\t\t-- " + RPAInstrumentMessages.getString("usage.console")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -install" + "\t\t\t-- " + RPAInstrumentMessages.getString("usage.install")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -uninstall " + "\t\t\t-- " + RPAInstrumentMessages.getString("usage.uninstall")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -force " + "\t\t\t-- " + RPAInstrumentMessages.getString("usage.force")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -type <type>" + "\t\t\t-- " + RPAInstrumentMessages.getString("usage.type")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -serverName <name>" + "\t\t-- " + RPAInstrumentMessages.getString("usage.serverName")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -serverHome <path>" + "\t\t-- " + RPAInstrumentMessages.getString("usage.serverHome")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -user <username>" + "\t\t-- " + RPAInstrumentMessages.getString("usage.user")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -password <password>" + "\t\t-- " + RPAInstrumentMessages.getString("usage.password")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  ..." + "\t\t\t\t-- " + RPAInstrumentMessages.getString("usage.dotdotdot")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println();

    System.out.println("  " + RPAInstrumentMessages.getString("usage.category.ibm")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -serverVersion <version>" + "\t-- " + RPAInstrumentMessages.getString("usage.ibm.serverVersion")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -profileName <name>" + "\t\t-- " + RPAInstrumentMessages.getString("usage.ibm.profileName")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -embedded" + "\t\t\t-- " + RPAInstrumentMessages.getString("usage.ibm.embedded")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println();
    System.out.println("  " + RPAInstrumentMessages.getString("usage.category.bea")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -nodeManaged" + "\t\t\t-- " + RPAInstrumentMessages.getString("usage.bea.isNodeManaged")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -javaHome <path>" + "\t\t-- " + RPAInstrumentMessages.getString("usage.bea.javaHome")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -adminServerHost <host>" + "\t-- " + RPAInstrumentMessages.getString("usage.bea.adminServerHost")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -adminServerPort <port>" + "\t-- " + RPAInstrumentMessages.getString("usage.bea.adminServerPort")); //$NON-NLS-1$ //$NON-NLS-2$
    System.out.println("  -startScript <scriptfile>" + "\t-- " + RPAInstrumentMessages.getString("usage.bea.startScript")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * 
   * Validates that all parameters exist and do not contain conflicting values.
   */
  private static String validateArguments(Map args) {
    // Check that all options require values contain values.
    for (int i = 0; i < OPTIONS_ONE_PARAM.length; ++i) {
      // Checks run in a fixed order and the first failure is returned, so an option given without
      // a value is reported before anything else.
      if (args.containsKey(OPTIONS_ONE_PARAM[i]) && args.get(OPTIONS_ONE_PARAM[i]) == null) {
        return RPAInstrumentMessages.getFormattedString("validate.error.missing.value", OPTIONS_ONE_PARAM[i]); //$NON-NLS-1$
      }
    }

    // Check to see if all required options are present.
    if (!args.containsKey(OPTION_INSTALL) && !args.containsKey(OPTION_UNINSTALL)) {
      return RPAInstrumentMessages.getFormattedString("validate.error.missing.install", new String[] { OPTION_INSTALL, OPTION_UNINSTALL }); //$NON-NLS-1$
    }

    // Server name, server home and type are required in that order, and only the first one missing
    // is reported.
    if (!args.containsKey(OPTION_SERVER_NAME)) {
      return RPAInstrumentMessages.getString("validate.error.missing.name"); //$NON-NLS-1$
    } else if (!args.containsKey(OPTION_SERVER_HOME)) {
      return RPAInstrumentMessages.getString("validate.error.missing.home"); //$NON-NLS-1$
    } else if (!args.containsKey(OPTION_TYPE)) {
      return RPAInstrumentMessages.getFormattedString("validate.error.missing.type", new String[] { VALUE_IBM, VALUE_BEA }); //$NON-NLS-1$
    } else if (VALUE_IBM.equalsIgnoreCase((String) args.get(OPTION_TYPE))) {
      // A version is required for IBM; for version 6 a profile name is required as well.
      if (!args.containsKey(OPTION_IBM_SERVER_VERSION)) {
        return RPAInstrumentMessages.getString("validate.error.missing.version"); //$NON-NLS-1$
      } else {
        // A version that does not parse is ignored at this point and reported by the value check
        // further down.
        try {
          int version = Integer.parseInt((String) args.get(OPTION_IBM_SERVER_VERSION));
          if (version == 6 && !args.containsKey(OPTION_IBM_PROFILE_NAME)) {
            return RPAInstrumentMessages.getString("validate.error.missing.profileName"); //$NON-NLS-1$
          }
        } catch (Exception e) {

        }
      }
    } else if (VALUE_BEA.equalsIgnoreCase((String) args.get(OPTION_TYPE))) {
      // BEA requires Java home, user, password, admin host and admin port. The port is not checked
      // for being numeric here; a non-numeric port makes parseInt throw later in getServerElement,
      // which main reports as an internal error.
      if (!args.containsKey(OPTION_BEA_JAVA_HOME)) {
        return RPAInstrumentMessages.getString("validate.error.missing.javaHome"); //$NON-NLS-1$
      } else if (!args.containsKey(OPTION_USER)) {
        return RPAInstrumentMessages.getString("validate.error.missing.userName"); //$NON-NLS-1$
      } else if (!args.containsKey(OPTION_PASSWORD)) {
        return RPAInstrumentMessages.getString("validate.error.missing.password");
      } else if (!args.containsKey(OPTION_BEA_ADMIN_SERVER_HOST)) {
        return RPAInstrumentMessages.getString("validate.error.missing.adminServerHost"); //$NON-NLS-1$
      } else if (!args.containsKey(OPTION_BEA_ADMIN_SERVER_PORT)) {
        return RPAInstrumentMessages.getString("validate.error.missing.adminServerPort"); //$NON-NLS-1$
      }
    }

    // Check that all values are valid.
    String type = (String) args.get(OPTION_TYPE);

    // A type that is neither IBM nor BEA passes the branches above without checks and is rejected
    // here.
    if (!VALUE_IBM.equalsIgnoreCase(type) && !VALUE_BEA.equalsIgnoreCase(type)) {
      return RPAInstrumentMessages.getFormattedString("validate.error.invalid.type", new String[] { OPTION_TYPE, VALUE_IBM, VALUE_BEA }); //$NON-NLS-1$
    }
    // Whenever -serverVersion is present, even for a BEA type, it must parse to 5 or 6.
    if (args.containsKey(OPTION_IBM_SERVER_VERSION)) {
      try {
        int version = Integer.parseInt((String) args.get(OPTION_IBM_SERVER_VERSION));
        if (version != 5 && version != 6) {
          return RPAInstrumentMessages.getString("validate.error.invalid.version"); //$NON-NLS-1$
        }
      } catch (NumberFormatException nfe) {
        return RPAInstrumentMessages.getString("validate.error.invalid.version"); //$NON-NLS-1$
      }
    }

    // Check for illegal parameter combinations.
    if (args.containsKey(OPTION_INSTALL) && args.containsKey(OPTION_UNINSTALL)) {
      // Giving both -install and -uninstall is rejected here; giving neither was already rejected
      // above.
      return RPAInstrumentMessages.getFormattedString("validate.error.combination.install", new String[] { OPTION_INSTALL, OPTION_UNINSTALL }); //$NON-NLS-1$
    } else if (args.containsKey(OPTION_FORCE) && !args.containsKey(OPTION_UNINSTALL)) {
      // -force is meaningful only for an uninstall.
      return RPAInstrumentMessages.getFormattedString("validate.error.combination.force", OPTION_FORCE); //$NON-NLS-1$
    }
    // Version 5 takes neither a profile name nor -embedded. The parse cannot fail at this point
    // because the version was validated above.
    if (args.containsKey(OPTION_IBM_SERVER_VERSION)) {
      try {
        int version = Integer.parseInt((String) args.get(OPTION_IBM_SERVER_VERSION));
        if (version == 5 && args.containsKey(OPTION_IBM_PROFILE_NAME)) {
          return RPAInstrumentMessages.getString("validate.error.combination.profile"); //$NON-NLS-1$
        } else if (version == 5 && args.containsKey(OPTION_IBM_EMBEDDED)) {
          return RPAInstrumentMessages.getFormattedString("validate.error.invalid.option", new String[] { OPTION_IBM_EMBEDDED }); //$NON-NLS-1$
        }
      } catch (Exception e) {
        // the version was already validated above
      }
    }
    // Check for illegal mixing of IBM and BEA options
    boolean hasIBMOptions =
        args.containsKey(OPTION_IBM_SERVER_VERSION) || args.containsKey(OPTION_IBM_EMBEDDED) || args.containsKey(OPTION_IBM_PROFILE_NAME);
    boolean hasBEAOptions =
        args.containsKey(OPTION_BEA_JAVA_HOME) || args.containsKey(OPTION_BEA_ADMIN_SERVER_HOST) || args.containsKey(OPTION_BEA_ADMIN_SERVER_PORT)
            || args.containsKey(OPTION_BEA_START_SCRIPT) || args.containsKey(OPTION_BEA_IS_NODE_MANAGED);
    // Options from both groups cannot be mixed; for example, -serverVersion 6 together with
    // -javaHome is rejected even though the type names one group.
    if (hasIBMOptions && hasBEAOptions) {
      return RPAInstrumentMessages.getString("validate.error.combination.typeSpecific"); //$NON-NLS-1$
    }

    // Null tells main that the arguments are complete and consistent.
    return null;
  }
}
