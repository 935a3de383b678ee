package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

public class RunnableEntityCanEnterExclusiveAreasBinding extends
				GenericManyPropertyBinding {
	
	/** 
	 * Constructeur.
	 * @param propertyOwner L'objet propriétaire.
	 * @param property La propriété liée.
	 */
	public RunnableEntityCanEnterExclusiveAreasBinding(Object propertyOwner,
			IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer) {
		super(propertyOwner, property, propertyBindingCustomizer);
	}
	
	/** 
	 * Recherche la liste des valeurs possible.
	 * @return Les zones exclusives du comportement interne non encore référencées.
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		// Offers the internal behaviour's exclusive areas minus those already entered, so the same
		// area cannot be chosen twice. An owner that is not a runnable gets an empty list.
		Object propertyOwner = getPropertyOwner();
		List<Object> result = new ArrayList<Object>();
		if(propertyOwner instanceof RunnableEntity){ 
			RunnableEntity runnableEntity = (RunnableEntity) propertyOwner;
			// The runnable must have an internal behaviour for this call to succeed.
			result.addAll(runnableEntity.getInternalBehavior().getExclusiveAreas());
			result.removeAll(runnableEntity.getCanEnterExclusiveAreas());
		}
		return result;
	}
}
