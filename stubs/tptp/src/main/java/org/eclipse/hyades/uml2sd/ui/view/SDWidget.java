/*
 * Stand-in for TPTP's sequence diagram (UML2SD) widget: shows a page (Frame) and keeps the
 * selected diagram nodes, offered to the workbench through its selection provider. The diagram
 * renderer is not part of this stand-in: the widget lists the page's lifelines and messages as
 * text. A click selects the message on its line; the context menu (getMenuManager) takes the
 * contributions its part registers for the selection. A time range given with setTimeRange is
 * shown above the page.
 */
package org.eclipse.hyades.uml2sd.ui.view;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.hyades.uml2sd.ui.core.Frame;
import org.eclipse.hyades.uml2sd.ui.core.GraphNode;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchActionConstants;

public class SDWidget extends Canvas {

	private Frame frame;
	private final List selection = new ArrayList();
	private TimeCompressionBar timeBar;
	private int scrollX, scrollY;
	private String timeRange;
	private final MenuManager menuManager = new MenuManager();

	protected ISelectionProvider selProvider = new ISelectionProvider() {
		private final ListenerList listeners = new ListenerList();

		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			listeners.add(listener);
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			listeners.remove(listener);
		}

		public ISelection getSelection() {
			return new StructuredSelection(selection);
		}

		public void setSelection(ISelection s) {
			selection.clear();
			if (s instanceof StructuredSelection)
				selection.addAll(((StructuredSelection) s).toList());
			Object[] l = listeners.getListeners();
			for (int i = 0; i < l.length; i++)
				((ISelectionChangedListener) l[i]).selectionChanged(new SelectionChangedEvent(this, getSelection()));
		}
	};

	public SDWidget(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		addPaintListener(this::paint);
		addListener(SWT.MouseDown, e -> select(e.y));
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(manager -> manager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS)));
		setMenu(menuManager.createContextMenu(this));
	}

	/** The line of the first message: after the time range, the page name and the lifelines. */
	private int firstMessageLine() {
		return (timeRange != null ? 2 : 1) + frame.lifeLinesCount();
	}

	/** Selects the message drawn at y, offering it to the selection provider's listeners. */
	private void select(int y) {
		if (frame == null)
			return;
		int i = (y - 2 + scrollY) / 16 - firstMessageLine();
		if (i >= 0 && i < frame.syncMessageCount()) {
			selProvider.setSelection(new StructuredSelection(frame.getSyncMessage(i)));
			redraw();
		}
	}

	public MenuManager getMenuManager() {
		return menuManager;
	}

	/** Shows a time range (text) above the page, or none when null. */
	public void setTimeRange(String range) {
		timeRange = range;
		redraw();
	}

	public String getTimeRange() {
		return timeRange;
	}

	private void paint(PaintEvent e) {
		int y = 2 - scrollY;
		if (timeRange != null) {
			e.gc.drawString(timeRange, 2 - scrollX, y, true);
			y += 16;
		}
		if (frame == null)
			return;
		e.gc.drawString(frame.getName() == null ? "" : frame.getName(), 2 - scrollX, y, true); //$NON-NLS-1$
		for (int i = 0; i < frame.lifeLinesCount(); i++)
			e.gc.drawString(String.valueOf(frame.getLifeline(i).getName()), 2 - scrollX, y += 16, true);
		for (int i = 0; i < frame.syncMessageCount(); i++)
			e.gc.drawString((selection.contains(frame.getSyncMessage(i)) ? "> " : "  ") + frame.getSyncMessage(i).getName(), 2 - scrollX, y += 16, true); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void setFrame(Frame frame, boolean resetPosition) {
		this.frame = frame;
		selection.clear();
		if (resetPosition)
			scrollX = scrollY = 0;
		redraw();
	}

	public Frame getFrame() {
		return frame;
	}

	public void setTimeBar(TimeCompressionBar bar) {
		timeBar = bar;
	}

	/** @return the selected GraphNode elements */
	public List getSelection() {
		return selection;
	}

	public void clearSelection() {
		selection.clear();
		redraw();
	}

	/** Selects the node and shows it. */
	public void moveTo(GraphNode node) {
		selection.clear();
		selection.add(node);
		ensureVisible(node);
	}

	public void ensureVisible(GraphNode node) {
		ensureVisible(0, node.getStartOccurrence() * 16);
	}

	public void ensureVisible(int x, int y) {
		scrollX = Math.max(0, x);
		scrollY = Math.max(0, y);
		redraw();
	}
}
