/*
 * Base for numeric functions that walk their arguments with iterateOnArguments, calling evalNumber
 * or evalCharacter for each scalar found. Arrays and IDMapVectors are flattened recursively, so
 * nested collections reach the same handlers. Subclasses hold any running result in their own
 * state between these calls.
 */
package com.ibm.rational.jscrib.jstml.internal.functions;

import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.internal.expr.Location;
import com.ibm.rational.jscrib.tools.IDMapVector;

import java.lang.reflect.Array;

/**
 * Base class for functions working on numbers, characters,
 * and arrays or vectors of them.
 */
public abstract class AbstractNumericFunction implements IFunction
{
	@Override
	public int maxParameters() {
		return 256;
	}

	@Override
	public int minParameters() {
		return 0;
	}
	
	/** Calls parameter handler for each argument data.
	 * @param arguments
	 * @param location
	 * @throws ExprErrorException
	 */
	protected void iterateOnArguments(Object[] arguments, Location location) throws ExprErrorException {
		// A null argument array means no handler calls.
		if (arguments == null) return;
		for(int i=0; i<arguments.length; i++) {
			evalArg(arguments[i], location);
		}
	}
	
	/**
	 * Called once per Number found, in argument order and depth-first through nested containers.
	 */
	protected abstract void evalNumber(Number n);
	
	protected abstract void evalCharacter(Character c);
	
	private void evalArg(Object v, Location location) throws ExprErrorException 
	{
		// null values, at the top level or inside arrays and vectors, are skipped rather than
		// rejected.
		if (v == null) return;
		
		if (v instanceof Number) {
			evalNumber((Number)v);
		} else if (v instanceof Character) {
			evalCharacter((Character)v);
		} else if (v.getClass().isArray()) {
			int length = Array.getLength(v);	
			for(int i=0; i<length; i++) {
				Object av = Array.get(v, i);
				evalArg(av, location);
			}
		} else if (v instanceof IDMapVector) {
			IDMapVector mv = (IDMapVector)v;
			int length = mv.size();
			for(int i=0; i<length; i++) {
				Object vv = mv.get(i);
				evalArg(vv, location);
			}
		} else {
			// Any other value, such as a String, stops the walk with an error naming the function,
			// after earlier items were already passed to the handlers.
			throw new ExprErrorException(location+
				": parameter of '"+functionName()+"' function must be "+
				"a number or an array of number");
		}
	}

	
	/**
	 * Numeric type codes 0 to 3, for subclasses.
	 */
	protected static final int T_INT    = 0;
	protected static final int T_LONG   = 1;
	protected static final int T_FLOAT  = 2;
	protected static final int T_DOUBLE = 3;
}
