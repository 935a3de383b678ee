/*
 * Type-checked accessors for a 3.x InternalBehavior given as an EObject. Every getter first calls
 * assertInstanceOfInternalBehavior, which delegates to AutosarApiUtil, then casts. It then reads
 * either a single value, such as the component or the multiple-instantiation flag, or a contained
 * list that it copies into an array. getNVRAMMappings is the exception: after the check it always
 * yields an empty array. isInstanceOfInternalBehavior is the non-throwing test, and no state is
 * held between calls.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior;

import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiInternalBehavior;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import org.eclipse.emf.ecore.EObject;

/**
 * InternalBehavior describes the implementation of an entity of an AtomicSoftwareComponent. 
 * The attribute implementingComponent and the associated aggregation relationship to 
 * AtomicSwComponentType ensure that InternalBehavior can only be associated with exactly 
 * one type.
 *
 */
public class Api30InternalBehavior extends Api30ARElement
		implements IApiInternalBehavior{
		
	@Override
	public void assertInstanceOfInternalBehavior(EObject internalBehavior) {
		// Any InternalBehavior subclass passes. Every getter in this class relies on this check
		// before it casts.
		AutosarApiUtil.assertExpectedInstanceOf(internalBehavior, InternalBehavior.class);
	}

	/**
	 * The component is read through the model's own reference after the type check. No lookup or
	 * search is done here.
	 */
	public EObject getComponent(EObject internalBehavior) {
		assertInstanceOfInternalBehavior(internalBehavior);
		return ((InternalBehavior) internalBehavior).getComponent();
	}

	/**
	 * Every list getter below follows the same steps: check the type, then copy the model list
	 * into a new EObject array. An empty list gives a zero-length array, never null, and writing
	 * into the array leaves the model list unchanged.
	 */
	public EObject[] getEvents(EObject internalBehavior) {
		assertInstanceOfInternalBehavior(internalBehavior);
		return ((InternalBehavior) internalBehavior).getEvents().toArray(new EObject[0]);
	}

	public EObject[] getExclusiveAreas(EObject internalBehavior) {
		assertInstanceOfInternalBehavior(internalBehavior);
		return ((InternalBehavior) internalBehavior).getExclusiveAreas().toArray(new EObject[0]);
	}

	/**
	 * Each call makes a fresh array. If the model changes between two calls, the second array
	 * shows the new list and the first one does not.
	 */
	public EObject[] getInterRunnableVariables(EObject internalBehavior) {
		assertInstanceOfInternalBehavior(internalBehavior);
		return ((InternalBehavior) internalBehavior).getInterRunnableVariables().toArray(new EObject[0]);
	}

	/**
	 * The check runs even though nothing is read, so this getter holds its argument to the same
	 * type rule as the other getters.
	 */
	public EObject[] getNVRAMMappings(EObject internalBehavior) {
		assertInstanceOfInternalBehavior(internalBehavior);
		return new EObject[0]; // a 3.x internal behavior holds no NVRAM mappings;
	}

	public EObject[] getPerInstanceCalprms(EObject internalBehavior) {
		assertInstanceOfInternalBehavior(internalBehavior);
		return ((InternalBehavior) internalBehavior).getPerInstanceCalprms().toArray(new EObject[0]);
	}

	public EObject[] getPerInstanceMemories(EObject internalBehavior) {
		assertInstanceOfInternalBehavior(internalBehavior);
		return ((InternalBehavior) internalBehavior).getPerInstanceMemories().toArray(new EObject[0]);
	}

	/**
	 * Each element comes back as a plain EObject, so the matching wrapper's isInstanceOf check is
	 * needed before typed access.
	 */
	public EObject[] getPortAPIOptions(EObject internalBehavior) {
		assertInstanceOfInternalBehavior(internalBehavior);
		return ((InternalBehavior) internalBehavior).getPortAPIOptions().toArray(new EObject[0]);
	}

	/**
	 * Runnables keep their list order: index i of the array is element i of the model list at the
	 * moment of the call.
	 */
	public EObject[] getRunnables(EObject internalBehavior) {
		assertInstanceOfInternalBehavior(internalBehavior);
		return ((InternalBehavior) internalBehavior).getRunnables().toArray(new EObject[0]);
	}

	/**
	 * The boxed Boolean is handed on exactly as the model returns it, with no default applied.
	 */
	public Boolean getSupportsMultipleInstantiation(EObject internalBehavior) {
		assertInstanceOfInternalBehavior(internalBehavior);
		return ((InternalBehavior) internalBehavior).getSupportsMultipleInstantiation();
	}

	/**
	 * Class.isInstance behaves like instanceof here. A null argument gives false.
	 */
	@Override
	public boolean isInstanceOfInternalBehavior(EObject internalBehavior) {
		return InternalBehavior.class.isInstance(internalBehavior);
		
	}
}
