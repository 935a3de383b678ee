/*
 * Acts as the print service for frame-structure model elements, dispatching through the generated
 * FramestructureSwitch. Each frame-structure case returns null, so this class produces no text of
 * its own for them. The generated switch then tries the cases for the element's supertypes. Those
 * for ARObject, Identifiable and ARElement are forwarded to the infrastructure print service
 * looked up from PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.framestructure.FrameType;
import autosar20.system.framestructure.SignalMultiplexer;
import autosar20.system.framestructure.SignalOutdatedIndication;
import autosar20.system.framestructure.SignalPosition;
import autosar20.system.framestructure.SignalUpdateIndication;
import autosar20.system.framestructure.SubFrame;
import autosar20.system.framestructure.util.FramestructureSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class FramestructurePrintService extends FramestructureSwitch<String> implements PrintService
{
	public String print(Object o)
	{
		return doSwitch((EObject)o);
	}

	@Override 
	public String caseSignalMultiplexer(SignalMultiplexer object)
	{
		// Returning null makes the generated doSwitch move on to the case methods of the element's
		// supertypes and finally to its default case; the five cases below behave the same way.
		return null;
	}

	@Override 
	public String caseSubFrame(SubFrame object)
	{
		return null;
	}

	@Override 
	public String caseSignalPosition(SignalPosition object)
	{
		return null;
	}

	@Override 
	public String caseSignalOutdatedIndication(SignalOutdatedIndication object)
	{
		return null;
	}

	@Override 
	public String caseSignalUpdateIndication(SignalUpdateIndication object)
	{
		return null;
	}

	@Override 
	public String caseFrameType(FrameType object)
	{
		return null;
	}

	private static String iPrint(Object o)
	{
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c)
	{
		// Builds a comma-separated list of each element's printed text; the separator is added
		// only once the buffer is non-empty, so a first element that prints as an empty string
		// adds no separator before the next.
		StringBuffer sb = new StringBuffer();
		for (Object o : c)
		{
			if (sb.length() > 0)
			{
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override 
	public String caseARObject(ARObject o)
	{
		// The cast chain needs PrintService.instance to implement PrintService.Internal and to map
		// the infrastructure package to an InfrastructurePrintService.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override 
	public String caseIdentifiable(Identifiable o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override 
	public String caseARElement(ARElement o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseARElement(o);
	}

} // FramestructurePrintService
