/*
 * Wraps the problem one rule found on one object as an extended diagnostic that also carries the
 * id of the reporting constraint.
 */
package com.calveria.ecl.pluglet.scripting.validation;

import org.artop.ecl.emf.validation.diagnostic.ExtendedDiagnostic;

/**
 * The problem a rule reported on one object: the object is the only data entry.
 */
public class RuleDiagnostic extends ExtendedDiagnostic {

	protected final String constraintId;

	public RuleDiagnostic(int severity, String source, String constraintId, String message, Object target) {
		// The code is always 0 and the target is the only data entry; the severity is assigned
		// afterwards because this constructor is not given it.
		super(source, 0, message, new Object[] { target });
		this.severity = severity;
		this.constraintId = constraintId;
	}

	@Override
	public String getConstraintId() {
		return constraintId;
	}
}
