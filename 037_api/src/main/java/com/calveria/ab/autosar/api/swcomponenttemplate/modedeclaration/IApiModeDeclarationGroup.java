/*
 * Reads a mode declaration group's initial mode and its list of mode declarations from the element
 * passed in.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

public interface IApiModeDeclarationGroup extends IApiARElement {
	public static final String TYPE_NAME = "ModeDeclarationGroup";
	public void assertInstanceOfModeDeclarationGroup(EObject current);
	public boolean isInstanceOfModeDeclarationGroup(Object objectToTest);
	/**
	 * Returns a single EObject, while getModeDeclarations returns an array of EObjects.
	 */
	public EObject getInitialMode(EObject current);
	public EObject[] getModeDeclarations(EObject current);
	public interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		public static final String initialMode = "initialMode";
		public static final String modeDeclarations = "modeDeclarations";
	}
}
