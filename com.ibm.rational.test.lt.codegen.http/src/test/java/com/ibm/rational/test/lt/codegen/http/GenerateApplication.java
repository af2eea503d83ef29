package com.ibm.rational.test.lt.codegen.http;

import com.ibm.rational.test.common.models.behavior.impl.CBDelayImpl;
import com.ibm.rational.test.common.models.behavior.loop.impl.CBLoopConditionIterativeImpl;
import com.ibm.rational.test.common.models.behavior.selectors.impl.CBRandomSelectorImpl;
import com.ibm.rational.test.common.models.behavior.selectors.impl.CBWeightedBlockImpl;
import com.ibm.rational.test.lt.codegen.core.CodegenService;
import com.ibm.rational.test.lt.codegen.core.StatusListenerAdapter;
import com.ibm.rational.test.lt.codegen.core.internal.config.IExtensionPreferences;
import com.ibm.rational.test.lt.models.behavior.common.impl.DigitalCertificateImpl;
import com.ibm.rational.test.lt.models.behavior.common.impl.LTConditionImpl;
import com.ibm.rational.test.lt.models.behavior.common.impl.LTContainerImpl;
import com.ibm.rational.test.lt.models.behavior.common.impl.LTIfImpl;
import com.ibm.rational.test.lt.models.behavior.common.impl.LTOperandImpl;
import com.ibm.rational.test.lt.models.behavior.data.impl.ArbitraryImpl;
import com.ibm.rational.test.lt.models.behavior.http.impl.HTTPHeaderImpl;
import com.ibm.rational.test.lt.models.behavior.http.impl.HTTPPageImpl;
import com.ibm.rational.test.lt.models.behavior.http.impl.HTTPRequestHeaderImpl;
import com.ibm.rational.test.lt.models.behavior.http.impl.HTTPRequestImpl;
import com.ibm.rational.test.lt.models.behavior.http.impl.HTTPResponseImpl;
import com.ibm.rational.test.lt.models.behavior.http.impl.ServerConnectionImpl;
import com.ibm.rational.test.lt.models.behavior.lttest.impl.LTFeatureImpl;
import com.ibm.rational.test.lt.models.behavior.lttest.impl.LTLoopImpl;
import com.ibm.rational.test.lt.models.behavior.lttest.impl.LTTestImpl;
import com.ibm.rational.test.lt.models.behavior.lttest.impl.LTTransactionImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaModelMarker;
import org.eclipse.jdt.core.JavaCore;

/**
 * Run by HTTPCodegenTest in Equinox: makes the test of two HTTP pages in a Java project of the
 * workspace (or, by the system property codegen.test, the test Flow of the structure elements or
 * the test Certified of a digital certificate), has CodegenService generate its class with the
 * protocol extension of its features, and prints what came back: "extension=", "status=", "errors=", "problems=", then after a second
 * generation of the unchanged test "regenerated=".
 */
public class GenerateApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		String name = System.getProperty("codegen.test", "Shop"); //$NON-NLS-1$ //$NON-NLS-2$
		IProject project = javaProject(name.toLowerCase());
		IFile file = project.getFile("tests/" + name + ".testsuite"); //$NON-NLS-1$ //$NON-NLS-2$
		TPFTestSuite suite = "Flow".equals(name) ? flowTest(file) : "Certified".equals(name) ? certifiedTest(file) : shopTest(file); //$NON-NLS-1$ //$NON-NLS-2$
		List features = new ArrayList(((LTTestImpl) suite.getBehavior()).getFeatures());
		IExtensionPreferences prefs = CodegenService.findInterestedCodegenProtocolExtension(features);
		System.out.println("extension=" + prefs.getClass().getName()); //$NON-NLS-1$
		final List errors = new ArrayList();
		final int[] ended = { -1 };
		CodegenService service = new CodegenService(prefs);
		service.addStatusListener(new StatusListenerAdapter() {
			public void errorOccurred(String taskName, String errorMsg, Throwable error) {
				errors.add(errorMsg);
			}

			public void operationEnded(int status, String statusMsg) {
				ended[0] = status;
			}
		});
		service.generateCode(suite, project);
		System.out.println("status=" + ended[0]); //$NON-NLS-1$
		System.out.println("errors=" + errors); //$NON-NLS-1$
		IMarker[] problems = project.findMarkers(IJavaModelMarker.JAVA_MODEL_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
		System.out.println("problems=" + problems.length); //$NON-NLS-1$
		IFile source = project.getFile("tests/" + name + ".java"); //$NON-NLS-1$ //$NON-NLS-2$
		long stamp = source.getModificationStamp();
		new CodegenService(CodegenService.findInterestedCodegenProtocolExtension(features)).generateCode(suite, project);
		System.out.println("regenerated=" + (stamp != source.getModificationStamp())); //$NON-NLS-1$
		ResourcesPlugin.getWorkspace().save(true, null);
		return IApplication.EXIT_OK;
	}

	public void stop() {
	}

	/** A project made a Java project as the test workbench makes test projects. */
	private static IProject javaProject(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		File library = new File(System.getProperty("java.home"), "lib/jrt-fs.jar"); //$NON-NLS-1$ //$NON-NLS-2$
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
				JavaCore.newSourceEntry(project.getFullPath(), new IPath[] { new Path("bin/") }), //$NON-NLS-1$
				JavaCore.newLibraryEntry(new Path(library.getPath()), null, null) }, project.getFullPath().append("bin"), null); //$NON-NLS-1$
		return project;
	}

	/**
	 * The test of two pages: the home page's primary request and its image, then the cart's
	 * request, saved in the file.
	 */
	private static TPFTestSuite shopTest(IFile file) throws Exception {
		LTTestImpl test = new LTTestImpl();
		TPFTestSuite suite = httpSuite("Shop", test); //$NON-NLS-1$
		EObject home = page("Home page", "page1", 1500); //$NON-NLS-1$ //$NON-NLS-2$
		EObject primary = request("/", "req1", true); //$NON-NLS-1$ //$NON-NLS-2$
		list(home, "elements").add(primary); //$NON-NLS-1$
		list(home, "elements").add(request("/logo.gif", "req2", false)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		set(home, "primaryRequest", primary); //$NON-NLS-1$
		EObject cart = page("Cart", "page2", 800); //$NON-NLS-1$ //$NON-NLS-2$
		list(cart, "elements").add(request("/cart?item=1", "req3", true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		test.getElements().add(home);
		test.getElements().add(cart);
		return save(suite, file);
	}

	/**
	 * The test of a transaction around two pages, a loop of 3 iterations around a page, a delay,
	 * an if-condition ("yes" equals "yes") whose block holds a page, a random selector of two
	 * weighted blocks (30 and 70) of a page each, and custom code whose class is in the project.
	 */
	private static TPFTestSuite flowTest(IFile file) throws Exception {
		LTTestImpl test = new LTTestImpl();
		TPFTestSuite suite = httpSuite("Flow", test); //$NON-NLS-1$
		EObject transaction = new LTTransactionImpl();
		set(transaction, "name", "Checkout"); //$NON-NLS-1$ //$NON-NLS-2$
		list(transaction, "elements").addAll(Arrays.asList(page("p1"), page("p2"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		EObject loop = new LTLoopImpl();
		EObject iterations = new CBLoopConditionIterativeImpl();
		set(iterations, "iterations", Integer.valueOf(3)); //$NON-NLS-1$
		set(loop, "loopCondition", iterations); //$NON-NLS-1$
		list(loop, "elements").add(page("p3")); //$NON-NLS-1$ //$NON-NLS-2$
		EObject delay = new CBDelayImpl();
		set(delay, "delayTime", Long.valueOf(2000)); //$NON-NLS-1$
		EObject condition = new LTConditionImpl();
		set(condition, "leftOperand", operand("yes")); //$NON-NLS-1$ //$NON-NLS-2$
		set(condition, "rightOperand", operand("yes")); //$NON-NLS-1$ //$NON-NLS-2$
		EObject block = new LTContainerImpl();
		list(block, "elements").add(page("p4")); //$NON-NLS-1$ //$NON-NLS-2$
		EObject ifCondition = new LTIfImpl();
		set(ifCondition, "condition", condition); //$NON-NLS-1$
		set(ifCondition, "trueContainer", block); //$NON-NLS-1$
		EObject selector = new CBRandomSelectorImpl();
		for (int weight = 30; weight <= 70; weight += 40) {
			EObject weighted = new CBWeightedBlockImpl();
			set(weighted, "weight", Integer.valueOf(weight)); //$NON-NLS-1$
			list(weighted, "elements").add(page("p" + weight)); //$NON-NLS-1$ //$NON-NLS-2$
			list(selector, "weightedBlocks").add(weighted); //$NON-NLS-1$
		}
		EObject code = new ArbitraryImpl();
		set(code, "name", "Count"); //$NON-NLS-1$ //$NON-NLS-2$
		set(code, "className", "custom.Count"); //$NON-NLS-1$ //$NON-NLS-2$
		test.getElements().addAll(Arrays.asList(transaction, loop, delay, ifCondition, selector, code));
		IFolder custom = file.getProject().getFolder("custom"); //$NON-NLS-1$
		custom.create(true, true, null);
		custom.getFile("Count.java").create(new ByteArrayInputStream(("package custom;\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "public class Count implements com.ibm.rational.test.lt.kernel.custom.ICustomCode2 {\n" //$NON-NLS-1$
				+ "\tpublic String exec(com.ibm.rational.test.lt.kernel.services.ITestExecutionServices tes, String[] args) {\n" //$NON-NLS-1$
				+ "\t\treturn String.valueOf(args.length);\n\t}\n}\n").getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
		return save(suite, file);
	}

	/** A test of a page whose resources hold a digital certificate, which has no templates. */
	private static TPFTestSuite certifiedTest(IFile file) throws Exception {
		LTTestImpl test = new LTTestImpl();
		TPFTestSuite suite = httpSuite("Certified", test); //$NON-NLS-1$
		test.getElements().add(page("p1")); //$NON-NLS-1$
		test.getResources().getCertificates().add(new DigitalCertificateImpl());
		return save(suite, file);
	}

	private static TPFTestSuite httpSuite(String name, LTTestImpl test) {
		TPFTestSuite suite = Common_TestprofileFactory.eINSTANCE.createTPFTestSuite();
		suite.setName(name);
		suite.setType("com.ibm.rational.test.lt.lttest"); //$NON-NLS-1$
		suite.setBehavior(test);
		EObject feature = new LTFeatureImpl();
		set(feature, "value", "com.ibm.rational.test.lt.feature.http"); //$NON-NLS-1$ //$NON-NLS-2$
		test.getFeatures().add(feature);
		return suite;
	}

	private static TPFTestSuite save(TPFTestSuite suite, IFile file) throws Exception {
		Resource resource = new ResourceSetImpl().createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		resource.getContents().add(suite);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		resource.save(out, null);
		((org.eclipse.core.resources.IFolder) file.getParent()).create(true, true, null);
		file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
		return suite;
	}

	/** A page of one request, its path the page's id. */
	private static EObject page(String id) {
		EObject page = page(id, id, 0);
		EObject request = request("/" + id, "req-" + id, true); //$NON-NLS-1$ //$NON-NLS-2$
		list(page, "elements").add(request); //$NON-NLS-1$
		set(page, "primaryRequest", request); //$NON-NLS-1$
		return page;
	}

	private static EObject operand(String value) {
		EObject operand = new LTOperandImpl();
		set(operand, "value", value); //$NON-NLS-1$
		return operand;
	}

	private static EObject page(String title, String id, int thinkTime) {
		EObject page = new HTTPPageImpl();
		set(page, "title", title); //$NON-NLS-1$
		set(page, "id", id); //$NON-NLS-1$
		set(page, "thinkTime", Integer.valueOf(thinkTime)); //$NON-NLS-1$
		return page;
	}

	private static EObject request(String uri, String id, boolean primary) {
		EObject request = new HTTPRequestImpl();
		set(request, "id", id); //$NON-NLS-1$
		set(request, "name", uri); //$NON-NLS-1$
		set(request, "method", "GET"); //$NON-NLS-1$ //$NON-NLS-2$
		set(request, "uri", uri); //$NON-NLS-1$
		set(request, "version", "HTTP/1.1"); //$NON-NLS-1$ //$NON-NLS-2$
		set(request, "primary", Boolean.valueOf(primary)); //$NON-NLS-1$
		EObject connection = new ServerConnectionImpl();
		set(connection, "id", "conn-" + id); //$NON-NLS-1$ //$NON-NLS-2$
		set(connection, "host", "localhost"); //$NON-NLS-1$ //$NON-NLS-2$
		set(connection, "port", Integer.valueOf(8080)); //$NON-NLS-1$
		set(request, "serverConnection", connection); //$NON-NLS-1$
		EObject accept = new HTTPRequestHeaderImpl();
		set(accept, "name", "Accept"); //$NON-NLS-1$ //$NON-NLS-2$
		set(accept, "value", "*/*"); //$NON-NLS-1$ //$NON-NLS-2$
		list(request, "headers").add(accept); //$NON-NLS-1$
		EObject response = new HTTPResponseImpl();
		set(response, "statusCode", Integer.valueOf(200)); //$NON-NLS-1$
		EObject type = new HTTPHeaderImpl();
		set(type, "name", "Content-Type"); //$NON-NLS-1$ //$NON-NLS-2$
		set(type, "value", "text/html"); //$NON-NLS-1$ //$NON-NLS-2$
		list(response, "headers").add(type); //$NON-NLS-1$
		set(request, "response", response); //$NON-NLS-1$
		return request;
	}

	private static void set(EObject obj, String feature, Object value) {
		obj.eSet(obj.eClass().getEStructuralFeature(feature), value);
	}

	private static List list(EObject obj, String feature) {
		return (List) obj.eGet(obj.eClass().getEStructuralFeature(feature));
	}
}
