/*
 * Connects log4j to the Eclipse plugin log: on start it attaches a PluginLogAppender to the log4j
 * root logger unless one of exactly that class is already there, and on stop it removes the
 * appender it added. The constructor stores the instance statically so the appender can reach this
 * plugin's log through getDefault.
 */
package com.ibm.team.log4j.ui;

import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class Log4jUiPlugin extends Plugin {
	private static Log4jUiPlugin plugin;
	private PluginLogAppender pluginAppender;
	
	public Log4jUiPlugin() {
		super();
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		Logger root = LogManager.getRootLogger();
		
		boolean found = false;
		
		// Locks the root logger while walking its appenders, so the loop sees one consistent list.
		synchronized (root) {
			Enumeration<Appender> appenders = root.getAllAppenders();
			while (appenders.hasMoreElements()) {
				Appender appender = appenders.nextElement();
				// we are checking appenders of the class and not inherited from
				// this class
				if (appender.getClass() == PluginLogAppender.class) {
					found = true;
					break;
				}
			}
		}
		
		if (!found) {
			// Add the plugin log appender to the root appender list
			final PluginLogAppender pla = new PluginLogAppender();
			// With the "%m" pattern, the appender's formatted text is just the event message.
			pla.setLayout(new PatternLayout("%m"));
			root.addAppender(pla);
			pluginAppender = pla;
		}
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Only an appender this instance added is removed; if start found an existing one, the
		// field stays null.
		if (pluginAppender != null) {
			LogManager.getRootLogger().removeAppender(pluginAppender);
			pluginAppender = null;
		}
		super.stop(context);
	}

	public static Log4jUiPlugin getDefault() {
		return plugin;
	}
}
