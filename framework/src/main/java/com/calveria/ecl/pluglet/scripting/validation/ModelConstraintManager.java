/*
 * Keeps one EMF Validation constraint per rule context, created on demand, and registers its
 * descriptor in the constraint registry so the rule appears like any other constraint. The
 * descriptor reads id, contributor and severity from the context on every call, while its
 * enablement is read from the validation preferences once, when the constraint is made. toSeverity
 * maps rule levels to Diagnostic severities for both the descriptor and the diagnostics.
 */
package com.calveria.ecl.pluglet.scripting.validation;

import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.validation.model.ConstraintSeverity;
import org.eclipse.emf.validation.model.IModelConstraint;
import org.eclipse.emf.validation.preferences.EMFModelValidationPreferences;
import org.eclipse.emf.validation.service.ConstraintRegistry;
import org.eclipse.emf.validation.service.IConstraintDescriptor;

/**
 * Gives each rule script an EMF Validation constraint, registered in the {@link ConstraintRegistry}
 * under the rule's id, so that the rules are enabled, disabled and reported like any constraint.
 */
public class ModelConstraintManager {

	private static final ModelConstraintManager INSTANCE = new ModelConstraintManager();

	/**
	 * Keyed by context, so the same rule always gets the same constraint object.
	 */
	protected final Map<RuleScriptContext, IModelConstraint> constraints = new HashMap<RuleScriptContext, IModelConstraint>();

	public static ModelConstraintManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the constraint of the rule, made and registered on the first call.
	 */
	public synchronized IModelConstraint createConstraint(RuleScriptContext rsc) {
		// Synchronized, so concurrent callers for one rule share a single constraint and the
		// descriptor is registered only once.
		IModelConstraint constraint = constraints.get(rsc);
		if (constraint == null) {
			final RuleConstraintDescriptor descriptor = new RuleConstraintDescriptor(rsc);
			constraint = new IModelConstraint() {
				public IConstraintDescriptor getDescriptor() {
					return descriptor;
				}
			};
			constraints.put(rsc, constraint);
			try {
				// A registration refused for a duplicate id is ignored; the constraint is still
				// cached and returned.
				ConstraintRegistry.getInstance().register(descriptor);
			} catch (Exception ex) {
				// another constraint has this id already: the rule keeps its own descriptor
			}
		}
		return constraint;
	}

	/**
	 * @return the constraints of all rule scripts.
	 */
	public Collection<IModelConstraint> getConstraints() {
		// Creates constraints for rules that have none yet, working from the current copy of the
		// rule contexts.
		List<IModelConstraint> result = new ArrayList<IModelConstraint>();
		for (RuleScriptContext rsc : ScriptManager.getInstance().getRuleScriptContexts())
			result.add(createConstraint(rsc));
		return result;
	}

	/**
	 * @return the {@link Diagnostic} severity of a rule level, on the scale the SCVT checks' Util
	 *         reads: 3 warning, 4 info, any other level error.
	 */
	public static int toSeverity(int level) {
		// For example, level 3 gives WARNING, level 4 gives INFO, and level 0 or 1 gives ERROR.
		return level == 3 ? Diagnostic.WARNING : level == 4 ? Diagnostic.INFO : Diagnostic.ERROR;
	}

	/**
	 * Descriptor of a rule's constraint: id, level and origin come from the rule's context, the
	 * enablement from the validation preferences.
	 */
	protected static class RuleConstraintDescriptor implements IConstraintDescriptor {

		protected final RuleScriptContext rsc;
		protected boolean enabled;
		protected Throwable error;

		protected RuleConstraintDescriptor(RuleScriptContext rsc) {
			this.rsc = rsc;
			// Read once from the preferences by the context's id, so the id must be final before
			// the descriptor is built; later changes reach the descriptor only through setEnabled.
			this.enabled = !EMFModelValidationPreferences.isConstraintDisabled(rsc.getId());
		}

		public String getId() {
			return rsc.getId();
		}

		public String getPluginId() {
			return rsc.getContributor();
		}

		public ConstraintSeverity getSeverity() {
			// Through toSeverity, INFO is reached only for level 4; every level other than 3 and 4
			// becomes ERROR.
			switch (toSeverity(rsc.getLevel())) {
			case Diagnostic.ERROR:
				return ConstraintSeverity.ERROR;
			case Diagnostic.WARNING:
				return ConstraintSeverity.WARNING;
			default:
				return ConstraintSeverity.INFO;
			}
		}

		public int getStatusCode() {
			return 0;
		}

		public boolean isEnabled() {
			// A recorded error disables the constraint whatever the enabled flag says.
			return enabled && error == null;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public void setError(Throwable error) {
			this.error = error;
		}

		@Override
		public String toString() {
			return "Constraint " + getId();
		}
	}
}
