/*
 * Edits a communication matrix instance: its long name and its reference to a communication matrix
 * type. The type is shown as a reference name. It can be set from typed text, or picked from a
 * dialog that lists the types reachable from the instance, minus the current one.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.communication.CommunicationMatrixType;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

public class CommunicationMatrixInstanceController extends IdentifiableController {
	// name
	@Override
	public String getLongName(Identifiable currentIdentifiable) {
		// The long name goes through Methods instead of the inherited handling, and setLongName
		// below uses the same helper so that reading and writing match.
		return Methods.getLONGNAME(currentIdentifiable);
	}
	@Override
	public void setLongName(Identifiable currentIdentifiable, String currentString) {
		Methods.setLONGNAME(currentIdentifiable, currentString);
	}	
	// type
	public String getCommunicationMatrixType(CommunicationMatrixInstance currentCommunicationMatrixInstance) {
		return IdentifiableUtil21.getRefName(currentCommunicationMatrixInstance.getCommunicationMatrixType());
	}
	public void setCommunicationMatrixType(CommunicationMatrixInstance currentCommunicationMatrixInstance, String currentString) {
		// The marker and the spaces around it are stripped, so "Base (unresolved)" becomes "Base"
		// and a bare marker becomes empty text.
		currentString = currentString.replace("(unresolved)", "").trim();
		if(currentString.isEmpty()) {
			// Empty text is the only way to clear the type; a name that cannot be resolved leaves
			// the current type unchanged.
			currentCommunicationMatrixInstance.setCommunicationMatrixType(null);					
		} else {
			CommunicationMatrixType value =  getOrCreateObjectByReference(currentCommunicationMatrixInstance, currentString, CommunicationMatrixType.class);
			if(value != null)
				currentCommunicationMatrixInstance.setCommunicationMatrixType(value);
		}
	}
	public void communicationMatrixTypeInsertAction(CommunicationMatrixInstance currentCommunicationMatrixInstance) {
		 	List<CommunicationMatrixType> elts = ARPackageUtil.getAllElements(currentCommunicationMatrixInstance, CommunicationMatrixType.class);
		 	// The current type is removed so that the dialog offers only other types.
		 	elts.remove(currentCommunicationMatrixInstance.getCommunicationMatrixType());
			CommunicationMatrixType cmt = dialogUtil.inputfromlist(elts, "Communication Matrix Types");
			if(cmt != null) {
				currentCommunicationMatrixInstance.setCommunicationMatrixType(cmt);
			}
	}
}
