package com.ibm.rpa.internal.ui.linking.actions;

import static org.junit.Assert.assertEquals;

import com.ibm.rpa.internal.ui.elements.SDEditorUI;
import com.ibm.rpa.internal.ui.model.trace.SDEditorTraceLoader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.models.trace.TraceFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorSite;
import org.junit.Assume;
import org.junit.Test;

/**
 * The page buttons of the response time breakdown's sequence diagram, made as the editor makes
 * them: after each page move both show whether the loader has a page that way. 501 calls are
 * 1002 entries and exits, three pages. Needs a display (an X server, e.g. Xvfb); skipped without one.
 */
public class PageActionsTest
{
	@Test
	public void bothButtonsFollowEachPageMove()
	{
		Display display = null;
		try
		{
			display = Display.getDefault();
		}
		catch (Throwable e)
		{
			Assume.assumeNoException("no display", e);
		}
		Shell shell = new Shell(display);
		try
		{
			SDEditorUI editorUI = new SDEditorUI(null, "test");
			editorUI.createControl(shell, (IEditorSite) site(IEditorSite.class));
			TRCThread thread = TraceFactory.eINSTANCE.createTRCThread();
			thread.setName("main");
			TRCMethod method = TraceFactory.eINSTANCE.createTRCMethod();
			method.setName("checkout");
			List calls = new ArrayList();
			for (int i = 0; i < 501; i++)
			{
				TRCFullMethodInvocation call = TraceFactory.eINSTANCE.createTRCFullMethodInvocation();
				call.setThread(thread);
				call.setMethod(method);
				call.setEntryTime(i);
				call.setExitTime(i + 0.5);
				calls.add(call);
			}
			SDEditorTraceLoader loader = new SDEditorTraceLoader(new NullProgressMonitor());
			loader.setSdEditorUI(editorUI);
			editorUI.setSDPagingProvider(loader);
			loader.parseModel(calls);

			NextPage next = new NextPage(editorUI);
			PrevPage prev = new PrevPage(editorUI, next);
			// the switch to the diagram layout
			next.fixEnablement();
			prev.fixEnablement();
			String states = "";
			Action[] moves = { next, next, prev, prev };
			for (int i = 0; i < moves.length; i++)
			{
				moves[i].run();
				states += (prev.isEnabled() ? "<" : "-") + (next.isEnabled() ? ">" : "-") + " ";
			}
			assertEquals("<> <- <> -> ", states);
		}
		finally
		{
			shell.dispose();
		}
	}

	/** A site that takes what the diagram registers with it. */
	private static Object site(Class type)
	{
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args)
			{
				return method.getReturnType().isInterface() ? site(method.getReturnType()) : null;
			}
		});
	}
}
