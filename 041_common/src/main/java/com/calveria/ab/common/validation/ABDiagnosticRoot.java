/*
 * Holds the root of a validation result tree that, on top of the child diagnostics handled by
 * ABDiagnostic, gathers run statistics. These are per-rule evaluation counts, the files examined,
 * the time spent and the number of objects validated. Package-private recorders fill these during
 * a run, and public getters expose them. merge adds another root's rule counts to this one, and
 * createMarkers logs the marker-creation CPU time when the profiling property is set.
 */
package com.calveria.ab.common.validation;

import com.calveria.ab.common.internal.Activator;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.ecl.pluglet.scripting.validation.ModelConstraintManager;

import java.lang.management.ManagementFactory;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.validation.model.IModelConstraint;
import org.eclipse.emf.validation.service.IConstraintDescriptor;

/**
 * A diagnostic tree representing the diagnostic results of running a
 * scripted validation on an input.
 */
public class ABDiagnosticRoot extends ABDiagnostic {

	protected ABDiagnostician diagnostician;

	/** Key is Rule, Value is how often evaluated */
	protected Map<String, AtomicInteger> evaluatedRules = new HashMap<String, AtomicInteger>();
	protected Set<IFile> examinedFiles = new HashSet<IFile>();
	protected long timeSpent;
	protected int numObjectsValidated = 0;

	/**
	 * Every constraint id the diagnostician reports starts at a count of zero, so getStatistics
	 * also lists rules that were never evaluated.
	 */
	ABDiagnosticRoot(Object root, ABDiagnostician diag) {
		// Diagnostic.OK is passed as the code argument of the package-private ABDiagnostic
		// constructor; the data array holds only the root, which getTarget returns.
		super("org.eclipse.emf.ecore", Diagnostic.OK,
				"Validation of " + root, //$NON-NLS-1$
				new Object[] { root });
		this.diagnostician = diag;

		// Pres√©lectionne les rules
		for (String id : diag.getContraintIds()) {
			this.evaluatedRules.put(id, new AtomicInteger());
		}

	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	/**
	 * After the superclass merge, adds the rule counts of another root: a rule unknown here is
	 * inserted with the other root's count, and a known rule has that count added. Example: this
	 * {r1=2} merged with {r1=3, r2=1} gives {r1=5, r2=1}. The other root's files, time and object
	 * count are not merged.
	 */
	@Override
	public void merge(Diagnostic diagnostic) {
		super.merge(diagnostic);
		if (diagnostic instanceof ABDiagnosticRoot) {
			for (Map.Entry<String, AtomicInteger> me : ((ABDiagnosticRoot) diagnostic).evaluatedRules
					.entrySet()) {
				AtomicInteger i = this.evaluatedRules.get(me.getKey());
				int delta = me.getValue().intValue();
				if (i == null) {
					this.evaluatedRules.put(me.getKey(), new AtomicInteger(
							delta));
				} else {
					i.addAndGet(delta);
				}
			}
		}
	}

	@Override
	public int createMarkers(int threshold, Collection<IMarker> createdMarkers) {
		// Thread CPU time is read before and after the children create their markers, and the
		// difference is logged only when the profiling system property is set to any value.
		double time = getCpuTime();
		int i = super.createMarkers(threshold, createdMarkers);
		if (System.getProperty("profiling") != null) {
			time = getCpuTime() - time;
			PlatformLogUtil.logAsInfo(Activator.getDefault(),
					"Marker time = " + time + "ms");
		}
		return i;
	}

	/**
	 * Converts nanoseconds to milliseconds, e.g. 2,500,000 ns gives 2.5 ms.
	 */
	protected double getCpuTime() {
		return ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime()
				/ 1E6D;
	}

	public ABDiagnostician getDiagnostician() {
		return diagnostician;
	}

	/**
	 * Returns a snapshot copy, so later evaluations don't change the map a caller holds.
	 */
	public Map<String, Integer> getStatistics() {
		Map<String, Integer> m = new HashMap<String, Integer>(evaluatedRules
				.size());
		for (Map.Entry<String, AtomicInteger> me : evaluatedRules.entrySet()) {
			m.put(me.getKey(), me.getValue().get());
		}
		return m;
	}

	/**
	 * Searches all registered constraints linearly by descriptor id and returns null when none
	 * matches.
	 */
	public static IModelConstraint getConstraint(String ruleId) {
		for (Object o : ModelConstraintManager.getInstance()
				.getConstraints()) {
			IModelConstraint constraint = (IModelConstraint) o;
			IConstraintDescriptor desc = constraint.getDescriptor();
			if (desc.getId().equals(ruleId)) {
				return constraint;
			}
		}
		return null;
	}

	public RuleScriptContext getRuleScript(String ruleId) {
		for (Object o : ScriptManager.getInstance()
				.getRuleScriptContexts()) {
			RuleScriptContext rsc = (RuleScriptContext) o;
			if (rsc.getId().equals(ruleId))
				return rsc;
		}
		return null;
	}

	/**
	 * Counts one evaluation, creating an entry for a rule that was not pre-seeded in the
	 * constructor.
	 */
	void ruleEvalutated(String id) {
		AtomicInteger it = this.evaluatedRules.get(id);
		if (it == null) {
			this.evaluatedRules.put(id, it = new AtomicInteger());
		}
		it.incrementAndGet();
	}

	/**
	 * Read-only view backed by the live set, so files added later show through it.
	 */
	public Collection<IFile> getExaminedFiles() {
		return Collections.unmodifiableSet(this.examinedFiles);
	}

	void examinedFile(IFile f) {
		this.examinedFiles.add(f);
	}

	public long getTimeSpentMillis() {
		return timeSpent;
	}

	/**
	 * Overwrites rather than accumulates, so the last call wins.
	 */
	void timeSpend(long ms) {
		timeSpent = ms;
	}

	public int getNumValidatedObjects() {
		return numObjectsValidated;
	}

	/**
	 * The argument is not used; only the counter rises.
	 */
	void objectValidated(Object o) {
		numObjectsValidated++;
	}
}
