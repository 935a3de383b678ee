/*
 * Renders global data constraints and their rules as text using the generated
 * GlobalconstraintsSwitch. A constraint prints as its short name. A rule is numbered by its
 * position in the rule list of the constraint that owns it. When a case returns null, the switch
 * tries the ARElement, packageable element, identifiable and ARObject cases, and each of those
 * forwards to the identifiable or infrastructure service taken from the shared
 * PrintService.instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.globalconstraints.DataConstr;
import autosar3x.commonstructure.globalconstraints.DataConstrRule;
import autosar3x.commonstructure.globalconstraints.util.GlobalconstraintsSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * print service for globalconstraints package elements
 * 
 */
class GlobalconstraintsPrintService 
	extends GlobalconstraintsSwitch<String> 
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
	 * @see autosar3x.commonstructure.globalconstraints.util.GlobalconstraintsSwitch#caseDataConstrRule(autosar3x.commonstructure.globalconstraints.DataConstrRule)
	 */
	@Override
	public String caseDataConstrRule(final DataConstrRule dcr)
	{
		// Numbers a rule by its 1-based position in its owning constraint's list, so the second
		// rule prints Rule Constraint 2. A rule missing from that list gets indexOf -1 and prints
		// Rule Constraint 0. getDataConstr() must be non-null.
		return "Rule Constraint " + ( dcr.getDataConstr().getDataConstrRules().indexOf(dcr) + 1 );
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.globalconstraints.util.GlobalconstraintsSwitch#caseDataConstr(autosar3x.commonstructure.globalconstraints.DataConstr)
	 */
	@Override
	public String caseDataConstr(DataConstr object)
	{
		// A null short name makes the switch fall through to the supertype cases below.
		return object.getShortName();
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

	@Override
	public String caseARElement(ARElement o)
	{
		// The identifiable service answers at the ARElement level; its registry entry must be an
		// IdentifiablePrintService.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o)
	{
		// Uses the same identifiable lookup, at the packageable element level.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o)
	{
		// Uses the same identifiable lookup, at the identifiable level.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

}
