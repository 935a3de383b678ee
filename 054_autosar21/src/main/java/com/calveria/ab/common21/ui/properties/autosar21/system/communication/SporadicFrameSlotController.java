/*
 * Lists, adds and removes the LIN frames of a sporadic frame slot, showing each one by its
 * reference name. The insert action offers LIN frames from every communication matrix type found
 * from the slot. The remove action offers the slot's own frames. Each frame picked in a
 * multi-selection dialog is added or removed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.Frame;
import autosar21.system.communication.LinFrame;
import autosar21.system.communication.SporadicFrameSlot;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

public class SporadicFrameSlotController extends LinSchedulingTableEntryController{
	
	public List<String> getUnconditionalFrames(SporadicFrameSlot currentSporadicFrameSlot)
	{
		List<String> result = new ArrayList<String>();
		for (LinFrame linfrm : currentSporadicFrameSlot.getSporadicFrames()) {
			result.add(IdentifiableUtil21.getRefName(linfrm));
		}
		return result;
	}
	
	public void unconditionalFramesInsertAction(SporadicFrameSlot currentSporadicFrameSlot)
	{
		List<LinFrame> elts = new ArrayList<LinFrame>();
		for (CommunicationMatrixType cmt : ARPackageUtil.getAllElements(currentSporadicFrameSlot, CommunicationMatrixType.class)) {
			for (Frame fr : cmt.getFrames()) {
				// Only LinFrame instances that are not already in the slot are offered, so no
				// frame is listed twice for the slot.
				if(fr instanceof LinFrame && !currentSporadicFrameSlot.getSporadicFrames().contains(fr)){
					elts.add((LinFrame)fr);
				}
			}
		}
		List<LinFrame> result = dialogUtil.inputfrommlist(elts, "LIN Frame Instances");
		// Each selected frame is appended in the order the dialog returns it.
		for (LinFrame lf : result) {
			currentSporadicFrameSlot.getSporadicFrames().add(lf);
		}
	}
	
	public void unconditionalFramesRemoveAction(SporadicFrameSlot currentSporadicFrameSlot)
	{
		for (LinFrame lf : dialogUtil.inputfrommlist(currentSporadicFrameSlot.getSporadicFrames(),"LIN Frame Instances")) {
			currentSporadicFrameSlot.getSporadicFrames().remove(lf);
		}
	}

}
