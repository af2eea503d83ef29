/*
 * Names int event type codes as implicitly public static final interface constants. The values
 * fall into separate groups (0, 514 to 516, 1280 to 1286, 2002 to 2005) rather than one run.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public interface GuiEventType {

	/**
	 * Zero lies outside every other group.
	 */
	int SapDefaultEvent = 0;
	int SapSessionStartRequestEvent = 514;
	int SapSessionEndRequestEvent = 515;
	int SapSessionErrorEvent = 516;
	int SapCustomDataChangedEvent = 1280;
	int SapHitSelectEvent = 1281;
	int SapContextMenuEvent = 1282;
	int SapSessionDestroyEvent = 1283;
	int SapSessionAutoFCodeEvent = 1284;
	int SapSessionActivatedEvent = 1285;
	int SapSessionFocusChangedEvent = 1286;
	int SapApplicationCreateSessionEvent = 2002;
	int SapApplicationDestroySessionEvent = 2003;
	int SapApplicationErrorEvent = 2004;
	int SapApplicationIgnoreSessionEvent = 2005;
	
}
