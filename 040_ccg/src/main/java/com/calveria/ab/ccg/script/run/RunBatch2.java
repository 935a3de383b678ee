/*
 * Runs a user-chosen set of templates against a user-chosen set of module configurations in a
 * background workspace job. doRun first narrows the shared configuration collection. It then drops
 * templates that accept none of the remaining configurations and narrows the template collection,
 * and if either step returns false the run is aborted. Both dialogs preselect the names saved from
 * the previous run under separate preference keys. For each configuration that has a definition,
 * the job runs each remaining template that accepts that definition.
 */
package com.calveria.ab.ccg.script.run;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.accessor.GCEAccessor;
import com.calveria.ab.ccg.script.Script;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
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

public abstract class RunBatch2 extends Script {

	private static final String LAST_BATCH_TEMPLATES="LastBatchTemplates";
	private static final String LAST_BATCH_CONFIGURATIONS="LastBatchConfigurations";
	private String label;
	private Collection<Template> tmpls;
	private Collection<EObject> moduleConfs;
	private GCEAccessor accessor;

	public RunBatch2(String label, Collection<Template> tmpls, Collection<EObject> moduleConfs, GCEAccessor accessor) {
		this.label = label;
		this.tmpls = tmpls;
		this.moduleConfs = moduleConfs;
		this.accessor = accessor;
	}

	@Override
	public void initialize(ActionScriptContext sc) {
		super.initialize(sc);
		sc.setLabel(label);
	}

	@Override
	protected boolean doRun(ActionScriptContext sc) throws Exception {
		// Configurations are chosen first because the template filter in selectTemplates checks
		// against the already narrowed set.
		if (!selectConfigurations())
			return false;
		if (!selectTemplates())
			return false;

		WorkspaceJob wj = new WorkspaceJob("Running Templates") {
			public IStatus runInWorkspace(IProgressMonitor pm) throws CoreException {
				try {
					Util.disableBrokenWorkspaceListeners();
					for (EObject conf : moduleConfs) {
						// The definition is looked up per configuration, and configurations
						// without one are skipped entirely.
						EObject def = accessor.getModuleConfDefinition(conf); 
						if (def == null)
							continue;
						
						for (Template tpl : tmpls) {
							if (pm.isCanceled())
								return Status.CANCEL_STATUS;

							// Templates are filtered per definition, so one template may run once
							// for each of several configurations.
							if (!tpl.acceptsModuleDef(def)) {
								continue;
							}

							tpl.setAccessor(accessor);
							// The definition is set again on every pass because the same template
							// object is reused across configurations.
							tpl.setModuleDef(def);
							
							if (!tpl.run(conf, pm))
								print(stdErr, "CCG notification: errors occured while executing " + tpl.getFile().getFullPath().toString() + "\n");
							print(stdOut, tpl.getRunOutput());
							print(stdErr, tpl.getRunLog());
						}
					}
					return Status.OK_STATUS;
				} finally {
					Util.enableBrokenWorkspaceListeners();
				}
			}
		};
		wj.schedule();

		return true;
	}

	private boolean selectConfigurations() {
		// An empty collection aborts the run, and a single configuration is taken without showing
		// a dialog.
		if (moduleConfs.isEmpty())
			return false;
		if (moduleConfs.size() == 1)
			return true;

		List<String> names = new ArrayList<String>();
		List<EObject> collides = new ArrayList<EObject>();
		Map<String,EObject> map = new HashMap<String,EObject>();
		for (EObject conf : moduleConfs) {
			String name = accessor.getShortname(conf);
			if (map.containsKey(name)) {
				names.remove(name);
				collides.add(map.remove(name));
				collides.add(conf);
			} else {
				map.put(name, conf);
				names.add(name);
			}
		}
		// Names still colliding are made more specific in successive passes
		List<EObject> collides2 = new ArrayList<EObject>();
		// This second pass names the configurations whose shortnames collided, using the absolute
		// qualified name instead.
		for (EObject conf : collides) {
			String name = Util.getAbsoluteQualifiedName(conf, accessor) + " (" + Util.getAbsoluteQualifiedName(conf, accessor) + ")";
			if (map.containsKey(name)) {
				names.remove(name);
				collides2.add(map.remove(name));
				collides2.add(conf);
			} else {
				map.put(name, conf);
				names.add(name);
			}
		}
		// This third pass adds the resource's platform path; a name that still collides here is
		// not added, so that configuration cannot be selected.
		for (EObject conf : collides2) {
			String name = Util.getAbsoluteQualifiedName(conf, accessor) + " (" + conf.eResource().getURI().toPlatformString(true) + ": " + Util.getAbsoluteQualifiedName(conf, accessor) + ")";
			if (!map.containsKey(name)) {
				map.put(name, conf);
				names.add(name);
			}
		}
		// The configuration names are sorted in natural string order, while the template dialog
		// keeps iteration order.
		Collections.sort(names);

		String initial = getPrefs(LAST_BATCH_CONFIGURATIONS);
		if (initial == null)
			initial = "";

		ListSelectionDialog dlg = new ListSelectionDialog(null,names, new ArrayContentProvider(), new LabelProvider(), "Select the module configurations to process");
		dlg.setInitialSelections(initial.split("\\|"));
		dlg.open();
		Object res[] = dlg.getResult();
		// Cancelling the dialog returns false, so doRun schedules nothing.
		if (res == null)
			return false;

		initial = "";
		// Refills the caller's collection, which the job later iterates.
		moduleConfs.clear();
		for (Object elt : res) {
			EObject o = map.get(elt);
			if (o != null) {
				moduleConfs.add(o);
				initial += "|" + elt;
			}
		}
		if (!initial.isEmpty()) {
			// The selection is stored as a '|'-joined string, for example "A|B", and an empty
			// resolved selection leaves the old value in place.
			setPrefs(LAST_BATCH_CONFIGURATIONS, initial.substring(1));
		}
		
		return true;
	}
	
	private boolean selectTemplates() {
		// Drop templates that apply to none of the selected configurations
		{
			Iterator<Template> i = tmpls.iterator();
			while (i.hasNext()) {
				Template t = i.next();
				boolean found = false;
				for (EObject conf : moduleConfs) {
					// A template is kept if it accepts any selected configuration; the stricter
					// per-definition check is repeated inside the job.
					if (t.acceptsModuleConf(conf)) {
						found = true;
						break;
					}
				}
				if (!found)
					i.remove();
			}
		}
		
		// If filtering removes every template the run aborts, and a single remaining template runs
		// without a dialog.
		if (tmpls.isEmpty())
			return false;
		if (tmpls.size() == 1)
			return true;

		List<String> names = new ArrayList<String>();
		List<Template> collides = new ArrayList<Template>();
		Map<String,Template> map = new HashMap<String,Template>();
		for (Template t : tmpls) {
			String name = t.getLabel();
			// A repeated label moves both templates out of the plain names so that they are listed
			// with their file paths instead.
			if (map.containsKey(name)) {
				names.remove(name);
				collides.add(map.remove(name));
				collides.add(t);
			} else {
				map.put(name, t);
				names.add(name);
			}
		}
		for (Template t : collides) {
			String name = t.getLabel() + " (" + t.getFile().getFullPath().toString() + ")";
			names.add(name);
			map.put(name,t);
		}

		String initial = getPrefs(LAST_BATCH_TEMPLATES);
		if (initial == null)
			initial = "";

		ListSelectionDialog dlg = new ListSelectionDialog(null,names, new ArrayContentProvider(), new LabelProvider(), "Select the templates to run");
		// Preselects the names saved under LAST_BATCH_TEMPLATES from the last confirmed selection.
		dlg.setInitialSelections(initial.split("\\|"));
		dlg.open();
		Object res[] = dlg.getResult();
		// A null result means the dialog was cancelled, and the configurations already chosen are
		// not run.
		if (res == null)
			return false;

		initial = "";
		tmpls.clear();
		for (Object elt : res) {
			Template t = map.get(elt);
			if (t != null) {
				tmpls.add(t);
				initial += "|" + elt;
			}
		}
		if (!initial.isEmpty()) {
			setPrefs(LAST_BATCH_TEMPLATES, initial.substring(1));
		}
		
		return true;
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		// Always activable, because the checks for empty input happen in doRun.
		return true;
	}

}
