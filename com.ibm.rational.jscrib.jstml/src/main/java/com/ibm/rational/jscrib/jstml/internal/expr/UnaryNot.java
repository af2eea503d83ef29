/*
 * Evaluates the operand and returns its boolean negation, raising an operand error through
 * BadOperand when the value is not a Boolean, including when it is null.
 */
package com.ibm.rational.jscrib.jstml.internal.expr;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.expr.IExpr;

/**
 * Logical negation operator.
 */
public class UnaryNot extends UnaryOperator
{
	public UnaryNot(IExpr operand, Location op_loc)
	{
		super(operand, op_loc);
	}

	@Override
	public String operatorSymbol()
	{
		return "!";
	}
	
	@Override
	public Object eval(JSTMLSymbolTable st) throws ExprErrorException
	{
		// The operand is evaluated on each call; there is no caching.
		Object value = right().eval(st);
		if (value instanceof Boolean) {
			return new Boolean(!((Boolean)value).booleanValue());
		} else {
			throw BadOperand("Boolean", value);
		}
	}
}
