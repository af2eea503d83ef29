package com.ibm.rational.test.lt.runtime.sap.bridge;

import java.util.EventListener;

/**
 * Event sink of the SAP GUI scripting application (GuiApplication); bridge2java calls it from the
 * COM connection point that add_DsapfewseEventsListener binds.
 */
public interface _DsapfewseEvents extends EventListener {
}
