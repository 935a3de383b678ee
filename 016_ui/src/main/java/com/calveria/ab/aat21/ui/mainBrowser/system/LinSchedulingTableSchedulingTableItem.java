/*
 * Tree item for a LIN scheduling table in the main browser: it labels the table by its short name,
 * shows the table's entries as children and offers four create actions. Each create method makes a
 * new model object with CommunicationFactory, opens a dialog, copies the entered values into the
 * object, and only then appends it to the table's entries and reveals it in the view. The three
 * frame-slot variants collect candidate LIN frames from the model around the table. When no frame
 * is chosen they do not add the slot and show an info message instead.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.EventTriggeredFrameSlot;
import autosar21.system.communication.Frame;
import autosar21.system.communication.LinFrame;
import autosar21.system.communication.LinSchedulingTable;
import autosar21.system.communication.LinSchedulingTableEntry;
import autosar21.system.communication.SporadicFrameSlot;
import autosar21.system.communication.UnconditionalFrameSlot;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.ARPackageUtil;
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

public class LinSchedulingTableSchedulingTableItem extends AbstractItem {


	@Override
	public String getText(Object object) {
		// The object passed in is expected to be a LinSchedulingTable; any other type fails this
		// cast with ClassCastException.
		final LinSchedulingTable linSchedulingTable = (LinSchedulingTable) object;
		return linSchedulingTable.getShortName();
	}

	@Override
	public Collection<?> getChildren(Object linSchedulingTableObject) {
		final LinSchedulingTable linSchedulingTable = (LinSchedulingTable) linSchedulingTableObject;
			// Returns the same entries list that the create methods below append to, so new
			// entries and slots appear under the table.
			return linSchedulingTable.getEntries();
	}

	@Override
	public List<IAction> getActions(Object linSchedulingTableObject) {
		// Each action pairs a menu label with the name of the matching create method further down,
		// which takes the LinSchedulingTable; if a method is renamed, its string here has to
		// change too.
		return Arrays.asList(new IAction[] { //
			action("Create LIN Scheduling Table Entry", "createLINSchedulingTableEntry"), //
			action("Create Event Triggered Frame Slot", "createEventTriggeredFrameSlot"), //
			action("Create Sporadic Frame Slot", "createSporadicFrameSlot"), //
			action("Create Unconditional Frame Slot", "createUnconditionalFrameSlot"), //
		});
	}
	
	public void createLINSchedulingTableEntry(LinSchedulingTable currentLinSchedulingTable) throws OperationCanceledException {
		// The entry is made before the dialog. If openDialog ends by throwing
		// OperationCanceledException, the method exits here and the table is left unchanged.
		LinSchedulingTableEntry newLinSchedulingTableEntry = CommunicationFactory.eINSTANCE.createLinSchedulingTableEntry();
		
		final TextField fDelayToNextFrame = new TextField("delay to next frame", "", (IValueValidator) DialogUtils.getDoubleValidator(0.));
		fDelayToNextFrame.setOptional(true);

		openDialog(CREATE_DLG,"Create LIN Scheduling Table Entry", new IField[] { fDelayToNextFrame });
		
		// The dialog text is turned into a number with new Double(String), so an input of "0.5"
		// becomes a delay of 0.5.
		newLinSchedulingTableEntry.setDelayToNextFrame(new Double(fDelayToNextFrame.getValue()));
		
		// Appending is the last model change, after the delay is set, so the table never holds an
		// entry without its entered values.
		currentLinSchedulingTable.getEntries().add(newLinSchedulingTableEntry);
		
		showObjectsInView(Collections.singleton(newLinSchedulingTableEntry));
	}
	
	public void createEventTriggeredFrameSlot(LinSchedulingTable currentLinSchedulingTable) throws OperationCanceledException {
		EventTriggeredFrameSlot newEventTriggeredFrameSlot = CommunicationFactory.eINSTANCE.createEventTriggeredFrameSlot();

		// Candidates are every LinFrame among the frames of each CommunicationMatrixType that
		// ARPackageUtil.getAllElements returns for this table, and other Frame subtypes are
		// skipped. A frame listed in two matrices is added twice.
		List<LinFrame> elts = new ArrayList<LinFrame>();
		for (CommunicationMatrixType cmt : ARPackageUtil.getAllElements(currentLinSchedulingTable, CommunicationMatrixType.class))
			for (Frame fr:cmt.getFrames()){
				if (fr instanceof LinFrame)
					elts.add((LinFrame) fr);
			}

		ListField<LinFrame> fUnconditionalframesLIN = new ListField<LinFrame>(
				"unconditional frames (LIN)", elts) {
			@Override
			public String getText(LinFrame l) {
				// Each row in the list is labelled with dialogUtil.print of the frame.
				return dialogUtil.print(l);
			}
		};	
		fUnconditionalframesLIN.setNumLines(10);	
		
		final TextField fDelayToNextFrame = new TextField("delay to next frame", "", (IValueValidator) DialogUtils.getDoubleValidator(0.));
		fDelayToNextFrame.setOptional(true);

		// The frame ID is optional and checked by the integer validator, and after the dialog it
		// is read back with getIntegerValue.
		final TextField fEventTriggeredFrameID = new TextField("event triggered frame id", "", DialogUtils.getIntegerValidator());
		fEventTriggeredFrameID.setOptional(true);
		
		// Multiple selection is switched on before openDialog, so getSelections can return several
		// frames.
		fUnconditionalframesLIN.setMultiple(true);
		openDialog(CREATE_DLG,"Create Event Triggered Frame Slot", new IField[] { fDelayToNextFrame, fEventTriggeredFrameID, fUnconditionalframesLIN });
		
		List<LinFrame> result = fUnconditionalframesLIN.getSelections();
		
		newEventTriggeredFrameSlot.setDelayToNextFrame(new Double(fDelayToNextFrame.getValue()));
		newEventTriggeredFrameSlot.setEventTriggeredFrameID(fEventTriggeredFrameID.getIntegerValue());
		
		// With at least one frame chosen, all of them are attached and the slot is added. With
		// none, the slot is discarded together with the delay and ID just set on it, and only the
		// info message is shown.
		if (!result.isEmpty()){
			//attach all of them
			for (LinFrame lf : result){
				newEventTriggeredFrameSlot.getUnconditionalFrames().add(lf);
			}
			currentLinSchedulingTable.getEntries().add(newEventTriggeredFrameSlot);
			showObjectsInView(Collections.singleton(newEventTriggeredFrameSlot));
		}
		else{
			 dialogUtil.info("missing frame instance : action canceled");
		}
	}
	
	public void createSporadicFrameSlot(LinSchedulingTable currentLinSchedulingTable) throws OperationCanceledException {
		SporadicFrameSlot newSporadicFrameSlot = CommunicationFactory.eINSTANCE.createSporadicFrameSlot();

		List<LinFrame> elts = new ArrayList<LinFrame>();
		// Collects candidates the same way as for event triggered slots: only LinFrames, taken
		// from the frames of each CommunicationMatrixType.
		for (CommunicationMatrixType cmt : ARPackageUtil.getAllElements(currentLinSchedulingTable, CommunicationMatrixType.class))
			for (Frame fr:cmt.getFrames()){
				if (fr instanceof LinFrame)
					elts.add((LinFrame) fr);
			}

		ListField<LinFrame> fUnconditionalframesLIN = new ListField<LinFrame>(
				"unconditional frames (LIN)", elts) {
			@Override
			public String getText(LinFrame l) {
				return dialogUtil.print(l);
			}
		};	
		fUnconditionalframesLIN.setMultiple(true);
		fUnconditionalframesLIN.setNumLines(10);

		final TextField fDelayToNextFrame = new TextField("delay to next frame", "", (IValueValidator) DialogUtils.getDoubleValidator(0.));
		fDelayToNextFrame.setOptional(true);
		
		openDialog(CREATE_DLG,"Create Sporadic Frame Slot", new IField[] { fDelayToNextFrame, fUnconditionalframesLIN });
		
		List<LinFrame> temp = fUnconditionalframesLIN.getSelections();
		
		newSporadicFrameSlot.setDelayToNextFrame(new Double(fDelayToNextFrame.getValue()));

		if (!temp.isEmpty()){
			//attach all of them 
			for (LinFrame lf : temp){
				// The chosen frames go into the slot's sporadic frames list, in the order
				// getSelections returned them.
				newSporadicFrameSlot.getSporadicFrames().add(lf);
			}
			currentLinSchedulingTable.getEntries().add(newSporadicFrameSlot);
			showObjectsInView(Collections.singleton(newSporadicFrameSlot));
		} else{
			 dialogUtil.info("missing frame instance : action canceled");
		}
	}
	
	// action "Create Unconditional Frame Slot" attached to LinSchedulingTable object
	public void createUnconditionalFrameSlot(LinSchedulingTable currentLinSchedulingTable) throws OperationCanceledException {
		UnconditionalFrameSlot newUnconditionalFrameSlot = CommunicationFactory.eINSTANCE.createUnconditionalFrameSlot();
		// temp starts as null, so the choice field opens with no frame preselected. After the
		// dialog, temp is reused to hold the picked frame.
		LinFrame temp = null;
		
		// Unlike the two slot methods above, this one takes its candidates straight from
		// ARPackageUtil.getAllElements for LinFrame rather than through communication matrices,
		// and only a single frame can be picked.
		ChoiceField<LinFrame> fUnconditionalframesLIN = new ChoiceField<LinFrame>(
				"unconditional frames (LIN)",temp, ARPackageUtil.getAllElements(currentLinSchedulingTable, LinFrame.class)) {
			@Override
			public String getText(LinFrame l) {
				return dialogUtil.print(l);
			}
		};

		final TextField fDelayToNextFrame = new TextField("delay to next frame", "", (IValueValidator) DialogUtils.getDoubleValidator(0.));
		fDelayToNextFrame.setOptional(true);

		openDialog(CREATE_DLG,"Create Unconditional Frame Slot", new IField[] { fDelayToNextFrame, fUnconditionalframesLIN });
		
		temp = fUnconditionalframesLIN.getValue();
		
		newUnconditionalFrameSlot.setDelayToNextFrame(new Double(fDelayToNextFrame.getValue()));
		
		// A null choice means no frame was picked, so the slot is not added and Ops.INFO reports
		// that the action was cancelled.
		if (temp != null){
			newUnconditionalFrameSlot.setUnconditionalFrame(temp);
			currentLinSchedulingTable.getEntries().add(newUnconditionalFrameSlot);
			showObjectsInView(Collections.singleton(newUnconditionalFrameSlot));
		} else{
			 Ops.INFO("missing frame instance : action canceled");
		}
	}
}
