/*
 * Builds the "Run" context-menu actions. When the selection lies under a module configuration, it
 * offers a batch action if the definition has more than one executable template. It also adds one
 * action per executable template accepting that definition in each CCG project. An ECU
 * configuration or an AUTOSAR project instead gets a single batch action covering many module
 * configurations, built by getBatch2Action. A per-template action runs the template in a
 * WorkspaceJob, inside an EMF transaction on the definition's editing domain, with the workspace
 * listeners that Util calls broken switched off for the duration.
 */
package com.calveria.ab.ccg.script.run;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.accessor.GCEAccessor;
import com.calveria.ab.ccg.accessor.GCEAccessorManager;
import com.calveria.ab.ccg.project.ProjectManager;
import com.calveria.ab.ccg.script.Script;
import com.calveria.ab.ccg.script.Separator;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ab.ccg.template.TemplateManager;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScriptProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;

//-------------------------------------------------------------------------------------------------------------------
//- Run
//-------------------------------------------------------------------------------------------------------------------
/**
 * Contextual menu which allows to run a template
 */
public class Run extends IActionScriptProvider.Abstract
{
	@Override
	public List<IActionScript> getActions(final ActionScriptContext scriptContext)
	{
		final List<IActionScript> result = new ArrayList<IActionScript>();
		// Same gate as the edit menu: outside the GCE explorer the list stays empty.
		if (Util.isNotGCEExplorer()) return result;

		final Object selection = scriptContext.getSelection();
		if (selection instanceof EObject)
		{
			EObject object = (EObject)selection;
			final GCEAccessor accessor = GCEAccessorManager.instance.getAccessorFor(object);
			while (object != null && !accessor.isModuleConf(object)) object = object.eContainer(); 
			// After the climb, object is the nearest enclosing module configuration or null;
			// proxies are skipped.
			if (accessor.isModuleConf(object) && !object.eIsProxy())
			{
				buildScriptList(result, object, accessor);
			}
			else if (accessor.isECUConf(object = (EObject)selection) && !object.eIsProxy())
			{
				// This branch re-reads the original selection, because the climb above replaced
				// object; the ECU's modules go into a set to drop duplicates.
				final IProject prj = Util.getFile(object.eResource()).getProject();
				final Set<EObject> moduleConfs = new HashSet<EObject>(accessor.getECUConfModules(object));
				final IActionScript r = getBatch2Action(prj, accessor, moduleConfs);
				if (r != null) result.add(r);
			}
		}
		// An IProject is not an EObject, so at most one of the two selection branches runs.
		if (selection instanceof IProject)
		{
			final IProject prj = (IProject)selection;
			if (Util.isAUTOSAR(prj))
			{
				final GCEAccessor accessor = GCEAccessorManager.instance.getAccessorFor(prj);
				final Set<EObject> moduleConfs = getAllModuleConfsInProject(prj, accessor);
				final IActionScript r = getBatch2Action(prj, accessor, moduleConfs);
				if (r != null) result.add(r);
			}
		}
		return result;
	}

	/**
	 * Collects the given project plus every project holding one of the configurations or their
	 * definitions. Templates are then looked up in the projects referencing these, and each
	 * executable template is paired with the first configuration it accepts. Returns null when no
	 * template accepted any configuration.
	 */
	private IActionScript getBatch2Action(
		final IProject prj, 
		final GCEAccessor accessor, 
		final Set<EObject> moduleConfs)
	{
		final Set<IProject> prjs = new HashSet<IProject>();
		prjs.add(prj);
		for (final EObject mConf : moduleConfs)
		{
			if (mConf.eResource() != null)
			{
				final IFile file = Util.getFile(mConf.eResource());
				if (file != null && file.getProject() != null)  prjs.add(file.getProject());
			}
			final EObject mDef = accessor.getModuleConfDefinition(mConf);
			if (mDef != null && mDef.eResource() != null)
			{
				final IFile file = Util.getFile(mDef.eResource());
				if (file != null && file.getProject() != null)  prjs.add(file.getProject());
			}
		}

		final Set<Template> templates = new HashSet<Template>();
		final Set<EObject> moduleConfsWithTemplates = new HashSet<EObject>();
		for (final IProject p2 : prjs)
		{
			// Templates are taken only from referencing projects, not from the collected projects
			// themselves.
			for (final IProject p : p2.getReferencingProjects())
			{
				EObject mConf;
				for (final Template t : TemplateManager.instance.getTemplates(p)) if (t.isExecutable())
				{
					for (final Iterator<EObject> i = moduleConfs.iterator(); i.hasNext(); )
					{
						mConf = i.next();
						if (t.acceptsModuleConf(mConf))
						{
							/* Only the first accepted configuration is kept for each template */
							templates.add(t);
							moduleConfsWithTemplates.add(mConf);
							// Stops at the first match; because moduleConfs is a HashSet, which
							// configuration that is depends on iteration order, and a
							// configuration accepted only by templates that already matched
							// another one is left out.
							break;
						}
					}
				}
			}
		}
		if (moduleConfsWithTemplates.size() > 0 && templates.size() > 0)
		{
			// A batch action is returned only when at least one template and one configuration
			// were paired.
			return new RunBatch2("Run/Batch...", templates, moduleConfsWithTemplates, accessor){};
		}
		return null;
	}

	/**
	 * Gathers every module configuration in the project's resources, filtered by the project's
	 * AUTOSAR release. Configurations reported as preconfigured or recommended are left out.
	 */
	private Set<EObject> getAllModuleConfsInProject(final IProject prj, final GCEAccessor accessor)
	{
		final Set<EObject> exclude = new HashSet<EObject>();
		exclude.addAll(accessor.findPreconfiguredConfigurations(prj));
		exclude.addAll(accessor.findRecommendedConfigurations(prj));
		final Set<EObject> moduleConfs = new HashSet<EObject>();
		EObject o;
		for (final Resource res : EcorePlatformUtil.getFilteredResources(prj, AutosarPreferenceUtil.getAutosarRelease(prj)))
		{
			Iterator<EObject> i = res.getAllContents();
			while (i.hasNext())
			{
				o = i.next();
				if (accessor.isModuleConf(o) && !exclude.contains(o)) moduleConfs.add(o);
			}
		}
		return moduleConfs;
	}

	/**
	 * Adds the batch and per-template run actions for one module configuration; nothing is added
	 * when its definition is missing or has no resource.
	 */
	private void buildScriptList(
		List<IActionScript> result,
		EObject moduleConf,
		GCEAccessor accessor)
	{
		/* Get ModuleDefinition */
		EObject moduleDef = accessor.getModuleConfDefinition(moduleConf);
		if (moduleDef == null || moduleDef.eResource() == null) return;

		/* List templates */
		final Collection<Template> templatesForModuleDef = TemplateManager.instance.getTemplatesForModuleDef(moduleDef);
		// Removal goes through the iterator, so the collection returned by
		// getTemplatesForModuleDef is itself pruned to executable templates.
		for (final Iterator<Template> i = templatesForModuleDef.iterator(); i.hasNext(); )
			if (!i.next().isExecutable()) i.remove();
		boolean separator_needed = false;
		// A batch entry only appears with two or more executable templates, and only then is a
		// "Run" separator placed before the first single-template action.
		if (templatesForModuleDef.size() > 1)
		{
			result.add(new RunBatch("Run/Batch...", templatesForModuleDef, moduleConf, accessor) {});
			separator_needed = true;
		}

		/* Build actions */
		for (final IProject prj : ProjectManager.instance.getCCGs(Util.getFile(moduleDef.eResource()).getProject()))
		{
			for (final Template tpl : TemplateManager.instance.getTemplates(prj))
			{
				if (tpl.acceptsModuleDef(moduleDef) && tpl.isExecutable())
				{
					if (separator_needed)
					{
						separator_needed = false;
						result.add(new Separator("Run"){});
					}
					// Anonymous action capturing prj, tpl, moduleDef, moduleConf and accessor from
					// the enclosing loops.
					result.add(new Script()
					{
						@Override
						public void initialize(final ActionScriptContext sc) 
						{
							super.initialize(sc);
							sc.setLabel("Run/"+prj.getName()+"/"+tpl.getLabel());
							// The accelerator comes from the template's "run.accelerator"
							// property; a converted value of 0 is not applied.
							final String shortCut = tpl.getProperty("run.accelerator");
							if (shortCut != null)
							{
								final int accel = convertAccelerator(shortCut); 
								if (accel != 0) sc.setAccelerator(accel);
							}
						}

						@Override
						protected boolean doRun(final ActionScriptContext sc) throws Exception 
						{
							// schedule returns at once, so doRun reports true before the template
							// has finished; the outcome is reported by the job's status.
							final WorkspaceJob workspaceJob = new WorkspaceJob("Running "+prj.getName()+"/"+ tpl.getLabel())
							{
								@Override
								public IStatus runInWorkspace(final IProgressMonitor monitor) throws CoreException 
								{
									try
									{
										// Listeners are disabled inside try and re-enabled in
										// finally, so they come back even when the run throws.
										Util.disableBrokenWorkspaceListeners();
										// The template is bound to this action's accessor and
										// definition inside the job, since the same Template
										// object is shared with other actions.
										tpl.setAccessor(accessor);
										tpl.setModuleDef(moduleDef);
										// The operation executes in the editing domain of the
										// module definition, with the two option flags passed as
										// given.
										final TransactionalEditingDomain	editingDomain = TransactionUtil.getEditingDomain(moduleDef);
										final Map<String, Object> transactionOptions = new HashMap<String, Object>();
										transactionOptions.put("block_cd_prop", Boolean.TRUE);
										transactionOptions.put("no_validation", Boolean.TRUE);
										final AbstractEMFOperation operation = new AbstractEMFOperation(
											editingDomain, 
											getName(), 
											transactionOptions) 
										{
											protected IStatus doExecute(
												final IProgressMonitor monitor, 
												final IAdaptable info) 
												throws ExecutionException 
											{
												// A false result from run shows an error and becomes
												// CANCEL_STATUS, but the output and log are printed
												// to the console streams in both cases.
												final boolean result = tpl.run(moduleConf, monitor);
												print(stdOut, tpl.getRunOutput());
												print(stdErr, tpl.getRunLog());
												if (!result) 
													Util.error("An error occured during template execution. See the details on the console.");
												return result ? Status.OK_STATUS : Status.CANCEL_STATUS;
											}
										};
										// The job's status is whatever Util.runOperation returns
										// for this operation.
										return Util.runOperation(operation, monitor);
									}
									finally
									{
										Util.enableBrokenWorkspaceListeners();
									}
								}
							};
							workspaceJob.schedule();
							return true;
						}
	
						@Override
						public boolean isActivable(final ActionScriptContext sc) { return true; }
	
					});
				}
			}
		}
	}
}
