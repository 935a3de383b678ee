/*
 * Lets the user pick which of a given set of templates to run against one module configuration,
 * then runs the chosen ones in a background workspace job. doRun builds a unique display name for
 * each template and preselects the names saved from the last run. It then replaces the contents of
 * the shared template collection with the user's selection and schedules the job, which iterates
 * that same collection later. The module definition is resolved once in the constructor and handed
 * to each template before it runs.
 */
package com.calveria.ab.ccg.script.run;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.accessor.GCEAccessor;
import com.calveria.ab.ccg.script.Script;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ui.dialogs.ListSelectionDialog;

public abstract class RunBatch extends Script {

	private static final String LAST_BATCH_TEMPLATES="LastBatchTemplates";
	private String label;
	/**
	 * This is the caller's own collection: doRun clears and refills it with the selection, so the
	 * narrowed set is visible through any other reference to it.
	 */
	private Collection<Template> tmpls;
	private EObject moduleConf;
	private EObject moduleDef;
	private GCEAccessor accessor;

	public RunBatch(String label, Collection<Template> tmpls, EObject moduleConf, GCEAccessor accessor) {
		this.label = label;
		this.tmpls = tmpls;
		this.moduleConf = moduleConf;
		this.moduleDef = accessor.getModuleConfDefinition(moduleConf);
		this.accessor = accessor;
	}

	@Override
	public void initialize(ActionScriptContext sc) {
		super.initialize(sc);
		sc.setLabel(label);
	}

	@Override
	protected boolean doRun(ActionScriptContext sc) throws Exception {
		List<String> names = new ArrayList<String>();
		List<Template> collides = new ArrayList<Template>();
		// Maps each displayed name back to its template, and the dialog result is resolved through
		// it.
		Map<String,Template> map = new HashMap<String,Template>();
		for (Template t : tmpls) {
			String name = t.getLabel();
			// When a label repeats, the earlier template is also pulled out of the plain names, so
			// both get path-qualified names below; for example, two templates labelled gen appear
			// as "gen (/p/a.tpl)" and "gen (/p/b.tpl)".
			if (map.containsKey(name)) {
				names.remove(name);
				collides.add(map.remove(name));
				collides.add(t);
			} else {
				map.put(name, t);
				names.add(name);
			}
		}
		// Templates sharing a label are listed with their path to tell them apart
		for (Template t : collides) {
			String name = t.getLabel() + " (" + t.getFile().getFullPath().toString() + ")";
			names.add(name);
			map.put(name,t);
		}

		String initial = getPrefs(LAST_BATCH_TEMPLATES);
		if (initial == null)
			initial = "";

		ListSelectionDialog dlg = new ListSelectionDialog(null,names, new ArrayContentProvider(), new LabelProvider(), "Select the templates to run");
		// The saved value is a '|'-joined list of names, so the split uses an escaped pipe because
		// the argument is a regex.
		dlg.setInitialSelections(initial.split("\\|"));
		dlg.open();
		Object res[] = dlg.getResult();
		// A null result means the dialog was cancelled, and nothing is run.
		if (res == null)
			return false;

		initial = "";
		tmpls.clear();
		for (Object elt : res) {
			Template t = map.get(elt);
			if (t != null) {
				tmpls.add(t);
				// Selecting A and B builds "|A|B"; the leading pipe is cut off below, so "A|B" is
				// stored.
				initial += "|" + elt;
			}
		}
		// If no selected name resolved to a template, the previously saved selection is kept.
		if (!initial.isEmpty()) {
			setPrefs(LAST_BATCH_TEMPLATES, initial.substring(1));
		}

		WorkspaceJob wj = new WorkspaceJob("Running Templates") {
			public IStatus runInWorkspace(IProgressMonitor pm) throws CoreException {
				try {
					Util.disableBrokenWorkspaceListeners();
					for (Template tpl : tmpls) {
						// Cancellation is checked only between templates, so a template already
						// running finishes first.
						if (pm.isCanceled())
							return Status.CANCEL_STATUS;
						tpl.setAccessor(accessor);
						tpl.setModuleDef(moduleDef);
						if (!tpl.run(moduleConf, pm))
							print(stdErr, "CCG notification: errors occured while executing " + tpl.getFile().getFullPath().toString() + "\n");
						print(stdOut, tpl.getRunOutput());
						print(stdErr, tpl.getRunLog());
					}
					return Status.OK_STATUS;
				} finally {
					Util.enableBrokenWorkspaceListeners();
				}
			}
		};
		wj.schedule();

		// Returns as soon as the job is scheduled, because the templates run asynchronously.
		return true;
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		return true;
	}

}
