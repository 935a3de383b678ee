/*
 * Runs the registered rule scripts over an object and, depending on the depth, over its contents,
 * collecting each rule's message as a child of one root diagnostic. validate walks the targets,
 * calls fastValidate for each object and counts progress, so a cancelled monitor stops the walk.
 * Rule contexts are shared objects: fastValidate locks each one, claims it for this diagnostician
 * and clears its cache when another diagnostician used it last, and dispose gives up the claim.
 * The rule list is taken once and kept until dispose.
 */
package com.calveria.ecl.pluglet.scripting.validation;

import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.validation.model.IModelConstraint;
import org.eclipse.emf.validation.service.IConstraintFilter;

/**
 * Validates objects with the rule scripts of {@link ScriptManager}: each enabled rule that is
 * activable on an object is evaluated, and each message it returns becomes a diagnostic. With the
 * cache enabled, rules may keep what they computed in their context for the rest of the validation
 * (see {@link RuleScriptContext#hasCache()}).
 * <p>
 * The depth says how far below the validated object to go: 0 the object only, 1 its direct
 * contents too, 2 all its contents.
 */
public class CachingDiagnostician extends Diagnostician {

	/**
	 * Source of the root diagnostic that validate returns.
	 */
	public static final String DIAGNOSTIC_SOURCE = "com.calveria.ecl.pluglet";

	/** The rules this diagnostician runs; <tt>null</tt> until {@link #initConstraints()}. */
	protected List<RuleScriptContext> ruleScripts;
	/** A filter given with the object to validate, applied for the whole validation. */
	protected IConstraintFilter extraFilter;
	/**
	 * The filter in effect for fastValidate; null lets every enabled rule run.
	 */
	protected IConstraintFilter filter;
	/**
	 * Set when the monitor reports cancellation, and reset at the start of each validate(Object,
	 * int).
	 */
	protected boolean hasBeenCanceled;
	protected IProgressMonitor monitor;
	/**
	 * Depth 2 walks all contents; the validate overloads without a depth also pass 2.
	 */
	protected int depth = 2;
	/**
	 * Set by enableCache and read only through isCacheEnabled.
	 */
	protected boolean cacheEnabled = false;

	/**
	 * Lets the rules keep caches until {@link #dispose()}.
	 * @return this
	 */
	public CachingDiagnostician enableCache() {
		cacheEnabled = true;
		return this;
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	/**
	 * Takes the rules registered now.
	 */
	protected void initConstraints() {
		// A snapshot: rules registered later are not seen until dispose clears the list and the
		// next validation takes a new one.
		ruleScripts = ScriptManager.getInstance().getRuleScriptContexts();
	}

	public IModelConstraint getConstraint(RuleScriptContext rsc) {
		// Returns the constraint already made for this context; it is created and registered only
		// on first use.
		return ModelConstraintManager.getInstance().createConstraint(rsc);
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	/**
	 * Only the rules whose constraint the filter accepts run from now on.
	 */
	public void setFilter(IConstraintFilter filter) {
		this.filter = filter;
	}

	public void unsetFilter() {
		this.filter = null;
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	protected boolean isAnyProgressMonitor() {
		return monitor != null;
	}

	/**
	 * Counts one validated object.
	 * @return <tt>false</tt> if the validation has to stop.
	 */
	protected boolean progress() {
		// Without a monitor, only an earlier cancellation stops the walk. With one, each call
		// reports one unit of work and checks for cancellation.
		if (monitor == null)
			return !hasBeenCanceled;
		monitor.worked(1);
		if (monitor.isCanceled())
			hasBeenCanceled = true;
		return !hasBeenCanceled;
	}

	@Override
	public Diagnostic validate(EObject eObject) {
		// The cast routes the call to validate(Object) instead of back to this method.
		return validate((Object) eObject);
	}

	public Diagnostic validate(Object root) {
		return validate(root, 2);
	}

	public Diagnostic validate(EObject eObject, IConstraintFilter filter) {
		return validate(eObject, filter, 2);
	}

	/**
	 * Validates with only the rules the filter accepts.
	 */
	public Diagnostic validate(EObject eObject, IConstraintFilter filter, int depth) {
		// The previous extra filter is restored in finally, so nested or failing calls leave the
		// outer one in place.
		IConstraintFilter previous = extraFilter;
		extraFilter = filter;
		try {
			return validate(eObject, depth);
		} finally {
			extraFilter = previous;
		}
	}

	/**
	 * @return a diagnostic on the root whose children are the problems found; its severity is the
	 *         highest of theirs.
	 */
	public Diagnostic validate(Object root, int depth) {
		BasicDiagnostic result = new BasicDiagnostic(DIAGNOSTIC_SOURCE, 0, "Diagnosis of " + getObjectLabel(root),
				new Object[] { root });
		// Takes the rules on the first validation after construction or dispose.
		if (ruleScripts == null)
			initConstraints();
		hasBeenCanceled = false;
		Map<Object, Object> context = new HashMap<Object, Object>();
		// Code reading the context map finds this diagnostician under both the label provider key
		// and the validator key.
		context.put(EValidator.SubstitutionLabelProvider.class, this);
		context.put(EValidator.class, this);
		// An extra filter replaces the one set with setFilter for this run; afterwards filter is
		// null, whatever it held before.
		if (extraFilter != null)
			setFilter(extraFilter);
		try {
			// Once cancellation is seen, the loop stops after the current object, whether progress
			// or an interrupted rule loop saw it.
			for (Iterator<?> itr = targets(root, depth); itr.hasNext() && !hasBeenCanceled;) {
				fastValidate(itr.next(), result, context);
				if (!progress())
					break;
			}
		} finally {
			if (extraFilter != null)
				unsetFilter();
		}
		return result;
	}

	protected String getObjectLabel(Object o) {
		return o instanceof EObject ? getObjectLabel((EObject) o) : String.valueOf(o);
	}

	/**
	 * The root, then as deep as the depth says, the objects it contains: an EObject its contents, a
	 * Resource its roots and their contents.
	 */
	protected Iterator<?> targets(Object root, int depth) {
		// With depth 1 the list holds the root and its direct children. With depth 2, each child
		// is followed by all its descendants in eAllContents order. Any depth other than 0 and 2
		// behaves like 1.
		List<Object> result = new ArrayList<Object>();
		result.add(root);
		// An object that is neither an EObject nor a Resource is validated alone.
		List<EObject> children = root instanceof EObject ? ((EObject) root).eContents()
				: root instanceof Resource ? ((Resource) root).getContents() : Collections.<EObject> emptyList();
		for (EObject child : children) {
			result.add(child);
			if (depth == 2)
				for (Iterator<EObject> all = child.eAllContents(); all.hasNext();)
					result.add(all.next());
		}
		// Depth 0 discards the collected list and yields only the root.
		return depth == 0 ? Collections.singleton(root).iterator() : result.iterator();
	}

	/**
	 * Runs every enabled rule accepted by the filter and activable on the object.
	 * @return <tt>true</tt> if no rule reported a problem.
	 */
	public boolean fastValidate(Object o, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// May be called without validate, so the rule list is loaded here too if it is missing.
		if (ruleScripts == null)
			initConstraints();
		boolean valid = true;
		for (RuleScriptContext rsc : ruleScripts) {
			if (hasBeenCanceled)
				break;
			IModelConstraint constraint = getConstraint(rsc);
			// A constraint disabled by the preferences or by a recorded error skips its rule
			// entirely.
			if (!constraint.getDescriptor().isEnabled())
				continue;
			// While a filter is set, objects that are not EObjects are never checked, because the
			// filter only accepts EObjects.
			if (filter != null && !(o instanceof EObject && filter.accept(constraint.getDescriptor(), (EObject) o)))
				continue;
			// Locked because every diagnostician shares the contexts, which carry the selection
			// and the cache of the current evaluation.
			synchronized (rsc) {
				// A context last used by another diagnostician loses its cache before this one
				// claims it, so cached values never pass from one diagnostician to another.
				if (rsc.getDiagnostician() != this) {
					rsc.setCache(null);
					rsc.setDiagnostician(this);
				}
				// The selection is set before the activation check, which reads it.
				rsc.setSelection(o);
				if (!ScriptRunner.getInstance().isActivable(rsc))
					continue;
				// &= keeps running the remaining rules after a problem; valid ends false if any
				// rule reported one.
				valid &= addDiagnostic(o, diagnostics, evaluateRule(rsc), rsc);
			}
		}
		return valid;
	}

	/**
	 * @return the rule's message for the selection of its context, <tt>null</tt> if valid.
	 */
	protected String evaluateRule(RuleScriptContext rsc) {
		return ScriptRunner.getInstance().check(rsc);
	}

	/**
	 * Adds the diagnostic of a message; "--rule-label--" stands for the rule's label.
	 * @return <tt>true</tt> if there was no message, <tt>false</tt> otherwise.
	 */
	protected boolean addDiagnostic(Object o, DiagnosticChain diagnostics, String msg, RuleScriptContext rsc) {
		if (msg == null)
			return true;
		// A rule returning exactly "--rule-label--" gets its own label as the message, e.g. "Names
		// must be unique".
		if ("--rule-label--".equals(msg))
			msg = rsc.getLabel();
		// The severity follows the rule level through toSeverity, and the diagnostic carries the
		// contributor and the rule id.
		diagnostics.add(new RuleDiagnostic(ModelConstraintManager.toSeverity(rsc.getLevel()), rsc.getContributor(),
				rsc.getId(), msg, o));
		return false;
	}

	/**
	 * Drops the caches the rules kept for this diagnostician.
	 */
	public void dispose() {
		// Only contexts still claimed by this diagnostician are reset; one claimed meanwhile by
		// another keeps its cache.
		if (ruleScripts != null)
			for (RuleScriptContext rsc : ruleScripts)
				synchronized (rsc) {
					if (rsc.getDiagnostician() == this) {
						rsc.setCache(null);
						rsc.setDiagnostician(null);
					}
				}
		// Clearing the list makes the next validation take the rules registered at that time.
		ruleScripts = null;
	}
}
