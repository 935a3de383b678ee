package com.calveria.ab.common.validation;

import com.calveria.ab.common.internal.Activator;
import com.calveria.ecl.pluglet.scripting.context.QuickfixScriptContext;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.DefaultRule;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;
import com.calveria.ecl.pluglet.scripting.validation.ModelConstraintManager;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.validation.model.IModelConstraint;
import org.eclipse.emf.validation.service.IConstraintDescriptor;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Validator for AB projects.
 */
public class ABDiagnostician extends CachingDiagnostician {

	/**
	 * Wrapper to transform a list or array of {@link EObject}, {@link IResource} or any {@link Object} into an iterator of ValidationTarget.
	 * @param <E> the type of the wrapped elements
	 */
	public static class ValidationTargetWrapper<E> implements Iterator<ValidationTarget> {
		protected Iterator<E> itr;
		protected IResource res;

		/**
		 * Constructor.
		 * @param res the resource under verification.
		 * @param itr the literal iterator to convert in ValidationTarget.
		 */
		public ValidationTargetWrapper(final IResource res, final Iterator<E> itr) {
			this.res = res;
			this.itr = itr;
		}

		@Override
		public boolean hasNext() {
			return itr.hasNext();
		}

		@Override
		public ValidationTarget next() {
			final E o = itr.next();
			// The label passed here is unused, because getLabel is overridden to ask the wrapper
			// on each call.
			return new ValidationTarget(o, res, "") { //$NON-NLS-1$
				@Override
				public String getLabel() {
					final E o = getTarget();
					return ValidationTargetWrapper.this.getLabel(o);
				}
			};
		}
		
		/**
		 * Return the label of the target.
		 * This default implementation returns <tt>null</tt>.
		 * @param target the current default target
		 * @return the label of the target.
		 */
		protected String getLabel(final E target) {
			return null;
		}

		@Override
		public void remove() {
			itr.remove();
		}
	}
	
	
	protected static class VerifiableElementIterator implements Iterator<ValidationTarget> {
		protected ABDiagnostician diag;
		protected int nextDepth;
		protected VerifiableElementIterator stack = null;
		protected Object root;
		protected ValidationTarget next;
		protected ChildrenIterator itr = null;
		protected Set<Object> alreadyProcessed;
		
		public VerifiableElementIterator(final ValidationTarget root, final int depth, final VerifiableElementIterator stack, final ABDiagnostician diag) {
			this(root, depth, stack, diag, new HashSet<Object>());
		}
		
		@Override
		public String toString() {
			return getClass().getSimpleName()+"(root="+root+" itr="+itr+")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		
		protected VerifiableElementIterator(final ValidationTarget root, final int depth, final VerifiableElementIterator stack, final ABDiagnostician diag, 
			final Set<Object> alreadySeenChildrenOf) 
		{
			this.stack = stack;
			this.root = root;
			this.diag = diag;
			this.alreadyProcessed = alreadySeenChildrenOf;
			next = root;
			// Children of a target are expanded only the first time its object is seen in this
			// traversal, so cycles and shared children end. A repeated object is still returned
			// itself each time it is reached.
			if (depth!=0 && alreadyProcessed!=null && alreadyProcessed.add(root.getTarget())) {
				itr = new ChildrenIterator(root, diag);
			}
			nextDepth = nextDepth(depth);
		}
		
		public void dispose() {
			VerifiableElementIterator current = this;
			while (current != null) {
				if (current.itr != null)
					current.itr.dispose();
				current = current.stack;
			}
		}
		
		@Override
		public boolean hasNext() {
			if (next!=null) {
				return true;
			}
			return false;
		}

		/**
		 * Depth-first walk. Elements pending in the stack chain come first. Otherwise the next
		 * child of the root is pushed as a new iterator, and its root is returned on the following
		 * pass. next stays null once both are exhausted, which ends hasNext.
		 */
		@Override
		public ValidationTarget next() {
			final ValidationTarget ret = next;
			next = null;
			while (true) {
				if (stack!=null && stack.hasNext()) {
					next = stack.next();
					if (next != null) {
						break;
					}
				} else if (itr!=null && itr.hasNext()) {
					// The exhausted stack becomes the new iterator's stack so that dispose still
					// reaches every ChildrenIterator created so far. Since it has no next element,
					// traversal passes over it.
					stack = new VerifiableElementIterator(itr.next(), nextDepth, stack, diag, alreadyProcessed);
				} else {
					break;
				}
			}
			return ret;
		}

		@Override
		public void remove() {
			// nothing
		}
	}

	public boolean profiling = System.getProperty("profiling")!=null; //$NON-NLS-1$
	protected boolean cacheIsEnabled = false;
	protected Set<String> usedRuleIds = new HashSet<String>();
	protected Set<String> constraintIds = null;
	protected DiagnosticChain currentChain = null;
	protected int maxErrors = -1;
	protected int maxWarnings = -1;
	protected int maxInfos = -1;
	protected int nErrors = 0;
	protected int nWarnings = 0;
	protected int nInfos = 0;
	protected Object rootObject = null;
	protected Map<Class<?>,Boolean> hasRulesFor= new HashMap<Class<?>,Boolean>();

	/**
	 * Remove all ABF markers from a given start element (inclusive)
	 * @param rootObject the start element where to remove ABF markers.
	 */
	public static void clearAllMarkers(final Object rootObject) {
		// Unlike diagnostic creation, every creator accepting the element clears its markers, and
		// accept gets a null rule context.
		for (final IDiagnosticCreator dc : getDiagnosticCreators()) {
			if (dc.accept(rootObject, null)) {
				dc.clearMarkers(rootObject);
			}
		}
	}

	protected boolean isProfiling() {
		return profiling;
	}
	
	/**
	 * Shared by all diagnosticians. The returned list is the live one, so callers register
	 * creators by adding to it.
	 */
	protected static List<IDiagnosticCreator> diagCreators = new ArrayList<IDiagnosticCreator>();
	
	/**
	 * Return the list of ABF marker (diagnostic) creator.
	 * @return the list of ABF marker (diagnostic) creator.
	 */
	public static List<IDiagnosticCreator> getDiagnosticCreators() {
		return diagCreators;
	}

	protected static List<IValidationCallback> callbacks = new ArrayList<IValidationCallback>();
	
	/**
	 * Return the list of validation callbacks.
	 * @return the list of validation callbacks.
	 */
	public static List<IValidationCallback> getValidationCallbacks() {
		return callbacks;
	}

	/**
	 * A combination of an <tt>object</tt> and the <tt>resource</tt> it belongs to.
	 * This is used to denote a validation target.
	 */
	public static class ValidationTarget {
		protected IResource res;
		protected Object object;
		protected String label;
		
		/**
		 * A null label falls back to the resource name, then to the object's string form, so the
		 * constructor never leaves label null. Only a subclass overriding getLabel can make
		 * toString use the full path.
		 */
		public ValidationTarget(final Object object, final IResource res, final String label) {
			String _label = label;
			if (_label == null) {
				if (res!=null)
					_label = res.getName();
				else
					_label = String.valueOf(object);
			}
			this.object = object;
			this.res = res;
			this.label = _label;
		}
		
		/**
		 * The optional resource to whom this target belongs.
		 * @return the optional resource to whom this target belongs.
		 */
		public IResource getResource() { return res; }

		@SuppressWarnings("unchecked")
		public <E> E getTarget() { return (E) object; }
		
		/**
		 * The (semantic) label of this target.
		 * @return the (semantic) label of this target.
		 */
		public String getLabel() { return label; }

		@Override
		public String toString() {
			if (getResource()!=null) {
				if (getLabel()!=null) {
					return getResource().getName()+": "+getLabel(); //$NON-NLS-1$
				} else {
					return getResource().getFullPath().toString();
				}
			} else {
				return getLabel();
			}
		}
	}

	
	/**
	 * Definition of an object able to provide a list of sub-targets.
	 */
	public static interface IValidationTargetProvider {
		boolean accept(Object root, ABDiagnostician diag);
		
		/**
		 * Return the sub-targets this provider offers for the root.
		 * @param root the root element to get the children for.
		 * @return the sub-targets of the root, or <tt>null</tt> if this provider has none to offer.
		 */
		Iterator<ValidationTarget> getSubTargetsOf(Object root);
		
		/**
		 * Release an iterator previously returned by {@link #getSubTargetsOf(Object)}.
		 * @param itr the created iterator
		 */
		void dispose(Iterator<ValidationTarget> itr);
	}
	
	protected static List<IValidationTargetProvider> childProviders = new ArrayList<IValidationTargetProvider>();

	/**
	 * The list of provider of internal object which aims to complete the list of object under verification.
	 * @return the list of current providers.
	 */
	public static List<IValidationTargetProvider> getTargetProviders() {
		return childProviders;
	}
	
	public static interface IValidationFixer {
		boolean accept(IMarker diag);
		boolean acceptOther(IMarker diag, IMarker other);
		ValidationTarget retrieveTarget(IMarker diag);
		boolean repair(QuickfixScriptContext qfix);
	}
	
	protected static List<IValidationFixer> fixers = new ArrayList<IValidationFixer>();
	
	public static List<IValidationFixer> getFixers() {
		return fixers;
	}

	
	/**
	 * Return the list of constraints to validate.
	 * @return the list of constraints to validate.
	 */
	public Set<String> getContraintIds() {
		// Computed once and cached, so later changes to enabled constraints are not picked up by
		// this instance.
		if (constraintIds==null) {
			constraintIds = new HashSet<String>();
			final List<RuleScriptContext> rules = ScriptManager.getInstance().getRuleScriptContexts();
			for (final RuleScriptContext rsc : rules) {
				final IModelConstraint constraint = getConstraint(rsc);
				if (constraint.getDescriptor().isEnabled())
					constraintIds.add(rsc.getId());
			}
			final Collection<IModelConstraint> constraints = ModelConstraintManager.getInstance().getConstraints();
			for (final IModelConstraint constraint : constraints) {
				final IConstraintDescriptor desc = constraint.getDescriptor();
				if (desc.isEnabled())
					constraintIds.add(desc.getId());
			}			
		}
		return constraintIds;
	}
	
	/**
	 * If currently processing, return the element which is the root of validation.
	 * @return <tt>null</tt> if not processing, otherwise the root element of the validation.
	 */
	public Object getRoot() {
		return rootObject;
	}

	protected void setRoot(final Object obj) {
		rootObject = obj;
	}

	/**
	 * If currently processing, return the elements where to collect the validation format.
	 * @return <tt>null</tt> if not processing, otherwise the elements where to collect the validation format.
	 */
	public DiagnosticChain getChain() {
		return currentChain;
	}
	
	protected void setChain(final DiagnosticChain chain) {
		currentChain = chain;
	}

	/**
	 * Reset the counters of marker erros, warnings or information.
	 * @return this
	 */
	public ABDiagnostician resetStatistics()  {
		nErrors = 0;
		nWarnings = 0;
		nInfos = 0;
		return this;
	}

	/**
	 * Fix the maximum of error for a validation.
	 * @param max the maximum of error for a validation (&lt;&eq;&nbsp;0 means no limit).
	 * @return this
	 */
	public ABDiagnostician setMaxErrors(final int max) {
		maxErrors =  max;
		return this;
	}

	/**
	 * Fix the maximum of warnings for a validation.
	 * @param max the maximum of warnings for a validation (&lt;&eq;&nbsp;0 means no limit).
	 * @return this
	 */
	public ABDiagnostician setMaxWarnings(final int max) {
		maxWarnings =  max;
		return this;
	}

	/**
	 * Fix the maximum of information for a validation.
	 * @param max the maximum of information for a validation (&lt;&eq;&nbsp;0 means no limit).
	 * @return this
	 */
	public ABDiagnostician setMaxInfos(final int max) {
		maxInfos =  max;
		return this;
	}

	/**
	 * Return the total of errors found.
	 * @return the total of error markers created.
	 */
	public int getNumErrors() {
		return nErrors;
	}
	/**
	 * Return the total of warnings found.
	 * @return the total of warning markers created.
	 */
	public int getNumWarnings() {
		return nWarnings;
	}
	/**
	 * Return the total of information found.
	 * @return the total of info markers created.
	 */
	public int getNumInfos() {
		return nInfos;
	}

	/**
	 * Depth 2 recurses without limit, any other non-zero depth expands only the root's direct
	 * children, and 0 returns the root alone. For example, depth 1 yields the root and its
	 * children, but not their children.
	 */
	protected static int nextDepth(final int depth) {
		switch (depth) {
			case 2: return 2;
			default: return 0;
		}
	}
	
	protected VerifiableElementIterator verifiableElements(final Object root, final int depth) {
		VerifiableElementIterator prev = null;
		final Set<Object> alreadySeen = new HashSet<>();
		for (final Object o : root instanceof Collection ? (Collection<?>)root : Collections.singleton(root)) {
			// Each element of a collection is chained onto the previous one. So the last element
			// is returned first, then everything reached from the earlier elements, then the last
			// element's children. One alreadySeen set is shared, so an object reachable from
			// several roots is expanded once.
			prev = new VerifiableElementIterator(new ValidationTarget(o, (o instanceof IResource ? (IResource)o : null), null), depth, prev, this, alreadySeen);
		}
		if (prev == null) {
			// An empty collection yields an iterator with no element.
			prev = new VerifiableElementIterator(new ValidationTarget(root, null, null), 0, null, this, alreadySeen);
			prev.next = null;
		}
		return prev;
	}
	
	public int countVerifiableElements(final Object root, final int depth, final IValidationTargetCollector objectCollector) {
		// Rules are initialized first so that providers calling hasRulesFor get the filtered
		// answer rather than the default true.
		initConstraints(root);
		double time = getCpuTime();
		int n = 0;
		final VerifiableElementIterator i = verifiableElements(root, depth);
		try {
			while (i.hasNext()) {
				final ValidationTarget t = i.next();
				n++;
				if (objectCollector!=null)
					objectCollector.add(t);
				if (isAnyProgressMonitor() && monitor.isCanceled()) 
					break;
			}
		} finally {
			i.dispose();
		}
		if (isProfiling()) {
			time = getCpuTime() - time;
			PlatformLogUtil.logAsInfo(Activator.getDefault(), "Collecting "+n+" elements = "+time+"ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return n;		
	}
	
	public int countVerifiableElements(final Object root) {
		return countVerifiableElements(root, null);
	}
	
	public int countVerifiableElements(final Object root, final int depth) {
		return countVerifiableElements(root, depth, null);
	}
	
	public int countVerifiableElements(final Object root, final IValidationTargetCollector objectCollector) {
		return countVerifiableElements(root, 2, objectCollector);
	}
	
	public ABDiagnosticRoot validate(final Object root) {
		return validate(root, 2);
	}

	public static interface IValidationCallback {
		void preValidate(ABDiagnostician validator);
		void postValidate(ABDiagnostician validator);
	}
	
	public Diagnostic validate(final EObject eObject) {
		return this.validate((Object)eObject);
	}
	
	public ABDiagnosticRoot validate(final Object root, final int depth) {
		// The cache is switched on at the first validation with a non-zero depth and never
		// switched off by this class.
		if (depth != 0 && (!cacheIsEnabled)) {
			enableCache();
			cacheIsEnabled = true;
		}
		final ABDiagnosticRoot ret = new ABDiagnosticRoot(root, this);
		// If the monitor is already canceled, an empty root is returned without running callbacks
		// or clearing the cancel flag.
		if (monitor!=null &&  monitor.isCanceled())
			return ret; // nothing at all
		hasBeenCanceled = false;
		final Map<Object, Object> context = new HashMap<Object, Object>();
		context.put(EValidator.SubstitutionLabelProvider.class, this);
		context.put(EValidator.class, this);
		initConstraints(root);
		setDepth(depth);
		setChain(ret);
		feedMonitorNotTooOften(null);
		firePreValidate();
		double time = getCpuTime();
		final VerifiableElementIterator itr = verifiableElements(root, depth);
		try {
			if (extraFilter==null) {
				while (itr.hasNext() && (!hasBeenCanceled)) {
					final ValidationTarget vt = itr.next();
					feedMonitorNotTooOften(vt);
					final Object o2 = vt.getTarget();
					if (o2 instanceof IFile) {
						fileIsExamined((IFile) o2);
					}
					fastValidate(o2, currentChain, context);
					// When progress reports a stop, the current object is left out of the
					// validated objects of the root.
					if (!progress())
						break;
					ret.objectValidated(o2);
				}
			} else {
				setFilter(extraFilter);
				while (itr.hasNext() && (!hasBeenCanceled)) {
					final ValidationTarget vt = itr.next();
					feedMonitorNotTooOften(vt);
					final Object o2 = vt.getTarget();
					if (o2 instanceof IFile) {
						fileIsExamined((IFile) o2);
					}
					fastValidate(o2, currentChain, context);
					if (o2 instanceof EObject) {
						final EObject eo = (EObject)o2;
						// With an extra filter, standard EMF validation also runs on EObjects.
						// progress is not consulted here, so only cancellation stops this loop.
						super.validate(eo.eClass(), eo, currentChain, context);
					}
					ret.objectValidated(o2);
				}
				unsetFilter();
			}
		} finally {
			itr.dispose();
		}
		setTimeSpent(time = getCpuTime() - time);
		if (isProfiling()) {
			PlatformLogUtil.logAsInfo(Activator.getDefault(), "Validation time = "+time+"ms"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		firePostValidate();
		// Root and chain go back to null so that addDiagnosticFor outside a validation adds
		// nothing. Depth returns to the default 2.
		setRoot(null);
		setDepth(2);		
		setChain(null);
		return ret;
	}

	protected double getCpuTime( ) {
		ThreadMXBean bean = ManagementFactory.getThreadMXBean( );
		// CPU time of the calling thread only, in milliseconds: 2,500,000 ns gives 2.5. The bean
		// returns -1 when CPU time measurement is disabled.
		return bean.getCurrentThreadCpuTime( ) / 1000000.0;
	}

	protected void initConstraints(final Object root) {
		if (ruleScripts==null) {
			initConstraints();
			this.setRoot(root);
			IMetaModelDescriptor autosarRelease = getAutosarRelease(root);
			// Filtering happens only while ruleScripts is still null, so the release found for the
			// first root decides the rule set for the rest of this instance's life. When no
			// release is found, no rule is dropped.
			if (autosarRelease!=null) {
				// drop the rules dedicated to other AUTOSAR releases
				final List<String> possibleSuffixes = new ArrayList<String>(Arrays.asList(new String[]{"_20","_21","_3x"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				if (autosarRelease==MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 20)) {
					possibleSuffixes.remove("_20"); //$NON-NLS-1$
				}
				if (autosarRelease==MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 21)) {
					possibleSuffixes.remove("_21"); //$NON-NLS-1$
				}
				if (autosarRelease==MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 3)) {
					possibleSuffixes.remove("_3x"); //$NON-NLS-1$
				}
				// Rules ending in a suffix still listed are dropped. For a release matching none
				// of the three descriptors, every suffixed rule goes and only unsuffixed ones
				// stay. Descriptors are compared by identity, so the registry must return the same
				// instances.
				final List<RuleScriptContext> filtered = new ArrayList<RuleScriptContext>(ruleScripts.size());
				for (final RuleScriptContext rsc : ruleScripts) {
					boolean found = false;
					for (final String suffix : possibleSuffixes) {
						if (rsc.getId().endsWith(suffix)) {
							found = true;
							break;
						}
					}
					if (!found)
						filtered.add(rsc);
				}
				ruleScripts = filtered;
			}
		}
	}

	public boolean hasRulesFor(Class<?> cls) {
		// Before the rules are initialized nothing can be excluded, so every class is assumed to
		// have rules. This answer is not cached.
		if (ruleScripts==null)
			return true;
		// Answers are cached per class for the lifetime of this diagnostician.
		final Boolean b = hasRulesFor.get(cls);
		if (b!=null)
			return b.booleanValue();
		for (final RuleScriptContext rsc : ruleScripts) {
			if (rsc.getScript() instanceof DefaultRule) {
				DefaultRule rule = (DefaultRule)rsc.getScript();
				// Matches in both directions: a rule on a supertype applies to cls, and a rule on
				// a subtype may apply to instances of cls.
				if (rule.getTargetType().isAssignableFrom(cls) || cls.isAssignableFrom(rule.getTargetType())) {
					hasRulesFor.put(cls, Boolean.TRUE);
					return true;
				}
			} else {
				// A script that is not a DefaultRule has no known target type, so its presence
				// makes every class answer true. The one hard-coded pairing below is the
				// exception: it moves on to the next rule.
				boolean val = true;
				// hard coding of some ugly rules
				if ("RuleForUnresolvedProxies".equals(rsc.getScript().getClass().getSimpleName()) && cls.getSimpleName().equals("IASTNode")) //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				// end of hard coding
				hasRulesFor.put(cls, val);
				return val;
			}
		}
		hasRulesFor.put(cls, Boolean.FALSE);
		return false;
	}
	
	protected IMetaModelDescriptor getAutosarRelease(Object o) {
		if (o instanceof EObject) {
			o = ((EObject)o).eResource();
		}
		if (o instanceof Resource) {
			// If no workspace file is found, the following checks fail and null is returned.
			o = WorkspaceSynchronizer.getFile((Resource) o);
		}
		if (o instanceof IResource) {
			o = ((IResource) o).getProject();
		}
		if (o instanceof IProject) {
			return getAutosarRelease((IProject)o);
		}
		return null;
	}

	protected IMetaModelDescriptor getAutosarRelease(final IProject prj) {
		IMetaModelDescriptor rel = AutosarPreferenceUtil.getAutosarRelease(prj);
		if (rel==null) {
			try {
				// A project without its own release takes the first one found through its
				// referenced projects, searched depth first in their listed order. A CoreException
				// is logged and leaves the result null.
				for (final IProject p : prj.getReferencedProjects()) {
					rel = getAutosarRelease(p);
					if (rel!=null) break;
				}
			} catch (CoreException exc) {
				PlatformLogUtil.logAsError(Activator.getDefault(), exc);
			}
		}
		return rel;
	}
	
	@Override
	public void setProgressMonitor(IProgressMonitor monitor) {
		super.setProgressMonitor(monitor);
	}
	
	protected void feedMonitorNotTooOften(final ValidationTarget vt) {
		if (vt==null) {
			tn_cpt = 0;
		} else {
			// The monitor subtask is updated once every 512 targets: at the 512th, the 1024th and
			// so on. validate resets the counter by passing null.
			if (++tn_cpt==512) {
				tn_cpt = 0;
				if (isAnyProgressMonitor()) {
					feedMonitor(monitor, vt);
				}
			}
		}
	}
	
	protected int tn_cpt = 0;
	
	protected void feedMonitor(final IProgressMonitor monitor, final ValidationTarget vt) {
		monitor.subTask("Processing "+(vt.getResource()!=null ? vt.getResource().getName() : vt.getLabel())); //$NON-NLS-1$
	}
	
	@Override
	protected String evaluateRule(RuleScriptContext rsc) {
		// The rule id is recorded on the root before the rule runs, so it is recorded even if
		// evaluation throws.
		if (currentChain instanceof ABDiagnosticRoot)
			((ABDiagnosticRoot) currentChain).ruleEvalutated(rsc.getId());
		return super.evaluateRule(rsc);
	}
	
	protected void fileIsExamined(IFile f) {
		if (currentChain instanceof ABDiagnosticRoot)
			((ABDiagnosticRoot) currentChain).examinedFile(f);
	}
	
	protected void setTimeSpent(double ms) {
		if (currentChain instanceof ABDiagnosticRoot) {
			((ABDiagnosticRoot) currentChain).timeSpend((long)ms);
		}
	}
	
	public static void addDiagnosticFor(final RuleScriptContext sc, final ABDiagnostic diag) {
		final CachingDiagnostician diagnostician = sc.getDiagnostician();
		if (diagnostician instanceof ABDiagnostician) {
			// Only reaches a chain while an ABDiagnostician is validating. The diagnostic is added
			// directly, so it does not count against the maxima.
			final DiagnosticChain cc = ((ABDiagnostician) diagnostician).getChain();
			if (cc!=null)
				cc.add(diag);
		}
	}

	/**
	 * Create a diagnostic with the first accepting creator and update the counters;
	 * the validation is canceled once a configured maximum is reached.
	 * @return <tt>true</tt> if there was no message, <tt>false</tt> otherwise.
	 */
	protected boolean addDiagnostic(final Object o, final DiagnosticChain diagnostics, String msg, final RuleScriptContext rsc) {
		if (msg==null)
			return true;
		// This marker message stands for the rule's own label.
		if ("--rule-label--".equals(msg)) //$NON-NLS-1$
			msg = rsc.getLabel();
		// Only the first creator accepting the object builds the diagnostic. If none accepts, the
		// message is dropped but false is still returned. Diagnostics that are neither error,
		// warning nor info are not counted.
		for (final IDiagnosticCreator dc : diagCreators) {
			if (dc.accept(o, rsc)) {
				final ABDiagnostic diag = dc.createDiagnostic(o, msg, rsc);
				diagnostics.add(diag);
				if (diag.isError()) {
					nErrors++;
					// Limits at or below zero mean no limit. Errors cancel only after the maximum
					// is passed, warnings and infos once it is reached. With a maximum of 10, the
					// 11th error but the 10th warning sets the flag. validate checks the flag only
					// between targets, so the current target finishes.
					if (maxErrors>0 && nErrors>maxErrors)
						hasBeenCanceled = true;
				} else if (diag.isWarning()) {
					nWarnings++;
					if (maxWarnings>0 && nWarnings>=maxWarnings)
						hasBeenCanceled = true;
				} else if (diag.isInfo()) {
					nInfos++;
					if (maxInfos>0 && nInfos>=maxInfos)
						hasBeenCanceled = true;
				}
				break;
			}
		}
		return false;
	}

	protected void firePreValidate() {
		for (final IValidationCallback cb : callbacks) {
			cb.preValidate(this);
		}
	}

	protected void firePostValidate() {
		for (final IValidationCallback cb : callbacks) {
			cb.postValidate(this);
		}
	}

	public static interface IDiagnosticCreator {

		boolean accept(Object eObject, RuleScriptContext rsc);
		ABDiagnostic createDiagnostic(Object eObject, String msg, RuleScriptContext rsc);
		void clearMarkers(Object startElement);
	}	

	public static interface IValidationTargetCollector {
		void add(ValidationTarget target);
	}
	
	protected static class ChildrenIterator {
		protected ABDiagnostician diag;
		protected Object root;
		protected ValidationTarget next;
		protected Iterator<IValidationTargetProvider> providerItr = null;
		protected Iterator<ValidationTarget> objItr = null;
		protected IValidationTargetProvider currentProvider = null;			
	
		protected ChildrenIterator(final ValidationTarget root, final ABDiagnostician diag) {
			this.root = root.getTarget();
			this.diag = diag;
			// The provider list is iterated live, so adding or removing a provider while a
			// traversal is open makes the ArrayList iterator fail on the next advance.
			providerItr = childProviders.iterator();			
			// Starting with an empty iterator makes the first advance move straight to the
			// providers.
			objItr = Collections.<ValidationTarget>emptyList().iterator();
			advance();
		}
		
		@Override
		public String toString() {
			return getClass().getSimpleName()+"(root="+root+" next="+next+")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		
		public boolean hasNext() {
			if (next!=null) {
				return true;
			}
			return false;
		}
			
		public ValidationTarget next() {
			final ValidationTarget o = next;
			advance();
			return o;
		}
		
		public void dispose() {
			// currentProvider is only set while its iterator is not drained, so this releases the
			// one still open when a walk stops early.
			if (currentProvider!=null)
				currentProvider.dispose(objItr);
		}
		
		/**
		 * Runs through every provider accepting the root, in list order, disposing each provider's
		 * iterator once it is drained. A provider returning null is skipped. Null targets from an
		 * iterator are skipped too, because a null next marks the end.
		 */
		protected void advance() {
			next = null;
			while (true) {
				if (objItr.hasNext()) {
					next = objItr.next();
				} else {
					// try another provider
					if (currentProvider!=null) {
						currentProvider.dispose(objItr);
						currentProvider = null;
					}
					objItr = null;
					while (providerItr.hasNext()) {
						final IValidationTargetProvider cp = providerItr.next();
						if (cp.accept(root, diag)) {
							objItr = cp.getSubTargetsOf(root);
							if (objItr!=null) {
								currentProvider = cp;
								break;
							}
						}
					}
					if (objItr!=null)
						continue;
					else
						break;
				}
				if (next!=null)
					break;
			}
		}
	}
}
