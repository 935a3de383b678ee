/*
 * Turns a mode-switch-point mode group reference into a one-line label, through the EMF switch
 * that print enters. The label is built from the referenced mode switch point and from the port
 * and mode declaration group prototype of its mode group. Any link that is absent shows as "?".
 * Objects that reach only the generic ARObject case are handed to the infrastructure printer,
 * which is looked up in the shared PrintService instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Modedeclarationgroup_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {

	
	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	/**
	 * With short name M1, port P and group G the result is "M1 (P -G)". With no mode group set it
	 * is "M1 (? -?)".
	 */
	@Override
	public String caseModeSwitchPointModeGroup(ModeSwitchPointModeGroup object) {
		ModeSwitchPoint msp = object.getModeSwitchPoint();
		if (msp == null) return "?";
		return msp.getShortName()
						+ " ("
						+ (msp.getModeGroup() == null || msp.getModeGroup().getPPortPrototype() == null
								? "?" : msp.getModeGroup().getPPortPrototype().getShortName())
						+ " -"
						+ (msp.getModeGroup() == null || msp.getModeGroup().getModeDeclarationGroupPrototype() == null
								? "?" : msp.getModeGroup().getModeDeclarationGroupPrototype().getShortName())
						+ ')';
	}
	
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for ( Object o : c) {
			if ( sb.length()>0 )
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
