/*
 * Edits a PerInstanceMemorySize. Its per-instance memory reference is limited to the memories
 * declared by the behavior of the implementation that owns its resource consumption.
 * getPossiblePerInstanceMemories gathers that candidate list for the setter, the list dialog and
 * content assist. Alignment and size are forwarded unchecked.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.perinstancememorysize;

import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.resources.perinstancememorysize.PerInstanceMemorySize;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class PerInstanceMemorySizeController extends ARObjectController {

	/**
	 * Walks resource consumption, implementation and behavior, each of which must be set or a
	 * NullPointerException follows. It copies the memories into a new list, so callers can remove
	 * entries without touching the model.
	 */
	private List<PerInstanceMemory> getPossiblePerInstanceMemories(PerInstanceMemorySize subject) {
		List<PerInstanceMemory> ret = new ArrayList<PerInstanceMemory>();
		ret.addAll(subject.getResourceConsumption().getImplementation().getBehavior().getPerInstanceMemories());
		return ret;
	}
	public String getPerInstanceMemory(PerInstanceMemorySize currentPerInstanceMemorySize) {
		return IdentifiableUtil21.getRefName(currentPerInstanceMemorySize.getPerInstanceMemory());
	}
	public void setPerInstanceMemory(PerInstanceMemorySize currentPerInstanceMemorySize,
			String currentString) {
		// A reference that resolves to no candidate memory leaves the current one unchanged.
		PerInstanceMemory value = getOrCreateObjectByReference(currentPerInstanceMemorySize, currentString,PerInstanceMemory.class);
		if (getPossiblePerInstanceMemories(currentPerInstanceMemorySize).contains(value)) {
			currentPerInstanceMemorySize.setPerInstanceMemory(value);
		}
	}
	public void perInstanceMemoryInsertAction(PerInstanceMemorySize currentPerInstanceMemorySize) {
		List<PerInstanceMemory> possiblePerInstanceMemories = getPossiblePerInstanceMemories(currentPerInstanceMemorySize);
		if (currentPerInstanceMemorySize.getPerInstanceMemory() != null) {
			// Drops the current memory from the copy so the dialog lists other choices; a null
			// choice changes nothing.
			possiblePerInstanceMemories.remove(currentPerInstanceMemorySize.getPerInstanceMemory());
		}
		PerInstanceMemory value = dialogUtil.inputfromlist(possiblePerInstanceMemories, "Per instance memories");
		if (value != null) {
			currentPerInstanceMemorySize.setPerInstanceMemory(value);
		}
	}
	public IContentProposal[] getPerInstanceMemoryContentAssistProposals(PerInstanceMemorySize subject, String input, int pos) {
		return getListBasedContentProposal((List) getPossiblePerInstanceMemories(subject));
	}

	public void setAlignment(PerInstanceMemorySize currentPerInstanceMemorySize, Integer value) {
		currentPerInstanceMemorySize.setAlignment(value);
	}

	public void setSize(PerInstanceMemorySize currentPerInstanceMemorySize, Integer value) {
		currentPerInstanceMemorySize.setSize(value);
	}
	

}
