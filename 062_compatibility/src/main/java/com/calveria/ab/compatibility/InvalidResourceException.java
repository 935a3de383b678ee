package com.calveria.ab.compatibility;

/**
 * Signals an invalid resource.
 *
 */
public class InvalidResourceException extends Exception {

	/* generated serialVersionUID	 */
	private static final long serialVersionUID = -5239996579279116709L;
	
}
