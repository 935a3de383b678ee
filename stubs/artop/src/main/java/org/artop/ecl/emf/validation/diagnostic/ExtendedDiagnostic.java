/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.diagnostic.ExtendedDiagnostic: a
 * diagnostic of a validation constraint, which knows the id of its constraint.
 */
package org.artop.ecl.emf.validation.diagnostic;

import org.eclipse.emf.common.util.BasicDiagnostic;

public class ExtendedDiagnostic extends BasicDiagnostic {

	public ExtendedDiagnostic(String source, int code, String message, Object[] data) {
		super(source, code, message, data);
	}

	/** The id of the constraint that gave this diagnostic; null here, subclasses know it. */
	public String getConstraintId() {
		return null;
	}
}
