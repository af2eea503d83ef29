/*
 * Lazily creates one shared manager under a class lock, and on that first call the
 * LoaderEventGenerator that getGenerator returns to every caller.
 */
package com.ibm.rational.test.lt.execution.html.events;

public class EventGeneratorManager {

	private static EventGeneratorManager instance = null;
	
	private static IEventGenerator generator = null;
	
	private EventGeneratorManager(){
	}
	
	public static synchronized EventGeneratorManager getInstance(){
		if (instance == null){
			instance = new EventGeneratorManager();
			generator = new LoaderEventGenerator();
		}
		return instance;
	}
	
	public IEventGenerator getGenerator(){
		return generator;
	}
}
