/*
 * Specializes the data-element com-spec binding for required ports: the interface is the port's
 * required interface, and new com specs are appended to its "requiredComSpecs" feature. Existing
 * receiver com specs on the port determine which data elements are no longer offered. Subclasses
 * only build the receiver com spec itself in createReceiverComSpec. The base class calls each
 * override here from getChoiceOfValues or doSetPropertyValue.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.communication;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiReceiverComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractReceiverComSpecDataElementBinding extends AbstractComSpecDataElementBinding {
	
	private IApiRPortPrototype apiRPortPrototype;
	private IApiReceiverComSpec apiReceiverComSpec;

	/**
	 * @param property
	 * @param customizer
	 */
	protected AbstractReceiverComSpecDataElementBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer, apiHolder);
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		// Cached once and used by every lookup below; apiDataElementPrototype comes from the
		// superclass constructor.
		this.apiRPortPrototype = apiHolderSw.getApiRPortPrototype();
		this.apiReceiverComSpec = apiHolderSw.getApiReceiverComSpec();
	}

	/**
	 * @param dataElementPrototype
	 * @param portPrototype
	 * @return the new receiver com spec
	 */
	protected abstract EObject createReceiverComSpec(EObject dataElementPrototype, EObject portPrototype);

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecDataElementBinding#createComSpec(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 * 
	 * @param dataElementPrototype
	 * @param portPrototype
	 * @return the new com spec
	 */
	@Override
	EObject createComSpec(EObject dataElementPrototype, EObject portPrototype) {
		// Pure delegation; returning null makes the base class add nothing.
		return createReceiverComSpec(dataElementPrototype, portPrototype);
	}
	
	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecDataElementBinding#getSenderReceiverInterface(org.eclipse.emf.ecore.EObject)
	 * 
	 * @param portPrototype
	 * @return the sender receiver interface for the given port prototype
	 */
	@Override
	EObject getSenderReceiverInterface(EObject portPrototype) {
		EObject sri = null;
		// Ports that are not R-ports, and non-ports, give null here.
		if (apiRPortPrototype.isInstanceOfRPortPrototype(portPrototype)) {
			sri = apiRPortPrototype.getRequiredInterface(portPrototype);
		}
		return sri;
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecDataElementBinding#getComSpecFeatureName()
	 * 
	 * @return "requiredComSpecs"
	 */
	@Override
	String getComSpecFeatureName() {
		// The base class resolves this name on the port to find the many-valued feature the new
		// receiver com spec is appended to.
		return "requiredComSpecs";
	}
	
	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecDataElementBinding#getDataElementsFromExistingComSpecs(org.eclipse.emf.ecore.EObject)
	 * 
	 * @param portPrototype
	 * @return the list of data element prototype already referenced by all receiver com specs for the given port prototype
	 */
	@Override
	protected List<EObject> getDataElementsFromExistingComSpecs(EObject portPrototype) {
		List<EObject> dataElements = new ArrayList<>();
		
		// A port that is not an R-port yields an empty list, so nothing is filtered out of the
		// choices.
		if (apiRPortPrototype.isInstanceOfRPortPrototype( portPrototype)){
			EObject[] requiredComSpecs = apiRPortPrototype.getRequiredComSpecs(portPrototype);
			for (EObject rPortComSpec : requiredComSpecs) {
				// Only receiver com specs are examined; any other com spec in the required list is
				// skipped.
				if (apiReceiverComSpec.isInstanceOfReceiverComSpec(rPortComSpec) ){
					EObject comSpecDataElement = apiReceiverComSpec.getDataElement(rPortComSpec);
					// The com spec's data element is either a data element prototype itself or
					// another object carrying one in a "dataElementPrototype" feature. Both paths
					// add the same prototype, so the base class's contains check works for either
					// form.
					if (apiDataElementPrototype.isInstanceOfDataElementPrototype(comSpecDataElement) ){
						EObject dataElement = comSpecDataElement;
						if (dataElement != null) {
							dataElements.add(dataElement);
						}
					}
					else {
						// Reflective fallback by feature name; a null value in that feature adds
						// nothing.
						if (comSpecDataElement != null) {
							EStructuralFeature feature = EObjectUtil.getEStructuralFeature(comSpecDataElement, "dataElementPrototype");
							Object dataElement = comSpecDataElement.eGet(feature);
							if (dataElement != null) {
								dataElements.add((EObject)dataElement);
							}
						}
					}
				}
			}
		}
		return dataElements;
	}
}
