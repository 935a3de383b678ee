/*
 * Property controller for a per-instance memory size: it links the size to one of the per-instance
 * memories in the owning implementation's behavior, and it edits alignment and size. The text
 * setter, the insert dialog and content assist all take their candidates from
 * subject.getSwcImplementation().getBehavior(). Negative or null alignment and size values are
 * written and then at once overwritten with the previous value.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.swcimplementation.PerInstanceMemorySize;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerInstanceMemory;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class PerInstanceMemorySizeController extends ARObjectController {

	/**
	 * Returns a fresh copy, so callers may remove entries without altering the behavior's own
	 * list.
	 */
	private List<PerInstanceMemory> getPossiblePerInstanceMemories(PerInstanceMemorySize subject) {
		List<PerInstanceMemory> ret = new ArrayList<PerInstanceMemory>();
		ret.addAll(subject.getSwcImplementation().getBehavior().getPerInstanceMemories());
		return ret;
	}
	
	public String getPerInstanceMemory(PerInstanceMemorySize currentPerInstanceMemorySize) {
		return IdentifiableUtil30.getRefName(currentPerInstanceMemorySize.getPerInstanceMemory());
	}
	
	/**
	 * A reference that resolves to a memory outside the behavior's list is dropped silently, and
	 * the link stays as it was.
	 */
	public void setPerInstanceMemory(PerInstanceMemorySize currentPerInstanceMemorySize,String currentString) {
		PerInstanceMemory value = getOrCreateObjectByReference(currentPerInstanceMemorySize, currentString, PerInstanceMemory.class);
		if (getPossiblePerInstanceMemories(currentPerInstanceMemorySize).contains(value)) {
			currentPerInstanceMemorySize.setPerInstanceMemory(value);
		} 
	}

	public void perInstanceMemoryInsertAction(PerInstanceMemorySize currentPerInstanceMemorySize) {
		List<PerInstanceMemory> possiblePerInstanceMemories = getPossiblePerInstanceMemories(currentPerInstanceMemorySize);
		// The memory already linked is removed from the choices, so the dialog offers only a
		// different one.
		if (currentPerInstanceMemorySize.getPerInstanceMemory() != null) {
			possiblePerInstanceMemories.remove(currentPerInstanceMemorySize.getPerInstanceMemory());
		}
		PerInstanceMemory value = dialogUtil.inputfromlist(possiblePerInstanceMemories,"Per instance memories");
		if (value != null) {
			currentPerInstanceMemorySize.setPerInstanceMemory(value);
		}
	}

	public IContentProposal[] getPerInstanceMemoryContentAssistProposals(PerInstanceMemorySize subject,String input,int pos) {
		// The proposals are the full candidate list; input and pos are not used to narrow it.
		return getListBasedContentProposal((List) getPossiblePerInstanceMemories(subject));
	}

	public void setAlignment(PerInstanceMemorySize currentPerInstanceMemorySize, Integer value) {
		// Null is tested first because value < 0 unboxes the Integer. Example: with alignment 8
		// and value -4, this calls setAlignment(-4) and then setAlignment(8), ending at 8.
		if (value  == null || value <0) {
			// invalid value: set it, then put the previous one back
			Integer alignment = currentPerInstanceMemorySize.getAlignment();
			currentPerInstanceMemorySize.setAlignment(value);
			currentPerInstanceMemorySize.setAlignment(alignment);
		} else {
			currentPerInstanceMemorySize.setAlignment(value);
		}
	}
	
	public void setSize(PerInstanceMemorySize currentPerInstanceMemorySize, Integer value) {
		// The same order applies as for alignment: the null test must stay ahead of the unboxing
		// comparison.
		if (value  == null || value <0) {
			// invalid value: set it, then put the previous one back
			Integer size = currentPerInstanceMemorySize.getSize();
			currentPerInstanceMemorySize.setSize(value);
			currentPerInstanceMemorySize.setSize(size);
		} else {
			currentPerInstanceMemorySize.setSize(value);
		}
	}
}
