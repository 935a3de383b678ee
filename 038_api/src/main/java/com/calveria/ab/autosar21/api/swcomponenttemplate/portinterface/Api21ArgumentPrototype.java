/*
 * Adapts argument prototype model objects to the generic API. It exposes an argument's direction
 * as literal text and offers a type assertion and a type test.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.portinterface;

import autosar21.swcomponent.portinterface.ArgumentPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiArgumentPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21DataPrototype;

import org.eclipse.emf.ecore.EObject;

public class Api21ArgumentPrototype extends Api21DataPrototype implements IApiArgumentPrototype {

public String getDirection(EObject argPrototype) {
// The cast runs without the assertion first, so a non-argument object fails with
// ClassCastException. getLiteral yields the direction enumerator's literal string.
return ((ArgumentPrototype)argPrototype).getDirection().getLiteral();
}

public void assertInstanceOfArgumentPrototype(EObject object) {
	AutosarApiUtil.assertExpectedInstanceOf(object, ArgumentPrototype.class);
}
public boolean isInstanceOfArgumentPrototype(Object object) {
	// instanceof makes a null argument yield false.
	return (object instanceof ArgumentPrototype);
}
}
