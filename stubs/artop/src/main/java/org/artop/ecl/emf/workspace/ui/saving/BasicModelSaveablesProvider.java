/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.workspace.ui.saving.BasicModelSaveablesProvider:
 * one saveable per model (the files of one release in one project), dirty while one of its
 * resources is modified; saving it saves those resources.
 */
package org.artop.ecl.emf.workspace.ui.saving;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.model.IModelDescriptor;
import org.artop.ecl.emf.model.ModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.navigator.SaveablesProvider;

public class BasicModelSaveablesProvider extends SaveablesProvider {

	/** The saveable of the model of an element, a resource, a workspace file or a model descriptor. */
	public Saveable getSaveable(Object element) {
		IModelDescriptor model = null;
		if (element instanceof IModelDescriptor) {
			model = (IModelDescriptor) element;
		} else if (element instanceof EObject || element instanceof Resource) {
			IFile file = EcorePlatformUtil.getFile(element);
			model = file == null ? null : ModelDescriptorRegistry.INSTANCE.getModel(file);
		} else if (element instanceof IFile) {
			model = ModelDescriptorRegistry.INSTANCE.getModel((IFile) element);
		}
		return model == null ? null : new ModelSaveable(model);
	}

	@Override
	public Saveable[] getSaveables() {
		List<Saveable> saveables = new ArrayList<Saveable>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			for (TransactionalEditingDomain domain : WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping()
					.getEditingDomains(project)) {
				for (Resource resource : EcorePlatformUtil.getFilteredResources(domain, project)) {
					Saveable saveable = getSaveable(resource);
					if (saveable != null && !saveables.contains(saveable)) {
						saveables.add(saveable);
					}
				}
			}
		}
		return saveables.toArray(new Saveable[saveables.size()]);
	}

	@Override
	public Object[] getElements(Saveable saveable) {
		if (saveable instanceof ModelSaveable) {
			return ((ModelSaveable) saveable).getModel().getLoadedResources().toArray();
		}
		return new Object[0];
	}
}
