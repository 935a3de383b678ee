/*
 * Prints a mode-switch-point mode-group reference from the mode switch point it points to. The
 * text is made of the switch point's short name plus the short names of the P-port prototype and
 * the mode declaration group prototype. Each missing link is shown as "?". Generic ARObject
 * printing is forwarded to the infrastructure service taken from the shared registry.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Modedeclarationgroup_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {


	@Override
	public String print(Object model) {
		// A non-EObject argument fails at this cast with ClassCastException.
		return doSwitch((EObject)model);
	}

	@Override
	public String caseModeSwitchPointModeGroup(ModeSwitchPointModeGroup object) {
		// With no switch point there is nothing to name, so the whole result is "?".
		ModeSwitchPoint msp = object.getModeSwitchPoint();
		if (msp==null) return "?";
		// The mode group and each prototype are checked for null separately. For a switch point
		// "S" with no mode group the result is "S (? -?)", and with both prototypes set it is "S
		// (P -G)". The switch point's own short name is not checked, so a null name is written as
		// "null" by string concatenation.
		return msp.getShortName()+" ("+(msp.getModeGroup()==null || msp.getModeGroup().getPPortPrototype()==null ? "?" : msp.getModeGroup().getPPortPrototype().getShortName())
				+" -"+(msp.getModeGroup()==null || msp.getModeGroup().getModeDeclarationGroupPrototype()==null ? "?" : msp.getModeGroup().getModeDeclarationGroupPrototype().getShortName())+")";
	}

	/**
	*   Generic print service (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Object model){
		// Re-enters the shared dispatcher so nested values of any package can be printed.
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
