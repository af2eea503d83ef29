/*
 * Checks the response time breakdown model against small XML traces fed through the hierarchy
 * loader. Three tests load a trace into an agent proxy built in memory. Two of them build the
 * breakdown for one transaction name and walk the copied node, process, package, class and method
 * tree, while the third derives an invocation's time range. Another test checks that dispose
 * deletes the statistical counters through a recording proxy facade. The last checks that a
 * sequence diagram parse task does nothing without an editor widget. The resource factories are
 * registered once for the class, and each test builds its own agent through the shared helpers.
 */
package com.ibm.rpa.internal.ui.model.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.rpa.internal.ui.elements.SDEditorUI;
import com.ibm.rpa.internal.ui.linking.TraceTimeSelection;
import com.ibm.rpa.internal.ui.util.TransactionFilter;
import com.ibm.rpa.statistical.IRPAStatModelFacade;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.hyades.loaders.util.XMLLoader;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.uml2sd.ui.load.BackgroundLoader;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The response time breakdown of a small trace as the ARM Data Collection Agent writes it: the
 * transaction checkout calls total on its own thread and reserve on another thread across its
 * correlator. Loaded into an agent's model, the breakdown copies the one transaction with its
 * call tree and the packages, classes and methods it ran, each annotated with its component.
 */
public class ResponseTimeBreakdownModelTest
{
	/**
	 * Thread 1 enters checkout at 101.0, runs total from 101.5 to 102.0 at depth 2, and leaves
	 * checkout at 104.0. Thread 2 runs reserve from 102.0 to 103.0, and its invocationContext
	 * names agent a1, thread 1 and ticket 11, which is checkout's entry. The first test expects
	 * this to make reserve checkout's second call. Only that element uses \r\n line ends.
	 */
	private static final String TRACE = "<TRACE>\n"
		+ "<node nodeId=\"n1\" hostname=\"shop.example\" ipaddress=\"127.0.0.1\" timezone=\"0\" time=\"100.0\"/>\n"
		+ "<processCreate processId=\"p1\" name=\"Data Collection Infrastructure\" pid=\"42\" nodeIdRef=\"n1\" time=\"100.0\"/>\n"
		+ "<agentCreate agentId=\"a1\" processIdRef=\"p1\" agentName=\"ARM Data Collection Agent\" agentType=\"Profiler\" agentParameters=\"\" version=\"1\" time=\"100.0\"/>\n"
		+ "<traceStart traceId=\"trace_a1\" agentIdRef=\"a1\" time=\"100.0\"/>\n"
		+ "<threadStart threadId=\"1\" time=\"101.0\" threadName=\"Thread-1\" groupName=\"none\" parentName=\"none\"/>\n"
		+ "<classDef threadIdRef=\"1\" time=\"101.0\" name=\"com.example.Shop\" classId=\"1\"/>\n"
		+ "<methodDef threadIdRef=\"1\" name=\"checkout\" signature=\"(Ljava.lang.String;)*\" methodId=\"1\" classIdRef=\"1\"/>\n"
		+ "<methodEntry threadIdRef=\"1\" time=\"101.0\" methodIdRef=\"1\" ticket=\"11\" classIdRef=\"1\" stackDepth=\"1\" sequenceCounter=\"11\"/>\n"
		+ "<classDef threadIdRef=\"1\" time=\"101.5\" name=\"com.example.Cart\" classId=\"2\"/>\n"
		+ "<methodDef threadIdRef=\"1\" name=\"total\" signature=\"()*\" methodId=\"2\" classIdRef=\"2\"/>\n"
		+ "<methodEntry threadIdRef=\"1\" time=\"101.5\" methodIdRef=\"2\" ticket=\"12\" classIdRef=\"2\" stackDepth=\"2\" sequenceCounter=\"12\"/>\n"
		+ "<methodExit threadIdRef=\"1\" time=\"102.0\" methodIdRef=\"2\" ticket=\"12\" classIdRef=\"2\" stackDepth=\"2\" sequenceCounter=\"12\"/>\n"
		+ "<threadStart threadId=\"2\" time=\"102.0\" threadName=\"Thread-2\" groupName=\"none\" parentName=\"none\"/>\n"
		+ "<classDef threadIdRef=\"2\" time=\"102.0\" name=\"com.example.Inventory\" classId=\"3\"/>\n"
		+ "<methodDef threadIdRef=\"2\" name=\"reserve\" signature=\"(I)*\" methodId=\"3\" classIdRef=\"3\"/>\n"
		+ "<methodEntry threadIdRef=\"2\" time=\"102.0\" methodIdRef=\"3\" ticket=\"21\" classIdRef=\"3\" stackDepth=\"1\" sequenceCounter=\"21\">\r\n"
		+ "<invocationContext nodeIdRef=\"0\" processIdRef=\"0\" agentIdRef=\"a1\" threadIdRef=\"1\" ticket=\"11\" sequenceCounter=\"11\"/>\r\n"
		+ "</methodEntry>\n"
		+ "<methodExit threadIdRef=\"2\" time=\"103.0\" methodIdRef=\"3\" ticket=\"21\" classIdRef=\"3\" stackDepth=\"1\" sequenceCounter=\"21\"/>\n"
		+ "<methodExit threadIdRef=\"1\" time=\"104.0\" methodIdRef=\"1\" ticket=\"11\" classIdRef=\"1\" stackDepth=\"1\" sequenceCounter=\"11\"/>\n"
		+ "<traceEnd time=\"105.0\"/>\n"
		+ "</TRACE>\n";

	@BeforeClass
	public static void registerResourceFactories()
	{
		// the plug-in registry does this in the workbench
		String[] types = { "trcmxmi", "trcnxmi", "trcpxmi", "trcadlr" };
		// Maps the four trace model extensions to the XMI factory in the static global registry,
		// so the mapping also holds for later test classes in the same JVM.
		for (int i = 0; i < types.length; i++)
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(types[i], new XMIResourceFactoryImpl());
	}

	/** An agent proxy of the ARM launch on host shop.example, with its analysis type option. */
	private static TRCAgentProxy armAgent()
	{
		// Links monitor, node, process proxy and agent proxy child to parent; the node name
		// matches the hostname in TRACE.
		TRCMonitor monitor = HierarchyFactory.eINSTANCE.createTRCMonitor();
		TRCNode node = HierarchyFactory.eINSTANCE.createTRCNode();
		node.setName("shop.example");
		node.setMonitor(monitor);
		TRCProcessProxy process = HierarchyFactory.eINSTANCE.createTRCProcessProxy();
		process.setNode(node);
		TRCAgentProxy agent = HierarchyFactory.eINSTANCE.createTRCAgentProxy();
		agent.setName("ARM Data Collection Agent");
		agent.setProcessProxy(process);
		TRCConfiguration options = HierarchyFactory.eINSTANCE.createTRCConfiguration();
		TRCOption type = HierarchyFactory.eINSTANCE.createTRCOption();
		// The type0 option carries the analysis type; the first test expects this value back as
		// the annotation of each copied method.
		type.setKey("org.eclipse.hyades.trace.ui.type0");
		type.setValue("com.ibm.rpa.internal.launching.armProfilingType");
		options.getOptions().add(type);
		agent.getConfigurations().add(options);
		return agent;
	}

	/** Loads the trace into the agent, in pieces that split elements as the agent's data arrive. */
	private static void load(TRCAgentProxy agent, String text)
	{
		byte[] trace = text.getBytes(StandardCharsets.UTF_8);
		XMLLoader loader = new XMLLoader(agent);
		// Feeds the bytes in 100-byte chunks with a shorter last chunk, for example 250 bytes as
		// 100, 100 and 50. Chunk edges fall inside elements, so the loader has to carry a partial
		// element over to the next loadEvent call.
		for (int i = 0; i < trace.length; i += 100)
		{
			byte[] piece = new byte[Math.min(100, trace.length - i)];
			System.arraycopy(trace, i, piece, 0, piece.length);
			loader.loadEvent(piece, piece.length);
		}
	}

	@Test
	public void transactionBreaksDownIntoItsCalls()
	{
		TRCAgentProxy agent = armAgent();
		TRCNode node = agent.getProcessProxy().getNode();
		// The loaded data hangs under this node's agent proxy, and the node is what
		// buildTraceModel receives.
		load(agent, TRACE);

		ResponseTimeBreakdownModel model = new ResponseTimeBreakdownModel(null, "Response Time Breakdown");
		// Only transactions named checkout are taken; the next line expects a size of 1 for the
		// single checkout in the trace.
		model.buildTraceModel(node, new TransactionFilter("checkout"));

		assertEquals(1, model.getTraceModel().getSize());
		// The copy has a monitor of its own; its first node joins the proxy's name with the IP
		// address taken from the trace's node element.
		TRCNode host = (TRCNode) model.getTraceModel().getMonitor().getNodes().get(0);
		assertEquals("shop.example 127.0.0.1", host.getName() + " " + host.getIpAddress());
		// Walks host, process proxy, agent proxy, agent and process of the copy, each time taking
		// the first element.
		TRCProcess copy = (TRCProcess) ((TRCAgentProxy) ((TRCProcessProxy) host.getProcessProxies().get(0))
			.getAgentProxies().get(0)).getAgent().getProcess();
		TRCPackage pack = (TRCPackage) copy.getPackages().get(0);
		assertEquals("com.example", pack.getName());
		StringBuffer methods = new StringBuffer();
		// Builds one entry per class, in package order: annotation value, class.method, calls,
		// base time and cumulative time. The expected order Shop, Cart, Inventory follows the
		// order in which the trace defines the classes.
		for (int i = 0; i < pack.getClasses().size(); i++)
		{
			TRCClass cls = (TRCClass) pack.getClasses().get(i);
			TRCMethod method = (TRCMethod) cls.getMethods().get(0);
			methods.append(((TRCAnnotation) method.getAnnotations().get(0)).getValues().get(0)).append(": ")
				.append(cls.getName()).append('.').append(method.getName()).append(' ').append(method.getCalls())
				.append(' ').append(method.getBaseTime()).append(' ').append(method.getCumulativeTime()).append("; ");
		}
		// each method is annotated with the analysis type that measured it (its component); checkout's
		// base time leaves out the 0.5 s of total and the 1 s of reserve
		String arm = "com.ibm.rpa.internal.launching.armProfilingType: ";
		// Cumulative times are exit minus entry: checkout 104.0 − 101.0 = 3.0, total 102.0 − 101.5
		// = 0.5, reserve 103.0 − 102.0 = 1.0. Checkout's base time is therefore 3.0 − 0.5 − 1.0 =
		// 1.5.
		assertEquals(arm + "Shop.checkout 1 1.5 3.0; " + arm + "Cart.total 1 0.5 0.5; " + arm + "Inventory.reserve 1 1.0 1.0; ",
			methods.toString());

		TRCFullMethodInvocation checkout = (TRCFullMethodInvocation) ((TRCMethod) ((TRCClass) pack.getClasses().get(0))
			.getMethods().get(0)).getInvocations().get(0);
		// Checkout's one invocation has two callees: total from its own thread at index 0, and
		// reserve, joined from thread 2, at index 1.
		assertEquals(2, checkout.getInvokes().size());
		TRCFullMethodInvocation reserve = (TRCFullMethodInvocation) checkout.getInvokes().get(1);
		assertEquals("reserve", reserve.getMethod().getName());
		assertSame(checkout, reserve.getInvokedBy());
		// The process base time is the sum of the three methods' base times, 3.0, which equals
		// checkout's cumulative time because nothing else ran.
		assertEquals(1.5 + 0.5 + 1.0, copy.getBaseTime(), 1e-9);
	}

	/**
	 * An imported trace as the import performance data job loads it: the data-query client tags
	 * the agent with the pseudo performance type, which becomes the component of its calls.
	 */
	@Test
	public void importedTransactionIsAComponentOfThePerformanceType()
	{
		// The proxies are built by hand with no configuration option, so the component can come
		// only from the option element inside the trace.
		TRCMonitor monitor = HierarchyFactory.eINSTANCE.createTRCMonitor();
		TRCNode node = HierarchyFactory.eINSTANCE.createTRCNode();
		node.setName("appserver1");
		node.setMonitor(monitor);
		TRCProcessProxy process = HierarchyFactory.eINSTANCE.createTRCProcessProxy();
		process.setName("Management Agent");
		process.setNode(node);
		TRCAgentProxy agent = HierarchyFactory.eINSTANCE.createTRCAgentProxy();
		agent.setName("Management Agent");
		agent.setType("Profiler");
		agent.setProcessProxy(process);
		// The option element follows agentCreate and names the pseudo performance type. doPost
		// enters at 1700000000.000000000 and exits at 1700000000.250000000.
		load(agent, "<TRACE><node nodeId=\"n\" hostname=\"appserver1\" time=\"1700000000.000000000\"/>"
			+ "<processCreate processId=\"p\" name=\"Management Agent\" pid=\"0\" nodeIdRef=\"n\" time=\"1700000000.000000000\"/>"
			+ "<agentCreate agentId=\"a\" processIdRef=\"p\" agentName=\"Management Agent\" agentType=\"Profiler\" version=\"1\" time=\"1700000000.000000000\"/>"
			+ "<option key=\"com.ibm.rpa.internal.ui.profiling.type.pseudo\" value=\"com.ibm.rpa.internal.ui.type.pseudo.performance\"/>"
			+ "<traceStart traceId=\"trace_a\" agentIdRef=\"a\" time=\"1700000000.000000000\"/>"
			+ "<threadStart threadId=\"1\" time=\"1700000000.000000000\" threadName=\"doPost\"/>"
			+ "<classDef threadIdRef=\"1\" time=\"1700000000.000000000\" name=\"com.example.OrderServlet\" classId=\"1\"/>"
			+ "<methodDef threadIdRef=\"1\" name=\"doPost\" signature=\"()V\" methodId=\"1\" classIdRef=\"1\"/>"
			+ "<methodEntry threadIdRef=\"1\" time=\"1700000000.000000000\" classIdRef=\"1\" methodIdRef=\"1\" stackDepth=\"1\" ticket=\"1\"/>"
			+ "<methodExit threadIdRef=\"1\" time=\"1700000000.250000000\" classIdRef=\"1\" methodIdRef=\"1\" stackDepth=\"1\" ticket=\"1\"/>"
			+ "<traceEnd time=\"1700000001.000000000\"/></TRACE>");

		ResponseTimeBreakdownModel model = new ResponseTimeBreakdownModel(null, "Response Time Breakdown");
		model.buildTraceModel(node, new TransactionFilter("doPost"));

		assertEquals(1, model.getTraceModel().getSize());
		TRCNode host = (TRCNode) model.getTraceModel().getMonitor().getNodes().get(0);
		TRCProcess copy = (TRCProcess) ((TRCAgentProxy) ((TRCProcessProxy) host.getProcessProxies().get(0))
			.getAgentProxies().get(0)).getAgent().getProcess();
		TRCMethod method = (TRCMethod) ((TRCClass) ((TRCPackage) copy.getPackages().get(0)).getClasses().get(0))
			.getMethods().get(0);
		// The method carries one annotation, and it holds the pseudo type.
		assertEquals(1, method.getAnnotations().size());
		assertEquals("com.ibm.rpa.internal.ui.type.pseudo.performance",
			((TRCAnnotation) method.getAnnotations().get(0)).getValues().get(0));
		// 0.250000000 − 0.000000000 gives 0.25 s.
		assertEquals(0.25, method.getCumulativeTime(), 1e-9);
	}

	/**
	 * The time range that the linking actions show for a selected invocation: checkout ran from
	 * second 101 to second 104 of the trace.
	 */
	@Test
	public void invocationSelectsItsTimeRange()
	{
		TRCAgentProxy agent = armAgent();
		load(agent, TRACE);
		// Reads the loaded agent's own model, not a breakdown copy; the first class of the first
		// package is Shop.
		TRCMethod checkout = (TRCMethod) ((TRCClass) ((TRCPackage) ((TRCProcess) agent.getAgent().getProcess())
			.getPackages().get(0)).getClasses().get(0)).getMethods().get(0);

		TraceTimeSelection selection = new TraceTimeSelection((TRCFullMethodInvocation) checkout.getInvocations().get(0));

		// Dates are in milliseconds: entry at 101.0 s gives 101000 and exit at 104.0 s gives
		// 104000.
		assertEquals(101000, selection.getStartDate(), 1e-6);
		assertEquals(104000, selection.getEndDate(), 1e-6);
	}

	/**
	 * Disposing the breakdown removes the statistical counters it contributed to the test run's
	 * statistics, at the model path they were built under.
	 */
	@Test
	public void disposeRemovesTheStatisticalCountersAtTheirPath() throws Throwable
	{
		final Object[] deleted = new Object[1];
		// A dynamic proxy implements the facade. It records the first argument of
		// deleteDescriptorRoot, answers true for boolean methods and returns null for every other
		// method.
		IRPAStatModelFacade facade = (IRPAStatModelFacade) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { IRPAStatModelFacade.class }, (proxy, method, args) -> {
				if ("deleteDescriptorRoot".equals(method.getName()))
					deleted[0] = args[0];
				return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
			});
		// The path is compared by identity, so the test expects dispose to pass the same list
		// object that buildStatisticalModel received.
		EList path = new BasicEList();
		path.add("Response Time Breakdown");

		ResponseTimeBreakdownModel model = new ResponseTimeBreakdownModel(null, "Response Time Breakdown");
		model.buildStatisticalModel(facade, path, "shop.example", "ARM Data Collection Agent");
		model.dispose();

		assertSame(path, deleted[0]);
	}

	/**
	 * The sequence diagram loader as the breakdown editor makes it, with a live monitor: a parse
	 * task that starts when the editor has no widget (here not yet created) does not run.
	 */
	@Test
	public void parseTaskSkipsItsBodyWithoutAnEditorWidget() throws Exception
	{
		final boolean[] parsed = new boolean[1];
		// The anonymous subclass overrides parseModel only to record whether it ran.
		SDEditorTraceLoader loader = new SDEditorTraceLoader(new NullProgressMonitor())
		{
			public void parseModel(List fullMethodInvocations)
			{
				parsed[0] = true;
			}
		};
		// The SDEditorUI gets a null first argument, and no widget is created for it.
		loader.setSdEditorUI(new SDEditorUI(null, "rtb"));
		loader.parseModelBackground();
		// the loader runs its tasks one after another
		final CountDownLatch done = new CountDownLatch(1);
		// Queues a marker task behind the parse task; its countdown shows that the parse task is
		// over, and await gives up after 10 seconds.
		BackgroundLoader.getInstance().newTask(monitor -> done.countDown());
		assertTrue(done.await(10, TimeUnit.SECONDS));

		assertFalse(parsed[0]);
	}
}
