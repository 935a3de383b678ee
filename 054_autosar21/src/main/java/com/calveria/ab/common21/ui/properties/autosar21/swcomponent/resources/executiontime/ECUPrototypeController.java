/*
 * Edits the ECU reference of an ECU prototype in three ways: typed text resolved by reference, a
 * pick list of the model's ECUs, and type-based content assist.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.executiontime;

import autosar21.ecuresource.ECU;
import autosar21.swcomponent.resources.executiontime.ECUPrototype;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Controller for ECUPrototype
 */
public class ECUPrototypeController extends ARObjectController {
	/**
	 * Getter for "getEcuInstance"
	 */
	public String getEcuInstance(ECUPrototype currentECUPrototype) {
		return IdentifiableUtil21.getRefName(currentECUPrototype.getECU()) ;
	}

	/**
	 * Setter for "setEcuInstance"
	 */
	public void setEcuInstance(ECUPrototype currentECUPrototype, String currentString) {
		// Strips the "(unresolved)" marker and surrounding spaces, so " Ecu1 (unresolved) "
		// becomes "Ecu1"; the text must not be null.
		currentString = currentString.replace("(unresolved)", "").trim() ;
		// Empty text clears the reference.
		if (currentString.isEmpty())
			currentECUPrototype.setECU(null) ;
		else {
			ECU value = getOrCreateObjectByReference(currentECUPrototype, currentString, ECU.class) ;
			// A null lookup result keeps the previous ECU.
			if (value!=null)
				currentECUPrototype.setECU(value) ;
		}
	}

	/**
	 * Insert Action for "getEcuInstance"
	 */
	public void ecuInstanceInsertAction(ECUPrototype currentECUPrototype) {
		// Candidates are every ECU found from this prototype, sorted.
		List<ECU> allElements = ARPackageUtil.getAllIdentifiablesSorted(currentECUPrototype, ECU.class) ;
		// Removing the current ECU offers only the other ECUs; a null or absent ECU removes
		// nothing.
		allElements.remove(currentECUPrototype.getECU()) ;
		ECU elt = this.dialogUtil.inputfromlist(allElements, "ECUs") ;
		if (elt!=null)
			currentECUPrototype.setECU(elt) ;
	}

	/**
	 * ContentAssist Action for "getEcuInstance"
	 */
	public IContentProposal[] getEcuInstanceContentAssistProposals(ECUPrototype currentECUPrototype, String pattern, int position) {
		// The ternary yields getECU() in both branches.
		return getTypeBasedContentProposals(currentECUPrototype, (currentECUPrototype.getECU() == null ? null : currentECUPrototype.getECU()), pattern, position, true, ECU.class) ;
	}
}
