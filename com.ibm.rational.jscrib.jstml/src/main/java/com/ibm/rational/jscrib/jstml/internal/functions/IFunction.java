package com.ibm.rational.jscrib.jstml.internal.functions;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.internal.expr.Location;

/**
 * A function callable from JSTML text.
 */
public interface IFunction
{
	/**
	 * Returns the function name as it is seen from JSTML text.
	 */
	public abstract String functionName();

	/**
	 * Returns the minimum number of parameters necessary
	 * when calling this function.
	 */
	public abstract int minParameters();

	/**
	 * Returns the max number of parameters allowed
	 * when calling this function.
	 */
	public abstract int maxParameters();
	
	/**
	 * Evaluates the function.
	 * @param arguments The list of evaluated arguments.
	 */
	public abstract Object eval(Object[] arguments, Location location, JSTMLSymbolTable st) throws ExprErrorException;

}
