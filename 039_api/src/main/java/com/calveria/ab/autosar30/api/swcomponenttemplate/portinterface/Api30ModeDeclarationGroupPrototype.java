/*
 * Exposes a ModeDeclarationGroupPrototype through IApiModeDeclarationGroupPrototype, mainly to
 * read its type reference. It also provides the usual assertion and instance test for this model
 * type.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface;

import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiModeDeclarationGroupPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api30ModeDeclarationGroupPrototype extends Api30Identifiable implements IApiModeDeclarationGroupPrototype {

/**
 * Casts without the assertion the other accessors use, so an argument of another type raises
 * ClassCastException.
 */
public EObject getType(EObject modeDeclGroupPrototype) {
	// The type is returned as stored in the model, with no default when it is unset.
	return ((ModeDeclarationGroupPrototype)modeDeclGroupPrototype).getType();
}

public void assertInstanceOfModeDeclarationGroupPrototype(EObject object) {
	// Callers who want a type error from AutosarApiUtil can call this before getType.
	AutosarApiUtil.assertExpectedInstanceOf(object, ModeDeclarationGroupPrototype.class);
}
/**
 * Null and objects of other types both yield false.
 */
public boolean isInstanceOfModeDeclarationGroupPrototype(Object object) {
	return (object instanceof ModeDeclarationGroupPrototype);
}
}
