/*
 * Reads the three references of a mode-switch-event instance reference passed in as a plain
 * EObject: the mode declaration, the mode declaration group prototype and the R-port prototype. It
 * implements only its interface, inherits no other accessors, and each getter asserts the type
 * before casting.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.instanceref;

import autosar21.swcomponent.internalbehavior.rteevents.instanceref.ModeSwitchEventMode;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.IApiModeSwitchEventMode;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21ModeSwitchEventMode implements
		IApiModeSwitchEventMode {

	public EObject getModeDeclaration(EObject mseMode) {
		assertInstanceOfModeSwitchEventMode(mseMode);
		return ((ModeSwitchEventMode)mseMode).getModeDeclaration();
	}

	public EObject getModeDeclarationGroupPrototype(EObject mseMode) {
		assertInstanceOfModeSwitchEventMode(mseMode);
		return ((ModeSwitchEventMode)mseMode).getModeDeclarationGroupPrototype();
	}
	public EObject getRPortPrototype(EObject mseMode) {
		assertInstanceOfModeSwitchEventMode(mseMode);
		return ((ModeSwitchEventMode)mseMode).getRPortPrototype();
	}
	
	public void assertInstanceOfModeSwitchEventMode(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, ModeSwitchEventMode.class);
	}
	
	/**
	 * Type test only: it returns false for null or any other type instead of running the
	 * assertion.
	 */
	public boolean isInstanceOfModeSwitchEventMode(Object object) {
		return object instanceof ModeSwitchEventMode;
	}

}
