package com.galtador.mde.melody.team.compare.history.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Holds the localized UI strings. NLS fills each public static field at class load from the
 * messages bundle, matching each key to a field name.
 */
public final class Messages extends NLS {

	/** Title of the job for executing handler */
	public static String AbstractCompareHandler_JobTitle;

	/** Title of the progress during initialization */
	public static String CompareDialogProvider_InitTaskName;

	/** Title of the dialog to display if no diff is found */
	public static String DialogProvider_NoDiff;

	/** Title of the dialog to open */
	public static String DialogProvider_Title;

	/** Bundle base name */
	private static final String BUNDLE_NAME = "com.galtador.mde.melody.team.compare.history.ui.messages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private constructor to prevent instantiation
	 */
	private Messages() {
		// Prevent instantiation
	}

}
