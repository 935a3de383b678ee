/*
 * Controller for a per-instance memory size whose per-instance memory reference is limited to the
 * memories declared by the behaviour of the implementation that owns its resource consumption.
 * Typed text, the picker dialog and content assist all draw on that same candidate list, and typed
 * references outside it are ignored. Alignment and size are written through unchecked.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.perinstancememorysize;

import autosar20.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar20.swcomponent.resources.perinstancememorysize.PerInstanceMemorySize;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class PerInstanceMemorySizeController extends ARObjectController
{
    /**
     * A fresh list is built on each call, so removing an entry during insertion leaves the
     * behaviour's own list untouched.
     */
    private List<PerInstanceMemory> getPossiblePerInstanceMemories(PerInstanceMemorySize subject){
        List<PerInstanceMemory> ret = new ArrayList<PerInstanceMemory>();
        ret.addAll(subject.getResourceConsumption().getImplementation().getBehavior().getPerInstanceMemories());
        return ret;
    }
	public String getPerInstanceMemory(
			PerInstanceMemorySize currentPerInstanceMemorySize) {
		return IdentifiableUtil20.getRefName(currentPerInstanceMemorySize
				.getPerInstanceMemory());
	}

	public void setPerInstanceMemory(
			PerInstanceMemorySize currentPerInstanceMemorySize, String ref) {
		PerInstanceMemory value = getOrCreateObjectByReference(
				currentPerInstanceMemorySize, ref, PerInstanceMemory.class);
		// A memory not among the candidates, such as one from another behaviour, is silently
		// dropped and the old reference kept.
		if (getPossiblePerInstanceMemories(currentPerInstanceMemorySize).contains(value)) {
			currentPerInstanceMemorySize.setPerInstanceMemory(value);
		}
	}

	public void perInstanceMemoryInsertAction(
			PerInstanceMemorySize currentPerInstanceMemorySize) {
		List<PerInstanceMemory> possiblePerInstanceMemories = getPossiblePerInstanceMemories(currentPerInstanceMemorySize);
		if (currentPerInstanceMemorySize.getPerInstanceMemory()!=null) {
			// The current memory is removed from the offered list so it cannot be picked again.
			possiblePerInstanceMemories
				.remove(currentPerInstanceMemorySize.getPerInstanceMemory());
		}
		PerInstanceMemory value = dialogUtil.inputfromlist(
				possiblePerInstanceMemories, "Per instance memories");
		if (value != null) {
			currentPerInstanceMemorySize.setPerInstanceMemory(value);
		}
	}

	public IContentProposal[] getPerInstanceMemoryContentAssistProposals(
			PerInstanceMemorySize subject, String input, int pos) {
		// Input and cursor position are not passed on, so proposals are the whole candidate list;
		// the raw cast adapts the typed list to the helper.
		return getListBasedContentProposal((List) getPossiblePerInstanceMemories(subject));
	}

    public void setAlignment(PerInstanceMemorySize currentPerInstanceMemorySize,
        Integer value) {
        currentPerInstanceMemorySize.setAlignment(value);
    }

    public void setSize(PerInstanceMemorySize currentPerInstanceMemorySize,
        Integer value) {
        currentPerInstanceMemorySize.setSize(value);
    }
}
