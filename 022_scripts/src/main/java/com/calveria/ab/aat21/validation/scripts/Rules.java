/*
 * Shared helpers for rule scripts: type filtering, equality and emptiness tests that accept null,
 * message formatting, and chk, which turns a boolean outcome into a rule result where null means
 * the constraint holds and a string is the failure text. Subclasses use str and
 * getAbsoluteQualifiedName to build messages that name a model element by its EMF class name,
 * qualified name and platform file path. The class implements IScript and holds no state, so its
 * methods can be called in any order.
 */
package com.calveria.ab.aat21.validation.scripts;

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
 * Helpers for rule scripts; chk returns null on success and a message on failure.
 */
public class Rules implements IScript {

    /**
     * get element if it is of the selected class.
     * @param element
     *            as EObject
     * @param cls
     *            e.g. SwComponent.class
     * @return the element as e, is type is e. Other wise null
     */
    @SuppressWarnings("unchecked")
    protected <E> E filter(EObject element, Class<E> cls) {
        // isInstance is false for null, so a null element gives null, the same as an element of
        // another class.
        if (cls.isInstance(element)) {
            return (E) element;
        }
        return null;
    }

    /**
     * Get elements if the are of the selected class. The collection typical will contain elements
     * of mixed type.
     * @param elements
     *            a collection of EObject
     * @param cls
     *            the class to be filtered
     * @return a list of elements of the selected class
     */
    protected <E> List<E> filter(Collection<? extends EObject> elements, Class<E> cls) {
        // Keeps input order; null elements and elements of other classes are dropped.
        List<E> r = new ArrayList<E>(elements.size());
        for (EObject o : elements) {
            if (cls.isInstance(o)) {
                // cls.cast checks the type at run time, unlike the unchecked cast in the
                // single-element filter.
                r.add(cls.cast(o));
            }
        }
        return r;
    }

    /**
     * Examples of use: check if two strings are equal check if two enum literals are equal check if
     * two elements (instance from the same class) are the same
     * @param o1
     *            object 1
     * @param o2
     *            object 2
     * @return true, if both are not null and equal, both null also returns true
     */
    protected boolean eq(Object o1, Object o2) {
        // Two nulls are equal; null never equals a non-null value.
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /**
     * @param o
     *            the object to be represented as string. Any object works with this function. For
     *            Identifiable the type of the element is integrated as prefix.
     * @return a sensible string
     */
    protected String str(Object o) {
        // "?" stands for a missing value, so messages never print "null".
        if (o == null) { return "?"; }
        if (o instanceof Identifiable) {
            Identifiable id = (Identifiable) o;

            // The result is the EClass name followed by the quoted qualified name, which is "???"
            // for a proxy that has no proxy URI.
            String s = id.eClass().getName() + " \"" + getAbsoluteQualifiedName(id) + "\"";
            // The file part is added only when the element belongs to a resource.
            if (id.eResource() != null) {
                // toPlatformString(true) gives the decoded platform path, and EMF returns null for
                // a URI that is not a platform URI.
                s += " in file " + id.eResource().getURI().toPlatformString(true);
            }

            return s;
        }
        return o.toString();
    }

    /**
     * shortcut for returning the function outcome {@link #chk(boolean, Object)}
     */
    protected String chk(boolean b) {
        // Passing null makes a failure return the rule label placeholder instead of a custom
        // message.
        return chk(b, null);
    }

    /**
     * Joker for utility functions. if b is false, this function returns either the given message
     * or a rule label placeholder.
     * @param b
     *            if b, return null implying that we have an ok constraint
     * @param s
     *            override for the constraint message
     * @return null for good constraints otherwise non-empty string
     */
    protected String chk(boolean b, Object s) {
        // Null means the constraint holds; any non-null string is the failure message.
        if (b) {
            return null;
        } else {
            if (s != null) {
                // toString is called right here, so any work done inside a message object's
                // toString runs only on the failing path.
                return s.toString();
            } else {
                // placeholder for the rule label
                return "--rule-label--";
            }
        }
    }

    /**
     * Null-tolerant emptiness test that the rules use before reading string values such as UUIDs
     * and short names.
     */
    protected boolean isEmpty(Object o) {
        if (o == null) { return true; }

        // A string of only whitespace counts as empty. Objects other than strings and collections,
        // arrays included, are never empty.
        if (o instanceof String) { return ((String) o).trim().isEmpty(); }
        if (o instanceof Collection<?>) {
            if (((Collection<?>) o).size() == 0) {
                return true;
            }
            return false;
        }

        return false;
    }

    protected boolean not(boolean b) {
        return !b;
    }

    /**
     * Get a qualified name which is unique absolute within the model.
     * @param id
     *            the identifiable object of interest (not null)
     * @return an absolute identifier
     */
    protected String getAbsoluteQualifiedName(Identifiable id) {
        // a proxy without proxy URI cannot be named
        if (id.eIsProxy() && ((InternalEObject) id).eProxyURI() == null) { return "???"; }

        // Non-proxy elements, and proxies that still carry a URI, are both named by
        // IdentifiableUtil21.
        return IdentifiableUtil21.getFullyQualifiedName(id);
    }

    /**
     * C like sprintf
     * @param format
     *            a format string
     * @param args
     *            the arguments for the format, see java doc for equivalent
     * @return a string
     */
    protected String sprintf(String format, Object... args) {
        // For example, sprintf("%s has %d pins", "Ecu1", 4) gives "Ecu1 has 4 pins".
        StringWriter sw = new StringWriter();
        PrintWriter pr = new PrintWriter(sw);
        // A malformed format throws IllegalFormatException. PrintWriter passes writes straight to
        // the StringWriter, so no flush is needed before reading.
        pr.printf(format, args);
        return sw.toString();
    }
}
