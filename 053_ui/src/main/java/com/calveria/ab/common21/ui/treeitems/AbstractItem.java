/*
 * Base for this plug-in's dialog tree items that supplies the Activator's resource locator, a
 * label helper and a test for which model resources count as read-only.
 */
package com.calveria.ab.common21.ui.treeitems;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common21.ui.Activator;

import org.artop.aal.common.library.AutosarLibraryUtil;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public abstract class AbstractItem extends AbstractDialogTreeItem {

	/**
	 * Returns true for a null resource, for any resource whose file name equals the last segment
	 * of the EcuCParamDef library URI, and for the exact EcuBundleDef platform-plugin URI; every
	 * other resource is writable.
	 */
	protected boolean isReadOnlyResource (Resource resource)
	{
		if (resource != null)
		{
			URI epdURI = AutosarLibraryUtil.getLibraryARXMLURI(
					"EcuCParamDef", Autosar21ReleaseDescriptor.INSTANCE);
			URI ebdURI = 
				URI.createPlatformPluginURI("/com.calveria.ab.gce21.bswbundletemplate/model/instances/EcuBundleDef.epd", true);
			
			if (!resource.getURI().lastSegment().equals(epdURI.lastSegment())
					&&
				! resource.getURI().equals(ebdURI))
			{
				return false;
			}
		}
		
		return true;
	}

	//------------
	//HELPER FCNS IMPL
	//------------

	protected String print(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	protected ResourceLocator getPluginResourceLocator() {
		return  Activator.INSTANCE.getPluginResourceLocator();
	}

	
}
