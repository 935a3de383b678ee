/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.diagnostic.filters.RuleIdFilter:
 * a constraint filter that lets through only the constraints of the given ids.
 */
package org.artop.ecl.emf.validation.diagnostic.filters;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.service.IConstraintDescriptor;
import org.eclipse.emf.validation.service.IConstraintFilter;

public class RuleIdFilter implements IConstraintFilter {

	private final Set<String> ruleIds;

	public RuleIdFilter(String ruleId) {
		this(Collections.singleton(ruleId));
	}

	public RuleIdFilter(Collection<String> ruleIds) {
		this.ruleIds = new HashSet<String>(ruleIds);
	}

	public boolean accept(IConstraintDescriptor constraint, EObject target) {
		return constraint != null && ruleIds.contains(constraint.getId());
	}
}
