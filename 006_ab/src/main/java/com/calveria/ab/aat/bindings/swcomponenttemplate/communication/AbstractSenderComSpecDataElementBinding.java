/*
 * Specializes the data-element com-spec binding for provided ports: the interface is the port's
 * provided interface, and new com specs are appended to its "providedComSpecs" feature. Sender com
 * specs already on the port determine which data elements the base class stops offering.
 * Subclasses only build the sender com spec in createSenderComSpec. Each override here is called
 * by the base class while building choices or setting a value.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.communication;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiSenderComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPPortPrototype;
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

public abstract class AbstractSenderComSpecDataElementBinding extends AbstractComSpecDataElementBinding {
	
	private IApiPPortPrototype apiPPortPrototype;
	private IApiSenderComSpec apiSenderComSpec;

	/**
	 * @param property
	 * @param customizer
	 */
	protected AbstractSenderComSpecDataElementBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer, apiHolder);
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		// Cached once and reused by every lookup below; apiDataElementPrototype is set by the
		// superclass constructor.
		this.apiPPortPrototype = apiHolderSw.getApiPPortPrototype();
		this.apiSenderComSpec = apiHolderSw.getApiSenderComSpec();
	}

	/**
	 * @param dataElementPrototype
	 * @param portPrototype
	 * @return the new sender com spec
	 */
	protected abstract EObject createSenderComSpec(EObject dataElementPrototype, EObject portPrototype);

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecDataElementBinding#createComSpec(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 * 
	 * @param dataElementPrototype
	 * @param portPrototype
	 * @return the new com spec
	 */
	@Override
	EObject createComSpec(EObject dataElementPrototype, EObject portPrototype) {
		// Pure delegation; a null result means the base class adds nothing to the port.
		return createSenderComSpec(dataElementPrototype, portPrototype);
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
		// Only a P-port prototype has a provided interface here; anything else gives null.
		if (apiPPortPrototype.isInstanceOfPPortPrototype(portPrototype)) {
			sri = apiPPortPrototype.getProvidedInterface(portPrototype);
		}
		return sri;
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecDataElementBinding#getComSpecFeatureName()
	 * 
	 * @return "providedComSpecs"
	 */
	@Override
	String getComSpecFeatureName() {
		// The base class looks this name up on the port to find the many-valued feature the new
		// sender com spec is appended to.
		return "providedComSpecs";
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecDataElementBinding#getDataElementsFromExistingComSpecs(org.eclipse.emf.ecore.EObject)
	 * 
	 * @param portPrototype
	 * @return the list of data element prototype already referenced by all sender com specs for the given port prototype
	 */
	@Override
	protected List<EObject> getDataElementsFromExistingComSpecs(EObject portPrototype) {
		List<EObject> dataElements = new ArrayList<EObject>();
		
		// A port that is not a P-port gives an empty list, so every interface data element stays
		// selectable.
		if (apiPPortPrototype.isInstanceOfPPortPrototype( portPrototype)){
			EObject[] providedComSpecs = apiPPortPrototype.getProvidedComSpecs(portPrototype);
			for (EObject pPortComSpec : providedComSpecs) {
				// Only sender com specs are examined; other kinds in the provided list are
				// skipped.
				if (apiSenderComSpec.isInstanceOfSenderComSpec(pPortComSpec) ){
					EObject comSpecDataElement = apiSenderComSpec.getDataElement(pPortComSpec);
					// The data element may be the prototype itself or an object holding it in a
					// "dataElementPrototype" feature. Both routes add the same prototype, so
					// getChoiceOfValues excludes it either way.
					if (apiDataElementPrototype.isInstanceOfDataElementPrototype(comSpecDataElement) ){
						EObject dataElement = comSpecDataElement;
						if (dataElement != null) {
							dataElements.add(dataElement);
						}
					} else {
						// Reflective fallback by feature name; when that feature holds null,
						// nothing is added.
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
