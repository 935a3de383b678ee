package com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of PackageableElement.<br/>As recommended
 * for the strict Ecore EObject occurrences manipulation, the current interface
 * also declares these specific utilities :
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
public interface IApiPackageableElement extends IApiIdentifiable {

	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "PackageableElement".
	 */
	public static final String TYPE_NAME = "PackageableElement";

	public void assertInstanceOfPackageableElement(EObject o);

	/**
	 * Returns Java Class objects, not EClass instances like the getEClass_ methods do.
	 */
	public List<Class<?>> getInheritedTypes_PackageableElement();

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "PackageableElement". To make a accessing types of the datamodel, the
	 * method getEReferenceType() from the Estructural feature on the specified
	 * EClass can be used.
	 */
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		/**
		 * Read by getARPackage below. It has the same value as
		 * IApiARPackage.IFeaturesNames.arPackage.
		 */
		public static final String aRPackage = "aRPackage";
	}

	public EObject getARPackage(EObject owner);
}
