/*
 * Base tree item for dialog trees that gives subclasses shared helpers. It exposes the common UI
 * plugin's resource locator and registers this package's Activator in the plugin list. It decides
 * whether a model resource must be treated as read-only, and it renders labels through UiUtil.
 */
package com.calveria.ab.aat21.project.ui;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;

import java.util.List;

import org.artop.aal.common.library.AutosarLibraryUtil;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class AbstractItem extends AbstractDialogTreeItem {

    public AbstractItem(
            IDelegatingItemProvider delegating_) {
	super(delegating_);
    }

    /**
     * Builds an item with no delegating provider; super receives null.
     */
    public AbstractItem() {
	super(null);
    }
    
    protected ResourceLocator getPluginResourceLocator() {
    	return com.calveria.ab.common21.ui.Activator.INSTANCE.getPluginResourceLocator();
        }

    @Override
    public void collectAbstractUIPlugins(List<AbstractUIPlugin> plugins) {
	Activator plugin = Activator.getDefault();
	// The instanceof test also rejects a null default instance, and the contains check keeps the
	// plugin from being added twice when several items fill the same list.
	if (plugin instanceof AbstractUIPlugin && !plugins.contains(plugin)) {
	    plugins.add(plugin);
	}
	super.collectAbstractUIPlugins(plugins);
    }
    
    /**
     * Treats a resource as read-only when it is null or its file name equals that of the release's
     * EcuCParamDef library. It is also read-only when its URI equals the bundle definition plugin
     * URI exactly; any other resource is editable.
     */
    protected boolean isReadOnlyResource(Resource eResource) {
	if (eResource != null) {
	    URI epdURI = AutosarLibraryUtil.getLibraryARXMLURI("EcuCParamDef", Autosar21ReleaseDescriptor.INSTANCE);
	    URI ebdURI = URI.createPlatformPluginURI("/com.calveria.ab.gce21.bswbundletemplate/model/instances/EcuBundleDef.epd", true);
	    // The library check compares only the last segment, so a same-named file in any folder
	    // counts. The bundle check needs full URI equality.
	    if (!eResource.getURI().lastSegment().equals(epdURI.lastSegment()) && !eResource.getURI().equals(ebdURI) ){
	        return false;
	    } else {
		return true;
	    }
	} else {
	    return true;
	}
    }
    
    protected String print(Object o){
	return UiUtil.getText(o);
    }

}
