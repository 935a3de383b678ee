package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEcuParameterDefinition;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * The abstract editing support of the many-valued property <em>modules</em>.
 * </p>
 * 
 */
public class AbstractEcuParameterDefinitionModuleDefsBinding extends GenericManyPropertyBinding {

	private IApiModuleDef apiModuleDef;
	private IApiEcuParameterDefinition apiEcuParameterDefinition;
	private ArObjectUtil arObjectUtil;

	/**
	 * Constructor.
	 * 
	 * @param propertyOwner
	 *            The property owner
	 * @param property
	 *            The property type
	 * @param propertyBindingCustomizer
	 *            The propertyBindingCustomizer bound to this property bindings, shared between all bindings
	 *            created from a same customizer instance.
	 * @param apiHolder
	 *            The api holder of this property
	 */
	public AbstractEcuParameterDefinitionModuleDefsBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, propertyBindingCustomizer);
		Assert.isNotNull(apiHolder);

		// The object utility is built from the same holder and is used to gather every module
		// definition in the model.
		this.arObjectUtil = new ArObjectUtil(apiHolder);
		IApiHolderEcuCParameterDefTemplate apiHolderEcuCParameterDefTemplate = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiModuleDef = apiHolderEcuCParameterDefTemplate.getApiModuleDef();
		this.apiEcuParameterDefinition = apiHolderEcuCParameterDefTemplate.getApiEcuParameterDefinition();
	}

	/**
	 * Returns a list of choice of module definitions. The list contains all the module definitions except the one
	 * present in the property.
	 *
	 * @return the list of choice of module definitions
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		// Add module definitions of the autosar model
		final EObject ecuParameterDefinition = (EObject) propertyOwner;
		// propertyOwner must be an EObject for the ecu parameter definition. The returned list is
		// changed below, so it must be modifiable.
		List<EObject> moduleDefs = arObjectUtil.getAllInstancesOf_PackageableElement(ecuParameterDefinition, apiModuleDef.getTypeClass());

		// Remove all module definitions already existing in the property
		EObject[] moduleDefArray = apiEcuParameterDefinition.getModules(ecuParameterDefinition);
		// The removal matches by equals. For example, if the model holds A, B and C and the
		// property already holds B, then A and C remain.
		moduleDefs.removeAll(Arrays.asList(moduleDefArray));

		// The choice of values must not contain refined module definition
		List<Object> choice = new ArrayList<Object>();
		for (EObject moduleDef : moduleDefs) {
			// Only module definitions that refine no other module definition are offered.
			if (apiModuleDef.getRefinedModuleDef(moduleDef) == null) {
				choice.add(moduleDef);
			}
		}

		// This is a new list, so callers may change it without affecting the model.
		return choice;
	}
}
