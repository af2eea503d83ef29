/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBVar element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.variables;

import com.ibm.rational.test.lt.models.behavior.data.DataSource;

public interface CBVar extends DataSource {
}
