package com.calveria.ab.common20.ui.properties;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>LEnum</b></em>',
 * and utility methods for working with them.
 */
public enum LEnum implements Enumerator {
	/**
	 * The '<em><b>FR</b></em>' literal object.
	 */
	FR(0, "fr", "FR"),

	/**
	 * The '<em><b>DE</b></em>' literal object.
	 */
	DE(1, "de", "DE"),

	/**
	 * The '<em><b>FOR ALL</b></em>' literal object.
	 */
	FOR_ALL(2, "forAll", "FOR-ALL"),

	/**
	 * The '<em><b>EN</b></em>' literal object.
	 */
	EN(3, "en", "EN"),

	/**
	 * The '<em><b>IT</b></em>' literal object.
	 */
	IT(4, "it", "IT");

	/**
	 * The '<em><b>FR</b></em>' literal value.
	 */
	public static final int FR_VALUE = 0;

	/**
	 * The '<em><b>DE</b></em>' literal value.
	 */
	public static final int DE_VALUE = 1;

	/**
	 * The '<em><b>FOR ALL</b></em>' literal value.
	 */
	public static final int FOR_ALL_VALUE = 2;

	/**
	 * The '<em><b>EN</b></em>' literal value.
	 */
	public static final int EN_VALUE = 3;

	/**
	 * The '<em><b>IT</b></em>' literal value.
	 */
	public static final int IT_VALUE = 4;

	/**
	 * An array of all the '<em><b>LEnum</b></em>' enumerators.
	 */
	private static final LEnum[] VALUES_ARRAY =
			new LEnum[] {
				FR,
				DE,
				FOR_ALL,
				EN,
				IT,
			};

	/**
	 * A public read-only list of all the '<em><b>LEnum</b></em>' enumerators.
	 */
	public static final List<LEnum> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>LEnum</b></em>' literal with the specified literal value.
	 */
	public static LEnum get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LEnum result = VALUES_ARRAY[i];
			// Compares against the literal, since toString returns it: "FOR-ALL" matches FOR_ALL
			// but "forAll" does not. The match is case-sensitive, and null or unknown input yields
			// null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>LEnum</b></em>' literal with the specified name.
	 */
	public static LEnum getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LEnum result = VALUES_ARRAY[i];
			// getName returns the name field ("forAll"), not Enum.name() ("FOR_ALL").
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>LEnum</b></em>' literal with the specified integer value.
	 */
	public static LEnum get(int value) {
		// The *_VALUE constants must stay equal to the values passed to the constructors. Any
		// value outside 0..4 yields null.
		switch (value) {
			case FR_VALUE:
				return FR;
			case DE_VALUE:
				return DE;
			case FOR_ALL_VALUE:
				return FOR_ALL;
			case EN_VALUE:
				return EN;
			case IT_VALUE:
				return IT;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private LEnum(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its int value.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the name of the enumerator.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		return literal;
	}

	private final int value;
	private final String name;
	private final String literal;

}
