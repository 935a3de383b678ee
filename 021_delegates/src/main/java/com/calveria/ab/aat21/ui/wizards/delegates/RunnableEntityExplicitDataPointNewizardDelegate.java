/*
 * Builds the AUTOSAR21 model objects for explicit data receive and send points on top of the
 * shared runnable entity delegate. Each factory method creates a point through DataelementsFactory
 * and attaches a newly created data element reference from Autosar21Factory. Callers therefore get
 * a point whose data element slot is already filled rather than empty.
 */
package com.calveria.ab.aat21.ui.wizards.delegates;

import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataelementsFactory;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractRunnableEntityExplicitDataPointNewWizardDelegate;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class RunnableEntityExplicitDataPointNewizardDelegate extends AbstractRunnableEntityExplicitDataPointNewWizardDelegate {

	public RunnableEntityExplicitDataPointNewizardDelegate(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}
	
	protected Object doCreateExplicitDataReceivePoint() {
		DataReceivePoint dataReceivePoint = DataelementsFactory.eINSTANCE.createDataReceivePoint();
		// The reference object comes from Autosar21Factory, not DataelementsFactory, and is new on
		// every call, so no two receive points share one.
		dataReceivePoint.setDataElement(Autosar21Factory.eINSTANCE.createDataReceivePointDataElement());
		return dataReceivePoint;
	}

	protected Object doCreateExplicitDataSendPoint() {
		DataSendPoint dataSendPoint = DataelementsFactory.eINSTANCE.createDataSendPoint();
		// Same pattern as the receive point: each send point gets its own fresh data element
		// reference.
		dataSendPoint.setDataElement(Autosar21Factory.eINSTANCE.createDataSendPointDataElement());
		return dataSendPoint;
	}
}
