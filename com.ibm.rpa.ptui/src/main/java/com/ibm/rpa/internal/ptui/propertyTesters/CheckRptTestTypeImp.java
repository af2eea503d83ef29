package com.ibm.rpa.internal.ptui.propertyTesters;

import com.ibm.rational.test.lt.execution.ui.CheckTestType;
import com.ibm.rpa.internal.core.RpaTracer;

/**
 * For use by the context sensitive menu to test whether an RPA test is present
 *
 */
public class CheckRptTestTypeImp extends CheckTestType
{
	private RpaTracer tracer = RpaTracer.getTracer(this.getClass());

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue)
	{
		if (tracer.isDebugEnabled()) {
			// With debug on, receiver must be non-null, since toString is called
			// on it.
			tracer.debug("CheckRptTestTypeImp test(" + receiver.toString() + ", " + String.valueOf(expectedValue));
		}
		return super.test(receiver, property, args, expectedValue);
	}
	
	public static boolean doTest(Object receiver, String property, Object[] args, Object expectedValue) {
		// A new instance per call gives static callers the inherited test logic.
		CheckRptTestTypeImp checker = new CheckRptTestTypeImp();
		return checker.test(receiver, property, args, expectedValue);
	}
}
