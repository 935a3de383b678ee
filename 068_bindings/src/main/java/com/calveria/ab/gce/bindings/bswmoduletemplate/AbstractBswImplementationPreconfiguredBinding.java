/*
 * Offers, as the choices for one property of a BSW implementation, an empty entry followed by the
 * module configurations from the superclass list whose definition equals the implementation's
 * vendor-specific module definition. The two API objects stored by the constructor are read only
 * while this list is built.
 */
package com.calveria.ab.gce.bindings.bswmoduletemplate;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class AbstractBswImplementationPreconfiguredBinding extends GenericSinglePropertyBinding {

	private IApiBswImplementation apiBswImplementation;

	private IApiModuleConfiguration apiModuleConfiguration;

	protected AbstractBswImplementationPreconfiguredBinding(
			Object propertyOwner,
			IProperty property,
			IPropertyBindingCustomizer customizer,
			IApiModuleDef apiModuleDef,
			IApiBswImplementation apiBswImplementation,
			IApiModuleConfiguration apiModuleConfiguration) {
		super(propertyOwner, property, customizer);

		this.apiBswImplementation = apiBswImplementation;
		this.apiModuleConfiguration = apiModuleConfiguration;
	}

	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choiceOfValues = new ArrayList<Object>();
		// The leading null offers an empty choice; it remains the only entry when there is no
		// owner or the implementation has no vendor-specific module definition.
		choiceOfValues.add(null);

		if (propertyOwner != null) {
			// The owner is cast without a check, so it must be an EObject.
			EObject bswImplementation = (EObject) propertyOwner;
			EObject vendorSpecificModuleDef = apiBswImplementation.getVendorSpecificModuleDef(bswImplementation);
			if (vendorSpecificModuleDef != null) {
				// Objects that are not module configurations are skipped before the cast, and a
				// configuration whose definition is null never matches, since equals is called on
				// the non-null vendor definition.
				Iterator<Object> iterator = super.getChoiceOfValues().iterator();
				while (iterator.hasNext()) {
					Object object = iterator.next();
					if (apiModuleConfiguration.isInstanceOfModuleConfiguration(object)) {
						EObject moduleConfiguration = (EObject) object;
						EObject definition = apiModuleConfiguration.getDefinition(moduleConfiguration);
						if (vendorSpecificModuleDef.equals(definition)) {
							choiceOfValues.add(object);
						}
					}
				}
			}
		}

		return choiceOfValues;
	}
}
