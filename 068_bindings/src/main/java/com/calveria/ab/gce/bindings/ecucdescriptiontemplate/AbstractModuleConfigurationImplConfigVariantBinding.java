/*
 * Offers the configuration variants a module supports as the choices for a property of an ECUC
 * module configuration. getChoiceOfValues resolves a module definition in two steps. It first
 * tries the vendor-specific definition of the BSW implementation named as the configuration's
 * module description, then falls back to the configuration's own definition. It then lists that
 * definition's supported variants. The three APIs it needs are fetched from the holder once in the
 * constructor, and reads and writes stay with GenericSinglePropertyBinding.
 */
package com.calveria.ab.gce.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderBswModuleTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

public class AbstractModuleConfigurationImplConfigVariantBinding extends GenericSinglePropertyBinding {

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Attributes
	// -----------------------------------------------------------------------------------------------------------------

	// From IApiHolderBswModuleTemplate
	private IApiBswImplementation apiBswImplementation;
	// From IApiHolderEcuCDescriptionTemplate
	private IApiModuleConfiguration apiModuleConfiguration;
	// From IApiHolderEcuCParameterDefTemplate
	private IApiModuleDef apiModuleDef;

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Constructors
	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * Constructors.<br>
	 * 
	 * @param propertyOwner
	 *            Refer to {@link IGenericSinglePropertyBinding#getPropertyOwner()}
	 * @param property
	 *            Refer to {@link IGenericSinglePropertyBinding#getProperty()}
	 * @param customizer
	 *            Refer to {@link IPropertyBindingCustomizer}
	 * @param apiHolder
	 *            Holder of the different APIs used by the AUTOSAR model.
	 * @throws AssertionFailedException
	 *             When 'apiHolder' is null, via {@link Assert#isNotNull}.
	 */
	protected AbstractModuleConfigurationImplConfigVariantBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);

		// This check runs after the super call, which Java requires first; a null holder fails
		// here before any API is fetched.
		Assert.isNotNull(apiHolder);

		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiModuleDef = apiHolderDef.getApiModuleDef();

		IApiHolderBswModuleTemplate apiHolderBsw = apiHolder.getApiHolderBswModuleTemplate();
		this.apiBswImplementation = apiHolderBsw.getApiBswImplementation();

		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		this.apiModuleConfiguration = apiHolderDesc.getApiModuleConfiguration();
	}

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Methods
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choices = null;

		Object valueOwner = getValueOwner();

		if (this.apiModuleConfiguration.isInstanceOfModuleConfiguration(valueOwner)) {
			EObject moduleConfiguration = (EObject) valueOwner;

			// Retrieves the related module definition
			EObject moduleDefinition = null;
			// The module description is used only when it is a BSW implementation, and its
			// vendor-specific module definition is optional.
			EObject bswImplementation = this.apiModuleConfiguration.getModuleDescription(moduleConfiguration);
			if ((bswImplementation != null) && this.apiBswImplementation.isInstanceOfBswImplementation(bswImplementation)) {
				// Use the optional vendor specific module definition object.
				moduleDefinition = this.apiBswImplementation.getVendorSpecificModuleDef(bswImplementation);
			}
			// A missing description, a description of another kind, or a null vendor-specific
			// definition all fall back to the configuration's own definition.
			if (moduleDefinition == null) {
				moduleDefinition = this.apiModuleConfiguration.getDefinition(moduleConfiguration);
			}

			// Creates choices
			if (this.apiModuleDef.isInstanceOfModuleDef(moduleDefinition)) {
				// Reached only when the resolved object is a module definition. The list then
				// holds every supported variant as an Enumerator, possibly none, and the
				// superclass is not asked. For example, with no vendor-specific definition and a
				// definition supporting two variants, the list has two entries.
				choices = new ArrayList<Object>();
				for (Enumerator configVariant : this.apiModuleDef.getSupportedConfigVariant(moduleDefinition)) {
					choices.add(configVariant);
				}
			}
		}

		// Used when the owner is not a module configuration or no module definition was resolved.
		if (choices == null) {
			choices = super.getChoiceOfValues();
		}

		return choices;
	}

}
