package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Combines a time range constraint with an instance or aggregated content choice. Which parts show
 * depends on the product mode.
 */
public class ConstraintsUI extends AbstractUI {

	private TimeRangeUI _timeRangeUI;

	private Button _instance;
	private Button _aggregated;

	private Group _typeGroup;

	private Composite _warningComposite;

	/**
	 * 0 after useUnknownMode, 1 after useTMTPMode, 2 after useTCAMWASMode. It stays 0 until one of
	 * them is called.
	 */
	private int _productMode;

	private void useStandardControl() {
		_instance.setVisible(true);
		_aggregated.setVisible(true);
		_typeGroup.setVisible(true);
	}

	/**
	 * The warning composite is a child of the type group, so hiding the group hides the warning as
	 * well, whatever its own visibility flag says.
	 */
	private void useAggregatelessControl() {
		_instance.setVisible(false);
		_aggregated.setVisible(false);
		_typeGroup.setVisible(false);
	}

	/**
	 * The use*Mode methods touch widgets built in createControl, so they must be called after it.
	 */
	public void useTMTPMode() {
		useStandardControl();
		_warningComposite.setVisible(false);
		_productMode = 1;
	}

	public void useTCAMWASMode() {
		useAggregatelessControl();
		_warningComposite.setVisible(false);
		_productMode = 2;
	}

	/**
	 * Unknown mode keeps the type choice visible and also shows the time warning inside the group.
	 */
	public void useUnknownMode() {
		useStandardControl();
		_warningComposite.setVisible(true);
		_productMode = 0;
	}

	public Control createControl(Composite parent) {

		Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout());

		_timeRangeUI = new TimeRangeUI();
		_timeRangeUI.createControl(top);

		_typeGroup = new Group(top, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 8;
		_typeGroup.setLayout(layout);
		_typeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_typeGroup.setText(RPAUIMessages.contentTypeGroup);

		_instance = new Button(_typeGroup, SWT.RADIO);
		_instance.setText(RPAUIMessages.contentTypeInstance);
		_instance.setLayoutData(new GridData());

		_aggregated = new Button(_typeGroup, SWT.RADIO);
		_aggregated.setText(RPAUIMessages.contentTypeAggregated);
		_aggregated.setLayoutData(new GridData());

		_warningComposite = new Composite(_typeGroup, SWT.NONE);

		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		_warningComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		_warningComposite.setLayoutData(data);

		Label warningLabel = new Label(_warningComposite, SWT.NONE);
		warningLabel.setImage(
			Dialog.getImage(Dialog.DLG_IMG_MESSAGE_WARNING));
		warningLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING));

		Label warningText = new Label(_warningComposite, SWT.WRAP);
		warningText.setText(RPAUIMessages.timeWarningMsg);
		data = new GridData(GridData.FILL_HORIZONTAL);
		// Without a width hint, a wrapping label computes its preferred size as one unbroken line
		// and widens the dialog. 300 pixels bounds it.
		data.widthHint = 300;
		warningText.setLayoutData(data);

		// One listener forwards both time range edits and radio selection changes to uiChanged.
		Listener changeListener = new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		};

		_timeRangeUI.addListener(changeListener);
		_aggregated.addListener(SWT.Selection, changeListener);
		_instance.addListener(SWT.Selection, changeListener);
		
		return top;

	}

	/**
	 * Returns false when neither radio is selected, which reads the same as aggregated.
	 */
	public boolean getInstanceData() {
		return _instance.getSelection();
	}

	/**
	 * Returns the time unit from the last N time unit. This method is
	 * necessary because of the dichotomous nature of the time constraint
	 * in the filter UI, i.e.: the time constraint scheme is of two
	 * variation -- the last N time unit scheme and the time interval
	 * scheme.
	 * 
	 * @return the last N time unit value.
	 */
	public int getLastTimeUnit() {
		return _timeRangeUI.getLastTimeUnit();
	}

	/**
	 * Returns the value of the last N time unit value. This method is
	 * necessary because of the dichotomous nature of the time constraint
	 * in the filter UI, i.e.: the time constraint scheme is of two
	 * variation -- the last N time unit scheme and the time interval
	 * scheme.
	 * 
	 * @return the last N time unit value.
	 */
	public int getLastTimeValue() {
		return _timeRangeUI.getLastTimeValue();
	}

	/**
	 * Null before createControl or after the widgets are disposed.
	 */
	public Shell getShell() {
		if ((_instance != null) && (!_instance.isDisposed())) {
			return _instance.getShell();
		}

		return null;
	}

	public boolean getUseTimeInterval() {
		return _timeRangeUI.getUseTimeInterval();
	}

	public long getTimeIntervalEnd() {
		return _timeRangeUI.getTimeIntervalEnd();
	}

	public long getTimeIntervalStart() {
		return _timeRangeUI.getTimeIntervalStart();
	}

	/**
	 * Requires the time range to be complete and isValid to return null.
	 */
	public boolean isComplete() {
		if (!_timeRangeUI.isComplete()) {
			return false;
		}

		if (isValid() == null) {
			return true;
		}

		return false;
	}

	/**
	 * Returns <code>null</code> if the content of this user interface 
	 * is valid otherwise the error message.
	 * 
	 * @return a String value if this user interface is invalid; otherwise,
	 * 			return <code>null</code>.
	 */
	public String isValid() {
		return _timeRangeUI.isValid();
	}

	/**
	 * Both radios are set explicitly because setSelection on one SWT radio button does not
	 * deselect its siblings.
	 */
	public void setInstanceData(boolean value) {
		_aggregated.setSelection(!value);
		_instance.setSelection(value);
	}

	public void setLastTimeUnit(int unit) {
		_timeRangeUI.setLastTimeUnit(unit);
	}

	public void setLastTimeValue(int value) {
		_timeRangeUI.setLastTimeValue(value);
	}

	public void setTimeIntervalEnd(long time) {
		_timeRangeUI.setTimeIntervalEnd(time);
	}

	public void setTimeIntervalStart(long time) {
		_timeRangeUI.setTimeIntervalStart(time);
	}

	public void setUseTimeInterval(boolean value) {
		_timeRangeUI.setUseTimeInterval(value);
	}
	
	public int getProductMode() {
		return _productMode;
	}

}
