/*
 * Mode declaration accessor whose only getter reads the group that the declaration belongs to.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiModeDeclaration extends IApiIdentifiable {
	public static final String TYPE_NAME = "ModeDeclaration";
	public void assertInstanceOfModeDeclaration(EObject current);
	public boolean isInstanceOfModeDeclaration(Object objectToTest);
	public EObject getModeDeclarationGroup(EObject current);
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		/**
		 * The string is modeDeclarationGroupForModeDeclarations while the getter is
		 * getModeDeclarationGroup, so a lookup by name must use this longer string.
		 */
		public static final String modeDeclarationGroupForModeDeclarations = "modeDeclarationGroupForModeDeclarations";
	}
}
