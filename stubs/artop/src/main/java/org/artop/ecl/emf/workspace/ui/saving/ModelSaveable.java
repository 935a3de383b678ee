/*
 * Stand-in for Artop's (not served) model saveable: the saveable of one model (see
 * BasicModelSaveablesProvider).
 */
package org.artop.ecl.emf.workspace.ui.saving;

import org.artop.ecl.emf.model.IModelDescriptor;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.Saveable;

public class ModelSaveable extends Saveable {

	private final IModelDescriptor model;

	public ModelSaveable(IModelDescriptor model) {
		this.model = model;
	}

	public IModelDescriptor getModel() {
		return model;
	}

	@Override
	public String getName() {
		return model.getProject().getName() + " (" + model.getMetaModelDescriptor().getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String getToolTipText() {
		return getName();
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		EcorePlatformUtil.saveProject(model.getProject(), false, monitor);
	}

	@Override
	public boolean isDirty() {
		for (Resource resource : model.getLoadedResources()) {
			if (resource.isModified()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof ModelSaveable && ((ModelSaveable) object).model.equals(model);
	}

	@Override
	public int hashCode() {
		return model.hashCode();
	}
}
