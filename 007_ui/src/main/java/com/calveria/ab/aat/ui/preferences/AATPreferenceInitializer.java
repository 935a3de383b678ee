/*
 * Contributes the default-preference hook for this plugin, which only obtains the plugin's
 * preference store from the Activator and sets no default values.
 */
package com.calveria.ab.aat.ui.preferences;

import com.calveria.ab.aat.ui.internal.Activator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class AATPreferenceInitializer extends
		AbstractPreferenceInitializer {
	
	@Override
	public void initializeDefaultPreferences() {
		getPreferenceStore();
	}
	
	protected IPreferenceStore getPreferenceStore(){
		return Activator.getDefault().getPreferenceStore();
	}	
}
