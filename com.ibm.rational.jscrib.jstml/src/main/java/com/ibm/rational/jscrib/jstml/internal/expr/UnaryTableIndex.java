/*
 * Evaluates the operand and, when it is an IDMapVector, returns the item at that vector's current
 * index; any other value raises an operand error.
 */
package com.ibm.rational.jscrib.jstml.internal.expr;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.datas.OutOfBoundsException;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.expr.IExpr;
import com.ibm.rational.jscrib.tools.IDMapVector;

/**
 * Returns the item of a vector at its current index.
 */
public class UnaryTableIndex extends UnaryOperator
{
	public UnaryTableIndex(IExpr operand, Location op_loc)
	{
		super(operand, op_loc);
	}
	
	@Override
	public String operatorSymbol()
	{
		return "[]";
	}

	@Override
	public Object eval(JSTMLSymbolTable st) throws ExprErrorException
	{
		Object value = right().eval(st);
		try {
			// The vector's own cursor, index(), picks the item, so the result depends on where
			// that cursor was last moved.
			if (value instanceof IDMapVector) {
				return ((IDMapVector)value).get(((IDMapVector)value).index());
			}
		} catch(OutOfBoundsException e) {
			// Only the vector lookup can raise OutOfBoundsException, which is converted into an
			// expression error carrying the operator location.
			throw new ExprErrorException(operatorLocation()+": Out of Bound in vector");
		}
		throw BadOperand("Integer|Double", value);
	}
}
