/*
 * Wraps an AUTOSAR 2.1 composition type for the IApiCompositionType interface and turns its
 * component and connector lists into arrays. Each map method checks the argument's type, casts it
 * and copies the list into an EObject array. The class adds no state to what Api21ComponentType
 * provides.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.composition;

import java.util.List;

import autosar21.swcomponent.composition.CompositionType;

import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiCompositionType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.swcomponenttemplate.components.Api21ComponentType;

import org.eclipse.emf.ecore.EObject;

public class Api21CompositionType extends Api21ComponentType implements IApiCompositionType
{
	/**
	 * @category check
	 */
	public void assertInstanceOfCompositionType(EObject compositionTypeToAssert)
	{
		AutosarApiUtil.assertExpectedInstanceOf(compositionTypeToAssert,
				CompositionType.class);
	}

	/**
	 * @category map
	 */
	public EObject[] getComponents(EObject compositionTypeSource)
	{
		this.assertInstanceOfCompositionType(compositionTypeSource);
		List<?> retVal =
				((CompositionType) compositionTypeSource).getComponents();
		// toArray with a zero-length array allocates a new array of the list's size. An empty list
		// gives an empty array, and changing the returned array leaves the model list untouched.
		return retVal.toArray(new EObject[0]);
	}

	/**
	 * @category map
	 */
	public EObject[] getConnectors(EObject compositionTypeSource)
	{
		this.assertInstanceOfCompositionType(compositionTypeSource);
		List<?> retVal =
				((CompositionType) compositionTypeSource).getConnectors();
		// Same conversion as getComponents, and the connectors keep their list order in the array.
		return retVal.toArray(new EObject[0]);
	}

	/**
	 * @category check
	 */
	public boolean isInstanceOfCompositionType(Object obj)
	{
		// Returns false for null.
		boolean retval = obj instanceof CompositionType;
		return retval;
	}
}
