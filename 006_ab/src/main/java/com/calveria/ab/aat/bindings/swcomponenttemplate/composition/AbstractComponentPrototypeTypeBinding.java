package com.calveria.ab.aat.bindings.swcomponenttemplate.composition;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiComponentPrototype;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;

/**
 * A binding to set the value for {@link ComponentPrototype}'s type feature
 */
public abstract class AbstractComponentPrototypeTypeBinding extends GenericSinglePropertyBinding {
	/**
	 * Appended to the type's short name: a type named "Engine" gives the prototype the short name
	 * "EngineProto".
	 */
	private static String				SUFFIX = "Proto";
	
	private ArObjectUtil				arObjectUtil;
	private IApiComponentPrototype		apiComponentPrototype;
	private IApiIdentifiable				apiIdentifiable;

	/**
	 * Class constructor
	 * @param owner the object that is the owner of the property
	 * @param property the property being bound
	 * @param customizer the property binding customizer
	 * @param apiHolder the API holder that gives access to the entry point of every API of this meta-model
	 */
	protected AbstractComponentPrototypeTypeBinding(Object owner, IProperty property, IPropertyBindingCustomizer customizer,  IApiHolderAUTOSAR apiHolder) {
		super(owner, property, customizer);
		Assert.isNotNull(apiHolder);
		arObjectUtil = new ArObjectUtil(apiHolder);
		IApiHolderSwComponentTemplate		apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();

		apiComponentPrototype = apiHolderSw.getApiComponentPrototype();
		apiIdentifiable = apiHolderSw.getApiIdentifiable();
	}

	/**
	 * Performs set property value operation
	 * @param newValue the new property value
	 */
	@Override
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		// The type is set first, then the prototype is renamed after it.
		super.doSetPropertyValue(newValue);
		Object			valueOwner = getValueOwner();
		// Only identifiable owners are renamed. A non-identifiable new value leaves the name
		// unchanged, and a null value clears the short name.
		if (apiIdentifiable.isInstanceOfIdentifiable(valueOwner)) {
			if (newValue != null) {
				if (apiIdentifiable.isInstanceOfIdentifiable(newValue)) {
					String					shortName = apiIdentifiable.getShortName((EObject)newValue);
					apiIdentifiable.setShortName((EObject)valueOwner, shortName + SUFFIX);
				}
			} else {
				apiIdentifiable.setShortName((EObject)valueOwner, null);
			}
		}
	}

	/**
	 * Returns the list of candidate values of this binding<br>
	 * When the value key is a type, the list contains all the instances of this type except the composition type
	 * owning the value owner; otherwise it is the list of the super class. <code>null</code> is always added.
	 * @return The list of choice of values for this binding
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List<Object> getChoiceOfValues() {
		List<Object>				choices = new ArrayList<Object>();
		Object						valueKey = getValueKey();
		if (valueKey instanceof Class) {
			// The composition owning this prototype is excluded, so it is never offered as the
			// type of its own prototype.
			EObject					parentCompositionType = apiComponentPrototype.getCompositionType((EObject)getValueOwner());
			for (EObject eObject : arObjectUtil.getAllInstancesOf_PackageableElement((EObject)getValueOwner(), (Class)valueKey)) {
				if (!eObject.equals(parentCompositionType)) {
					choices.add(eObject);
				}
			}
		} else {
			choices = super.getChoiceOfValues();
		}
		// Null is appended last here, after the type instances or the super class list.
		choices.add(null);
		return choices;
	}
}
