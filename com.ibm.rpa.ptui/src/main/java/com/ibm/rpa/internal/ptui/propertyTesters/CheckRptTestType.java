package com.ibm.rpa.internal.ptui.propertyTesters;

import com.ibm.rpa.internal.ptui.RpaPtUIPlugin;

import org.eclipse.core.expressions.PropertyTester;

/**
 * For use by the context sensitive menu to test whether an RPA test is present
 *
 */
public class CheckRptTestType extends PropertyTester
{
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue)
	{
		// Only delegate to the RPT test type check when RPT is installed,
		// since the implementation depends on RPT classes.
		if (RpaPtUIPlugin.isRptInstalled()) {
			return CheckRptTestTypeImp.doTest(receiver, property, args, expectedValue);
		}
		// Without RPT installed the property is never true, whatever the receiver, arguments or
		// expected value.
		return false;	
	}
}
