/*
 * Narrows the superclass's candidate values to module definitions that refine another module
 * definition, then appends a null entry as the last choice.
 */
package com.calveria.ab.gce.bindings.bswmoduletemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

public class AbstractBswImplementationVendorSpecificModuleDefBinding extends GenericSinglePropertyBinding {

	private IApiModuleDef apiModuleDef;

	protected AbstractBswImplementationVendorSpecificModuleDefBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiModuleDef apiModuleDef) {
		super(propertyOwner, property, customizer);

		// The module definition API is required because every call to getChoiceOfValues depends on
		// it.
		Assert.isNotNull(apiModuleDef);

		this.apiModuleDef = apiModuleDef;
	}

	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choiceOfValues = new ArrayList<Object>();
		Iterator<Object> iterator = super.getChoiceOfValues().iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			if (apiModuleDef.isInstanceOfModuleDef(object)) {
				// The cast is guarded by the instance check above; a definition with no refined
				// module definition is dropped.
				EObject refinedModuleDef = apiModuleDef.getRefinedModuleDef((EObject) object);
				if (refinedModuleDef != null) {
					choiceOfValues.add(object);
				}
			}
		}
		// Null goes last here, whereas the preconfigured and recommended bindings put it first.
		choiceOfValues.add(null);

		return choiceOfValues;
	}
}
