/*
 * Mode disabling dependency accessor that returns the RTE event it refers to and the modes it
 * depends on, with a type check and assertion.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiModeDisablingDependency extends IApiARObject {
	public static final String TYPE_NAME = "ModeDisablingDependency";
	public void assertInstanceOfModeDisablingDependency(EObject current);
	public EObject[] getDependentOnModes(EObject current);
	public EObject getRteEvent(EObject current);
	public boolean isInstanceOfModeDisablingDependency(Object objectToTest);
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		/**
		 * The constant is spelled rTEEvent while the getter is getRteEvent, so a lookup by name
		 * must use this exact casing.
		 */
		public static final String rTEEvent = "rTEEvent";
		public static final String dependentOnModes = "dependentOnModes";
	}
}
