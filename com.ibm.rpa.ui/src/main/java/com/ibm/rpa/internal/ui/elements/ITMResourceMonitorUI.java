/*
 * Builds a wizard page that wraps a ResourceMonitorUI, places a button column beside it and a
 * warning row under it, and checks whether the chosen resources can be imported historically.
 * createControl creates the shared _ui field, and the viewer filter grays any data source whose id
 * is not in DataSourcePresentationManager's historical set. The page is complete only when at
 * least one item URI is present. getItems, getData and validateResources use _ui without a null
 * check, so createControl must run before them; getShell and setItems tolerate a null _ui.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.model.extensions.DataSource;
import com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager;
import com.ibm.rpa.internal.ui.model.extensions.IDataSource;
import com.ibm.rpa.internal.ui.model.statistical.AbstractResourceUIElement;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.ui.elements.ResourceMonitorUI;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ITMResourceMonitorUI extends AbstractUI {

	public static final String EMPTY_STRING = "";

	/**
	 * Stays null until createControl runs.
	 */
	private ResourceMonitorUI _ui;

	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractUI#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public Control createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		// Two columns: the monitor's own control goes in the first and the button section in the
		// second.
		contents.setLayout(new GridLayout(2, false));

		_ui = new ResourceMonitorUI(SWT.NONE);
		// The filter only marks non-historical data sources as grayed; it never hides a row.
		_ui.setFilter(new HistoricalStatisticalDataFilter());
		_ui.createControl(contents);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_ui.getViewer().getControl(), "com.ibm.rpa.ui.wizard_import_statistical_page_1");
		
		Composite buttonSection = new Composite(contents, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttonSection.setLayout(layout);
		buttonSection.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		// Gives the button section the parent's background so it blends in.
		buttonSection.setBackground(parent.getBackground());
		_ui.createButtons(buttonSection, this);

		Composite warningComposite = new Composite(contents, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		warningComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		warningComposite.setLayoutData(data);

		Label warningLabel = new Label(warningComposite, SWT.NONE);
		warningLabel.setImage(Dialog.getImage(Dialog.DLG_IMG_MESSAGE_WARNING));
		warningLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING));

		Label warningText = new Label(warningComposite, SWT.WRAP);
		warningText.setText(RPAUIMessages.wizardImportStatisticalHistoricalWarning1);
		data = new GridData(GridData.FILL_HORIZONTAL);
		// A wrapping label needs a width hint; without one it would ask for its full single-line
		// width instead of wrapping at about 300 pixels.
		data.widthHint = 300;
		warningText.setLayoutData(data);

		return contents;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractUI#getShell()
	 */
	public Shell getShell() {
		if (_ui != null) {
			return _ui.getShell();
		}
		return null;
	}

	public boolean isComplete() {
		// Complete exactly when isValid returns no error message.
		if (isValid() == null) {
			return true;
		}
		return false;
	}

	public String isValid() {
		// A null item array and an empty one both give the same error; for example, zero URIs
		// loaded returns wizardImportStatisticalError0.
		if(getItems() == null || (getItems() != null && getItems().length == 0))
			return RPAUIMessages.wizardImportStatisticalError0;
		return null;
	}

	public URI[] getItems() {
		return _ui.getItems();
	}

    public AbstractResourceUIElement[] getData() {
        return _ui.getData();
    }
	
	public void setItems(URI[] resourceURI) {
		// Before createControl has run, this call silently does nothing.
		if (_ui != null)
			_ui.loadResourceLocationAction(resourceURI);
	}
	
	public boolean validateResources() {
		// check that the resources (and their contained data sources) can be historically imported
		AbstractResourceUIElement[] _resources = _ui.getData();
		// Returns false at the first data source whose id is not a historical system; with no
		// resources, or with resources that have no data sources, it returns true.
		for (int i = 0; i < _resources.length; i++) {
			AbstractResourceUIElement _resourceElement = _resources[i];
			IDataSource[] _dataSources = _resourceElement.getDataSources();
			for (int j = 0; j < _dataSources.length; j++) {
				if (!DataSourcePresentationManager.getHistoricalSystems().contains(_dataSources[j].getId()))
					return false;
			}
		}
		return true;
	}
	
    /**
     * This ViewerFilter grays out data sources that cannot be imported historically.
     */
    class HistoricalStatisticalDataFilter extends ViewerFilter {
        public boolean select(Viewer viewer, Object parentElement, Object element) {
            // Marks the element as grayed as a side effect while the viewer filters it.
            if (element instanceof DataSource && !DataSourcePresentationManager.getHistoricalSystems().contains(((IDataSource)element).getId()))
                ((DataSource)element).setGrayed(true);
            // Always true, so every element stays visible.
            return true;
        }
    }

    protected void finalize() throws Throwable {
     // Disposes the wrapped monitor UI before the superclass finalizer runs.
     _ui.dispose();
       super.finalize();
   }
}
