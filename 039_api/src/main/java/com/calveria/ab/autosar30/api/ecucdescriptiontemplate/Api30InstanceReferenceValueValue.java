package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.instanceref.InstanceReferenceValueValue;
import autosar3x.ecucdescription.instanceref.InstancerefFactory;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValueValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Wraps the value of an instance reference: a target Identifiable plus a list of context
 * Identifiables.
 */
public class Api30InstanceReferenceValueValue extends Api30ARObject implements
		IApiInstanceReferenceValueValue {

	public void assertInstanceOfInstanceReferenceValueValue(
			EObject instanceReferenceValueValue) {
		AutosarApiUtil.assertExpectedInstanceOf(instanceReferenceValueValue, InstanceReferenceValueValue.class);
	}

	public boolean isInstanceOfInstanceReferenceValueValue(Object o) {
		return o instanceof InstanceReferenceValueValue;
	}

	public EObject[] getContexts(EObject instanceReferenceValueValue) {
		assertInstanceOfInstanceReferenceValueValue(instanceReferenceValueValue);
		return ((InstanceReferenceValueValue) instanceReferenceValueValue).getContexts().toArray(new EObject[] {});
	}
	public EObject getValue(EObject instanceReferenceValueValue) {
		return ((InstanceReferenceValueValue) instanceReferenceValueValue).getValue();
	}
	/**
	 * The EMF factory creates an object with no container. It belongs to no reference value until
	 * it is passed to Api30InstanceReferenceValue.setValue.
	 */
	public EObject createNewInstanceReferenceValueValue() {
		return InstancerefFactory.eINSTANCE.createInstanceReferenceValueValue();
	}
	public EObject getInstanceReferenceValue(EObject instanceReferenceValueValue) {
		assertInstanceOfInstanceReferenceValueValue(instanceReferenceValueValue);
		return ((InstanceReferenceValueValue) instanceReferenceValueValue).getInstanceReferenceValue();
	}

	/**
	 * Sets the target, then replaces the contexts with the given ones, so calling this again
	 * leaves only the contexts of the last call.
	 */
	@SuppressWarnings("unchecked")
	public void setValue(EObject instanceReferenceValueValue, EObject identifiable,
			EObject[] contexts) {
		AutosarApiUtil.assertExpectedInstanceOf(identifiable, Identifiable.class);
		assertInstanceOfInstanceReferenceValueValue(instanceReferenceValueValue);
		((InstanceReferenceValueValue) instanceReferenceValueValue).setValue((Identifiable)identifiable);
		((InstanceReferenceValueValue) instanceReferenceValueValue).getContexts().clear();
		// Each context is checked just before it is added. A bad element therefore leaves the
		// target set and earlier contexts already added. A null array throws NullPointerException
		// here, after the target is set.
		for(EObject object:contexts) {
			AutosarApiUtil.assertExpectedInstanceOf(object, Identifiable.class);
			((InstanceReferenceValueValue) instanceReferenceValueValue).getContexts().add((Identifiable) object);
		}
	}
}
