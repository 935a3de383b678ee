package com.calveria.ab.rtegen21.util.rteModel;

/**
 * Class to set the RTE architecture to be used for a RTE generation phase.
 */
public enum CategoryEnum {
	/**
	 * Declaration order fixes ordinal(), so reordering changes any ordinal-based comparison.
	 */
	Category1a,
	Category1b,
	Category2,
	Category3
}
