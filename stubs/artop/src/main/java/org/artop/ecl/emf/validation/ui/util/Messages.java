/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.ui.util.Messages: the texts of the
 * validation actions.
 */
package org.artop.ecl.emf.validation.ui.util;

public class Messages {

	public static String _UI_Validate_menu_item = "&Validate"; //$NON-NLS-1$
	public static String _UI_Validate_simple_description = "Validate the selected model elements"; //$NON-NLS-1$
	public static String _UI_ValidationReport_menu_item = "Generate Validation &Report"; //$NON-NLS-1$
	public static String _UI_ValidationReport_simple_description = "Validate the selected model elements and write a report"; //$NON-NLS-1$
	public static String _UI_progressBarMulti_ErrWarnInfo = "Validating: {0} errors, {1} warnings, {2} infos"; //$NON-NLS-1$

	private Messages() {
	}
}
