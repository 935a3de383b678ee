/*
 * Offers a scripting action, active only for open AUTOSAR 3.x projects, that runs the GCE 3.x
 * validation test cases. isActivable filters the selection. run fetches the project's
 * transactional editing domain for its release and schedules a workspace job that hands the domain
 * and the project to TestcaseManager. The job holds a combined scheduling rule on the project, so
 * the tests run in the background while conflicting workspace changes to that project wait.
 */
package com.calveria.ab.gce30.validation.tests.scripts;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.gce30.validation.tests.Activator;
import com.calveria.ab.gce30.validation.tests.framework.TestcaseManager;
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
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class Gce3xValidationScripts implements IActionScript {

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setLabel("Test GCE3x Validation rules");
		sc.setCategory(""); //$NON-NLS-1$
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		// instanceof is false for null, so an empty selection also keeps the script inactive.
		if (!(sc.getSelection() instanceof IProject)){
			return false;
		}
		IProject proj = null;
		proj = (IProject) sc.getSelection();
		try {
			// The && tests isOpen first, so hasNature is asked only of open projects; a
			// CoreException from it is handled by the catch below.
			if (proj.isOpen() && proj.hasNature(AutosarNature.ID)){
				final AutosarReleaseDescriptor prefs = AutosarPreferenceUtil.getAutosarRelease(proj);
				// Identity comparison with the release singleton; projects set to any other
				// AUTOSAR release stay inactive.
				if (prefs == Autosar3xReleaseDescriptor.INSTANCE) {
					return true;
				}
			}
		} catch (CoreException e) {
			// A project whose nature cannot be read is treated as not activable.
			return false;
		}
		return false;
	}

	/**
	 * Nothing to release; the script keeps no state of its own between calls.
	 */
	@Override
	public void release(ActionScriptContext sc) {
	}

	@Override
	public boolean run(ActionScriptContext sc) {
		// The workspace-wide mapping from a project and an AUTOSAR release to the editing domain
		// they share.
		IWorkspaceEditingDomainMapping workspaceMapping = WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping();

		// This cast relies on isActivable having accepted only IProject selections.
		final IProject autosarProject = (IProject)sc.getSelection();
		// Looks up the domain under the project's configured release, the same release isActivable
		// required to be the 3.x one.
		final TransactionalEditingDomain editingDomain = workspaceMapping.getEditingDomain(autosarProject, AutosarPreferenceUtil.getAutosarRelease(autosarProject));
		// Without an editing domain no job is scheduled and the script reports failure.
		if(editingDomain == null){
			PlatformLogUtil.logAsError(Activator.getDefault(), "EditingDomain is not existed");
			return false;
		}
		WorkspaceJob job = new WorkspaceJob("Test GCE3x Validation Rules") {
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor)throws CoreException {
				// Runs on the job's worker thread; editingDomain and autosarProject are the final
				// locals captured from run.
				final TestcaseManager gce30Testcases = new TestcaseManager();
				gce30Testcases.run(editingDomain, autosarProject);
				return Status.OK_STATUS;
			}
		};
		// The rules come from the project's own workspace, so they conflict with the rules other
		// workspace operations on this project request.
		IResourceRuleFactory ruleFactory = autosarProject.getWorkspace().getRuleFactory();
		// The combined rule covers refresh, change and creation inside the project, so conflicting
		// workspace jobs wait while the tests run.
		job.setRule(new MultiRule(new ISchedulingRule[] {
				ruleFactory.refreshRule(autosarProject),
				ruleFactory.modifyRule(autosarProject),
				ruleFactory.createRule(autosarProject) }));
		// 40 equals Job.BUILD priority.
		job.setPriority(40);
		// schedule returns at once; the test cases run later, when the scheduling rule is free.
		job.schedule();

		// True only means the job was scheduled. The job returns OK unless TestcaseManager throws.
		return true;
	}
}
