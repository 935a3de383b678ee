/*
 * Renders FlexRay communication model objects as text using the generated
 * FlexraycommunicationSwitch. Only the absolutely scheduled timing case builds its own text, from
 * the slot ID plus details of its communication cycle. Frame triggerings return null, so the
 * switch moves on to the frame triggering, identifiable and ARObject cases. Those cases fetch the
 * core communication, identifiable or infrastructure service from the shared PrintService.instance
 * and call its matching case method directly.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.system.fibex.fibex4flexray.CycleCounter;
import autosar3x.system.fibex.fibex4flexray.CycleRepetition;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.AbsolutelyScheduledTiming;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.util.FlexraycommunicationSwitch;
import autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * print service for flexraycommunication package elements
 * 
 */
class FlexraycommunicationPrintService 
	extends FlexraycommunicationSwitch<String> 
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
	 * @see autosar3x.system.fibex.fibex4flexray.flexraycommunication.util.FlexraycommunicationSwitch#caseAbsolutelyScheduledTiming(autosar3x.system.fibex.fibex4flexray.flexraycommunication.AbsolutelyScheduledTiming)
	 */
	@Override
	public String caseAbsolutelyScheduledTiming(
			AbsolutelyScheduledTiming ast)
	{
		// Starts with the slot ID; for example, slot 12 gives AbsolutelyScheduledTiming 12. When
		// the communication cycle is null, nothing more is added.
		String str = "AbsolutelyScheduledTiming " + ast.getSlotID();
		if (ast.getCommunicationCycle() != null){
			// The two type checks are independent, so a cycle of neither kind adds nothing; a
			// counter value of 3 appends - cycle counter: 3.
			if (ast.getCommunicationCycle() instanceof CycleCounter){
				CycleCounter cc = (CycleCounter)ast.getCommunicationCycle();
				str += " - cycle counter: " + cc.getCycleCounter();
			}
			if (ast.getCommunicationCycle() instanceof CycleRepetition){
				CycleRepetition cr = (CycleRepetition)ast.getCommunicationCycle();
				// getCycleRepetition() must be non-null here, since toString() is called on it.
				// The base cycle is appended as it is.
				str += " - base cycle: " + cr.getBaseCycle() + ", cycle repetition: " + cr.getCycleRepetition().toString();
			}
		}
		return str;
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.system.fibex.fibex4flexray.flexraycommunication.util.FlexraycommunicationSwitch#caseFlexrayFrameTriggering(autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering)
	 */
	@Override
	public String caseFlexrayFrameTriggering(FlexrayFrameTriggering object)
	{
		// Returning null hands frame triggerings on to caseFrameTriggering below, which the core
		// communication service answers.
		return null;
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
		// Joins the printed items with ", " and returns "" for an empty collection. A null result
		// from the service is appended as the text null.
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
	public String caseFrameTriggering(FrameTriggering o)
	{
		// The registry entry for CorecommunicationPackage must be a CorecommunicationPrintService,
		// or the cast throws ClassCastException.
		return ((CorecommunicationPrintService) ((PrintService.Internal) PrintService.instance)
				.getService(CorecommunicationPackage.eINSTANCE)).caseFrameTriggering(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o)
	{
		// Reached only if the frame triggering level produced no text.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

}
