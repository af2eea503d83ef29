package com.ibm.rational.test.lt.codegen.http;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The code generation of an HTTP test as the test workbench runs it, in Equinox with the
 * workspace, JDT, the code generation bundles and the stand-ins: GenerateApplication makes a test
 * of two pages in a Java project and has CodegenService generate it; the class must be written,
 * built without a problem, and left alone while the test does not change.
 */
public class HTTPCodegenTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void httpTestIsGeneratedIntoItsJavaProjectAndBuilds() throws Exception {
		File workspace = tmp.newFolder("workspace"); //$NON-NLS-1$
		String output = run(workspace, "Shop"); //$NON-NLS-1$

		assertTrue(output, output.contains("extension=" + "com.ibm.rational.test.lt.codegen.http.config.HTTPExtensionPreferences")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(output, output.contains("status=0\nerrors=[]\nproblems=0\n")); //$NON-NLS-1$
		assertTrue(output, output.contains("regenerated=false")); //$NON-NLS-1$
		String text = new String(Files.readAllBytes(new File(workspace, "shop/tests/Shop.java").toPath()), StandardCharsets.UTF_8); //$NON-NLS-1$
		assertTrue(text, text.contains("package tests;")); //$NON-NLS-1$
		assertTrue(text, text.contains("public class Shop extends LTTestScript")); //$NON-NLS-1$
		assertTrue(text, text.contains("this.add(new page_1(this));\n\t\tthis.add(new page_2(this));")); //$NON-NLS-1$
		assertTrue(text, text.contains("setRequest(\"http\", \"localhost\", \"8080\", \"GET\", \"/cart?item=1\"")); //$NON-NLS-1$
		// the home page's image goes on its own connection's stream, after the page's primary request
		assertTrue(text, text.contains("new ParallelGroup(this, 2)")); //$NON-NLS-1$
		assertTrue(text, text.contains("waitFor(\"LCR_req1\");")); //$NON-NLS-1$
		assertTrue(text, text.contains("add(new HTTPThink(this, 1500L, \"page1\"));")); //$NON-NLS-1$
		assertTrue(new File(workspace, "shop/bin/tests/Shop$request_3.class").isFile()); //$NON-NLS-1$
	}

	@Test
	public void structureOfATestIsGeneratedAndBuilds() throws Exception {
		File workspace = tmp.newFolder("workspace"); //$NON-NLS-1$
		String output = run(workspace, "Flow"); //$NON-NLS-1$

		assertTrue(output, output.contains("status=0\nerrors=[]\nproblems=0\n")); //$NON-NLS-1$
		String text = new String(Files.readAllBytes(new File(workspace, "flow/tests/Flow.java").toPath()), StandardCharsets.UTF_8); //$NON-NLS-1$
		assertTrue(text, text.contains("class transaction_1 extends ArmableTransaction")); //$NON-NLS-1$
		assertTrue(text, text.contains("this.add(new page_1(this));\n\t\tthis.add(new page_2(this));")); //$NON-NLS-1$
		assertTrue(text, text.contains("class ltLoop_1 extends KLoop")); //$NON-NLS-1$
		assertTrue(text, text.contains(", 0, 3, 1, true, 0);\n\t\tthis.add(new page_3(this));")); //$NON-NLS-1$
		assertTrue(text, text.contains("this.add(new KThink(this, \"delay_1\", ")); //$NON-NLS-1$
		assertTrue(text, text.contains("setCondition(new stringComparison_1(this));")); //$NON-NLS-1$
		assertTrue(text, text.contains("dcVars[0].setValue(\"yes\");")); //$NON-NLS-1$
		assertTrue(text, text.contains("setBlocks(new ltContainer_1(this), null);")); //$NON-NLS-1$
		assertTrue(text, text.contains("class randomLoop_1 extends KRandomSelector")); //$NON-NLS-1$
		assertTrue(text, text.contains("\", 30);\n\t\tthis.add(new page_5(this));")); //$NON-NLS-1$
		assertTrue(text, text.contains("\", 70);\n\t\tthis.add(new page_6(this));")); //$NON-NLS-1$
		assertTrue(text, text.contains("ICustomCode2 userCustom_1 = new custom.Count();")); //$NON-NLS-1$
		assertTrue(text, text.contains("this.add(new CustomCode_1(this, dcVars[2]));")); //$NON-NLS-1$
	}

	@Test
	public void elementWithoutTemplatesStopsTheGeneration() throws Exception {
		String output = run(tmp.newFolder("workspace"), "Certified"); //$NON-NLS-1$ //$NON-NLS-2$

		assertTrue(output, output.contains("status=1\nerrors=[")); //$NON-NLS-1$
		assertTrue(output, output.contains("RPTA0150E No code generation configuration gives a language element for the type " //$NON-NLS-1$
				+ "com.ibm.rational.test.lt.models.behavior.common.DigitalCertificate")); //$NON-NLS-1$
	}

	/**
	 * Runs GenerateApplication in Equinox with the bundles of this class path that it needs and a
	 * bundle of its own class.
	 */
	private String run(File workspace, String test) throws Exception {
		File app = tmp.newFolder("app"); //$NON-NLS-1$
		String appPath = GenerateApplication.class.getName().replace('.', '/');
		File appClasses = new File(app, appPath).getParentFile();
		appClasses.mkdirs();
		File testClasses = location(GenerateApplication.class.getName());
		for (File f : new File(testClasses, appPath).getParentFile().listFiles()) {
			if (f.getName().startsWith("GenerateApplication")) //$NON-NLS-1$
				Files.copy(f.toPath(), new File(appClasses, f.getName()).toPath());
		}
		new File(app, "META-INF").mkdirs(); //$NON-NLS-1$
		Files.write(new File(app, "META-INF/MANIFEST.MF").toPath(), ("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n" //$NON-NLS-1$
				+ "Bundle-SymbolicName: codegen.generate;singleton:=true\nBundle-Version: 1.0.0\nDynamicImport-Package: *\n").getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
		Files.write(new File(app, "plugin.xml").toPath(), ("<?xml version=\"1.0\"?><plugin><extension id=\"app\" point=\"org.eclipse.core.runtime.applications\">" //$NON-NLS-1$
				+ "<application><run class=\"" + GenerateApplication.class.getName() + "\"/></application></extension></plugin>").getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$ //$NON-NLS-2$

		String[] bundles = { "org.eclipse.core.runtime.IProgressMonitor", "org.apache.felix.scr.impl.Activator", //$NON-NLS-1$ //$NON-NLS-2$
				"org.eclipse.core.runtime.Plugin", "org.osgi.service.component.ComponentContext", //$NON-NLS-1$ //$NON-NLS-2$
				"org.osgi.util.promise.Promise", "org.osgi.util.function.Function", "org.eclipse.core.commands.Command", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"org.eclipse.core.runtime.IConfigurationElement", "org.eclipse.core.runtime.jobs.Job", //$NON-NLS-1$ //$NON-NLS-2$
				"org.eclipse.core.runtime.preferences.IEclipsePreferences", "org.osgi.service.prefs.Preferences", //$NON-NLS-1$ //$NON-NLS-2$
				"org.eclipse.core.runtime.content.IContentType", "org.eclipse.equinox.app.IApplication", //$NON-NLS-1$ //$NON-NLS-2$
				"org.eclipse.core.expressions.Expression", "org.eclipse.core.filesystem.EFS", "org.eclipse.core.resources.ResourcesPlugin", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"org.eclipse.jface.text.IDocument", "org.eclipse.jdt.internal.compiler.batch.Main", "org.eclipse.jdt.core.JavaCore", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"org.eclipse.emf.common.util.URI", "org.eclipse.emf.ecore.EObject", "org.eclipse.emf.ecore.xmi.XMIResource", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"org.eclipse.hyades.models.common.testprofile.TPFTestSuite", "com.ibm.rational.test.lt.models.behavior.lttest.LTTest", //$NON-NLS-1$ //$NON-NLS-2$
				"com.ibm.rational.test.lt.kernel.action.impl.KContainer", //$NON-NLS-1$
				"com.ibm.cic.licensing.common.LicenseCheck", "com.ibm.rational.test.lt.codegen.core.CodegenService", //$NON-NLS-1$ //$NON-NLS-2$
				"com.ibm.rational.test.lt.codegen.lttest.lang.LTTestTranslator", "com.ibm.rational.test.lt.codegen.http.CodegenHTTPPlugin" }; //$NON-NLS-1$ //$NON-NLS-2$
		StringBuilder list = new StringBuilder("reference:" + app.toURI()); //$NON-NLS-1$
		for (int i = 0; i < bundles.length; i++) {
			list.append(",reference:").append(location(bundles[i]).toURI()); //$NON-NLS-1$
			list.append(i < 2 ? "@2:start" : i == 2 ? "@start" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		File configuration = tmp.newFolder("configuration"); //$NON-NLS-1$
		Files.write(new File(configuration, "config.ini").toPath(), ("osgi.bundles=" + list //$NON-NLS-1$
				+ "\nosgi.bundles.defaultStartLevel=4\neclipse.application=codegen.generate.app\n").getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), //$NON-NLS-1$ //$NON-NLS-2$
				"-Dosgi.install.area=" + tmp.getRoot(), "-Dcodegen.test=" + test, "-jar", location("org.eclipse.core.runtime.adaptor.EclipseStarter").getPath(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"-configuration", configuration.getPath(), "-data", workspace.getPath(), "-consoleLog")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		File log = new File(tmp.getRoot(), "output.txt"); //$NON-NLS-1$
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
		// the application prints its last line once the workspace is saved; the platform's idle job
		// workers are not waited for
		String output = ""; //$NON-NLS-1$
		long end = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(3);
		while (process.isAlive() && !output.contains("regenerated=") && System.currentTimeMillis() < end) { //$NON-NLS-1$
			Thread.sleep(500);
			output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		}
		process.destroyForcibly().waitFor();
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}

	private static File location(String className) throws Exception {
		return new File(Class.forName(className, false, HTTPCodegenTest.class.getClassLoader()).getProtectionDomain().getCodeSource()
				.getLocation().toURI());
	}
}
