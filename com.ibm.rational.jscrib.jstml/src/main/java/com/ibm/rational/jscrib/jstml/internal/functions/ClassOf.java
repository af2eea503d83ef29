/*
 * Implements the classof function, which takes exactly one argument and returns its runtime Class
 * object, or null when the argument is null.
 */
package com.ibm.rational.jscrib.jstml.internal.functions;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.internal.expr.Location;

/**
 * Returns the class of its argument, or null for a null argument.
 */
public class ClassOf implements IFunction
{
	@Override
	public String functionName()
	{
		return "classof";
	}

	@Override
	public int maxParameters() {
		return 1;
	}

	@Override
	public int minParameters() {
		return 1;
	}
	
	@Override
	public Object eval(Object[] arguments, Location location, JSTMLSymbolTable st) 
	throws ExprErrorException
	{
		// Reads only the first argument, relying on the one-argument count declared by
		// minParameters and maxParameters.
		if (arguments[0] == null) return null;
		return arguments[0].getClass();
	}
}
