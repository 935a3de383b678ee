/*
 * Holds shared dialog helpers that build five kinds of frame timing for the tree categories that
 * extend it. Each helper creates an empty timing, shows a create dialog, copies the entered values
 * onto the timing, reveals it in the view and returns it. No helper adds the timing to any
 * container, so the caller decides where it goes. Integer fields use the integer validator and the
 * time fields, in seconds, use the double validator. Absolutely scheduled timings come from
 * Autosar21Factory and the other four from CommunicationFactory.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.communication.AbsolutelyScheduledTiming;
import autosar21.system.communication.AbsolutelyScheduledTimingCycleRepetitionEnum;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.CyclicTiming;
import autosar21.system.communication.EventControlledTiming;
import autosar21.system.communication.Frame;
import autosar21.system.communication.RelativelyScheduledTiming;
import autosar21.system.communication.RequestControlledTiming;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public abstract class TimingCategory extends AbstractItem {
	
	@Override
	public List<IAction> getActions(Object abstractFrameInstanceObject) {
		// The five method names given here are not declared in this abstract class, so each
		// concrete subclass has to supply them; the protected helpers below do the dialog work.
		return Arrays.asList(action("Create Absolutely Scheduled Timing", "createAbsolutelyScheduledTiming"),
				action("Create Cyclic Timing", "createCyclicTiming"),
				action("Create Event Controlled Timing", "createEventControlledTiming"),
				action("Create Request Controlled Timing", "createRequestControlledTiming"),
				action("Create Relatively Scheduled Timing", "createRelativelyScheduledTiming"));
	}
	
	@SuppressWarnings("unused")
	protected AbsolutelyScheduledTiming createAbsolutelyScheduledTimingDialog() {
		AbsolutelyScheduledTiming newAbsolutelyScheduledTiming = Autosar21Factory.eINSTANCE.createAbsolutelyScheduledTiming();
		// Starts empty rather than from the timing's current value; getIntegerValue supplies what
		// is finally stored.
		TextField fBaseCycle = new TextField("base cycle (s)", "", DialogUtils.getIntegerValidator());
		fBaseCycle.setOptional(true);
		// The default comes from the new timing's cycle repetition and the list from every enum
		// value, labelled by toString. The field is optional, so whatever getValue returns is
		// stored as is.
		ChoiceField<AbsolutelyScheduledTimingCycleRepetitionEnum> fCycleRepetition = 
			new ChoiceField<AbsolutelyScheduledTimingCycleRepetitionEnum>("cycle repetition", 
			newAbsolutelyScheduledTiming.getCycleRepetition(), AbsolutelyScheduledTimingCycleRepetitionEnum.VALUES) {

			@Override
			public String getText(AbsolutelyScheduledTimingCycleRepetitionEnum a) {
				return a.toString();
			}	
		};
		fCycleRepetition.setOptional(true);
		TextField fSlotID = new TextField("slot id", "", DialogUtils.getIntegerValidator());
		fSlotID.setOptional(true);
		openDialog(CREATE_DLG, "Create Absolutely Scheduled Timing",
				new IField[] {fBaseCycle, fCycleRepetition, fSlotID});
		// Values are copied only after the dialog closes; if openDialog throws, the half-built
		// timing is never returned.
		newAbsolutelyScheduledTiming.setBaseCycle(fBaseCycle.getIntegerValue());
		newAbsolutelyScheduledTiming.setCycleRepetition(fCycleRepetition.getValue());
		newAbsolutelyScheduledTiming.setSlotID(fSlotID.getIntegerValue());
		showObjectsInView(Collections.singleton(newAbsolutelyScheduledTiming));
		return newAbsolutelyScheduledTiming;
	}

	@SuppressWarnings("unused")
	protected CyclicTiming createCyclicTimingDialog() {
		CyclicTiming newCyclicTiming = CommunicationFactory.eINSTANCE.createCyclicTiming();
		// The double validator is cast to IValueValidator for this constructor; the field keeps
		// its input as text until it is parsed below.
		TextField fCycleTime = new TextField("cycle time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fCycleTime.setOptional(true);
		TextField fStartingTime  = new TextField("starting time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fStartingTime.setOptional(true);
		openDialog(CREATE_DLG, "Create Cyclic Timing",
				new IField[] {fCycleTime, fStartingTime});
		// The text is parsed into a Double here, so an entry of 0.5 is stored as 0.5 seconds.
		newCyclicTiming.setCycleTime(new Double(fCycleTime.getValue()));
		newCyclicTiming.setStartingTime(new Double(fStartingTime.getValue()));
		showObjectsInView(Collections.singleton(newCyclicTiming));
		return newCyclicTiming;
	}

	@SuppressWarnings("unused")
	protected EventControlledTiming createEventControlledTimingDialog() {
		EventControlledTiming newEventControlledTiming = CommunicationFactory.eINSTANCE.createEventControlledTiming();
		TextField fDebounceTime = new TextField("debounce time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fDebounceTime.setOptional(true);
		TextField fNumberOfRepeats  = new TextField("number of repeats", "", DialogUtils.getIntegerValidator());
		fNumberOfRepeats.setOptional(true);
		TextField fRepeatCycleTime  = new TextField("repeat cycle time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fRepeatCycleTime .setOptional(true);
		openDialog(CREATE_DLG, "Create Event Controlled Timing",
				new IField[] {fDebounceTime, fNumberOfRepeats, fRepeatCycleTime});
		newEventControlledTiming.setDebounceTime(new Double(fDebounceTime.getValue()));
		// The repeat count is read as an integer, while the two time fields are parsed as doubles.
		newEventControlledTiming.setNumberOfRepeats(fNumberOfRepeats.getIntegerValue());
		newEventControlledTiming.setRepeatCycleTime(new Double(fRepeatCycleTime.getValue()));
		showObjectsInView(Collections.singleton(newEventControlledTiming));
		return newEventControlledTiming;
	}

	/**
	 * Unlike the other helpers, this one takes a package, which is used only to reach the AUTOSAR
	 * root whose frames are offered.
	 */
	protected RequestControlledTiming createRequestControlledTimingDialog(ARPackage currentPackage) {
		RequestControlledTiming newRequestControlledTiming = CommunicationFactory.eINSTANCE.createRequestControlledTiming();
		Frame temp = null;
		TextField fResponseTime = new TextField("response time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fResponseTime.setOptional(true);
		List<Frame> frames = new ArrayList<Frame>();
		// Collects the frames of every communication matrix under the root, so the choice spans
		// the whole model rather than only currentPackage.
		for (CommunicationMatrixType cmt : ARPackageUtil.getAllElements(IdentifiableUtil21
						.getRootPackage(currentPackage).getAUTOSAR(), CommunicationMatrixType.class)) {
			frames.addAll(cmt.getFrames());
		}
		// Starts with no frame selected and labels each frame by its short name; unlike the
		// response time, this field is not made optional.
		ChoiceField<Frame> fRequestingframe = new ChoiceField<Frame>("requesting frame", temp, frames) {
			@Override
			public String getText(Frame f) {
				return f.getShortName();
			}
		};
		openDialog(CREATE_DLG, "Create Request Controlled Timing",
				new IField[] {fResponseTime, fRequestingframe});
		newRequestControlledTiming.setResponseTime(new Double(fResponseTime.getValue()));
		// The chosen frame is stored exactly as the field returns it, with no null check before
		// setRequestingFrame.
		temp = fRequestingframe.getValue();
		newRequestControlledTiming.setRequestingFrame(temp);
		showObjectsInView(Collections.singleton(newRequestControlledTiming));
		return newRequestControlledTiming;
	}

	@SuppressWarnings("unused")
	protected RelativelyScheduledTiming createRelativelyScheduledTimingDialog() {
		RelativelyScheduledTiming newRelativelyScheduledTiming = CommunicationFactory.eINSTANCE.createRelativelyScheduledTiming();
		// The name field starts from the new timing's schedule table name and is built without a
		// validator.
		TextField fScheduleTableName = new TextField("schedule table name", newRelativelyScheduledTiming.getScheduleTableName());
		fScheduleTableName.setOptional(true);
		TextField fPositionInTable = new TextField("position in table", "", DialogUtils.getIntegerValidator());
		fPositionInTable.setOptional(true);
		TextField fDelay  = new TextField("delay", "", DialogUtils.getIntegerValidator());
		fDelay.setOptional(true);
		openDialog(CREATE_DLG, "Create Relatively Scheduled Timing",
				new IField[] {fScheduleTableName, fPositionInTable, fDelay});
		newRelativelyScheduledTiming.setScheduleTableName(fScheduleTableName.getValue());
		// Position and delay are both read as integers.
		newRelativelyScheduledTiming.setPositionInTable(fPositionInTable.getIntegerValue());
		newRelativelyScheduledTiming.setDelay(fDelay.getIntegerValue());
		showObjectsInView(Collections.singleton(newRelativelyScheduledTiming));
		return newRelativelyScheduledTiming;
	}

}
