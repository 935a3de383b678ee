/*
 * Edits the properties of an event-triggered LIN frame slot: its frame ID and its list of
 * unconditional LIN frames. The insert action gathers candidate frames from every communication
 * matrix found from the slot. The remove action lets the user pick frames from the slot's current
 * list.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.EventTriggeredFrameSlot;
import autosar21.system.communication.Frame;
import autosar21.system.communication.LinFrame;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

public class EventTriggeredFrameSlotController extends
		LinSchedulingTableEntryController {
	public void setEventTriggeredFrameID(
			EventTriggeredFrameSlot currentEventTriggeredFrameSlot, Integer value) {
		currentEventTriggeredFrameSlot.setEventTriggeredFrameID(value);	
	}
	
	public List<String> getUnconditionalFrames(
			EventTriggeredFrameSlot currentEventTriggeredFrameSlot) {
		List<String> result = new ArrayList<String>();
		for (LinFrame linfrm : currentEventTriggeredFrameSlot.getUnconditionalFrames()) {
			// One reference name per unconditional frame, in list order.
			result.add(IdentifiableUtil21.getRefName(linfrm));
		}
		return result;
	}
	
	public void unconditionalFramesInsertAction(EventTriggeredFrameSlot currentEventTriggeredFrameSlot) {
		List<LinFrame> elts = new ArrayList<LinFrame>();
		// Collects LIN frames from all communication matrices that ARPackageUtil finds from the
		// slot. Non-LIN frames and frames already in the slot are skipped, so no frame can be
		// added twice.
		for (CommunicationMatrixType cmt : ARPackageUtil.getAllElements(currentEventTriggeredFrameSlot, CommunicationMatrixType.class)) {
			for (Frame fr : cmt.getFrames()) {
				if ((fr instanceof LinFrame) && !(currentEventTriggeredFrameSlot.getUnconditionalFrames().contains(fr))) {
					elts.add((LinFrame)fr);
				}
			}
		}
		List<LinFrame> result = dialogUtil.inputfrommlist(elts, "LIN Frame Instances");
		for (LinFrame lf : result) {
			currentEventTriggeredFrameSlot.getUnconditionalFrames().add(lf);
		}
	}
	
	public void unconditionalFramesRemoveAction(EventTriggeredFrameSlot currentEventTriggeredFrameSlot) {
		// The user picks from the slot's live list, and each chosen frame is then removed from it.
		for (LinFrame lf : dialogUtil.inputfrommlist(currentEventTriggeredFrameSlot.getUnconditionalFrames(), "LIN Frame Instances")) {
			currentEventTriggeredFrameSlot.getUnconditionalFrames().remove(lf);
		}
	}
}
