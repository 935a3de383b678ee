/*
 * Base class of helper methods for rule scripts: null-safe comparison, type filtering, emptiness
 * tests, readable object descriptions, formatted text and direct creation of validation problem
 * markers. chk follows the check convention where null means the rule passed and a string is the
 * failure message. declareError writes markers with the same rule_id and uri attributes that the
 * automatic validation listener reads back.
 */
package com.calveria.ab.aat30.validation.scripts;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.aat30.validation.internal.Activator;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ecl.pluglet.scripting.iscript.IScript;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Contains helper methods to define user scripts
 */
public class Rules implements IScript {

	protected boolean not(boolean b) {
		return !b;
	}

	@SuppressWarnings("unchecked")
	protected <E> E filter(EObject element, Class<E> cls) {
		// Returns null rather than throwing when the element is not of the requested type,
		// including a null element.
		if (cls.isInstance(element))
			return (E) element;
		return null;
	}

	protected <E> List<E> filter(Collection<? extends EObject> elements, Class<E> cls) {
		// Keeps the original order and drops non-matching or null elements; the result is a new
		// list.
		List<E> r = new ArrayList<E>(elements.size());
		for (EObject o : elements) {
			if (cls.isInstance(o))
				r.add((E) o);
		}
		return r;
	}

	protected boolean eq(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	protected String str(Object o) {
		if (o == null) {
			return "?";
		}
		if (o instanceof Identifiable) {
			Identifiable id = (Identifiable) o;
			// Example output: ARPackage "/Pkg" in file /proj/a.arxml, with the file part added
			// only when the object is in a resource.
			String s = id.eClass().getName() + " \"" + getAbsoluteQualifiedName(id) + "\"";
			if (id.eResource() != null) {
				s = s + " in file " + id.eResource().getURI().toPlatformString(true);
			}
			return s;
		}
		return o.toString();
	}

	protected String chk(boolean b) {
		return chk(b, null);
	}
	
	protected String chk(boolean b, Object s) {
		if (b) {
			return null;
		}
		if (s != null) {
			return s.toString();
		}
		// A failed check with no message still returns a non-null text, so it counts as a failure.
		return "--rule-label--";
	}

	protected boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		} else if (o instanceof String) {
			// Whitespace-only strings count as empty; objects other than strings and collections
			// are never empty.
			return ((String) o).trim().isEmpty();
		} else if (o instanceof Collection<?>) {
			if (((Collection<?>) o).size() > 0) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the absolute qualified name. If id is a proxy and its proxy uri is null, returns "???", otherwise
	 * IdentifiableUtil30.getFullyQualifiedName.
	 * 
	 * @param id
	 *            the id
	 * @return the absolute qualified name
	 */
	protected String getAbsoluteQualifiedName(Identifiable id) {
		if (id.eIsProxy()&&((InternalEObject) id).eProxyURI() == null) {
			return "???";
		}
		return IdentifiableUtil30.getFullyQualifiedName(id);
	}

	protected String sprintf(String format, Object... args) {
		StringWriter sw = new StringWriter();
		PrintWriter pr = new PrintWriter(sw);
		// Formats with the PrintWriter's default locale, so number formatting follows that locale.
		pr.printf(format, args);
		return sw.toString();
	}

	/**
	 * Declare and publish error
	 * 
	 * @param id
	 * @param eObj
	 * @param msg
	 * @param level
	 */
	protected void declareError(String id, EObject eObj, String msg, int level) {
		// Levels 2, 3 and 4 map to error, warning and info; any other level stays an error.
		int severity = IMarker.SEVERITY_ERROR;
		switch (level) {
			case 2:
				severity = IMarker.SEVERITY_ERROR;
				break;
			case 3:
				severity = IMarker.SEVERITY_WARNING;
				break;
			case 4:
				severity = IMarker.SEVERITY_INFO;
				break;
			default:
				break;
		}
		IFile file = EcorePlatformUtil.getFile(eObj);
		// Objects outside a workspace file get no marker and no error.
		if (file != null) {
			try {
				IMarker marker = file.createMarker("ecl.emf.validation.problem.marker");
				Map<String, Object> attrs = new HashMap<String, Object>();
				String ruleId = id;
				if (ruleId != null) {
					attrs.put("rule_id", ruleId);

				}
				attrs.put("org.eclipse.core.resources.marker", "ecl.emf.validation.problem.marker");
				// The uri attribute holds the object's URI string, the value the listener matches
				// against changed objects.
				attrs.put("uri", EcoreUtil.getURI(eObj).toString());
				attrs.put(IMarker.MESSAGE, msg);
				attrs.put(IMarker.SEVERITY, severity);
				marker.setAttributes(attrs);
			} catch (CoreException ex) {
				PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
			}
		}
	}
}
