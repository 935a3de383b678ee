/*
 * Edits the two references of a SignalMapping, source and target, each pointing to an
 * ISignalToIPduMapping. Each side has the same four operations: show the referenced name, turn
 * typed text into a reference, open an editing dialog via SignalMapping_ExtendedApi, and offer
 * content-assist proposals built from the reference type. The source and target methods mirror
 * each other, so a change to one side usually needs the same change on the other.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;

import com.calveria.ab.common30.ui.extendedapi.system.SignalMapping_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.jface.fieldassist.IContentProposal;

public class SignalMappingController extends ARObjectController {
	
	public String getSourceSignal(SignalMapping current) {
		return IdentifiableUtil30.getRefName(current.getSourceSignal());
	}
	
	public int getSourceSignalVisibility(SignalMapping current) {
		return 2;
	}
	
	public void setSourceSignal(SignalMapping current, String currentString) {
		// The "(unresolved)" marker that a displayed name may carry is removed and whitespace is
		// trimmed, so "Sig1 (unresolved)" is looked up as "Sig1"; if nothing remains, the
		// reference is cleared.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			current.setSourceSignal(null);
		} else {
			final ISignalToIPduMapping value = getOrCreateObjectByReference(current, currentString, ISignalToIPduMapping.class);
			// A null lookup result leaves the current source reference as it is instead of
			// clearing it.
			if (value != null) {
				current.setSourceSignal(value);
			}
		}
	}
	
	public void sourceSignalInsertAction(SignalMapping current) {
		SignalMapping_ExtendedApi.editSourceISignalToIPduMapping(current, dialogUtil);
	}
	
	public IContentProposal[] getSourceSignalContentAssistProposals(SignalMapping current, String input, int position) {
		// Proposals are built from ISignalToIPduMapping elements, and the current source is passed
		// along as the existing value.
		return getTypeBasedContentProposals(current, current.getSourceSignal(), input, position, true, ISignalToIPduMapping.class);
	}

	public String getTargetSignal(SignalMapping current) {
		return IdentifiableUtil30.getRefName(current.getTargetSignal());
	}
	
	public int getTargetSignalVisibility(SignalMapping current) {
		return 2;
	}
	
	public void setTargetSignal(SignalMapping current, String currentString) {
		// Same handling as the source side: strip the marker, trim, and clear the reference on
		// empty text; a null lookup keeps the old target.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			current.setTargetSignal(null);
		} else {
			final ISignalToIPduMapping value = getOrCreateObjectByReference(current, currentString, ISignalToIPduMapping.class);
			if (value != null) {
				current.setTargetSignal(value);
			}
		}
	}
	
	public void targetSignalInsertAction(SignalMapping current) {
		SignalMapping_ExtendedApi.editTargetISignalToIPduMapping(current, dialogUtil);
	}
	
	public IContentProposal[] getTargetSignalContentAssistProposals(SignalMapping current, String input, int position) {
		return getTypeBasedContentProposals(current, current.getTargetSignal(), input, position, true, ISignalToIPduMapping.class);
	}

}
