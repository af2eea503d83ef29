/*
 * Builds a profile folder holding a prefs.js and a user.js in a temporary folder, then checks
 * FirefoxInstanceUtil over one sequence. It reads the unproxied settings, backs up the files and
 * writes proxy settings for port 8888, reads them back through a fresh instance, restores the
 * original contents and detects a lock file. The order matters, because the restored files are
 * compared with the exact strings written at the start.
 */
package com.ibm.rational.test.lt.recorder.http.common.ui.internal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A Firefox profile folder made here: its prefs.js and user.js are backed up, pointed at the
 * recorder's proxy, read back and restored.
 */
public class FirefoxInstanceUtilTest {

	/**
	 * TemporaryFolder makes a new folder before each test and deletes it afterwards, so the
	 * profile never outlives the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void profileProxySettingsAreWrittenAndRestored() throws Exception {
		File profile = tmp.newFolder("abcd.default"); //$NON-NLS-1$
		File prefs = new File(profile, "prefs.js"); //$NON-NLS-1$
		File user = new File(profile, "user.js"); //$NON-NLS-1$
		String prefsContent = "user_pref(\"network.proxy.type\", 0);\nuser_pref(\"security.enable_tls\", false);\n"; //$NON-NLS-1$
		String userContent = "user_pref(\"browser.startup.homepage\", \"about:blank\");\n"; //$NON-NLS-1$
		Files.write(prefs.toPath(), prefsContent.getBytes(StandardCharsets.UTF_8));
		Files.write(user.toPath(), userContent.getBytes(StandardCharsets.UTF_8));

		// The prefs set proxy type 0 and TLS disabled, and no lock file exists yet, so each of the
		// four checks expects false or null.
		FirefoxInstanceUtil before = new FirefoxInstanceUtil("default", profile.getPath()); //$NON-NLS-1$
		assertFalse(before.getProxyEnabled());
		assertNull(before.getInPlaceHttpProxyHost());
		assertFalse(before.acceptTLSv1());
		assertFalse(before.browserInUse());

		before.backupPrefs();
		assertFalse("user.js is moved aside", user.exists()); //$NON-NLS-1$
		before.generateHttpProxySettings(8888);
		before.disableAutoUpdate();

		// A second instance over the same folder checks what was written, not what the first
		// object holds.
		FirefoxInstanceUtil proxied = new FirefoxInstanceUtil("default", profile.getPath()); //$NON-NLS-1$
		assertEquals(1, proxied.getProxyEnabledType());
		assertEquals("localhost", proxied.getInPlaceHttpProxyHost()); //$NON-NLS-1$
		assertEquals(8888, proxied.getInPlaceHttpProxyPort());
		assertEquals(8888, proxied.getInPlaceHttpsProxyPort());
		assertEquals(8888, proxied.getInPlaceSocksProxyPort());

		proxied.restorePrefs();
		assertEquals(prefsContent, read(prefs));
		assertEquals(userContent, read(user));

		// createNewFile returns true only when the file did not exist, so the lock is new when
		// browserInUse is asked again.
		assertTrue(new File(profile, "lock").createNewFile()); //$NON-NLS-1$
		assertTrue(proxied.browserInUse());
	}
}
