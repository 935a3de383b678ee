/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.util.Messages.
 */
package org.artop.ecl.emf.validation.util;

public class Messages {

	public static String noMessageAvailableForThisMarker = "No message available for this marker."; //$NON-NLS-1$

	private Messages() {
	}
}
