/*
 * Builds the AUTOSAR21 model objects for implicit data read and write accesses on top of the
 * shared runnable entity delegate. Each factory method creates an access through
 * DataelementsFactory and attaches a newly created data element reference from Autosar21Factory.
 * Callers therefore receive an access whose data element slot is already filled rather than empty.
 */
package com.calveria.ab.aat21.ui.wizards.delegates;

import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataelementsFactory;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractRunnableEntityImplicitDataAccessNewWizardDelegate;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class RunnableEntityImplicitDataAccessNewizardDelegate extends AbstractRunnableEntityImplicitDataAccessNewWizardDelegate {

	public RunnableEntityImplicitDataAccessNewizardDelegate(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
	
	protected Object doCreateImplicitDataReadAccess() {
		DataReadAccess dataReadAccess = DataelementsFactory.eINSTANCE.createDataReadAccess();
		// The reference object comes from Autosar21Factory, not DataelementsFactory, and is new on
		// every call, so no two read accesses share one.
		dataReadAccess.setDataElement(Autosar21Factory.eINSTANCE.createDataReadAccessDataElement());
		return dataReadAccess;
	}

	protected Object doCreateImplicitDataWriteAccess() {
		DataWriteAccess dataWriteAccess = DataelementsFactory.eINSTANCE.createDataWriteAccess();
		// Same pattern as the read access: each write access gets its own fresh data element
		// reference.
		dataWriteAccess.setDataElement(Autosar21Factory.eINSTANCE.createDataWriteAccessDataElement());
		return dataWriteAccess;
	}
}
