/*
 * Stand-in for TPTP's common configuration model: the implementation of CFGMachineConstraint,
 * the kind of location that location files hold.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.configuration.CFGMachineConstraint;

public class CFGMachineConstraintImpl extends CFGLocationImpl implements CFGMachineConstraint {

	public CFGMachineConstraintImpl() {
		super(ConfigurationModel.CFG_MACHINE_CONSTRAINT);
	}
}
