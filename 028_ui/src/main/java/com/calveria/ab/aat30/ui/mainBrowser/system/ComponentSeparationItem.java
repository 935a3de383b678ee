/*
 * Shows one ComponentSeparation under a fixed label, with its separated components as children.
 * Edit reopens the separation dialog and Delete removes the separation from the model.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.swmapping.ComponentSeparation;

import com.calveria.ab.common30.ui.extendedapi.system.ComponentSeparation_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

	/**
	 * A ComponentSeparation
	 * 
	 */
	public class ComponentSeparationItem extends AbstractItem {

		@Override
		public String getText(Object object) {
			return "Component Separation";
		}

		public Collection<?> getChildren(Object object) {
			ComponentSeparation componentSeparation = (ComponentSeparation) object;
			return componentSeparation.getSeparatedComponents();
		}
		
		@Override
		public List<IAction> getActions(Object object){
			return Arrays.asList(new IAction[] {
					action("Edit", "editComponentSeparation"),
					action("Delete", "delete")
				});
		}
		
		public void editComponentSeparation(ComponentSeparation current){
			// Requires the separation to be attached to a system mapping so the chain up to the
			// software composition can be followed.
			ComponentSeparation_ExtendedApi.editComponentSeparation(current.getSystemMapping().getSystem().getSoftwareComposition(), current);
		}
		
		public void delete(ComponentSeparation current){
			EcoreUtil.delete(current);
			// Refreshes one level up and then two levels up so the ancestors stop showing the
			// deleted separation.
			refreshParent(1);
			refreshParent(2);
		}
	}
