/*
 * Offers five create methods, one per frame timing kind. Each obtains a configured timing from an
 * inherited dialog helper, appends it to the frame's timing list and reveals it in the view. The
 * children shown under the frame are that same timing list, so new timings appear there.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.AbsolutelyScheduledTiming;
import autosar21.system.communication.CyclicTiming;
import autosar21.system.communication.EventControlledTiming;
import autosar21.system.communication.Frame;
import autosar21.system.communication.RelativelyScheduledTiming;
import autosar21.system.communication.RequestControlledTiming;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.runtime.OperationCanceledException;

public class AbstractFrameInstanceTimingCategory extends TimingCategory {
	@Override
	public Collection<?> getChildren(Object abstractFrameInstanceObject) {
		// The argument must be a Frame; timings of every kind are returned together in one
		// collection.
		Frame abstractFrameInstance = (Frame) abstractFrameInstanceObject;
		return abstractFrameInstance.getFrameTimings();
	}
	public void createAbsolutelyScheduledTiming(Frame currentAbstractFrameInstance) throws OperationCanceledException {
		
		AbsolutelyScheduledTiming newAbsolutelyScheduledTiming = createAbsolutelyScheduledTimingDialog();
		// The timing is added only after the helper returns, so if the helper throws, the frame
		// keeps its timings unchanged.
		currentAbstractFrameInstance.getFrameTimings().add(newAbsolutelyScheduledTiming);
		showObjectsInView(Collections.singleton(newAbsolutelyScheduledTiming));
	}
	public void createCyclicTiming(Frame currentAbstractFrameInstance) throws OperationCanceledException {
	
		CyclicTiming newCyclicTiming = createCyclicTimingDialog();
		currentAbstractFrameInstance.getFrameTimings().add(newCyclicTiming);
		showObjectsInView(Collections.singleton(newCyclicTiming));
	}
	public void createEventControlledTiming(Frame currentAbstractFrameInstance) throws OperationCanceledException {
		
		EventControlledTiming newEventControlledTiming = createEventControlledTimingDialog();
		currentAbstractFrameInstance.getFrameTimings().add(newEventControlledTiming);
		showObjectsInView(Collections.singleton(newEventControlledTiming));
	}
	public void createRequestControlledTiming(Frame currentAbstractFrameInstance) throws OperationCanceledException {
		
		// Only the request-controlled helper takes an argument: the package of the frame's
		// communication matrix type. This requires getCommunicationMatrixType to return a non-null
		// value.
		RequestControlledTiming newRequestControlledTiming = 
			createRequestControlledTimingDialog(currentAbstractFrameInstance.getCommunicationMatrixType().getARPackage());
		currentAbstractFrameInstance.getFrameTimings().add(newRequestControlledTiming);
		showObjectsInView(Collections.singleton(newRequestControlledTiming));
	}
	public void createRelativelyScheduledTiming(Frame currentAbstractFrameInstance) throws OperationCanceledException {
		
		RelativelyScheduledTiming newRelativelyScheduledTiming = createRelativelyScheduledTimingDialog();
		currentAbstractFrameInstance.getFrameTimings().add(newRelativelyScheduledTiming);
		showObjectsInView(Collections.singleton(newRelativelyScheduledTiming));
	}
}
