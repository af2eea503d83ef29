/*
 * Stand-in for the test workbench's requirements API: a named group of requirement candidates
 * and subgroups, shown as a tree when requirements are defined.
 */
package com.ibm.rational.test.lt.requirements;

import com.ibm.rational.test.lt.requirements.impl.RequirementCandidate;

import java.util.ArrayList;
import java.util.List;

public class RequirementsGroup {

	protected String featureID;
	protected String groupName;
	protected List<RequirementsGroup> requirementSubGroups = new ArrayList<RequirementsGroup>();
	protected List<RequirementCandidate> requirementCandidates;

	public RequirementsGroup() {
	}

	public RequirementsGroup(String featureID, List<RequirementCandidate> candidates) {
		this.featureID = featureID;
		this.requirementCandidates = candidates;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<RequirementsGroup> getRequirementSubGroups() {
		return requirementSubGroups;
	}

	/** The candidates of this group, or null for a group that has none of its own. */
	public List<RequirementCandidate> getRequirementCandidates() {
		return requirementCandidates;
	}
}
