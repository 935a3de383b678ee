/*
 * Binds the key swServiceReentrance of a BSW module entry to the reentrance setting stored in the
 * entry's service properties object. Reads go through getValueOwner, which yields that properties
 * object or null. getPropertyValue therefore returns null when the owner, the properties object or
 * the key does not match. Writes create and attach the properties object on demand before storing
 * the enum value.
 */
package com.calveria.ab.gce30.bindings.bswmoduletemplate;

import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.commonstructure.serviceprocesstask.ServiceprocesstaskPackage;
import autosar3x.commonstructure.serviceprocesstask.SwServiceProps;
import autosar3x.commonstructure.serviceprocesstask.SwServiceReentranceEnum;
import autosar3x.edit.Activator;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.gce.bindings.bswmoduletemplate.AbstractBswModuleEntryArgumentsBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binding to the service properties of a BSW module entry
 * 
 *
 */
public class BswModuleEntryArgumentsBinding extends
		AbstractBswModuleEntryArgumentsBinding {

	public BswModuleEntryArgumentsBinding(Object originalOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(originalOwner, property, customizer);
	}

	@Override
	public Object getValueOwner() {
		// An owner that is not a BSW module entry has no value owner, so reads of it yield null.
		if (propertyOwner instanceof BswModuleEntry) {
			BswModuleEntry bme = (BswModuleEntry) propertyOwner;
			return bme.getSwServiceProps();
		}
		return null;
	}
	
	public EStructuralFeature getValueFeature() {
		if(getValueKey() == null)
			return null;
		
		// Only the reentrance key maps to a model feature; a null or any other key gives no
		// feature.
		if(getValueKey().equals("swServiceReentrance")) {
			return ServiceprocesstaskPackage.eINSTANCE.getSwServiceProps_SwServiceReentrance();
		}
		return null;
	}

	@Override
	public String getDisplayName() {
		if(getValueKey().equals("swServiceReentrance"))
			return Activator.INSTANCE.getString("_UI_SwServiceProps_swServiceReentrance_feature");
		return "";
	}

	@Override
	public Object getPropertyValue() {
		// The cast relies on getValueOwner returning either service properties or null.
		SwServiceProps servProps = (SwServiceProps)getValueOwner();
		if(servProps != null) {
			if(getValueKey().equals("swServiceReentrance")) {
				return servProps.getSwServiceReentrance();
			}
		}
		return null;
	}

	@Override
	public boolean canModifyProperty() {
		// The property is always editable, even while the entry has no service properties, because
		// doSetPropertyValue creates them.
		return true;
	}

	@Override
	protected void doSetPropertyValue(Object newValue) {
		// A value that is not a reentrance enum, or any other key, leaves the model unchanged.
		if(getValueKey().equals("swServiceReentrance") 
				&& newValue instanceof SwServiceReentranceEnum) {
			BswModuleEntry bme = (BswModuleEntry)propertyOwner;
			// The entry gets a newly created and attached properties object first when it has
			// none, so the setter below always has a target.
			if(bme.getSwServiceProps() == null) {
				SwServiceProps swServiceProps = Autosar3xFactory.eINSTANCE.createSwServiceProps();
				bme.setSwServiceProps(swServiceProps);
			}
			bme.getSwServiceProps().setSwServiceReentrance((SwServiceReentranceEnum)newValue);
		} 
	}

	
}
