/*
 * Shared base for the tree items of the 3.x project views. It takes its resource locator from the
 * common30 UI plug-in and registers this package's Activator for plug-in lookup. It treats the
 * AUTOSAR 3.x EcuCParamDef library file as read-only. It leaves labels to UiUtil and ordering to
 * Ops, which subclasses reach through print and sort.
 */
package com.calveria.ab.aat30.project.ui;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;

import java.util.List;

import org.artop.aal.common.library.AutosarLibraryUtil;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base of the tree items of the 3.x logical views; it adds this plug-in ahead of the inherited UI
 * plug-ins, so that the items' icons are found in it first.
 */
public abstract class AbstractItem extends AbstractDialogTreeItem {

	public AbstractItem(IDelegatingItemProvider delegating) {
		super(delegating);
	}

	public AbstractItem() {
		super(null);
	}

	/**
	 * Resources are looked up through the common30 UI plug-in's Activator, not the Activator of
	 * this package that collectAbstractUIPlugins adds.
	 */
	protected ResourceLocator getPluginResourceLocator() {
		return com.calveria.ab.common30.ui.internal.Activator.INSTANCE.getPluginResourceLocator();
	}

	@Override
	public void collectAbstractUIPlugins(List<AbstractUIPlugin> plugins) {
		Activator plugin = Activator.getDefault();
		// The instanceof test also rejects a null default instance. The contains check keeps the
		// plug-in from being added twice when several items collect into the same list.
		if (plugin instanceof AbstractUIPlugin && !plugins.contains(plugin))
			plugins.add(plugin);
		// The inherited plug-ins are added only after this one, so this plug-in stays ahead of
		// them in the list.
		super.collectAbstractUIPlugins(plugins);
	}

	/**
	 * A null resource counts as read-only, and so does the EcuCParamDef library file of AUTOSAR 3.x
	 * (compared by its file name).
	 */
	protected boolean isReadOnlyResource(Resource resource) {
		if (resource != null) {
			URI epdURI = AutosarLibraryUtil.getLibraryARXMLURI("EcuCParamDef", Autosar3xReleaseDescriptor.INSTANCE);
			// Only the last path segment is compared, so any resource whose file name matches the
			// library's, in any folder or project, is reported as read-only.
			return resource.getURI().lastSegment().equals(epdURI.lastSegment());
		}
		return true;
	}

	protected String print(Object object) {
		return UiUtil.getText(object);
	}

	/**
	 * The elements in the order of their labels (see {@link Ops#sort(List)}).
	 */
	protected static List<? extends Object> sort(List<? extends Object> list) {
		return Ops.sort(list);
	}
}
