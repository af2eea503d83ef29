/*
 * Inherits everything from HighlightingInfo unchanged: an empty style list and no-op hooks.
 */
package com.ibm.rational.test.lt.execution.html.views;

public class ExecutionDataHighlighting extends HighlightingInfo
{
	

}
