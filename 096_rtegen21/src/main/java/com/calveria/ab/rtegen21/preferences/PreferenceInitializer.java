/*
 * Registers the default value for each of the five preference keys in the plug-in's preference
 * store.
 */
package com.calveria.ab.rtegen21.preferences;

import com.calveria.ab.rtegen21.Activator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class PreferenceInitializer extends AbstractPreferenceInitializer {

	public void initializeDefaultPreferences() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		// setDefault only sets the fallback, so a value the user stored through PreferencePage
		// still wins. Restoring defaults brings back "prompt" for the four phase settings and
		// "directAccess" for arrays.
		store.setDefault(PreferenceConstants.VALIDATE_BEFORE_CONTRACT_PHASE_PREFERENCE, PreferenceConstants.VALIDATE_BEFORE_CONTRACT_PHASE_DEFAULT);
		store.setDefault(PreferenceConstants.VALIDATE_BEFORE_GENERATION_PHASE_PREFERENCE, PreferenceConstants.VALIDATE_BEFORE_GENERATION_PHASE_DEFAULT);
		store.setDefault(PreferenceConstants.FORCE_CONTRACT_PHASE_GENERATION_PREFERENCE, PreferenceConstants.FORCE_CONTRACT_PHASE_GENERATION_DEFAULT);
		store.setDefault(PreferenceConstants.FORCE_GENERATION_PHASE_GENERATION_PREFERENCE, PreferenceConstants.FORCE_GENERATION_PHASE_GENERATION_DEFAULT);
		store.setDefault(PreferenceConstants.ARRAYS_ACCESS_PREFERENCE, PreferenceConstants.ARRAYS_ACCESS_DEFAULT);
	}

}
