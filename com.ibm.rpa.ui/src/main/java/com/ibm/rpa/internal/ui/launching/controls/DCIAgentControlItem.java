/*
 * Wraps another control item and forwards every call to it, except getImageDescriptor, which
 * returns the image descriptor handed to the constructor. The toolbar uses it to fix an icon on
 * the attach and detach items it creates. All other state, such as text, enablement, checked state
 * and listeners, lives in the wrapped item, and the wrapper keeps no copy of it.
 */
package com.ibm.rpa.internal.ui.launching.controls;

import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;

public class DCIAgentControlItem implements IControlItem {
	
	/**
	 * Set once at construction; setImageDescriptor does not update it, so after that call this
	 * getter and the wrapped item may report different images.
	 */
	private ImageDescriptor _imageDescriptor;
	/**
	 * Receives every call except getImageDescriptor; if it is null, each of those calls throws
	 * NullPointerException.
	 */
	private IControlItem _control;
	
	/**
	 * Neither argument is checked; the toolbar passes the same descriptor it has already set on
	 * ci, so both start out reporting one image.
	 */
	public DCIAgentControlItem(IControlItem ci, ImageDescriptor id) {
		_imageDescriptor = id;
		_control = ci;
	}
	
	public ImageDescriptor getImageDescriptor() {
		return _imageDescriptor;
	}
	
	public String getGroup() {
		return _control.getGroup();
	}
	
	public void setGroup(String groupName) {
		 _control.setGroup(groupName);
	}
	
	public void setInput(StructuredSelection selections) {
		_control.setInput(selections);
	}
	
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		_control.addPropertyChangeListener(listener);
	}
	
	public int getAccelerator() {
		return _control.getAccelerator();
	}
	
	public String getActionDefinitionId() {
		return _control.getActionDefinitionId();
	}
	
	public String getDescription() {
		return _control.getDescription();
	}
	
	public ImageDescriptor getDisabledImageDescriptor() {
		return _control.getDisabledImageDescriptor();
	}
	
	public HelpListener getHelpListener() {
		return _control.getHelpListener();
	}
	
	public ImageDescriptor getHoverImageDescriptor() {
		return _control.getHoverImageDescriptor();
	}
	
	public String getId() {
		return _control.getId();
	}
	
	public IMenuCreator getMenuCreator() {
		 return _control.getMenuCreator();
	}
	
	public int getStyle() {
		return _control.getStyle();
	}
	
	public String getText() {
		return _control.getText();
	}
	
	public String getToolTipText() {
		return _control.getToolTipText();
	}
	
	public boolean isChecked() {
		return _control.isChecked();
	}
	
	public boolean isEnabled() {
		return _control.isEnabled();
	}
	
	public boolean isHandled() {
		return _control.isHandled();
	}
	
	public void removePropertyChangeListener(
		IPropertyChangeListener listener) {
			_control.removePropertyChangeListener(listener);
	}
	
	/**
	 * The wrapped item does all the work for run and runWithEvent; the wrapper adds nothing before
	 * or after.
	 */
	public void run() {
		_control.run();
	}
	
	public void runWithEvent(Event event) {
		_control.runWithEvent(event);
	}
	
	public void setAccelerator(int keycode) {
		_control.setAccelerator(keycode);
	}
	
	public void setActionDefinitionId(String id) {
		_control.setActionDefinitionId(id);
	}
	
	public void setChecked(boolean checked) {
		_control.setChecked(checked);
	}
	
	public void setDescription(String text) {
		_control.setDescription(text);
	}
	
	public void setDisabledImageDescriptor(ImageDescriptor newImage) {
		_control.setDisabledImageDescriptor(newImage);
	}
	
	public void setEnabled(boolean enabled) {
		_control.setEnabled(enabled);
	}
	
	public void setHelpListener(HelpListener listener) {
		_control.setHelpListener(listener);
	}
	
	public void setHoverImageDescriptor(ImageDescriptor newImage) {
		_control.setHoverImageDescriptor(newImage);
	}
	
	public void setId(String id) {
		_control.setId(id);
	}
	
	/**
	 * Goes only to the wrapped item, not to the field that getImageDescriptor reads.
	 */
	public void setImageDescriptor(ImageDescriptor newImage) {
		_control.setImageDescriptor(newImage);
	}
	
	public void setMenuCreator(IMenuCreator creator) {
		_control.setMenuCreator(creator);
	}
	
	public void setText(String text) {
		_control.setText(text);
	}
	
	public void setToolTipText(String toolTip) {
		_control.setToolTipText(toolTip);
	}
	
}
