/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.workspace.loading.ModelLoadManager: loads the
 * model files of workspace projects, each into the transactional editing domain of its project and
 * metamodel (release), now or in a job of the family FAMILY_MODEL_LOADING.
 */
package org.artop.ecl.emf.workspace.loading;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.artop.ecl.platform.IExtendedPlatformConstants;
import org.artop.ecl.platform.util.ExtendedPlatform;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ModelLoadManager {

	public static final ModelLoadManager INSTANCE = new ModelLoadManager();

	/** The extensions of the files that may hold models. */
	public static final List<String> MODEL_FILE_EXTENSIONS = Arrays.asList("arxml", "xml", "autosar", "epd", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"epc", "bmd"); //$NON-NLS-1$ //$NON-NLS-2$

	private ModelLoadManager() {
	}

	/** Loads the models of every open project of the workspace. */
	public void loadWorkspace(boolean async, IProgressMonitor monitor) {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		load(Arrays.asList(projects), null, async, monitor);
	}

	/** Loads the models of every metamodel of the project (and of the projects it references). */
	public void loadProject(IProject project, boolean includeReferencedProjects, boolean async, IProgressMonitor monitor) {
		loadModel(project, includeReferencedProjects, null, async, monitor);
	}

	/**
	 * Loads the model files of this metamodel (all metamodels if null) of the project, and of the
	 * projects it references when includeReferencedProjects.
	 */
	public void loadModel(IProject project, boolean includeReferencedProjects, IMetaModelDescriptor mmDescriptor,
			boolean async, IProgressMonitor monitor) {
		Set<IProject> projects = new LinkedHashSet<IProject>();
		projects.add(project);
		if (includeReferencedProjects) {
			collectReferencedProjects(project, projects);
		}
		load(projects, mmDescriptor, async, monitor);
	}

	private void collectReferencedProjects(IProject project, Set<IProject> projects) {
		try {
			if (project.isAccessible()) {
				for (IProject referenced : project.getReferencedProjects()) {
					if (projects.add(referenced)) {
						collectReferencedProjects(referenced, projects);
					}
				}
			}
		} catch (CoreException ex) {
			PlatformLogUtil.logAsError(null, ex);
		}
	}

	private void load(final Collection<IProject> projects, final IMetaModelDescriptor mmDescriptor, boolean async,
			IProgressMonitor monitor) {
		if (!async) {
			runLoad(projects, mmDescriptor, monitor);
			return;
		}
		WorkspaceJob job = new WorkspaceJob("Loading models") { //$NON-NLS-1$
			@Override
			public IStatus runInWorkspace(IProgressMonitor jobMonitor) {
				runLoad(projects, mmDescriptor, jobMonitor);
				return Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				return IExtendedPlatformConstants.FAMILY_MODEL_LOADING.equals(family);
			}
		};
		job.setRule(new MultiRule(projects.toArray(new ISchedulingRule[projects.size()])));
		job.setPriority(WorkspaceJob.BUILD);
		job.schedule();
	}

	private void runLoad(Collection<IProject> projects, IMetaModelDescriptor mmDescriptor, IProgressMonitor monitor) {
		List<IFile> files = new ArrayList<IFile>();
		for (IProject project : projects) {
			for (IFile file : ExtendedPlatform.getAllFiles(project, true)) {
				if (MODEL_FILE_EXTENSIONS.contains(file.getFileExtension())) {
					files.add(file);
				}
			}
		}
		SubMonitor progress = SubMonitor.convert(monitor != null ? monitor : new NullProgressMonitor(),
				"Loading models", files.size()); //$NON-NLS-1$
		for (IFile file : files) {
			if (progress.isCanceled()) {
				return;
			}
			progress.subTask(file.getFullPath().toString());
			IMetaModelDescriptor descriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(file);
			if (descriptor != null && (mmDescriptor == null || mmDescriptor.equals(descriptor))) {
				TransactionalEditingDomain domain = WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping()
						.getEditingDomain(file.getProject(), descriptor);
				EcorePlatformUtil.loadResource(domain, file);
			}
			progress.worked(1);
		}
	}
}
