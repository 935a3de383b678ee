/*
 * Prints LIN scheduling elements of the system communication package, including table entries and
 * event-triggered, sporadic and unconditional frame slots, as one-line summaries. The generated
 * EMF switch picks the most specific case. Each slot summary shows its delay and the LIN frames it
 * carries, with "?" wherever a value is not set. Base-type cases are forwarded to the services
 * registered for the identifiable and infrastructure packages.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.system.communication.EventTriggeredFrameSlot;
import autosar21.system.communication.LinFrame;
import autosar21.system.communication.LinSchedulingTableEntry;
import autosar21.system.communication.SporadicFrameSlot;
import autosar21.system.communication.UnconditionalFrameSlot;
import autosar21.system.communication.util.CommunicationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Systemtemplate_CommunicationPrintService extends CommunicationSwitch<String> implements PrintService {

	@Override
	public String print(Object o) {
		// Throws ClassCastException for non-EObject input.
		return doSwitch((EObject)o);
	}
	
	@Override
	public String caseLinSchedulingTableEntry(
			LinSchedulingTableEntry lste) {
		// Gives "Table entry  (delay : 10)", with two spaces before the parenthesis. A missing
		// delay prints "?", and the delay object is turned into text by string concatenation.
		return "Table entry" + "  (delay : " + (lste.getDelayToNextFrame()!=null?lste.getDelayToNextFrame():"?") + ")";
	}

	@Override
	public String caseEventTriggeredFrameSlot(
			EventTriggeredFrameSlot etfs) {
		// Builds "Event Triggered  : <id> (delay : <delay>, lin frame : <names>)". For example, ID
		// 3, delay 10 and frames F1 and F2 give "Event Triggered  : 3 (delay : 10, lin frame :
		// F1,F2)".
		String result = "Event Triggered  : ";
		if(etfs.getEventTriggeredFrameID()!=null) {
			result += etfs.getEventTriggeredFrameID();
		}
		else {
			result += "?";
		}
		if(etfs.getDelayToNextFrame()!=null) {
			result += " (delay : "+etfs.getDelayToNextFrame();
		}
		else {
			result += " (delay : ?";
		}
		result += ", lin frame : ";
		// first suppresses the separator before the first name, so names are joined with a bare
		// comma. An empty frame list leaves "lin frame : )".
		boolean first = true;
		for(LinFrame lf : etfs.getUnconditionalFrames()) {
			if(!first) {
				result += ",";
			}
			first = false;
			result += lf.getShortName();
		}
		result += ")";
		return result;
	}

	@Override
	public String caseSporadicFrameSlot(SporadicFrameSlot sfs) {
		// Same layout without an ID and listing the sporadic frames: with no delay and frames S1
		// and S2 it reads "Sporadic  (delay : ?, lin frame : S1,S2)".
		String result = "Sporadic  (delay : ";
		if(sfs.getDelayToNextFrame()!=null) {
			result += sfs.getDelayToNextFrame();
		}
		else {
			result += "?";
		}
		result += ", lin frame : ";
		boolean first = true;
		for(LinFrame lf : sfs.getSporadicFrames()) {
			if(!first) {
				result += ",";
			}
			first = false;
			result += lf.getShortName();
		}
		result += ")";
		return result;
	}

	@Override
	public String caseUnconditionalFrameSlot(
			UnconditionalFrameSlot ufs) {
		// Only one frame can be referenced here, so no join loop is needed. Delay 10 and frame F1
		// give "Unconditional  (delay : 10, lin frame : F1)". Either part prints "?" when missing.
		String result = "Unconditional  (delay : ";
		if(ufs.getDelayToNextFrame()!=null) {
			result += ufs.getDelayToNextFrame();
		}
		else {
			result += "?";
		}
		if(ufs.getUnconditionalFrame()!=null) {
			result += ", lin frame : "+ufs.getUnconditionalFrame().getShortName();
		}
		else {
			result += ", lin frame : ?";
		}
		result += ")";
		return result;
	}


	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for( Object o : c ) {
			if(sb.length()>0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// The switch returns null for ARObject unless overridden, so the infrastructure package's
		// service formats it.
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		// Identifiable and ARElement go to the service registered under IdentifiablePackage.
		return ((IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}

}
