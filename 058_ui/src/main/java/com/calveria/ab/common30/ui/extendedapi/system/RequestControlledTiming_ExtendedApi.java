/*
 * Builds a RequestControlledTiming from a two-field creation dialog and attaches it to the
 * IPduTiming of an IPduTriggering or SignalIPdu, creating that IPduTiming when it is absent. The
 * dialog is opened first, then setStructureFor links the timing, and only then are the response
 * time and final repetitions copied from the fields.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import org.eclipse.core.runtime.OperationCanceledException;

public class RequestControlledTiming_ExtendedApi {
	/**
	 * Create a new AUTOSAR entity RequestControlledTiming
	 * @throws OperationCanceledException
	 */
	public static RequestControlledTiming createRequestControlledTiming(ARObject current, DialogToolkit dialogUtil) throws OperationCanceledException{
		RequestControlledTiming timing = Autosar3xFactory.eINSTANCE.createRequestControlledTiming(); 

		// The validators keep the fields parseable as a double and an integer, and the defaults
		// 1.0 and 1 are what the timing gets if the user leaves them unchanged.
		TextField fResponseTime = new TextField("response time", "1.0");
		fResponseTime.setValidator(DialogUtils.getDoubleValidator());
		TextField fFinalRepetitions = new TextField("final repetitions" , "1");
		fFinalRepetitions.setValidator(DialogUtils.getIntegerValidator());
		
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Request Controlled Timing", new IField[]{fResponseTime,fFinalRepetitions});
		
		setStructureFor(current, timing);
		
		TimeRangeType trt2 = Autosar3xFactory.eINSTANCE.createTimeRangeType();
		// The response time is wrapped in a TimeRangeType, so an entry of "2.5" becomes a range
		// value of 2.5.
		trt2.setValue(new Double(fResponseTime.getDoubleValue()));
		timing.setResponseTime(trt2);
		timing.setFinalRepetitions(fFinalRepetitions.getIntegerValue());
		
		return timing;
	}
	
	/**
	 * For any other kind of ARObject neither branch runs, and the timing is returned without an
	 * IPduTiming.
	 */
	private static void setStructureFor(ARObject current, RequestControlledTiming timing){
		if(current instanceof IPduTriggering){
			IPduTriggering currentIPduTriggering = (IPduTriggering)current;
			// An existing IPduTiming is reused rather than replaced, so earlier timings stored in
			// it are kept.
			if(currentIPduTriggering.getTimingRequirement() == null)
				currentIPduTriggering.setTimingRequirement(Autosar3xFactory.eINSTANCE.createIPduTiming());
			timing.setIPduTiming(currentIPduTriggering.getTimingRequirement());
		}
		if(current instanceof SignalIPdu){
			SignalIPdu currentSignalIPdu = (SignalIPdu)current;
			if(currentSignalIPdu.getIPduTimingSpecification() == null)
				currentSignalIPdu.setIPduTimingSpecification(Autosar3xFactory.eINSTANCE.createIPduTiming());
			timing.setIPduTiming(currentSignalIPdu.getIPduTimingSpecification());
		}

	}
}
