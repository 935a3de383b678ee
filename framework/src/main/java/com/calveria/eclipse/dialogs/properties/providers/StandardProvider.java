/*
 * Builds Properties view tabs from a fixed list of id and label pairs. For each tab, the
 * subclass's getControllerClass decides from the subject whether the tab shows and which
 * controller it uses. A new controller is then made through its no-argument constructor and
 * wrapped in a new section and descriptor.
 */
package com.calveria.eclipse.dialogs.properties.providers;

import com.calveria.eclipse.dialogs.controllers.FieldGroupController;
import com.calveria.eclipse.dialogs.properties.Activator;
import com.calveria.eclipse.dialogs.properties.FieldGroupPropertySectionFactory;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;

/**
 * Contributes the standard tabs (id, label) to the Properties view: each tab for which
 * {@link #getControllerClass(Object, String)} names a controller shows that controller's fields.
 */
public class StandardProvider {

	protected final FieldGroupPropertySectionFactory sectionFactory;

	/** The tabs, one {id, label} pair each. */
	protected final String[][] tabs;

	public StandardProvider(FieldGroupPropertySectionFactory sectionFactory, String[][] tabs) {
		this.sectionFactory = sectionFactory;
		this.tabs = tabs;
	}

	/**
	 * The controller class of the tab for the subject, or null if the tab doesn't show for it.
	 */
	public Class<FieldGroupController<?>> getControllerClass(Object subject, String tabId) {
		// Returns null by default, so no tab shows until a subclass overrides this.
		return null;
	}

	public void contributeToTabs(List<ITabDescriptor> tabDescriptors, ISelection selection, Object subject) {
		// Tabs are added in array order, so that order sets the tab order among this provider's
		// contributions.
		for (String[] tab : tabs) {
			Class<FieldGroupController<?>> controllerClass = getControllerClass(subject, tab[0]);
			if (controllerClass == null) {
				continue;
			}
			try {
				// The controller class needs an accessible no-argument constructor. Any exception,
				// a failing constructor included, is logged and only that tab is skipped.
				FieldGroupController<?> controller = controllerClass.getDeclaredConstructor().newInstance();
				tabDescriptors.add(new FieldGroupTabDescriptor(tab[0], tab[1], sectionFactory.createFieldGroupPropertySection(controller)));
			} catch (Exception e) {
				Activator.log(IStatus.ERROR, "Cannot create the controller " + controllerClass.getName(), e);
			}
		}
	}
}
