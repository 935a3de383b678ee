/*
 * Edits which protocol type a communication protocol instance refers to, either through typed text
 * with content assist or through a pick list. Typed text is resolved or created through the
 * inherited lookup, and both paths write the same protocol type reference that the getter shows.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communicationprotocol;

import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolType;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class CommProtocolInstanceController extends IdentifiableController {

	public String getProtocolType(CommProtocolInstance currentCommProtocolInstance) {
		return IdentifiableUtil21.getRefName(currentCommProtocolInstance.getProtocolType());
	}

	public void setProtocolType(CommProtocolInstance currentCommProtocolInstance, String currentString) {
		// Text like "TypeA (unresolved)" is reduced to "TypeA"; text that is empty after trimming
		// clears the type.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentCommProtocolInstance.setProtocolType( null );
		} else {
			CommProtocolType value = getOrCreateObjectByReference(currentCommProtocolInstance, currentString,  CommProtocolType.class);
			if (value != null) {
				currentCommProtocolInstance.setProtocolType( value );
			}
		}
	}

	public IContentProposal[] getProtocolTypeContentAssistProposals(CommProtocolInstance currentCommProtocolInstance, String input, int position) {
		// Proposals are built from the current type and the typed text at the caret position,
		// limited to CommProtocolType.
		return getTypeBasedContentProposals(currentCommProtocolInstance, currentCommProtocolInstance.getProtocolType(), input, position, true, CommProtocolType.class);
	}

	// Lets the user pick a protocol type other than the current one
	public void protocolTypeInsertAction(CommProtocolInstance currentCommProtocolInstance) {
		List<CommProtocolType> elts =  ARPackageUtil.getAllElements(currentCommProtocolInstance,
			autosar21.system.communicationprotocol.CommProtocolType.class);
				elts.remove( currentCommProtocolInstance.getProtocolType()) ;
		CommProtocolType elt = dialogUtil.inputfromlist( elts, "Com. Protocol Types" ) ;
		// A null choice from the list dialog leaves the type as it was.
		if (elt != null) {
			currentCommProtocolInstance.setProtocolType(elt);
		}	 
	}	

}
