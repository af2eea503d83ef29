/*
 * Negates a number or character operand while keeping Double, Float and Long types, and returns an
 * Integer for all other Number types and for Character.
 */
package com.ibm.rational.jscrib.jstml.internal.expr;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.expr.IExpr;

/**
 * Unary minus operator.
 */
public class UnarySub extends UnaryOperator
{
	public UnarySub(IExpr operand, Location op_loc)
	{
		super(operand, op_loc);
	}

	@Override
	public String operatorSymbol()
	{
		return "-";
	}

	@Override
	public Object eval(JSTMLSymbolTable st) throws ExprErrorException
	{
		Object value = right().eval(st);
		if (value instanceof Double) {
			return new Double(-((Double)value).doubleValue());
		}
		else if (value instanceof Float) {
			return new Float(-((Float)value).floatValue());
		}
		else if (value instanceof Long) {
			return new Long(-((Long)value).longValue());
		}
		else
		if (value instanceof Number) {
			return new Integer(-((Number)value).intValue());
		}
		else if (value instanceof Character) {
			// A Character negates its code point, e.g. 'A' (65) gives Integer -65.
			return new Integer(-((Character)value).charValue());
		}
		else {
			// null and non-numeric values are rejected.
			throw BadOperand("Number|Character", value);
		}
	}
}
