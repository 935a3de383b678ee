/*
 * Stand-in for Eclipse OCL's Ecore binding (org.eclipse.ocl.ecore, not served by Maven Central): the
 * OCL facade for Ecore models (see org.eclipse.ocl.OCL: no query parses).
 */
package org.eclipse.ocl.ecore;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EStructuralFeature;

public class OCL extends org.eclipse.ocl.OCL<EPackage, EClassifier, EOperation, EStructuralFeature, EEnumLiteral, EParameter, EObject, Object, Object, Constraint, EClass, EObject> {

	public static OCL newInstance() {
		// No Ecore environment is set up, unlike Eclipse OCL's newInstance.
		return new OCL();
	}
}
