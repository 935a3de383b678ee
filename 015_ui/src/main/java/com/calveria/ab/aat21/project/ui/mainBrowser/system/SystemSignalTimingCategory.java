/*
 * Timing folder under each system signal: it lists the signal's timing requirements and provides
 * one creation method for each of five timing kinds. Each method takes a timing object from the
 * dialog-based builder it inherits from TimingCategory, appends it to the signal's timing
 * requirements and then shows the new object in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.AbsolutelyScheduledTiming;
import autosar21.system.communication.CyclicTiming;
import autosar21.system.communication.EventControlledTiming;
import autosar21.system.communication.RelativelyScheduledTiming;
import autosar21.system.communication.RequestControlledTiming;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Parented on the system signal item, so every object passed in is a SystemSignal.
 */
@Tree(
    parents = { SystemSignalSystemSignalsItem.ID }
)
public class SystemSignalTimingCategory extends TimingCategory {

	/**
	 * Identifier of this item.
	 */
	public static final String ID="com.calveria.ab.aat21.ui.mainBrowser.system.SystemSignalTimingCategory";

	public SystemSignalTimingCategory() {

	}

	@Override
	public Collection<?> getChildren(Object systemSignalObject) {
		SystemSignal systemSignal = (SystemSignal) systemSignalObject;
		// Returns the live requirements list, so the additions made below appear as children.
		return systemSignal.getSignalTimingRequirements();
	}

	// A builder that throws leaves the signal untouched, because the add happens only after it
	// returns.
	public void createAbsolutelyScheduledTiming(SystemSignal currentSystemSignal) throws OperationCanceledException {
		AbsolutelyScheduledTiming newAbsolutelyScheduledTiming = createAbsolutelyScheduledTimingDialog();
		currentSystemSignal.getSignalTimingRequirements().add(newAbsolutelyScheduledTiming);

		// Shows the new element in the view once it is already part of the signal's requirements.
		showObjectsInView(Collections.singleton(newAbsolutelyScheduledTiming));
	}

	public void createCyclicTiming(SystemSignal currentSystemSignal) throws OperationCanceledException {
		CyclicTiming newCyclicTiming = createCyclicTimingDialog();
		currentSystemSignal.getSignalTimingRequirements().add(newCyclicTiming);
		showObjectsInView(Collections.singleton(newCyclicTiming));
	}

	public void createEventControlledTiming(SystemSignal currentSystemSignal) throws OperationCanceledException {
		EventControlledTiming newEventControlledTiming = createEventControlledTimingDialog();
		currentSystemSignal.getSignalTimingRequirements().add(newEventControlledTiming);
		showObjectsInView(Collections.singleton(newEventControlledTiming));
	}

	public void createRequestControlledTiming(SystemSignal currentSystemSignal) throws OperationCanceledException {
		// The only builder here that receives the signal's package.
		RequestControlledTiming newRequestControlledTiming = createRequestControlledTimingDialog(currentSystemSignal.getARPackage());
		currentSystemSignal.getSignalTimingRequirements().add(newRequestControlledTiming);
		showObjectsInView(Collections.singleton(newRequestControlledTiming));
	}

	public void createRelativelyScheduledTiming(SystemSignal currentSystemSignal) throws OperationCanceledException {
		RelativelyScheduledTiming newRelativelyScheduledTiming = createRelativelyScheduledTimingDialog();
		currentSystemSignal.getSignalTimingRequirements().add(newRelativelyScheduledTiming);
		showObjectsInView(Collections.singleton(newRelativelyScheduledTiming));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Timing";
	}
}
