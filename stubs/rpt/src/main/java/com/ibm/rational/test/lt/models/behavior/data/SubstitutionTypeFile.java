/*
 * Stand-in, not the real product: the test workbench's behaviour model, the SubstitutionTypeFile element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data;

public interface SubstitutionTypeFile extends SubstitutionType {
}
