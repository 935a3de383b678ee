/*
 * Stand-in for EMF Validation's org.eclipse.emf.validation.service.ConstraintChangeEvent (not
 * served): a constraint's registration or enablement changed.
 */
package org.eclipse.emf.validation.service;

public class ConstraintChangeEvent {

	private final IConstraintDescriptor constraint;

	private final ConstraintChangeEventType eventType;

	public ConstraintChangeEvent(IConstraintDescriptor constraint, ConstraintChangeEventType eventType) {
		this.constraint = constraint;
		this.eventType = eventType;
	}

	public IConstraintDescriptor getConstraint() {
		return constraint;
	}

	public ConstraintChangeEventType getEventType() {
		return eventType;
	}
}
