/*
 * Tree-browser category node that lists a gateway type's gateway entries and offers two actions,
 * one to create a PDU gateway entry and one to create a signal gateway entry. Each creation method
 * collects the communication matrix instances of every System that ARPackageUtil.getAllElements
 * returns for the gateway type. It then builds dialog fields in which each item choice (PDU
 * prototypes or cluster signals) recomputes its options from the matrix instance currently chosen
 * in the matching field. After the dialog it reads the values and links source and destination
 * references to a new entry. Only then does it add the entry to the gateway type and show it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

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

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Registered in the tree under the gateway type item whose ID string appears in the annotation, so
 * it appears beneath each gateway type node.
 */
@Tree(parents= "com.calveria.ab.aat21.ui.mainBrowser.system.GatewayTypeGatewayTypesItem")
public class GatewayTypeGatewayEntriesCategory
		extends AbstractItem {
	public static final String ID
			      = "com.calveria.ab.aat21.ui.mainBrowser.system.GatewayTypeGatewayEntriesCategory";

	/**
	 * The object passed in is expected to be a GatewayType; any other type fails the cast. The
	 * returned list is the same collection that the creation methods add to, so new entries become
	 * children here.
	 */
	@Override
	public Collection<?> getChildren(Object o) {
		GatewayType		          d       = (GatewayType) o;
		return d.getGatewayEntries();
	}

	@Override
	public List<IAction> getActions(Object o) {
		return Arrays.asList(action("Create PDU Gateway Entry", "createPDUGatewayEntry"),
			action("Create Signal Gateway Entry", "createSignalGatewayEntry"));
	}

	@SuppressWarnings("unused")
    public void createPDUGatewayEntry(GatewayType currentGatewayType) throws OperationCanceledException{
		// Created before the dialog opens but attached to the model only at the end. If a PDU is
		// missing, the entry is left unreferenced.
		PDUGatewayEntry newPDUGatewayEntry = CommunicationFactory.eINSTANCE.createPDUGatewayEntry();
		// All four start as null, so the matrix choices open with no preselection.
		PDUPrototype srcPDU = null;
		PDUPrototype destPDU = null;
		CommunicationMatrixInstance srcComMatrixInst = null;
		CommunicationMatrixInstance destComMatrixInst = null;
		// Systems whose getCommunication() is null are skipped rather than dereferenced.
		List<CommunicationMatrixInstance> srcComMatrixInsts = new ArrayList<>();
		for(autosar21.system.System s : ARPackageUtil.getAllElements(currentGatewayType,autosar21.system.System.class)){
			if(s.getCommunication()!=null){
				srcComMatrixInsts.addAll(s.getCommunication().getCommunicationMatrixs());
			}
		}
		// Filled by the same loop as the source list, so both lists offer the same matrix
		// instances. Source and destination may be the same instance.
		List<CommunicationMatrixInstance> destComMatrixInsts = new ArrayList<>();
		for(autosar21.system.System s : ARPackageUtil.getAllElements(currentGatewayType,autosar21.system.System.class)){
			if(s.getCommunication()!=null){
				destComMatrixInsts.addAll(s.getCommunication().getCommunicationMatrixs());
			}
		}
		
		// The list of options is fixed when the field is built. Labels come from the dialog util's
		// print so they match the rest of the UI.
		final com.calveria.eclipse.dialogs.ChoiceField<autosar21.system.CommunicationMatrixInstance> fSourcecommatrixinstance = new com.calveria.eclipse.dialogs.ChoiceField<autosar21.system.CommunicationMatrixInstance>("source com. matrix instance",srcComMatrixInst,srcComMatrixInsts) {
			@Override
			public String getText(autosar21.system.CommunicationMatrixInstance c) {
				return GatewayTypeGatewayEntriesCategory.this.getDialogUtil().print(c);
			}
		};
		// A null value is flagged as an ERROR-level message "Field is mandatory".
		fSourcecommatrixinstance.setValidator(new com.calveria.eclipse.dialogs.validators.NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The options are recomputed whenever the source matrix field changes, because of the
		// refreshFor call on it. They are the PDU prototypes of every frame in the chosen
		// instance's matrix type, flattened in frame order. For example, two frames holding 3 and
		// 1 prototypes give 4 options. Duplicates are not removed.
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype> fSourcePDUprototype = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype>("source PDU prototype") {
			@Override
			public String getText(PDUPrototype p) {
				return GatewayTypeGatewayEntriesCategory.this.getDialogUtil().print(p);
			}
					
			// Returns an empty list while no matrix instance is chosen, so the PDU choice has
			// nothing to offer until one is picked.
			protected List<PDUPrototype> getDynamicValueRange() {
				if(fSourcecommatrixinstance.getValue()!=null){
					List<PDUPrototype> pduprotos = new ArrayList<>();
					for(Frame fr : fSourcecommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						pduprotos.addAll(fr.getPduPrototypes());
					}
					return pduprotos;
				} else {
					return Collections.emptyList();
				}
			}
		}.refreshFor(fSourcecommatrixinstance);
		fSourcePDUprototype.setValidator(new com.calveria.eclipse.dialogs.validators.NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		// Same construction as the source matrix field, over the destination list.
		final com.calveria.eclipse.dialogs.ChoiceField<autosar21.system.CommunicationMatrixInstance> fDestinationcommatrixinstance = new com.calveria.eclipse.dialogs.ChoiceField<autosar21.system.CommunicationMatrixInstance>("destination com. matrix instance",destComMatrixInst,destComMatrixInsts) {
			@Override
			public String getText(autosar21.system.CommunicationMatrixInstance c) {
				return GatewayTypeGatewayEntriesCategory.this.getDialogUtil().print(c);
			}
		};
		fDestinationcommatrixinstance.setValidator(new com.calveria.eclipse.dialogs.validators.NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Mirrors the source PDU field but depends on the destination matrix field, so the two
		// sides can be chosen from different matrices.
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype> fDestinationPDUprototype = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PDUPrototype>("destination PDU prototype") {
			@Override
			public String getText(PDUPrototype p) {
				return GatewayTypeGatewayEntriesCategory.this.getDialogUtil().print(p);
			}
					
			protected List<PDUPrototype> getDynamicValueRange() {
				if(fDestinationcommatrixinstance.getValue()!=null){
					List<PDUPrototype> pduprotos = new ArrayList<>();
					for(Frame fr : fDestinationcommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						pduprotos.addAll(fr.getPduPrototypes());
					}
					return pduprotos;
				} else {
					return Collections.emptyList();
				}
			}
		}.refreshFor(fDestinationcommatrixinstance);
		fDestinationPDUprototype.setValidator(new com.calveria.eclipse.dialogs.validators.NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		// The fields are passed in display order, and the dependent fields must already be bound
		// through refreshFor. Values are read only after this call returns.
		openDialog(CREATE_DLG,"Create PDU Gateway Entry", fSourcecommatrixinstance, fSourcePDUprototype, fDestinationcommatrixinstance, fDestinationPDUprototype);
		srcPDU = fSourcePDUprototype.getValue();
		srcComMatrixInst = fSourcecommatrixinstance.getValue();
		destPDU = fDestinationPDUprototype.getValue();
		destComMatrixInst = fDestinationcommatrixinstance.getValue();
		// Only the two PDUs are tested here. If either is null, an info message is shown and
		// nothing is added to the model.
		if(srcPDU!=null && destPDU!=null){
			// Each reference object pairs a PDU with the matrix instance it was chosen from and
			// points back to the entry. The entry in turn points to the reference, so the link is
			// set on both sides.
			PDUGatewayEntryDestinationPDU dest = Autosar21Factory.eINSTANCE.createPDUGatewayEntryDestinationPDU();
			dest.setDestinationPDU(destPDU);
			dest.setCommunicationMatrixInstance(destComMatrixInst);
			dest.setPDUGatewayEntry(newPDUGatewayEntry);
			newPDUGatewayEntry.setDestinationPDU(dest);
			PDUGatewayEntrySourcePDU src = Autosar21Factory.eINSTANCE.createPDUGatewayEntrySourcePDU();
			src.setSourcePDU(srcPDU);
			src.setCommunicationMatrix(srcComMatrixInst);
			src.setPDUGatewayEntry(newPDUGatewayEntry);
			newPDUGatewayEntry.setSourcePDU(src);
			// Adding the entry to the gateway type's entries makes it a child of this category
			// through getChildren.
			currentGatewayType.getGatewayEntries().add(newPDUGatewayEntry);
			// Shows the new entry in the view right after it is added.
			showObjectsInView(Collections.singleton(newPDUGatewayEntry));
		} else {
			getDialogUtil().info("missing source and/or destination PDU reference : action canceled");
		}
	}
	
	@SuppressWarnings("unused")
    public void createSignalGatewayEntry(GatewayType currentGatewayType) throws OperationCanceledException{
		// Same flow as the PDU version. The items chosen are cluster signals instead of PDU
		// prototypes, and the reference objects differ.
		SignalGatewayEntry newSignalGatewayEntry = CommunicationFactory.eINSTANCE.createSignalGatewayEntry();
		ClusterSignal srcClusterSignal = null;
		ClusterSignal destClusterSignal = null;
		CommunicationMatrixInstance srcComMatrixInst = null;
		CommunicationMatrixInstance destComMatrixInst = null;
		// Built by the same System scan as in the PDU method.
		List<CommunicationMatrixInstance> srcComMatrixInsts = new ArrayList<>();
		for(autosar21.system.System s : ARPackageUtil.getAllElements(currentGatewayType,autosar21.system.System.class)){
			if(s.getCommunication()!=null){
				srcComMatrixInsts.addAll(s.getCommunication().getCommunicationMatrixs());
			}
		}
		List<CommunicationMatrixInstance> destComMatrixInsts = new ArrayList<>();
		for(autosar21.system.System s : ARPackageUtil.getAllElements(currentGatewayType,autosar21.system.System.class)){
			if(s.getCommunication()!=null){
				destComMatrixInsts.addAll(s.getCommunication().getCommunicationMatrixs());
			}
		}
				
		final com.calveria.eclipse.dialogs.ChoiceField<autosar21.system.CommunicationMatrixInstance> fSourcecommatrixinstance = new com.calveria.eclipse.dialogs.ChoiceField<autosar21.system.CommunicationMatrixInstance>("source com. matrix instance",srcComMatrixInst,srcComMatrixInsts) {
			@Override
			public String getText(autosar21.system.CommunicationMatrixInstance c) {
				return GatewayTypeGatewayEntriesCategory.this.getDialogUtil().print(c);
			}
		};
		fSourcecommatrixinstance.setValidator(new com.calveria.eclipse.dialogs.validators.NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The options are every cluster signal included in every PDU prototype of every frame in
		// the chosen source instance's matrix type. For example, one frame with two PDUs carrying
		// 2 and 3 signals gives 5 options. The list is empty while no instance is chosen.
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal> fSourceclustersignal = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal>("source cluster signal") {
			@Override
			public String getText(ClusterSignal o) {
				return GatewayTypeGatewayEntriesCategory.this.getDialogUtil().print(o);
			}
					
			protected List<ClusterSignal> getDynamicValueRange() {
				if(fSourcecommatrixinstance.getValue()!=null){
					List<ClusterSignal> clustsigs = new ArrayList<>();
					for(Frame fr : fSourcecommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						for(PDUPrototype pp: fr.getPduPrototypes()){
							clustsigs.addAll(pp.getIncludedClusterSignals());
						}
					}
					return clustsigs;
				} else {
					return Collections.emptyList();
				}
			}
		}.refreshFor(fSourcecommatrixinstance);
		fSourceclustersignal.setValidator(new com.calveria.eclipse.dialogs.validators.NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		

		final com.calveria.eclipse.dialogs.ChoiceField<autosar21.system.CommunicationMatrixInstance> fDestinationcommatrixinstance = new com.calveria.eclipse.dialogs.ChoiceField<autosar21.system.CommunicationMatrixInstance>("destination com. matrix instance",destComMatrixInst,destComMatrixInsts) {
			@Override
			public String getText(autosar21.system.CommunicationMatrixInstance c) {
				return GatewayTypeGatewayEntriesCategory.this.getDialogUtil().print(c);
			}
		};
		fDestinationcommatrixinstance.setValidator(new com.calveria.eclipse.dialogs.validators.NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Depends on the destination matrix field through refreshFor, using the same
		// signal-gathering rule as the source side.
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal> fDestinationclustersignal = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal>("destination cluster signal") {
			@Override
			public String getText(ClusterSignal o) {
				return GatewayTypeGatewayEntriesCategory.this.getDialogUtil().print(o);
			}
					
			protected List<ClusterSignal> getDynamicValueRange() {
				if(fDestinationcommatrixinstance.getValue()!=null){
					List<ClusterSignal> clustsigs = new ArrayList<>();
					for(Frame fr : fDestinationcommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						for(PDUPrototype pp: fr.getPduPrototypes()){
							clustsigs.addAll(pp.getIncludedClusterSignals());
						}
					}
					return clustsigs;
				} else {
					return Collections.emptyList();
				}
			}
		}.refreshFor(fDestinationcommatrixinstance);
		fDestinationclustersignal.setValidator(new com.calveria.eclipse.dialogs.validators.NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		// The signal values are read back only after the dialog returns.
		openDialog(CREATE_DLG,"Create Signal Gateway Entry", fSourcecommatrixinstance, fSourceclustersignal, fDestinationcommatrixinstance, fDestinationclustersignal);
		srcClusterSignal = fSourceclustersignal.getValue();
		srcComMatrixInst = fSourcecommatrixinstance.getValue();
		destClusterSignal = fDestinationclustersignal.getValue();
		destComMatrixInst = fDestinationcommatrixinstance.getValue();
		// An entry is built only when both cluster signals are present. Otherwise an info message
		// is shown and the model is left unchanged.
		if(srcClusterSignal!=null && destClusterSignal!=null){
			// The destination and source references are each linked both ways with the entry and
			// store the matrix instance their signal was picked from.
			SignalGatewayEntryDestinationClusterSignal dest = Autosar21Factory.eINSTANCE.createSignalGatewayEntryDestinationClusterSignal();	
			dest.setDestinationClusterSignal(destClusterSignal);
			dest.setCommunicationMatrix(destComMatrixInst);
			dest.setSignalGatewayEntry(newSignalGatewayEntry);
			newSignalGatewayEntry.setDestinationClusterSignal(dest);
			SignalGatewayEntrySourceClusterSignal src = Autosar21Factory.eINSTANCE.createSignalGatewayEntrySourceClusterSignal();
			src.setClusterSignal(srcClusterSignal);
			src.setCommunicationMatrix(srcComMatrixInst);
			src.setSignalGatewayEntry(newSignalGatewayEntry);
			newSignalGatewayEntry.setSourceClusterSignal(src);
			// Attaching the entry to the gateway type makes it a child of this category.
			currentGatewayType.getGatewayEntries().add(newSignalGatewayEntry);
			showObjectsInView(Collections.singleton(newSignalGatewayEntry));
		} else {
			getDialogUtil().info("missing source and/or destination ClusterSignal reference : action canceled");
		}
	}

	/**
	 * Every instance of this category shows the same folder icon and the fixed label "Gateway
	 * Entries".
	 */
	@Override
	public String getImageName(Object o) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object o) {
		return "Gateway Entries";
	}
}
