/*
 * Evaluates + on two evaluated operands: if either is a String the result is a concatenation.
 * Otherwise the result type follows a fixed order: Double, Float, Long, then int for other Numbers
 * and for Character pairs. The first branch whose type matches either side decides the arithmetic,
 * and the other side must then be a Number or Character, or the exception built by BadOperand is
 * thrown.
 */
package com.ibm.rational.jscrib.jstml.internal.expr;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.expr.IExpr;

/**
 * AST class for the binary operator +.
 **/
public class BinaryAdd extends BinaryOperator {
  /**
   * Creates a BinaryAdd from the specified Expr operands.
   *
   * @param left		the left operand.
   * @param right		the right operand.
   * @param op_loc	the location of the operator symbol.
   **/
  public BinaryAdd(IExpr left, Location op_loc, IExpr right) {
      super(left, op_loc, right);
  }
  /**
   * Returns the Java symbol for the operator of this Expr.
   **/
  public String operatorSymbol() { return "+"; }

  /**
   * Computes the value denoted by this expression, in the current symbol table
   * environment.
   *
   * @param symbols	the symbol table in which to evaluate the expression.
   *
   * @return		the value of this expression.
   *
   * @exception ExprErrorException thrown if the expression cannot be evaluated.
   **/
  public Object eval(JSTMLSymbolTable symbols)
      throws ExprErrorException
  {
    // Both operands are evaluated before any type check, so both sides' effects happen even when
    // the addition then fails.
    Object	left_value	= left().eval(symbols);
    Object	right_value	= right().eval(symbols);

    // String + anything
    if(left_value instanceof String) {
      // The other side is converted by string concatenation, so "a"+1 gives "a1" and a null
      // operand becomes "null".
      return new String(((String)left_value)+right_value);
    } else if(right_value instanceof String) {
      return new String(left_value+(String)right_value);
    } 
    // something other than String: Number, or mixed number and char.
    else if(left_value instanceof Double) {
      // A Character adds its code value: 1.5 + 'A' gives 66.5.
      double res = ((Double)left_value).doubleValue();
      if (right_value instanceof Number)
        res += ((Number)right_value).doubleValue();
      else if (right_value instanceof Character)
        res += ((Character)right_value).charValue();
      else
        throw BadOperand("Double", "Number|Character", left_value, right_value);
      return new Double(res);
    } else if(right_value instanceof Double) {
      // Reached only when the left side is neither String nor Double.
      double res = ((Double)right_value).doubleValue();
      if (left_value instanceof Number)
        res += ((Number)left_value).doubleValue();
      else if (left_value instanceof Character)
        res += ((Character)left_value).charValue();
      else
        throw BadOperand("Number|Character", "Double", left_value, right_value);
      return new Double(res);
    } else if(left_value instanceof Float) {
      // Reached only when neither side is a Double, so a Float result never loses a Double
      // operand's precision.
      float res = ((Float)left_value).floatValue();
      if (right_value instanceof Number)
        res += ((Number)right_value).floatValue();
      else if (right_value instanceof Character)
        res += ((Character)right_value).charValue();
      else
        throw BadOperand("Float", "Number|Character", left_value, right_value);
      return new Float(res);
    } else if(right_value instanceof Float) {
      float res = ((Float)right_value).floatValue();
      if (left_value instanceof Number)
        res += ((Number)left_value).floatValue();
      else if (left_value instanceof Character)
        res += ((Character)left_value).charValue();
      else
        throw BadOperand("Number", "Float", left_value, right_value);
      return new Float(res);
    } else if(left_value instanceof Long) {
      // Neither side is Double or Float here, so Long 5 + Integer 2 gives Long 7.
      long res = ((Long)left_value).longValue();
      if (right_value instanceof Number)
        res += ((Number)right_value).longValue();
      else if (right_value instanceof Character)
        res += ((Character)right_value).charValue();
      else
        throw BadOperand("Long", "Number|Character", left_value, right_value);
      return new Long(res);
    } else if(right_value instanceof Long) {
      long res = ((Long)right_value).longValue();
      if (left_value instanceof Number)
        res += ((Number)left_value).longValue();
      else if (left_value instanceof Character)
        res += ((Character)left_value).charValue();
      else
        throw BadOperand("Number|Character", "Long", left_value, right_value);
      return new Long(res);
    } else if(left_value instanceof Number) {
      // Any other Number goes through intValue and the sum is an int that wraps on overflow:
      // Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
      int res = ((Number)left_value).intValue();
      if (right_value instanceof Number)
        res += ((Number)right_value).intValue();
      else if (right_value instanceof Character)
        res += ((Character)right_value).charValue();
      else
        throw BadOperand("Number", "Number|Character", left_value, right_value);
      return new Integer(res);
    } else if(right_value instanceof Number) {
      int res = ((Number)right_value).intValue();
      if (left_value instanceof Number)
        res += ((Number)left_value).intValue();
      else if (left_value instanceof Character)
        res += ((Character)left_value).charValue();
      else
        throw BadOperand("Number|Character", "Number", left_value, right_value);
      return new Integer(res);
    } else if(left_value instanceof Character) {
      // By here the right side is neither String nor Number, so only a Character pair succeeds,
      // and it yields an Integer rather than text: 'a'+'b' gives 195. Any other pair, such as two
      // Booleans or nulls, ends in the final BadOperand.
      int res = ((Character)left_value).charValue();
      if (right_value instanceof Character)
        res += ((Character)right_value).charValue();
      else
        throw BadOperand("Character", "Character", left_value, right_value);
      return new Integer(res);
    } else 
      throw BadOperand("Number|String", "Number|String", left_value, right_value);
  }

}
