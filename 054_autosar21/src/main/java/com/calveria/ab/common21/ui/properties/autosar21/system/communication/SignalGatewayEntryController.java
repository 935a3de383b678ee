/*
 * Edits a signal gateway entry: its timeout action, its id, its timeout cycle, and its source and
 * destination cluster signals. Each cluster signal side lives in a holder that pairs a cluster
 * signal with a communication matrix instance. The getters show "?" while a holder is missing. The
 * two insert actions mirror each other. Each collects matrix instances from every system, and runs
 * a dialog in which the signal choices follow the chosen instance. If a signal was picked, it
 * creates the holder when needed and writes both values. Finally it refreshes the form.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.communication.Frame;
import autosar21.system.communication.PDUPrototype;
import autosar21.system.communication.SignalGatewayEntry;
import autosar21.system.communication.SignalGatewayEntryActionOnTimeoutEnum;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SignalGatewayEntryController extends GatewayEntryController{
	
	public void setActionOnTimeout(SignalGatewayEntry currentSignalGatewayEntry, SignalGatewayEntryActionOnTimeoutEnum value)
	{
		currentSignalGatewayEntry.setActionOnTimeout(value);
	}
	
	public void setGatewayEntryId(SignalGatewayEntry currentSignalGatewayEntry, Integer value)
	{
		currentSignalGatewayEntry.setGatewayEntryId(value);
	}
	
	public void setTimeOutCycle(SignalGatewayEntry currentSignalGatewayEntry, Double value)
	{
		// Clamps the cycle so that it is never negative: -5.0 is stored as 0.0, 0.0 stays 0.0 and
		// 2.5 is stored unchanged.
		if(value>0){
			currentSignalGatewayEntry.setTimeOutCycle(value);
		}else{
			currentSignalGatewayEntry.setTimeOutCycle(0D);
		}
	}
	
	public String getSourceClusterSignal(SignalGatewayEntry currentSignalGatewayEntry)
	{
		// Shows "?" when there is no source holder; otherwise shows the name of the cluster signal
		// inside it.
		if(currentSignalGatewayEntry.getSourceClusterSignal()==null)return "?";
		return IdentifiableUtil21.getRefName(currentSignalGatewayEntry.getSourceClusterSignal().getClusterSignal());
	}
	
	public int getSourceClusterSignalVisibility(SignalGatewayEntry currentSignalGatewayEntry)
	{
		// Returns the constant 1 for every entry.
		return 1;
	}
	
	public void sourceClusterSignalInsertAction(SignalGatewayEntry currentSignalGatewayEntry)
		throws OperationCanceledException
	{
		ClusterSignal srcClusterSignal = null;
		
		// Gathers the communication matrix instances of every System found from this entry.
		// Systems without a communication section are skipped.
		List<CommunicationMatrixInstance> srcComMatrixInsts = new ArrayList<CommunicationMatrixInstance>();
		for(autosar21.system.System sys : ARPackageUtil.getAllElements(currentSignalGatewayEntry, autosar21.system.System.class)){
			if(sys.getCommunication()!=null)srcComMatrixInsts.addAll(sys.getCommunication().getCommunicationMatrixs());
		}
		CommunicationMatrixInstance srcComMatrixInst = null;
		
		/* DIALOG CREATOR */
		ChoiceField<CommunicationMatrixInstance> fSourcecommatrixinstance = new ChoiceField<CommunicationMatrixInstance>("source com. matrix instance", srcComMatrixInst, srcComMatrixInsts){
			public String getText(CommunicationMatrixInstance c){
				return dialogUtil.print(c);
			}
		};
		// The NotNullValidator makes choosing a matrix instance mandatory.
		fSourcecommatrixinstance.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		// cluster signals offered depend on the selected com. matrix instance
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal> fSourceclustersignal = 
				new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal>("source cluster signal") {
					@Override
					public String getText(ClusterSignal c) {
						return dialogUtil.print(c);
					}
					// Offers every cluster signal included in every PDU prototype of every frame
					// of the chosen instance's matrix type. For example, one frame with two
					// prototypes holding one signal each gives two choices. With no instance
					// chosen, the list is empty.
					protected List<ClusterSignal> getDynamicValueRange() {
						if(fSourcecommatrixinstance.getValue()!=null){
							List<ClusterSignal> clustsigs = new ArrayList<ClusterSignal>();
							for(Frame fr : fSourcecommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
								for(PDUPrototype pp : fr.getPduPrototypes())
									clustsigs.addAll(pp.getIncludedClusterSignals());
							}
							return clustsigs;
						}
						return Collections.EMPTY_LIST;
					};
				}.refreshFor(fSourcecommatrixinstance);
		// Choosing a signal is also mandatory.
		fSourceclustersignal.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		/* OPEN DIALOG */
		openDialog(DO_DLG,"Insert",fSourcecommatrixinstance,fSourceclustersignal);
		// Both values are read only after openDialog returns.
		srcClusterSignal = fSourceclustersignal.getValue();
		srcComMatrixInst = fSourcecommatrixinstance.getValue();
		
		/* SET VALUE */
		if(srcClusterSignal!=null){
			// A missing source holder is created before it is written into. The signal and its
			// matrix instance are set together so that they stay paired.
			if(currentSignalGatewayEntry.getSourceClusterSignal()==null)
				currentSignalGatewayEntry.setSourceClusterSignal(Autosar21Factory.eINSTANCE.createSignalGatewayEntrySourceClusterSignal());
			currentSignalGatewayEntry.getSourceClusterSignal().setClusterSignal(srcClusterSignal);
			currentSignalGatewayEntry.getSourceClusterSignal().setCommunicationMatrix(srcComMatrixInst);
		}
		
		// The form is refreshed even when no signal was chosen.
		Methods.refreshCurrentForm(currentSignalGatewayEntry);
	}
	
	public String getSourceComMatrixInst(SignalGatewayEntry currentSignalGatewayEntry)
	{
		// Shows "?" without a source holder; otherwise shows the name of its matrix instance.
		if(currentSignalGatewayEntry.getSourceClusterSignal()==null)return "?";
		return IdentifiableUtil21.getRefName(currentSignalGatewayEntry.getSourceClusterSignal().getCommunicationMatrix());
	}
	
	
	
	public String getDestinationClusterSignal(SignalGatewayEntry currentSignalGatewayEntry)
	{
		// Shows "?" when there is no destination holder; otherwise shows the name of the
		// destination cluster signal.
		if(currentSignalGatewayEntry.getDestinationClusterSignal()==null)return "?";
		return IdentifiableUtil21.getRefName(currentSignalGatewayEntry.getDestinationClusterSignal().getDestinationClusterSignal());
		
	}
	
	public int getDestinationClusterSignalVisibility(SignalGatewayEntry currentSignalGatewayEntry)
	{
		// Returns the constant 1 for every entry, just as the source side does.
		return 1;
	}
	
	public void destinationClusterSignalInsertAction(SignalGatewayEntry currentSignalGatewayEntry)
		throws OperationCanceledException
	{
		ClusterSignal destClusterSignal = null;
			
		// Uses the same gathering as the source side: matrix instances from every system that has
		// a communication section.
		List<CommunicationMatrixInstance> destComMatrixInsts = new ArrayList<CommunicationMatrixInstance>();
		for(autosar21.system.System sys : ARPackageUtil.getAllElements(currentSignalGatewayEntry, autosar21.system.System.class)){
			if(sys.getCommunication()!=null)destComMatrixInsts.addAll(sys.getCommunication().getCommunicationMatrixs());
		}
		CommunicationMatrixInstance destComMatrixInst = null;
		
		/* DIALOG CREATOR */
		ChoiceField<CommunicationMatrixInstance> fDestinationcommatrixinstance = new ChoiceField<CommunicationMatrixInstance>("destination com. matrix instance", destComMatrixInst, destComMatrixInsts){
			public String getText(CommunicationMatrixInstance c){
				return dialogUtil.print(c);
			}
		};
		fDestinationcommatrixinstance.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		// cluster signals offered depend on the selected com. matrix instance
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal> fDestinationclustersignal =  
				new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ClusterSignal>("destination cluster signal") {
			@Override
			public String getText(ClusterSignal c) {
				return dialogUtil.print(c);
			}
			// Lists the cluster signals of all PDU prototypes in the chosen destination instance's
			// frames, or an empty list until an instance is chosen.
			protected List<ClusterSignal> getDynamicValueRange() {
				if(fDestinationcommatrixinstance.getValue()!=null){
					List<ClusterSignal> clustsigs = new ArrayList<ClusterSignal>();
					for(Frame fr : fDestinationcommatrixinstance.getValue().getCommunicationMatrixType().getFrames()){
						for(PDUPrototype pp : fr.getPduPrototypes())
							clustsigs.addAll(pp.getIncludedClusterSignals());
					}
					return clustsigs;
				}
				return Collections.EMPTY_LIST;
			};
		}
				.refreshFor(fDestinationcommatrixinstance);
		fDestinationclustersignal.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		/* OPEN DIALOG */
		openDialog(DO_DLG,"Insert",fDestinationcommatrixinstance,fDestinationclustersignal);
		// Values are read only after the dialog returns. If no signal was picked, the entry is not
		// changed.
		destClusterSignal = fDestinationclustersignal.getValue();
		destComMatrixInst = fDestinationcommatrixinstance.getValue();
		
		/* SET VALUE */
		if(destClusterSignal!=null){
			// A missing destination holder is created first. The matrix instance and the signal are
			// set together so that they stay paired.
			if(currentSignalGatewayEntry.getDestinationClusterSignal()==null)
				currentSignalGatewayEntry.setDestinationClusterSignal(Autosar21Factory.eINSTANCE.createSignalGatewayEntryDestinationClusterSignal());
			currentSignalGatewayEntry.getDestinationClusterSignal().setCommunicationMatrix(destComMatrixInst);
			currentSignalGatewayEntry.getDestinationClusterSignal().setDestinationClusterSignal(destClusterSignal);
		}
		
		// Refreshes the form whatever the outcome.
		Methods.refreshCurrentForm(currentSignalGatewayEntry);
	}
	
	public String getDestinationComMatrixInst(SignalGatewayEntry currentSignalGatewayEntry)
	{
		if(currentSignalGatewayEntry.getDestinationClusterSignal()==null)return "?";
		// Shows "?" without a destination holder; otherwise shows its matrix instance's name.
		return IdentifiableUtil21.getRefName(currentSignalGatewayEntry.getDestinationClusterSignal().getCommunicationMatrix());
	}
}
