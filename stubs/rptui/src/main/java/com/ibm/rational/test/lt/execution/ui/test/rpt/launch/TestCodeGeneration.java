/*
 * Stand-in, not the real product: the test workbench's part of a run that turns the test into
 * Java: before a performance test runs, its class is generated into the test's project, which is
 * made a Java project (the project itself its source folder, bin its output left out of it, this JVM's class
 * library; its tests not copied into bin) as the test workbench's test projects are. The code generation service picks the
 * protocol extension that supports the test's features and does the rest.
 */
package com.ibm.rational.test.lt.execution.ui.test.rpt.launch;

import com.ibm.rational.test.lt.codegen.core.CodegenException;
import com.ibm.rational.test.lt.codegen.core.CodegenService;
import com.ibm.rational.test.lt.codegen.core.StatusListenerAdapter;
import com.ibm.rational.test.lt.codegen.core.internal.config.IExtensionPreferences;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.lttest.LttestFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public final class TestCodeGeneration {

	private static final String PLUGIN_ID = "com.ibm.rational.test.lt.execution.ui"; //$NON-NLS-1$

	private TestCodeGeneration() {
	}

	/**
	 * Generates the class of the performance test kept in the suite; a suite of another kind is
	 * left alone.
	 *
	 * @throws CoreException when no code generation supports the test, or the generation reports an
	 *             error (the first error's text)
	 */
	public static void generate(TPFTestSuite suite) throws CoreException {
		LTTest test = LttestFactory.eINSTANCE.loadLTTest(suite);
		URI uri = suite.eResource() == null ? null : suite.eResource().getURI();
		if (test == null || uri == null || !uri.isPlatformResource()) {
			return;
		}
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
		IProject project = file.getProject();
		makeJavaProject(project);
		final List errors = new ArrayList();
		try {
			IExtensionPreferences prefs = CodegenService.findInterestedCodegenProtocolExtension(new ArrayList(test.getFeatures()));
			if (prefs == null) {
				throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, "No code generation supports the features of " //$NON-NLS-1$
						+ suite.getName()));
			}
			CodegenService service = new CodegenService(prefs);
			service.addStatusListener(new StatusListenerAdapter() {
				public void errorOccurred(String taskName, String errorMsg, Throwable error) {
					errors.add(new Status(IStatus.ERROR, PLUGIN_ID, taskName + ": " + errorMsg, error)); //$NON-NLS-1$
				}
			});
			service.generateCode(suite, project);
		} catch (CodegenException e) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
		if (!errors.isEmpty()) {
			throw new CoreException((IStatus) errors.get(0));
		}
	}

	private static void makeJavaProject(IProject project) throws CoreException {
		if (project.hasNature(JavaCore.NATURE_ID)) {
			return;
		}
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		String[] withJava = new String[natures.length + 1];
		System.arraycopy(natures, 0, withJava, 0, natures.length);
		withJava[natures.length] = JavaCore.NATURE_ID;
		description.setNatureIds(withJava);
		project.setDescription(description, null);
		IJavaProject javaProject = JavaCore.create(project);
		// the builder copies no test into bin, where it would be listed a second time
		javaProject.setOption(JavaCore.CORE_JAVA_BUILD_RESOURCE_COPY_FILTER, "*.testsuite"); //$NON-NLS-1$
		File library = new File(System.getProperty("java.home"), "lib/jrt-fs.jar"); //$NON-NLS-1$ //$NON-NLS-2$
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath(), new IPath[] { new Path("bin/") }),
				JavaCore.newLibraryEntry(new Path(library.getPath()), null, null) }, project.getFullPath().append("bin"), null); //$NON-NLS-1$
	}
}
