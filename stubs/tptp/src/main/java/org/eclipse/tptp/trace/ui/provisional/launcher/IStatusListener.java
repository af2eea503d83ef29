/*
 * Stand-in for TPTP's data collection launcher: told when a configuration page's status (error
 * or valid) changes.
 */
package org.eclipse.tptp.trace.ui.provisional.launcher;

import org.eclipse.core.runtime.IStatus;

public interface IStatusListener {

	public void handleErrorEvent(IStatus status);

	public void handleOKEvent();
}
