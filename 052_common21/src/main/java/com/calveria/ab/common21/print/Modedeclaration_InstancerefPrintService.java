/*
 * Prints mode-disabling instance references. The mode declaration, group prototype and R-port
 * prototype are combined into one line, each described by the name-and-path helper. Every other
 * model object forwards to the infrastructure service's ARObject case.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar21.swcomponent.modedeclaration.instanceref.util.InstancerefSwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Modedeclaration_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {
	
	public String print(Object object) {
		// A non-EObject argument fails on the cast before dispatch.
		return doSwitch((EObject)object);
	}
	@Override
	public String caseModeDisablingDependencyDependentOnMode(ModeDisablingDependencyDependentOnMode object) {
		// The mode declaration comes first so it leads the line; its group prototype and port are
		// appended as context.
		String result = IdentifiableUtil21.getNameAndPath(object.getModeDeclaration());
		
		result += " (mode decl group proto: " + IdentifiableUtil21.getNameAndPath(object.getModeDeclarationGroupPrototype()) 
				  + " - rport: " + IdentifiableUtil21.getNameAndPath(object.getRPortPrototype()) + ")"; 
		// Example: if the helper returns A, B and C for the declaration, group prototype and port,
		// the result is "A (mode decl group proto: B - rport: C)".
		return result;
	}
	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> objects) {
		// Joins with ", " between elements; an empty collection gives an empty string.
		StringBuffer stringValue = new StringBuffer();
		for (Object object : objects) {
			if (stringValue.length() > 0) stringValue.append(", ");
			stringValue.append(iPrint(object));
		}
		return stringValue.toString();
	}
	@Override
	public String caseARObject(ARObject object) {
		// Generic fallback for objects that have no more specific case in this package.
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
	}



} //Modedeclaration_InstancerefPrintService
