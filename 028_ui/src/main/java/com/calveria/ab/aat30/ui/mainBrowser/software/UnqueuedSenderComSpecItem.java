/*
 * Drives the tree node for an unqueued sender com spec. The label comes from PrintService, the
 * only possible child is the spec's transmission acknowledgement request, and the menu offers
 * delete and create actions. Creation allows at most one request per spec and asks for an optional
 * timeout before attaching the new request and showing it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.CommunicationFactory;
import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class UnqueuedSenderComSpecItem extends AbstractItem {
	@Override
 public String getText(Object object) {
	 return PrintService.instance.print(object);
	}

	/**
	 * The list holds the acknowledgement request when one is set and is empty otherwise.
	 */
	public Collection<?> getChildren(Object unqueuedSenderComSpecObject) {
		UnqueuedSenderComSpec unqueuedSenderComSpec = (UnqueuedSenderComSpec)unqueuedSenderComSpecObject;
		ArrayList<TransmissionAcknowledgementRequest> list = new ArrayList<TransmissionAcknowledgementRequest>();
		if (unqueuedSenderComSpec.getTransmissionAcknowledge() != null)
			list.add(unqueuedSenderComSpec.getTransmissionAcknowledge());
		return list;
	}
	
	@Override
	public List<IAction> getActions(Object unqueuedSenderComSpecObject) {
		// The delete label is read from the EMF edit UI plugin's resources, so it matches the
		// standard EMF delete menu wording.
		return Arrays.asList(
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"),
				action("Create Acknowledgement Request", "createAcknowledgementRequest")
		);
	}

	public void delete(UnqueuedSenderComSpec currentUnqueuedSenderComSpec) {
		// EcoreUtil.remove detaches the spec from the object that contains it.
		EcoreUtil.remove(currentUnqueuedSenderComSpec);
	}

	public void createAcknowledgementRequest(UnqueuedSenderComSpec currentUnqueuedSenderComSpec) throws OperationCanceledException {
		// A spec holds at most one acknowledgement request, so a second attempt only shows an info
		// message and opens no dialog.
		if (currentUnqueuedSenderComSpec.getTransmissionAcknowledge() != null) {
			Ops.INFO("Cannot create : an Acknowledgement Request already exists");
		} else {
			// The request is built before the dialog but attached only after the dialog completes,
			// so a cancelled dialog leaves the spec untouched.
			TransmissionAcknowledgementRequest newTransmissionAcknowledgementRequest = CommunicationFactory.eINSTANCE.createTransmissionAcknowledgementRequest();
			TextField fTimeout = new TextField("time out", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fTimeout.setOptional(true);
			openDialog(CREATE_DLG, "Create Acknowledgement Request", new IField[] { fTimeout });
			// The timeout is parsed as a double only when its text is non-empty: for example "0.5"
			// sets 0.5, while an empty field leaves the timeout unset.
			if (fTimeout.getValue() != null && !fTimeout.getValue().isEmpty())
				newTransmissionAcknowledgementRequest.setTimeout(new Double(fTimeout.getValue()));
			currentUnqueuedSenderComSpec.setTransmissionAcknowledge(newTransmissionAcknowledgementRequest);
			this.showObjectsInView(Collections.singleton(newTransmissionAcknowledgementRequest));
		}
	}
}
