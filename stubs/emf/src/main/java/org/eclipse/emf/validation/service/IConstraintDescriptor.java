/*
 * Stand-in for EMF Validation's org.eclipse.emf.validation.service.IConstraintDescriptor (not
 * served): a constraint's id, origin, severity and status code, and whether it is enabled (a
 * constraint given an error is off for good).
 */
package org.eclipse.emf.validation.service;

import org.eclipse.emf.validation.model.ConstraintSeverity;

public interface IConstraintDescriptor {

	String getId();

	/** @return the name the user sees; the id, where an implementation names no other */
	default String getName() {
		return getId();
	}

	String getPluginId();

	ConstraintSeverity getSeverity();

	int getStatusCode();

	boolean isEnabled();

	void setEnabled(boolean enabled);

	void setError(Throwable error);

	/** @return whether the constraint was given an error; false, where an implementation keeps none */
	default boolean isError() {
		return false;
	}
}
