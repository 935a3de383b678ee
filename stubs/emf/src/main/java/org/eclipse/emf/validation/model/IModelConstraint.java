/*
 * Stand-in for EMF Validation's org.eclipse.emf.validation.model.IModelConstraint (not served): a
 * constraint, known through its descriptor (the checks themselves are the callers' rules).
 */
package org.eclipse.emf.validation.model;

import org.eclipse.emf.validation.service.IConstraintDescriptor;

public interface IModelConstraint {

	IConstraintDescriptor getDescriptor();
}
