/*
 * Declares the preference keys and default values the GCE plug-in reads and initializes. The
 * creation propagation mode is stored as a string, and its choices are modelled by an EMF
 * Enumerator with an integer value, a descriptive name and an upper-case literal. The
 * prompt-on-BSW-module-deletion preference is a boolean whose default is true.
 */
package com.calveria.ab.gce.preferences;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <pre>
 * Constant definitions for plug-in preferences
 * </pre>
 * 
 */
public interface IGCEPreferenceConstants {

	/**
	 ******************************************************************
	 * GUI Interaction parameters
	 ******************************************************************
	 */
	public static final String GCE_BMD_CREATION_PROPAGATE_TO_PRECONF_RECOM = "Creations Propagation mode in Preconfigured and Recommended Modules";

	/**
	 * Each constant carries three values: an integer code used by getByValue, a human-readable
	 * sentence returned by getName, and an upper-case literal returned by getLiteral.
	 */
	public enum GCEPropagateCreationToPreconfRecomEnum implements Enumerator {
		dialog(0,"make the confirmation dialog appear at each creation","DIALOG"), 
		autoPropagate(1,"propagate creations automatically in preconf/recom modules","AUTO_PROPAGATE"), 
		noPropagate(2,"do not propagate creations in preconf/recom modules","NO_PROPAGATE");
		
		private final int value;
		/**
		 * getName returns this descriptive sentence, not the Java constant name that name()
		 * returns.
		 */
		private final String name;
		private final String literal;

		private GCEPropagateCreationToPreconfRecomEnum(int val, String name, String literal) {
			this.value = val;
			this.name = name;
			this.literal = literal;
		}

		public String getName() {
			return name;
		}

		public String getLiteral() {
			return literal;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Names come back in declaration order, so list index i holds the constant whose value is
		 * i.
		 */
		public static List<String> getNames() {
			List<String> names = new ArrayList<String>();
			names.add(dialog.getName());
			names.add(autoPropagate.getName());
			names.add(noPropagate.getName());
			return names;
		}

		/** Returns the literal with the given value, or dialog if there is none. */
		public static GCEPropagateCreationToPreconfRecomEnum getByValue(int val) {
			// Any code outside 0 to 2 falls back to dialog; for example, getByValue(7) returns
			// dialog, the same as getByValue(0).
			switch (val) {
			case 0:
				return dialog;
			case 1:
				return autoPropagate;
			case 2:
				return noPropagate;
			default:
				return dialog;
			}
		}
	}

	/**
	 * Enum toString is not overridden, so this default is the constant name "dialog", not the
	 * literal "DIALOG" or the descriptive name.
	 */
	public static final String GCE_BMD_CREATION_PROPAGATE_TO_PRECONF_RECOM_DEFAULT = GCEPropagateCreationToPreconfRecomEnum.dialog.toString();
		
	/**
	 * The preference initializer passes this key to setDefault as a separate string literal, so
	 * changing the key means changing both places.
	 */
	public static final String ENABLE_PROMPT_ON_BSWMODULE_DELETION = "promptOnBswModuleDeletion";

	public static final boolean ENABLE_PROMPT_ON_BSWMODULE_DELETION_DEFAULT = Boolean.TRUE;
}
