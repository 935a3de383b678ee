package com.calveria.ecl.pluglet.scripting.script.impl;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.context.QuickfixScriptContext;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.context.ScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.Action;
import com.calveria.ecl.pluglet.scripting.iscript.FixRule;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScriptProvider;
import com.calveria.ecl.pluglet.scripting.iscript.IQuickfixScript;
import com.calveria.ecl.pluglet.scripting.iscript.IRuleScript;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;
import com.calveria.ecl.pluglet.scripting.script.Trace;
import com.calveria.ecl.pluglet.scripting.validation.ModelConstraintManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.Constants;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.SynchronousBundleListener;

/**
 * Holds every script that the plug-ins register through the extension point
 * {@value #EXTENSION_POINT_ID}:
 * 
 * <pre>
 * &lt;extension point="com.calveria.ecl.pluglet.scripts"&gt;
 *    &lt;script class="a.b.MyRules" idSuffix="_21"/&gt;
 * &lt;/extension&gt;
 * </pre>
 * 
 * A registered class becomes an action if it is an {@link IActionScript}, a provider of actions if
 * it is an {@link IActionScriptProvider}, a rule if it is an {@link IRuleScript} and a quick fix if
 * it is an {@link IQuickfixScript}; each of its public methods annotated with {@link Rule},
 * {@link FixRule} or {@link Action} becomes one more rule, quick fix or action. Each rule's constraint
 * is registered in the EMF Validation constraint registry as the rule is added. When a bundle stops,
 * its scripts are dropped, and none of them is added again while it stays installed.
 */
public class ScriptManager {

	public static final String EXTENSION_POINT_ID = "com.calveria.ecl.pluglet.scripts";

	private static ScriptManager instance;

	protected final List<ActionScriptContext> actionScripts = new ArrayList<ActionScriptContext>();
	protected final List<RuleScriptContext> ruleScripts = new ArrayList<RuleScriptContext>();
	protected final List<QuickfixScriptContext> quickfixScripts = new ArrayList<QuickfixScriptContext>();
	protected final Map<IActionScriptProvider, String> providers = new LinkedHashMap<IActionScriptProvider, String>();
	protected final Set<ScriptContext<?>> started = new HashSet<ScriptContext<?>>();
	protected final List<ActionScriptContext> provided = new ArrayList<ActionScriptContext>();
	protected final Set<String> stopped = new HashSet<String>();

	public static synchronized ScriptManager getInstance() {
		if (instance == null) {
			instance = new ScriptManager();
			Bundle bundle = FrameworkUtil.getBundle(ScriptManager.class);
			BundleContext context = bundle == null ? null : bundle.getBundleContext();
			if (context != null) {
				context.addBundleListener(new SynchronousBundleListener() {
					public void bundleChanged(BundleEvent event) {
						instance.bundleChanged(event.getBundle().getSymbolicName(), event.getType());
					}
				});
				// a lazy bundle that is neither waiting for its activation nor active has stopped
				for (Bundle b : context.getBundles())
					if (b.getState() == Bundle.RESOLVED && b.getHeaders("").get(Constants.BUNDLE_ACTIVATIONPOLICY) != null)
						instance.bundleChanged(b.getSymbolicName(), BundleEvent.STOPPING);
			}
			instance.loadExtensions();
		}
		return instance;
	}

	/**
	 * A bundle that stops takes its scripts with it, for as long as it stays installed.
	 */
	protected synchronized void bundleChanged(String contributor, int type) {
		if (type == BundleEvent.STOPPING) {
			stopped.add(contributor);
			unregister(contributor);
		} else if (type == BundleEvent.UNINSTALLED)
			stopped.remove(contributor);
	}

	protected void loadExtensions() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null)
			return;
		for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID))
			register(element);
	}

	/**
	 * Adds the script that one element <tt>script</tt> of the extension point declares, unless its
	 * bundle has stopped.
	 */
	public void register(IConfigurationElement element) {
		String contributor = element.getContributor().getName();
		try {
			synchronized (this) {
				if (stopped.contains(contributor))
					return;
			}
			String suffix = element.getAttribute("idSuffix");
			Object script = element.createExecutableExtension("class");
			synchronized (this) {
				if (!stopped.contains(contributor))
					register(script, contributor, suffix == null ? "" : suffix);
			}
		} catch (CoreException | LinkageError ex) {
			Trace.getInstance().newConsoleErrorPrintStream()
					.println("Can not load script " + element.getAttribute("class") + " of " + contributor + ": " + ex);
		}
	}

	/**
	 * Adds the rules, quick fixes and actions of one script object.
	 * @param contributor symbolic name of the bundle registering it
	 * @param idSuffix appended to the ids of its {@link Rule} and {@link FixRule} methods
	 */
	public synchronized void register(Object script, String contributor, String idSuffix) {
		if (script instanceof IActionScript) {
			ActionScriptContext sc = new ActionScriptContext((IActionScript) script, contributor);
			start(sc, actionScripts);
		}
		if (script instanceof IRuleScript) {
			RuleScriptContext sc = new RuleScriptContext((IRuleScript) script, contributor);
			start(sc, ruleScripts);
		}
		if (script instanceof IQuickfixScript) {
			QuickfixScriptContext sc = new QuickfixScriptContext((IQuickfixScript) script, contributor);
			start(sc, quickfixScripts);
		}
		if (script instanceof IActionScriptProvider)
			providers.put((IActionScriptProvider) script, contributor);
		for (Method m : script.getClass().getMethods()) {
			if (m.getParameterTypes().length == 0)
				continue;
			if (m.isAnnotationPresent(Rule.class)) {
				DefaultRule rule = new DefaultRule(script, m);
				RuleScriptContext sc = new RuleScriptContext(rule, contributor);
				rule.initialize(sc, idSuffix);
				ruleScripts.add(sc);
				started.add(sc);
				ModelConstraintManager.getInstance().createConstraint(sc);
			}
			if (m.isAnnotationPresent(FixRule.class)) {
				DefaultQuickfix fix = new DefaultQuickfix(script, m);
				QuickfixScriptContext sc = new QuickfixScriptContext(fix, contributor);
				fix.initialize(sc, idSuffix);
				quickfixScripts.add(sc);
				started.add(sc);
			}
			if (m.isAnnotationPresent(Action.class))
				start(new ActionScriptContext(new DefaultAction(script, m), contributor), actionScripts);
		}
	}

	/**
	 * Initializes the script in its context and adds the context to the list; a script whose
	 * initialization fails is reported and left out.
	 */
	protected <C extends ScriptContext<?>> void start(C sc, List<C> list) {
		try {
			Object script = sc.getScript();
			if (script instanceof IActionScript && sc instanceof ActionScriptContext)
				((IActionScript) script).initialize((ActionScriptContext) sc);
			else if (script instanceof IRuleScript && sc instanceof RuleScriptContext)
				((IRuleScript) script).initialize((RuleScriptContext) sc);
			if (sc.getId() == null)
				sc.setId(script.getClass().getName());
			list.add(sc);
			started.add(sc);
			if (sc instanceof RuleScriptContext)
				ModelConstraintManager.getInstance().createConstraint((RuleScriptContext) sc);
		} catch (RuntimeException | LinkageError ex) {
			ex.printStackTrace(Trace.getInstance().newConsoleErrorPrintStream());
		}
	}

	/**
	 * Removes every script that the given bundle registered, releasing the action and rule scripts.
	 */
	public synchronized void unregister(String contributor) {
		for (ActionScriptContext sc : new ArrayList<ActionScriptContext>(actionScripts))
			if (contributor.equals(sc.getContributor())) {
				actionScripts.remove(sc);
				if (started.remove(sc))
					sc.getScript().release(sc);
			}
		for (RuleScriptContext sc : new ArrayList<RuleScriptContext>(ruleScripts))
			if (contributor.equals(sc.getContributor())) {
				ruleScripts.remove(sc);
				if (started.remove(sc))
					sc.getScript().release(sc);
			}
		for (QuickfixScriptContext sc : new ArrayList<QuickfixScriptContext>(quickfixScripts))
			if (contributor.equals(sc.getContributor())) {
				quickfixScripts.remove(sc);
				started.remove(sc);
			}
		for (ActionScriptContext sc : new ArrayList<ActionScriptContext>(provided))
			if (contributor.equals(sc.getContributor())) {
				provided.remove(sc);
				if (started.remove(sc))
					sc.getScript().release(sc);
			}
		providers.values().removeAll(Collections.singleton(contributor));
	}

	boolean isStarted(ScriptContext<?> sc) {
		return started.contains(sc);
	}

	public synchronized List<ActionScriptContext> getActionScriptContexts() {
		return new ArrayList<ActionScriptContext>(actionScripts);
	}

	public synchronized List<RuleScriptContext> getRuleScriptContexts() {
		return new ArrayList<RuleScriptContext>(ruleScripts);
	}

	public synchronized List<QuickfixScriptContext> getQuickfixScriptContexts() {
		return new ArrayList<QuickfixScriptContext>(quickfixScripts);
	}

	/**
	 * @return the actions that the providers offer for the selection of the given context, each in
	 *         a started context of its own carrying that selection; those of the previous request,
	 *         whose menu is gone, are released.
	 */
	public List<ActionScriptContext> getProvidedActionScriptContexts(ScriptContext<?> selectionContext) {
		Map<IActionScriptProvider, String> copy;
		synchronized (this) {
			copy = new LinkedHashMap<IActionScriptProvider, String>(providers);
			for (ActionScriptContext sc : provided)
				if (started.remove(sc))
					sc.getScript().release(sc);
			provided.clear();
		}
		List<ActionScriptContext> result = new ArrayList<ActionScriptContext>();
		for (Map.Entry<IActionScriptProvider, String> e : copy.entrySet()) {
			ActionScriptContext query = new ActionScriptContext(null, e.getValue());
			copySelection(selectionContext, query);
			try {
				for (IActionScript script : e.getKey().getActions(query)) {
					ActionScriptContext sc = new ActionScriptContext(script, e.getValue());
					copySelection(selectionContext, sc);
					script.initialize(sc);
					synchronized (this) {
						started.add(sc);
						provided.add(sc);
					}
					result.add(sc);
				}
			} catch (RuntimeException ex) {
				ex.printStackTrace(Trace.getInstance().newConsoleErrorPrintStream());
			}
		}
		return result;
	}

	static void copySelection(ScriptContext<?> from, ScriptContext<?> to) {
		to.setSelection(from.getSelection());
		to.setSelectionText(from.getSelectionText());
		to.setRawSelection(from.getRawSelection());
		to.setSelectedElements(from.getSelectedElements());
	}
}
