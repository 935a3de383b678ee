/*
 * Base class for these tree items. It supplies the plugin resource locator, adds this bundle's UI
 * plugin to the collected list before the inherited ones, and decides whether a model resource
 * counts as read-only library content.
 */
package com.calveria.ab.gce21.project.ui;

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

	/**
	 * The constructor.
	 */
	public AbstractItem(IDelegatingItemProvider delegating) {
		super(delegating);
	}

	/**
	 * The default constructor.
	 */
	public AbstractItem() {
		// Passes a null delegating provider to the superclass.
		super(null);
	}

	protected ResourceLocator getPluginResourceLocator() {
		return com.calveria.ab.common21.ui.Activator.INSTANCE.getPluginResourceLocator();
	}

	@Override
	public void collectAbstractUIPlugins(List<AbstractUIPlugin> plugins) {
		final AbstractUIPlugin plugin = Activator.getDefault();
		// The instanceof test also rejects a null default instance. The contains check keeps the
		// plugin from being listed twice when several items collect into one list.
		if (plugin instanceof AbstractUIPlugin && !plugins.contains(plugin)) {
			plugins.add(plugin);
		}
		super.collectAbstractUIPlugins(plugins);
	}

	/**
	 * A resource counts as read-only when its last URI segment matches the EcuCParamDef library
	 * file for the Autosar21 release, or when its whole URI equals the bundled EcuBundleDef.epd. A
	 * null resource is treated as read-only too.
	 */
	protected boolean isReadOnlyResource(Resource resource) {

		if (resource != null) {

			URI epdURI = AutosarLibraryUtil.getLibraryARXMLURI("EcuCParamDef", Autosar21ReleaseDescriptor.INSTANCE);

			URI ebdURI = URI.createPlatformPluginURI("/com.calveria.ab.gce21.bswbundletemplate/model/instances/EcuBundleDef.epd", true);

			// The library file is matched by file name only, so a same-named file in any folder
			// matches, whereas the bundle file needs the exact platform-plugin URI.
			if (resource.getURI().lastSegment().equals(epdURI.lastSegment()) || resource.getURI().equals(ebdURI)) {
				return true;
			}
			return false;
		}

		return true;
	}

	protected String print(Object o) {
		return UiUtil.getText(o);
	}
}
