/*
 * Presents a QueuedSenderComSpec in the tree: it labels the node through PrintService, shows its
 * transmission acknowledgement request as the only possible child, and offers delete and create
 * actions. The create action first checks that no request exists. It then asks for a timeout in a
 * dialog, and only after the dialog does it build the request, link it to the spec and show it in
 * the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.CommunicationFactory;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.commons.treeviewer.Tree;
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

/**
 * A class that represents the specialized view for a {@link QueuedSenderComSpec} object.
 */
@Tree(parents = "default", extendedClasses = QueuedSenderComSpec.class)
public class QueuedSenderComSpecItem extends AbstractItem {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.QueuedSenderComSpecItem";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}

	/**
	 * Returns the transmission acknowledgement request of the given
	 * {@link QueuedSenderComSpec}, if any.
	 */
	public Collection<?> getChildren(Object queuedSenderComSpecObject) {
		// The cast means any object that is not a QueuedSenderComSpec throws ClassCastException
		// here.
		final QueuedSenderComSpec queuedSenderComSpec = (QueuedSenderComSpec) queuedSenderComSpecObject;
		
		final ArrayList<TransmissionAcknowledgementRequest> tars = new ArrayList<TransmissionAcknowledgementRequest>();
		
		// Gives an empty list when no request is set and a one-element list otherwise, so callers
		// get a list either way and never null.
		if (queuedSenderComSpec.getTransmissionAcknowledge() != null) {
			tars.add(queuedSenderComSpec.getTransmissionAcknowledge());
		}
		
		return tars;
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IAction> getActions(Object queuedSenderComSpecObject) {
		// The second arguments are the same text as the names of the delete and
		// createAcknowledgementRequest methods below. The delete label is read from the EMF edit
		// UI resource strings, while the create label is a fixed English string.
		return Arrays.<IAction>asList(
			action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"), 
			action("Create Acknowledgement Request", "createAcknowledgementRequest"));
	}

	/**
	 * Deletes the current {@link QueuedSenderComSpec}.
	 * 
	 * @param currentQueuedSenderComSpec
	 *            the current QueuedSenderComSpec
	 */
	public void delete(QueuedSenderComSpec currentQueuedSenderComSpec) {
		// EcoreUtil.remove detaches the spec from the feature of the object that contains it. No
		// confirmation is asked first.
		EcoreUtil.remove(currentQueuedSenderComSpec);
	}
	
	
	/**
	 * Creates a Transmissions Acknowledge Request targeted to the current
	 * {@link QueuedSenderComSpec}.
	 * 
	 * @param currentQueuedSenderComSpec
	 *            the current Queued Sender ComSpec
	 * @throws OperationCanceledException
	 *             if canceled by the user
	 */
	public void createAcknowledgementRequest(
			QueuedSenderComSpec currentQueuedSenderComSpec)
			throws OperationCanceledException {


		// A spec can hold only one request. If one already exists, the user gets an info message
		// and the model is left unchanged.
		if (currentQueuedSenderComSpec.getTransmissionAcknowledge() != null) {
			getDialogUtil().info("Cannot create : an Acknowledgement Request already exists");
			return;
		} 
		
		// The timeout field starts empty and is checked by the double validator built from
		// DialogUtils with 0.0.
		TextField fTimeout = new TextField("time out", "", (IValueValidator) DialogUtils.getDoubleValidator(0.0));

		// The dialog runs before any model object is created. If it ends in the
		// OperationCanceledException this method declares, the spec is left untouched.
		openDialog(CREATE_DLG, "Create Acknowledgement Request", new IField[] { fTimeout });

		TransmissionAcknowledgementRequest newTransmissionAcknowledgementRequest = CommunicationFactory.eINSTANCE.createTransmissionAcknowledgementRequest();
		
		// The field's text is read back as a Double and unboxed, so entering 2.5 sets a timeout of
		// 2.5.
		newTransmissionAcknowledgementRequest.setTimeout(fTimeout.getDoubleValue().doubleValue());
		// The link is set from the request side through setSenderComSpec; no setter on the spec is
		// called here.
		newTransmissionAcknowledgementRequest.setSenderComSpec(currentQueuedSenderComSpec);

		// Shows the new request in the view, passed as a one-element set.
		showObjectsInView(Collections.singleton(newTransmissionAcknowledgementRequest));

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getImageName(Object element) {
		// Returns the same icon path whatever element is passed.
		return "/icons/full/obj16/QueuedSenderComSpec.gif";
	}

}
