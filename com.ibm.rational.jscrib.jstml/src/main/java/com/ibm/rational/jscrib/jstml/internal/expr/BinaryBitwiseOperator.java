package com.ibm.rational.jscrib.jstml.internal.expr;

import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.errors.ExprErrorException;
import com.ibm.rational.jscrib.jstml.expr.IExpr;

  /**
   * Base class for Bitwise expressions.
   *
   **/
  public abstract class BinaryBitwiseOperator extends BinaryOperator {
    /**
     * Creates a binary bitwise expression.
     *
     * @param left		the left operand.
     * @param right		the right operand.
     * @param op_location	the location of the operator symbol.
     **/
    public BinaryBitwiseOperator(IExpr left, Location op_location, IExpr right) {
        super(left, op_location, right);
    }

    // Abstract.

    /**
     * Apply the appropriate binary operator to the specified operands.
     *
     * @param left_value	the left operand.
     * @param right_value	the right operand.
     *
     * @return the result of the operation.
     **/
    protected abstract boolean apply(boolean left_value, boolean right_value);

    /**
     * Apply the appropriate binary operator to the specified operands.
     *
     * @param left_value	the left operand.
     * @param right_value	the right operand.
     *
     * @return the result of the operation.
     **/
    protected abstract int apply(int left_value, int right_value);

    /**
     * Apply the appropriate binary operator to the specified operands.
     *
     * @param left_value	the left operand.
     * @param right_value	the right operand.
     *
     * @return the result of the operation.
     **/
    protected abstract long apply(long left_value, long right_value);

    /**
     * Two Booleans use the boolean apply. Double or Float on either side is rejected. Other
     * integral values and Characters use the long apply if either side is Long, and the int apply
     * otherwise.
     */
    public Object eval(JSTMLSymbolTable symbols)
        throws ExprErrorException
    {
      Object	left_value		= left().eval(symbols);
      Object	right_value		= right().eval(symbols);

      if(left_value instanceof Boolean && right_value instanceof Boolean) {
        boolean	left_bool_value	= ((Boolean)left_value).booleanValue();
        boolean	right_bool_value= ((Boolean)right_value).booleanValue();

        boolean	bool_result = apply(left_bool_value, right_bool_value);
        return new Boolean(bool_result);
      } else if(left_value instanceof Double || left_value instanceof Float ||
                right_value instanceof Double || right_value instanceof Float)
      {
        throw BadOperand("Long|Integer|Short|Byte|Character", "Long|Integer|Short|Byte|Character", left_value, right_value);
      } else {
        // kind stays 0 when the left operand is neither a Number nor a Character. That case is
        // rejected just below.
        int kind = 0; // 1 ==> long, 2 ==> integer
        long     left_long_value	    = 0;
        long     right_long_value	  = 0;
        int	     left_int_value		  = 0;
        int	     right_int_value		= 0;
        if (left_value instanceof Number)
        {
          if (left_value instanceof Long)
          {
            left_long_value = ((Long)left_value).longValue();
            kind = 1;
          }
          else
          {
            // Any non-Long Number is cut to int. The long copy is kept so that a Long on the right
            // can still promote the whole operation.
            left_long_value = left_int_value = ((Number)left_value).intValue();
            kind = 2;
          }
        }
        else if (left_value instanceof Character)
        {
          left_long_value = left_int_value  = ((Character)left_value).charValue();
          kind = 2;
        }

        if (kind != 1 && kind !=2)
          throw BadOperand("Long|Integer|Short|Byte|Character", "Long|Integer|Short|Byte|Character", left_value, right_value);

        if (right_value instanceof Number)
        {
          if (right_value instanceof Long)
          {
            right_long_value = ((Number)right_value).longValue();
            // A Long on the right switches to long. The left int value is already widened in its
            // long copy, so Integer 6 & Long 3 gives Long 2.
            kind = 1;
          }
          else
          {
            right_long_value = right_int_value = ((Number)right_value).intValue();
          }
        }
        else if (right_value instanceof Character)
        {
          right_long_value = right_int_value = ((Character)right_value).charValue();
        }
        else
          throw BadOperand("Long|Integer|Short|Byte|Character", "Long|Integer|Short|Byte|Character", left_value, right_value);

        if (kind == 1)
        {
          long	long_result = apply(left_long_value, right_long_value);
          return new Long(long_result);
        }
        else
        {
          // The int path returns Integer even for Short, Byte or Character operands, so 'A' | 1
          // gives 65.
          int	   integer_result = apply(left_int_value, right_int_value);
          return new Integer(integer_result);
        }
      }
    }

  }
