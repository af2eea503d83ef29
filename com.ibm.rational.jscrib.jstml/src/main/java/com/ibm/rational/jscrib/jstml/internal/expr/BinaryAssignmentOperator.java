/*
 * Evaluates = by evaluating the right side, storing it in a named symbol or in an indexed slot of
 * a JSVector, a JSTable row or a Java array, and returning the stored value. Indexes may be a
 * String (a name), an Integer (a position) or a Range (each position from min to max inclusive).
 */
package com.ibm.rational.jscrib.jstml.internal.expr;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.datas.JSTable;
import com.ibm.rational.jscrib.jstml.datas.JSVector;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.expr.IExpr;

import java.lang.reflect.Array;

/**
 * AST class for the binary operator =.
 **/
public class BinaryAssignmentOperator
    extends BinaryOperator
{
  /**
   * Creates an assignment expression from the specified operands.
   *
   * @param left	the left operand.
   * @param right	the right operand.
   * @param op_loc	the location of the operator symbol.
   **/
  public BinaryAssignmentOperator(IExpr left, Location op_loc, IExpr right) {
    super(left, op_loc, right);
  }

  public String operatorSymbol() { return "="; }

  public Object eval(JSTMLSymbolTable symbols)
      throws ExprErrorException
  {
    IExpr	left	= left();
    // The right side is evaluated once, before the target is resolved, and that same object is
    // stored into every slot of a Range.
    Object	value	= right().eval(symbols);

    // An undefined symbol is caught and falls through to the l-value error, so assignment never
    // creates a new symbol.
    if(left instanceof Identifier) {
      try {
        JSTMLSymbolTable.Symbol	s =
            symbols.getSymbol(((Identifier)left).name);

        s.value	= value;
        return value;
      }
      catch(JSTMLSymbolTable.UndefinedSymbolException ex) {
      }
    } else if (left instanceof BinaryTableIndex) {
      BinaryTableIndex bti = (BinaryTableIndex)left;
      Object array = bti.left().eval(symbols);
      Object index = bti.evalIndex(symbols);
      if (array instanceof JSVector)
      {
        JSVector vector = (JSVector) array;
        
        // An Integer index goes through add(int, Object), which inserts and shifts later entries:
        // with [a,b], v[0]=x gives [x,a,b].
        if (index instanceof String)
          vector.add( (String) index, value );
        else if (index instanceof Integer)
          vector.add(( (Integer) index).intValue(), value);
        else
        {
          // Any index that is not a String or Integer is cast to Range; 1..3 inserts the value at
          // 1, 2 and 3 in turn.
          Range range = (Range) index;
          for (int i=range.getMin();i<=range.getMax();i++)
             vector.add(i,value);
        }
      }
      else if (array instanceof JSTable)
      {
        JSTable table = (JSTable) array;
        // The target is the row at the table's cursor, so a row must have been reached with next()
        // or previous() first.
        JSTable.Line line = table.getLine(table.index());
        if (index instanceof String)
          line.add((String) index, value);
        else if (index instanceof Integer)
          line.add(((Integer) index).intValue(), value);
        else 
        {
          Range range = (Range) index;
          for (int i=range.getMin();i<=range.getMax();i++)
             line.add(i,value);
        }
      }
      else if (index instanceof Integer)
      {
        try
        {
          // Array.set failures, such as a non-array, a wrong element type or an out-of-range
          // index, are rethrown with the operator location.
          Array.set(array, ( (Integer) index).intValue(), value);
        }
        catch (Exception e)
        {
          throw new ExprErrorException(operatorLocation()+": "+e);
        }
      }
      else if (index instanceof Range)
      {
        Range range = (Range) index;
        for (int i=range.getMin();i<=range.getMax();i++)
          Array.set(array, i, value);
      }
      else
        throw new ExprErrorException(new StringBuilder("bad index type ").append(index.getClass()).toString());
      return value;
    }
    // Reached for any left side that is neither an Identifier nor a BinaryTableIndex, and for
    // undefined identifiers.
    throw new ExprErrorException("left side of assignment must be a l-value");
  }
}
