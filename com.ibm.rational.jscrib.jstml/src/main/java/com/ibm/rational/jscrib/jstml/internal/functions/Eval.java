/*
 * Implements the eval function: its single String argument is parsed as a JSTML expression with a
 * new parser and evaluated against the caller's symbol table, so that text reads and writes the
 * caller's variables.
 */
package com.ibm.rational.jscrib.jstml.internal.functions;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.expr.IExpr;
import com.ibm.rational.jscrib.jstml.internal.JSTMLParser;
import com.ibm.rational.jscrib.jstml.internal.expr.Location;

/**
 * Parses and evaluates a JSTML expression given as a string.
 */
public class Eval implements IFunction
{
	@Override
	public String functionName()
	{
		return "eval";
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
		// A null argument also fails this test and is reported as not a string.
		if ( !(arguments[0] instanceof String)) {
			throw new ExprErrorException(location+": parameter must be a string");
		}
		String text = (String)arguments[0];
		JSTMLParser parser = new JSTMLParser();
		// The caller's location is passed to the parser, so errors in the text are reported
		// against the calling position.
		IExpr expr = parser.parse(text, location);
		Object value = expr.eval(st);
		return value;
	}
}
