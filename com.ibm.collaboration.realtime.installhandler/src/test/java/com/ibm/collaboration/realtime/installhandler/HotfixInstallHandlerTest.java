/*
 * Every test shares one OSGi framework and Eclipse runtime, started once for the class, and one
 * temporary root folder that holds the framework storage and every file the tests write. The first
 * test builds an installation by hand, lets a HotfixInstallHandler configure and then remove the
 * feature, and reads the files back after each step. The other two tests call ZipUtil.unzip and
 * PropertyUtils.resolvePropertyValue directly.
 */
package com.ibm.collaboration.realtime.installhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import com.ibm.collaboration.realtime.installhandler.base.PropertyUtils;
import com.ibm.collaboration.realtime.installhandler.base.ZipUtil;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IPluginEntry;
import org.eclipse.update.core.ISite;
import org.eclipse.update.core.VersionedIdentifier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The handler called as the install manager calls it, in an installation folder laid out as the
 * code expects it (eclipse/ with the feature, rcp/ with the launcher properties, rcp/deploy/install.xml):
 * configuring the feature merges it into the provisioning manifest, after fixing the manifest's
 * domain-object name; removing it marks it uninstalled.
 */
public class HotfixInstallHandlerTest {

	/**
	 * Set in startPlatform and used by stopPlatform; the platform has to run before any test code
	 * calls the handler.
	 */
	private static Framework framework;
	/**
	 * Root folder shared by all tests; files one test writes stay there for the others.
	 */
	private static File root;

	@BeforeClass
	public static void startPlatform() throws Exception {
		// A fresh temporary folder for each run, so no install.xml or version from an earlier run
		// is read back.
		root = Files.createTempDirectory("rtc").toFile();
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, new File(root, "osgi").getPath()); //$NON-NLS-1$
		// Clean the framework storage when the framework is first initialized.
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		// The install area is the same eclipse folder that the test's site URL returns and under
		// which it writes the feature folder.
		config.put("osgi.install.area", new File(root, "eclipse").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		// Uses the first FrameworkFactory on the class path; with none, next() throws and every
		// test fails.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		// The bundle context exists only after framework.start, so the runtime can only start
		// here.
		InternalPlatform.getDefault().start(framework.getBundleContext());
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		// Stops in the reverse order of startPlatform.
		InternalPlatform.getDefault().stop(framework.getBundleContext());
		framework.stop();
		// Waits at most 10000 ms for the framework to stop.
		framework.waitForStop(10000);
	}

	private static void write(File f, String text) throws IOException {
		// Creates any missing parent folders, so callers can name deep paths directly.
		f.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		}
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void configureMergesTheFeatureIntoTheManifest() throws Exception {
		final File featureDir = new File(root, "eclipse/features/com.example.fix_1.0.0"); //$NON-NLS-1$
		// installfeatureId names the same installfeature id as in install.xml below, so the merge
		// goes into that block.
		write(new File(featureDir, "handler.properties"), "autoMerge=true\ninstallfeatureId=hotfix\n"); //$NON-NLS-1$ //$NON-NLS-2$
		// Only an empty plug-in folder is created; nothing is written into it.
		new File(root, "rcp/eclipse/plugins/com.ibm.rcp.base_6.2.0").mkdirs(); //$NON-NLS-1$
		File launcherProps = new File(root, "rcp/rcplauncher.properties"); //$NON-NLS-1$
		// The current manifest version, 41; after configuring, a backup install.41.xml must exist
		// and the version must be higher.
		write(launcherProps, "provisioning.manifest.version=41\n"); //$NON-NLS-1$
		File installXml = new File(root, "rcp/deploy/install.xml"); //$NON-NLS-1$
		// The old domain-object name that configuring must replace, and one requirement that is
		// already present.
		write(installXml, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<manifest>\n" //$NON-NLS-1$
				+ "<domain-object name=\"com.ibm.collaboration.realtime.installmanifest\">\n" //$NON-NLS-1$
				+ "<install><installfeature id=\"hotfix\" required=\"true\"><requirements>\n" //$NON-NLS-1$
				+ "<feature id=\"com.example.base\" version=\"2.0.0\" action=\"install\" shared=\"true\"/>\n" //$NON-NLS-1$
				+ "</requirements></installfeature></install>\n</domain-object>\n</manifest>\n"); //$NON-NLS-1$

		final IFeature fix = new IFeature() {
			public VersionedIdentifier getVersionedIdentifier() {
				return new VersionedIdentifier("com.example.fix", "1.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			public URL getURL() {
				return null; // found in the site's features folder
			}

			public ISite getSite() {
				return new ISite() {
					public URL getURL() {
						try {
							// The folder written above is features/com.example.fix_1.0.0, the
							// feature's id and version joined by an underscore under this site
							// URL.
							return new File(root, "eclipse").toURI().toURL(); //$NON-NLS-1$
						} catch (IOException e) {
							// MalformedURLException is an IOException; it is rethrown unchecked
							// because getURL declares none.
							throw new IllegalStateException(e);
						}
					}
				};
			}

			public IPluginEntry[] getPluginEntries() {
				// The feature brings no plug-ins.
				return new IPluginEntry[0];
			}
		};
		HotfixInstallHandler handler = new HotfixInstallHandler() {
			{
				// The instance initializer runs after the superclass constructor and sets the
				// feature field there.
				feature = fix;
			}
		};

		handler.completeConfigure();
		String manifest = read(installXml);
		assertTrue(manifest, manifest.contains("name=\"com.ibm.rcp.installmanifest\"")); //$NON-NLS-1$
		// (?s) lets .* cross line breaks; the new entry, with its attributes in alphabetical
		// order, must come before the closing requirements tag.
		assertTrue(manifest, manifest.matches("(?s).*<feature action=\"install\" id=\"com.example.fix\" shared=\"true\" version=\"1.0.0\"/>.*</requirements>.*")); //$NON-NLS-1$
		assertTrue(new File(installXml.getParentFile(), "install.41.xml").exists()); //$NON-NLS-1$
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(launcherProps)) {
			props.load(in);
		}
		String newVersion = props.getProperty("provisioning.manifest.version"); //$NON-NLS-1$
		// Only a rise in the version is checked, not its value.
		assertTrue(newVersion, Long.parseLong(newVersion) > 41);

		handler.uninstallInitiated();
		manifest = read(installXml);
		assertTrue(manifest, manifest.contains("<feature action=\"uninstall\" id=\"com.example.fix\"")); //$NON-NLS-1$
		// With limit -1, split keeps trailing empty pieces, so pieces minus one is the number of
		// matches; two matches would give 3 pieces, or 2. Exactly one means the entry was changed
		// to uninstall, not added again.
		assertEquals(1, manifest.split("id=\"com.example.fix\"", -1).length - 1); //$NON-NLS-1$
	}

	@Test
	public void unzipCreatesTheFoldersOfAnEntry() throws Exception {
		File zip = new File(root, "fix.zip"); //$NON-NLS-1$
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// The zip holds only a file entry and no folder entries, so unzip has to create
			// lib/conf itself.
			out.putNextEntry(new ZipEntry("lib/conf/a.txt")); //$NON-NLS-1$
			out.write("a".getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
			out.closeEntry();
		}
		File dir = new File(root, "unzipped"); //$NON-NLS-1$
		dir.mkdirs();
		try (ZipFile zipFile = new ZipFile(zip)) {
			ZipUtil.unzip(zipFile, "lib", dir); //$NON-NLS-1$
		}
		// The entry keeps its full path under the target folder.
		assertEquals("a", read(new File(dir, "lib/conf/a.txt"))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void referenceAfterAnUnknownOneIsExpanded() throws Exception {
		Properties props = new Properties();
		props.setProperty("home", "/opt/rcp"); //$NON-NLS-1$ //$NON-NLS-2$
		// The unknown reference comes out as nothing, and the reference after it is still
		// expanded.
		assertEquals("/opt/rcp/db", PropertyUtils.resolvePropertyValue("${unknown}${home}/db", 1, props, true)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
