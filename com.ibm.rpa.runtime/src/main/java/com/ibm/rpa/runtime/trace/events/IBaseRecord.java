/*
 * Records implementing this render themselves as text through toString.
 */
package com.ibm.rpa.runtime.trace.events;

public interface IBaseRecord
{
    public abstract String toString();
}
