/*
 * Holds the GCE preference page's translated strings; the static initializer has NLS fill each
 * public static String field from the bundle entry with the same key.
 */
package com.calveria.ab.gce.ui.preferences;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the GCE preference page.
 */
public class GCEPreferenceMessages extends NLS {
    
	private static final String BUNDLE_NAME = "com.calveria.ab.gce.ui.preferences.GCEPreferenceMessages"; //$NON-NLS-1$
    /**
     * Field names must match the bundle keys exactly, because NLS assigns values by name.
     */
    public static String GCEPreferencePage_creationsPropagateLabel;
    public static String GCEPreferencePage_restrictionGroupText;
    public static String GCEPreferencePage_restrictionGroupLabel;
    public static String GCEPreferencePage_gceBmdCreationPropagateGroupText;
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, GCEPreferenceMessages.class);
    }

}
