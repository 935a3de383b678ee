/*
 * Presents a ComponentPrototype as a node labelled with its name and type. The node's only child
 * is the referenced component type, so type items registered under this node's ID, such as the
 * atomic and calibration type items, can show it. Its one action deletes every selected prototype
 * in a single call.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComponentPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(
		parents = { "default" }, //$NON-NLS-1$
		extendedClasses = ComponentPrototype.class)
public class ComponentPrototypeComponentPrototypesItem extends AbstractItem {

	/**
	 * ID
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ComponentPrototypeComponentPrototypesItem"; //$NON-NLS-1$
	
	@Override
	public Collection<?> getChildren(final Object object) {
		ComponentPrototype cp = (ComponentPrototype)object;
		// A prototype with no type yet has no children, and getText shows ? in place of the type
		// name.
		if (cp.getType() != null) {
			return Collections.singletonList(cp.getType());
		}
		return Collections.EMPTY_LIST;
	}
	
	@Override
	public String getText(Object object) {
		ComponentPrototype cp = (ComponentPrototype)object;
		return cp.getShortName() + " : " + (cp.getType() == null ? "?" : cp.getType().getShortName()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public List<IAction> getActions(final Object componentPrototypeObject) {
		return Arrays.asList(
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")	//$NON-NLS-1$ //$NON-NLS-2$
			);
	}	
	
	@Override
	public void delete(final EObject currentComponentPrototype) {
		// The clicked prototype is not used. Every ComponentPrototype in the current selection is
		// gathered, other kinds of object are skipped, and the whole list goes to
		// ComponentPrototype_ExtendedApi.delete at once.
		List<ComponentPrototype> protos = new ArrayList<ComponentPrototype>();
		for (EObject e : getSelectedEObjects()) {
			if (e instanceof ComponentPrototype) {
				protos.add((ComponentPrototype) e);
			}
		}
		ComponentPrototype_ExtendedApi.delete(protos);
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/ComponentPrototype.gif"; //$NON-NLS-1$
	}

}
