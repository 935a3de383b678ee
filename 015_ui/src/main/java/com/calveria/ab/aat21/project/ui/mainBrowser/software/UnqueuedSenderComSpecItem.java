/*
 * Tree item for an UnqueuedSenderComSpec. Its single child is the optional transmission
 * acknowledgement request, and its one action creates that request. The action refuses to run when
 * a request already exists. Otherwise it asks for an optional timeout, attaches the new request to
 * the spec and shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.CommunicationFactory;
import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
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
import org.eclipse.jface.action.IAction;

/**
 * Business class "UNQUEUED-SENDER-COM-SPEC" -> (UnqueuedSenderComSpec)
 * Attributes : -transmission-acknowledge (TransmissionAcknowledgementRequest )
 */
@Tree(parents={"default"}, extendedClasses={UnqueuedSenderComSpec.class})
public class UnqueuedSenderComSpecItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.UnqueuedSenderComSpecItem";	
		
	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}

	// Returns a new list holding zero or one element: the acknowledgement request when it is set.
	@Override
	public Collection<?> getChildren(Object unqueuedSenderComSpecObject) {
		UnqueuedSenderComSpec unqueuedSenderComSpec = (UnqueuedSenderComSpec) unqueuedSenderComSpecObject;
		List<TransmissionAcknowledgementRequest> result = new ArrayList<TransmissionAcknowledgementRequest>();
		if( unqueuedSenderComSpec.getTransmissionAcknowledge() != null){
			result.add(unqueuedSenderComSpec.getTransmissionAcknowledge());
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object unqueuedSenderComSpecObject) {
		// The second argument names the createAcknowledgementRequest method below, so the two must
		// be renamed together.
		return Arrays.asList( new IAction[]{ action("Create Acknowledgement Request", "createAcknowledgementRequest" ) } );
	}

	
	// At most one request per spec: when one already exists, only an info message is shown and no
	// dialog is opened.
	public void createAcknowledgementRequest( UnqueuedSenderComSpec currentUnqueuedSenderComSpec ) throws OperationCanceledException {
		if( currentUnqueuedSenderComSpec.getTransmissionAcknowledge() != null ){
			Ops.INFO("Cannot create : an Acknowledgement Request already exists");
		} else {
			TransmissionAcknowledgementRequest newTransmissionAcknowledgementRequest = CommunicationFactory.eINSTANCE.createTransmissionAcknowledgementRequest();
			
			// The double validator is cast to the raw IValueValidator type so that it fits the
			// TextField constructor.
			TextField fTimeout = new TextField("time out", "", (IValueValidator) DialogUtils.getDoubleValidator()); 
			fTimeout.setOptional(true);
			// If openDialog throws OperationCanceledException, the request created above is never
			// attached to the spec.
			openDialog( CREATE_DLG, "Create Acknowledgement Request", new IField[]{fTimeout} );
			
			// the time out is optional and may be left empty
			if( fTimeout.getValue() != null && !fTimeout.getValue().isEmpty() ){
				// new Double parses the text, so "2.5" becomes 2.5; when the timeout is left empty
				// it is not set.
				newTransmissionAcknowledgementRequest.setTimeout(new Double(fTimeout.getValue()));
			}
			// The request is attached to the spec before being shown, so the spec's child list
			// already contains it.
			currentUnqueuedSenderComSpec.setTransmissionAcknowledge(newTransmissionAcknowledgementRequest);
			showObjectsInView(Collections.singleton(newTransmissionAcknowledgementRequest));
		}
	}
	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/UnqueuedSenderComSpec.gif";
	}

}
