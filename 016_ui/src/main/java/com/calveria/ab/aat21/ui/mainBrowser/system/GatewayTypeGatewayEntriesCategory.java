/*
 * Backs the browser-tree node that lists a gateway type's gateway entries and offers actions to
 * create PDU and signal gateway entries. Both create methods follow the same path. They gather
 * communication matrix instances from every System that ARPackageUtil.getAllElements finds for the
 * gateway type. They then offer those instances in a dialog whose second choice is recomputed from
 * the selected instance, and read the picks back. When source and destination picks are both
 * present, a new entry is linked to new source and destination reference objects, appended to the
 * gateway type's entries and shown in the view; otherwise only an info message appears.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.Frame;
import autosar21.system.communication.GatewayType;
import autosar21.system.communication.PDUGatewayEntry;
import autosar21.system.communication.PDUPrototype;
import autosar21.system.communication.SignalGatewayEntry;
import autosar21.system.communication.instanceref.PDUGatewayEntryDestinationPDU;
import autosar21.system.communication.instanceref.PDUGatewayEntrySourcePDU;
import autosar21.system.communication.instanceref.SignalGatewayEntryDestinationClusterSignal;
import autosar21.system.communication.instanceref.SignalGatewayEntrySourceClusterSignal;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class GatewayTypeGatewayEntriesCategory extends AbstractItem {
	
	@Override
	public Collection<?> getChildren(Object gatewayTypeObject){
		// The tree is expected to pass a GatewayType here; any other object makes this cast throw
		// ClassCastException.
		GatewayType gatewayType = (GatewayType)gatewayTypeObject;
		List<Object> res = new ArrayList<Object>();
		// Hands back the gateway type's own entries collection, the same one the create methods
		// append to, so created entries show up as children of this node.
		return gatewayType.getGatewayEntries();
	}
	
	@Override
	public List<IAction> getActions(Object gatewayTypeObject){
		// Each second argument spells the name of one of the create methods below, both of which
		// take the GatewayType.
		return Arrays.asList(
				action("Create PDU Gateway Entry","createPDUGatewayEntry"),
				action("Create Signal Gateway Entry","createSignalGatewayEntry")
				);
	}

	/**
	 * Builds a PDU gateway entry from a four-field dialog: source instance, source PDU prototype,
	 * destination instance, destination PDU prototype. The entry object is created up front but
	 * joins the model only after both PDU picks are confirmed non-null.
	 */
	public void createPDUGatewayEntry(GatewayType currentGatewayType) throws OperationCanceledException{
		PDUGatewayEntry newPDUGatewayEntry = CommunicationFactory.eINSTANCE.createPDUGatewayEntry();
		PDUPrototype srcPDU = null;
		PDUPrototype destPDU = null;
		CommunicationMatrixInstance srcComMatrixInst = null;
		// Every System found for the gateway type contributes all its communication matrix
		// instances; Systems whose communication is null are skipped rather than dereferenced.
		// With two Systems holding 2 and 3 instances, the list has 5 entries in scan order.
		List<CommunicationMatrixInstance> srcComMatrixInsts = new ArrayList<CommunicationMatrixInstance>();
		for(autosar21.system.System sys: (Collection<autosar21.system.System>)ARPackageUtil.getAllElements(currentGatewayType,autosar21.system.System.class)){
			if(sys.getCommunication() != null){
				srcComMatrixInsts.addAll(sys.getCommunication().getCommunicationMatrixs());
			}
		}
		CommunicationMatrixInstance destComMatrixInst = null;
		// The destination list comes from the same scan, so both instance choices offer identical
		// options and one instance may serve as both source and destination.
		List<CommunicationMatrixInstance> destComMatrixInsts = new ArrayList<CommunicationMatrixInstance>();
		for(autosar21.system.System sys: (Collection<autosar21.system.System>)ARPackageUtil.getAllElements(currentGatewayType,autosar21.system.System.class)){
			if(sys.getCommunication() != null){
				destComMatrixInsts.addAll(sys.getCommunication().getCommunicationMatrixs());
			}
		}
		// The initial selection is null, so the user must pick one; each option is labelled
		// through dialogUtil.print.
		ChoiceField<CommunicationMatrixInstance> fSourcecommatrixinstance = new ChoiceField<
				CommunicationMatrixInstance>("source com. matrix instance",srcComMatrixInst,srcComMatrixInsts){
					public  String getText(CommunicationMatrixInstance c){ return dialogUtil.print(c); }
				};
		// Marks the field mandatory with an error-level message when it is left empty.
		fSourcecommatrixinstance.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
		// refreshFor ties this field to the source instance choice, whose current value
		// getDynamicValueRange reads each time it runs.
		com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype> fSourcePDUprototype = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype>("source PDU prototype"){
			public  String getText(PDUPrototype p){ return dialogUtil.print(p); }
			@Override
			protected List<PDUPrototype> getDynamicValueRange(){
				// With no instance chosen yet there is nothing to list, so the shared empty list
				// below is returned.
				if(fSourcecommatrixinstance.getValue()!=null){
					List<PDUPrototype> pduprotos = new ArrayList<PDUPrototype>();
					// Flattens the chosen instance's matrix type into every PDU prototype of every
					// frame, in frame order, with duplicates kept. Frames with 2 and 1 prototypes
					// yield 3 options.
					for(Frame fr: (List<Frame>)fSourcecommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						pduprotos.addAll(fr.getPduPrototypes());
					}
					return pduprotos;
				}
				return Collections.EMPTY_LIST;
			}
		}.refreshFor(fSourcecommatrixinstance);
		fSourcePDUprototype.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
		ChoiceField<CommunicationMatrixInstance> fDestinationcommatrixinstance = new ChoiceField<
				CommunicationMatrixInstance>("destination com. matrix instance",destComMatrixInst,destComMatrixInsts){
					public  String getText(CommunicationMatrixInstance c){ return dialogUtil.print(c); }
				};
		fDestinationcommatrixinstance.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
		com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype> fDestinationPDUprototype = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype>("destination PDU prototype"){
			public  String getText(PDUPrototype p){ return dialogUtil.print(p); }
			@Override
			protected List<PDUPrototype> getDynamicValueRange(){
				// Reads the destination instance, so the destination PDU options depend only on
				// the destination side.
				if(fDestinationcommatrixinstance.getValue()!=null){
					List<PDUPrototype> pduprotos = new ArrayList<PDUPrototype>();
					for(Frame fr: (List<Frame>)fDestinationcommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						pduprotos.addAll(fr.getPduPrototypes());
					}
					return pduprotos;
				}
				return Collections.EMPTY_LIST;
			}
		}.refreshFor(fDestinationcommatrixinstance);
		fDestinationPDUprototype.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
		// Once openDialog returns, the four values read below are the user's final picks.
		openDialog(CREATE_DLG,"Create PDU Gateway Entry",new IField[]{fSourcecommatrixinstance,fSourcePDUprototype,fDestinationcommatrixinstance,fDestinationPDUprototype});
		srcPDU = fSourcePDUprototype.getValue();
		srcComMatrixInst = fSourcecommatrixinstance.getValue();
		destPDU = fDestinationPDUprototype.getValue();
		destComMatrixInst = fDestinationcommatrixinstance.getValue();
		// Only the two PDU picks are checked here; the matrix instances rely on their validators.
		// If either PDU is null, the new entry is dropped without touching the gateway type.
		if(srcPDU!=null && destPDU!=null){
			{//destination PDU
			  // The reference object and the entry point at each other: dest records its PDU,
			  // matrix instance and owning entry, and the entry holds dest as its destination.
			  PDUGatewayEntryDestinationPDU dest = Autosar21Factory.eINSTANCE.createPDUGatewayEntryDestinationPDU();
			  dest.setDestinationPDU(destPDU);
			  dest.setCommunicationMatrixInstance(destComMatrixInst);
			  dest.setPDUGatewayEntry(newPDUGatewayEntry);
			  newPDUGatewayEntry.setDestinationPDU(dest);
			}
			{//source PDU
			// The source side gets the same two-way link, but this reference type stores the
			// instance through setCommunicationMatrix.
			PDUGatewayEntrySourcePDU src = Autosar21Factory.eINSTANCE.createPDUGatewayEntrySourcePDU();
			src.setSourcePDU(srcPDU);
			src.setCommunicationMatrix(srcComMatrixInst);
			src.setPDUGatewayEntry(newPDUGatewayEntry);
			newPDUGatewayEntry.setSourcePDU(src);
			}
			// Appending happens last, so the gateway type only receives an entry whose source and
			// destination are already set.
			currentGatewayType.getGatewayEntries().add(newPDUGatewayEntry);
			// Reveals just the new entry in the view.
			showObjectsInView(Collections.singleton(newPDUGatewayEntry));
		} else {
			dialogUtil.info("missing source and/or destination PDU reference : action canceled");
		}
	}
	
	/**
	 * Mirrors createPDUGatewayEntry but picks cluster signals instead of PDU prototypes, and
	 * builds a SignalGatewayEntry with its own source and destination reference types.
	 */
	public void createSignalGatewayEntry(GatewayType currentGatewayType) throws OperationCanceledException{
		SignalGatewayEntry newSignalGatewayEntry = CommunicationFactory.eINSTANCE.createSignalGatewayEntry();
		ClusterSignal srcClusterSignal = null;
		ClusterSignal destClusterSignal = null;
		CommunicationMatrixInstance srcComMatrixInst = null;
		List<CommunicationMatrixInstance> srcComMatrixInsts = new ArrayList<CommunicationMatrixInstance>();
		// This is the same System scan as for PDU entries, with null communication skipped; the
		// destination list below repeats it.
		for(autosar21.system.System sys: (Collection<autosar21.system.System>)ARPackageUtil.getAllElements(currentGatewayType,autosar21.system.System.class)){
			if(sys.getCommunication() != null){
				srcComMatrixInsts.addAll(sys.getCommunication().getCommunicationMatrixs());
			}
		}
		CommunicationMatrixInstance destComMatrixInst = null;
		List<CommunicationMatrixInstance> destComMatrixInsts = new ArrayList<CommunicationMatrixInstance>();
		for(autosar21.system.System sys: (Collection<autosar21.system.System>)ARPackageUtil.getAllElements(currentGatewayType,autosar21.system.System.class)){
			if(sys.getCommunication() != null){
				destComMatrixInsts.addAll(sys.getCommunication().getCommunicationMatrixs());
			}
		}
		ChoiceField<CommunicationMatrixInstance> fSourcecommatrixinstance = new ChoiceField<
				CommunicationMatrixInstance>("source com. matrix instance",srcComMatrixInst,srcComMatrixInsts){
					public  String getText(CommunicationMatrixInstance c){ return dialogUtil.print(c); }
				};
		fSourcecommatrixinstance.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
		com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal> fSourceclustersignal = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal>("source cluster signal"){
			public  String getText(ClusterSignal c){ return dialogUtil.print(c); }
			@Override
			protected List<ClusterSignal> getDynamicValueRange(){
				if(fSourcecommatrixinstance.getValue()!=null){
					List<ClusterSignal> clustsigs = new ArrayList<ClusterSignal>();
					// Flattens three levels: frame, then PDU prototype, then included cluster
					// signals. Two frames, each with one PDU carrying 2 signals, give 4 options; a
					// signal included by several PDUs appears once per PDU.
					for(Frame fr: (List<Frame>)fSourcecommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						for(PDUPrototype pp: (List<PDUPrototype>)fr.getPduPrototypes()){
							clustsigs.addAll(pp.getIncludedClusterSignals());
						}
					}
					return clustsigs;
				}
				return Collections.EMPTY_LIST;
			}
		}.refreshFor(fSourcecommatrixinstance);
		fSourceclustersignal.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
		ChoiceField<CommunicationMatrixInstance> fDestinationcommatrixinstance = new ChoiceField<
				CommunicationMatrixInstance>("destination com. matrix instance",destComMatrixInst,destComMatrixInsts){
					public  String getText(CommunicationMatrixInstance c){ return dialogUtil.print(c); }
				};
		fDestinationcommatrixinstance.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
		com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal> fDestinationclustersignal = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal>("destination cluster signal"){
			public  String getText(ClusterSignal c){ return dialogUtil.print(c); }
			@Override
			protected List<ClusterSignal> getDynamicValueRange(){
				// Reads the destination instance, so each signal choice depends only on its own
				// side.
				if(fDestinationcommatrixinstance.getValue()!=null){
					List<ClusterSignal> clustsigs = new ArrayList<ClusterSignal>();
					for(Frame fr: (List<Frame>)fDestinationcommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						for(PDUPrototype pp: (List<PDUPrototype>)fr.getPduPrototypes()){
							clustsigs.addAll(pp.getIncludedClusterSignals());
						}
					}
					return clustsigs;
				}
				return Collections.EMPTY_LIST;
			}
		}.refreshFor(fDestinationcommatrixinstance);
		fDestinationclustersignal.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
		openDialog(CREATE_DLG,"Create Signal Gateway Entry",new IField[]{fSourcecommatrixinstance,fSourceclustersignal,fDestinationcommatrixinstance,fDestinationclustersignal});
		srcClusterSignal = fSourceclustersignal.getValue();
		srcComMatrixInst = fSourcecommatrixinstance.getValue();
		destClusterSignal = fDestinationclustersignal.getValue();
		destComMatrixInst = fDestinationcommatrixinstance.getValue();
		// Checks the two signal picks only; if either is missing, nothing is added and an info
		// message reports the cancel.
		if(srcClusterSignal!=null && destClusterSignal!=null){
			{//destination cluster signal
			  SignalGatewayEntryDestinationClusterSignal dest = Autosar21Factory.eINSTANCE.createSignalGatewayEntryDestinationClusterSignal();
			  dest.setDestinationClusterSignal(destClusterSignal);
			  dest.setCommunicationMatrix(destComMatrixInst);
			  dest.setSignalGatewayEntry(newSignalGatewayEntry);
			  newSignalGatewayEntry.setDestinationClusterSignal(dest);
			}
			{//source cluster signal
			// The source reference records its signal with setClusterSignal, unlike the
			// destination's setDestinationClusterSignal.
			SignalGatewayEntrySourceClusterSignal src = Autosar21Factory.eINSTANCE.createSignalGatewayEntrySourceClusterSignal();
			src.setClusterSignal(srcClusterSignal);
			src.setCommunicationMatrix(srcComMatrixInst);
			src.setSignalGatewayEntry(newSignalGatewayEntry);
			newSignalGatewayEntry.setSourceClusterSignal(src);
			}
			// As with PDU entries, the entry is appended only after both references are attached.
			currentGatewayType.getGatewayEntries().add(newSignalGatewayEntry);
			showObjectsInView(Collections.singleton(newSignalGatewayEntry));
		} else {
			dialogUtil.info("missing source and/or destination ClusterSignal reference : action canceled");
		}
	}

}
