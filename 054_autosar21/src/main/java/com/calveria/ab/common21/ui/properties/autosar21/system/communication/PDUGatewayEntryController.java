/*
 * Drives the property view of a PDU gateway entry: plain setters store its timeout action, id and
 * timeout cycle, while paired getters and insert actions show and edit its source and destination
 * PDU references. Each reference lives in a holder object that pairs a communication matrix
 * instance with a PDU prototype, and the getters show '?' until that holder exists. Both insert
 * actions follow the same path. They collect the matrix instances of every reachable system, let
 * the user pick one, and offer the PDU prototypes of that matrix's frames. They then create the
 * holder if needed and write both values before refreshing the form.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.communication.Frame;
import autosar21.system.communication.PDUGatewayEntry;
import autosar21.system.communication.PDUGatewayEntryActionOnTimeoutEnum;
import autosar21.system.communication.PDUPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class PDUGatewayEntryController  extends GatewayEntryController {

	public PDUGatewayEntryController() {
		super();
	}
	
	
	public void setActionOnTimeout(PDUGatewayEntry currentPDUGatewayEntry,PDUGatewayEntryActionOnTimeoutEnum value){
		currentPDUGatewayEntry.setActionOnTimeout(value);
	}
	
	public void setGatewayEntryId(PDUGatewayEntry currentPDUGatewayEntry,Integer value){
		currentPDUGatewayEntry.setGatewayEntryId(value);
	}
	
	public void setTimeOutCycle(PDUGatewayEntry currentPDUGatewayEntry,Double value){
		// Non-positive cycles are stored as 0, so -1.0 gives 0 and 0.5 stays 0.5.
		if ( value > 0) {currentPDUGatewayEntry.setTimeOutCycle(value);}
		else{ currentPDUGatewayEntry.setTimeOutCycle((double) 0);}
	}
	
	public String getSourcePDUType(PDUGatewayEntry currentPDUGatewayEntry){
		// '?' marks an entry with no source holder yet; once one exists, the reference name of its
		// PDU prototype is shown.
		if  (currentPDUGatewayEntry.getSourcePDU()  == null){
			return "?";
		}
		return IdentifiableUtil21.getRefName(currentPDUGatewayEntry.getSourcePDU().getSourcePDU());
	}
	
	
	/**
	 * Returns 1 for every entry; the argument is not read.
	 */
	public int getSourcePDUTypeVisibility(PDUGatewayEntry currentPDUGatewayEntry){
		return 1;
	}

	
	public void sourcePDUTypeInsertAction(PDUGatewayEntry currentPDUGatewayEntry ) throws OperationCanceledException {
		PDUPrototype srcPDU = null;
		List<CommunicationMatrixInstance> srcComMatrixInsts = new ArrayList<CommunicationMatrixInstance>();
		// Systems without a communication part are skipped; the matrix instances of all others are
		// offered, in the order the systems are returned.
		for (autosar21.system.System sys : ARPackageUtil.getAllElements(currentPDUGatewayEntry, autosar21.system.System.class)){
			if (sys.getCommunication() != null){		
				srcComMatrixInsts.addAll(sys.getCommunication().getCommunicationMatrixs());
			}			
		}
		CommunicationMatrixInstance srcComMatrixInst = null;	
		ChoiceField<CommunicationMatrixInstance> fSourcecommatrixinstance = new ChoiceField<CommunicationMatrixInstance>("source com. matrix instance",srcComMatrixInst, srcComMatrixInsts) {
			@Override
			public String getText(CommunicationMatrixInstance c){return dialogUtil.print(c);}
		};
		// Both fields carry a NotNullValidator with the 'field is mandatory' error message, so the
		// dialog reports an error while either choice is empty.
		fSourcecommatrixinstance.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype> fSourcePDUprototype = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype>("source PDU prototype"){
			@Override
			public String getText(PDUPrototype p){return dialogUtil.print(p);}
			@Override
			protected List<PDUPrototype> getDynamicValueRange(){
				// Rebuilt from the matrix field's current value as the PDU prototypes of every
				// frame in that matrix's type, frame by frame; with no matrix chosen the list is
				// empty. Example: a matrix type with frames F1 (PDUs P1, P2) and F2 (P3) yields
				// P1, P2, P3.
				if (fSourcecommatrixinstance.getValue() != null){
					List<PDUPrototype> pduprotos = new ArrayList<PDUPrototype>();
					for (Frame fr : fSourcecommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						pduprotos.addAll(fr.getPduPrototypes());
					}
					return pduprotos;
				}else{ return Collections.emptyList();}
			}
		}.refreshFor(fSourcecommatrixinstance);
		fSourcePDUprototype.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		openDialog(DO_DLG, "Insert", fSourcecommatrixinstance, fSourcePDUprototype);
		srcPDU = fSourcePDUprototype.getValue();	
		srcComMatrixInst = fSourcecommatrixinstance.getValue();
		// Matrix and PDU are written together only when a PDU was chosen, so the pair stays
		// consistent. A missing source PDU reference object is created first.
		if (srcPDU != null){
			if (currentPDUGatewayEntry.getSourcePDU() == null){
				currentPDUGatewayEntry.setSourcePDU(Autosar21Factory.eINSTANCE.createPDUGatewayEntrySourcePDU());
			}
			currentPDUGatewayEntry.getSourcePDU().setCommunicationMatrix(srcComMatrixInst);
			currentPDUGatewayEntry.getSourcePDU().setSourcePDU(srcPDU);
		}
		// Runs whether or not a PDU was written, so the form reflects the entry whenever the
		// dialog returns normally.
		Methods.refreshCurrentForm(currentPDUGatewayEntry);	
	}
	

	
	public String getSourceComMatrixInst(PDUGatewayEntry currentPDUGatewayEntry ){
		// Same '?' rule as getSourcePDUType, here showing the name of the holder's communication
		// matrix.
		if  (currentPDUGatewayEntry.getSourcePDU()  == null){
			return "?";
		}
		return IdentifiableUtil21.getRefName(currentPDUGatewayEntry.getSourcePDU().getCommunicationMatrix());
	}
	
		
	
	public String getDestinationPDUType(PDUGatewayEntry currentPDUGatewayEntry){
		// '?' until a destination holder exists, then the reference name of its PDU prototype.
		if  (currentPDUGatewayEntry.getDestinationPDU()  == null){
			return "?";
		}
		return IdentifiableUtil21.getRefName(currentPDUGatewayEntry.getDestinationPDU().getDestinationPDU());
	}
	
	
	/**
	 * Like the source variant, returns 1 without reading the entry.
	 */
	public int getDestinationPDUTypeVisibility(PDUGatewayEntry currentPDUGatewayEntry){
		return 1;
	}

	
	public void destinationPDUTypeInsertAction(PDUGatewayEntry currentPDUGatewayEntry ) throws OperationCanceledException {
		PDUPrototype destPDU = null;
		List<CommunicationMatrixInstance> destComMatrixInsts = new ArrayList<CommunicationMatrixInstance>();
		// Collected exactly as for the source action, so both dialogs offer the same matrix
		// instances.
		for (autosar21.system.System sys : ARPackageUtil.getAllElements(currentPDUGatewayEntry, autosar21.system.System.class)){
			if (sys.getCommunication() != null){						
				destComMatrixInsts.addAll(sys.getCommunication().getCommunicationMatrixs());
			}
		}
		
		CommunicationMatrixInstance destComMatrixInst = null;
		ChoiceField<CommunicationMatrixInstance> fDestinationcommatrixinstance = new ChoiceField<CommunicationMatrixInstance>("destination com. matrix instance",destComMatrixInst, destComMatrixInsts) {
			@Override
			public String getText(CommunicationMatrixInstance c){return dialogUtil.print(c);}
		};
		fDestinationcommatrixinstance.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype> fDestinationPDUprototype = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype>("destination PDU prototype"){
			@Override
			public String getText(PDUPrototype p){return dialogUtil.print(p);}
			@Override
			protected List<PDUPrototype> getDynamicValueRange(){
				// Same range rule as the source field: the PDU prototypes of all frames of the
				// chosen matrix's type, or an empty list.
				if (fDestinationcommatrixinstance.getValue() != null){
					List<PDUPrototype> pduprotos = new ArrayList<PDUPrototype>();
					for (Frame fr : fDestinationcommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						pduprotos.addAll(fr.getPduPrototypes());
					}
					return pduprotos;
				}else{ return Collections.emptyList();}
			}
		}.refreshFor(fDestinationcommatrixinstance);
		fDestinationPDUprototype.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		openDialog(DO_DLG, "Insert", fDestinationcommatrixinstance, fDestinationPDUprototype);
		destPDU = fDestinationPDUprototype.getValue();			
		destComMatrixInst = fDestinationcommatrixinstance.getValue();
		// Both values are written only when a PDU was chosen; a missing destination PDU reference
		// object is created first.
		if (destPDU != null){
			if (currentPDUGatewayEntry.getDestinationPDU() == null){
				currentPDUGatewayEntry.setDestinationPDU(Autosar21Factory.eINSTANCE.createPDUGatewayEntryDestinationPDU());
			}
			// The destination holder's matrix setter is setCommunicationMatrixInstance, unlike
			// setCommunicationMatrix on the source holder.
			currentPDUGatewayEntry.getDestinationPDU().setCommunicationMatrixInstance(destComMatrixInst);
			currentPDUGatewayEntry.getDestinationPDU().setDestinationPDU(destPDU);
		}
		Methods.refreshCurrentForm(currentPDUGatewayEntry);	
	}

	
	public String getDestinationComMatrixInst(PDUGatewayEntry currentPDUGatewayEntry ){
		// Shows '?' without a destination holder, else the name of its communication matrix
		// instance.
		if  (currentPDUGatewayEntry.getDestinationPDU()  == null){
			return "?";
		}
		return IdentifiableUtil21.getRefName(currentPDUGatewayEntry.getDestinationPDU().getCommunicationMatrixInstance());
	}
	
}
