package com.calveria.ab.aat.bindings.swcomponenttemplate.components;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiComponentType;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPortPrototype;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * The binding on a component's ports feature returns the port prototypes of the component
 */
public abstract class AbstractComponentTypePortsBinding extends GenericManyPropertyBinding {
	private IApiPortPrototype			apiPortPrototype;
	private IApiComponentType			apiComponentType;

	/**
	 * Class constructor
	 * @param owner the object that is the owner of the property
	 * @param property the property being bound
	 * @param customizer the property binding customizer
	 * @param apiHolder the API holder that gives access to the entry point of every API of this meta-model
	 */
	protected AbstractComponentTypePortsBinding(Object owner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(owner, property, customizer);
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate		apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();

		apiComponentType = apiHolderSw.getApiComponentType();
		apiPortPrototype = apiHolderSw.getApiPortPrototype();
	}

	/**
	 * Returns the list of candidate values of this binding<br>
	 * The list contains <code>null</code> and the ports of the value owner when it is a component type
	 * @return The list of choice of values for this binding
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		List<Object>			choices = new ArrayList<Object>();

		// Null is always the first choice so the selection can be cleared.
		choices.add(null); // Null value is acceptable
		Object				valueOwner = getValueOwner();
		// When the value owner is not a component type, the only choice is null.
		if (apiComponentType.isInstanceOfComponentType(valueOwner)) {
			for (EObject port : apiComponentType.getPorts((EObject)valueOwner)) {
				// Each port is asserted to be a port prototype before it is offered as a choice.
				apiPortPrototype.assertInstanceOfPortPrototype(port);
				choices.add(port);
			}
		}
		return choices;
	}

}
