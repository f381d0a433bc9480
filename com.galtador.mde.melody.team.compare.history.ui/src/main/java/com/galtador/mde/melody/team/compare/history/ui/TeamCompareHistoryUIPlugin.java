/*
 * Publishes the running plug-in instance through a static field: it is set after the superclass
 * has started and cleared before the superclass stops, so getDefault gives null outside that span.
 */
package com.galtador.mde.melody.team.compare.history.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the plug-in
 */
public class TeamCompareHistoryUIPlugin extends AbstractUIPlugin {

	/** The shared instance */
	private static TeamCompareHistoryUIPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 */
	public static TeamCompareHistoryUIPlugin getDefault() {
		return plugin;
	}
}
