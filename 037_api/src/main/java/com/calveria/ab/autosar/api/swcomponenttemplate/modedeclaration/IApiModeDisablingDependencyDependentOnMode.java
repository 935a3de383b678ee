/*
 * Reference from a mode disabling dependency to one mode. It reads the required port prototype,
 * the mode declaration group prototype within it and the mode declaration itself, each as an
 * EObject. A fourth getter returns the ModeDisablingDependency element, and type checks are
 * declared alongside.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiModeDisablingDependencyDependentOnMode extends IApiARObject {
	public static final String TYPE_NAME = "ModeDisablingDependencyDependentOnMode";
	public void assertInstanceOfModeDisablingDependencyDependentOnMode(EObject current);
	public EObject getRPortPrototype(EObject current);
	public EObject getModeDeclarationGroupPrototype(EObject current);
	public EObject getModeDeclaration(EObject current);
	public EObject getModeDisablingDependency(EObject current);
	public boolean isInstanceOfModeDisablingDependencyDependentOnMode(Object objectToTest);
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		public static final String modeDisablingDependency = "modeDisablingDependency";
		public static final String rPortPrototype = "rPortPrototype";
		public static final String modeDeclarationGroupPrototype = "modeDeclarationGroupPrototype";
		public static final String modeDeclaration = "modeDeclaration";
	}
}
