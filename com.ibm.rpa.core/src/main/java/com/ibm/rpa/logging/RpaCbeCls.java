package com.ibm.rpa.logging;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

/**
 * A Common Base Event logging service of the host. Once one is set with
 * {@link RPALogger#setEclipseCls(RpaCbeCls)}, every RPALogger sends its events there instead of
 * to java.util.logging.
 */
public interface RpaCbeCls {

	/**
	 * Logs the event.
	 * @param cbe the event
	 */
	public void log(CommonBaseEvent cbe);

	/**
	 * @param cbeSev a CBE severity (1-9 debug, 10 information ... 60 fatal)
	 * @return whether events of this severity are logged
	 */
	public boolean isLogging(short cbeSev);

	/**
	 * Asks the service to log from this severity up.
	 * @param sev a CBE severity
	 */
	public void setSeverity(short sev);

	/**
	 * @return the factory of the service's events
	 */
	public EventFactory getEventFactory();
}
