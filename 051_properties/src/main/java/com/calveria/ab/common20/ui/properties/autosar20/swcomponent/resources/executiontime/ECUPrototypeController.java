/*
 * Edits the ECU reference of an ECU prototype for a property form. The getter renders the
 * reference as text, and the setter turns typed text back into an ECU. The insert action offers a
 * pick list, and content assist proposes ECUs as the user types.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.executiontime;

import autosar20.ecuresource.ECU;
import autosar20.swcomponent.resources.executiontime.ECUPrototype;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ECUPrototypeController extends ARObjectController {
	
	public String getEcuInstance(ECUPrototype currentECUPrototype) {
  	return (IdentifiableUtil20.getRefName(currentECUPrototype.getECU()));
	}
	
	public void setEcuInstance(ECUPrototype currentECUPrototype, String currentString) {
  	// strip the "(unresolved)" marker shown for dangling references
  	currentString = currentString.replace("(unresolved)", "").trim();
  	// Text that is empty after stripping clears the reference, so deleting the field contents
  	// removes the ECU.
  	if (currentString.isEmpty()) {
  		currentECUPrototype.setECU(null); 
  	} else {
  		ECU value = getOrCreateObjectByReference(currentECUPrototype, currentString, ECU.class);
  		// A null lookup result leaves the old ECU in place rather than clearing it.
  		if(value != null) currentECUPrototype.setECU(value);
  	}
	}

	public void ecuInstanceInsertAction(ECUPrototype currentECUPrototype) {
    List<ECU> allElements = ARPackageUtil.getAllIdentifiablesSorted(currentECUPrototype, ECU.class);
    // The current ECU is dropped from the choices so that the dialog only offers a different one.
    allElements.remove(currentECUPrototype.getECU());
    
    ECU elt = dialogUtil.inputfromlist(allElements, "ECUs");
    if(elt != null) currentECUPrototype.setECU(elt);
	}

	public IContentProposal[] getEcuInstanceContentAssistProposals(ECUPrototype currentECUPrototype, String input, int pos) {
  	return getTypeBasedContentProposals(currentECUPrototype, (currentECUPrototype.getECU() == null?null:currentECUPrototype.getECU()), input, pos, true, ECU.class);
	}
}
