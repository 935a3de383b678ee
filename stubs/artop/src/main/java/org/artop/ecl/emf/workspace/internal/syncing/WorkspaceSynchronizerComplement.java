/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.workspace.internal.syncing.WorkspaceSynchronizerComplement:
 * keeps the editing domains in step with the workspace: a changed model file is reloaded (unless
 * the program saved it itself), a removed one unloaded, a new one loaded into a project whose
 * models are loaded, and the domains of a closed or deleted project are disposed. Registered as
 * workspace listener when org.artop.ecl.emf starts; the work runs in a job (the workspace is locked
 * during the notification).
 */
package org.artop.ecl.emf.workspace.internal.syncing;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.artop.ecl.emf.workspace.domain.mapping.IWorkspaceEditingDomainMapping;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.artop.ecl.emf.workspace.loading.ModelLoadingUtil;
import org.artop.ecl.emf.workspace.saving.ModelSaveManager;
import org.artop.ecl.platform.IExtendedPlatformConstants;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class WorkspaceSynchronizerComplement implements IResourceChangeListener {

	public static final WorkspaceSynchronizerComplement INSTANCE = new WorkspaceSynchronizerComplement();

	private WorkspaceSynchronizerComplement() {
	}

	public void resourceChanged(IResourceChangeEvent event) {
		final IWorkspaceEditingDomainMapping mapping = WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping();
		final List<IProject> closedProjects = new ArrayList<IProject>();
		final List<IFile> filesToUnload = new ArrayList<IFile>();
		final List<IFile> filesToLoad = new ArrayList<IFile>();
		if (event.getType() == IResourceChangeEvent.PRE_CLOSE || event.getType() == IResourceChangeEvent.PRE_DELETE) {
			if (event.getResource() instanceof IProject) {
				closedProjects.add((IProject) event.getResource());
			}
		} else if (event.getDelta() != null) {
			try {
				event.getDelta().accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta delta) {
						IResource resource = delta.getResource();
						if (resource instanceof IProject) {
							return !mapping.getEditingDomains((IProject) resource).isEmpty();
						}
						if (!(resource instanceof IFile)
								|| !ModelLoadManager.MODEL_FILE_EXTENSIONS.contains(resource.getFileExtension())) {
							return true;
						}
						IFile file = (IFile) resource;
						boolean loaded = EcorePlatformUtil.getModelRoot(file) != null;
						switch (delta.getKind()) {
						case IResourceDelta.REMOVED:
							if (loaded) {
								filesToUnload.add(file);
							}
							break;
						case IResourceDelta.ADDED:
							filesToLoad.add(file);
							break;
						case IResourceDelta.CHANGED:
							if ((delta.getFlags() & IResourceDelta.CONTENT) != 0
									&& !ModelSaveManager.INSTANCE.consumeSaved(file) && loaded) {
								filesToUnload.add(file);
								filesToLoad.add(file);
							}
							break;
						default:
							break;
						}
						return true;
					}
				});
			} catch (CoreException ex) {
				PlatformLogUtil.logAsError(null, ex);
			}
		}
		if (closedProjects.isEmpty() && filesToUnload.isEmpty() && filesToLoad.isEmpty()) {
			return;
		}
		WorkspaceJob job = new WorkspaceJob("Synchronizing models") { //$NON-NLS-1$
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) {
				for (IProject project : closedProjects) {
					for (TransactionalEditingDomain domain : mapping.getEditingDomains(project)) {
						for (org.eclipse.emf.ecore.resource.Resource resource : new ArrayList<org.eclipse.emf.ecore.resource.Resource>(
								domain.getResourceSet().getResources())) {
							resource.unload();
						}
					}
					mapping.disposeEditingDomains(project);
				}
				for (IFile file : filesToUnload) {
					ModelLoadingUtil.unloadResource(file);
				}
				for (IFile file : filesToLoad) {
					if (file.isAccessible() && MetaModelDescriptorRegistry.INSTANCE.getDescriptor(file) != null) {
						ModelLoadingUtil.loadResource(file, false);
					}
				}
				return Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				return IExtendedPlatformConstants.FAMILY_RESOURCE_LOADING.equals(family);
			}
		};
		// the projects touched are the job's rule: a job that works on them (a rule test harness replacing and
		// validating its model files) is not unloaded under, it is synchronized once that job is done
		ISchedulingRule rule = null;
		for (IProject project : closedProjects) {
			rule = MultiRule.combine(rule, project);
		}
		for (IFile file : filesToUnload) {
			rule = MultiRule.combine(rule, file.getProject());
		}
		for (IFile file : filesToLoad) {
			rule = MultiRule.combine(rule, file.getProject());
		}
		job.setRule(rule);
		job.setSystem(true);
		job.schedule();
	}
}
