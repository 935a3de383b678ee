/*
 * Builds Properties view tabs from extension point declarations. Each time tabs are asked for, it
 * walks every declared tab element, keeps those whose subjectClass names a class or interface of
 * the subject, and creates a new controller from controllerClass. It then wraps that controller in
 * a new section and descriptor. A tab whose controller cannot be created is logged and skipped,
 * and the other tabs still appear.
 */
package com.calveria.eclipse.dialogs.properties.providers;

import com.calveria.eclipse.dialogs.controllers.FieldGroupController;
import com.calveria.eclipse.dialogs.properties.Activator;
import com.calveria.eclipse.dialogs.properties.FieldGroupPropertySectionFactory;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;

/**
 * Contributes the tabs that plug-ins declare in the extension point
 * {@value #EXTENSION_POINT}: each tab element names the class (or interface) of the subjects it
 * shows for, and the controller of its fields.
 */
public class ExtensionProvider {

	public static final String EXTENSION_POINT = Activator.PLUGIN_ID + ".fieldGroupTabs";

	protected final FieldGroupPropertySectionFactory sectionFactory;

	public ExtensionProvider(FieldGroupPropertySectionFactory sectionFactory) {
		this.sectionFactory = sectionFactory;
	}

	public void contributeToTabs(List<ITabDescriptor> tabDescriptors, ISelection selection, Object subject) {
		// Nothing is contributed for a null subject, or when no extension registry is running, as
		// in a plain JVM.
		if (subject == null || Platform.getExtensionRegistry() == null) {
			return;
		}
		for (IConfigurationElement tab : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT)) {
			// Matching by name means the declared class is never loaded from here.
			if (!isInstance(subject, tab.getAttribute("subjectClass"))) {
				continue;
			}
			try {
				// A new controller and section are made on every call, each owned by its new
				// section.
				FieldGroupController<?> controller = (FieldGroupController<?>) tab.createExecutableExtension("controllerClass");
				tabDescriptors.add(new FieldGroupTabDescriptor(tab.getAttribute("id"), tab.getAttribute("label"),
						sectionFactory.createFieldGroupPropertySection(controller)));
			} catch (CoreException e) {
				Activator.log(IStatus.ERROR, "Cannot create the controller of the tab " + tab.getAttribute("id"), e);
			}
		}
	}

	/** True if a class or interface of the object has the given name. */
	private static boolean isInstance(Object object, String className) {
		// Walks the superclass chain, checking each class and, through implementsName, all its
		// interfaces. An ArrayList subject matches java.util.List through AbstractList's List
		// interface; a null className matches nothing.
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			if (implementsName(c, className)) {
				return true;
			}
		}
		return false;
	}

	private static boolean implementsName(Class<?> c, String className) {
		if (c.getName().equals(className)) {
			return true;
		}
		// The recursion follows superinterfaces, so java.util.Collection also matches ArrayList
		// through List.
		for (Class<?> i : c.getInterfaces()) {
			if (implementsName(i, className)) {
				return true;
			}
		}
		return false;
	}
}
