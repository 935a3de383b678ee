/*
 * Base of the AUTOSAR 2.0 explorer tree items. It decides read-only status of a resource by its
 * file name and gives subclasses this plug-in's resource locator and a text helper.
 */
package com.calveria.ab.common20.ui.treeitems;

import autosar20.util.Autosar20ReleaseDescriptor;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common20.ui.Activator;

import org.artop.aal.common.library.AutosarLibraryUtil;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Abstract item of the AUTOSAR 2.0 explorer trees<br>
 */
public abstract class AbstractItem extends AbstractDialogTreeItem {

	/**
	 * Check if a resource root element is read-only: a null resource, or the EcuCParamDef library
	 * file (compared by file name)<br>
	 * @param resource
	 * @return boolean
	 */
	protected boolean isReadOnlyResource(Resource resource) {
		if (resource != null) {
			URI epdURI = AutosarLibraryUtil.getLibraryARXMLURI("EcuCParamDef", Autosar20ReleaseDescriptor.INSTANCE);
			// Only the last URI segments are compared, so a resource whose file name matches the
			// library file counts as read-only whatever its folder.
			return resource.getURI().lastSegment().equals(epdURI.lastSegment());
		}
		return true;
	}

	/**
	 * Returns the plugin resource locator<br>
	 * @return {@link ResourceLocator}
	 */
	protected ResourceLocator getPluginResourceLocator() {
		// Null until the platform has created the plug-in's Implementation.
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
