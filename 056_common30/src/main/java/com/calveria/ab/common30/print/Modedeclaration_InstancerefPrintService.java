/*
 * Prints a mode-disabling dependency reference as the mode declaration, followed in parentheses by
 * the mode declaration group prototype and the R-port prototype it is reached through. All three
 * names come from IdentifiableUtil30.getNameAndPath. The generic ARObject case is forwarded to the
 * infrastructure service fetched from the shared registry.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar3x.swcomponent.modedeclaration.instanceref.util.InstancerefSwitch;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Modedeclaration_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {


	@Override
	public String print(Object model) {
		// The cast throws ClassCastException when the argument is not an EObject.
		return doSwitch((EObject)model);
	}

	
	/**
	 * Builds the text in three appends. If the helper returns "D", "G" and "P", the result is "D
	 * (mode decl group proto: G - rport: P)". The opening parenthesis is added in the second step
	 * and closed only after the port.
	 */
	@Override
	public String caseModeDisablingDependencyDependentOnMode(ModeDisablingDependencyDependentOnMode object) {
		String result = IdentifiableUtil30.getNameAndPath(object.getModeDeclaration());
		result += " (mode decl group proto: "+IdentifiableUtil30.getNameAndPath(object.getModeDeclarationGroupPrototype());
		result += " - rport: "+IdentifiableUtil30.getNameAndPath(object.getRPortPrototype())+")";
			return result; 
	}

	/**
	*   Generic print service (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Object model){
		// Goes back through the shared dispatcher so a nested object of any package can be
		// printed.
		return PrintService.instance.print(model);
	}

	/**
	*   Generic print service for collections (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Collection<?> collection){
		StringBuffer sb=new StringBuffer();
		for (Object o : collection) {
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

}
