/*
 * Prints LIN communication objects. print casts to EObject and runs the generated switch, which
 * calls the case for the object's own class and then, while a case returns null, the cases for its
 * supertypes. The three assignment-timing cases build a "pos - delay" line themselves. The other
 * LIN-specific cases return null so dispatch continues upward, where FrameTriggering, Frame,
 * FibexElement, PackageableElement, Identifiable and ARObject are forwarded to the printers for
 * their packages in the shared PrintService registry.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibex4lin.lincommunication.AssignFrameIdTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.AssignNadTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.AssignmentTimingType;
import autosar3x.system.fibex.fibex4lin.lincommunication.DataTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.FreeFormat;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;
import autosar3x.system.fibex.fibex4lin.lincommunication.RelativelyScheduledTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.SubstitutionFrame;
import autosar3x.system.fibex.fibex4lin.lincommunication.UnassignFrameIdTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.util.LincommunicationSwitch;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.FibexcorePackage;
import autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class LincommunicationPrintService extends LincommunicationSwitch<String> implements PrintService {


	@Override
	public String print(Object object) {
		return doSwitch((EObject)object);
	}


	@Override
	public String caseAssignFrameIdTiming(AssignFrameIdTiming object) {
		// Concatenates position in table and delay: position 2 gives "AssignFrameIdTiming pos: 2 -
		// delay: " followed by the delay's string form.
		return "AssignFrameIdTiming pos: "+object.getPositionInTable()+ " - delay: "+object.getDelay();
	}

	@Override
	public String caseAssignmentTimingType(AssignmentTimingType object) {
		// Null is not the printed text here. It tells doSwitch to try the next supertype case, and
		// if none returns a value, the switch's default case decides the result.
		return null;
	}

	@Override
	public String caseRelativelyScheduledTiming(RelativelyScheduledTiming object) {
		return null;
	}

	@Override
	public String caseLinScheduleTable(LinScheduleTable object) {
		return null;
	}

	@Override
	public String caseLinFrameTriggering(LinFrameTriggering object) {
		// Returns null so a LIN frame triggering is printed by whichever supertype cases the
		// switch tries next.
		return null;
	}

	@Override
	public String caseAssignNadTiming(AssignNadTiming object) {
		// Same pattern as the frame-id timing, labelled AssignNadTiming.
		return "AssignNadTiming pos: "+object.getPositionInTable()+ " - delay: "+object.getDelay();
	}

	@Override
	public String caseDataTiming(DataTiming object) {
		return null;
	}

	@Override
	public String caseFreeFormat(FreeFormat object) {
		return null;
	}

	@Override
	public String caseSubstitutionFrame(SubstitutionFrame object) {
		return null;
	}


	@Override
	public String caseUnassignFrameIdTiming(UnassignFrameIdTiming object) {
		// Same "pos - delay" text, labelled UnassignFrameIdTiming.
		return "UnassignFrameIdTiming pos: "+object.getPositionInTable()+ " - delay: "+object.getDelay();
	}


	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}

	/**
	 * Comma-joins the registry print of each element; an empty collection gives "".
	 */
	private static String iPrint(Collection<?> collection) {
		final StringBuffer sb = new StringBuffer();
		for (Iterator<?> iterator=collection.iterator(); iterator.hasNext();) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(iterator.next()));
		}
		return sb.toString();
	}

	
	@Override
	public String caseARObject(ARObject object) {
		// Forwarded so that ARObject text is produced in one place, by the infrastructure printer.
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
	
	
	@Override
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}
	

	
	
	public String caseFrameTriggering(FrameTriggering object) {
		// Frame-triggering and frame printing belong to the core-communication printer. The
		// registry must map that package to a CorecommunicationPrintService, or the cast throws
		// ClassCastException.
		return ((CorecommunicationPrintService)((PrintService.Internal)PrintService.instance).getService(CorecommunicationPackage.eINSTANCE)).caseFrameTriggering(object);
	}
	
	public String caseFrame(Frame object) {
		return ((CorecommunicationPrintService)((PrintService.Internal)PrintService.instance).getService(CorecommunicationPackage.eINSTANCE)).caseFrame(object);
	}

	/**
	 * FibexElement text comes from the fibex-core printer found under its package key.
	 */
	public String caseFibexElement(FibexElement object) {
		return ((FibexcorePrintService)((PrintService.Internal)PrintService.instance).getService(FibexcorePackage.eINSTANCE)).caseFibexElement(object);
	}
	
	
	
	public String casePackageableElement(PackageableElement object) {
		// PackageableElement is printed by the identifiable printer, not by a printer of its own
		// package.
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(object);
	}
	
	
}
