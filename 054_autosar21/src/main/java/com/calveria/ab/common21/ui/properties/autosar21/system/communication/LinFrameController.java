/*
 * Edits a LIN frame's response error signal, either from typed text resolved to a signal position
 * or by picking from the signal positions included in reachable PDU types.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.LinFrame;
import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.SignalPosition;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

public class LinFrameController extends FrameController {

	public LinFrameController() {
		super();
	}
	
	public String getResponseErrorSignal(LinFrame currentLinFrame){
		return IdentifiableUtil21.getRefName(currentLinFrame.getResponseErrorSignal());
	}
	
	public void setResponseErrorSignal(LinFrame currentFrame,String currentString){
		// The '(unresolved)' marker and surrounding spaces are stripped, so 'Sig1 (unresolved)'
		// becomes 'Sig1'; an empty result clears the reference, and a lookup returning null leaves
		// it unchanged.
		currentString= currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()){ currentFrame.setResponseErrorSignal(null); }
		else{
			SignalPosition value = getOrCreateObjectByReference(currentFrame ,currentString,SignalPosition.class);
			if (value != null ){
				currentFrame.setResponseErrorSignal(value);
			}
		}
	}
	
	
	public void responseErrorSignalInsertAction(LinFrame currentLinFrame){
		List<SignalPosition> elts = new ArrayList<SignalPosition>();
		for (PDUType pdu : ARPackageUtil.getAllElements(currentLinFrame, PDUType.class) ) {
			for (SignalPosition sp  : pdu.getIncludedSignals()){
				// The signal already set is left out, so the list offers only alternatives.
				if ( currentLinFrame.getResponseErrorSignal() != null && currentLinFrame.getResponseErrorSignal().equals(sp)){
					continue;
				}
				elts.add(sp);
			}
		}
		SignalPosition elt = dialogUtil.inputfromlist(elts,"Signal Positions"); 
		// A null pick leaves the current signal in place.
		if (elt != null) {
			currentLinFrame.setResponseErrorSignal(elt);
		}
	}
	
}
