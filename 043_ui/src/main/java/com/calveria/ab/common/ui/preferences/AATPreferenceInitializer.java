package com.calveria.ab.common.ui.preferences;

import com.calveria.ab.common.ui.internal.Activator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 *
 */
public class AATPreferenceInitializer extends
		AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences
	 * ()
	 */
	public void initializeDefaultPreferences() {
		getPreferenceStore();
	}

	/**
	 *  Provides the preference store.
	 * 
	 * @return The preference store that will be used to retrieve the
	 *         preference value.
	 */
	protected IPreferenceStore getPreferenceStore() {
		// This must stay the same store that AATPreferencePage.doGetPreferenceStore returns, or
		// defaults set here would not be seen by the page.
		return Activator.getDefault().getPreferenceStore();
	}
}
