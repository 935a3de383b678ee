/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.diagnostic.filters.util.ConstraintFilterValue:
 * the filters of the validation contexts; WIZARD lets through the enabled constraints (those a new
 * element of a wizard is checked against).
 */
package org.artop.ecl.emf.validation.diagnostic.filters.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.service.IConstraintDescriptor;
import org.eclipse.emf.validation.service.IConstraintFilter;

public class ConstraintFilterValue {

	public static final IConstraintFilter WIZARD = new IConstraintFilter() {
		public boolean accept(IConstraintDescriptor constraint, EObject target) {
			return constraint != null && constraint.isEnabled();
		}
	};

	private ConstraintFilterValue() {
	}
}
