/*
 * Builds the choice list for one property of a BSW implementation: a null entry first, then each
 * module configuration offered by the superclass whose definition is the same object as the
 * implementation's vendor-specific module definition. The stored API objects are used only during
 * this filtering.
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

public class AbstractBswImplementationRecommendedBinding extends GenericSinglePropertyBinding {

	private IApiBswImplementation apiBswImplementation;

	private IApiModuleConfiguration apiModuleConfiguration;

	protected AbstractBswImplementationRecommendedBinding(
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
		choiceOfValues.add(null);

		if (propertyOwner != null) {
			EObject bswImplementation = (EObject) propertyOwner;
			// With no vendor-specific module definition on the owner, the list stays at the single
			// null entry.
			EObject vendorSpecificModuleDef = apiBswImplementation.getVendorSpecificModuleDef(bswImplementation);
			if (vendorSpecificModuleDef != null) {
				Iterator<Object> iterator = super.getChoiceOfValues().iterator();
				while (iterator.hasNext()) {
					Object object = iterator.next();
					// The instance check guards the cast below; non-configuration candidates are
					// dropped.
					if (apiModuleConfiguration.isInstanceOfModuleConfiguration(object)) {
						EObject moduleConfiguration = (EObject) object;
						EObject definition = apiModuleConfiguration.getDefinition(moduleConfiguration);
						// Equality is tested on the vendor definition, which is known to be
						// non-null here, so a configuration with a null definition is simply left
						// out.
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
