/*
 * Stand-in for the sample gallery's example project wizard: a new-project wizard (newWizards
 * extension, banner="path of its banner image") whose <project name="..." src="archive.zip"/>
 * children name the projects it creates, each unpacked from a zip archive of the contributing
 * plug-in. Its one page lets the user rename the projects.
 */
package com.ibm.samplegallery.wizards;

import java.io.FilterInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ExampleProjectCreationWizard extends Wizard implements INewWizard, IExecutableExtension {

	private IConfigurationElement config;
	private IConfigurationElement[] projects = new IConfigurationElement[0];
	private Text[] names;

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		this.config = config;
		projects = config.getChildren("project"); //$NON-NLS-1$
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(config.getAttribute("name")); //$NON-NLS-1$
	}

	/** @return the image of a path in the plug-in that contributes the wizard */
	protected ImageDescriptor getImageDescriptor(String banner) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(config.getContributor().getName(), banner);
	}

	public void addPages() {
		WizardPage page = new WizardPage("projects") { //$NON-NLS-1$
			public void createControl(Composite parent) {
				setTitle(config.getAttribute("name")); //$NON-NLS-1$
				IConfigurationElement[] description = config.getChildren("description"); //$NON-NLS-1$
				setDescription(description.length > 0 ? description[0].getValue() : null);
				Composite composite = new Composite(parent, SWT.NONE);
				composite.setLayout(new GridLayout(2, false));
				names = new Text[projects.length];
				for (int i = 0; i < projects.length; i++) {
					new Label(composite, SWT.NONE).setText("Project name:"); //$NON-NLS-1$
					names[i] = new Text(composite, SWT.BORDER);
					names[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
					names[i].setText(projects[i].getAttribute("name")); //$NON-NLS-1$
					names[i].addModifyListener(e -> validate());
				}
				setControl(composite);
				validate();
			}

			private void validate() {
				String error = null;
				for (int i = 0; i < names.length && error == null; i++) {
					String name = names[i].getText().trim();
					if (!ResourcesPlugin.getWorkspace().validateName(name, IProject.PROJECT).isOK()) {
						error = "'" + name + "' is not a valid project name."; //$NON-NLS-1$ //$NON-NLS-2$
					} else if (ResourcesPlugin.getWorkspace().getRoot().getProject(name).exists()) {
						error = "A project named '" + name + "' exists already."; //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				setErrorMessage(error);
				setPageComplete(error == null);
			}
		};
		if (config.getAttribute("banner") != null) { //$NON-NLS-1$
			page.setImageDescriptor(getImageDescriptor(config.getAttribute("banner"))); //$NON-NLS-1$
		}
		addPage(page);
	}

	/**
	 * Creates the projects, each with the contents of its archive.
	 * @return whether they were created
	 */
	public boolean performFinish() {
		final String[] projectNames = new String[projects.length];
		for (int i = 0; i < projects.length; i++) {
			projectNames[i] = names != null ? names[i].getText().trim() : projects[i].getAttribute("name"); //$NON-NLS-1$
		}
		try {
			getContainer().run(false, true, new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {
					for (int i = 0; i < projects.length; i++) {
						try {
							createProject(projectNames[i], projects[i].getAttribute("src"), monitor); //$NON-NLS-1$
						} catch (IOException e) {
							throw new InvocationTargetException(e);
						}
					}
				}
			});
			return true;
		} catch (InvocationTargetException e) {
			MessageDialog.openError(getShell(), getWindowTitle(), String.valueOf(e.getTargetException().getMessage()));
		} catch (InterruptedException e) {
		}
		return false;
	}

	private void createProject(String name, String src, IProgressMonitor monitor) throws CoreException, IOException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(monitor);
		project.open(monitor);
		URL archive = Platform.getBundle(config.getContributor().getName()).getEntry(src);
		if (archive == null) {
			throw new IOException("No archive " + src + " in " + config.getContributor().getName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		ZipInputStream zip = new ZipInputStream(archive.openStream());
		try {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				if (entry.isDirectory()) {
					createFolders(project.getFolder(entry.getName()));
				} else {
					IFile file = project.getFile(entry.getName());
					createFolders(file.getParent());
					file.create(new FilterInputStream(zip) {
						public void close() {
							// the archive stays open for its next entries
						}
					}, true, monitor);
				}
			}
		} finally {
			zip.close();
		}
	}

	private static void createFolders(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}
}
