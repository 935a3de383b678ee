/*
 * Shows, on an ECUC module configuration, the description of its module definition, and lets a
 * module definition be picked from the model. When the value key is "desc", getValueOwner swaps
 * the configuration for its definition, preferring the refined module definition when one is set.
 * getDisplayName, getValueFeature and getPropertyValue then see a module definition and answer
 * with a resource label, its desc feature and getDesc. getChoiceOfValues lists every ModuleDef
 * instance that ArObjectUtil finds when the owner is a module configuration. Other owners fall
 * through to GenericSinglePropertyBinding.
 */
package com.calveria.ab.gce.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.ab.gce.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractModuleConfigurationDefinitionBinding extends GenericSinglePropertyBinding {

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Constants
	// -----------------------------------------------------------------------------------------------------------------

	private static final String MSG_KEY = "_UI_DPL_NAME_ModuleDef_Description_refined";//$NON-NLS-1$

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Attributes
	// -----------------------------------------------------------------------------------------------------------------

	// From IApiHolderAUTOSAR
	private ArObjectUtil arObjectUtil;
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
	protected AbstractModuleConfigurationDefinitionBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer,
			IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);

		// This check runs after the super call, which Java requires first; a null holder fails
		// here before any API is read.
		Assert.isNotNull(apiHolder);

		// Built from the same holder and used only by getChoiceOfValues to search the model for
		// module definitions.
		this.arObjectUtil = new ArObjectUtil(apiHolder);

		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();

		this.apiModuleConfiguration = apiHolderDesc.getApiModuleConfiguration();
		this.apiModuleDef = apiHolderDef.getApiModuleDef();
	}

	// -----------------------------------------------------------------------------------------------------------------
	// ---- Methods
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choiceOfValues = new ArrayList<Object>();

		Object valueOwner = getValueOwner();

		// Only a module configuration as owner gets the model-wide list, which ArObjectUtil
		// gathers from that configuration for the ModuleDef type; the list may be empty. Any other
		// owner, including the module definition that the desc key yields, takes the superclass
		// list.
		if (this.apiModuleConfiguration.isInstanceOfModuleConfiguration(valueOwner)) {
			EObject moduleConfiguration = (EObject) valueOwner;

			// Retrieves all instances of metaclass 'ModuleDef'
			Class<EObject> type = this.apiModuleDef.getTypeClass();
			for (EObject eObject : this.arObjectUtil.getAllInstancesOf_PackageableElement(moduleConfiguration, type)) {
				choiceOfValues.add(eObject);
			}

		} else {
			choiceOfValues = super.getChoiceOfValues();
		}

		return choiceOfValues;
	}

	@Override
	public String getDisplayName() {
		Object valueOwner = getValueOwner();

		// A module-definition owner, which getValueOwner yields for the desc key, gets the label
		// looked up by MSG_KEY through the plugin's getString; other owners keep the superclass
		// label.
		if (this.apiModuleDef.isInstanceOfModuleDef(valueOwner)) {
			return Activator.getPlugin().getString(MSG_KEY);
		}

		return super.getDisplayName();
	}

	@Override
	public Object getValueOwner() {
		Object valueKey = getValueKey();

		// Redirects only the desc key of a module-configuration property owner. The result is the
		// configuration's definition, or that definition's refined module definition when it is
		// set, so a refining definition shows the refined one's description. With no definition at
		// all, null is returned.
		if (("desc".equals(valueKey)) && this.apiModuleConfiguration.isInstanceOfModuleConfiguration(propertyOwner)) { //$NON-NLS-1$

			EObject moduleDef = this.apiModuleConfiguration.getDefinition((EObject) propertyOwner);
			if (moduleDef != null) {
				EObject refinedModuleDef = this.apiModuleDef.getRefinedModuleDef(moduleDef);
				if (refinedModuleDef != null) {
					moduleDef = refinedModuleDef;
				}
			}
			return moduleDef;
		}

		return super.getValueOwner();
	}

	@Override
	public EStructuralFeature getValueFeature() {
		EStructuralFeature valueFeature = null;

		Object valueOwner = getValueOwner();

		// For a module-definition owner, the feature is its desc attribute, looked up by name on
		// the object itself; other owners use the superclass feature.
		if (this.apiModuleDef.isInstanceOfModuleDef(valueOwner)) {
			EObject moduleDef = (EObject) valueOwner;
			return EObjectUtil.getEStructuralFeature(moduleDef, "desc");//$NON-NLS-1$
		}

		if (valueFeature == null) {
			valueFeature = super.getValueFeature();
		}

		return valueFeature;
	}

	@Override
	public Object getPropertyValue() {
		Object value = null;

		Object valueOwner = getValueOwner();

		// Reads desc from a module-definition owner and returns it as is, null included; other
		// owners read through the superclass.
		if (this.apiModuleDef.isInstanceOfModuleDef(valueOwner)) {

			EObject moduleDef = (EObject) valueOwner;
			value = this.apiModuleDef.getDesc(moduleDef);

		} else {
			value = super.getPropertyValue();
		}

		return value;
	}

}
