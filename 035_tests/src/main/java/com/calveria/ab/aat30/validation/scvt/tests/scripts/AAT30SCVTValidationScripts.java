/*
 * Provides an action script that runs the AUTOSAR 3.x SCVT validation testcases against a selected
 * workspace project. isActivable offers the action only for an open project with the AUTOSAR
 * nature whose configured release is the 3.x descriptor. run finds the transactional editing
 * domain and resource set for that project, then hands both to a TestcaseManager inside a
 * background workspace job. initialize only sets the label and category, and release does nothing.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scripts;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.aat30.validation.scvt.tests.Activator;
import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseManager;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.artop.ecl.emf.workspace.domain.mapping.IWorkspaceEditingDomainMapping;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class AAT30SCVTValidationScripts implements IActionScript {

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setLabel("Test AAT3x SCVT Validation rules");
		sc.setCategory("");
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		// The cast below depends on this instanceof check; any other selection, null included,
		// makes the action unavailable.
		if (!(sc.getSelection() instanceof IProject)) {
			return false;
		}
		IProject proj = null;
		proj = (IProject) sc.getSelection();
		try {
			// Check if the project is a valid AUTOSAR project
			if (!proj.isOpen() || !proj.hasNature(AutosarNature.ID)) {
				return false;
			}

			// Only offer the action for projects using the AUTOSAR 3.x release
			AutosarReleaseDescriptor prefs = AutosarPreferenceUtil.getAutosarRelease(proj);
			// This compares by reference with the INSTANCE singleton, so only that descriptor
			// object passes, not another object that describes the same release.
			if (prefs != Autosar3xReleaseDescriptor.INSTANCE) {
				return false;
			}

		} catch (CoreException e) {
			return false;
		}
		return true;
	}

	@Override
	public void release(ActionScriptContext sc) {

	}

	@Override
	public boolean run(ActionScriptContext sc) {
		IWorkspaceEditingDomainMapping workspaceMapping = WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping();
		IProject autosarProject = (IProject) sc.getSelection();
		// The editing domain is looked up from both the project and the release configured for it,
		// so a project with no domain registered for that release stops here.
		final TransactionalEditingDomain editingDomain = workspaceMapping.getEditingDomain(autosarProject, AutosarPreferenceUtil.getAutosarRelease(autosarProject));
		if (editingDomain == null) {
			PlatformLogUtil.logAsError(Activator.getDefault(), "EditingDomain is not existed");
			return false;
		}

		final ResourceSet resourceSet = editingDomain.getResourceSet();
		if (resourceSet == null) {
			return false;
		}

		// The job runs later on a worker thread, so editingDomain, resourceSet and autosarProject
		// are captured by the anonymous class rather than read again from the context.
		WorkspaceJob job = new WorkspaceJob("Test AAT3x SCVT Validation Rules") {
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				TestcaseManager aat21SCVTTestcases = new TestcaseManager(autosarProject);
				aat21SCVTTestcases.run(editingDomain, resourceSet);
				return Status.OK_STATUS;
			}
		};
		// A rule on the workspace root conflicts with every resource rule, so other
		// resource-changing jobs wait until the testcases finish.
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.setPriority(Job.BUILD);
		job.schedule();

		// This returns true as soon as the job is scheduled, before any testcase has run. The job
		// reports OK_STATUS whenever TestcaseManager.run returns without throwing.
		return true;
	}
}
