/*
 * Reads the documentation that EMF GenModel attaches to a feature of an Autosar21 model class and
 * sets it as a dialog field's tooltip, wrapped at 70 columns. getAutosarDocumentation returns the
 * text. The installFor overloads chain from a Java class to its EClass, from that to the named
 * feature, then to the annotation text, and finally to the field. wrap breaks lines only at
 * whitespace, keeps explicit newlines and counts tabs up to the next multiple of 8.
 */
package com.calveria.ab.aat21.ui.extendedapi;

import autosar21.util.Autosar21Package;

import com.calveria.eclipse.dialogs.Field;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Reads the GenModel documentation of model features and installs it as
 * tooltip on dialog fields.
 */
public class Documentation_ExtendedApi {

	/**
	 * Get the documentation annotation of a feature of a model class.
	 *
	 * @param jc
	 *            the model class
	 * @param featureName
	 *            name of the feature whose documentation is read
	 * @return null in case of no documentation found, the documentation
	 *         otherwise.
	 */
	public static String getAutosarDocumentation(final Class<?> jc, final String featureName) {
		// The Java class is mapped to its model EClass through Autosar21Package.
		final EClass ecls = Autosar21Package.eINSTANCE.getEClass(jc);
		EStructuralFeature esf = null;
		esf = ecls.getEStructuralFeature(featureName);
		if (esf == null) {
			// An unknown feature is only reported on standard output. Callers get the same null as
			// for a feature that has no documentation.
			System.out.println("unknown feature " + ecls.getName() + "." + featureName);
			return null;
		}
		// EMF GenModel stores model documentation under this annotation source, with the text
		// under the "documentation" key.
		final EAnnotation eann = esf.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		if (eann == null) {
			return null;
		}
		// The result is also null when the annotation exists but has no "documentation" entry.
		return eann.getDetails().get("documentation");
	}

	/**
	 * Each overload narrows the lookup by one step (class, then feature, then text). When a step
	 * finds nothing, it stops silently and leaves the field's tooltip unchanged.
	 */
	public static void installFor(final Field field, final Class<?> jc, final String featureName) {
		// Maps the Java class to its EClass and passes the work on to the EClass overload.
		final EClass ecls = Autosar21Package.eINSTANCE.getEClass(jc);
		installFor(field, ecls, featureName);
	}

	public static void installFor(final Field field, final EClass ecls, final String featureName) {
		EStructuralFeature esf = null;
		esf = ecls.getEStructuralFeature(featureName);
		if (esf == null) {
			System.out.println("unknown feature " + ecls.getName() + "." + featureName);
			return;
		}
		installFor(field, esf);
	}

	public static void installFor(final Field field, final EStructuralFeature esf) {
		final EAnnotation eann = esf.getEAnnotation("http://www.eclipse.org/emf/2002/GenModel");
		if (eann == null) {
			return;
		}
		final String docText = eann.getDetails().get("documentation");
		installFor(field, docText);
	}

	public static void installFor(final Field field, final String docText) {
		// Null or empty documentation never replaces an existing tooltip.
		if ((docText == null) || (docText.length() == 0)) {
			return;
		}
		// Every tooltip set here is wrapped at 70 columns.
		final String wrapText = wrap(docText, 70);
		field.setTooltip(wrapText);
	}

	/**
	 * Wrap the {@code txt} at the line length indicated by
	 * {@code wrapColumn}, and return the wrapped version.
	 * <p>
	 * Tabs (character: {@code \t}) are taken into account when counting, and
	 * expanded up to next equal zero modulo 8.
	 * </p>
	 *
	 * @param txt
	 *            text to wrap
	 * @param wrapColumn
	 *            the column indicating the maximum length of the lines
	 * @return wrapped version of the text passed in.
	 */
	protected static String wrap(final String txt, final int wrapColumn) {
		// txtBuilder collects the finished output. wordBuilder holds the current run of
		// non-whitespace characters until a whitespace character, a newline or the end of the text
		// flushes it.
		final StringBuilder txtBuilder = new StringBuilder();
		final StringBuilder wordBuilder = new StringBuilder();
		// True right after an automatic break. While it is set and column is 0, whitespace is
		// dropped.
		boolean wrapHappened = false;
		// Counts the characters on the current output line, with each tab counted up to the next
		// multiple of 8.
		int column = 0;

		for (int i = 0; i < txt.length(); ++i) {
			final char c = txt.charAt(i);

			// An explicit newline also flushes the pending word without a column check, so that
			// word may run past the wrap column.
			if (c == '\n') {
				// Accept new line character
				txtBuilder.append(wordBuilder);
				txtBuilder.append(c);
				wordBuilder.setLength(0);
				column = 0;
				// An explicit line break restarts the column count and allows leading whitespace
				// again on the new line.
				wrapHappened = false;
			} else if (!Character.isWhitespace(c)) {
				// Any 'word' character; append to word
				wordBuilder.append(c);
			} else {
				// flush the pending word, then start a new line if the
				// wrap column is reached
				if (wordBuilder.length() > 0) {
					txtBuilder.append(wordBuilder);
					column += wordBuilder.length();
					wordBuilder.setLength(0);

					// The column is checked only after a whole word is appended, so words are
					// never split and a line may run past the column. For example, at column 65 a
					// 10-character word ends the line at 75.
					if (column >= wrapColumn) {
						// start new line
						column = 0;
						txtBuilder.append('\n');
						// Marks the automatic break so that whitespace after it is dropped until a
						// word starts the new line.
						wrapHappened = true;
					}
				}

				// Append all white space character only if wrap has not
				// happened, or if wrap has done it but there is now a text on
				// this line to be wrapped.
				if (!wrapHappened || (column > 0)) {
					// any whitespace character: append to line. If not filling
					// up to the wrap column and tab encountered: fill to next
					// tabstop = 8 based.
					if (c == '\t') {
						// Clearing the low three bits and adding 8 moves to the next tab stop,
						// always at least one column on: 5 becomes 8, and 8 becomes 16.
						column = (column & ~0x7) + 8;
					} else {
						column += 1;
					}
					// For example, wrap("ab cd", 3) flushes "ab" at the space, with column 2, and
					// the space then brings column to 3. The space is replaced by a line break,
					// and the result is "ab\ncd".
					if (column >= wrapColumn) {
						column = 0;
						// Whitespace that reaches the wrap column is replaced by the line break
						// instead of being appended.
						txtBuilder.append('\n');
						wrapHappened = true;
					} else {
						txtBuilder.append(c);
					}
				}
			}
		}
		// The last word is flushed without a column check, so it may run past the wrap column.
		txtBuilder.append(wordBuilder);
		return txtBuilder.toString();
	}
}
