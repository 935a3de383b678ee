/*
 * Stand-in for EMF Validation's org.eclipse.emf.validation.service.IConstraintFilter (not served):
 * selects the constraints a validation applies to an object.
 */
package org.eclipse.emf.validation.service;

import org.eclipse.emf.ecore.EObject;

public interface IConstraintFilter {

	boolean accept(IConstraintDescriptor constraint, EObject target);
}
