/*
 * Plug-in singleton that, once the platform creates its Implementation, hooks a post-commit
 * validation listener into the workspace's default transactional editing domain. The
 * Implementation constructor records itself as the static plugin, fetches the domain and builds
 * the listener. start registers the listener and moves it to the front of the domain's post-commit
 * list, and stop unregisters it. When the domain is null, start and stop do nothing beyond the
 * superclass.
 */
package com.calveria.ab.aat30.validation.internal;

import com.calveria.ab.aat30.validation.listeners.ExtraAutomaticValidation30Listener;
import com.calveria.ab.compatibility.EditingDomainWorkspaceMappingRegistry;
import com.calveria.ab.compatibility.IEditingDomainWorkspaceMapping;

import java.util.List;

import org.artop.ecl.platform.util.ReflectUtil;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.osgi.framework.BundleContext;

public class Activator extends EMFPlugin {

	public static final Activator INSTANCE = new Activator();

	/**
	 * Assigned by the Implementation constructor, so getPlugin and getPluginResourceLocator return
	 * null until the platform has instantiated it.
	 */
	private static Implementation plugin;

	public Activator() {
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

	public static class Implementation extends EclipsePlugin {
		TransactionalEditingDomain _editingDomain;
		ResourceSetListener _extraValidationListener;

		public Implementation() {
			plugin = this;

			IEditingDomainWorkspaceMapping defaultEditingDomainMapping = EditingDomainWorkspaceMappingRegistry
					.getInstance().getDefaultMapping();
			_editingDomain = defaultEditingDomainMapping.getEditingDomain(null);

			_extraValidationListener = new ExtraAutomaticValidation30Listener();
		}

		@Override
		public void start(BundleContext context) throws Exception {
			super.start(context);
			if (_editingDomain != null) {
				_editingDomain.addResourceSetListener(_extraValidationListener);
				// move the listener to the front of the post-commit listeners
				List<ResourceSetListener> postcommitListeners = (List<ResourceSetListener>) ReflectUtil
						.getInvisibleFieldValue(_editingDomain, "postcommitListeners");
				// The list is the domain's private field read by reflection, so the edits below
				// change the real dispatch order; 0 means already first and -1 means absent, so
				// only a later position is moved.
				int position = postcommitListeners.indexOf(_extraValidationListener);
				if (position > 0) {
					postcommitListeners.remove(position);
					postcommitListeners.add(0, _extraValidationListener);
				}
			}
		}

		@Override
		public void stop(BundleContext context) throws Exception {
			super.stop(context);
			if (_editingDomain != null) {
				_editingDomain.removeResourceSetListener(_extraValidationListener);
			}
		}
	}

}
