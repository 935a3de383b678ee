/*
 * Shows and edits the provided interface of a provided port. Typed text, content assist over
 * PortInterface elements, and a picker dialog all lead to the same reference. Both setters write
 * only a non-null interface, so a failed lookup or a cancelled dialog keeps the old value.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.components;

import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Controller for element "PPortPrototype".
 */
public class PPortPrototypeController extends PortPrototypeController {
	// Field "providedInterface"
	public String getProvidedInterface(PPortPrototype currentPPortPrototype) {
		return IdentifiableUtil20.getRefName(currentPPortPrototype.getProvidedInterface());
	}

	public void setProvidedInterface(PPortPrototype currentPPortPrototype, String currentString) {
		PortInterface value = getOrCreateObjectByReference(currentPPortPrototype, currentString, PortInterface.class);

		// If the typed name resolves to no PortInterface, the current interface stays in place
		// rather than being cleared.
		if (value != null)
			currentPPortPrototype.setProvidedInterface(value);
	}

	public IContentProposal[] getProvidedInterfaceContentAssistProposals(PPortPrototype subject, String input, int pos) {
		return getTypeBasedContentProposals(subject, subject.getProvidedInterface(), input, pos, true, PortInterface.class);
	}

	public void providedInterfaceInsertAction(PPortPrototype currentPPortPrototype) {
		// The candidates are every PortInterface that ARPackageUtil finds from this port, listed
		// under the title "Interfaces".
		PortInterface value = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentPPortPrototype, PortInterface.class), "Interfaces");

		if (value != null)
			currentPPortPrototype.setProvidedInterface(value);
	}
}
