/*
 * Turns fibexcore model objects into display text using the package's generated EMF switch. print
 * casts its argument to EObject and lets doSwitch try the case for the object's own type first and
 * then its supertypes; a null result from one case moves on to the next. The element case returns
 * null, so such objects reach the packageable-element, identifiable and ARObject cases. Those
 * cases hand the object to the identifiable or infrastructure service, which they look up in the
 * shared PrintService.instance registry.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.util.FibexcoreSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * print service for fibexcore package elements
 * 
 */
class FibexcorePrintService 
	extends FibexcoreSwitch<String> 
	implements PrintService
{

	/*
	 * (non-Javadoc)
	 * @see com.calveria.ab.common30.print.PrintService#print(java.lang.Object)
	 */
	@Override
	public String print(final Object theEObject)
	{
		// Throws ClassCastException for any argument that is not an EObject.
		return doSwitch((EObject) theEObject);
	}

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.system.fibex.fibexcore.util.FibexcoreSwitch#caseFibexElement(autosar3x.system.fibex.fibexcore.FibexElement)
	 */
	@Override
	public String caseFibexElement(FibexElement object)
	{
		// Returning null means there is no text at this level, so the switch falls through to the
		// supertype cases below.
		return null;
	};


	/*
	 * ==================================== UTILS ====================================
	 */
	private static String iPrint(final Object theEObject) 
	{
		// Prints through the shared PrintService.instance instead of this class's own switch.
		return PrintService.instance.print(theEObject);
	}

	private static String iPrint(final Collection<?> theEObjects) 
	{
		// Joins the printed items with ", " and returns "" for an empty collection. The separator
		// test looks at the buffer length, so leading items that print as empty text add no comma;
		// for example, "", "a", "b" gives a, b.
		StringBuffer sb = new StringBuffer();
		for(Object obj : theEObjects )
		{
			if (sb.length() > 0) { sb.append(", "); }
			sb.append(iPrint(obj));
		}
		return sb.toString();
	}

	/*
	 * ============================ DELEGATION TO PARENT PACKAGES ============================
	 */
	@Override
	public String casePackageableElement(PackageableElement o)
	{
		// Calls the identifiable service's case method directly instead of its print, so the
		// object is rendered only at this supertype level. The registry must map
		// IdentifiablePackage to an IdentifiablePrintService, or the cast throws
		// ClassCastException.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(o);
	}

	/**
	 * Reached when the more specific cases for the object return null.
	 */
	@Override
	public String caseIdentifiable(Identifiable o)
	{
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	/**
	 * Hands ARObjects to the infrastructure package's service through the same registry lookup and
	 * cast.
	 */
	@Override
	public String caseARObject(ARObject o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
