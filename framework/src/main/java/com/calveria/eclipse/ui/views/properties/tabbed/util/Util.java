/*
 * Static helpers that change the case of only the first character of a name and leave the rest as
 * it is.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.util;

/**
 * Name helpers of the tab descriptions.
 */
public final class Util {

	private Util() {
	}

	/** The name with its first letter in upper case ("textSection" gives "TextSection"). */
	public static String capitalized(String name) {
		// Null and empty names are returned as given, so callers need not check them first.
		if (name == null || name.length() == 0) {
			return name;
		}
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/** The name with its first letter in lower case ("ShortName" gives "shortName"). */
	public static String uncapitalized(String name) {
		if (name == null || name.length() == 0) {
			return name;
		}
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}
}
