package com.ibm.rpa.install.remote;

import com.ibm.rpa.install.registry.Registry;
import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.install.ui.ConsoleAction;
import com.ibm.rpa.install.util.NotDciHostException;
import com.ibm.rpa.internal.install.RPAInstrumentPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

/**
 * Builds the commands run on a remote host and runs them over SSH.
 */
public class CommandGenerator {

	/**
	 * Operating systems of a remote host, as returned by getOs.
	 */
	public static final int OS_LINUX = 0;
	public static final int OS_AIX = 1;
	public static final int OS_SOLARIS = 2;
	public static final int OS_WINDOWS = 3;

	/** Path of the properties file that locates the DCI installation on Windows (default install location) */
	protected static final String CDI_REF_HOME_WINDOWS = "%SystemDrive%\\IBM\\IBMAGENT_70\\.sdpinst\\cdi_ref.properties"; //$NON-NLS-1$
	/** Path of the properties file that locates the DCI installation on other systems */
	protected static final String CDI_REF_HOME_UNIX = "/etc/IBM/IBMAGENT_70/.sdpinst/cdi_ref.properties"; //$NON-NLS-1$
	/** Key of the DCI install location in that file */
	protected static final String CDI_CONTENT_KEY_DCI_LOCATION = "dci_install_info.installLocation.location"; //$NON-NLS-1$

	private static final int CONNECT_TIMEOUT = 30000;

	/**
	 * @return the operating system of the remote host, one of the OS_ constants; a host on which
	 *         uname does not run is taken as Windows
	 */
	public static int getOs(SshConnectionParameter param) {
		String os;
		try {
			os = execSshCmd("uname -s", param, true).trim(); //$NON-NLS-1$
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			return OS_WINDOWS;
		}
		if (os.startsWith("AIX")) { //$NON-NLS-1$
			return OS_AIX;
		} else if (os.startsWith("SunOS")) { //$NON-NLS-1$
			return OS_SOLARIS;
		} else if (os.length() == 0 || os.indexOf("Windows") >= 0 || os.startsWith("CYGWIN")) { //$NON-NLS-1$ //$NON-NLS-2$
			return OS_WINDOWS;
		}
		return OS_LINUX;
	}

	/**
	 * Reads the properties file that locates the DCI installation of the remote host.
	 * @return its key/value pairs
	 * @throws NotDciHostException if the host has no DCI installation
	 */
	public static HashMap createDciProperties(int os, SshConnectionParameter param) throws NotDciHostException {
		String content;
		try {
			content = execSshCmd(os == OS_WINDOWS ? "type \"" + CDI_REF_HOME_WINDOWS + "\"" : "cat " + CDI_REF_HOME_UNIX, param, true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new NotDciHostException(param.get_hostname());
		}
		HashMap contents = new HashMap();
		String[] lines = content.split("\r?\n"); //$NON-NLS-1$
		for (int i = 0; i < lines.length; i++) {
			// key=value lines; comments and lines without a key are skipped
			if (!lines[i].startsWith("#") && lines[i].indexOf("=") > 0) { //$NON-NLS-1$ //$NON-NLS-2$
				contents.put(lines[i].substring(0, lines[i].indexOf("=")), lines[i].substring(lines[i].indexOf("=") + 1).trim()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		if (!contents.containsKey(CDI_CONTENT_KEY_DCI_LOCATION)) {
			throw new NotDciHostException(param.get_hostname());
		}
		return contents;
	}

	/**
	 * Reads the instrumentation registry of the remote host. The path of each server is given
	 * the prefix "@host:", which marks it as remote.
	 * @return a list of ApplicationServerElement, empty when the host has no registry yet
	 */
	public static ArrayList getInstrumentationRegistry(String registryFile, int os, SshConnectionParameter param) {
		ArrayList servers;
		try {
			String content = execSshCmd((os == OS_WINDOWS ? "type " : "cat ") + quote(registryFile, os), param, true); //$NON-NLS-1$ //$NON-NLS-2$
			servers = Registry.parse(new ByteArrayInputStream(content.getBytes("UTF-8"))); //$NON-NLS-1$
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			return new ArrayList();
		}
		for (int i = 0; i < servers.size(); i++) {
			ApplicationServerElement server = (ApplicationServerElement) servers.get(i);
			server.setPath("@" + param.get_hostname() + ":" + server.getPath()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return servers;
	}

	public static String createWebSphereStopServerCommand(int os, WASApplicationServerElement server) {
		String cmd = createWebSphereServerCommand(os, server, "stopServer"); //$NON-NLS-1$
		String username = server.getUsername();
		String password = server.getPassword();
		if (username != null && username.length() > 0 && password != null && password.length() > 0) {
			cmd += " -username " + username + " -password " + quote(password, os); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return cmd;
	}

	public static String createWebSphereStartServerCommand(int os, WASApplicationServerElement server) {
		return createWebSphereServerCommand(os, server, "startServer"); //$NON-NLS-1$
	}

	/**
	 * <server home>/bin/<script> <server> [-profileName <profile>]
	 */
	private static String createWebSphereServerCommand(int os, WASApplicationServerElement server, String script) {
		char sep = os == OS_WINDOWS ? '\\' : '/';
		String cmd = quote(server.getPath() + sep + "bin" + sep + script + (os == OS_WINDOWS ? ".bat" : ".sh"), os) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ " " + server.getServerName(); //$NON-NLS-1$
		if (server.getType() == 1 || server.getType() == 2) {
			cmd += " -profileName " + server.getProfileName(); //$NON-NLS-1$
		}
		return cmd;
	}

	/**
	 * Builds the command that runs the instrumenter's command line of the remote DCI installation.
	 * @param install true to instrument the server, false to remove the instrumentation
	 */
	public static String createInstrumentCommand(String dciRoot, int os, ApplicationServerElement server, boolean install) {
		StringBuffer cmd = new StringBuffer(quote(getTivoliBinDirectory(dciRoot, os) + "instrumentServer" //$NON-NLS-1$
				+ (os == OS_WINDOWS ? ".bat" : ".sh"), os)); //$NON-NLS-1$ //$NON-NLS-2$
		cmd.append(" -commandline ").append(install ? "-install" : "-uninstall"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		cmd.append(" -serverName ").append(server.getServerName()); //$NON-NLS-1$
		cmd.append(" -serverHome ").append(quote(server.getPath(), os)); //$NON-NLS-1$
		if (server.getUsername() != null && server.getUsername().length() > 0) {
			cmd.append(" -user ").append(server.getUsername()); //$NON-NLS-1$
		}
		if (server.getPassword() != null && server.getPassword().length() > 0) {
			cmd.append(" -password ").append(quote(server.getPassword(), os)); //$NON-NLS-1$
		}
		if (server instanceof WLSApplicationServerElement) {
			WLSApplicationServerElement wls = (WLSApplicationServerElement) server;
			cmd.append(" -type BEA -javaHome ").append(quote(wls.getJavaPath(), os)); //$NON-NLS-1$
			cmd.append(" -adminServerHost ").append(wls.getAdminServerHost()); //$NON-NLS-1$
			cmd.append(" -adminServerPort ").append(wls.getAdminServerPort()); //$NON-NLS-1$
			if (wls.getStartScriptPath() != null && wls.getStartScriptPath().length() > 0) {
				cmd.append(" -startScript ").append(quote(wls.getStartScriptPath(), os)); //$NON-NLS-1$
			}
			if (wls.isNodeManaged()) {
				cmd.append(" -nodeManaged"); //$NON-NLS-1$
			}
		} else {
			cmd.append(" -type IBM -serverVersion ").append(server.getType() == 0 ? "5" : "6"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (server.getType() == 1 || server.getType() == 2) {
				cmd.append(" -profileName ").append(((WASApplicationServerElement) server).getProfileName()); //$NON-NLS-1$
			}
			if (server.getType() == 2) {
				cmd.append(" -embedded"); //$NON-NLS-1$
			}
		}
		return cmd.toString();
	}

	/**
	 * Builds the command that starts the DCI of the remote host.
	 */
	public static String createStartDci(int os, String dciRoot) {
		return quote(getTivoliBinDirectory(dciRoot, os) + "startDCI" + (os == OS_WINDOWS ? ".bat" : ".sh"), os); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * <dci root>/rpa_prod/tivoli_comp/app/instrument/<version>/bin/, where the remote registry is kept too
	 */
	private static String getTivoliBinDirectory(String dciRoot, int os) {
		char sep = os == OS_WINDOWS ? '\\' : '/';
		return dciRoot + sep + "rpa_prod" + sep + "tivoli_comp" + sep + "app" + sep + "instrument" + sep //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ RPAInstrumentPlugin.TIVOLI_ENGINE_VERSION + sep + "bin" + sep; //$NON-NLS-1$
	}

	private static String quote(String path, int os) {
		return os == OS_WINDOWS ? "\"" + path + "\"" : "'" + path.replaceAll("'", "'\\\\''") + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}

	public static String execSshCmd(String cmd, SshConnectionParameter param, boolean checkExitStatus) throws Exception {
		return execSshCmd(cmd, param, checkExitStatus, null);
	}

	/**
	 * Runs a command on the remote host.
	 * @param checkExitStatus if true, a non-zero exit status throws an Exception whose message is
	 *            the command's output
	 * @param logCmd the text shown on the console for the command (the command with its password
	 *            hidden), or null to show nothing
	 * @return the output of the command, standard output then standard error
	 * @throws RuntimeException if the host cannot be reached or refuses the login
	 */
	public static String execSshCmd(String cmd, SshConnectionParameter param, boolean checkExitStatus, String logCmd) throws Exception {
		if (logCmd != null) {
			ConsoleAction.getInstance().println(logCmd);
		}
		Session session = null;
		ChannelExec channel = null;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		ByteArrayOutputStream error = new ByteArrayOutputStream();
		int exitStatus;
		try {
			JSch jsch = new JSch();
			if (!param.get_trust() && param.get_knownHosts() != null && param.get_knownHosts().length() > 0) {
				jsch.setKnownHosts(param.get_knownHosts());
			}
			if (param.get_keyFile() != null && param.get_keyFile().length() > 0) {
				String passphrase = param.get_passphrase();
				jsch.addIdentity(param.get_keyFile(), passphrase != null && passphrase.length() > 0 ? passphrase : null);
			}
			session = jsch.getSession(param.get_user(), param.get_hostname(), param.get_port());
			if (param.get_password() != null && param.get_password().length() > 0) {
				session.setPassword(param.get_password());
			}
			session.setConfig("StrictHostKeyChecking", param.get_trust() ? "no" : "yes"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			session.connect(CONNECT_TIMEOUT);

			channel = (ChannelExec) session.openChannel("exec"); //$NON-NLS-1$
			channel.setCommand(cmd);
			channel.setInputStream(null);
			channel.setErrStream(error);
			InputStream in = channel.getInputStream();
			channel.connect(CONNECT_TIMEOUT);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				output.write(buffer, 0, n);
			}
			while (!channel.isClosed()) {
				Thread.sleep(50);
			}
			exitStatus = channel.getExitStatus();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			if (channel != null) {
				channel.disconnect();
			}
			if (session != null) {
				session.disconnect();
			}
		}
		String result = output.toString() + error.toString();
		if (checkExitStatus && exitStatus != 0) {
			throw new Exception(result);
		}
		return result;
	}
}
