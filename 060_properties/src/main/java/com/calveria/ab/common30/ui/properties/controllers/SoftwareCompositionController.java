/*
 * Edits the single CompositionType that a SoftwareComposition points to, through three routes:
 * typed text resolved by reference, content-assist proposals over CompositionType elements, and a
 * pick-list dialog. All three routes write the same reference, and the getter shows it as a
 * reference name.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class SoftwareCompositionController extends IdentifiableController {
	
	public String getSoftwareComposition(SoftwareComposition currentSoftwareComposition) {
		return IdentifiableUtil30.getRefName(currentSoftwareComposition.getSoftwareComposition());
	}
	
	public void setSoftwareComposition(SoftwareComposition currentSoftwareComposition, String currentString) {
		// The "(unresolved)" marker is removed and the text trimmed before lookup; if nothing
		// remains, the reference is cleared to null.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentSoftwareComposition.setSoftwareComposition(null);
		} else {
			final CompositionType value = getOrCreateObjectByReference(currentSoftwareComposition, currentString, CompositionType.class);
			// If the lookup or creation returns null, the existing reference stays.
			if (value != null) {
				currentSoftwareComposition.setSoftwareComposition(value);
			}
		}
	}
	
	public IContentProposal[] getSoftwareCompositionContentAssistProposals(SoftwareComposition currentSoftwareComposition, String input, int position) {
		return getTypeBasedContentProposals(currentSoftwareComposition, currentSoftwareComposition.getSoftwareComposition(), input, position, true, CompositionType.class);
	}

	public void softwareCompositionInsertAction(SoftwareComposition currentSoftwareComposition) {
		// Candidates are every CompositionType reachable from this element, minus the one already
		// set, so the dialog never offers the current choice; a null pick changes nothing.
		final List<CompositionType> elts = ARPackageUtil.getAllElements(currentSoftwareComposition, CompositionType.class);
		if (currentSoftwareComposition.getSoftwareComposition() != null) {
			elts.remove(currentSoftwareComposition.getSoftwareComposition());
		}
		final CompositionType elt = dialogUtil.inputfromlist(elts, "Composite Components");
		if (elt != null) {
			currentSoftwareComposition.setSoftwareComposition(elt);
		}
	}
	
}
