/*
 * Adds a workspace action labelled "Test AAT3x Validation rules". The action is offered only when
 * the selection is an open AUTOSAR project set to the 3.x release. When run, it looks up the
 * project's transactional editing domain and hands it, with the project, to a TestcaseManager
 * inside a background workspace job. The job's scheduling rule covers refreshing, modifying and
 * creating resources in the project.
 */
package com.calveria.ab.aat30.validation.tests.scripts;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.aat30.validation.tests.Activator;
import com.calveria.ab.aat30.validation.tests.framework.TestcaseManager;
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

public class AAT3xValidationScripts implements IActionScript 
{
	@Override
	public void initialize(ActionScriptContext script) 
	{
		script.setLabel("Test AAT3x Validation rules"); //$NON-NLS-1$
		script.setCategory(""); //$NON-NLS-1$
	}

	@Override
	public boolean isActivable(ActionScriptContext script) 
	{
		// Rejecting any non-project selection here is what makes the unchecked cast in run safe to
		// reach from this action.
		if (!(script.getSelection() instanceof IProject))
        {
            return false;
        }

		IProject proj = null; 
		proj = (IProject)script.getSelection();
		
		// only open AUTOSAR 3.x projects are accepted
        try 
        {
            // isOpen is tested first, so hasNature is never called on a closed project; a
            // CoreException from it still just disables the action.
            if (proj.isOpen() && proj.hasNature(AutosarNature.ID) == true)
            {
            	AutosarReleaseDescriptor prefs = AutosarPreferenceUtil.getAutosarRelease(proj);
            	// The release is compared by identity with the 3.x singleton descriptor, so every
            	// other release, including null, disables the action.
            	if(!(prefs == Autosar3xReleaseDescriptor.INSTANCE)) return false;
            	
            	return true;
            }
            
        } 
        catch (CoreException e) { return false;}

		return false;
	}

	@Override
	public void release(ActionScriptContext script) {}

	@Override
	public boolean run(ActionScriptContext script) 
	{
	    IWorkspaceEditingDomainMapping workspaceMapping = WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping();

	    final IProject autosarProject = (IProject)script.getSelection();
	    AutosarReleaseDescriptor autosarRD = AutosarPreferenceUtil.getAutosarRelease(autosarProject);
        
        final TransactionalEditingDomain editingDomain = workspaceMapping.getEditingDomain(autosarProject, autosarRD);
        // Without an editing domain no job is scheduled; the failure is only logged, and false is
        // returned.
        if (editingDomain == null) {
        	PlatformLogUtil.logAsError(Activator.getDefault(), "EditingDomain is not existed"); //$NON-NLS-1$
            return false;
        }

		WorkspaceJob job = new WorkspaceJob("Test AAT3x Validation Rules") //$NON-NLS-1$
		{

			// The test run happens off the calling thread, so run returns true as soon as the job
			// is scheduled, before any test finishes. OK_STATUS is returned whenever
			// TestcaseManager.run returns normally.
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException 
			{

		        TestcaseManager aat3xTestcases = new TestcaseManager();
		        aat3xTestcases.run(editingDomain, autosarProject);
		        
			    return Status.OK_STATUS;
			}
		};

		IResourceRuleFactory ruleFactory = autosarProject.getWorkspace().getRuleFactory();

		// Combining the refresh, modify and create rules keeps the job from starting while another
		// job holds a conflicting rule on this project.
		ISchedulingRule rule = new MultiRule(new ISchedulingRule[] {
		    ruleFactory.refreshRule(autosarProject),
		    ruleFactory.modifyRule(autosarProject),
		    ruleFactory.createRule(autosarProject)});

		job.setRule(rule);
		job.setPriority(Job.BUILD);
		job.schedule();
		
		return true;
	}
}
