package com.ibm.rpa.install.remote;

import com.ibm.rpa.install.ui.ConsoleAction;
import com.ibm.rpa.install.ui.dialogs.SshAuthenticationDialog;
import com.ibm.rpa.install.util.DciHost;
import com.ibm.rpa.internal.install.RPAInstrumentPlugin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * The remote hosts with instrumented servers: the SSH connections, saved without passwords in the
 * plug-in's state location, and the DCI hosts read over them in this session.
 */
public class RemoteRegistry {

	private static final String SSH_HOST_REGISTRY_FILE = "hosts"; //$NON-NLS-1$

	/** hostname -> SshConnectionParameter */
	private static LinkedHashMap _sshHosts;

	/** hostname -> DciHost */
	private static LinkedHashMap _dciHosts = new LinkedHashMap();

	private static File getSshHostRegistryFile() {
		return RPAInstrumentPlugin.getDefault().getStateLocation().append(SSH_HOST_REGISTRY_FILE).toFile();
	}

	/**
	 * Loads the SSH host registry on first use.
	 */
	private static LinkedHashMap getSshHosts() {
		if (_sshHosts == null) {
			_sshHosts = new LinkedHashMap();
			File file = getSshHostRegistryFile();
			if (file.isFile()) {
				try {
					BufferedReader reader = new BufferedReader(new FileReader(file));
					try {
					String line;
					while ((line = reader.readLine()) != null) {
						if (line.trim().length() > 0) {
							SshConnectionParameter param = new SshConnectionParameter(line);
							_sshHosts.put(param.get_hostname(), param);
						}
					}
					} finally {
						reader.close();
					}
				} catch (IOException e) {
					ConsoleAction.getInstance().println(e.toString());
				}
			}
		}
		return _sshHosts;
	}

	public static void addToDciHostRegistry(DciHost host) {
		_dciHosts.put(host.getSshConnectionParameter().get_hostname(), host);
	}

	public static void removeFromDciHostRegistry(String hostname) {
		_dciHosts.remove(hostname);
	}

	/**
	 * @return the DCI host read in this session for the given host name, or null
	 */
	public static DciHost getDciHost(String hostname) {
		return (DciHost) _dciHosts.get(hostname);
	}

	/**
	 * Adds the connection, replacing the one of the same host.
	 */
	public static void addToSshHostRegistry(SshConnectionParameter param) {
		getSshHosts().put(param.get_hostname(), param);
	}

	public static void removeFromSshHostRegistry(String hostname) {
		getSshHosts().remove(hostname);
	}

	/**
	 * Writes the SSH connections to the host registry file, one line per host.
	 */
	public static void saveSshHostRegistry() {
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(getSshHostRegistryFile()));
			try {
			Iterator it = getSshHosts().values().iterator();
			while (it.hasNext()) {
				writer.write(it.next().toString());
				writer.newLine();
			}
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			ConsoleAction.getInstance().println(e.toString());
		}
	}

	/**
	 * Returns the instrumented servers of every registered remote host. A host not yet read in
	 * this session is connected to first, after asking for its password; must be called on the UI
	 * thread.
	 * @return a list of ApplicationServerElement whose paths start with "@host:"
	 */
	public static ArrayList getApplicationServers() {
		Iterator it = getSshHosts().values().iterator();
		while (it.hasNext()) {
			SshConnectionParameter param = (SshConnectionParameter) it.next();
			if (_dciHosts.containsKey(param.get_hostname())) {
				continue;
			}
			SshAuthenticationDialog dialog = new SshAuthenticationDialog(Display.getDefault().getActiveShell(), param);
			if (dialog.open() != Window.OK) {
				continue;
			}
			param.set_password(dialog.get_hostPassword());
			param.set_passphrase(dialog.get_passphrase());
			try {
				addToDciHostRegistry(new DciHost(param));
			} catch (Exception e) {
				ConsoleAction.getInstance().println(e.toString());
			}
		}

		ArrayList servers = new ArrayList();
		it = _dciHosts.values().iterator();
		while (it.hasNext()) {
			servers.addAll(((DciHost) it.next()).getInstrumentationRegistry());
		}
		return servers;
	}
}
