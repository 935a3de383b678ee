package com.calveria.ab.rtegen21.util;

/**
 * Unchecked, so generator code can throw it without declaring it.
 */
public class RteGeneratorException extends RuntimeException {

	private static final long serialVersionUID = 884252913755842855L;

	/**
	 * Constructs a new RteGeneratorException.
	 * 
	 * @param s
	 *            the detail message
	 */
	public RteGeneratorException(String s) {
		super(s);
	}

}
