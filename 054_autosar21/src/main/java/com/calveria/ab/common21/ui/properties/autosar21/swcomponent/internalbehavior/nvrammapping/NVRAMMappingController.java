/*
 * Edits the four references of an NVRAM mapping from a property form: the NVRAM port (a required
 * port), the notification (a provided port), the mirror block (a per-instance memory) and the
 * default block (a calibration element prototype). Each reference has the same group of calls. A
 * getter shows the referenced name, and a setter resolves typed text and accepts it only if it is
 * among the candidates. An insert action lets the user pick from those candidates, and a
 * content-assist method builds proposals from the same list. The candidate lists are rebuilt from
 * the mapping's internal behavior on every call, so nothing is cached between calls.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.nvrammapping;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.EntityUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class NVRAMMappingController extends IdentifiableController {

	public String getRequiredPort(NVRAMMapping currentNVRAMMapping) {
		return IdentifiableUtil21.getRefName(currentNVRAMMapping.getNVRAMPort());
	}

	/**
	 * Candidates are the required ports of the component that owns the mapping's internal
	 * behavior; the list is empty when the mapping has no internal behavior or that behavior has
	 * no component.
	 */
	private List<RPortPrototype> getPossibleRequiredPorts(
			NVRAMMapping subject) {
		List<RPortPrototype> res = new ArrayList<>();
		if (subject.getInternalBehavior() != null
				&& subject.getInternalBehavior().getComponent() != null) {
			res.addAll(EntityUtil.filter(subject.getInternalBehavior()
					.getComponent().getPorts(), RPortPrototype.class));
		}
		return res;
	}

	public void setRequiredPort(NVRAMMapping currentNVRAMMapping, String currentString) {
		// Text is turned into a model object by the inherited lookup, and the contains check then
		// rejects any value not in the candidate list, so with an empty list no text is ever
		// accepted and the form is refreshed with the old reference left in place.
		RPortPrototype value = getOrCreateObjectByReference(currentNVRAMMapping,
				currentString, RPortPrototype.class);
		if (getPossibleRequiredPorts(currentNVRAMMapping).contains(value)) {
			currentNVRAMMapping.setNVRAMPort(value);
		} else {
			Methods.refreshCurrentForm(currentNVRAMMapping);
		}
	}

	public IContentProposal[] getRequiredPortContentAssistProposals(NVRAMMapping currentNVRAMMapping,
			String input, int pos) {
		return getListBasedContentProposal(getPossibleRequiredPorts(currentNVRAMMapping));
	}

	public void requiredPortInsertAction(NVRAMMapping currentNVRAMMapping) {
		// The picker shows the same candidate list as the content assist, and a null result leaves
		// the current port unchanged.
		RPortPrototype value = dialogUtil.inputfromlist(
				getPossibleRequiredPorts(currentNVRAMMapping), "Required Ports");
		if (value != null) {
			currentNVRAMMapping.setNVRAMPort(value);
		}
	}

	private List<PPortPrototype> getPossibleProvidedPorts(
			NVRAMMapping subject) {
		List<PPortPrototype> res = new ArrayList<>();
		if (subject.getInternalBehavior() != null
				&& subject.getInternalBehavior().getComponent() != null) {
			res.addAll(EntityUtil.filter(subject.getInternalBehavior()
					.getComponent().getPorts(), PPortPrototype.class));
		}
		return res;
	}

	public String getProvidedPort(NVRAMMapping currentNVRAMMapping) {
		// The provided port is stored as the mapping's notification reference, so this getter and
		// its setter read and write the NVRAM notification rather than a field named after ports.
		return IdentifiableUtil21.getRefName(currentNVRAMMapping.getNVRAMNotification());
	}

	public void setProvidedPort(NVRAMMapping currentNVRAMMapping, String currentString) {
		PPortPrototype value = getOrCreateObjectByReference(currentNVRAMMapping,
				currentString, PPortPrototype.class);
		if (getPossibleProvidedPorts(currentNVRAMMapping).contains(value)) {
			currentNVRAMMapping.setNVRAMNotification(value);
		} else {
			Methods.refreshCurrentForm(currentNVRAMMapping);
		}	}

	public void providedPortInsertAction(NVRAMMapping currentNVRAMMapping) {
		PPortPrototype value = dialogUtil.inputfromlist(
				getPossibleProvidedPorts(currentNVRAMMapping), "Provided Ports");
		if (value != null) {
			currentNVRAMMapping.setNVRAMNotification(value);
		}	}

	public IContentProposal[] getProvidedPortContentAssistProposals(NVRAMMapping currentNVRAMMapping,
			String input, int pos) {
		return getListBasedContentProposal(getPossibleProvidedPorts(currentNVRAMMapping));
	}

	/**
	 * Requires the mapping to have an internal behavior; the candidates are the per-instance
	 * memories that behavior declares, copied into a new list so callers never touch the model's
	 * own list.
	 */
	private List<PerInstanceMemory> getPossiblePerInstanceMemory(NVRAMMapping current) {
		List<PerInstanceMemory> res = new ArrayList<>();
		res.addAll( current.getInternalBehavior().getPerInstanceMemories());
		return res;
	}
	public String getPerInstanceMemory(NVRAMMapping currentNVRAMMapping) {
		return IdentifiableUtil21.getRefName(currentNVRAMMapping.getMirrorBlock());
	}

	public void setPerInstanceMemory(NVRAMMapping currentNVRAMMapping,
			String currentString) {
		PerInstanceMemory value = getOrCreateObjectByReference(currentNVRAMMapping,
				currentString, PerInstanceMemory.class);
		// Only a per-instance memory of this mapping's internal behavior becomes the mirror block;
		// any other resolved value triggers a form refresh instead.
		if (getPossiblePerInstanceMemory(currentNVRAMMapping).contains(value)) {
			currentNVRAMMapping.setMirrorBlock(value);
		} else {
			Methods.refreshCurrentForm(currentNVRAMMapping);
		}		
	}

	public void perInstanceMemoryInsertAction(NVRAMMapping currentNVRAMMapping) {
		PerInstanceMemory value = dialogUtil.inputfromlist(
				getPossiblePerInstanceMemory(currentNVRAMMapping),
				"Per Instance Memories");
		if (value != null) {
			currentNVRAMMapping.setMirrorBlock(value);
		}
	}

	public IContentProposal[] getPerInstanceMemoryContentAssistProposals(NVRAMMapping current,
			String input, int pos) {
		return getListBasedContentProposal(getPossiblePerInstanceMemory(current));
	}

	/**
	 * Also requires an internal behavior; the candidates are its per-instance calibration
	 * parameters, which become the mapping's default block.
	 */
	private List<CalprmElementPrototype> getPossibleCalPrmElement(NVRAMMapping currentNVRAMMapping) {
		List<CalprmElementPrototype> l = new ArrayList<>();
		l.addAll(currentNVRAMMapping.getInternalBehavior()
				.getPerInstanceCalprms());
		return l;
	}
	
	public String getCalPrmElement(NVRAMMapping currentNVRAMMapping) {
		return IdentifiableUtil21.getRefName(currentNVRAMMapping.getDefaultBlock());
	}

	public void setCalPrmElement(NVRAMMapping currentNVRAMMapping, String currentString) {
		CalprmElementPrototype value = getOrCreateObjectByReference(currentNVRAMMapping,
				currentString, CalprmElementPrototype.class);
		// A value outside the candidate list is ignored without a form refresh, unlike the other
		// three setters, so the field keeps whatever text was typed.
		if (getPossibleCalPrmElement(currentNVRAMMapping).contains(value)) {
			currentNVRAMMapping.setDefaultBlock( value );
		}
	}

	public void calPrmElementInsertAction(NVRAMMapping currentNVRAMMapping) {
		CalprmElementPrototype value = dialogUtil.inputfromlist(
				getPossibleCalPrmElement(currentNVRAMMapping), "Cal Prm Elements");
		if (value != null) {
			currentNVRAMMapping.setDefaultBlock( value );
		}
	}

	public IContentProposal[] getCalPrmElementContentAssistProposals(NVRAMMapping currentNVRAMMapping,
			String input, int pos) {
		return getListBasedContentProposal(getPossibleCalPrmElement(currentNVRAMMapping));
	}

}
