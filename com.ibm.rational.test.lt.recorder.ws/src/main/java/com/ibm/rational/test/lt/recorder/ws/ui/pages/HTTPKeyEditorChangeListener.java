/*
 * Callback notified when a key store password or file name changes.
 */
package com.ibm.rational.test.lt.recorder.ws.ui.pages;

public interface HTTPKeyEditorChangeListener {
	public void passwordModified(String newPassword) ;
	public void keyStoreFileNameModified(String newFile);
}
