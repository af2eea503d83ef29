/*
 * Evaluates ++ and -- on a JSTML l-value, which must be a variable or an indexed item of a
 * JSVector, the current line of a JSTable, or a Java array, storing the changed value back in
 * place. eval picks the storage kind, reads the old value, passes it to apply to get the new
 * value, writes it back, and returns the old or new value according to pre_. For example, with x
 * holding 5, x++ yields 5 and ++x yields 6; both leave 6 in x.
 */
package com.ibm.rational.jscrib.jstml.internal.expr;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.datas.JSTable;
import com.ibm.rational.jscrib.jstml.datas.JSVector;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.expr.IExpr;

import java.lang.reflect.Array;

/**
 * Prefixed and postfixed Increment/decrement operator.
 * In the first case, the variable value is first modified then evaluated,
 * in the other case, the variable value is first evaluated then modified.
 */
public class UnaryIncrement extends UnaryOperator
{
	/**
	 * True for ++x or --x, where the result is the updated value; false for x++ or x--, where it
	 * is the value read before the change.
	 */
	protected boolean pre_;
	/**
	 * Selects +1 or -1 in apply, as well as the symbol and the wording of error messages.
	 */
	protected boolean increment_;
	
	public UnaryIncrement(IExpr operand, Location op_loc, boolean prefix, boolean increment)
	{
		super(operand, op_loc);
		pre_ = prefix;
		increment_ = increment;
	}
	
	@Override
	public String operatorSymbol()
	{
		return increment_? "++": "--";
	}

	@Override
	public Object eval(JSTMLSymbolTable st) throws ExprErrorException
	{
		IExpr e_var = right();
		if (e_var instanceof Identifier) {
			try {
				// Changes the Symbol object's value in place, so the symbol table sees the new
				// value without any further call.
				JSTMLSymbolTable.Symbol symbol = st.getSymbol(((Identifier)e_var).name);
				Object value = null;
				// The old value must be captured before apply replaces symbol.value.
				if (!pre_) {
					value = symbol.value;
				}
				symbol.value = apply(symbol.value);
				if (pre_) {
					value = symbol.value;
				}
				return value;
			} catch (JSTMLSymbolTable.UndefinedSymbolException e) {
				// Only an unknown name reaches this handler; errors from apply propagate
				// unchanged.
				if (increment_)
					throw new ExprErrorException(op_loc_+": undefined symbol in prefixed or postfixed increment");
				else
					throw new ExprErrorException(op_loc_+": undefined symbol in prefixed or postfixed decrement");
			}
		} else if (e_var instanceof BinaryTableIndex) {
			BinaryTableIndex bti = (BinaryTableIndex)e_var;
			// The container is evaluated before the index expression, so side effects in the index
			// happen second.
			Object array = bti.left().eval(st);
			Object index = bti.evalIndex(st);
			
			if (array instanceof JSVector) {
				JSVector vector = (JSVector)array;
				Object  curr_value = null, mod_value = null;
				if (index instanceof String) {
					String s_index = (String)index;
					curr_value = vector.get(s_index);
					// Stores the new value under the same key; an item missing from the vector
					// reads back as whatever get returns, and apply rejects a null value.
					vector.add(s_index, mod_value = apply(curr_value));					
				} else if (index instanceof Integer) {
					int i_index = ((Integer)index).intValue();
					curr_value = vector.get(i_index);
					vector.add(i_index, mod_value = apply(curr_value));					
				} else { // Range
					Range r = (Range)index;
					// A Range changes every item from min to max inclusive, but only the last
					// item's old and new values are returned.
					for(int i=r.getMin(); i<=r.getMax(); i++) {
						curr_value = vector.get(i);
						vector.add(i, mod_value = apply(curr_value));					
					}
					// A null here means the loop did not run, because min was above max; a null
					// item would already have failed in apply.
					if (curr_value == null) {
						throw new ExprErrorException(op_loc_+": null range is not allowed");
					}
				}
				return pre_? mod_value: curr_value;
			} else if (array instanceof JSTable) { 
				JSTable table = (JSTable)array;
				// Only the table's current line, chosen by its index(), is read and modified.
				JSTable.Line line = table.getLine(table.index());
				Object  curr_value = null, mod_value = null;
				if (index instanceof String) {
					String s_index = (String)index;
					curr_value = line.get(s_index);
					line.add(s_index, mod_value = apply(curr_value));					
				} else if (index instanceof Integer) {
					int i_index = ((Integer)index).intValue();
					curr_value = line.get(i_index);
					line.add(i_index, mod_value = apply(curr_value));					
				} else { // Range
					Range r = (Range)index;
					for(int i=r.getMin(); i<=r.getMax(); i++) {
						curr_value = line.get(i);
						line.add(i, mod_value = apply(curr_value));
					}
					if (curr_value == null) {
						throw new ExprErrorException(op_loc_+": null range is not allowed");
					}
				}
				return pre_? mod_value: curr_value;
			} else { // Java Array
				Object  curr_value = null, mod_value = null;
				if (index instanceof Integer) {
					int i_index = ((Integer)index).intValue();
					curr_value = Array.get(array, i_index);
					mod_value = apply(curr_value);					
					// Array.set unboxes the new value into primitive arrays, so the element type
					// must match the boxed type apply returns.
					Array.set(array, i_index, mod_value);
				} else if (index instanceof Range) {
					Range r = (Range)index;
					for(int i=r.getMin(); i<=r.getMax(); i++) {
						curr_value = Array.get(array, i);
						mod_value = apply(curr_value);					
						Array.set(array, i, mod_value);
					}
					if (curr_value == null) {
						throw new ExprErrorException(op_loc_+": null range is not allowed");
					}
				} else {
					throw new ExprErrorException(op_loc_+": bad index type "+index.getClass());
				}
				return pre_? mod_value: curr_value;
			} 
		} 
		else {
			// Literals and other expressions have no storage to update, so they are rejected.
			if (increment_)
				throw new ExprErrorException(op_loc_+": prefixed or postfixed increment must be applied to a l-value");
			else
				throw new ExprErrorException(op_loc_+": prefixed or postfixed decrement must be applied to a l-value");
		}
	}

	/**
	 * Returns a new boxed value of the same type as v, shifted by one; integral types wrap on
	 * overflow, e.g. Byte 127 becomes -128 and Character 0 decremented becomes 65535.
	 */
	private Object apply(Object v) throws ExprErrorException
	{
		if (v instanceof Integer) {
			if (increment_)
				return new Integer(((Integer)v).intValue() + 1);
			else
				return new Integer(((Integer)v).intValue() - 1);
		}
		else if (v instanceof Byte) {
			if (increment_)
				return new Byte((byte)(((Byte)v).byteValue() + 1));
			else
				return new Byte((byte)(((Byte)v).byteValue() - 1));
		}
		else if (v instanceof Short) {
			if (increment_)
				return new Short((short)(((Short)v).shortValue() + 1));
			else
				return new Short((short)(((Short)v).shortValue() - 1));
		}
		else if (v instanceof Long) {
			if (increment_)
				return new Long(((Long)v).longValue() + 1);
			else
				return new Long(((Long)v).longValue() - 1);
		}
		else if (v instanceof Float) {
			if (increment_)
				return new Float(((Float)v).floatValue() + 1);
			else
				return new Float(((Float)v).floatValue() - 1);
		}
		else if (v instanceof Double) {
			if (increment_)
				return new Double(((Double)v).doubleValue() + 1);
			else
				return new Double(((Double)v).doubleValue() - 1);
		}
		else if (v instanceof Character) {
			if (increment_)
				return new Character((char)(((Character)v).charValue() + 1));
			else
				return new Character((char)(((Character)v).charValue() - 1));
		}
		else {
			// null, strings, booleans and any Number type not listed above, such as BigDecimal,
			// end up here.
			if (increment_)
				throw new ExprErrorException(op_loc_+": prefixed or postfixed increment must be applied to a number");
			else
				throw new ExprErrorException(op_loc_+": prefixed or postfixed decrement must be applied to a number");
		}
	}
}
