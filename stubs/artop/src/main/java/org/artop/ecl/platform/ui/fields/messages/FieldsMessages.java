/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.ui.fields.messages.FieldsMessages.
 */
package org.artop.ecl.platform.ui.fields.messages;

public class FieldsMessages {

	/** The item of a list or combo that stands for no value. */
	public static String field_EmptyListItem = ""; //$NON-NLS-1$

	private FieldsMessages() {
	}
}
