/*
 * Tree node for a component prototype that shows the prototype and its type and exposes a single
 * Delete action. The prototype's type is its only child, and the action deletes every selected
 * component prototype in one call to ComponentPrototype_ExtendedApi.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComponentPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class ComponentPrototypeComponentPrototypesItem extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object object) {
		ComponentPrototype cp = (ComponentPrototype) object;
		// A prototype without a type yields no children.
		if (cp.getType() == null) {
			return Collections.emptyList();
		}
		return Collections.singletonList(cp.getType());
	}

	@Override
	public String getText(Object object) {
		ComponentPrototype cp = (ComponentPrototype) object;
		// For example, prototype "p1" typed by "Comp" shows "p1 : Comp", and an untyped prototype
		// shows "p1 : ?".
		return cp.getShortName() + " : " + (cp.getType() == null ? "?" : cp.getType().getShortName());
	}

	@Override
	public List<IAction> getActions(Object componentPrototypeObject) {
		// The label is taken from the EMF edit UI plugin's "_UI_Delete_menu_item" resource string.
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}

	// apply
	public void delete(ComponentPrototype currentComponentPrototype) {
		// The parameter goes unused: the whole current selection is scanned and non-prototype
		// objects are skipped, so a mixed selection deletes only its prototypes.
		List<ComponentPrototype> protos = new ArrayList<ComponentPrototype>();
		for (EObject e : getSelectedObjects()) {
			if (e instanceof ComponentPrototype) {
				protos.add((ComponentPrototype) e);
			}
		}
		// All gathered prototypes go in one call; if none were selected, the list is empty.
		ComponentPrototype_ExtendedApi.delete(protos);
	}
}
