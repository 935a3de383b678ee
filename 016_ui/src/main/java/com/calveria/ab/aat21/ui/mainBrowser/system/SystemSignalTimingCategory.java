/*
 * Lists a system signal's timing requirements as tree children and provides one creator for each
 * timing kind. Each creator gets a new timing from the matching dialog helper inherited from
 * TimingCategory. It then appends that timing to the signal's timing requirement list and reveals
 * it in the view. Only the request-controlled creator hands an argument, the signal's package, to
 * its dialog helper.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.AbsolutelyScheduledTiming;
import autosar21.system.communication.CyclicTiming;
import autosar21.system.communication.EventControlledTiming;
import autosar21.system.communication.RelativelyScheduledTiming;
import autosar21.system.communication.RequestControlledTiming;
import autosar21.system.systemsignal.SystemSignal;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.runtime.OperationCanceledException;

public class SystemSignalTimingCategory extends TimingCategory {

	@Override
	public Collection<?> getChildren(Object systemSignalObject) {
		// The children are the signal's own requirement list, so every creator below changes what
		// this returns.
		SystemSignal systemSignal = (SystemSignal) systemSignalObject;
		return systemSignal.getSignalTimingRequirements();
	}

	public void createAbsolutelyScheduledTiming(
			final SystemSignal currentSystemSignal)
			throws OperationCanceledException {
		AbsolutelyScheduledTiming newAbsolutelyScheduledTiming = createAbsolutelyScheduledTimingDialog();
		
		// Appends only after the dialog helper returns. If the helper throws
		// OperationCanceledException, nothing is added or shown; the same holds for each creator
		// below.
		currentSystemSignal.getSignalTimingRequirements().add(newAbsolutelyScheduledTiming);
		showObjectsInView(Collections.singleton(newAbsolutelyScheduledTiming));
	}

	public void createCyclicTiming(final SystemSignal currentSystemSignal)
			throws OperationCanceledException {
		CyclicTiming newCyclicTiming = createCyclicTimingDialog();
		
		currentSystemSignal.getSignalTimingRequirements().add(newCyclicTiming);
		showObjectsInView(Collections.singleton(newCyclicTiming));
	}

	public void createEventControlledTiming(
			final SystemSignal currentSystemSignal)
			throws OperationCanceledException {
		EventControlledTiming newEventControlledTiming = createEventControlledTimingDialog();
		
		currentSystemSignal.getSignalTimingRequirements().add(newEventControlledTiming);
		showObjectsInView(Collections.singleton(newEventControlledTiming));
	}

	public void createRequestControlledTiming(
			final SystemSignal currentSystemSignal)
			throws OperationCanceledException {
		// Unlike its siblings, this helper receives the signal's ARPackage as input.
		RequestControlledTiming newRequestControlledTiming = createRequestControlledTimingDialog(currentSystemSignal.getARPackage());

        currentSystemSignal.getSignalTimingRequirements().add(newRequestControlledTiming);
        showObjectsInView(Collections.singleton(newRequestControlledTiming));
	}

	public void createRelativelyScheduledTiming(
			final SystemSignal currentSystemSignal)
			throws OperationCanceledException {
		RelativelyScheduledTiming newRelativelyScheduledTiming = createRelativelyScheduledTimingDialog();
  
        currentSystemSignal.getSignalTimingRequirements().add(newRelativelyScheduledTiming);
        showObjectsInView(Collections.singleton(newRelativelyScheduledTiming));
	}
}
