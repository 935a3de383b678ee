/*
 * Stand-in for EMF Validation's org.eclipse.emf.validation.model.ConstraintSeverity (not served): the
 * severity a constraint reports its violations with.
 */
package org.eclipse.emf.validation.model;

import org.eclipse.core.runtime.IStatus;

public enum ConstraintSeverity {
	INFO(IStatus.INFO), WARNING(IStatus.WARNING), ERROR(IStatus.ERROR);

	private final int statusSeverity;

	ConstraintSeverity(int statusSeverity) {
		this.statusSeverity = statusSeverity;
	}

	/** The IStatus severity of this constraint severity. */
	public int toIStatusSeverity() {
		return statusSeverity;
	}
}
