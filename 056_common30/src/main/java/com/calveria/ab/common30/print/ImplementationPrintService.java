/*
 * Renders implementation elements as their short name followed by their behavior in parentheses,
 * using the generated ImplementationSwitch. The behavior is printed through the shared
 * PrintService.instance, so its text comes from whichever service handles its type. The
 * identifiable, ARObject, ARElement and packageable element cases forward to the identifiable or
 * infrastructure service from the same registry, and the switch uses them when a case returns
 * null.
 */
package com.calveria.ab.common30.print;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.commonstructure.implementation.util.ImplementationSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * print service for implementation package elements
 * 
 */
class ImplementationPrintService 
	extends ImplementationSwitch<String> 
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
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.implementation.util.ImplementationSwitch#caseImplementation(autosar3x.commonstructure.implementation.Implementation)
	 */
	@Override
	public String caseImplementation(Implementation object)
	{
		// Both branches print the short name followed by the printed behavior in parentheses. Any
		// Implementation that is not a BswImplementation must be a SwcImplementation, or the cast
		// throws ClassCastException.
		if( object instanceof BswImplementation )
			return object.getShortName() + " (" + iPrint(((BswImplementation)object).getBehavior()) + ")"; // TODO: 3x improve
		else
			return object.getShortName() + " (" + iPrint(((SwcImplementation)object).getBehavior()) + ")"; // TODO: 3x improve
	};

	/*
	 * ====================================== UTILS ======================================
	 */
	private static String iPrint(final Object theEObject) 
	{
		// Prints through the shared PrintService.instance, so the behavior object is handled by
		// the service for its own type.
		return PrintService.instance.print(theEObject);
	}

	private static String iPrint(final Collection<?> theEObjects) 
	{
		// Joins the printed items with ", " and returns "" for an empty collection.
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
	public String caseIdentifiable(Identifiable o)
	{
		// Calls the identifiable service's case directly; the registry must hold an
		// IdentifiablePrintService for IdentifiablePackage.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o)
	{
		// Calls the infrastructure service's case directly; the registry must hold an
		// InfrastructurePrintService for InfrastructurePackage.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseARElement(ARElement o)
	{
		// Uses the identifiable lookup at the ARElement level.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o)
	{
		// Uses the identifiable lookup at the packageable element level.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(o);
	}

}
