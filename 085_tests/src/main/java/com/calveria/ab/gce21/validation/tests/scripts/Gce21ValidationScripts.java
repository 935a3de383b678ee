/*
 * Adds a scripted action that runs the GCE21 validation test cases against a selected project.
 * isActivable offers the action only for open AUTOSAR projects whose configured release is the
 * Autosar21 release descriptor. run looks up that project's transactional editing domain, then
 * schedules a background workspace job that hands the domain and project to a new TestcaseManager.
 */
package com.calveria.ab.gce21.validation.tests.scripts;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.gce21.validation.tests.Activator;
import com.calveria.ab.gce21.validation.tests.framework.TestcaseManager;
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

public class Gce21ValidationScripts implements IActionScript {

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setLabel("Test GCE21 Validation rules");
		sc.setCategory(""); //$NON-NLS-1$
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		// Any selection that is not a project, including a null selection, disables the action.
		if (!(sc.getSelection() instanceof IProject)){
			return false;
		}
		IProject proj = null;
		proj = (IProject) sc.getSelection();
		try {
			if (proj.isOpen() && proj.hasNature(AutosarNature.ID)){
				final AutosarReleaseDescriptor prefs = AutosarPreferenceUtil.getAutosarRelease(proj);
				// Identity comparison against the singleton descriptor, so only projects set to
				// exactly this release qualify.
				if (prefs == Autosar21ReleaseDescriptor.INSTANCE) {
					return true;
				}
			}
		} catch (CoreException e) {
			// A failure while reading the project's state or natures disables the action instead
			// of propagating.
			return false;
		}
		return false;
	}

	@Override
	public void release(ActionScriptContext sc) {
	}

	@Override
	public boolean run(ActionScriptContext sc) {
		IWorkspaceEditingDomainMapping workspaceMapping = WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping();

		// Assumes the selection is a project, as isActivable requires.
		final IProject autosarProject = (IProject)sc.getSelection();
		final TransactionalEditingDomain editingDomain = workspaceMapping.getEditingDomain(autosarProject, AutosarPreferenceUtil.getAutosarRelease(autosarProject));
		// With no editing domain there is no model to validate, so the failure is logged and run
		// reports false without scheduling anything.
		if(editingDomain == null){
			PlatformLogUtil.logAsError(Activator.getDefault(), "EditingDomain is not existed");
			return false;
		}
		WorkspaceJob job = new WorkspaceJob("Test GCE21 Validation Rules") {
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor)throws CoreException {
				final TestcaseManager gce21Testcases = new TestcaseManager();
				gce21Testcases.run(editingDomain, autosarProject);
				return Status.OK_STATUS;
			}
		};
		IResourceRuleFactory ruleFactory = autosarProject.getWorkspace().getRuleFactory();
		// The combined refresh, modify and create rule holds back other jobs that would change
		// this project while the tests run.
		job.setRule(new MultiRule(new ISchedulingRule[] {
				ruleFactory.refreshRule(autosarProject),
				ruleFactory.modifyRule(autosarProject),
				ruleFactory.createRule(autosarProject) }));
		job.setPriority(Job.BUILD);
		job.schedule();

		// Returns as soon as the job is scheduled, before any test has run.
		return true;
	}
}
