/*
 * Stand-in for TPTP's log view: the records of the selected log, with a find. The log records
 * view is not part of this stand-in: the view keeps the last find criteria and shows none.
 */
package org.eclipse.tptp.platform.log.views.internal.views;

import org.eclipse.tptp.platform.log.views.internal.util.LogFindCriteria;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class LogViewer extends ViewPart {

	private final Page page = new Page();
	private LogFindCriteria lastFind;

	public void createPartControl(Composite parent) {
		page.view.viewer = new TableViewer(parent, SWT.SINGLE | SWT.FULL_SELECTION);
		page.view.viewer.setContentProvider(ArrayContentProvider.getInstance());
	}

	public void setFocus() {
		page.view.viewer.getControl().setFocus();
	}

	public Page getLogPage() {
		return page;
	}

	/** @return the find criteria last asked for, or null */
	public Object getRecordSearchEngine() {
		return lastFind;
	}

	public void findRecord(LogFindCriteria criteria) {
		lastFind = criteria;
	}

	/** The page of the log shown. */
	public static class Page {
		private final View view = new View();

		public View getView() {
			return view;
		}
	}

	/** The records table of a page. */
	public static class View {
		private StructuredViewer viewer;

		public StructuredViewer getViewer() {
			return viewer;
		}
	}
}
