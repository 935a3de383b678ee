/*
 * Preference keys and choices shared by the AAT preference page and its readers.
 */
package com.calveria.ab.aat.ui.preferences;

public interface IAATPreferenceConstants {
	/**
	 * Identifier of the preference page.
	 */
	public static final String AAT_PREFERENCE_PAGF_ID = "com.calveria.ab.aat.ui.preferences.AATPreferencePage";

	public static final String SYSTEM_PART = "Options for System part:";
	/**
	 * Used both as the store key and as the combo label.
	 */
	public static final String PACKING_BYTE_ORDER = "Packing Byte Order";
	
	public static final String MOST_SIGNIFICANT_BYTE_LAST = "MOST-SIGNIFICANT-BYTE-LAST";
	public static final String MOST_SIGNIFICANT_BYTE_FIRST = "MOST-SIGNIFICANT-BYTE-FIRST";
	
	/**
	 * The two byte order choices, in the same order as the combo entries.
	 */
	public final static String[] PACKING_BYTE_ORDER_VALUES = {
		MOST_SIGNIFICANT_BYTE_LAST,
		MOST_SIGNIFICANT_BYTE_FIRST};
	
	/**
	 * Rows of label and stored value for ComboFieldEditor; both columns hold the same string, so
	 * the saved value equals the shown text.
	 */
	public final static String[][] PACKING_BYTE_ORDER_NAMES_VALUES = {
		{MOST_SIGNIFICANT_BYTE_LAST, MOST_SIGNIFICANT_BYTE_LAST},
		{MOST_SIGNIFICANT_BYTE_FIRST, MOST_SIGNIFICANT_BYTE_FIRST}};

}
