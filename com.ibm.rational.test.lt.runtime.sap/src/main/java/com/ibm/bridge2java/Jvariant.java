/*
 * Holds one COM variant as a type code plus a separate Java field for each kind of value, where
 * only the field matching vt carries meaning. Constructors set vt and one field; the typed getters
 * return their field as stored whatever vt is, while ObjectVal and ForceObjectVal box the field
 * chosen by vt. variantToString and the String constructor form a text round trip of
 * "<vt>V<value>", which changeValue parses back into the field for that type.
 */
package com.ibm.bridge2java;

/**
 * Class Class VARIANT
 *
 * Allows to set and get numbers.
 * Known limitations:
 *  in value type is not supported.
 *  Some types like VT_DISPATCH are just the integer value of IDispatch*
 *  other ones are not really supported
 **/

public class Jvariant {
    /**
     * Kept as a long, but every switch narrows it to int first, so only its low 32 bits are
     * compared.
     */
    private long vt; // variant type
    private short shortVal; // actual value
    private int intVal;
    private float floatVal;
    private double doubleVal;
    private long longVal;
    private boolean booleanVal;
    private byte byteVal;
    /**
     * Holds strings, dates, arrays and any type without its own field; the array getters cast it
     * and throw ClassCastException if it holds something else.
     */
    private java.lang.Object ObjectVal;
    private java.lang.Boolean BooleanObject;
    /**
     * Caches the last result of ForceObjectVal; toString prints it.
     */
    private java.lang.Object ReturnObject;

    public static final String variantDelimiter = "V";

    public Jvariant() {
	}

    public Jvariant(int type) {
		vt = type;
	}
    public Jvariant(short arg, int type) {
		vt = type;
		shortVal = arg;
	}
    public Jvariant(int arg, int type) {
		vt = type;
		intVal = arg;
	}
    public Jvariant(float arg, int type) {
		vt = type;
		floatVal = arg;
	}
    public Jvariant(double arg, int type) {
		vt = type;
		doubleVal = arg;
	}
    public Jvariant(long arg, int type) {
		vt = type;
		longVal = arg;
	}
    public Jvariant(boolean arg, int type) {
		vt = type;
		booleanVal = arg;
	}
    public Jvariant(byte arg, int type) {
		vt = type;
		byteVal = arg;
	}

	/**
	 * For VT_PSTR the argument is read as Base64 text of UTF-8 bytes, decoded into a Java string
	 * and stored as VT_BSTR; if decoding fails the error is traced and the original argument is
	 * stored, still tagged VT_BSTR.
	 */
	public Jvariant(java.lang.Object arg, int type) {
        if (type == COMconstants.VT_PSTR) {
            type = COMconstants.VT_BSTR;
            try {
                arg = new String(new com.ibm.rational.test.lt.provider.crypto.Base64().decode((String)arg), "UTF-8");
            } catch (Throwable t) {
				com.ibm.rational.test.lt.runtime.sap.common.Util.trace(t);
            }
        }
        vt = type;
        ObjectVal = arg;
    }

    public long getType() {
        return vt;
    }

    public short shortVal() {
        return shortVal;
    }

    public int intVal() {
        return intVal;
    }

    public float floatVal() {
        return floatVal;
    }

    public double doubleVal() {
        return doubleVal;
    }

    public long longVal() {
        return longVal;
    }

    public boolean booleanVal() {
        return booleanVal;
    }

    public byte byteVal() {
        return byteVal;
    }

    public java.lang.Object ObjectVal() {
        return ForceObjectVal();
    }

    public java.util.Date DateVal() {
        return (java.util.Date) ObjectVal;
	}

    public java.lang.String StringVal() {
        return (java.lang.String) ObjectVal;
	}

    public short[] shortArrayVal() {
        return (short[]) ObjectVal;
    }

    public int[] intArrayVal() {
        return (int[]) ObjectVal;
    }

    public float[] floatArrayVal() {
        return (float[]) ObjectVal;
    }

    public double[] doubleArrayVal() {
        return (double[]) ObjectVal;
    }

    public long[] longArrayVal() {
        return (long[]) ObjectVal;
    }

    public boolean[] booleanArrayVal() {
        return (boolean[]) ObjectVal;
    }

    public byte[] byteArrayVal() {
        return (byte[]) ObjectVal;
    }

    public java.lang.Object[] ObjectArrayVal() {
        return (java.lang.Object[]) ForceObjectVal();
    }

    public java.util.Date[] DateArrayVal() {
        return (java.util.Date[]) ObjectVal;
	}

    public java.lang.String[] StringArrayVal() {
        return (java.lang.String[]) ObjectVal;
	}

	public java.lang.Object ForceObjectVal() {
        // Any vt with the VT_ARRAY bit set returns the stored array unchanged; VT_ARRAY with VT_I4
        // is 0x2003, and 0x2003 & 0x2000 gives 0x2000.
        if (( new Long(vt).intValue() & (long) COMconstants.VT_ARRAY) == (long) COMconstants.VT_ARRAY)
            return ObjectVal;

		// Each case boxes the field filled for that type: VT_I1 and VT_UI2 use shortVal, VT_CY
		// uses longVal, VT_DECIMAL uses doubleVal, and VT_EMPTY or VT_NULL give a new plain Object
		// rather than null.
		switch (new Long(vt).intValue()) {
		case COMconstants.VT_EMPTY:
		case COMconstants.VT_NULL: {
			ReturnObject = new java.lang.Object();
			break;
		}
		case COMconstants.VT_I2:
		case COMconstants.VT_I1:
		case COMconstants.VT_UI2: {
			ReturnObject = new java.lang.Short(shortVal);
			break;
		}
		case COMconstants.VT_I4:
		case COMconstants.VT_DISPATCH:
		case COMconstants.VT_ERROR:
		case COMconstants.VT_UI4:
		case COMconstants.VT_INT:
		case COMconstants.VT_UINT: {
			ReturnObject = new java.lang.Integer(intVal);
			break;
		}
		case COMconstants.VT_R4: {
			ReturnObject = new java.lang.Float(floatVal);
			break;
		}
		case COMconstants.VT_R8:
		case COMconstants.VT_DECIMAL: {
			ReturnObject = new java.lang.Double(doubleVal);
			break;
		}
		case COMconstants.VT_CY: {
			ReturnObject = new java.lang.Long(longVal);
			break;
		}
		case COMconstants.VT_DATE:
		case COMconstants.VT_BSTR:
		case COMconstants.VT_VARIANT:
		case COMconstants.VT_RECORD: {
			ReturnObject = ObjectVal;
			break;
		}
		case COMconstants.VT_BOOL: {
			ReturnObject = new java.lang.Boolean(booleanVal);
			break;
		}
		case COMconstants.VT_UI1: {
			ReturnObject = new java.lang.Byte(byteVal);
			break;
		}
		// Codes not listed, including VT_BYREF combinations such as 0x4003, fall back to
		// ObjectVal.
		default: {
			ReturnObject = ObjectVal;
			break;
		}
		}
		return ReturnObject;
    }

    public void printtype() {
    }

    /**
     * Only the listed types print a bare value, and VT_DATE expects ObjectVal to hold a Date. Any
     * other code, such as VT_UI1 or an array type, falls through to a dump of every field with vt
     * in hex, so 0x2003 prints "vt=2003".
     */
    public String toString() {
        switch (new Long(vt).intValue()) {
        case COMconstants.VT_EMPTY: {
            return "empty";
        }
        case COMconstants.VT_NULL: {
            return "null";
        }
        case COMconstants.VT_I2: {
            return new java.lang.Short(shortVal).toString();
        }
        case COMconstants.VT_I4: {
            return new java.lang.Integer(intVal).toString();
        }
        case COMconstants.VT_R4: {
            return new java.lang.Float(floatVal).toString();
        }
        case COMconstants.VT_R8: {
            return new java.lang.Double(doubleVal).toString();
        }
        case COMconstants.VT_DATE: {
            return ((java.util.Date) ObjectVal).toString();
        }
        case COMconstants.VT_BSTR: {
            return (java.lang.String) ObjectVal;
        }
        case COMconstants.VT_DISPATCH: {
            StringBuilder buf = new StringBuilder();
            buf.append("Dispatch(");
            buf.append(intVal);
            buf.append(")");
            return buf.toString();
        }
        case COMconstants.VT_ERROR: {
            return "error";
        }
        case COMconstants.VT_BOOL: {
            return (booleanVal ? "true" : "false");
        }
        case COMconstants.VT_INT: {
            return new java.lang.Integer(intVal).toString();
        }
        }
        StringBuilder retval = new StringBuilder();
        retval.append("Jvariant(");
        retval.append("vt=").append(Long.toHexString(vt));
        retval.append(",").append("shortVal=").append(shortVal);
        retval.append(",").append("intVal=").append(intVal);
        retval.append(",").append("floatVal=").append(floatVal);
        retval.append(",").append("doubleVal=").append(doubleVal);
        retval.append(",").append("longVal=").append(longVal);
        retval.append(",").append("booleanVal=").append(booleanVal);
        retval.append(",").append("byteVal=").append(byteVal);
        retval.append(",").append("ObjectVal=").append(ObjectVal);
        retval.append(",").append("BooleanObject=").append(BooleanObject);
        retval.append(",").append("ReturnObject=").append(ReturnObject);
        retval.append(")");
        return retval.toString();
    }

    /**
     * Takes a Jvariant, so it does not override Object.equals and is chosen only when the
     * argument's static type is Jvariant. The same instance is equal through the identity check;
     * otherwise vt must match and the field for that type is compared, while VT_EMPTY, VT_NULL and
     * VT_ERROR are equal on type alone. Floats and doubles use ==, so NaN never equals itself and
     * 0.0 equals -0.0. Unlisted types are traced and reported unequal.
     */
    public boolean equals(Jvariant other) throws java.lang.Exception {
        if (other == null) {
            return false;
        }
		if (super.equals(other)) {
			return true;
		}

        if (other.vt == vt){
            switch (new Long(vt).intValue()) {
                case COMconstants.VT_EMPTY: {
                    return true;
                    }
                case COMconstants.VT_NULL: {
                    return true;
                    }
                case COMconstants.VT_I2: {
                    if (shortVal == other.shortVal)
                        return true;
                    else
                        return false;
                    }
                case COMconstants.VT_I4: {
                    if (intVal == other.intVal)
                        return true;
                    else
                        return false;
                    }
                case COMconstants.VT_R4: {
                    if (floatVal == other.floatVal)
                        return true;
                    else
                        return false;
                    }
                case COMconstants.VT_R8: {
                    if (doubleVal == other.doubleVal)
                        return true;
                    else
                        return false;
                    }
                case COMconstants.VT_DATE: {
                    return java.util.Objects.equals(ObjectVal, other.ObjectVal);
                    }
                case COMconstants.VT_BSTR: {
                    return java.util.Objects.equals(ObjectVal, other.ObjectVal);
                    }
                case COMconstants.VT_ERROR: {
                    return true;
                    }
                case COMconstants.VT_BOOL: {
                    if (booleanVal == other.booleanVal)
                        return true;
                    else
                        return false;
                }
				case COMconstants.VT_VARIANT: {
					return java.util.Objects.equals(ObjectVal, other.ObjectVal);
				}
				case COMconstants.VT_DECIMAL: {
					if (doubleVal == other.doubleVal)
						return true;
					else
						return false;
				}
                case COMconstants.VT_INT: {
                    if (intVal == other.intVal)
                        return true;
                    else
                        return false;
                }

                case COMconstants.VT_RECORD: {
                    return java.util.Objects.equals(ObjectVal, other.ObjectVal);
                }

                default: {
                    com.ibm.rational.test.lt.runtime.sap.common.Util.trace(new StringBuilder(this.toString()).append(".equals(").append(other.toString()).append(")")
                            .append("Invalid Jvariant type: " + vt).toString());
                    break;
                    }
                }

            }
            return false;
        }

	/**
	 * Parses value into the field for the current vt, and types with no field, such as VT_EMPTY,
	 * VT_NULL and VT_ERROR, ignore it. A parse failure, such as "abc" for VT_I4, is traced and
	 * leaves the old value. VT_BOOL gives true only for "true" in any letter case and false for
	 * anything else.
	 */
	public void changeValue(String value) {

		try {
			switch ( new Long(vt).intValue() ) {
                case COMconstants.VT_EMPTY: {
				break;
			}
                case COMconstants.VT_NULL: {
				break;
			}
                case COMconstants.VT_I2: {
				shortVal = java.lang.Short.parseShort(value);
				break;
			}
                case COMconstants.VT_I4: {
				intVal = java.lang.Integer.parseInt(value);
				break;
			}
                case COMconstants.VT_R4: {
				floatVal = java.lang.Float.parseFloat(value);
				break;
			}
                case COMconstants.VT_R8: {
				doubleVal = java.lang.Double.parseDouble(value);
				break;
			}
                case COMconstants.VT_BSTR: {
				ObjectVal = value;
				break;
			}
                case COMconstants.VT_DISPATCH: {
				intVal = java.lang.Integer.parseInt(value);
				break;
			}
                case COMconstants.VT_ERROR: {
				break;
			}
                case COMconstants.VT_BOOL: {
				booleanVal = java.lang.Boolean.valueOf(value).booleanValue();
				break;
			}
                case COMconstants.VT_DECIMAL: {
				doubleVal = java.lang.Double.parseDouble(value);
				break;
			}
                case COMconstants.VT_INT: {
				intVal = java.lang.Integer.parseInt(value);
				break;
			}
			default: {
				com.ibm.rational.test.lt.runtime.sap.common.Util.trace("changeValue("+value+"): " + "Invalid Jvariant type: " + vt);
				break;
				}
			}
		} catch (Throwable t) {
			com.ibm.rational.test.lt.runtime.sap.common.Util.trace(t);
		}
        }

	/**
	 * Yields the text the String constructor reads back: a VT_I4 of 42 gives "3V42", which parses
	 * to vt 3 and intVal 42. The round trip holds only where toString prints the bare value that
	 * changeValue accepts.
	 */
	public String variantToString() {
		return String.valueOf(vt) + Jvariant.variantDelimiter + this.toString();
        }

	/**
	 * Without a "V" after a number, the whole string becomes a VT_BSTR, so "VA01" stays text.
	 * Otherwise it splits at the first "V", so "8VVery" gives vt 8 and "Very". For non-string
	 * codes, ObjectVal keeps the whole encoded text.
	 */
	public Jvariant(String string) {
		vt = (long) COMconstants.VT_BSTR;
		ObjectVal = string;
		int pos = string.indexOf(Jvariant.variantDelimiter);
		// Only plain digits before the first "V" count as a type code, so "12.5V1" and "-3V1" stay
		// whole strings. A digit run too long for an int makes parseInt throw
		// NumberFormatException out of the constructor, since that call sits outside changeValue's
		// catch.
		if (pos != -1 && string.substring(0, pos).matches("[0-9]+")) {
			String type = string.substring(0, pos);
			String value = string.substring(pos + 1);
			vt = java.lang.Integer.parseInt(type);
			changeValue(value);
        }
	}
}
