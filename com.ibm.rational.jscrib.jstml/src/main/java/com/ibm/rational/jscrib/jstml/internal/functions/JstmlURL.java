/*
 * Implements jstmlURL, a function of no arguments that converts the URL string of the calling
 * location into a java.net.URL.
 */
package com.ibm.rational.jscrib.jstml.internal.functions;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.internal.expr.Location;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A function that return the URL of the current
 * jstml file.
 */
public class JstmlURL implements IFunction
{
	@Override
	public String functionName()
	{
		return "jstmlURL";
	}

	@Override
	public int maxParameters() {
		return 0;
	}

	@Override
	public int minParameters() {
		return 0;
	}
	
	@Override
	public Object eval(Object[] arguments, Location location, JSTMLSymbolTable st) 
	throws ExprErrorException
	{
		// Without a location there is no URL string, so null is returned instead of an error.
		if (location == null) return null;
		try {
			return new URL(location.getURL());
		} catch(MalformedURLException e) {
			// A malformed URL string becomes an expression error prefixed with the location.
			throw new ExprErrorException(location+": "+e);
		}
	}
}
