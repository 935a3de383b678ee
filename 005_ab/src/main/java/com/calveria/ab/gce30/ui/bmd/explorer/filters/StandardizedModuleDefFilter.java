/*
 * Decides for each tree element whether the viewer shows it, after unwrapping context wrappers to
 * reach the model object.
 */
package com.calveria.ab.gce30.ui.bmd.explorer.filters;

import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/*
 * Filter to hide module definitions that do not refine another module definition
 */
@SuppressWarnings("restriction")
public class StandardizedModuleDefFilter extends ViewerFilter {

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Tree nodes may be context wrappers, and unwrapping lets the ModuleDef test apply to the
		// wrapped object.
		if (element instanceof ContextItemProvider)
			element = ((ContextItemProvider) element).getValue();
		if (element instanceof ModuleDef) {
			// A ModuleDef with a null refined definition is hidden, whether it is shown directly
			// or inside a wrapper.
			if (((ModuleDef) element).getRefinedModuleDef() != null) {
				return true;
			} else {
				return false;
			}
		}
		// Any element that is not a ModuleDef is always shown.
		return true;
	}

}
