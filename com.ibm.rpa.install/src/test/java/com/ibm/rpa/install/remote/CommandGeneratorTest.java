package com.ibm.rpa.install.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.util.NotDciHostException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellCommandFactory;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SSH side of the remote instrumentation, against an SSH server on 127.0.0.1 that runs the
 * commands with /bin/sh.
 */
public class CommandGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private SshServer sshd;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server pick a free port, which connection() reads back with getPort
		// after start.
		sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(0);
		// The host key is generated into the temporary folder, so each test gets a fresh key file.
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(tmp.newFile("hostkey.ser").toPath()));
		// Only this user and password pair logs in; connection("wrong") is rejected.
		sshd.setPasswordAuthenticator((user, password, session) -> "dci".equals(user) && "secret".equals(password));
		sshd.setCommandFactory(new ProcessShellCommandFactory());
		sshd.start();
	}

	@After
	public void tearDown() throws Exception {
		// true stops the server at once instead of waiting for open sessions to close.
		sshd.stop(true);
	}

	private SshConnectionParameter connection(String password) {
		return new SshConnectionParameter("127.0.0.1", "dci", password, sshd.getPort(), true, null, null, null);
	}

	@Test
	public void readsTheRemoteHostAndItsRegistry() throws Exception {
		SshConnectionParameter param = connection("secret");
		assertEquals(CommandGenerator.OS_LINUX, CommandGenerator.getOs(param));

		File registry = tmp.newFile("InstrumentationRegistry.xml");
		Files.write(registry.toPath(), ("<InstrumentedApplicationServerList><applicationServer type=\"1\" path=\"/opt/was\" "
				+ "name=\"server1\" profileName=\"AppSrv01\"/></InstrumentedApplicationServerList>").getBytes(StandardCharsets.UTF_8));
		// The registry file is read over SSH from the path given, here a local temporary file.
		ArrayList servers = CommandGenerator.getInstrumentationRegistry(registry.getPath(), CommandGenerator.OS_LINUX, param);
		assertEquals(1, servers.size());
		assertEquals("@127.0.0.1:/opt/was", ((ApplicationServerElement) servers.get(0)).getPath());
		assertEquals("AppSrv01", ((WASApplicationServerElement) servers.get(0)).getProfileName());
		// a host where nothing was instrumented yet has no registry
		assertEquals(0, CommandGenerator.getInstrumentationRegistry(new File(tmp.getRoot(), "none.xml").getPath(), CommandGenerator.OS_LINUX, param).size());

		// the remote jobs find the instrumenter's IWAY codes in the message of a failed command
		try {
			// With true, a nonzero exit raises an exception whose message holds the command's
			// output, which is where the IWAY code is found.
			CommandGenerator.execSshCmd("echo 'Error: IWAY0103E The server is already instrumented.'; exit 1", param, true);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("IWAY0103E"));
		}
		// With false, the output is returned even though the command exited with 1.
		assertEquals("stopped\n", CommandGenerator.execSshCmd("echo stopped; exit 1", param, false));
	}

	@Test
	public void passesAServerPasswordWithABlankAsOneArgument() throws Exception {
		File stopServer = new File(tmp.newFolder("was", "bin"), "stopServer.sh");
		// The script prints each argument in brackets, so "[my pass]" shows one argument, while a
		// split would print "[my][pass]".
		Files.write(stopServer.toPath(), "#!/bin/sh\nprintf '[%s]' \"$@\"\n".getBytes(StandardCharsets.UTF_8));
		stopServer.setExecutable(true);
		WASApplicationServerElement server = new WASApplicationServerElement();
		server.setPath(new File(tmp.getRoot(), "was").getPath());
		server.setServerName("server1");
		server.setUsername("admin");
		server.setPassword("my pass");
		assertEquals("[server1][-username][admin][-password][my pass]", CommandGenerator.execSshCmd(
				CommandGenerator.createWebSphereStopServerCommand(CommandGenerator.OS_LINUX, server), connection("secret"), true));
	}

	@Test
	public void tellsAHostWithoutDciAndAWrongPassword() throws Exception {
		// Skipped on a machine that has the DCI directory, since the SSH host here is this
		// machine.
		Assume.assumeFalse(new File(CommandGenerator.CDI_REF_HOME_UNIX).exists());
		try {
			CommandGenerator.createDciProperties(CommandGenerator.OS_LINUX, connection("secret"));
			fail();
		} catch (NotDciHostException e) {
			// expected
		}
		try {
			// A wrong password surfaces as a RuntimeException whose message contains "Auth fail".
			CommandGenerator.getOs(connection("wrong"));
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Auth fail"));
		}
	}
}
