/*
 * Stand-in, not the real product: the test workbench's recorder user interface asks a recording
 * component's image provider for the icon it shows for a recorder or client type.
 */
package com.ibm.rational.test.lt.recorder.ui.extensibility;

import com.ibm.rational.test.lt.recorder.core.property.AbstractTypedConfiguration;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public interface IRecordingComponentImageProvider {

	Image getImage(String componentID);

	Image getImage(AbstractTypedConfiguration configuration);

	ImageDescriptor getImageDescriptor(String type);

	ImageDescriptor getImageDescriptor(AbstractTypedConfiguration configuration);
}
