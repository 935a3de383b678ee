/*
 * Looks up menu texts in a resource bundle and falls back to the key wrapped in exclamation marks.
 */
package com.calveria.ecl.pluglet.scripting.actions.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the scripting menus, from <tt>messages.properties</tt> of this package.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.calveria.ecl.pluglet.scripting.actions.internal.messages";

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			// A missing key "run" gives "!run!", so an absent text shows in the menu instead of
			// failing.
			return '!' + key + '!';
		}
	}
}
