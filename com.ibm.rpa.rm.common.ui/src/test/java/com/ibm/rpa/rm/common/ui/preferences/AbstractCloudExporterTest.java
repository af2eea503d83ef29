package com.ibm.rpa.rm.common.ui.preferences;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The export of a client jar preference to a cloud workbench, where it needs no workbench: a client
 * jar that is not there (deploying one needs the plug-in's state location, so the workbench run
 * shows that path).
 */
public class AbstractCloudExporterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A missing client jar is exported as an empty preference, saved, and the local path is put back
	 * and saved after the export.
	 */
	@Test
	public void missingClientJarIsExportedEmptyAndRestored() throws Exception {
		File file = new File(folder.getRoot(), "ui.prefs"); //$NON-NLS-1$
		final PreferenceStore store = new PreferenceStore(file.getPath());
		final AbstractUIPlugin plugin = new AbstractUIPlugin() {
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		AbstractCloudExporter exporter = new AbstractCloudExporter() {
			protected AbstractUIPlugin getActivator() {
				return plugin;
			}

			protected String getPreferenceKeyForClientJar() {
				return "client_jar_location"; //$NON-NLS-1$
			}
		};
		String jar = new File(folder.getRoot(), "missing.jar").getPath(); //$NON-NLS-1$
		store.setValue("client_jar_location", jar); //$NON-NLS-1$
		store.save();

		exporter.preExport(null, "cloudwb", null); //$NON-NLS-1$
		PreferenceStore exported = new PreferenceStore(file.getPath());
		exported.load();
		assertEquals("", exported.getString("client_jar_location")); //$NON-NLS-1$ //$NON-NLS-2$

		exporter.postExport(null, "cloudwb", null); //$NON-NLS-1$
		PreferenceStore restored = new PreferenceStore(file.getPath());
		restored.load();
		assertEquals(jar, restored.getString("client_jar_location")); //$NON-NLS-1$
	}
}
