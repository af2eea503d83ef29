/*
 * Stand-in for the test workbench's options model: the resource monitoring options of a schedule.
 */
package com.ibm.rational.test.lt.models.ipot.options;

import java.util.List;

public interface IPOTOptions {

	List<ResourceLocation> getLocations();
}
