package com.calveria.ab.common.ui;

/**
 * Holds command ids as compile-time constants, inlined into every class that uses them.
 */
public interface IABActionDefinitionIds {
   
    /**
     * Open in editor command Id
     */
    public static final String OPEN_IN_EDITOR = "com.calveria.ab.gce.ui.openInEditor";
}
