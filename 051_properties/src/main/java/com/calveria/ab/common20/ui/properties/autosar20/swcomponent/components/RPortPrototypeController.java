/*
 * Shows and edits the required interface of a required port, mirroring the provided-port
 * controller. Typed names are resolved through the inherited reference lookup, and content assist
 * offers PortInterface candidates. The list dialog offers every reachable PortInterface. A null
 * result from either setter path leaves the existing required interface unchanged.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.components;

import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Controller for element "RPortPrototype".
 */
public class RPortPrototypeController extends PortPrototypeController {

	// Field "requiredInterface"
	public String getRequiredInterface(RPortPrototype currentRPortPrototype) {
		return IdentifiableUtil20.getRefName(currentRPortPrototype.getRequiredInterface());
	}

	public void setRequiredInterface(RPortPrototype currentRPortPrototype, String currentString) {
		PortInterface value = getOrCreateObjectByReference(currentRPortPrototype, currentString, PortInterface.class);

		// A lookup that yields null is ignored, so an unknown name never clears the reference.
		if (value != null)
			currentRPortPrototype.setRequiredInterface(value);
	}

	public IContentProposal[] getRequiredInterfaceContentAssistProposals(RPortPrototype subject, String input, int pos) {
		return getTypeBasedContentProposals(subject, subject.getRequiredInterface(), input, pos, true, PortInterface.class);
	}

	public void requiredInterfaceInsertAction(RPortPrototype currentRPortPrototype) {
		// A cancelled or empty selection returns null, which the following check turns into a
		// no-op.
		PortInterface value = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentRPortPrototype, PortInterface.class), "Interfaces");

		if (value != null)
			currentRPortPrototype.setRequiredInterface(value);
	}
}
