/*
 * Stand-in for EMF Validation's org.eclipse.emf.validation.service.IConstraintListener (not served):
 * told when constraints are registered, enabled or disabled.
 */
package org.eclipse.emf.validation.service;

public interface IConstraintListener {

	void constraintChanged(ConstraintChangeEvent event);
}
