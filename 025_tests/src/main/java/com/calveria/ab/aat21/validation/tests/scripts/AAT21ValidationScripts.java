/*
 * Offers a scripting action that runs the AAT21 validation test cases against a selected AUTOSAR
 * 21 project through TestcaseManager. isActivable enables the action only for an open project with
 * the AUTOSAR nature and release 21. run then looks up that project's transactional editing domain
 * and, if one exists, schedules a workspace job that hands the domain and the project to
 * TestcaseManager. run returns true once the job is scheduled, so the outcome of the tests is not
 * carried by its return value.
 */
package com.calveria.ab.aat21.validation.tests.scripts;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.aat21.validation.tests.Activator;
import com.calveria.ab.aat21.validation.tests.framework.TestcaseManager;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.artop.ecl.emf.workspace.domain.mapping.IWorkspaceEditingDomainMapping;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class AAT21ValidationScripts implements IActionScript {

	public void initialize(ActionScriptContext sc) {
		sc.setLabel("Test AAT21 Validation rules");
		sc.setCategory("");
	}

	public boolean isActivable(ActionScriptContext sc) {
		// Activate testing scripts only if an AUTOSAR 21 project is selected
		if (!(sc.getSelection() instanceof IProject)) {
			return false;
		}

		IProject proj = null;
		proj = (IProject) sc.getSelection();

		try {
			// The && short-circuits, so hasNature is only asked of an open project; a
			// CoreException from either call also yields false.
			if (!(proj.isOpen() && proj.hasNature(AutosarNature.ID))) {
				return false;
			}

			AutosarReleaseDescriptor prefs = AutosarPreferenceUtil.getAutosarRelease(proj);

			// Compared by identity with the shared INSTANCE, so any other release, including null,
			// disables the action.
			if (prefs != Autosar21ReleaseDescriptor.INSTANCE) {
				return false;
			}

		} catch (CoreException e) {
			return false;
		}

		return true;
	}

	public void release(ActionScriptContext sc) {
	}

	public boolean run(ActionScriptContext sc) {
		IWorkspaceEditingDomainMapping workspaceMapping = WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping();
		final IProject autosarProject = (IProject) sc.getSelection();

		final TransactionalEditingDomain editingDomain = workspaceMapping.getEditingDomain(autosarProject, AutosarPreferenceUtil.getAutosarRelease(autosarProject));
		// Without an editing domain no model can be loaded or validated, so the action logs an
		// error and stops before any job is created.
		if (editingDomain == null) {
			PlatformLogUtil.logAsError(Activator.getDefault(), "EditingDomain is not existed");
			return false;
		}

		WorkspaceJob job = new WorkspaceJob("Test AAT21 Validation Rules") {
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				TestcaseManager aat21Testcases = new TestcaseManager();
				aat21Testcases.run(editingDomain, autosarProject);
				return Status.OK_STATUS;
			}
		};

		// Combining refresh, modify and create rules on the project makes the job wait for, and
		// then block, conflicting workspace operations on that project while the tests run.
		IResourceRuleFactory ruleFactory = autosarProject.getWorkspace().getRuleFactory();
		ISchedulingRule rule1 = ruleFactory.refreshRule(autosarProject);
		ISchedulingRule rule2 = ruleFactory.modifyRule(autosarProject);
		ISchedulingRule rule3 = ruleFactory.createRule(autosarProject);
		ISchedulingRule multiRule = new MultiRule(new ISchedulingRule[] { rule1, rule2, rule3 });

		job.setRule(multiRule);
		// BUILD priority schedules it as a long-running background job.
		job.setPriority(Job.BUILD);
		job.schedule();

		return true;
	}
}
