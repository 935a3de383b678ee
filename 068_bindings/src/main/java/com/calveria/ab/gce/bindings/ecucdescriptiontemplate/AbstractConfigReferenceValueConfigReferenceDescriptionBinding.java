/*
 * Shows the description of the reference definition behind a configuration reference value,
 * choosing between the vendor-specific definition and the definition it refines. getValueKey turns
 * the superclass key into a Context; getValueOwner uses that Context to pick the definition;
 * getValueFeature and getPropertyValue read desc from it; getDisplayName picks the matching label.
 * Every call recomputes the owner, so nothing is cached between calls.
 */
package com.calveria.ab.gce.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiConfigReferenceValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.ab.gce.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binding for Identifiable#desc attribute.
 * <p>
 * i.e.: ConfigReferenceValue#definition->desc and definition->refinedModuleDef*.isContained->desc
 * <p>
 * The display label depends on whether the vendor specific or the refined definition is shown.
 */
public abstract class AbstractConfigReferenceValueConfigReferenceDescriptionBinding extends GenericSinglePropertyBinding {

	// Message keys of the display names
	private static final String MSG_KEY_RefinedCase = "_UI_DPL_NAME_ConfigReference_Description_refined"; //$NON-NLS-1$
	private static final String MSG_KEY_VendorSpecificCase = "_UI_DPL_NAME_ConfigReference_Description_vendorSpecific"; //$NON-NLS-1$

	/** Utilities class */
	private EcucParameterDefTemplateUtil gceUtility;

	/** API for ConfigReferenceValue */
	private IApiConfigReferenceValue apiConfigReferenceValue;

	/** API for ConfigReference */
	private IApiConfigReference apiConfigReference;

	/**
	 * Internal enumeration used to compute 'key' (see {@link #getValueKey()}) used while handling on desc in definitions hierarchy
	 */
	private enum Context {
		REFINED_CONFIG_REFERENCE,
		VENDOR_SPECIFIC_CONFIG_REFERENCE
	};

	protected AbstractConfigReferenceValueConfigReferenceDescriptionBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);

		// The holder must be non-null because the utility and both APIs are taken from it at once.
		Assert.isNotNull(apiHolder);

		// Initialize EcucParameterDefTemplate utilities
		this.gceUtility = new EcucParameterDefTemplateUtil(apiHolder);

		// Initialize APIs
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		this.apiConfigReferenceValue = apiHolderDesc.getApiConfigReferenceValue();
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiConfigReference = apiHolderDef.getApiConfigReference();
	}

	@Override
	public Object getValueKey() {
		Object valueKey = super.getValueKey();
		// Only a Boolean true from the superclass selects the vendor-specific case; false, null or
		// any other object falls back to the refined case, so Boolean.FALSE gives
		// REFINED_CONFIG_REFERENCE.
		if ((valueKey instanceof Boolean) && (((Boolean) valueKey).booleanValue() == true)) {
			return Context.VENDOR_SPECIFIC_CONFIG_REFERENCE;
		} else {
			return Context.REFINED_CONFIG_REFERENCE;
		}
	}

	@Override
	public String getDisplayName() {
		Object valueKey = getValueKey();
		if (valueKey != null) {
			// The cast relies on getValueKey returning a Context; each case gets its own label
			// from the plug-in's message resources.
			if ((Context) valueKey == Context.VENDOR_SPECIFIC_CONFIG_REFERENCE) {
				return Activator.INSTANCE.getString(MSG_KEY_VendorSpecificCase);
			} else {
				return Activator.INSTANCE.getString(MSG_KEY_RefinedCase);
			}
		} else {
			return super.getDisplayName();
		}
	}

	@Override
	public EStructuralFeature getValueFeature() {
		Object valueOwner = getValueOwner();
		// When the chosen owner is a reference definition, the feature is looked up by the name
		// desc on that object; otherwise the superclass feature is returned.
		if (apiConfigReference.isInstanceOfConfigReference(valueOwner)) {
			return EObjectUtil.getEStructuralFeature(valueOwner, "desc"); //$NON-NLS-1$
		}
		return super.getValueFeature();
	}

	@Override
	public Object getValueOwner() {
		// The superclass owner is kept when the property owner is not a configuration reference
		// value or has no definition.
		Object valueOwner = super.getValueOwner();
		Object valueKey = getValueKey();
		if (valueKey != null) {
			if (apiConfigReferenceValue.isInstanceOfConfigReferenceValue(super.propertyOwner)) {
				EObject configReferenceValue = (EObject) super.propertyOwner;
				EObject configReference = apiConfigReferenceValue.getDefinition(configReferenceValue);
				if (configReference != null) {
					// Processing stops here if the definition is not a configuration reference.
					apiConfigReference.assertInstanceOfConfigReference(configReference);
					if ((Context) valueKey == Context.VENDOR_SPECIFIC_CONFIG_REFERENCE) {
						// In the vendor-specific case, a definition declared outside a
						// vendor-specific module yields a null owner, so no description is shown
						// for it.
						if (gceUtility.isDeclaredInsideVendorSpecific(configReference)) {
							valueOwner = configReference;
						} else {
							valueOwner = null;
						}
					} else if ((Context) valueKey == Context.REFINED_CONFIG_REFERENCE) {
						// In the refined case, a vendor-specific definition is replaced by the
						// common definition it refines, while any other definition is used as it
						// is.
						if (gceUtility.isDeclaredInsideVendorSpecific(configReference)) {
							valueOwner = gceUtility.getRefinedCommonConfigurationAttribute(configReference);
						} else {
							valueOwner = configReference;
						}
					}
				}
			}
		}
		return valueOwner;
	}

	@Override
	public Object getPropertyValue() {
		Object valueOwner = getValueOwner();
		// When the owner is identifiable, its desc is read through the reference API; otherwise
		// the superclass value is returned.
		if (apiConfigReference.isInstanceOfIdentifiable(valueOwner)) {
			return apiConfigReference.getDesc((EObject) valueOwner);
		} else {
			return super.getPropertyValue();
		}
	}

}
