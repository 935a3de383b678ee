package com.calveria.ab.common20.utils;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.util.Autosar20Package;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * This class is intended to provide static utility methods for using common
 * concepts of AUTOSAR such as EClass,...
 */

@Deprecated
public class ABUtility20 {

	/**
	 * get EClass instance from EClass name
	 * 
	 * @param eClassName
	 *            EClass name within Autsar20 metamodel
	 * @return an instance of EClass whose name equals to eClassName, or null
	 */
	public static EClass getEClass(String eClassName) {
		EClass eClass = null;
		EPackage ePackage = Autosar20Package.eINSTANCE;
		EClassifier eClassifier = ePackage.getEClassifier(eClassName);

		// getEClassifier can also return data types. Only EClass results are returned; any other
		// classifier, or an unknown name, gives null.
		if (eClassifier != null && eClassifier instanceof EClass) {
			eClass = (EClass) eClassifier;
		}

		return eClass;
	}

	
	/**
	 * Find the first occurrence of an Identifiable of type {@code clazz} with the specified {@code shortName} within the {@code identifiables} collection.
	 * 
	 * @return the matching Identifiable, or null if none is found
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Identifiable> T findIdentifiableByShortName(List<? extends Identifiable> identifiables, Class<T> clazz, String shortName) {
		for (Identifiable existingIdentifiable : identifiables) {
			// The match is exact and case-sensitive, and the first match in list order wins. An
			// element of the type with a null short name throws NullPointerException.
			if (clazz.isInstance(existingIdentifiable) && existingIdentifiable.getShortName().equals(shortName)) {
				return (T)existingIdentifiable;
			}
		}
		return null;
	}

	
	  /**
     * Generates a new {@link UUID} string prefixed with "DCE:".
     * 
     * @return the new {@link UUID} string.
     */
    public static String generateUUID()
    {
        // Produces "DCE:" followed by the 36-character UUID string, 40 characters in all.
        return "DCE:" + UUID.randomUUID().toString(); //$NON-NLS-1$
    }

    /**
     * Only direct children are scanned, not deeper descendants. Children that are not Identifiable
     * are skipped.
     */
    public static List<Identifiable> getIdentifiableContents(EObject p) {
		List<Identifiable> children = new ArrayList<Identifiable>();
		for (Iterator<EObject> i = p.eContents().iterator(); i.hasNext();) {
			EObject eObj = i.next();
			if (eObj instanceof Identifiable) {
				children.add((Identifiable) eObj);
			}
		}
		return children;
	}



}
