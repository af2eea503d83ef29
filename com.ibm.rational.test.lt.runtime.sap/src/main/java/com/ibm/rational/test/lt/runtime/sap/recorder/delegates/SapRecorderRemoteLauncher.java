/*
 * Prepares the virtual machine that runs the SAP recorder. It adds these to its classpath: the SAP
 * runtime jar, the load-test runtime bundles, SWT and JFace, and the logging, EMF, model,
 * test-runner and ICU bundles. It also adds an optional user path. Last, it passes the SAP runtime
 * plug-in directory as a property, which SapRecorderCore.getPluginPath reads back in a JVM without
 * the Eclipse Platform.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.delegates;

import com.ibm.rational.test.lt.recorder.core.deploy.BundleEntry;
import com.ibm.rational.test.lt.recorder.core.deploy.FileEntry;
import com.ibm.rational.test.lt.recorder.core.deploy.IRemoteLauncher;
import com.ibm.rational.test.lt.recorder.core.deploy.IVirtualMachine;
import com.ibm.rational.test.lt.recorder.core.property.AbstractTypedConfiguration;
import com.ibm.rational.test.lt.runtime.sap.recorder.SapRecorderCst;

import java.io.File;

public class SapRecorderRemoteLauncher implements IRemoteLauncher {

    /**
     * SapRecorderCst.extraClasspathEntries is a static field read at setup time. It must be set
     * before this runs to take effect. When it is null no extra entry is added; otherwise its
     * whole value becomes one file entry.
     */
    public void setup(IVirtualMachine machine, AbstractTypedConfiguration recordingComponentConfiguration) {
        // the vm will have to be launched with the Sap runtime jar
		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.runtime.sap","sapRuntime.jar"));

		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.trace"));
		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.execution.core"));
		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.kernel"));
		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.arm"));
		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.armbroker"));
		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.compare"));
		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.provider"));
		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.datacorrelation.execution"));

		// The following lines are necessary for SWT
		machine.addClasspathEntry(new BundleEntry("org.eclipse.swt.win32.win32.x86", ""));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.jface", ""));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.jface.nl1", ""));
		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.trace",""));

		// Entries from here on add core, logging, EMF, model, test-runner and ICU bundles, several
		// of them naming a specific jar inside the bundle.
		machine.addClasspathEntry(new BundleEntry("com.ibm.rational.test.lt.core", "core.jar"));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.tptp.platform.logging.events", "hlcbe101.jar"));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.emf.ecore"));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.emf.common"));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.hyades.logging.core", "hl14.jar" ));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.tptp.platform.logging.events", "tlcore.jar" ));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.equinox.common"));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.core.commands"));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.tptp.platform.models"));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.emf.ecore.xmi"));
		machine.addClasspathEntry(new BundleEntry("org.eclipse.hyades.test.tools.core", "common.runner.jar"));
		machine.addClasspathEntry(new BundleEntry("com.ibm.icu"));

		// Adding user specific classpath entry if needed
		if (SapRecorderCst.extraClasspathEntries != null)
			machine.addClasspathEntry(new FileEntry(new File(SapRecorderCst.extraClasspathEntries)));

        // Passing the runtime plugin installation directory to recorder
		String sapRuntimePath = SapRecorderCore.getPluginPath();
		// The key is the one SapRecorderCore reads with System.getProperty outside Eclipse. The
		// value is computed in this launching JVM and is empty when the bundle location cannot be
		// turned into a file URL.
		machine.setProperty(SapRecorderCore.SAP_RUNTIME_PLUGIN_PATH, sapRuntimePath);
    }

}
