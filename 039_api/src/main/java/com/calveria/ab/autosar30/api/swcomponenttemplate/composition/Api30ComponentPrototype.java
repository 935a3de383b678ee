/*
 * Reads a component prototype's composition type and its type through IApiComponentPrototype, and
 * both reads follow the same check-then-cast path. Type testing comes in two forms: an assert used
 * by the getters, and a boolean form for callers that need to branch. Other identifiable accessors
 * come from Api30Identifiable.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.composition;

import autosar3x.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiComponentPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Wraps an AUTOSAR 2.1 ComponentPrototype. Each accessor checks the type, casts, and returns the
 * model's own reference.
 */
public class Api30ComponentPrototype extends Api30Identifiable implements
		IApiComponentPrototype
{
	/**
	 * @category check
	 */
	public void assertInstanceOfComponentPrototype(EObject componentPrototypeToAssert)
	{
		// Subtypes of ComponentPrototype also satisfy this check.
		AutosarApiUtil.assertExpectedInstanceOf(
			componentPrototypeToAssert,
			ComponentPrototype.class);
	}

	/**
	 * @category map
	 */
	public EObject getCompositionType(EObject componentPrototypeSource)
	{
		// Runs before the cast. The cast itself would throw ClassCastException for any other type.
		this.assertInstanceOfComponentPrototype(componentPrototypeSource);
		EObject retVal =
				((ComponentPrototype) componentPrototypeSource).getCompositionType();
		// The composition type is returned as the model holds it, and this method makes no copy.
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getType(EObject componentPrototypeSource)
	{
		// Uses the same check-then-cast order as getCompositionType, reading from the same
		// prototype.
		this.assertInstanceOfComponentPrototype(componentPrototypeSource);
		
		// Reads the prototype's type reference, which is separate from the composition type read
		// by getCompositionType.
		EObject retVal = ((ComponentPrototype) componentPrototypeSource).getType();
		return retVal;
	}

	/**
	 * @category check
	 */
	public boolean isInstanceOfComponentPrototype(Object obj)
	{
		// Subtypes also pass. A null argument yields false.
		boolean retval = obj instanceof ComponentPrototype;
		return retval;
	}
}
