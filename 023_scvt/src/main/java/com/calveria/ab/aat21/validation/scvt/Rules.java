/*
 * Shared helpers for validation rule scripts: type filtering and casting of EMF objects,
 * null-tolerant comparisons and emptiness tests, and building the text of findings. chk turns a
 * condition and an optional message into a rule result, which is null when the condition holds.
 * str, sprintf, getAbsoluteQualifiedName and Explain build the readable parts of messages.
 * Subclasses call these helpers from their rule methods, and none of them keep state between
 * calls.
 */
package com.calveria.ab.aat21.validation.scvt;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ecl.pluglet.scripting.iscript.IScript;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Base class for rule classes. It declares no fields, so every helper depends only on its
 * arguments.
 */
public class Rules implements IScript {

	/**
	 * Helper object to generate String for inspection values
	 */
	protected static class Explain {
		/**
		 * Caption that starts the generated text.
		 */
		private String lbl;

		/**
		 * Values listed after the caption. The constructor stores the reference as given, and
		 * toString iterates it on every call, so later changes to the collection appear in the
		 * text.
		 */
		private Collection<?> lst;

		/**
		 * @param lbl
		 *            the caption
		 * @param lst
		 *            the list of values
		 */
		public Explain(String lbl, Collection<?> lst) {
			this.lbl = lbl;
			this.lst = lst;
		}

		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer(lbl);
			boolean first = true;
			for (Object o : lst) {
				sb.append(first ? " " : ", ").append(o);
				first = false;
			}
			// first is still true only when the loop ran zero times.
			if (first)
				sb.append(" <none>");
			return sb.toString();
		}
	}

	// ----------------------------------------------
	// Helper methods
	// ----------------------------------------------

	/**
	 * Implements the "UNKNOWN -> FALSE" main coding style, mainly used for argument checking
	 * 
	 * @param b
	 *            the argument
	 * @return true if and only if b is 'true'
	 */
	protected boolean isFalse(Boolean b) {
		// Boolean.TRUE gives true; both null and FALSE give false.
		return b == null ? false : b.booleanValue();
	}

	/**
	 * boolean not
	 * 
	 * @param b
	 *            the argument
	 * @return the negation of 'b'
	 */
	protected boolean not(boolean b) {
		return !b;
	}

	/**
	 * Helper routine to check and cast a parameter as tested in AUTOSAR XML
	 * 
	 * @param element
	 *            the element to test
	 * @param cls
	 *            the class to check for
	 * @return null if the type is not matched, the casted object otherwise
	 */
	protected <E> E filter(EObject element, Class<E> cls) {
		// isInstance is false for a null element, so a null input gives a null result.
		if (cls.isInstance(element))
			return cls.cast(element);
		return null;
	}

	/**
	 * Helper routine to check and cast a collection of parameters, filters those that don't match
	 * 
	 * @param elements
	 *            the collection of objects
	 * @param cls
	 *            the class to check for
	 * @return a list of the parameters that are of the required type, casted to that type
	 */
	protected <E> List<E> filter(Collection<? extends EObject> elements, Class<E> cls) {
		// Keeps the order of the input; elements of other types are dropped, not returned as null.
		List<E> r = new ArrayList<E>(elements.size());
		// The list is sized for the whole input but can end up shorter.
		for (EObject o : elements) {
			if (cls.isInstance(o))
				r.add(cls.cast(o));
		}
		return r;
	}

	/**
	 * Non-null cases are decided by the equals method of the first argument.
	 */
	protected boolean eq(Object o1, Object o2) {
		// Two nulls count as equal.
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	/**
	 * Helper routine to dump an object in pseudo-AUTOSAR-XML
	 * 
	 * @param o
	 *            the object to dump
	 * @return a string with its class.name and absolute qualified name
	 */
	protected String str(Object o) {
		// "?" marks a null object in messages.
		if (o == null)
			return "?";
		if (o instanceof Identifiable) {
			Identifiable id = (Identifiable) o;
			// The message names the EClass, then the quoted qualified name, in the form X "name".
			// The name is "???" for a proxy without a URI.
			String s = id.eClass().getName() + " \"" + getAbsoluteQualifiedName(id) + "\"";
			// Elements outside any resource get no file part. Otherwise the platform path of the
			// resource URI, with its segments encoded, is appended.
			if (id.eResource() != null)
				s += " in file " + id.eResource().getURI().toPlatformString(true);
			return s;
		}
		return o.toString();
	}

	/**
	 * Simple helper function for handling that last argument of DefaultRule.check
	 * 
	 * @param b
	 *            the condition that must hold
	 * @return null if b holds true, the rule label marker otherwise
	 */
	protected String chk(boolean b) {
		// A failed condition therefore returns the rule label marker rather than a specific
		// message.
		return chk(b, null);
	}

	/**
	 * Simple helper function for handling that last argument of DefaultRule.check returns null if b is true, s otherwise.
	 * 
	 * @param b
	 *            the condition that must hold
	 * @param s
	 *            the error/warning message returned if b is false
	 * @return null, the result of s.toString, or the rule label marker if s is null
	 */
	protected String chk(boolean b, Object s) {
		if (b)
			return null;
		// A null message falls back to the marker, which the checker replaces with the rule label.
		return s != null ? s.toString() : "--rule-label--";
	}

	/**
	 * an "is empty" helper function.
	 */
	protected boolean isEmpty(Object o) {
		if (o == null)
			return true;
		// A string of only whitespace counts as empty. Any non-null value that is neither a string
		// nor a collection is never empty.
		if (o instanceof String)
			return ((String) o).trim().isEmpty();
		// A collection is empty only at size 0. For example, size 0 gives true and size 1 gives
		// false.
		if (o instanceof Collection)
			return !(((Collection<?>) o).size() > 0);
		return false;
	}

	/**
	 * Return the absolute qualified name.
	 * 
	 * @param id
	 *            the identifiable object
	 * @return the absolute qualified name of this Identifiable
	 */
	protected String getAbsoluteQualifiedName(Identifiable id) {
		// An unresolved proxy that has no URI has no name to report.
		if (id.eIsProxy() && ((InternalEObject) id).eProxyURI() == null)
			return "???";
		// All other identifiables, including proxies that carry a URI, get the name computed by
		// IdentifiableUtil21.
		return IdentifiableUtil21.getFullyQualifiedName(id);
	}

	/** printf based sprintf(3) helper function */
	protected String sprintf(String format, Object... args) {
		// The formatted text collects in the StringWriter and is returned whole, and nothing
		// reaches any console.
		StringWriter sw = new StringWriter();
		PrintWriter pr = new PrintWriter(sw);
		// A format that does not match its arguments throws an IllegalFormatException.
		pr.printf(format, args);
		return sw.toString();
	}

}
