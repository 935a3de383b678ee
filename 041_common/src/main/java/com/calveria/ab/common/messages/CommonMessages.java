/*
 * Initializes an NLS message bundle for this class, which declares no message fields to receive
 * strings.
 */
package com.calveria.ab.common.messages;

import org.eclipse.osgi.util.NLS;

public class CommonMessages extends NLS {
	private static final String BUNDLE_NAME = "com.calveria.ab.common.messages.CommonMessages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, CommonMessages.class);
	}
}
