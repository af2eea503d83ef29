/*
 * Stand-in, not the real product: the test workbench's behaviour model, the HTTPRequestHeader element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

public interface HTTPRequestHeader extends HTTPHeader {
}
