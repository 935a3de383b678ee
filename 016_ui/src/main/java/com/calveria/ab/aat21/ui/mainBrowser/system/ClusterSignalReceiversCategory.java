/*
 * Adds a "Cluster Signal Receivers" tree category under a ClusterSignal, whose children are the
 * signal's receivers. Its single action calls createClusterSignalReceiver, which builds a dialog
 * from the receivers of the frame carrying the signal. It then turns the user's timeout and port
 * choices into a new receiver attached to the signal.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.instanceref.FrameReceiver;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.system.systemsignal.ClusterSignalReceiver;
import autosar21.system.systemsignal.SystemsignalFactory;
import autosar21.system.systemsignal.instanceref.ClusterSignalReceiverCommunicationPort;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ClusterSignalReceiversCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object clusterSignalObject) {
		// The cast assumes the parent node is always a ClusterSignal; the signal's own receiver
		// list is returned, not a filtered copy.
		ClusterSignal clusterSignal = (ClusterSignal) clusterSignalObject;
		return clusterSignal.getReceivers();
	}

	@Override
	public List<IAction> getActions(Object clusterSignalObject) {
		// The second argument equals the name of the creating method below, so renaming that
		// method must be matched here.
		return Arrays.asList(new IAction[] { action("Create Cluster Signal Receiver",
				"createClusterSignalReceiver") });
	}

	public void createClusterSignalReceiver(ClusterSignal currentClusterSignal)
			throws OperationCanceledException {
		// The receiver is only filled in and attached after the dialog, so a cancelled dialog
		// leaves the model unchanged.
		ClusterSignalReceiver newClusterSignalReceiver = SystemsignalFactory.eINSTANCE
				.createClusterSignalReceiver();

		// The timeout is entered as text and checked by a double validator; since it is optional,
		// an empty entry is allowed.
		TextField fTimeout = new TextField("time out (s)", "",
				(IValueValidator) DialogUtils.getDoubleValidator());
		fTimeout.setOptional(true);

		// offer the ports of all receivers of the frame carrying this signal
		List<ECUCommunicationPortInstance> temp = new ArrayList<ECUCommunicationPortInstance>();
		for (FrameReceiver fr : currentClusterSignal.getPDUPrototype()
				.getFrame().getReceivers()) {
			// One entry per frame receiver, so two receivers sharing a port instance give that
			// port twice in the list.
			temp.add(fr.getEcuCommunicationPortInstance());
		}
		ListField<ECUCommunicationPortInstance> fCommunicationports = new ListField<ECUCommunicationPortInstance>(
				"communication ports", temp) {

			@Override
			public String getText(ECUCommunicationPortInstance e) {
				return dialogUtil.print(e);
			}
		};
		// Up to ten ports are visible, and several can be picked at once.
		fCommunicationports.setNumLines(10);
		fCommunicationports.setMultiple(true);

		// If the dialog ends by throwing OperationCanceledException, nothing below runs.
		openDialog(CREATE_DLG, "Create Cluster Signal Receiver", new IField[] { fTimeout,
				fCommunicationports });

		temp = fCommunicationports.getSelections();
		// A blank timeout leaves the receiver's timeout unset; for example "0.5" becomes the
		// Double 0.5.
		if (fTimeout.getValue() != null && fTimeout.getValue().length() > 0) {
			newClusterSignalReceiver.setTimeout(new Double(fTimeout.getValue()));
		}
		// Each selected port is wrapped in its own ClusterSignalReceiverCommunicationPort; with no
		// selection the receiver is still added, with no ports.
		for (ECUCommunicationPortInstance ecpi : temp) {
			ClusterSignalReceiverCommunicationPort clusterSignalReceiverCommunicationPort = Autosar21Factory.eINSTANCE
					.createClusterSignalReceiverCommunicationPort();
			clusterSignalReceiverCommunicationPort
					.setEcuCommunicationPortInstance(ecpi);
			newClusterSignalReceiver.getCommunicationPorts().add(
					clusterSignalReceiverCommunicationPort);
		}

		currentClusterSignal.getReceivers().add(newClusterSignalReceiver);

		showObjectsInView(Collections.singleton(newClusterSignalReceiver));
	}
}
