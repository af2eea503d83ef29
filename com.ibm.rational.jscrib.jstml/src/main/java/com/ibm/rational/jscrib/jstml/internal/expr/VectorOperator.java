/*
 * Builds a fresh JSVector from a list of element expressions, evaluated in order against the
 * symbol table. A plain element is appended; an assignment element stores its right-hand value at
 * a key or index given by its left side, or at every index of a Range.
 */
package com.ibm.rational.jscrib.jstml.internal.expr;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.datas.JSVector;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.expr.IExpr;

/**
 * Builds a vector from a list of expressions; assignments set
 * items at a given index or key.
 */
public class VectorOperator extends Operator
{
	protected IExpr[] expr;
	protected Location location;

	public VectorOperator(IExpr[] elements, Location loc)
	{ expr = elements;
	  location = loc;
	}
	
	@Override
	public int numOperand()
	{ return expr.length; }

	@Override
	public Object eval(JSTMLSymbolTable st) throws ExprErrorException
	{
		JSVector vect = new JSVector();
		for(int i=0; i<expr.length; i++) {
			if (expr[i] instanceof BinaryAssignmentOperator) {
				BinaryAssignmentOperator af = (BinaryAssignmentOperator)expr[i];
				IExpr left = af.left();
				// The right side is evaluated once, so with a Range every index gets the same
				// object.
				Object value = af.right().eval(st);
				// A Range on the left is not evaluated; its bounds are used directly, and min
				// above max stores nothing.
				if (left instanceof Range) {
					Range r = (Range)left;
					for(int j=r.getMin(); j<=r.getMax(); j++) {
						vect.add(j, value);
					}
					continue;
				} else {
					Object v_left = left.eval(st);
					if (v_left instanceof String) {
						vect.add((String)v_left, value);
					} else if (v_left instanceof Number) {
						// A non-integral key is truncated by intValue, so 2.7 stores at index 2.
						vect.add(((Number)v_left).intValue(), value);
					} else {
						// The item number reported counts elements from zero.
						throw new ExprErrorException(location+
							": A number value is expected for vector left "+
							"side initialisation for item #"+i);
					}
				}
			} else {
				vect.add(expr[i].eval(st));
			}
		}
		return vect;
	}
}
