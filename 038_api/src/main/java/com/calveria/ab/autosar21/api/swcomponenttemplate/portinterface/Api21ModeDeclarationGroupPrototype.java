/*
 * Wraps mode declaration group prototype model objects, returning a prototype's type and providing
 * an assertion and a boolean test for that model class.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.portinterface;

import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiModeDeclarationGroupPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api21ModeDeclarationGroupPrototype extends Api21Identifiable implements IApiModeDeclarationGroupPrototype {

public EObject getType(EObject modeDeclGroupPrototype) {
	// The cast runs with no assertion before it, so a wrong object surfaces as ClassCastException;
	// otherwise the model's type is returned unchanged.
	return ((ModeDeclarationGroupPrototype)modeDeclGroupPrototype).getType();
}

public void assertInstanceOfModeDeclarationGroupPrototype(EObject object) {
	AutosarApiUtil.assertExpectedInstanceOf(object, ModeDeclarationGroupPrototype.class);
}
public boolean isInstanceOfModeDeclarationGroupPrototype(Object object) {
	// instanceof makes a null argument yield false.
	return (object instanceof ModeDeclarationGroupPrototype);
}
}
