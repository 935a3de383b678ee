/*
 * Renders identifiable model elements as their fully qualified names using the generated
 * IdentifiableSwitch, and marks unresolved proxies. The other print services in this package call
 * caseIdentifiable and the related cases here directly through the PrintService.instance registry.
 * ARObject handling is forwarded in turn to the infrastructure service.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.util.IdentifiableSwitch;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * print service for identifiable package elements
 * 
 * TODO: several caseIDENTIFIABLE might only call caseIDENTIFIABLE from parent directly, because nothing specific for them here ..
 */
class IdentifiablePrintService 
	extends IdentifiableSwitch<String> 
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
		return doSwitch((EObject)theEObject);
	};
	
	@Override
	public String caseIdentifiable(Identifiable object)
	{
		// The name comes from IdentifiableUtil30. An unresolved EMF proxy gets a marker appended,
		// so a proxy whose name is A prints as A (proxy).
		String s = IdentifiableUtil30.getFullyQualifiedName(object);
		if (object.eIsProxy()) { s = s + " (proxy)"; }
		return s;
	}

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
	public String caseARObject(ARObject o)
	{
		// Calls the infrastructure service's case directly; the registry must hold an
		// InfrastructurePrintService for InfrastructurePackage.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
