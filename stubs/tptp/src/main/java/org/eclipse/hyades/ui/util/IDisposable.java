/*
 * Stand-in for TPTP's UI utilities: an object to be disposed.
 */
package org.eclipse.hyades.ui.util;

public interface IDisposable {

	public void dispose();
}
