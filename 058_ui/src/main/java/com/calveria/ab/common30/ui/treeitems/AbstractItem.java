package com.calveria.ab.common30.ui.treeitems;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.ui.internal.Activator;

import org.artop.aal.common.library.AutosarLibraryUtil;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Abstract item of the outline tree<br>
 */
public abstract class AbstractItem extends AbstractDialogTreeItem {

	/**
	 * Check if a resource root element is read-only<br>
	 * @param resource
	 * @return boolean
	 */
	protected boolean isReadOnlyResource(Resource resource) {
		// A null resource is reported as read-only.
		if (resource != null) {
			URI epdURI = AutosarLibraryUtil.getLibraryARXMLURI("EcuCParamDef", Autosar3xReleaseDescriptor.INSTANCE);
			// Only the last URI segment (the file name) is compared. Any resource whose file name
			// matches the EcuCParamDef library file counts as read-only, whatever its folder.
			return resource.getURI().lastSegment().equals(epdURI.lastSegment());		
		}
		return true;
	}

	
	/**
	 * Returns the plugin resource locator<br>
	 * @return {@link ResourceLocator}
	 */
	protected ResourceLocator getPluginResourceLocator() {
		return Activator.INSTANCE.getPluginResourceLocator();
	}

	
	/**
	 * Facade to UiUtil.getText()<br>
	 * @param o asked object
	 * @return String
	 */
    protected String print(Object o) {
    	return UiUtil.getText(o);
    }

    
}
