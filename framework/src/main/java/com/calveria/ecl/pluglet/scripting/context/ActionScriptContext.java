/*
 * Holds what an action script needs beyond the base context, and makes its effects visible after a
 * run. refresh works out a project from the selection: a model element leads to its resource, and
 * a platform resource URI leads to its project. It refreshes that project from disk, then runs the
 * refresher a menu provider installed.
 */
package com.calveria.ecl.pluglet.scripting.context;

import com.calveria.ecl.pluglet.plugin.dynamic.internal.DynamicPluginManager;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Context of an action script: besides the label and category, the icon, the key binding and the
 * position of the action in its menu.
 */
public class ActionScriptContext extends ScriptContext<IActionScript> {

	protected ImageDescriptor imageDescriptor;
	/**
	 * An SWT key code; 0, the default, means no key binding.
	 */
	protected int accelerator;
	/**
	 * Lower values come first in the menu; equal values are ordered by label.
	 */
	protected int sortOrder;
	protected Runnable refresher;

	public ActionScriptContext(IActionScript script, String contributor) {
		super(script, contributor);
	}

	public ImageDescriptor getImageDescriptor() {
		return imageDescriptor;
	}

	public void setImageDescriptor(ImageDescriptor imageDescriptor) {
		this.imageDescriptor = imageDescriptor;
	}

	public int getAccelerator() {
		return accelerator;
	}

	public void setAccelerator(int accelerator) {
		this.accelerator = accelerator;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * @return the workspace plug-in project the script was loaded from, or <tt>null</tt> for a script
	 *         of an installed plug-in.
	 */
	public IProject getScriptProject() {
		return DynamicPluginManager.getInstance().getProject(contributor);
	}

	/**
	 * Sets what {@link #refresh()} runs after the workspace refresh, e.g. the refresh of the view
	 * the action was started from.
	 */
	public void setRefresher(Runnable refresher) {
		this.refresher = refresher;
	}

	/**
	 * Makes what the script wrote visible: the project of the selection is refreshed from disk, then
	 * the view the action was started from.
	 */
	public void refresh() {
		Object o = selection;
		if (o instanceof EObject)
			o = ((EObject) o).eResource();
		if (o instanceof Resource) {
			URI uri = ((Resource) o).getURI();
			// Segment 1 of a platform resource URI is the project name:
			// platform:/resource/demo/model.xmi gives project "demo". Any other URI leaves nothing
			// to refresh from disk.
			o = uri.isPlatformResource() ? ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1))) : null;
		}
		if (o instanceof IResource) {
			// The whole project is refreshed at every depth, whatever resource was selected.
			try {
				((IResource) o).getProject().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			} catch (CoreException ex) {
				// A failed disk refresh is only printed, so the view refresh below still happens.
				ex.printStackTrace();
			}
		}
		if (refresher != null)
			refresher.run();
	}
}
