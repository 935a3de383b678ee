/*
 * Finds the Saveable for an explorer element. A wrapped, accessible project is mapped through its
 * AUTOSAR release preference to the model registered for that project and release, and that
 * model's saveable is returned.
 */
package com.calveria.ab.common.ui.views.explorer;

import com.calveria.commons.treeviewer.IWrapper;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.model.IModelDescriptor;
import org.artop.ecl.emf.model.ModelDescriptorRegistry;
import org.artop.ecl.emf.workspace.ui.saving.BasicModelSaveablesProvider;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.Saveable;

public class ModelSaveablesProvider extends BasicModelSaveablesProvider {

	@Override
	public Saveable getSaveable(Object element) {

		if (element instanceof IWrapper) {
			element = ((IWrapper) element).getWrapped();
			if (element instanceof IProject) {
				IProject project = (IProject) element;
				if (project != null && project.isAccessible()) {
					AutosarReleaseDescriptor autosarReleaseDescriptor = AutosarPreferenceUtil.getAutosarRelease(project);
					if (autosarReleaseDescriptor != null) {
						IModelDescriptor modelDescriptor = ModelDescriptorRegistry.INSTANCE.getModel(project, autosarReleaseDescriptor);

						if (modelDescriptor != null)
							return getSaveable(modelDescriptor);
					}
				}

			}
		}

		// Unwrapped non-project elements, and projects with no release or model, fall through here
		// as the unwrapped object.
		return super.getSaveable(element);
	}
}
