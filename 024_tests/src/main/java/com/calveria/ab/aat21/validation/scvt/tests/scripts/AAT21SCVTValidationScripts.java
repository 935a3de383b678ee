/*
 * Defines an action script that runs the AAT21 SCVT validation test cases on a project selected in
 * the workspace. isActivable enables it only for an open project that has the AUTOSAR nature and
 * is set to the 2.1 release descriptor. run looks up that project's transactional editing domain
 * and resource set on the calling thread. It then schedules a workspace job that builds a
 * TestcaseManager for the project and runs it against both.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scripts;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.aat21.validation.scvt.tests.Activator;
import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseManager;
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

/**
 * Quick Tests for AAT21 SCVT validation Rules
 */
public class AAT21SCVTValidationScripts implements IActionScript {

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setLabel("Test AAT21 SCVT Validation rules");
		sc.setCategory("");
	}


	@Override
	public boolean isActivable(ActionScriptContext sc) {
		// instanceof is also false for a null selection, so an empty selection disables the
		// script.
		if (!(sc.getSelection() instanceof IProject)) {
			return false;
		}
		IProject proj = null;
		proj = (IProject) sc.getSelection();
		try {
			// isOpen is checked first because hasNature throws CoreException for a closed project,
			// and the short-circuit skips that call.
			if (!proj.isOpen() || !proj.hasNature(AutosarNature.ID)) {
				return false;
			}
			AutosarReleaseDescriptor prefs = AutosarPreferenceUtil.getAutosarRelease(proj);
			// Compares by identity against the singleton descriptor, so only the 2.1 release
			// passes.
			if (prefs != Autosar21ReleaseDescriptor.INSTANCE) {
				return false;
			}
		} catch (CoreException e) {
			// Any failure while reading nature or release counts as not activable, not as an
			// error.
			return false;
		}
		return true;
	}


	/**
	 * Executed to free resources on the de-activation of the script.
	 */
	@Override
	public void release(ActionScriptContext sc) {
	}

	/**
	 * Main method .
	 */
	@Override
	public boolean run(ActionScriptContext sc) {
		IWorkspaceEditingDomainMapping workspaceMapping = WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping();
		// The cast is unchecked here, and only isActivable tests the selection type.
		final IProject autosarProject = (IProject) sc.getSelection();
		// The domain is looked up by both project and release; if none is mapped, the error is
		// logged and no job is scheduled.
		final TransactionalEditingDomain editingDomain = workspaceMapping.getEditingDomain(autosarProject, AutosarPreferenceUtil.getAutosarRelease(autosarProject));
		if(editingDomain==null) {
			PlatformLogUtil.logAsError(Activator.getDefault(),"EditingDomain is not existed");
			return false;
		}
		final ResourceSet resourceSet = editingDomain.getResourceSet(); 
		if(resourceSet==null) return false;
		// The tests run asynchronously, so run returns true once the job is scheduled, before any
		// test completes.
		WorkspaceJob job = new WorkspaceJob("Test AAT21 SCVT Validation Rules") {
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				TestcaseManager aat21SCVTTestcases = new TestcaseManager(autosarProject);
				aat21SCVTTestcases.run(editingDomain,resourceSet);				
				// The job reports OK whenever TestcaseManager.run returns normally, so test
				// outcomes do not affect the job status.
				return Status.OK_STATUS;
			}
		};
		// The workspace-root rule keeps other root-ruled jobs and resource changes out while the
		// tests read the models.
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.setPriority(Job.BUILD);
		job.schedule();
		return true;
	}

}
