package com.ibm.bridge2java;

/**
 * 
 *	COM constants used in the JNI interface.
 * 
 */
public interface COMconstants {
    /**
     * Base variant type codes. Jvariant switches on these numbers directly, so the values must not
     * change. Codes 15, 32, 34 and 35 have no constant here.
     */
    public static final short VT_EMPTY           =  0;   /* nothing                         */
    public static final short VT_NULL            =  1;   /* SQL style Null                  */
    public static final short VT_I2              =  2;   /* 2 byte signed int               */
    public static final short VT_I4              =  3;   /* 4 byte signed int               */
    public static final short VT_R4              =  4;   /* 4 byte real                     */
    public static final short VT_R8              =  5;   /* 8 byte real                     */
    public static final short VT_CY              =  6;   /* currency                        */
    public static final short VT_DATE            =  7;   /* date                            */
    public static final short VT_BSTR            =  8;   /* OLE Automation string           */
    public static final short VT_DISPATCH        =  9;   /* IDispatch FAR*                  */
    public static final short VT_ERROR           = 10;   /* Scodes                          */
    public static final short VT_BOOL            = 11;   /* Boolean value (VARIANT_TRUE=NT) */
    public static final short VT_VARIANT         = 12;   /* special, only via Anyptr        */
    public static final short VT_UNKNOWN         = 13;   /* IUnknown FAR*                   */
    public static final short VT_DECIMAL         = 14;   /* 16 byte fixed point             */
    public static final short VT_I1              = 16;   /* signed char                     */
    public static final short VT_UI1             = 17;   /* unsigned char                   */
    public static final short VT_UI2             = 18;   /* unsigned short                  */
    public static final short VT_UI4             = 19;   /* unsigned long                   */
    public static final short VT_I8              = 20;   /* signed 64-bit int               */
    public static final short VT_UI8             = 21;   /* unsigned 64-bit int             */
    public static final short VT_INT             = 22;   /* signed machine int              */
    public static final short VT_UINT            = 23;   /* unsigned machine int            */
    public static final short VT_VOID            = 24;   /* C style void                    */
    public static final short VT_HRESULT         = 25;   /* Standard return type            */
    public static final short VT_PTR             = 26;   /* pointer type                    */
    public static final short VT_SAFEARRAY       = 27;   /* Safearray                       */
    public static final short VT_CARRAY          = 28;   /* C style array                   */
    public static final short VT_USERDEFINED     = 29;   /* ID = ID_BASE + typeinfo offset  */
    public static final short VT_LPSTR           = 30;   /* null terminated string          */
    public static final short VT_LPWSTR          = 31;   /* wide string                     */
    /**
     * Jvariant(Object, int) treats this code as Base64 text and converts it to VT_BSTR.
     */
    public static final short VT_PSTR            = 33;   /* null terminated string          */
    public static final short VT_RECORD          = 36;

    public static final short VT_FILETIME        = 64;   	/* FILETIME                        */
    public static final short VT_BLOB            = 65;      /* Length prefixed bytes           */
    public static final short VT_STREAM          = 66;      /* Name of the stream follows      */
    public static final short VT_STORAGE         = 67;      /* Name of the storage follows     */
    public static final short VT_STREAMED_OBJECT = 68;      /* Stream contains an object       */
    public static final short VT_STORED_OBJECT   = 69;      /* Storage contains an object      */
    public static final short VT_BLOB_OBJECT     = 70;      /* Blob contains an object         */
    public static final short VT_CF              = 71;      /* Clipboard format                */
    public static final short VT_CLSID           = 72;      /* GUID                            */

    /**
     * These are flag bits ORed onto a base code, not types of their own. For example, VT_ARRAY |
     * VT_I4 = 0x2003. Jvariant tests VT_ARRAY as a mask. All of them fit in a signed short: 0x4000
     * = 16384.
     */
    public static final short VT_VECTOR          = 0x1000;  /* simple counted array            */
    public static final short VT_ARRAY           = 0x2000;  /* SAFEARRAY*                      */
    public static final short VT_BYREF           = 0x4000;  /* void* for local use             */
    
    /**
     * Invoke flags are distinct bits, so a call may pass one of them or an OR of several. For
     * example, DISPATCH_METHOD | DISPATCH_PROPERTYGET = 3.
     */
    public static final short  DISPATCH_METHOD         = 1;
    public static final short  DISPATCH_PROPERTYGET    = 2;
    public static final short  DISPATCH_PROPERTYPUT    = 4;
    public static final short  DISPATCH_PROPERTYPUTREF = 8;
}
