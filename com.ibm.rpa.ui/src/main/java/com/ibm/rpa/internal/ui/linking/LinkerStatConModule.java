/*
 * Plugs linking actions into a statistical graph editor: load keeps the editor's graph window and
 * registers seven slider actions. When one runs, it reads the selected slider value, wraps it as a
 * Double in a StructuredSelection and gives it to a newly built link action, first through
 * selectionChanged and then through run. load must therefore come before any action runs, because
 * each action reads the graph window that load stores.
 */
package com.ibm.rpa.internal.ui.linking;

import com.ibm.rpa.internal.core.RpaTracer;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.actions.LinkToAgentAction;
import com.ibm.rpa.internal.ui.actions.LinkToClassAction;
import com.ibm.rpa.internal.ui.actions.LinkToHostAction;
import com.ibm.rpa.internal.ui.actions.LinkToLogAction;
import com.ibm.rpa.internal.ui.actions.LinkToObjectAction;
import com.ibm.rpa.internal.ui.actions.LinkToProcessAction;
import com.ibm.rpa.internal.ui.actions.LinkToThreadAction;

import org.eclipse.hyades.statistical.ui.editor.internal.GraphWindow;
import org.eclipse.hyades.statistical.ui.editor.internal.StatConInterface;
import org.eclipse.hyades.statistical.ui.editor.internal.StatConImages;
import org.eclipse.hyades.statistical.ui.editor.internal.StatConModule;
import org.eclipse.jface.viewers.StructuredSelection;

public class LinkerStatConModule implements StatConModule {
	/**
	 * The tracer is keyed on the runtime class, so a subclass logs under its own name.
	 */
	protected RpaTracer tracer = RpaTracer.getTracer(getClass());
	StatConInterface myInterface;
	/**
	 * Null until load runs; every slider action reads it at run time rather than at registration.
	 */
	GraphWindow myGraphWindow;

	public LinkerStatConModule() {
		
		if (tracer.isDebugEnabled())
			tracer.debug("RPA Linker StatCon started");
	}

	/**
	 * Configuration text is ignored, and the module has no settings.
	 */
	public void applyConfig(String config) throws Exception {

	}

	public void load(StatConInterface inter) throws Exception {
		if (tracer.isDebugEnabled())
			tracer.debug("RPA Linker StatCon loading");
		
		// Stored before registering, since the actions only capture the enclosing module and fetch
		// the window from this field when run.
		myGraphWindow = inter.getGraphWindow();
		
		// Each registration passes an id, a label from the message bundle, an icon, the Runnable
		// and a true flag; only the log action has its own icon, and the other six share one.
		inter.addSliderAction(
			"com.ibm.rpa.internal.linker.statCon.toLogAction",
			RPAUIMessages.getString("linker.statCon.linkToLog"),
			StatConImages.getImage("default_log_view.gif"),
			new ToLogAction(),
			true);
		
		inter.addSliderAction(
			"com.ibm.rpa.internal.linker.statCon.toHostAction",
			RPAUIMessages.getString("linker.statCon.linkToHost"),
			StatConImages.getImage("sequencediagram_co.gif"),
			new ToHostAction(),
			true);
		
		inter.addSliderAction(
			"com.ibm.rpa.internal.linker.statCon.toAgentAction",
			RPAUIMessages.getString("linker.statCon.linkToAgent"),
			StatConImages.getImage("sequencediagram_co.gif"),
			new ToAgentAction(),
			true);
		
		inter.addSliderAction(
			"com.ibm.rpa.internal.linker.statCon.toProcessAction",
			RPAUIMessages.getString("linker.statCon.linkToProcess"),
			StatConImages.getImage("sequencediagram_co.gif"),
			new ToProcessAction(),
			true);

		inter.addSliderAction(
			"com.ibm.rpa.internal.linker.statCon.toThreadAction",
			RPAUIMessages.getString("linker.statCon.linkToThread"),
			StatConImages.getImage("sequencediagram_co.gif"),
			new ToThreadAction(),
			true);
		
		inter.addSliderAction(
			"com.ibm.rpa.internal.linker.statCon.toObjectAction",
			RPAUIMessages.getString("linker.statCon.linkToObject"),
			StatConImages.getImage("sequencediagram_co.gif"),
			new ToObjectAction(),
			true);

		inter.addSliderAction(
			"com.ibm.rpa.internal.linker.statCon.toClassAction",
			RPAUIMessages.getString("linker.statCon.linkToClass"),
			StatConImages.getImage("sequencediagram_co.gif"),
			new ToClassAction(),
			true);


	}

	/**
	 * Inner rather than static so it can reach myGraphWindow through the enclosing instance; the
	 * six classes below follow the same steps with a different link action.
	 */
	private class ToLogAction implements Runnable {

		/**
		 * @see Runnable#run()
		 */
		public void run() {
			// The slider value is wrapped as a Double, an input that
			// TimeSelectionFactory.getTimeSelection accepts as a single instant.
			double sliderPixelValue = myGraphWindow.getSelectedSliderValue();
			Double time = new Double(sliderPixelValue);
			StructuredSelection selection = new StructuredSelection(time);
			LinkToLogAction doLink = new LinkToLogAction();
			// The selection is delivered with a null action argument before run, also given null;
			// a fresh link action is built on every run.
			doLink.selectionChanged(null, selection);
			doLink.run(null);
		}
	}

	private class ToThreadAction implements Runnable {

		/**
		 * @see Runnable#run()
		 */
		public void run() {
			double sliderPixelValue = myGraphWindow.getSelectedSliderValue();
			Double time = new Double(sliderPixelValue);
			StructuredSelection selection = new StructuredSelection(time);
			// Same slider-to-selection steps as ToLogAction, ending in the thread link action.
			LinkToThreadAction doLink = new LinkToThreadAction();
			doLink.selectionChanged(null, selection);
			doLink.run(null);
		}
	}

	private class ToObjectAction implements Runnable {

		/**
		 * @see Runnable#run()
		 */
		public void run() {
			double sliderPixelValue = myGraphWindow.getSelectedSliderValue();
			Double time = new Double(sliderPixelValue);
			StructuredSelection selection = new StructuredSelection(time);
			// Same steps, ending in the object link action.
			LinkToObjectAction doLink = new LinkToObjectAction();
			doLink.selectionChanged(null, selection);
			doLink.run(null);
		}
	}


	private class ToClassAction implements Runnable {

		/**
		 * @see Runnable#run()
		 */
		public void run() {
			double sliderPixelValue = myGraphWindow.getSelectedSliderValue();
			Double time = new Double(sliderPixelValue);
			StructuredSelection selection = new StructuredSelection(time);
			// Same steps, ending in the class link action.
			LinkToClassAction doLink = new LinkToClassAction();
			doLink.selectionChanged(null, selection);
			doLink.run(null);
		}
	}
		
		

	private class ToProcessAction implements Runnable {

		/**
		 * @see Runnable#run()
		 */
		public void run() {
			double sliderPixelValue = myGraphWindow.getSelectedSliderValue();
			Double time = new Double(sliderPixelValue);
			StructuredSelection selection = new StructuredSelection(time);
			// Same steps, ending in the process link action.
			LinkToProcessAction doLink = new LinkToProcessAction();
			doLink.selectionChanged(null, selection);
			doLink.run(null);
		}
	}

	private class ToAgentAction implements Runnable {

		/**
		 * @see Runnable#run()
		 */
		public void run() {
			double sliderPixelValue = myGraphWindow.getSelectedSliderValue();
			Double time = new Double(sliderPixelValue);
			StructuredSelection selection = new StructuredSelection(time);
			// Same steps, ending in the agent link action.
			LinkToAgentAction doLink = new LinkToAgentAction();
			doLink.selectionChanged(null, selection);
			doLink.run(null);
		}
	}
	

	private class ToHostAction implements Runnable {

	
		/* 
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			double sliderPixelValue = myGraphWindow.getSelectedSliderValue();
			Double time = new Double(sliderPixelValue);
			StructuredSelection selection = new StructuredSelection(time);
			// Same steps, ending in the host link action.
			LinkToHostAction doLink = new LinkToHostAction();
			doLink.selectionChanged(null, selection);
			doLink.run(null);
		}
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.statistical.ui.editor.internal.StatConModule#loadModuleData(byte[])
	 */
	public void loadModuleData(byte[] dat) throws Exception { }

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.statistical.ui.editor.internal.StatConModule#saveModuleData()
	 */
	public byte[] saveModuleData() throws Exception { return null; }

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.statistical.ui.editor.internal.StatConModule#getModuleRef()
	 */
	public String getModuleRef() { return null; }

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.statistical.ui.editor.internal.StatConModule#unload()
	 */
	public void unload() throws Exception { }
}
