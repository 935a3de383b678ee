package com.calveria.ab.gce.preferences;

import com.calveria.ab.gce.Activator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/** Utility class that can be used to initialize default preferences */
public class GCEPreferenceInitializer extends AbstractPreferenceInitializer {

	/**
	 * Initializes default preferences
	 */
	@Override
	public void initializeDefaultPreferences() {
		// Only defaults are set here; values the user stored are kept.
		IPreferenceStore store = getPreferenceStore();
		initDefaults(store);
	}

	/** Returns the preference store of this plugin */
	protected IPreferenceStore getPreferenceStore() {
		return Activator.getPlugin().getPreferenceStore();
	}

	/**
	 * Initialize default preference values.
	 * 
	 * @param store
	 *            the preference store
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(IGCEPreferenceConstants.GCE_BMD_CREATION_PROPAGATE_TO_PRECONF_RECOM, IGCEPreferenceConstants.GCE_BMD_CREATION_PROPAGATE_TO_PRECONF_RECOM_DEFAULT);
		// The key is written out and must stay equal to ENABLE_PROMPT_ON_BSWMODULE_DELETION, or
		// the default lands under another key.
		store.setDefault("promptOnBswModuleDeletion", IGCEPreferenceConstants.ENABLE_PROMPT_ON_BSWMODULE_DELETION_DEFAULT);
	}

}
