/*
 * Supplies agent controls for a monitoring toolbar, built on the TPTP agent control provider. The
 * constructor and setInput choose the session controller that getAgentStateModifier and
 * getProcessStateModifier return, so the controller follows the selected agent proxy.
 * initializeControlItems adds attach, detach, start, pause, terminate and refresh items. Attach
 * and detach are placed in a monitoring group, shown as icon-only buttons and cached, so later
 * calls on the same instance reuse one item each.
 */
package com.ibm.rpa.internal.ui.launching.controls;

import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.IAgentSessionController;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;

public class DCIAgentToolbar extends AbstractAgentControlProvider {

	/**
	 * One object serves as both the agent and the process state modifier; it is a fresh factory
	 * controller until setInput finds one for a selected proxy.
	 */
	private IAgentSessionController stateModifier;
	private DCIAgentControlItem  attachControlItem, deattachControlItem;

	public DCIAgentToolbar() {
		super();
		stateModifier = AgentSessionFactory.createAgentStateModifier();
	}
	
	public void setInput(StructuredSelection selection) {
		super.setInput(selection);
		// Only the first selected element counts. A TRCAgentProxy switches to the factory's
		// controller for that proxy, and the current controller is kept if the factory returns
		// null. Any other first element, or none, replaces it with a new controller.
		if(selection.getFirstElement() instanceof TRCAgentProxy){
			TRCAgentProxy proxy = (TRCAgentProxy)selection.getFirstElement();
			if(proxy != null){
				IAgentSessionController controller = AgentSessionFactory.getAgentStateModifier(proxy);
				if(controller != null)
					stateModifier = controller;			}
				
		}
		else
			  stateModifier = AgentSessionFactory.createAgentStateModifier();
	}

	/**
	 * @return Returns the stateModifier.
	 */
	public IAgentStateModifier getAgentStateModifier() {
		return stateModifier;
	}

	/**
	 * @return Returns the stateModifier.
	 */
	public IProcessStateModifier getProcessStateModifier() {
		// Same object as getAgentStateModifier, so a change made by setInput affects both.
		return stateModifier;
	}

	/**
     * Initializes this agent control with all its actions.
     */

	protected void initializeControlItems() {
		
		addControlItem(createAttachControlItem());
		addControlItem(createDetachControlItem());
		addControlItem(createStartMonitoringControlItem());
		addControlItem(createPauseMonitoringControlItem());
		addControlItem(createTerminateControlItem());
		addControlItem(createRefreshViewsControlItem());
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#createAttachControlItem()
	 */
	protected IControlItem createAttachControlItem() {
		
		// Cached per instance: after the first call the same wrapper comes back, and the
		// superclass item is not built or styled again.
		if(attachControlItem != null)
			return attachControlItem;
		
		IControlItem controlItem = super.createAttachControlItem();
	
		controlItem.setGroup("monitoringGroup");
		controlItem.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_AGENT"));
		controlItem.setDisabledImageDescriptor((RPAUIPluginImages.getImageDescriptor("IMG_OBJ_AGENT_DISABLED")));
		// Must run before setText(""); it copies the superclass label into the tooltip, so the
		// button shows only its icon while hover still shows the label.
		controlItem.setToolTipText(controlItem.getText());
		controlItem.setText("");
		// Wrapped with the descriptor set just above, so the wrapper's getImageDescriptor matches
		// the item.
		attachControlItem = new DCIAgentControlItem(controlItem,RPAUIPluginImages.getImageDescriptor("IMG_OBJ_AGENT"));
		return attachControlItem;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#createDetachControlItem()
	 */
	protected IControlItem createDetachControlItem() {
		
		// Cached like the attach item, in its own field.
		if(deattachControlItem != null)
			return deattachControlItem;
		
		IControlItem controlItem= super.createDetachControlItem();
		
		controlItem.setGroup("monitoringGroup");
		controlItem.setImageDescriptor((RPAUIPluginImages.getImageDescriptor("IMG_OBJ_AGENT_OFFLINE")));
		controlItem.setDisabledImageDescriptor((RPAUIPluginImages.getImageDescriptor("IMG_OBJ_AGENT_DISABLED")));
		controlItem.setToolTipText(controlItem.getText());
		controlItem.setText("");
		deattachControlItem = new DCIAgentControlItem(controlItem,RPAUIPluginImages.getImageDescriptor("IMG_OBJ_AGENT_OFFLINE"));
		return deattachControlItem;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider#createTerminateControlItem()
	 */
	protected IControlItem createTerminateControlItem() {
		
		// Not cached: each call gets a new item from the superclass and only moves it into the
		// monitoring group, keeping the label and images the superclass set.
		IControlItem controlItem= super.createTerminateControlItem();
		
		controlItem.setGroup("monitoringGroup");
		return controlItem;
	}
	
}
