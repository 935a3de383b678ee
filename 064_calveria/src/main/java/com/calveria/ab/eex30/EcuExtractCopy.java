package com.calveria.ab.eex30;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * This class allows to copy an EObject. Only changeable attributes of eObject are copied.
 * Derived attributes are not copied.
 * The references are not copied.
 *
 */
public class EcuExtractCopy extends EcoreUtil.Copier{

	/**
	 * Create a copy of the EObject by copying only its changeable attributes. Derived attributes are not copied.
	 * @param eObject the object to copy.
	 * @return copy of eObject, with only its changeable attributes (not derived attributes). The copy is registered in the Copier's map.
	 */
	public EObject copyWithAttributesOnly(EObject eObject) {
		// The copy is registered in the copier map before its attributes are filled, so a later
		// copyReferences on this copier maps references to eObject onto this copy.
		EObject copyEObject = createCopy(eObject);
		
		put(eObject, copyEObject);
		
		EClass eClass = eObject.eClass();
		for (int i = 0, size = eClass.getFeatureCount(); i < size; ++i)
		{
			EStructuralFeature eStructuralFeature = eClass.getEStructuralFeature(i);
			// Features that cannot be changed or are derived are skipped, and references of any
			// kind are never copied here.
			if (eStructuralFeature.isChangeable() && !eStructuralFeature.isDerived()) 
			{
				if (eStructuralFeature instanceof EAttribute)
					copyAttribute((EAttribute)eStructuralFeature, eObject, copyEObject);
			}
		}
		
		// The proxy URI is kept, so a proxy source yields a proxy copy.
		copyProxyURI(eObject, copyEObject);
		
		return copyEObject;
	}
		
}
