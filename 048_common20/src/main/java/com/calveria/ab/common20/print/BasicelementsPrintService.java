/*
 * Prints basic ECU-resource elements through the EMF-generated switch. Boot times show their reset
 * and cold-start times, and ARObject falls back to the infrastructure print service.
 */
package com.calveria.ab.common20.print;

import autosar20.ecuresource.basicelements.BootTime;
import autosar20.ecuresource.basicelements.util.BasicelementsSwitch;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class BasicelementsPrintService extends BasicelementsSwitch<String> implements PrintService {
	
	@Override
	public String print(Object o) {
		return doSwitch((EObject) o);
	}
	
	@Override
	public String caseBootTime(BootTime bt) {
		   // The values are joined by string conversion, so a reset time of 5 and a cold-start
		   // time of 10 give "Boot time (5, 10)".
		   return "Boot time ("+bt.getResetTime() + ", " + bt.getColdStartTime() + ")";
	}
	
	private static String iPrint(Object o) { return PrintService.instance.print(o); }
	
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if(sb.length() > 0) sb.append(", "); 
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	
}
