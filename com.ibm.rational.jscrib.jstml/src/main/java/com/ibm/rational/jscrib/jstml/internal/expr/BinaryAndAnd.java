package com.ibm.rational.jscrib.jstml.internal.expr;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.expr.IExpr;

/**
 * AST class for the binary operator &&.
 **/
public class BinaryAndAnd extends BinaryOperator {
  /**
   * Creates a BinaryAndAnd from the specified Expr operands.
   *
   * @param left		the left operand.
   * @param right		the right operand.
   * @param op_location	the location of the operator symbol.
   **/
  public BinaryAndAnd(IExpr left, Location op_location, IExpr right) {
      super(left, op_location, right);
  }
  /**
   * Returns the Java symbol for the operator of this Expr.
   **/
  public String operatorSymbol() { return "&&"; }


  /**
   * Computes the value denoted by this expression, in the current symbol table
   * environment.
   *
   * @param symbols	the symbol table in which to evaluate the expression.
   *
   * @return the value of this expression.
   *
   * @exception ExprErrorException thrown if the expression cannot be evaluated.
   **/
  public Object eval(JSTMLSymbolTable symbols)
      throws ExprErrorException
  {
    // Both sides are evaluated before the check, so the right side runs even when the left is
    // false, and any assignment it contains always takes effect.
    Object	left_value		= left().eval(symbols);
    Object	right_value		= right().eval(symbols);

    // Only Boolean operands are accepted. A null or any other type raises a bad operand error.
    if(left_value instanceof Boolean && right_value instanceof Boolean) {
      boolean	left_bool_value	= ((Boolean)left_value).booleanValue();
      boolean	right_bool_value= ((Boolean)right_value).booleanValue();

      boolean	bool_result;
      bool_result = left_bool_value && right_bool_value;
      return new Boolean(bool_result);
    }
    else {
      throw BadOperand("Boolean", "Boolean", left_value, right_value);
    }
  }

}
