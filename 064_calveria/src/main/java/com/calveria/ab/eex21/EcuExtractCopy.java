package com.calveria.ab.eex21;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Extends Copier so that each copy is recorded in its original-to-copy map, where a later
 * copyReferences call can find it.
 */
public class EcuExtractCopy extends EcoreUtil.Copier
{
	public EcuExtractCopy() 
	{
		super();
	}

	/**
	 * This Helper copies all changeable, non-derived attributes of an object,
	 * ignoring its references.
	 *
	 */
	public EObject copyWithAttributesOnly (EObject eObject)
	{
		EObject copyEObject = createCopy(eObject);
	    // Registering the pair before copying lets later reference copying redirect links to this
	    // copy. Without it, references to this object stay pointing at the original.
	    put(eObject, copyEObject);
	    
	    EClass eClass = eObject.eClass();
	    // Enum values are attributes, so they are copied. References, including containment, are
	    // left unset on the copy.
	    for (int i = 0, size = eClass.getFeatureCount(); i < size; ++i)
	    {
	      EStructuralFeature eStructuralFeature = eClass.getEStructuralFeature(i);
	      // ignore REF but take into account the ENUM
	      if (eStructuralFeature.isChangeable() && !eStructuralFeature.isDerived() &&
	    		  eStructuralFeature instanceof EAttribute)
	      {
	        copyAttribute((EAttribute)eStructuralFeature, eObject, copyEObject);
	      }
	    }
	    // A proxy original yields a proxy copy with the same URI rather than an empty unresolved
	    // object.
	    copyProxyURI(eObject, copyEObject);
	    return copyEObject;

	}
}
