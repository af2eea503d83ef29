/*
 * Stand-in for IBM common logging's log of Common Base Events.
 */
package com.ibm.etools.common.logging.loggers;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public interface ICommonBaseEventLog {

	public void log(CommonBaseEvent event);
}
