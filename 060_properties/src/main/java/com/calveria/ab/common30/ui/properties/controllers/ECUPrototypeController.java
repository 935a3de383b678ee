/*
 * Edits the ECU that an ECU prototype refers to. It offers three ways to set it: typing a
 * reference that is resolved or created, picking from a sorted list of ECUs, and content-assist
 * proposals typed to ECU. Clearing the typed text removes the reference.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.executiontime.ECUPrototype;
import autosar3x.ecuresource.ECU;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * A class ECUPrototype controller.
 * 
 * see class
 * autosar3x.commonstructure.resourceconsumption.executiontime.ECUPrototype
 */
public class ECUPrototypeController extends ARObjectController {

	public String getEcuInstance(final ECUPrototype currentECUPrototype) {
		return IdentifiableUtil30.getRefName(currentECUPrototype.getECU());
	}

	public void setEcuInstance(final ECUPrototype currentECUPrototype, final String currentString) {
		// Removes the unresolved marker and trims the text. Empty text clears the ECU; otherwise a
		// null lookup keeps the current one.
		String str = currentString.replace("(unresolved)", "").trim();
		if (str.isEmpty()) {
			currentECUPrototype.setECU(null);
		} else {
			ECU value = getOrCreateObjectByReference(currentECUPrototype, str, ECU.class);
			if (value != null) {
				currentECUPrototype.setECU(value);
			}
		}
	}

	public void ecuInstanceInsertAction(final ECUPrototype currentECUPrototype) {
		final List<ECU> allElements = ARPackageUtil.getAllIdentifiablesSorted(currentECUPrototype, ECU.class);
		// The currently referenced ECU is taken out of the sorted candidates, so the picker offers
		// only other ECUs.
		allElements.remove(currentECUPrototype.getECU());

		final ECU elt = dialogUtil.inputfromlist(allElements, "ECUs");
		if (elt != null) {
			currentECUPrototype.setECU(elt);
		}
	}

	/**
	 * Hands the current ECU, the typed input, the invocation kind, true and the ECU type to the
	 * shared content-proposal helper.
	 */
	public IContentProposal[] getEcuInstanceContentAssistProposals(final ECUPrototype currentECUPrototype,
		final String input, final int invocationKind) {
		return getTypeBasedContentProposals(currentECUPrototype,
			currentECUPrototype.getECU() == null ? null : currentECUPrototype.getECU(), input, invocationKind, true,
			ECU.class);
	}

}
