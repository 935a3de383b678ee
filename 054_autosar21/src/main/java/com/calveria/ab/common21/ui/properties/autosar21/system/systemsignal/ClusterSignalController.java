/*
 * Backs the properties form of a cluster signal: it shows the signal position, receivers and
 * transmitter as text and runs the dialogs that set or create them. Typed reference text is
 * cleaned and resolved through getOrCreateObjectByReference. The create actions gather every ECU
 * communication port from the system topologies of the model, let the user pick, and build the
 * instance-ref port objects that link a receiver or transmitter to those ports. The insert and
 * create actions end by refreshing the current form.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.systemsignal;

import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.system.systemsignal.ClusterSignalReceiver;
import autosar21.system.systemsignal.ClusterSignalTransmitter;
import autosar21.system.systemsignal.SystemsignalFactory;
import autosar21.system.systemsignal.instanceref.ClusterSignalReceiverCommunicationPort;
import autosar21.system.systemsignal.instanceref.ClusterSignalTransmitterCommunicationPort;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.ui.properties.DialogUtils;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Custom controller class for {@link ClusterSignal}
 */
public class ClusterSignalController extends IdentifiableController {

	//===================== Children Getter and Setter ================================//

	public String getSignalPosition(ClusterSignal currentClusterSignal){
		return IdentifiableUtil21.getRefName(currentClusterSignal.getSignalPosition());
	}

	/**
	 * Stripping the marker lets a value shown with the unresolved suffix be saved back, for
	 * example 'Pos1 (unresolved)' resolves as 'Pos1'. Blank text clears the position; a reference
	 * that resolves to null keeps the old position.
	 */
	public void setSignalPosition(ClusterSignal currentClusterSignal,String currentString) {
		// strip the unresolved marker before resolving the reference
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentClusterSignal.setSignalPosition(null);
		} else {
			SignalPosition value = getOrCreateObjectByReference(
					currentClusterSignal, currentString,
					SignalPosition.class);
			if (value != null) {
				currentClusterSignal.setSignalPosition(value);
			}
		}
	}

	public void signalPositionInsertAction(ClusterSignal currentClusterSignal){
		// Candidates are the signal positions included in the PDU type of the signal's PDU
		// prototype, so both the PDU prototype and its type must be set before this action runs.
		List<SignalPosition> elts = new java.util.ArrayList<SignalPosition>();
		elts.addAll(currentClusterSignal.getPDUPrototype().getPduType().getIncludedSignals());
		
		SignalPosition elt = dialogUtil.inputfromlist(elts, "Signal Positions");

		// A null choice leaves the signal and the form unchanged.
		if(elt != null){
			currentClusterSignal.setSignalPosition(elt);
			Methods.refreshCurrentForm(currentClusterSignal);
		}
	}

	public void setUpdateIndicationBitPosition(ClusterSignal currentClusterSignal, Integer value){
		currentClusterSignal.setUpdateIndicationBitPosition(value);
	}

	/**
	 * Each receiver is shown by the short names of its ECU ports, each followed by a space: ports
	 * P1 and P2 give 'ClusterSignalReceiver (P1 P2 )', and no ports give 'ClusterSignalReceiver
	 * ()'. The label provider in receiversRemoveAction builds the same text, so both must change
	 * together.
	 */
	public List<String> getReceivers(ClusterSignal currentClusterSignal){
		List<String> result = new ArrayList<String>();
		for(ClusterSignalReceiver csr :  currentClusterSignal.getReceivers()){
			String str = "ClusterSignalReceiver (";
			for(ClusterSignalReceiverCommunicationPort csrcp: csr.getCommunicationPorts()){	
			   str = str + csrcp.getEcuCommunicationPortInstance().getShortName() + " ";	 
			}
			str = str + ")";
			result.add(str);
		}
		return result;
	}

	public void receiversCreateClusterSignalReceiverAction(ClusterSignal currentClusterSignal) throws OperationCanceledException{
	
		List<ECUCommunicationPortInstance> temp = new ArrayList<ECUCommunicationPortInstance>();
		
		// Collects every communication port of every ECU instance in all system topologies
		// reachable from the signal; topology elements that are not ECU instances are skipped.
		for(SystemTopologyType sys : ARPackageUtil.getAllElements(currentClusterSignal, SystemTopologyType.class)){				
			for(TopologyElement te : sys.getTopologyElements()){				
				if(te instanceof ECUInstance){
					ECUInstance ecui = (ECUInstance)te;
					for(ECUCommunicationPortInstance ecupi : ecui.getCommPorts()){
						temp.add(ecupi);
					}					
				}				
			}			
		}
		
		// The receiver is created before the dialog so its default timeout can seed the timeout
		// field.
		ClusterSignalReceiver newClusterSignalReceiver = SystemsignalFactory.eINSTANCE.createClusterSignalReceiver();

		ListField<ECUCommunicationPortInstance> fCommunicationports = new ListField<ECUCommunicationPortInstance>("communication ports", temp) {

			@Override
			public String getText(ECUCommunicationPortInstance e) {
				return ClusterSignalController.this.dialogUtil.print(e);
			}
		};
		// Several ports may be chosen, and each chosen port gets its own instance-ref object
		// below.
		fCommunicationports.setMultiple(true);
		fCommunicationports.setNumLines(10);

			TextField fTimeout = new TextField("time out (s)", DialogUtils.doubleToString(newClusterSignalReceiver.getTimeout()), DialogUtils.getDoubleValidator());
			// An empty timeout is allowed; the text is turned back into a number by
			// DialogUtils.stringToDouble after the dialog.
			fTimeout.setOptional(true);

		openDialog(CREATE_DLG, "Create Cluster Signal Receiver", fTimeout, fCommunicationports );

		temp = fCommunicationports.getSelections();

		
		newClusterSignalReceiver.setTimeout(DialogUtils.stringToDouble(fTimeout.getValue()));

		for(ECUCommunicationPortInstance port : temp){
			// Each port link records both the ECU port and its owning receiver before being added
			// to the receiver's port list.
			ClusterSignalReceiverCommunicationPort cport = Autosar21Factory.eINSTANCE.createClusterSignalReceiverCommunicationPort();
			cport.setEcuCommunicationPortInstance(port);
			cport.setClusterSignalReceiver(newClusterSignalReceiver);
			newClusterSignalReceiver.getCommunicationPorts().add(cport);
		}
		// The receiver joins the signal only after all its port links are attached.
		currentClusterSignal.getReceivers().add(newClusterSignalReceiver);
		
		Methods.refreshCurrentForm(currentClusterSignal);
		

	}

	public void receiversRemoveAction(ClusterSignal currentClusterSignal){

		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() {
			@Override
			public String getText(Object element) {
								
			    ClusterSignalReceiver csr = (ClusterSignalReceiver)element;
				String str = "ClusterSignalReceiver (";
				for(ClusterSignalReceiverCommunicationPort csrcp: csr.getCommunicationPorts()){	
				   str = str + csrcp.getEcuCommunicationPortInstance().getShortName() + " ";	 
				}
				str = str + ")";

				return str;
			}
		};

		// Multiple selection over the existing receivers; the selected ones are removed in one
		// call and the form is not refreshed here.
		List<ClusterSignalReceiver> result = dialogUtil.inputfrommlistp(currentClusterSignal.getReceivers(), "Cluster Signal Receivers", labelProvider);

		currentClusterSignal.getReceivers().removeAll(result);
	}

	/**
	 * Returns null when no transmitter or no transmitter port is set, otherwise the reference name
	 * of the ECU port behind it.
	 */
	public String getTransmitter(ClusterSignal currentClusterSignal){
		if(currentClusterSignal.getTransmitter() != null &&
						currentClusterSignal.getTransmitter().getCommunicationPort()!= null){
			return IdentifiableUtil21.getRefName(currentClusterSignal.getTransmitter().getCommunicationPort().getEcuCommunicationPortInstance());					
		}
		return null;
	}

	public void transmitterCreateClusterSignalTransmitterAction(ClusterSignal currentClusterSignal) throws OperationCanceledException{
		
		List<ECUCommunicationPortInstance> temps = new ArrayList<ECUCommunicationPortInstance>();
		
		for(SystemTopologyType sys : ARPackageUtil.getAllElements(currentClusterSignal, SystemTopologyType.class)){				
			for(TopologyElement te : sys.getTopologyElements()){				
				if(te instanceof ECUInstance){
					ECUInstance ecui = (ECUInstance)te;
					for(ECUCommunicationPortInstance ecupi : ecui.getCommPorts()){
						temps.add(ecupi);
					}					
				}				
			}			
		}
		
		ECUCommunicationPortInstance temp = null;
		
		ClusterSignalTransmitter newClusterSignalTransmitter = SystemsignalFactory.eINSTANCE.createClusterSignalTransmitter();
        ChoiceField<ECUCommunicationPortInstance> fCommunicationports = new ChoiceField<ECUCommunicationPortInstance>("communication ports", temp, temps) {

			@Override
			public String getText(ECUCommunicationPortInstance p) {
				return ClusterSignalController.this.dialogUtil.print(p);
			}

		};
		// The validator makes a port choice mandatory, so the dialog cannot be confirmed with an
		// empty field.
		fCommunicationports.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Cluster Signal Transmitter", fCommunicationports );
	
		temp = fCommunicationports.getValue();

		// A single port link is built for the chosen port, and the new transmitter replaces any
		// transmitter the signal had before.
		ClusterSignalTransmitterCommunicationPort cport = Autosar21Factory.eINSTANCE.createClusterSignalTransmitterCommunicationPort();
		cport.setEcuCommunicationPortInstance(temp);
		newClusterSignalTransmitter.setCommunicationPort(cport);
		
		currentClusterSignal.setTransmitter(newClusterSignalTransmitter);
		

		Methods.refreshCurrentForm(currentClusterSignal);

	}

	public void setTransmitter(ClusterSignal currentClusterSignal, ClusterSignalTransmitter value) {
		currentClusterSignal.setTransmitter(value);
	}
}
