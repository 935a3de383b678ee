/*
 * Provides the browser tree node for a LIN scheduling table. Its label is the table's short name,
 * its children are the table's entries, and its four actions each build one kind of entry. Each
 * create method makes a new object from the communication factory and collects values through a
 * modal dialog. Only after the dialog returns does it add the object to the table's entries and
 * show it in the view. The three slot methods also need at least one LIN frame to be chosen;
 * without one they show an info message and add nothing.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.EventTriggeredFrameSlot;
import autosar21.system.communication.Frame;
import autosar21.system.communication.LinFrame;
import autosar21.system.communication.LinSchedulingTable;
import autosar21.system.communication.LinSchedulingTableEntry;
import autosar21.system.communication.SporadicFrameSlot;
import autosar21.system.communication.UnconditionalFrameSlot;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Tree item for LinSchedulingTable (LinSchedulingTable > LIN Scheduling Table Entries).
 */
@Tree(parents = "default", extendedClasses = { LinSchedulingTable.class })
public class LinSchedulingTableSchedulingTableItem extends AbstractItem {
	/** Item ID. */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.LinSchedulingTableSchedulingTableItem"; //$NON-NLS-1$

	@Override
	public String getText(Object object) {
		// Assumes the tree passes a LinSchedulingTable; any other object fails this cast.
		return ((LinSchedulingTable)object).getShortName();
	}


	@Override
	public Collection<?> getChildren(Object linSchedulingTableObject) {
		LinSchedulingTable linSchedulingTable = (LinSchedulingTable)linSchedulingTableObject;
		// These are the entries that every create method below appends to, so a newly created
		// entry appears among these children.
		return linSchedulingTable.getEntries();
	}


	@Override
	public List<IAction> getActions(Object linSchedulingTableObject) {
		// The second argument of each action is the name of a create method in this class, so
		// renaming one of those methods means changing the matching string here too.
		return Arrays.asList(
			new IAction[]{
				action("Create LIN Scheduling Table Entry", "createLINSchedulingTableEntry"),
				action("Create Event Triggered Frame Slot", "createEventTriggeredFrameSlot"),
				action("Create Sporadic Frame Slot", "createSporadicFrameSlot"),
				action("Create Unconditional Frame Slot", "createUnconditionalFrameSlot")});
	}


	/**
	 * --- Create LIN Scheduling Table Entry ---
	 */
	public void createLINSchedulingTableEntry(final LinSchedulingTable currentLinSchedulingTable) throws OperationCanceledException {
		// The entry is created first but is not attached to the table until after the dialog
		// returns, so an exception from openDialog leaves the table unchanged.
		final LinSchedulingTableEntry newLinSchedulingTableEntry = CommunicationFactory.eINSTANCE.createLinSchedulingTableEntry();



		// register all fields
		TextField fDelayToNextFrame = new TextField("delay to next frame", "", (IValueValidator) DialogUtils.getDoubleValidator(0d));
		fDelayToNextFrame.setOptional(true);

		//open the dialog
        openDialog(CREATE_DLG, "Create LIN Scheduling Table Entry", new IField[]{fDelayToNextFrame});


		// register all IField contents
		newLinSchedulingTableEntry.setDelayToNextFrame(new Double(fDelayToNextFrame.getValue()));



		// Adding to the table's entries is what attaches the new entry to the model; it is then
		// passed to showObjectsInView as a one-element set.
		currentLinSchedulingTable.getEntries().add(newLinSchedulingTableEntry);
        showObjectsInView(Collections.singleton(newLinSchedulingTableEntry));
	}
	/**
	 * --- Create Event Triggered Frame Slot ---
	 */
	@SuppressWarnings("unchecked")
	public void createEventTriggeredFrameSlot(final LinSchedulingTable currentLinSchedulingTable) throws OperationCanceledException {
		// Built the same way as the plain entry: the slot stays detached until the dialog is done
		// and a frame has been chosen.
		EventTriggeredFrameSlot newEventTriggeredFrameSlot = CommunicationFactory.eINSTANCE.createEventTriggeredFrameSlot();


		// init
		List<LinFrame> elts = new ArrayList<LinFrame>();
		// Gathers candidate frames by walking every CommunicationMatrixType that ARPackageUtil
		// finds from this table and keeping only the frames that are LinFrames. A frame listed in
		// two matrices is added twice, because the list does not filter duplicates.
		for (CommunicationMatrixType cmt : ARPackageUtil.getAllElements(currentLinSchedulingTable,
				CommunicationMatrixType.class))
		{
			for (Frame fr : cmt.getFrames())
			{
				if (fr instanceof LinFrame)
				{
					elts.add((LinFrame) fr);
				}
			}
		}
		
		// Anonymous subclass so that each frame is labelled through the dialog util's print
		// method.
		ListField<LinFrame> fUnconditionalframesLIN = new ListField<LinFrame>(
				"unconditional frames (LIN)",
				elts) {

			@Override
			public String getText(LinFrame l) {
				return getDialogUtil().print(l);
			}
		};
		// Multiple selection lets one slot reference several frames; the ten lines only set the
		// visible height of the list.
		fUnconditionalframesLIN.setMultiple(true);
		fUnconditionalframesLIN.setNumLines(10);
		
		
		// register all fields
		TextField fDelayToNextFrame = new TextField("delay to next frame", "", (IValueValidator) DialogUtils.getDoubleValidator(0d));
		fDelayToNextFrame.setOptional(true);

		// Integer-validated and optional; the number is read back with getIntegerValue after the
		// dialog.
		TextField fEventTriggeredFrameID = new TextField("event triggered frame id", "", DialogUtils.getIntegerValidator());
		fEventTriggeredFrameID.setOptional(true);


		//open the dialog
        openDialog(CREATE_DLG, "Create Event Triggered Frame Slot", new IField[]{fDelayToNextFrame,fEventTriggeredFrameID,fUnconditionalframesLIN});


		// Selections are read after the dialog returns; an empty list means the user picked no
		// frame.
		List<LinFrame> result = fUnconditionalframesLIN.getSelections();
		// register all IField contents
		newEventTriggeredFrameSlot.setDelayToNextFrame(new Double(fDelayToNextFrame.getValue()));
		newEventTriggeredFrameSlot.setEventTriggeredFrameID(fEventTriggeredFrameID.getIntegerValue());
		// The delay and ID are already set on the slot, but the slot is attached to the table only
		// when at least one frame was picked; otherwise it is dropped and an info message is
		// shown. Example: picking frames F1 and F2 adds both to the slot's unconditional frames
		// before the slot joins the table.
		if(!result.isEmpty())
		{
			for(LinFrame lf :result)
			{
				newEventTriggeredFrameSlot.getUnconditionalFrames().add(lf);
			}


			currentLinSchedulingTable.getEntries().add(newEventTriggeredFrameSlot);
			showObjectsInView(Collections.singleton(newEventTriggeredFrameSlot));
		}else
		{
			getDialogUtil().info("missing frame instance : action canceled");
		}
	}

	/**
	 * --- Create Sporadic Frame Slot ---
	 */
	@SuppressWarnings("unchecked")
	public void createSporadicFrameSlot(final LinSchedulingTable currentLinSchedulingTable) throws OperationCanceledException {
		// Follows the same steps as the event triggered slot, without the ID field, and stores the
		// chosen frames as sporadic frames instead of unconditional frames.
		final SporadicFrameSlot newSporadicFrameSlot = CommunicationFactory.eINSTANCE.createSporadicFrameSlot();


		// init
		List<LinFrame> elts = new ArrayList<LinFrame>();
		// Same LinFrame collection as in createEventTriggeredFrameSlot, including repeats when a
		// frame sits in more than one matrix.
		for (CommunicationMatrixType cmt : ARPackageUtil.getAllElements(currentLinSchedulingTable,
				CommunicationMatrixType.class))
		{
			for (Frame fr : cmt.getFrames())
			{
				if (fr instanceof LinFrame)
				{
					elts.add((LinFrame) fr);
				}
			}
		}

		ListField<LinFrame> fUnconditionalframesLIN = new ListField<LinFrame>(
				"unconditional frames (LIN)",
				elts) {

			@Override
			public String getText(LinFrame l) {
				return getDialogUtil().print(l);
			}
		};
		fUnconditionalframesLIN.setMultiple(true);
		fUnconditionalframesLIN.setNumLines(10);


		// register all fields
		TextField fDelayToNextFrame = new TextField("delay to next frame", "", (IValueValidator) DialogUtils.getDoubleValidator(0d));
		fDelayToNextFrame.setOptional(true);


		//open the dialog
        openDialog(CREATE_DLG, "Create Sporadic Frame Slot", new IField[]{
        		fDelayToNextFrame,fUnconditionalframesLIN});


		// init temporary
		List<LinFrame> temp = fUnconditionalframesLIN.getSelections();
		// register all IField contents
		newSporadicFrameSlot.setDelayToNextFrame(new Double(fDelayToNextFrame.getValue()));
		// The slot is attached only when at least one frame is selected; with an empty selection
		// it is discarded after the info message.
		if(!temp.isEmpty())
		{
			for(LinFrame lf :temp)
			{
				newSporadicFrameSlot.getSporadicFrames().add(lf);
			}

			currentLinSchedulingTable.getEntries().add(newSporadicFrameSlot);
			showObjectsInView(Collections.singleton(newSporadicFrameSlot));
		}else
		{
			getDialogUtil().info("missing frame instance : action canceled");
		}
	}

	/**
	 * --- Create Unconditional Frame Slot ---
	 */
	public void createUnconditionalFrameSlot(final LinSchedulingTable currentLinSchedulingTable) throws OperationCanceledException {
		// Unlike the other two slots, this one refers to a single frame, picked from a choice
		// field.
		UnconditionalFrameSlot newUnconditionalFrameSlot = CommunicationFactory.eINSTANCE.createUnconditionalFrameSlot();


		// init

		LinFrame temp = null;
		// Starts with no preselection, since temp is still null here. It offers every LinFrame
		// that ARPackageUtil finds from the table directly, not the frame lists of the
		// communication matrices used by the other slot methods.
		ChoiceField<LinFrame> fUnconditionalframesLIN = new ChoiceField<LinFrame>(
				"unconditional frames (LIN)",
				temp,
				ARPackageUtil.getAllElements(currentLinSchedulingTable,
						LinFrame.class)) {

			@Override
			public String getText(LinFrame l) {
				return getDialogUtil().print(l);
			}
		};

		// register all fields
		TextField fDelayToNextFrame = new TextField("delay to next frame", "", (IValueValidator) DialogUtils.getDoubleValidator(0d));
		fDelayToNextFrame.setOptional(true);


		//open the dialog
        openDialog(CREATE_DLG, "Create Unconditional Frame Slot", new IField[]{fDelayToNextFrame,fUnconditionalframesLIN});


		// init temporary
		temp = fUnconditionalframesLIN.getValue();
		// register all IField contents
		newUnconditionalFrameSlot.setDelayToNextFrame(new Double(fDelayToNextFrame.getValue()));

		// A null value means no frame was chosen. The slot is then dropped, and the message goes
		// through Ops.INFO instead of the dialog util used by the other methods.
		if(temp != null)
		{
			newUnconditionalFrameSlot.setUnconditionalFrame(temp);

			currentLinSchedulingTable.getEntries().add(newUnconditionalFrameSlot);
			showObjectsInView(Collections.singleton(newUnconditionalFrameSlot));
		}else
		{
			Ops.INFO("missing frame instance : action canceled");
		}
	}


	@Override
	public String getImageName(Object element) {
		// Returns the same generic element icon for every object passed in, whatever its type.
		return "/icons/full/obj16/trelement.gif"; //$NON-NLS-1$
	}

}
