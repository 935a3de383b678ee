/*
 * Stand-in for EMF's org.eclipse.emf.common.ui.EclipseUIPlugin (not served): the Eclipse UI plug-in
 * (Bundle-Activator) behind an EMFPlugin, which is also its resource locator and logger: strings from
 * the bundle's plugin.properties, images from its icons folder, log entries to the platform log
 * (all through EMF's own EMFPlugin.InternalHelper).
 */
package org.eclipse.emf.common.ui;

import java.io.IOException;
import java.net.URL;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.Logger;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class EclipseUIPlugin extends AbstractUIPlugin
		implements ResourceLocator, Logger, EMFPlugin.InternalEclipsePlugin {

	protected EMFPlugin.InternalHelper helper;

	public EclipseUIPlugin() {
		helper = new EMFPlugin.InternalHelper(this);
	}

	public String getSymbolicName() {
		return helper.getSymbolicName();
	}

	public URL getBaseURL() {
		return helper.getBaseURL();
	}

	public Object getImage(String key) {
		try {
			return helper.getImage(key);
		} catch (IOException e) {
			throw new WrappedException(e);
		}
	}

	public String getString(String key) {
		return helper.getString(key, true);
	}

	public String getString(String key, boolean translate) {
		return helper.getString(key, translate);
	}

	public String getString(String key, Object[] substitutions) {
		return helper.getString(key, substitutions, true);
	}

	public String getString(String key, Object[] substitutions, boolean translate) {
		return helper.getString(key, substitutions, translate);
	}

	public void log(Object logEntry) {
		helper.log(logEntry);
	}
}
