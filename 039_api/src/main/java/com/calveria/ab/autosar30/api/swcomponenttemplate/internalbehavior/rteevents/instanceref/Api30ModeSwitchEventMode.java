/*
 * Exposes AUTOSAR 3.x ModeSwitchEventMode objects, handed in as EObject, through
 * IApiModeSwitchEventMode, and unlike the event classes it extends no base class. Each of the
 * three accessors passes its argument to assertInstanceOfModeSwitchEventMode, then casts it and
 * returns one reference: the mode declaration, its group prototype, or the RPortPrototype.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.instanceref;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.ModeSwitchEventMode;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.IApiModeSwitchEventMode;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30ModeSwitchEventMode implements IApiModeSwitchEventMode {

	@Override
	public EObject getModeDeclaration(final EObject mseMode) {
		assertInstanceOfModeSwitchEventMode(mseMode);
		final ModeSwitchEventMode cast = (ModeSwitchEventMode) mseMode;
		return cast.getModeDeclaration();
	}

	public EObject getModeDeclarationGroupPrototype(final EObject mseMode) {
		assertInstanceOfModeSwitchEventMode(mseMode);
		final ModeSwitchEventMode cast = (ModeSwitchEventMode) mseMode;
		return cast.getModeDeclarationGroupPrototype();
	}

	/**
	 * Follows the same assert-then-cast order as the other two accessors.
	 */
	public EObject getRPortPrototype(final EObject mseMode) {
		assertInstanceOfModeSwitchEventMode(mseMode);
		final ModeSwitchEventMode cast = (ModeSwitchEventMode) mseMode;
		return cast.getRPortPrototype();
	}

	///////////////////////////////////////////////////////////////////////////
	// Assertions
	///////////////////////////////////////////////////////////////////////////

	/**
	 * @param object
	 * @throws RuntimeException if argument object is not an instance of ModeSwitchEventMode
	 */
	public void assertInstanceOfModeSwitchEventMode(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, ModeSwitchEventMode.class);
	}
	
	/**
	 * @param object any object, possibly <code>null</code>
	 * @return true if object is not <code>null</code> and is an instance of ModeSwitchEventMode
	 */
	public boolean isInstanceOfModeSwitchEventMode(Object object) {
		// Returns false for null, because instanceof never matches null.
		return object instanceof ModeSwitchEventMode;
	}
	
}
