/*
 * Renders RTE events and wait points as single lines for display. print passes the object to the
 * EMF-generated doSwitch, which picks the most specific case. Most event cases follow one layout,
 * "shortName : source -> runnable (Name)". Each missing reference shows as "?", and the trailing
 * name is the EMF extended-metadata name of the object's class. Referenced elements are printed
 * through the shared PrintService.instance, so their text comes from their own package's service.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchedAckEvent;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.internalbehavior.rteevents.util.RteeventsSwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

class RteeventsPrintService extends RteeventsSwitch<String> implements PrintService {
	@Override
	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	/**
	 * Example: event E whose source prints as "S" and whose start runnable is R gives "E : S -> R
	 * (X)", where X is the extended-metadata name of the event's class. With both references null
	 * it gives "E : ? -> ? (X)".
	 */
	@Override
	public String caseAsynchronousServerCallReturnsEvent(AsynchronousServerCallReturnsEvent object) {
		// AsynchronousServerCallReturnsEvent
		return object.getShortName()
				+ " : "
				+ (object.getEventSource() != null ? iPrint(object.getEventSource()) : "?")
				+ " -> "
				+ (object.getStartOnEvent() != null ? object.getStartOnEvent().getShortName() : "?")
				+ " (" + ExtendedMetaData.INSTANCE.getName(object.eClass()) + ")";
	}

	/**
	 * The port and data element both come from the same getData() instance reference, but each
	 * half is checked on its own. A reference with only a port P therefore prints "E : P , ? -> R
	 * (X)".
	 */
	@Override
	public String caseDataReceivedEvent(DataReceivedEvent object) {
		// DataReceivedEvent
		return object.getShortName() 
				+ " : "
				+ ((object.getData() != null) && (object.getData().getRPortPrototype() != null) ? 
						iPrint(object.getData().getRPortPrototype()) : "?")
				+ " , "
				+ ((object.getData() != null) && (object.getData().getDataElementPrototype() != null) ? 
						iPrint(object.getData().getDataElementPrototype()) : "?")
				+ " -> "
				+ (object.getStartOnEvent() != null ? object.getStartOnEvent().getShortName() : "?")
				+ " (" + ExtendedMetaData.INSTANCE.getName(object.eClass()) + ")";
	}

	/**
	 * Same text layout as the data-received case; only the extended-metadata name at the end tells
	 * the two kinds apart.
	 */
	@Override
	public String caseDataReceiveErrorEvent(DataReceiveErrorEvent object) {
		// DataReceiveErrorEvent
		return object.getShortName() 
				+ " : "
				+ ((object.getData() != null) && (object.getData().getRPortPrototype() != null) ? 
						iPrint(object.getData().getRPortPrototype()) : "?")
				+ " , "
				+ ((object.getData() != null) && (object.getData().getDataElementPrototype() != null) ? 
						iPrint(object.getData().getDataElementPrototype()) : "?")
				+ " -> "
				+ (object.getStartOnEvent() != null ? object.getStartOnEvent().getShortName() : "?")
				+ " (" + ExtendedMetaData.INSTANCE.getName(object.eClass()) + ")";
	}

	@Override
	public String caseDataSendCompletedEvent(DataSendCompletedEvent object) {
		// DataSendCompletedEvent
		return object.getShortName()
				+ " : "
				+ (object.getEventSource() != null ? iPrint(object.getEventSource()) : "?")
				+ " -> "
				+ (object.getStartOnEvent() != null ? object.getStartOnEvent().getShortName() : "?")
				+ " (" + ExtendedMetaData.INSTANCE.getName(object.eClass()) + ")";
	}

	/**
	 * Triggers T1 and T2 with timeout 0.5 give "W (T1, T2)  : 0.5", with a double space before the
	 * colon. A null timeout leaves "W (T1, T2) " with a trailing space.
	 */
	@Override
	public String caseWaitPoint(WaitPoint object) {
		// WaitPoint
		return object.getShortName()
				+ " (" + iPrint(object.getTriggers()) + ") "
				+ (object.getTimeout() != null ? " : " + object.getTimeout() : "");
	}

	/**
	 * Each operation half is guarded on its own. The port part goes through
	 * IdentifiableUtil21.getRefName, while the operation part uses the operation prototype's short
	 * name directly, so a missing operation reference gives "E : ? , ? -> R (X)".
	 */
	@Override
	public String caseOperationInvokedEvent(OperationInvokedEvent mse) {
		// OperationInvokedEvent
		return mse.getShortName() 
				+ " : "
				+ (mse.getOperation() != null ? IdentifiableUtil21.getRefName(mse.getOperation().getPPortPrototype()) : "?")
				+ " , "
				+ (mse.getOperation() != null ? (mse.getOperation().getOperationPrototype() != null ? mse.getOperation()
						.getOperationPrototype().getShortName() : "?"): "?")
				+ " -> "
				+ (mse.getStartOnEvent() != null ? mse.getStartOnEvent().getShortName() : "?")
				+ " (" + ExtendedMetaData.INSTANCE.getName(mse.eClass()) + ")";
	}

	/**
	 * The period is joined by string concatenation, so its text is whatever its toString returns.
	 * This case tests for null first and takes "?" on the true branch.
	 */
	@Override
	public String caseTimingEvent(TimingEvent tv) {
		// TimingEvent
		return tv.getShortName() 
				+ " : "
				+ (tv.getPeriod() == null ? "?" : tv.getPeriod())
				+ " -> "
				+ (tv.getStartOnEvent() == null ? "?" : tv.getStartOnEvent().getShortName())
				+ " (" + ExtendedMetaData.INSTANCE.getName(tv.eClass()) + ")";
	}

	/**
	 * The activation literal goes in parentheses before the colon, so activation A, mode M and
	 * runnable R give "E (A) : M -> R (X)". A mode reference without a mode declaration prints
	 * "?".
	 */
	@Override
	public String caseModeSwitchEvent(ModeSwitchEvent mse) {
		// ModeSwitchEvent
		return mse.getShortName() 
				+ " (" + (mse.getActivation() != null ? mse.getActivation().getLiteral() : "?" )+ ") : "
				+ (mse.getMode() != null && mse.getMode().getModeDeclaration() != null ? mse.getMode().getModeDeclaration().getShortName() : "?")
				+ " -> "
				+ (mse.getStartOnEvent() != null ? mse.getStartOnEvent().getShortName() : "?")
				+ " (" + ExtendedMetaData.INSTANCE.getName(mse.eClass()) + ")";
	}

	@Override
	public String caseModeSwitchedAckEvent(final ModeSwitchedAckEvent object) {
		// ModeSwitchedAckEvent
		return object.getShortName()
				+ " : "
				+ (object.getEventSource() != null ? iPrint(object.getEventSource()) : "?")
				+ " -> "
				+ (object.getStartOnEvent() != null ? object.getStartOnEvent().getShortName() : "?")
				+ " (" + ExtendedMetaData.INSTANCE.getName(object.eClass()) + ")";
	}

	/**
	 * Fallback in the supertype chain for event kinds whose own case is missing or returns null;
	 * it prints only the short name.
	 */
	@Override
	public String caseRTEEvent(RTEEvent object) {
		// RTEEvent
		return object.getShortName();
	}

	// utilities
	private static String iPrint(Object o) {
		// Hands nested elements back to the shared service, so each is printed by the switch of
		// its own package.
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> col) {
		// Joins the printed elements with ", ", so an empty trigger list gives "W () " in the
		// wait-point text.
		StringBuffer sb = new StringBuffer();
		for (Object o : col) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		// The inherited Identifiable and ARObject cases forward to the services for those
		// packages. The casts throw ClassCastException if the returned service does not have the
		// expected type.
		return ((IdentifiablePrintService) ((Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
}
