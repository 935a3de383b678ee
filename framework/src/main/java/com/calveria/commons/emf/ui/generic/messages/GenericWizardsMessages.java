/*
 * Holds the texts of the generic wizards. When the class loads, the static block has NLS fill each
 * public String field from the bundle entry whose key matches its name.
 */
package com.calveria.commons.emf.ui.generic.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the generic new wizards.
 */
public class GenericWizardsMessages extends NLS {

	private static final String BUNDLE_NAME = "com.calveria.commons.emf.ui.generic.messages.messages"; //$NON-NLS-1$

	public static String error_mandatoryValue;

	public static String generic_wizardPage_desc;

	public static String generic_wizardPage_title;

	public static String generic_wizard_title;

	static {
		NLS.initializeMessages(BUNDLE_NAME, GenericWizardsMessages.class);
	}

	/**
	 * Not instantiable; only the static fields are used.
	 */
	private GenericWizardsMessages() {
	}
}
