/*
 * Stand-in, not the real product: an application-monitoring agent's aspect manager, which hands the
 * events of the methods it has woven to the listeners added to it.
 */
package com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager;

public interface IAspectManager {

	public void addListener(IAspectListener listener);

	public void removeListener(IAspectListener listener);
}
