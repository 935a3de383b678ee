/*
 * Tree item for a component prototype, labelled by its short name, whose only child is the
 * component type it refers to. Its Delete action works on the whole selection rather than on one
 * node.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class ComponentPrototypeComponentPrototypesItem extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		ComponentPrototype cp = (ComponentPrototype)object;
		if(cp.getType()!=null){
			return Collections.singletonList(cp.getType());
		}
		// A prototype without a type has no children. Collections.EMPTY_LIST is the shared
		// immutable empty list.
		return Collections.EMPTY_LIST;
	}
	
	@Override
	public String getText(Object object) {
		ComponentPrototype cp = (ComponentPrototype)object;
		return cp.getShortName();
	}
	
	@Override
	public List<IAction> getActions(Object componentPrototypeObject) {
		return Arrays.asList(
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),	"delete")
		);
	}
	
	
	/**
	 * Button "Delete" - Delete the selected component prototypes.
	 */
	public void delete(ComponentPrototype currentComponentPrototype) {
		// The passed prototype is not used directly. Every selected ComponentPrototype, including
		// this one when it is selected, is collected, and other selected objects are skipped. All
		// are then passed to ComponentPrototype_ExtendedApi.delete in one call; for example,
		// selecting two prototypes and a port passes just the two prototypes.
		List<ComponentPrototype> protos = new ArrayList<>();
		for(EObject e : getSelectedObjects()){
			if(e instanceof ComponentPrototype){
				protos.add((ComponentPrototype)e);
			}
		}
		ComponentPrototype_ExtendedApi.delete(protos);
	}
}
