/*
 * An abstract tree item that offers five actions for creating the different kinds of frame timing,
 * with one protected dialog helper per kind. Each helper makes an empty timing from a factory and
 * asks for its attributes through optional fields in a create dialog. It then copies the entered
 * values into the object, reveals it in the view and returns it. The helpers attach the timing to
 * no model element; the caller that receives it decides where it belongs.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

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

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public abstract class TimingCategory extends AbstractItem{

	@SuppressWarnings("unchecked")
	@Override
	public List<IAction> getActions(Object abstractFrameInstanceObject)
	{
		// None of these five method names is declared here; as the class is abstract, the methods
		// they name belong to its subclasses, which can build each timing through the matching
		// Dialog helper below.
		return Arrays.asList(
				action("Create Absolutely Scheduled Timing", "createAbsolutelyScheduledTiming"),
				action("Create Cyclic Timing", "createCyclicTiming"),
				action("Create Event Controlled Timing", "createEventControlledTiming"),
				action("Create Request Controlled Timing", "createRequestControlledTiming"),
				action("Create Relatively Scheduled Timing", "createRelativelyScheduledTiming"));
	}

	protected AbsolutelyScheduledTiming createAbsolutelyScheduledTimingDialog()
	{
		// Unlike the other helpers, this one obtains its object from Autosar21Factory rather than
		// CommunicationFactory.
		AbsolutelyScheduledTiming absolutelyScheduledTiming = Autosar21Factory.eINSTANCE.createAbsolutelyScheduledTiming();
		// The field is labelled in seconds but validated as an integer, and its value is read back
		// with getIntegerValue.
		TextField fBaseCycle = new TextField("base cycle (s)", "", DialogUtils.getIntegerValidator());
		fBaseCycle.setOptional(true);

		// The choice starts at the cycle repetition the fresh object already holds and lists every
		// value of the enumeration by its toString text.
		ChoiceField<AbsolutelyScheduledTimingCycleRepetitionEnum>fCycleRepetition = new ChoiceField<AbsolutelyScheduledTimingCycleRepetitionEnum>(
				"cycle repetition", absolutelyScheduledTiming.getCycleRepetition(),
				AbsolutelyScheduledTimingCycleRepetitionEnum.VALUES) {
					@Override
					public String getText(AbsolutelyScheduledTimingCycleRepetitionEnum cycleRepetition)
					{
						return cycleRepetition.toString();
					}
				};

		fCycleRepetition.setOptional(true);

		TextField fSlotID = new TextField("slot id", "", DialogUtils.getIntegerValidator());
		fSlotID.setOptional(true);

		openDialog(CREATE_DLG, "Create Absolutely Scheduled Timing",
				new IField[]{fBaseCycle, fCycleRepetition, fSlotID});

		// Values are read only once openDialog has returned; until then the new timing keeps its
		// factory defaults.
		absolutelyScheduledTiming.setBaseCycle(fBaseCycle.getIntegerValue());
		absolutelyScheduledTiming.setCycleRepetition(fCycleRepetition.getValue());
		absolutelyScheduledTiming.setSlotID(fSlotID.getIntegerValue());

		showObjectsInView(Collections.singleton(absolutelyScheduledTiming));

		return absolutelyScheduledTiming;
	}

	protected CyclicTiming createCyclicTimingDialog()
	{
		CyclicTiming cyclicTiming = CommunicationFactory.eINSTANCE.createCyclicTiming();
		// Times here are doubles: the field checks its text with the double validator, and the
		// text is then turned into a Double when stored.
		TextField fCycleTime = new TextField("cycle time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fCycleTime.setOptional(true);
		TextField fStartingTime = new TextField("starting time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fStartingTime.setOptional(true);

		openDialog(CREATE_DLG, "Create Cyclic Timing",
				new IField[]{fCycleTime, fStartingTime});

		cyclicTiming.setCycleTime(new Double(fCycleTime.getValue()));
		cyclicTiming.setStartingTime(new Double(fStartingTime.getValue()));

		showObjectsInView(Collections.singleton(cyclicTiming));

		return cyclicTiming;
	}

	protected EventControlledTiming createEventControlledTimingDialog()
	{
		EventControlledTiming eventControlledTiming = CommunicationFactory.eINSTANCE.createEventControlledTiming();

		TextField fDebounceTime = new TextField("debounce time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fDebounceTime.setOptional(true);

		// The repeat count is a whole number, unlike the two times around it, and is stored
		// through getIntegerValue.
		TextField fNumberOfRepeats = new TextField("number of repeats", "", DialogUtils.getIntegerValidator());
		fNumberOfRepeats.setOptional(true);

		TextField fRepeatCycleTime= new TextField("repeat cycle time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fRepeatCycleTime.setOptional(true);

		openDialog(CREATE_DLG, "Create Event Controlled Timing",
				new IField[]{fDebounceTime, fNumberOfRepeats, fRepeatCycleTime});

		eventControlledTiming.setDebounceTime(new Double(fDebounceTime.getValue()));
		eventControlledTiming.setNumberOfRepeats(fNumberOfRepeats.getIntegerValue());
		eventControlledTiming.setRepeatCycleTime(new Double(fRepeatCycleTime.getValue()));

		showObjectsInView(Collections.singleton(eventControlledTiming));

		return eventControlledTiming;
	}

	protected RequestControlledTiming createRequestControlledTimingDialog(ARPackage ePackage)
	{
		RequestControlledTiming requestControlledTiming = CommunicationFactory.eINSTANCE.createRequestControlledTiming();
		Frame temp = null;

		TextField fResponseTime = new TextField("response time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fResponseTime.setOptional(true);

		List<Frame> frames = new ArrayList<Frame>();
		// Frames are collected from every CommunicationMatrixType anywhere in the AUTOSAR model
		// that owns the given package, not just from that package; for example, two matrices with
		// three and two frames give a list of five.
		for (CommunicationMatrixType cmt : ARPackageUtil.getAllElements(ePackage.getAUTOSAR(), CommunicationMatrixType.class)) {
			frames.addAll(cmt.getFrames());
		}

		// The choice starts with nothing selected and shows each frame only by its short name.
		ChoiceField<Frame> fRequestingframe = new ChoiceField<Frame>("requesting frame", temp, frames)
		{
			@Override
			public String getText(Frame e)
			{
				return e.getShortName();
			}
		};

		openDialog(CREATE_DLG, "Create Request Controlled Timing",
				new IField[]{fResponseTime, fRequestingframe});

		requestControlledTiming.setResponseTime(new Double(fResponseTime.getValue()));

		temp = fRequestingframe.getValue();

		// Whatever frame the choice holds when the dialog closes becomes the requesting frame.
		requestControlledTiming.setRequestingFrame(temp);

		showObjectsInView(Collections.singleton(requestControlledTiming));

		return requestControlledTiming;
	}


	protected RelativelyScheduledTiming createRelativelyScheduledTimingDialog()
	{
		RelativelyScheduledTiming relativelyScheduledTiming = CommunicationFactory.eINSTANCE.createRelativelyScheduledTiming();
		// The name field starts from the new object's current schedule table name and, having no
		// validator, accepts any text.
		TextField fScheduleTableName = new TextField("schedule table name",
				relativelyScheduledTiming.getScheduleTableName());
		fScheduleTableName.setOptional(true);

		// Position and delay are both whole numbers, read back through getIntegerValue.
		TextField fPositionInTable = new TextField("position in table", "", DialogUtils.getIntegerValidator());
		fPositionInTable.setOptional(true);
		TextField fDelay = new TextField("delay", "", DialogUtils.getIntegerValidator());
		fDelay.setOptional(true);

		openDialog(CREATE_DLG, "Create Relatively Scheduled Timing",
				new IField[] { fScheduleTableName, fPositionInTable, fDelay});

		relativelyScheduledTiming.setScheduleTableName(fScheduleTableName.getValue());
		relativelyScheduledTiming.setPositionInTable(fPositionInTable.getIntegerValue());
		relativelyScheduledTiming.setDelay(fDelay.getIntegerValue());

		showObjectsInView(Collections.singleton(relativelyScheduledTiming));
		return relativelyScheduledTiming;
	}
}
