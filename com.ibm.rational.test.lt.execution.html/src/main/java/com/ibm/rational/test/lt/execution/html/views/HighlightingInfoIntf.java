/*
 * Declares three hooks: collate an input object, highlight, and adjust.
 */
package com.ibm.rational.test.lt.execution.html.views;

public interface HighlightingInfoIntf 
{
	void    collate(Object obj);
	void	highlight();
	void	adjust();
}
