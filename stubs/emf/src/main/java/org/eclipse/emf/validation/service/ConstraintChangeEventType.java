/*
 * Stand-in for EMF Validation's org.eclipse.emf.validation.service.ConstraintChangeEventType (not
 * served): what happened to a constraint.
 */
package org.eclipse.emf.validation.service;

public enum ConstraintChangeEventType {
	REGISTERED, ENABLED, DISABLED
}
