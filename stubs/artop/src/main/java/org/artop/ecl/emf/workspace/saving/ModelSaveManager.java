/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.workspace.saving.ModelSaveManager: remembers
 * the model files that the program itself has just saved, so that the workspace synchronizer does
 * not reload them when their change comes in.
 */
package org.artop.ecl.emf.workspace.saving;

import java.util.HashSet;
import java.util.Set;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ModelSaveManager {

	public static final ModelSaveManager INSTANCE = new ModelSaveManager();

	private final Set<IPath> savedFiles = new HashSet<IPath>();

	private ModelSaveManager() {
	}

	/** Marks the file as saved by the program: its next change is not reloaded. */
	public synchronized void setSaved(IFile file) {
		savedFiles.add(file.getFullPath());
	}

	/** Marks every loaded model file of the container as saved by the program. */
	public void setSaved(IContainer container) {
		if (container.getProject() == null) {
			return;
		}
		for (TransactionalEditingDomain domain : WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping()
				.getEditingDomains(container.getProject())) {
			for (Resource resource : domain.getResourceSet().getResources()) {
				IFile file = EcorePlatformUtil.getFile(resource);
				if (file != null && container.getFullPath().isPrefixOf(file.getFullPath())) {
					setSaved(file);
				}
			}
		}
	}

	/**
	 * Whether the file was marked as saved; the mark is taken away, as it holds for one change only.
	 */
	public synchronized boolean consumeSaved(IFile file) {
		return savedFiles.remove(file.getFullPath());
	}
}
