/*
 * Stand-in for EMF Validation's org.eclipse.emf.validation.service.ConstraintExistsException (not
 * served): a constraint with the same id is registered already.
 */
package org.eclipse.emf.validation.service;

public class ConstraintExistsException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConstraintExistsException(String id) {
		super("A constraint with the id " + id + " is already registered");
	}
}
