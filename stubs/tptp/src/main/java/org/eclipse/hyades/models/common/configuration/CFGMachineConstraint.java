/*
 * Stand-in for TPTP's common configuration model: a location that constrains which machine a test
 * runs on (a host with its groups of properties).
 */
package org.eclipse.hyades.models.common.configuration;

public interface CFGMachineConstraint extends CFGLocation {
}
