/*
 * Base class for installer option panels built with SWT, giving subclasses helpers that add a
 * label cell and an input cell to a parent grid. Text edits and check-box clicks all call
 * uiChanged, so listeners registered on the panel hear about every edit, and check boxes also call
 * updateEnablement afterwards. A browse button fills its text field from a file or directory
 * dialog. Subclasses set _path, _pathBrowseButton and _control, which disableBrowseButtons reads.
 */
package com.ibm.rpa.install.ui.elements;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractOptionsUI extends AbstractUI {
    protected static final int BUTTON_WIDTH = 70;
    /**
     * Not read by the helpers below; subclasses assign and use these widgets.
     */
    protected Text _name;
    protected Text _path;
    protected Button _pathBrowseButton;
    protected Control _control;

    /**
     * Adds two children to parent, a label composite and then the text, and returns the label and
     * the text in that order. In a two-column parent grid they fill one row.
     */
    protected Control[] createTextField(Composite parent, String labelText, boolean indent, int style) {
        Composite labelComp = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(indent ? 2 : 1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        labelComp.setLayout(layout);
        if (indent) {
            // An invisible radio button holds the first column so the label lines up with the text
            // of radio buttons above it; a hidden control keeps its grid space unless its GridData
            // excludes it.
            Button spacer = new Button(labelComp, SWT.RADIO);
            spacer.setLayoutData(new GridData());
            spacer.setVisible(false);
        }
        final Label label = new Label(labelComp, SWT.NONE);
        label.setLayoutData(new GridData());
        label.setText(labelText);

        final Text text = new Text(parent, SWT.BORDER | style);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        text.addListener(SWT.Modify, new Listener() {
            @Override
            public void handleEvent(Event e) {
                uiChanged();
            }
        });
        return new Control[] { label, text };
    }

    protected Control[] createTextField(Composite parent, String labelText, boolean indent) {
        // A style of 0 adds nothing to SWT.BORDER.
        return createTextField(parent, labelText, indent, 0);
    }

    protected Control[] createTextFieldWithBrowse(Composite parent, String labelText, String browseText,
            final boolean isFile, boolean indent) {
        Composite labelComp = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(indent ? 2 : 1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        labelComp.setLayout(layout);
        if (indent) {
            // Same indent trick as the plain text field, but with a check box, so the label lines
            // up with check-box text instead.
            Button spacer = new Button(labelComp, SWT.CHECK);
            spacer.setLayoutData(new GridData());
            spacer.setVisible(false);
        }
        final Label label = new Label(labelComp, SWT.NONE);
        label.setLayoutData(new GridData());
        label.setText(labelText);

        // The text and the browse button share one nested two-column composite, so together they
        // still fill a single cell of parent.
        Composite comp = new Composite(parent, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        comp.setLayout(layout);
        comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        final Text text = new Text(comp, SWT.BORDER);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        text.addListener(SWT.Modify, new Listener() {
            @Override
            public void handleEvent(Event e) {
                uiChanged();
            }
        });

        final Button browse = new Button(comp, SWT.PUSH);
        browse.setLayoutData(new GridData());
        browse.setText(browseText);
        browse.addListener(SWT.Selection, new Listener() {
            @Override
            public void handleEvent(Event e) {
                if (isFile) {
                    FileDialog d = new FileDialog(getShell());
                    String result = d.open();
                    // A cancelled dialog returns null and leaves the text alone; setText fires
                    // Modify, so the text's listener calls uiChanged.
                    if (result != null) {
                        text.setText(result);
                    }
                } else {
                    DirectoryDialog d = new DirectoryDialog(getShell());
                    String result = d.open();
                    if (result != null) {
                        text.setText(result);
                    }
                }
            }
        });
        return new Control[] { label, text, browse };
    }

    protected Button createCheckField(Composite parent, String label) {
        Button b = new Button(parent, SWT.CHECK);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // Spanning two columns gives the check box a whole row of a two-column grid.
        data.horizontalSpan = 2;
        b.setLayoutData(data);
        b.setText(label);
        b.addListener(SWT.Selection, new Listener() {
            @Override
            public void handleEvent(Event e) {
                uiChanged();
                // Listeners are notified first, then the subclass can enable or disable dependent
                // fields; the default hook does nothing.
                updateEnablement();
            }
        });
        return b;
    }

    protected void updateEnablement() {
    }

    public void disableBrowseButtons() {
        // Requires _path, _pathBrowseButton and _control to be set; widening the path field to two
        // columns lets it take the cell the disposed button frees, and pack(true) lays the shell
        // out again.
        GridData data = (GridData) _path.getLayoutData();
        data.horizontalSpan = 2;
        _pathBrowseButton.dispose();
        _control.getShell().pack(true);
    }

    public Button getBrowseButton() {
        return _pathBrowseButton;
    }
}
