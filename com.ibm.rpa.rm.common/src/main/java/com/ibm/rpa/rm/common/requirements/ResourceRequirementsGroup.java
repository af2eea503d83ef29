/*
 * Builds a three-level tree of requirement groups for resource-monitoring counters. init, called
 * on a base group, creates one sub-group per location in the IPOT options. That constructor loads
 * the location resource from the shared cache, reads its first machine constraint as an
 * RMStatDataSpec, names the group after the canonical host, and adds one sub-group per collection
 * agent. Each agent group is a leaf holding three candidates per counter path: the run's mean,
 * minimum and maximum.
 */
package com.ibm.rpa.rm.common.requirements;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.models.ipot.options.IPOTOptions;
import com.ibm.rational.test.lt.models.ipot.options.ResourceLocation;
import com.ibm.rational.test.lt.requirements.ReqPlugin;
import com.ibm.rational.test.lt.requirements.RequirementsGroup;
import com.ibm.rational.test.lt.requirements.impl.RequirementCandidate;
import com.ibm.rational.test.lt.requirements.impl.ResourceRequirementCandidate;
import com.ibm.rpa.internal.core.util.HostUtil;
import com.ibm.rpa.rm.common.RMStatDataSpec;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.configuration.CFGMachineConstraint;
import org.eclipse.hyades.models.common.util.ResourceCache;

public class ResourceRequirementsGroup extends RequirementsGroup {

    /**
     * Creates an empty group whose name and sub-groups are set only when init is called.
     */
    public ResourceRequirementsGroup()
    {

    }

    /**
     * Hands the feature ID and candidate list straight to RequirementsGroup.
     */
    public ResourceRequirementsGroup(String featureID, List<RequirementCandidate> candidates)
    {
        super(featureID, candidates);
    }

    /**
     * With null options the group gets only its base name and no sub-groups.
     */
    public void init(IPOTOptions ipot) {
        groupName = ReqPlugin.getDefault().getResourceString("RequirementsGroup.BaseGroupName");
        if (ipot != null) {
            Iterator<ResourceLocation> iter = ipot.getLocations().iterator();
            while (iter.hasNext()) {
                ResourceLocation loc = null;
                try {
                    loc = iter.next();
                    requirementSubGroups.add(new ResourceRequirementsGroup(loc));
                } catch (FileNotFoundException e) { // we couldn't locate it. Log it.
                    // loc is already assigned when the constructor throws, so the log can report
                    // the failing URI, and the loop goes on with the next location.
                    PDLog.INSTANCE.log(ReqPlugin.getDefault(), "RPTY0002E_UNABLE_TO_LOCATE_LOCATION_RESOURCE", 49,
                            new String[] {loc.getLocationURI().toString()});
                }
            }
        }
    }

    /**
     * Throws before reading any contents when the cache yields no resource, so init can log and
     * skip that location.
     */
    private ResourceRequirementsGroup(ResourceLocation resourceLocation) throws FileNotFoundException {
        String uriString = resourceLocation.getLocationURI();
        if (uriString.startsWith("platform:/resource")) {
            uriString = uriString.substring("platform:/resource".length());
        }
        URI locURI = URI.createURI(resourceLocation.getLocationURI());
        // The shared resource obtained here is released at the end of the constructor.
        Resource resource = ResourceCache.getInstance().getSharedResource(locURI);
        if (resource == null) {
            throw new FileNotFoundException("Unable to locate location resource");
        }
        EList<EObject> contents = resource.getContents();
        // Contents that are not machine constraints are skipped; if none is present no sub-groups
        // are added.
        for (EObject content : contents) {
            if (!(content instanceof CFGMachineConstraint)) {
                continue;
            }
            // convert the Machine Constraint into an RMStatDataSpec
            try {
                RMStatDataSpec spec = new RMStatDataSpec((CFGMachineConstraint) content);
                List<RMStatDataSpec.RMCollectionAgentSpec> agentSpecList = spec.getCollectionAgentSpecs();
                // groupName changes only here, so a constraint rejected by RMStatDataSpec leaves
                // the group with no host name and no sub-groups.
                groupName = HostUtil.getCanonicalHostName(spec.getHostName());
                Iterator<RMStatDataSpec.RMCollectionAgentSpec> iter = agentSpecList.iterator();
                while (iter.hasNext()) {
                    RMStatDataSpec.RMCollectionAgentSpec agentSpecs = iter.next();
                    requirementSubGroups.add(new ResourceRequirementsGroup(agentSpecs));
                }
            } catch (RMStatDataSpec.RMInvalidMachineConstraintException e) { // invalid constraint, ignored
            }
            // Reached after both success and a rejected constraint, so a later constraint is never
            // tried.
            break; // only the first machine constraint is used
        }
        ResourceCache.getInstance().releaseSharedResource(locURI);
    }

    /**
     * Builds a leaf group named after the agent, with a new candidate list built from its
     * descriptor paths.
     */
    private ResourceRequirementsGroup(RMStatDataSpec.RMCollectionAgentSpec agentSpec)
    {
        groupName = agentSpec.getAgentName();
        ArrayList<ArrayList<String>> pathList = agentSpec.getDescriptorPathList();
        requirementCandidates = new ArrayList<RequirementCandidate> ();
        for (ArrayList<String> path: pathList) {
            String nodeName = agentSpec.getStatDataSpec().getHostName();
            String agentName = agentSpec.getAgentName();
            // The last element becomes the counter name, so each path needs at least one element
            // and keeps only its parent nodes; e.g. [A, B, Cpu] gives counter Cpu and path [A, B].
            String counterName = path.remove(path.size() - 1);
            // we want the mean value for this counter for the entire run
            String averageCounterName = ReqPlugin.getDefault().getResourceString("ResourceMonitorDataAggregator.AveForRun", new String[] {counterName}); //$NON-NLS-1$
            // The Mean, Min and Max candidates share this shortened path object and differ only in
            // display name and statistic.
            requirementCandidates.add(new ResourceRequirementCandidate(path, counterName, averageCounterName, nodeName, agentName, "Mean"));

            // we want the min value for this counter for the entire run
            String minCounterName = ReqPlugin.getDefault().getResourceString("ResourceMonitorDataAggregator.MinForRun", new String[] {counterName}); //$NON-NLS-1$
            requirementCandidates.add(new ResourceRequirementCandidate(path, counterName, minCounterName, nodeName, agentName, "Min"));

            // we want the max value for this counter for the entire run
            String maxCounterName = ReqPlugin.getDefault().getResourceString("ResourceMonitorDataAggregator.MaxForRun", new String[] {counterName}); //$NON-NLS-1$
            requirementCandidates.add(new ResourceRequirementCandidate(path, counterName, maxCounterName, nodeName, agentName, "Max"));
        }
    }
}
