/*
 * Defines the key, group text and choices that AATPreferencePage uses to build its byte-order
 * combo box.
 */
package com.calveria.ab.common.ui.preferences;

public interface IAATPreferenceConstants {
	
	public static final String AAT_PREFERENCE_PAGF_ID = "com.calveria.ab.aat.ui.preferences.AATPreferencePage"; //$NON-NLS-1$
	
	public static final String SYSTEM_PART = "Options for System part:"; //$NON-NLS-1$
	/**
	 * Serves as both the preference-store key and the visible combo label, so changing it also
	 * changes the stored key.
	 */
	public static final String PACKING_BYTE_ORDER = "Packing Byte Order"; //$NON-NLS-1$
	public static final String MOST_SIGNIFICANT_BYTE_LAST = "MOST-SIGNIFICANT-BYTE-LAST"; //$NON-NLS-1$
	public static final String MOST_SIGNIFICANT_BYTE_FIRST = "MOST-SIGNIFICANT-BYTE-FIRST"; //$NON-NLS-1$

	public static final String[] PACKING_BYTE_ORDER_VALUES = {
			MOST_SIGNIFICANT_BYTE_LAST, MOST_SIGNIFICANT_BYTE_FIRST
	};

	/**
	 * Each row is {label, stored value}, as ComboFieldEditor expects. The two entries are equal
	 * here, so the combo shows exactly the string it writes.
	 */
	public static final String[][] PACKING_BYTE_ORDER_NAMES_VALUES = {
			{
					MOST_SIGNIFICANT_BYTE_LAST,
					MOST_SIGNIFICANT_BYTE_LAST
			},
			{
					MOST_SIGNIFICANT_BYTE_FIRST,
					MOST_SIGNIFICANT_BYTE_FIRST
			}
	};
}
