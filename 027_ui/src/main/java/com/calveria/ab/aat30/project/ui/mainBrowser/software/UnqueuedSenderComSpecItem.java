/*
 * Tree item for an UnqueuedSenderComSpec node. It labels the node via PrintService and shows the
 * comspec's transmission acknowledgement request as its only child. Its menu offers two actions:
 * delete the comspec, or create an acknowledgement request. The create action refuses when a
 * request is already present. Otherwise it asks for an optional time out, attaches the new request
 * to the comspec and shows it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.CommunicationFactory;
import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.Ops;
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

@Tree(parents = {"default"}, extendedClasses = {UnqueuedSenderComSpec.class})
public class UnqueuedSenderComSpecItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.UnqueuedSenderComSpecItem";
	
	/** {@inheritDoc} */
	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}

	/** {@inheritDoc} */
	public Collection<?> getChildren(Object unqueuedSenderComSpecObject) {
		
		// The cast throws ClassCastException for any object that is not an UnqueuedSenderComSpec.
		UnqueuedSenderComSpec queuedSenderComSpec = (UnqueuedSenderComSpec)unqueuedSenderComSpecObject;
		ArrayList<TransmissionAcknowledgementRequest> list = new ArrayList<TransmissionAcknowledgementRequest>();
		// With no acknowledgement request the node has no children; otherwise the request is its
		// single child.
		if (queuedSenderComSpec.getTransmissionAcknowledge()!= null) list.add(queuedSenderComSpec.getTransmissionAcknowledge());
		return list;
	}	

	/** {@inheritDoc} */
	@Override
	public List<IAction> getActions(Object unqueuedSenderComSpecObject) {
		// Each action's second string names a public method of this class, and the delete label is
		// the EMF edit UI's localized text.
		return Arrays.asList(new IAction [] {
			    action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete"),
			    action("Create Acknowledgement Request","createAcknowledgementRequest")
		});
	}
	
	public void delete(UnqueuedSenderComSpec currentUnqueuedSenderComSpec) {
		// EcoreUtil.remove detaches the comspec from its containing model object, and no
		// confirmation is asked first.
		EcoreUtil.remove(currentUnqueuedSenderComSpec);
	}

	public void createAcknowledgementRequest(UnqueuedSenderComSpec currentUnqueuedSenderComSpec) throws OperationCanceledException {

		// An existing request blocks creation, so a second request never silently replaces the
		// first one.
		if (currentUnqueuedSenderComSpec.getTransmissionAcknowledge()!=null) {
			Ops.INFO("Cannot create : an Acknowledgement Request already exists");
			}
		else {
			// The request is built before the dialog opens. If the dialog throws
			// OperationCanceledException, the request is dropped without ever being attached.
			TransmissionAcknowledgementRequest newTransmissionAcknowledgementRequest = CommunicationFactory.eINSTANCE.createTransmissionAcknowledgementRequest();
			// The time out is checked by the double validator, and the dialog accepts an empty
			// value.
			TextField fTimeout = new TextField("time out", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fTimeout.setOptional(true);
			openDialog(CREATE_DLG, "Create Acknowledgement Request", new IField[]{fTimeout});
			// the time out is optional: leave it unset when no value was entered
			if (fTimeout.getValue() != null && ! fTimeout.getValue().isEmpty()) newTransmissionAcknowledgementRequest.setTimeout(new Double(fTimeout.getValue()));
			// Setting this reference is what makes getChildren return the new request as the
			// node's child.
			currentUnqueuedSenderComSpec.setTransmissionAcknowledge(newTransmissionAcknowledgementRequest);
			showObjectsInView(Collections.singleton(newTransmissionAcknowledgementRequest));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getImageName(java.lang.Object)
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/UnqueuedSenderComSpec.gif";
	}
	

}
