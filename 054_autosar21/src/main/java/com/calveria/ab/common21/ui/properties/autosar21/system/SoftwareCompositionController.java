/*
 * Manages the single composition type reference held by a software composition element. Text typed
 * into the form is cleaned and resolved through getOrCreateObjectByReference. Content assist
 * proposes composition types around the current reference, and the insert action offers every
 * reachable composition type except the one already set.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system;

import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.SoftwareComposition;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class SoftwareCompositionController extends IdentifiableController {
	/**
	 * Gets the value of softwareComposition attribute.
	 */
	public String getSoftwareComposition(SoftwareComposition currentSoftwareComposition) {
		return IdentifiableUtil21.getRefName(currentSoftwareComposition.getSoftwareComposition());
	}
	/**
	 * Sets the value of softwareComposition attribute.
	 */
	public void setSoftwareComposition(SoftwareComposition currentSoftwareComposition, String currentString) {
		// Stripping the marker and trimming turns "Top (unresolved)" into "Top", and a bare marker
		// into empty text.
		currentString = currentString.replace("(unresolved)", "").trim();
		if(currentString.isEmpty()) {
			// This branch is the only path that clears the reference.
			currentSoftwareComposition.setSoftwareComposition(null);					
		} else {
			CompositionType value = getOrCreateObjectByReference(currentSoftwareComposition, currentString, CompositionType.class);
			// A null result means the name was not resolved, and the existing composition is then
			// kept.
			if(value != null)
				currentSoftwareComposition.setSoftwareComposition(value);
		}
	}
		/**
	 * Proposal for softwareComposition Attribute.
	 */
	public IContentProposal[] getSoftwareCompositionContentAssistProposals(SoftwareComposition currentSoftwareComposition, String input, int position) {
		// The current composition is passed along with the text and the caret position, and the
		// candidates are limited to CompositionType.
		return getTypeBasedContentProposals(currentSoftwareComposition, currentSoftwareComposition.getSoftwareComposition(), input, position, true, CompositionType.class);
	}
	/**
	 * Insert action for softwareComposition attribute.
	 */
	public void softwareCompositionInsertAction(SoftwareComposition currentSoftwareComposition) {
		 	List<CompositionType> elts = ARPackageUtil.getAllElements(currentSoftwareComposition, CompositionType.class);
		// The null check skips the removal when no composition has been chosen yet.
		if (currentSoftwareComposition.getSoftwareComposition() != null) {
			elts.remove(currentSoftwareComposition.getSoftwareComposition());
		}
		CompositionType elt = dialogUtil.inputfromlist(elts, "Composite Components");
		if(elt != null) {
			currentSoftwareComposition.setSoftwareComposition(elt);
		}
	}
}
