/*
 * Switches a data element between queued and unqueued communication and rebuilds the matching
 * sender and receiver com specs across the whole model. After the user confirms, every com spec of
 * the old kind that points to this element is replaced by one of the new kind on the same port,
 * and the old one is removed from its port. Only the port, data element and transmission
 * acknowledge or filter carry over; other settings are not copied, which is what the warning about
 * init values means.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.List;

public class DataElementPrototypeController extends DataPrototypeController {
	public void setIsQueued(DataElementPrototype obj, Boolean value) {
		// Com specs are only rewritten when the requested flag differs from the stored one;
		// otherwise the code falls through to store the flag and refresh the tree.
		if (value != obj.getIsQueued()) {
			if (value == true) {
				if (!dialogUtil.confirm("UnqueuedSenderComSpec and UnqueuedReceiverComSpec which refers to "
						+ obj.getShortName()
						+ "\n"
						+ "will be replaced by QueuedServerComSpec and QueuedReceiverComSpec"
						+ "\n\n" + "Init values will be lost !")) {
					// On cancel the form is refreshed to show the stored flag again, and nothing
					// in the model changes.
					Methods.refreshCurrentForm(obj);
					return;
				}	
				// Collects every UnqueuedSenderComSpec reachable from the element's model, then
				// keeps only those whose data element is this one; a spec with no data element is
				// skipped.
				List<UnqueuedSenderComSpec> uqscss = ARPackageUtil.getAllElements(obj, UnqueuedSenderComSpec.class);
				for (UnqueuedSenderComSpec uqscs: uqscss) {
					if (uqscs.getDataElement() != null && uqscs.getDataElement().equals(obj)) {
						QueuedSenderComSpec qscs = Autosar3xFactory.eINSTANCE.createQueuedSenderComSpec();
						qscs.setDataElement(obj);
						qscs.setPPortPrototype(uqscs.getPPortPrototype());
						qscs.setTransmissionAcknowledge(uqscs.getTransmissionAcknowledge());
						// The old spec is removed through its port's provided list after the new
						// one has been given the same port.
						uqscs.getPPortPrototype().getProvidedComSpecs().remove(uqscs);
					}
				}
				List<UnqueuedReceiverComSpec> uqrcss = ARPackageUtil.getAllElements(obj, UnqueuedReceiverComSpec.class);
				for (UnqueuedReceiverComSpec uqrcs: uqrcss) {
					if (uqrcs.getDataElement() != null && uqrcs.getDataElement().equals(obj)) {
						QueuedReceiverComSpec qrcs = Autosar3xFactory.eINSTANCE.createQueuedReceiverComSpec();
						qrcs.setDataElement(obj);
						qrcs.setRPortPrototype(uqrcs.getRPortPrototype());
						qrcs.setFilter(uqrcs.getFilter());
						uqrcs.getRPortPrototype().getRequiredComSpecs().remove(uqrcs);
					}
				}
			}
			if (value == false) {
				if (!dialogUtil.confirm("QueuedSenderComSpec and QueuedReceiverComSpec which refers to "
						+ obj.getShortName()
						+ "\n"
						+ "will be replaced by UnqueuedServerComSpec and UnqueuedReceiverComSpec"
						+ "\n\n" + "Init values will be lost !")) {
					Methods.refreshCurrentForm(obj);
					return;
				}	
				List<QueuedSenderComSpec> qscss = ARPackageUtil.getAllElements(obj, QueuedSenderComSpec.class);
				for (QueuedSenderComSpec qscs: qscss) {
					if (qscs.getDataElement() != null && qscs.getDataElement().equals(obj)) {
						UnqueuedSenderComSpec uqscs = Autosar3xFactory.eINSTANCE.createUnqueuedSenderComSpec();
						uqscs.setDataElement(obj);
						uqscs.setPPortPrototype(qscs.getPPortPrototype());
						uqscs.setTransmissionAcknowledge(qscs.getTransmissionAcknowledge());
						qscs.getPPortPrototype().getProvidedComSpecs().remove(qscs);
					}
				}
				List<QueuedReceiverComSpec> qrcss = ARPackageUtil.getAllElements(obj, QueuedReceiverComSpec.class);
				for (QueuedReceiverComSpec qrcs: qrcss) {
					if (qrcs.getDataElement() != null && qrcs.getDataElement().equals(obj)) {
						UnqueuedReceiverComSpec uqrcs = Autosar3xFactory.eINSTANCE.createUnqueuedReceiverComSpec();
						uqrcs.setDataElement(obj);
						uqrcs.setRPortPrototype(qrcs.getRPortPrototype());
						uqrcs.setFilter(qrcs.getFilter());
						qrcs.getRPortPrototype().getRequiredComSpecs().remove(qrcs);
					}
				}
			}
		}
		obj.setIsQueued(value);
		refreshTree();
	}
	public Boolean getIsQueued(DataElementPrototype obj) {
		return obj.getIsQueued();
	}
}
