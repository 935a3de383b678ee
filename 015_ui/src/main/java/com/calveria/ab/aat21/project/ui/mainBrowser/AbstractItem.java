/*
 * Base item for the main browser tree that supplies the common plugin's resource locator and label
 * printing via UiUtil. It also decides whether a model resource is read-only.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common21.ui.Activator;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;

import org.artop.aal.common.library.AutosarLibraryUtil;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public abstract class AbstractItem extends AbstractDialogTreeItem {

    protected ResourceLocator getPluginResourceLocator() {
    	return Activator.INSTANCE.getPluginResourceLocator();
        }

    /**
     * A resource is read-only when null or when its file name equals the EcuCParamDef library file
     * of the release. Only the last segment is compared, so the folder does not matter; every
     * other resource is editable.
     */
    protected boolean isReadOnlyResource(Resource eResource) {
	if (eResource != null) {
	    URI epdURI = AutosarLibraryUtil.getLibraryARXMLURI("EcuCParamDef", Autosar21ReleaseDescriptor.INSTANCE);
	    if (eResource.getURI().lastSegment().equals(epdURI.lastSegment())) {
	        return true;
	    } else {
		return false;
	    }
	} else {
	    return true;
	}
    }
    
    protected String print(Object o){
	return UiUtil.getText(o);
    }


}
