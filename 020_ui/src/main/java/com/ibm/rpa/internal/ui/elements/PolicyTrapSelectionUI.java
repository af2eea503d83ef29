/*
 * Shows trap policies as a checkable single-column table built on AbstractStatusTableUI, sorted by
 * policy name, with each row showing the policy image and the policy's overall status. The array
 * held in _policies is both the viewer input and the result of getElements. When the list is
 * replaced, the checked rows are captured first and then re-checked by management policy ID
 * against the new array. setSelectedPolicies accepts policy objects or Integer IDs, and
 * matchPolicies keeps only policies present in _policies, which must be non-null for a non-null
 * selection.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.TmtpPolicyWithStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

/**
 * Framework element that is used to select trap policies. 
 */
public class PolicyTrapSelectionUI extends AbstractStatusTableUI {
	
	/**
	 * Shared zero-length array used to clear every check mark when setSelectedPolicies receives
	 * null.
	 */
	private static final TmtpPolicyWithStatus[] EMPTY = new TmtpPolicyWithStatus[0];
	/**
	 * Current list and viewer input; null until setPolicies is first called.
	 */
	private TmtpPolicyWithStatus[] _policies;
	
	/**
	 * Creates a framework element that is used to select trap policies. 
	 * 
	 * @param refreshHandler the handle to refresh the policies.
	 */
	public PolicyTrapSelectionUI(Runnable refreshHandler) {
		super(new String[] { RPAUIMessages.getString("policies.column") }, //$NON-NLS-1$
				new int[] {100}, refreshHandler);
	}

	/**
	 * Returns the policies that are available.
	 * 
	 * @return the policies.
	 */
	public TmtpPolicyWithStatus[] getPolicies() {
		// Callers get a new array, so reordering or replacing its slots does not change the
		// viewer's input; the policy objects themselves are shared.
		if (_policies != null) {
			TmtpPolicyWithStatus[] copy = new TmtpPolicyWithStatus[_policies.length];
			System.arraycopy(_policies, 0, copy, 0, _policies.length);
			return copy;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the selected policies.
	 * 
	 * @return the selected policies.
	 */
	public TmtpPolicyWithStatus[] getSelectedPolicies() {
		// The arraycopy into a typed array requires every checked element to be a
		// TmtpPolicyWithStatus, which holds while the input is _policies.
		Object[] checked = _viewer.getCheckedElements();
		TmtpPolicyWithStatus[] policies = new TmtpPolicyWithStatus[checked.length];
		System.arraycopy(checked, 0, policies, 0, checked.length);
		return policies;
	}
	
	/**
	 * Sets the policies.
	 * 
	 * @param policies the policies.
	 */
	public void setPolicies(TmtpPolicyWithStatus[] policies) {
		// Captured before setInput because replacing the input rebuilds the rows and drops their
		// checks; matching by ID then re-checks the new instances of policies that are still
		// present.
		TmtpPolicyWithStatus[] selPolicies = getSelectedPolicies();
		_policies = policies;
		_viewer.setInput(_policies);
		setSelectedPolicies(selPolicies);
	}

	/**
	 * Sets the selected policies.
	 * 
	 * @param policies the selected policies.
	 */
	public void setSelectedPolicies(Object[] policies) {
		if (policies == null) {
			_viewer.setCheckedElements(EMPTY);
		} else {
			// Only policies in the current _policies can be checked; selected IDs missing from the
			// list are dropped.
			_viewer.setCheckedElements(matchPolicies(policies));
		}
		// Refresh so status and labels redraw, then notify listeners through uiChanged that the
		// selection changed.
		_viewer.refresh();
		uiChanged();
	}

	protected int compareElements(Object e1, Object e2, int col) {
		// The column index is ignored, so every column sorts by name; pairs that are not both
		// policies compare as equal.
		if (e1 != null && e2 != null && e1 instanceof TmtpPolicyWithStatus && e2 instanceof TmtpPolicyWithStatus) {
			return ((TmtpPolicyWithStatus)e1).getName().compareTo(((TmtpPolicyWithStatus)e2).getName());
		}
		return 0;
	}
	
	protected String getElementAttribute(Object element, int col) {
		if (element != null && element instanceof TmtpPolicyWithStatus) {
			return ((TmtpPolicyWithStatus)element).getName();
		}
		return null;
	}
	
	protected Image getElementImage(Object element) {
		return RPAUIPluginImages.getImage("IMG_OBJ_POLICY"); //$NON-NLS-1$
	}
	
	protected Object[] getElements() {
		return _policies;
	}
	
	protected int getElementStatus(Object element) {
		if (element != null && element instanceof TmtpPolicyWithStatus) {
			return ((TmtpPolicyWithStatus)element).getOverallStatus();
		}
		// Status 1 is returned for null or non-policy elements.
		return 1;
	}
	
	/**
	 * Accepting an Integer lets a selection be restored from stored IDs; other types give a null
	 * key.
	 */
	private Integer getMgmtPolicyId(Object item) {
		if (item instanceof TmtpPolicyWithStatus) {
			return ((TmtpPolicyWithStatus)item).getMgmtPolicyID();
		} else if (item instanceof Integer) {
			return (Integer)item;
		} else {
			return null;
		}
	}
	
	private TmtpPolicyWithStatus[] matchPolicies(Object[] selected) {
		// Keyed by management policy ID. A duplicate ID keeps the last item. Example: selected
		// {Integer 7, policy with ID 3} and _policies IDs {3, 5, 7} give the policies with IDs 3
		// and 7.
		Map all = new HashMap();
		if (selected != null) {
			for (int i = 0; i < selected.length; i++) {
				all.put(getMgmtPolicyId(selected[i]), selected[i]);
			}
		}
		
		List matched = new ArrayList();
		// Walking _policies returns current instances in table order, not the objects passed in.
		for (int i = 0; i < _policies.length; i++) {
			Object obj = all.get(_policies[i].getMgmtPolicyID());
			if (obj != null) {
				matched.add(_policies[i]);
			}
		}
		
		TmtpPolicyWithStatus[] array = new TmtpPolicyWithStatus[matched.size()];
		matched.toArray(array);
		return array;
	}
}
