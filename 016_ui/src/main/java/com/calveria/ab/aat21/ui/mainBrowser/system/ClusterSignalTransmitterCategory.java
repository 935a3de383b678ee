/*
 * Adds a tree category under a ClusterSignal showing its one transmitter, with an action that
 * creates that transmitter. The transmitter's port is not asked from the user but copied from the
 * transmitter of the frame that carries the signal. When the frame gives no transmitter or port,
 * only an info message is shown.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.systemsignal.ClusterSignal;
import autosar21.system.systemsignal.ClusterSignalTransmitter;
import autosar21.system.systemsignal.SystemsignalFactory;
import autosar21.system.systemsignal.instanceref.ClusterSignalTransmitterCommunicationPort;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ClusterSignalTransmitterCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object clusterSignalObject) {
		// The signal holds at most one transmitter, so it is wrapped in a list; with none the list
		// is empty and the node has no children.
		ClusterSignal clusterSignal = (ClusterSignal) clusterSignalObject;
		List<ClusterSignalTransmitter> result = new ArrayList<ClusterSignalTransmitter>();
		if(clusterSignal.getTransmitter() != null){
			result.add(clusterSignal.getTransmitter());
		}
		return result;
	}


	@Override
	public List<IAction> getActions(Object clusterSignalObject) {
		return Arrays.asList(new IAction[] { action("Create Cluster Signal Transmitter",
				"createClusterSignalTransmitter") });
	}
	
	/**
	 * No dialog is opened, so this method builds its result from the model alone.
	 */
	public void createClusterSignalTransmitter(
			ClusterSignal currentClusterSignal) throws OperationCanceledException {

		// the transmitter port is taken from the transmitter of the frame carrying this signal
		if (currentClusterSignal.getPDUPrototype().getFrame().getTransmitter() != null && currentClusterSignal.getPDUPrototype().getFrame().getTransmitter().getEcuCommunicationPortInstance() != null) {
			// The transmitter and its port wrapper are built only once both frame links above are
			// known to be non-null.
			ClusterSignalTransmitter newClusterSignalTransmitter = SystemsignalFactory.eINSTANCE.createClusterSignalTransmitter();
			ClusterSignalTransmitterCommunicationPort clusterSignalTransmitterCommunicationPort = Autosar21Factory.eINSTANCE
					.createClusterSignalTransmitterCommunicationPort();
			newClusterSignalTransmitter.setCommunicationPort(clusterSignalTransmitterCommunicationPort);
			
			// The frame transmitter's port instance is shared by reference with the new wrapper,
			// not copied.
			clusterSignalTransmitterCommunicationPort.setEcuCommunicationPortInstance(currentClusterSignal.getPDUPrototype().getFrame().getTransmitter().getEcuCommunicationPortInstance());
		
			
			// The signal holds a single transmitter, so setting it replaces any earlier one.
			currentClusterSignal.setTransmitter(newClusterSignalTransmitter);
			
			showObjectsInView(Collections.singleton(newClusterSignalTransmitter));
		}else {
			dialogUtil.info("Cannot create a ClusterSignalTransmitter: the frame does not reference a transmitter");
		}
	}
}
