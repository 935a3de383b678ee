/*
 * Edits a PDU prototype's properties. Its instance name is kept in the long name, and its PDU type
 * can be set from typed text, from content-assist proposals, or by picking from the PDU types
 * reachable from the prototype. Start position and update indication bit position are stored as
 * given.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.PDUPrototype;
import autosar21.system.pdustructure.PDUType;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class PDUPrototypeController  extends IdentifiableController {

	public PDUPrototypeController() {
		super();
	}


	
	/**
	 * The instance name is read from and written to the LONGNAME through Methods, not a separate
	 * attribute.
	 */
	public String getInstanceName(PDUPrototype currentPDUPrototype){
		return Methods.getLONGNAME(currentPDUPrototype);
	}
	
	public void setInstanceName(PDUPrototype currentPDUPrototype, String currentString){
		Methods.setLONGNAME(currentPDUPrototype, currentString);
		
	}
	
	public String getPDUType(PDUPrototype currentPDUPrototype){
		return IdentifiableUtil21.getRefName(currentPDUPrototype.getPduType()); 
	}
	
	public void setPDUType(PDUPrototype currentPDUPrototype , String currentString){

		// The '(unresolved)' marker is stripped and the text trimmed; empty text clears the type,
		// a resolved type replaces it, and a null lookup result keeps the old one.
		currentString= currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()){ currentPDUPrototype.setPduType(null); }
		else{
			PDUType value = getOrCreateObjectByReference(currentPDUPrototype ,currentString, PDUType.class);
			if (value != null ){
				currentPDUPrototype.setPduType(value);
			}
		}
	}
	public IContentProposal[] getPDUTypeContentAssistProposals(PDUPrototype currentPDUPrototype , final String input,final int position) 
	{
		// Proposals are built from the current type, the typed input and the cursor position,
		// restricted to PDUType.
		return getTypeBasedContentProposals(currentPDUPrototype, currentPDUPrototype.getPduType(), input, position, true,PDUType.class); 
	} 
	
	public void pDUTypeInsertAction(PDUPrototype currentPDUPrototype ){
		List<PDUType> allElements = ARPackageUtil.getAllElements(currentPDUPrototype ,PDUType.class);
		if (currentPDUPrototype.getPduType() !=null) { 
			// The current type is removed so the pick list shows only other types; a null pick
			// changes nothing.
			allElements.remove(currentPDUPrototype.getPduType());
		}
		PDUType val = dialogUtil.inputfromlist(allElements,"PDU Types"); 
		if (val != null) {
			currentPDUPrototype.setPduType(val);
		}
	}
	

	
	
	public void setStartPosition(PDUPrototype currentPDUPrototype,Integer value){
		currentPDUPrototype.setStartPosition(value);
	}
	
	public void setUpdateIndicationBitPosition(PDUPrototype currentPDUPrototype,Integer value){
		currentPDUPrototype.setUpdateIndicationBitPosition(value);
	}
	
}
