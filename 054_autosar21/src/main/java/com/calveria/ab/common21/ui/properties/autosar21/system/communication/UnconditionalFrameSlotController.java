/*
 * Backs the property form of a LIN unconditional frame slot, showing and editing which LIN frame
 * it refers to. The getter turns the reference into a display name, the setter resolves typed text
 * to a LinFrame, and the insert action offers a pick list of frames found in the model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.LinFrame;
import autosar21.system.communication.UnconditionalFrameSlot;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

public class UnconditionalFrameSlotController extends LinSchedulingTableEntryController {


	public String getUnconditionalFrame(UnconditionalFrameSlot currentUnconditionalFrameSlot){
		return IdentifiableUtil21.getRefName(currentUnconditionalFrameSlot.getUnconditionalFrame());
	}

	public void setUnconditionalFrame(UnconditionalFrameSlot currentUnconditionalFrameSlot, String currentString){
		// Drops the "(unresolved)" marker and surrounding blanks, so "Frame1 (unresolved)"
		// resolves as "Frame1"; blank text clears the reference.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentUnconditionalFrameSlot.setUnconditionalFrame(null);
		} else {
			LinFrame value = getOrCreateObjectByReference(currentUnconditionalFrameSlot, currentString,  LinFrame.class);
			// A null lookup result leaves the current frame in place.
			if (value != null) {
				currentUnconditionalFrameSlot.setUnconditionalFrame( value );
			}
		}
	}

	// Lets the user pick a LIN frame of any communication matrix type other than the current one
	public void unconditionalFrameInsertAction(UnconditionalFrameSlot currentUnconditionalFrameSlot) {
		List<LinFrame> elts = new ArrayList<LinFrame>();
		for (CommunicationMatrixType cmt : ARPackageUtil.getAllElements(currentUnconditionalFrameSlot, CommunicationMatrixType.class)) {
			for (autosar21.system.communication.Frame fr : cmt.getFrames()) {
				// Frames of other kinds in the same matrix type are skipped by the instanceof
				// test.
				if (fr instanceof LinFrame && !((LinFrame)fr).equals(currentUnconditionalFrameSlot.getUnconditionalFrame())) {
					elts.add((LinFrame) fr);
				}
			}
		}
		LinFrame elt = dialogUtil.inputfromlist( elts, "LIN Frame Instances" ) ;
		if (elt != null) {
			currentUnconditionalFrameSlot.setUnconditionalFrame(elt);
		}
	}
	
}
