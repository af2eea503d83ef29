/*
 * Stand-in for TPTP's navigator views (the profiling monitor view).
 */
package org.eclipse.hyades.ui.internal.navigator;

public interface INavigator {
}
