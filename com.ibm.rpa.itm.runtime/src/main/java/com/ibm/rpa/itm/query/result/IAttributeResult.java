/*
 * Name and value of one attribute parsed from a result row.
 */
package com.ibm.rpa.itm.query.result;

public interface IAttributeResult
{
    String getName();
    String getValue();
}
