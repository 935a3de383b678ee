/*
 * Reads an AUTOSAR 2.1 instance reference for the application side of a service connector: a list
 * of component prototypes plus single port, connector and software composition references. Each
 * getter repeats the inline AutosarApiUtil type check, then casts the EObject and returns what the
 * model holds. The list getter copies into an array, while the others return references directly.
 * No state is shared between calls.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.composition.instanceref;

import java.util.List;

import autosar21.swcomponent.composition.instanceref.ServiceConnectorPrototypeApplicationPort;

import com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref.IApiServiceConnectorPrototypeApplicationPort;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21ServiceConnectorPrototypeApplicationPort extends
		Api21ARObject implements IApiServiceConnectorPrototypeApplicationPort
{
	public void assertInstanceOfServiceConnectorPrototypeApplicationPort(EObject apiObjToAssert)
	{
		AutosarApiUtil.assertExpectedInstanceOf(
				apiObjToAssert, 
				ServiceConnectorPrototypeApplicationPort.class);
	}
	/**
	 * @category map
	 */
	public EObject[] getComponentPrototypes(EObject apiObjSource)
	{
		// The inline check has the same effect as
		// assertInstanceOfServiceConnectorPrototypeApplicationPort.
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				ServiceConnectorPrototypeApplicationPort.class);

		List<?> retVal =
				((ServiceConnectorPrototypeApplicationPort) apiObjSource).getComponentPrototypes();
		// toArray with a zero-length EObject array allocates a fresh array sized to the list,
		// keeping list order. An empty list yields an empty array, and edits to the array do not
		// reach the model list.
		return retVal.toArray(new EObject[0]);
	}

	/**
	 * @category map
	 */
	public EObject getPortPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				ServiceConnectorPrototypeApplicationPort.class);

		// Returns the port reference directly rather than a copy.
		EObject retVal =
				((ServiceConnectorPrototypeApplicationPort) apiObjSource).getPortPrototype();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getServiceConnectorPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				ServiceConnectorPrototypeApplicationPort.class);

		// Returns the service connector this reference belongs to.
		EObject retVal =
				((ServiceConnectorPrototypeApplicationPort) apiObjSource).getServiceConnectorPrototype();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getSoftwareComposition(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				ServiceConnectorPrototypeApplicationPort.class);

		// Same check and cast, reading the software composition reference.
		EObject retVal =
				((ServiceConnectorPrototypeApplicationPort) apiObjSource).getSoftwareComposition();
		return retVal;
	}
}
