/*
 * Serves as the shared base for the tree items in this package, handing an optional delegating
 * provider to the dialog tree item base. It adds this package's Activator to the collected UI
 * plugins before the base adds its own. It treats a resource as read-only when it is null or when
 * its file name matches the library parameter-definition file. Labels come from a shared text
 * utility.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;

import java.util.List;

import org.artop.aal.common.library.AutosarLibraryUtil;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class AbstractItem extends AbstractDialogTreeItem {

	
	public AbstractItem(IDelegatingItemProvider delegating) {
		super(delegating);
	}
	
	public AbstractItem() {
		super(null);
	}

	protected ResourceLocator getPluginResourceLocator() {
		// The locator comes from the common30 UI Activator, not from this package's Activator.
		return com.calveria.ab.common30.ui.internal.Activator.INSTANCE.getPluginResourceLocator();
	}
	
	
	@Override
	public void collectAbstractUIPlugins(List<AbstractUIPlugin> plugins) {
		Activator plugin = Activator.getDefault();
		// The contains check keeps the list free of duplicates when several items add the same
		// plugin.
		if (plugin instanceof AbstractUIPlugin && !plugins.contains(plugin))
			plugins.add(plugin);
		super.collectAbstractUIPlugins(plugins);
	}

	protected boolean isReadOnlyResource(Resource resource){
		if(resource != null){
			URI epdURI = AutosarLibraryUtil.getLibraryARXMLURI("EcuCParamDef",Autosar3xReleaseDescriptor.INSTANCE);
			// Only the last URI segment is compared, so a resource in any folder whose file name
			// equals the library file name counts as read-only.
			return resource.getURI().lastSegment().equals(epdURI.lastSegment());
		}
		
		// A null resource is treated as read-only.
		return true;
	}
	
	
	/**
	 * Return the item label displayed in the tree and selection viewer
	 * @param object
	 * @return the item label
	 */
	protected String print(Object object){
		return UiUtil.getText(object);
	}
	
}
