package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.AbstractStatusTableUI;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

/**
 * This class is used for the host selection page in the import dialog
 */
public class HostSelectionUI extends AbstractStatusTableUI {
	/**
	 * Shared empty array, used to uncheck everything when null is passed.
	 */
	private static final TmtpPolicyStatusOnHost[] EMPTY = new TmtpPolicyStatusOnHost[0];
	private TmtpPolicyStatusOnHost[] _hosts;

	/**
	 * Constructor
	 */
	public HostSelectionUI(Runnable refreshHandler) {
		super(
				new String[] { RPAUIMessages.hostsColumn },
				new int[] { 100 },
				refreshHandler);
	}
	
	/**
	 * Return an array representing all the target hosts
	 */
	public TmtpPolicyStatusOnHost[] getHosts() {
		// Returns a copy of the array, but the host objects in it are shared. Returns null before
		// setHosts().
		if (_hosts != null) {
			TmtpPolicyStatusOnHost[] copy = new TmtpPolicyStatusOnHost[_hosts.length];
			System.arraycopy(_hosts, 0, copy, 0, _hosts.length);
			return copy;
		}
		return null;
	}
	
	/**
	 * Return an array representing the selected hosts
	 */
	public TmtpPolicyStatusOnHost[] getSelectedHosts() {
		Object[] checked = _viewer.getCheckedElements();
		TmtpPolicyStatusOnHost[] hosts = new TmtpPolicyStatusOnHost[checked.length];
		// Every checked element comes from _hosts, so the copy into the typed array holds.
		System.arraycopy(checked, 0, hosts, 0, checked.length);
		return hosts; 
	}
	
	/**
	 * Set the hosts
	 */
	public void setHosts(TmtpPolicyStatusOnHost[] hosts) {
		// Checked hosts are captured before the input is replaced. They are then matched by
		// relation map ID, so hosts still present in the new array stay checked even if they are
		// new objects.
		TmtpPolicyStatusOnHost[] selHosts = getSelectedHosts();
		
		_hosts = hosts;
		_viewer.setInput(_hosts);
		
		setSelectedHosts(selHosts);
	}
	
	/**
	 * Sets the currently selected hosts. The selection array must contain
	 * TmtpPolicyStatusOnHost objects or Integer objects.
	 */
	public void setSelectedHosts(Object[] hosts) {
		// Accepts hosts or Integer relation IDs. Elements matching no current host are dropped.
		if (hosts == null)
			_viewer.setCheckedElements(EMPTY);
		else 
			_viewer.setCheckedElements(matchHosts(hosts));
		_viewer.refresh();
		uiChanged();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractStatusTableUI#compareElements(java.lang.Object, java.lang.Object, int)
	 */
	protected int compareElements(Object e1, Object e2, int col) {
		// Sorts by host name. Nulls and other types compare as equal.
		if (e1 != null && e2 != null && e1 instanceof TmtpPolicyStatusOnHost && e2 instanceof TmtpPolicyStatusOnHost)
			return ((TmtpPolicyStatusOnHost)e1).getArmHost().getHostName().compareTo(((TmtpPolicyStatusOnHost)e2).getArmHost().getHostName());
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractStatusTableUI#getElementAttribute(java.lang.Object, int)
	 */
	protected String getElementAttribute(Object element, int col) {
		if (element != null && element instanceof TmtpPolicyStatusOnHost)
			return ((TmtpPolicyStatusOnHost)element).getArmHost().getHostName();
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractStatusTableUI#getElementImage(java.lang.Object)
	 */
	protected Image getElementImage(Object element) {
		return RPAUIPluginImages.getImage("IMG_OBJ_HOST");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractStatusTableUI#getElements()
	 */
	protected Object[] getElements() {
		return _hosts;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractStatusTableUI#getElementStatus(java.lang.Object)
	 */
	protected int getElementStatus(Object element) {
		if (element != null && element instanceof TmtpPolicyStatusOnHost) {
			// collapse the status codes to the status types supported in this UI
			return ((TmtpPolicyStatusOnHost)element).getOverallStatus() / 10;
		}
		return 1;
	}

	/*
	 * Get the relation ID for the provided item, if possible. Otherwise null
	 * is returned
	 */
	private Integer getRelationMapID(Object item) {
		if (item instanceof TmtpPolicyStatusOnHost) {
			return new Integer(((TmtpPolicyStatusOnHost)item).getRelationMapID());
		} else if (item instanceof Integer) {
			return (Integer)item;
		}
		return null;
	}

	/*
	 * Match the selected hosts to ensure that they are defined in the
	 * models current list of available hosts. Objects which are not part
	 * of the available list are ignored
	 */
	private TmtpPolicyStatusOnHost[] matchHosts(Object[] selected) {
		// Keyed by relation ID, so duplicate IDs collapse into one entry. Items that are neither
		// host nor Integer go under a null key, which never matches because lookup keys are never
		// null.
		Map all = new HashMap();
		if (selected != null) {
			for (int i = 0; i < selected.length; i++) {
				all.put(getRelationMapID(selected[i]), selected[i]);
			}
		}
		List matched = new ArrayList();
		// The result follows the order of _hosts, not the order of the selection. _hosts must
		// already be set.
		for (int i = 0; i < _hosts.length; i++) {
			Object obj = all.get(new Integer(_hosts[i].getRelationMapID()));
			if (obj != null) {
				matched.add(_hosts[i]);
			}
		}
		
		TmtpPolicyStatusOnHost[] array = new TmtpPolicyStatusOnHost[matched.size()];
		matched.toArray(array);
		return array;
	}
}
