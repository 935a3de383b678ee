package com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of ARPackage.<br/>As recommended for the
 * strict Ecore EObject occurrences manipulation, the current interface also
 * declares these specific utilities :
 * <ul>
 * <li>
 * <b>isInstanceOfXxx</b> tests the EObject dynamic type and returns
 * <code>true</code> if it conforms.</li>
 * <li>
 * <b>assertInstanceOfXxx</b> is similar except that it throws an exception when
 * the provided EObject does not conform to the supposed Ecore type.</li>
 * <li>
 * <b>featureName</b> interface to know the exact spec features names that shall
 * be used to deal with the occurrences content manipulation in the provided API
 * style.</li>
 * </ul>
 * 
 * @see IFeaturesNames
 */
public interface IApiARPackage extends IApiIdentifiable {

	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "ARPackage".
	 */
	public static final String TYPE_NAME = "ARPackage";

	/**
	 * Checks whether the provided occurrence is an instance of an EClass that
	 * may be identified by the symbolic name it exhibits. If not, an assertion
	 * exception is thrown otherwise this utility operation does nothing.
	 * 
	 * @param o
	 *            The asserted EObject
	 */
	public void assertInstanceOfARPackage(EObject o);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as "ARPackage".
	 * To make a accessing types of the datamodel, the method
	 * getEReferenceType() from the Estructural feature on the specified EClass
	 * can be used
	 */
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		/**
		 * Read by getElements as an array. The values here, not the constant names, must match the
		 * metamodel. Inherited Identifiable names such as shortName can also be reached through
		 * this interface.
		 */
		public static final String elements = "elements";
		/**
		 * The constant is named autosar but its value is aUTOSAR. That value names the container
		 * feature read by getAUTOSAR.
		 */
		public static final String autosar = "aUTOSAR";
		/**
		 * This is the same value as IApiPackageableElement.IFeaturesNames.aRPackage. ARPackage
		 * extends Identifiable, not PackageableElement, so the name is declared again here.
		 */
		public static final String arPackage = "aRPackage";
		/**
		 * Read by getSubPackages, which returns an array separate from the one getElements
		 * returns.
		 */
		public static final String subPackages = "subPackages";
	}

	/**
	 * If reading the feature declared as
	 * {@link IFeaturesNames#elements "elements"} on a given ARPackage occurrence
	 * all its values.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The list of elements values
	 */
	EObject[] getElements(EObject owner);

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#autosar "aUTOSAR"} on a given ARPackage
	 * occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The AUTOSAR container features value
	 */
	EObject getAUTOSAR(EObject owner);

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#arPackage "aRPackage"} on a given ARPackage
	 * occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The ARPackage feature value
	 */
	EObject getARPackage(EObject owner);

	/**
	 * If reading the feature declared as
	 * {@link IFeaturesNames#subPackages "subPackages"} on a given ARPackage
	 * occurrence all its values.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The sub packages values
	 */
	EObject[] getSubPackages(EObject owner);

}
