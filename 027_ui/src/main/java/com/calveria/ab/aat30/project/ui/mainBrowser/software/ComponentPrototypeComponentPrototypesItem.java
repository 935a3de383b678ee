/*
 * Shows each component prototype as a node labelled with its short name, sorted alphabetically
 * among its siblings. When the prototype has a component type, that type is its only child. The
 * types are drawn by the two reference items whose @Tree parent names this class. The delete
 * action works on the whole current selection rather than only the clicked prototype: it collects
 * every selected ComponentPrototype and passes the batch to ComponentPrototype_ExtendedApi.delete
 * in one call.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * 
 * The Class ComponentPrototypeComponentPrototypesItem.
 */
@Tree(parents = "default", extendedClasses = ComponentPrototype.class)
public class ComponentPrototypeComponentPrototypesItem extends AbstractItem {

	/**
	 * 
	 * ComponentPrototypeComponentPrototypes ID .
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ComponentPrototypeComponentPrototypesItem";

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#isSortedAlphabetically()
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getChildren(java.lang.Object)
	 */
	public Collection<?> getChildren(Object object) {
		ComponentPrototype cp = (ComponentPrototype) object;

		// A prototype with no type gives an empty list, so its node has nothing to expand;
		// otherwise it has exactly one child.
		if (cp.getType() != null) {
			return Collections.singletonList(cp.getType());
		}

		return Collections.EMPTY_LIST;
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		ComponentPrototype cp = (ComponentPrototype) object;
		return cp.getShortName();
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getActions(java.lang.Object)
	 */
	public List<IAction> getActions(Object componentPrototypeObject) {
		// The menu label comes from the EMF edit UI plugin's "_UI_Delete_menu_item" string.
		return Arrays
				.asList(new IAction[] { action(
						EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete") });
	}

	/**
	 * Delete.
	 * 
	 * @param currentComponentPrototype
	 *            currentComponentPrototype
	 */
	public void delete(ComponentPrototype currentComponentPrototype) {
		// The parameter is not used; the list is built from the selection instead, so a
		// multi-selection is deleted in one call.
		List<ComponentPrototype> protos = new ArrayList<ComponentPrototype>();
		for (EObject e : getSelectedEObjects()) {
			// Selected objects of other kinds are skipped; selecting two prototypes and a package
			// passes only the two prototypes on.
			if (e instanceof ComponentPrototype)
				protos.add((ComponentPrototype)e);
		}
		ComponentPrototype_ExtendedApi.delete(protos);
	}

	/**
	 * Gets the image name.
	 * 
	 * @param element
	 *            element
	 * @return the image name
	 */
	public String getImageName(Object element) {
		return "/icons/full/obj16/ComponentPrototype.gif";
	}
}
