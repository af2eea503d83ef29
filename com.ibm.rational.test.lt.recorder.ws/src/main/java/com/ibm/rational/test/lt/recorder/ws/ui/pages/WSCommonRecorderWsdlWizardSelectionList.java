package com.ibm.rational.test.lt.recorder.ws.ui.pages;

import com.ibm.rational.test.lt.recorder.ws.Activator;
import com.ibm.rational.test.lt.recorder.ws.utils.WSRecorderUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * One list of workspace files of one type (WSDL or XSD) on the WSDL page: the user adds files
 * through a workspace selection dialog and removes them. The list is kept as its semicolon
 * separated paths in the plug-in's dialog settings under the preference key.
 */
public class WSCommonRecorderWsdlWizardSelectionList {

	private final WSCommonRecorderWsdlWizardPage page;
	private final String label;
	private final String explanation;
	private final String fileType;
	private final String dialogTitle;
	private final String dialogMessage;
	private final String prefKey;
	private List list;

	public WSCommonRecorderWsdlWizardSelectionList(WSCommonRecorderWsdlWizardPage page, String label, String explanation, String fileType,
			String dialogTitle, String dialogMessage, String prefKey) {
		this.page = page;
		this.label = label;
		this.explanation = explanation;
		this.fileType = fileType;
		this.dialogTitle = dialogTitle;
		this.dialogMessage = dialogMessage;
		this.prefKey = prefKey;
	}

	public void createControl(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(label);
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label expl = new Label(group, SWT.WRAP);
		expl.setText(explanation);
		GridData explData = new GridData(GridData.FILL_HORIZONTAL);
		explData.horizontalSpan = 2;
		expl.setLayoutData(explData);

		list = new List(group, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		list.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (String path : split(getStoredString())) {
			list.add(path);
		}

		Composite buttons = new Composite(group, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		Button add = new Button(buttons, SWT.PUSH);
		add.setText(Activator.getResourceString("WSRecorderWsdlWizardPage.ADD")); //$NON-NLS-1$
		add.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		add.addListener(SWT.Selection, e -> addFiles());
		Button remove = new Button(buttons, SWT.PUSH);
		remove.setText(Activator.getResourceString("WSRecorderWsdlWizardPage.REMOVE")); //$NON-NLS-1$
		remove.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		remove.addListener(SWT.Selection, e -> {
			list.remove(list.getSelectionIndices());
			changed();
		});
	}

	/** Opens the workspace dialog, which shows only files of this list's type, and adds the chosen ones. */
	private void addFiles() {
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(list.getShell(), new WorkbenchLabelProvider(),
				new BaseWorkbenchContentProvider());
		dialog.setTitle(dialogTitle);
		dialog.setMessage(dialogMessage);
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		dialog.setAllowMultiple(true);
		dialog.addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				return !(element instanceof IFile) || fileType.equalsIgnoreCase(((IFile) element).getFileExtension());
			}
		});
		if (dialog.open() == Window.OK) {
			for (Object o : dialog.getResult()) {
				if (o instanceof IFile) {
					String path = ((IFile) o).getFullPath().toString();
					if (list.indexOf(path) < 0) {
						list.add(path);
					}
				}
			}
			changed();
		}
	}

	private void changed() {
		page.setPageComplete(page.isUserDataValid());
	}

	public List getList() {
		return list;
	}

	public void clearMessage() {
		page.setErrorMessage(null);
	}

	/** @return the listed paths separated by semicolons (the stored ones before the list is shown) */
	public String getTextString() {
		if (list == null || list.isDisposed()) {
			return getStoredString();
		}
		return String.join(";", list.getItems()); //$NON-NLS-1$
	}

	/** @return whether every listed file is in the workspace; if not, the page shows which is not */
	public boolean isListValid() {
		for (String path : list.getItems()) {
			if (!exists(path)) {
				page.setErrorMessage(Activator.getResourceString("WSRecorderWsdlWizardPage.FILE_NOT_FOUND", new Object[] { path })); //$NON-NLS-1$
				return false;
			}
		}
		return true;
	}

	/** @return whether every stored file is in the workspace */
	public boolean isStoreValid() {
		for (String path : split(getStoredString())) {
			if (!exists(path)) {
				return false;
			}
		}
		return true;
	}

	public void saveSettings() {
		settings().put(prefKey, getTextString());
	}

	private String getStoredString() {
		String s = settings().get(prefKey);
		return s == null ? "" : s; //$NON-NLS-1$
	}

	private static IDialogSettings settings() {
		return Activator.getDefault().getDialogSettings();
	}

	private static boolean exists(String path) {
		return WSRecorderUtil.getIFileFromWorkspaceResourcePath(path).exists();
	}

	private static String[] split(String paths) {
		return paths.isEmpty() ? new String[0] : paths.split(";"); //$NON-NLS-1$
	}
}
