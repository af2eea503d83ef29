package com.ibm.rpa.internal.ui.util;

/* A non checkable element that does not show a checkbox*/
public interface INonCheckable
{

}
