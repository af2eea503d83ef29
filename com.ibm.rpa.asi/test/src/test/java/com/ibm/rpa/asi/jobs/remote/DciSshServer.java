package com.ibm.rpa.asi.jobs.remote;

import java.io.File;
import java.nio.file.Files;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellCommandFactory;

/**
 * An SSH server on this machine (Apache MINA sshd) that runs the commands of the remote jobs with
 * /bin/sh, for one user and password: the remote host of RemoteJobsTest and of a run by hand.
 * Usage: DciSshServer &lt;address&gt; &lt;port&gt; &lt;user&gt; &lt;password&gt; (runs until ended).
 */
public class DciSshServer {

	public static SshServer start(String address, int port, String user, String password) throws Exception {
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost(address);
		sshd.setPort(port);
		File key = Files.createTempFile("hostkey", ".ser").toFile();
		key.delete();
		key.deleteOnExit();
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(key.toPath()));
		sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
		sshd.setCommandFactory(new ProcessShellCommandFactory());
		sshd.start();
		return sshd;
	}

	public static void main(String[] args) throws Exception {
		SshServer sshd = start(args[0], Integer.parseInt(args[1]), args[2], args[3]);
		System.out.println("SSH server on " + args[0] + ":" + sshd.getPort());
		Thread.currentThread().join();
	}
}
