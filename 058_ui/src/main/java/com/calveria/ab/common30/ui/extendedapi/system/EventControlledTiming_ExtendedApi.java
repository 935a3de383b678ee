/*
 * Builds an event-controlled transmission timing from two values the user enters, and links it to
 * the I-PDU timing of the selected model element. The public factory opens a create dialog with
 * two fields: a debounce-time field (default 1.0, double validator) and a repeat-count field
 * (default 1, integer validator). It then calls the private helper to attach the timing, and
 * copies the field values into it.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import org.eclipse.core.runtime.OperationCanceledException;

public class EventControlledTiming_ExtendedApi
{
	public static EventControlledTiming createEventControlledTiming(ARObject current, DialogToolkit dialogUtil)
			throws OperationCanceledException
	{
		EventControlledTiming timing = Autosar3xFactory.eINSTANCE.createEventControlledTiming();

		TextField fDebounceTime = new TextField("debouce time", "1.0");
		fDebounceTime.setValidator(DialogUtils.getDoubleValidator());
		TextField fNumberOfRepeats = new TextField("number of repeats", "1");
		fNumberOfRepeats.setValidator(DialogUtils.getIntegerValidator());

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Event Controlled Timing", new IField[] { fDebounceTime,
				fNumberOfRepeats });

		
		setStructureFor(current, timing);

		
		// The debounce time is not stored as a bare number. It is wrapped in a new TimeRangeType
		// whose value is the entered double, for example 1.0 when the default is kept.
		TimeRangeType timeRangeType = Autosar3xFactory.eINSTANCE.createTimeRangeType();
		timeRangeType.setValue(new Double(fDebounceTime.getDoubleValue().doubleValue()));
		timing.setDebounceTime(timeRangeType);
		timing.setNumberOfRepeats(fNumberOfRepeats.getIntegerValue());

		return timing;
	}
	/**
	 * For an IPduTriggering, links the timing to its timing requirement; for a SignalIPdu, to its
	 * timing specification. In both cases an empty IPduTiming is created first when none exists.
	 * For any other kind of element the timing is left without an IPduTiming.
	 */
	private static void setStructureFor(ARObject current, EventControlledTiming timing)
	{
		if (current instanceof IPduTriggering) {
			IPduTriggering currentIPduTriggering = (IPduTriggering) current;
			if (currentIPduTriggering.getTimingRequirement() == null)
				currentIPduTriggering.setTimingRequirement(Autosar3xFactory.eINSTANCE.createIPduTiming());
			timing.setIPduTiming(currentIPduTriggering.getTimingRequirement());
		}
		if (current instanceof SignalIPdu) {
			SignalIPdu currentSignalIPdu = (SignalIPdu) current;
			if (currentSignalIPdu.getIPduTimingSpecification() == null)
				currentSignalIPdu.setIPduTimingSpecification(Autosar3xFactory.eINSTANCE.createIPduTiming());
			timing.setIPduTiming(currentSignalIPdu.getIPduTimingSpecification());
		}
	}
}
