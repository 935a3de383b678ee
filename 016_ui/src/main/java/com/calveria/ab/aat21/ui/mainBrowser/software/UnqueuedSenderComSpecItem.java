/*
 * Tree item for an unqueued sender com spec. It labels the spec via the print service and shows
 * the spec's transmission acknowledgement request as its only child when one is set. Its single
 * action creates that request: the handler refuses when one already exists, otherwise asks for an
 * optional time out and attaches the new request to the spec before showing it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.communication.CommunicationFactory;
import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class UnqueuedSenderComSpecItem extends AbstractItem {

	@Override
	public String getText(final Object object) {
		return PrintService.instance.print(object);
	}

	@Override
	public Collection<?> getChildren(final Object unqueuedSenderComSpecObject) {
		// The cast assumes an UnqueuedSenderComSpec; any other object throws ClassCastException.
		final UnqueuedSenderComSpec unqueuedSenderComSpec= (UnqueuedSenderComSpec)unqueuedSenderComSpecObject;
		List<TransmissionAcknowledgementRequest> result= new ArrayList<TransmissionAcknowledgementRequest>();
		// The spec holds a single request, so the list has at most one child, and it is empty when
		// none is set.
		if (unqueuedSenderComSpec.getTransmissionAcknowledge()!=null) {
			result.add(unqueuedSenderComSpec.getTransmissionAcknowledge());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object unqueuedSenderComSpecObject) {
		return Arrays.asList(
				action("Create Acknowledgement Request","createAcknowledgementRequest"));
	}


	public void createAcknowledgementRequest(final UnqueuedSenderComSpec currentUnqueuedSenderComSpec) throws OperationCanceledException {
		// This guard keeps at most one request per spec: an existing request is never replaced,
		// and the user only gets an info message.
		if (currentUnqueuedSenderComSpec.getTransmissionAcknowledge()!=null) {
			Ops.INFO("Cannot create : an Acknowledgement Request already exists");
		} else {
			// The request is built before the dialog, but it is attached only after the dialog
			// returns, so a cancellation leaves the spec unchanged.
			TransmissionAcknowledgementRequest newTransmissionAcknowledgementRequest= CommunicationFactory.eINSTANCE.createTransmissionAcknowledgementRequest();
			TextField fTimeout=new TextField("time out", "", DialogUtils.getDoubleValidator());
			fTimeout.setOptional(true);
			openDialog(CREATE_DLG, "Create Acknowledgement Request",fTimeout);
			// the time out is optional: only set it when a value was entered
			if (fTimeout.getValue()!=null && !fTimeout.getValue().isEmpty()) {
				// The raw text is parsed as a double, e.g. "2.5" becomes 2.5.
				newTransmissionAcknowledgementRequest.setTimeout(new Double(fTimeout.getValue()));
			}
			currentUnqueuedSenderComSpec.setTransmissionAcknowledge(newTransmissionAcknowledgementRequest);
			showObjectsInView(Collections.singleton(newTransmissionAcknowledgementRequest));

		}
	}

	
}
