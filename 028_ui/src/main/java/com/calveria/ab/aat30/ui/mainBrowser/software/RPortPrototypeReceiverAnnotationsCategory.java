package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar3x.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar3x.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * This class describes the actions of the receiver annotations of a required port prototype.
 */
public class RPortPrototypeReceiverAnnotationsCategory extends AbstractItem {

	/**
	 * Only the ReceiverAnnotation entries of the port's sender-receiver annotations are listed, in
	 * their original order; other annotation kinds are left out.
	 */
	public Collection<?> getChildren(Object rPortPrototypeObject) {
		RPortPrototype rPortPrototype = (RPortPrototype) rPortPrototypeObject;
		
		// A new list is built on every call, so callers do not change the port's annotation list
		// through it.
		List<ReceiverAnnotation> result = new ArrayList<ReceiverAnnotation>();
		for (SenderReceiverAnnotation sra : rPortPrototype.getSenderReceiverAnnotations()) {
			if (sra instanceof ReceiverAnnotation) {
				result.add((ReceiverAnnotation) sra);
			}
		}
		
		return result;
	}
	
	/**
	 * Allows creating a new ReceiverAnnotation as a child of a RPortPrototype.<br>
	 * 
	 * Only allows to create if the rPortPrototype has its RequiredInterface set and it is not a
	 * ClientServerInterface.<br>
	 *
	 * @param rPortPrototypeObject The RPortPrototype on which the user has opened the contextual 
	 *        menu.
	 * @return The list of possible actions proposed to the user.
	 */
	@Override
	public List<IAction> getActions(Object rPortPrototypeObject) {
		RPortPrototype currentRPortPrototype = (RPortPrototype) rPortPrototypeObject;
		// The action is offered only when a required interface is set and it is not client-server.
		// Otherwise the list is empty and this category adds no menu entry.
		if (currentRPortPrototype.getRequiredInterface() != null &&
			!(currentRPortPrototype.getRequiredInterface() instanceof ClientServerInterface)) {
			return Arrays.asList(new IAction[] {
				action("Create Receiver Annotation", 	"createReceiverAnnotation")
			});
		} else {
			return new ArrayList<IAction>();
		}
	}

	/**
	 * Creates the receiverAnnotation as a new child of a rPortPrototype.<br>
	 * 
	 * A dialog is displayed so that the user can fill the receiverAnnotation characteristics.<br>
	 * 
	 * This dialog displays the list of possible data element prototypes if the requiredInterface of 
	 * the rPortPrototype is a senderReceiverInterface.<br>
	 * 
	 * Then the new object is shown in the object browser so that the user can complete the 
	 * characteristics of the receiverAnnotation.<br>
	 *
	 * @param currentRPortPrototype The RPortPrototype on which the user has opened the contextual 
	 *        menu.
	 * @throws OperationCanceledException If the user has clicked on the cancel button.
	 */
	public void createReceiverAnnotation(RPortPrototype currentRPortPrototype) throws OperationCanceledException {
		// Display the creation dialog
		
		List<DataElementPrototype> choices = Collections.emptyList();
		// For any interface other than sender-receiver, choices stays the empty immutable list and
		// the field offers nothing to pick.
		if (currentRPortPrototype.getRequiredInterface() instanceof SenderReceiverInterface) {
			choices = ((SenderReceiverInterface) currentRPortPrototype.getRequiredInterface()).getDataElements(); 
		}
		
		ChoiceField<DataElementPrototype> fDataelementprototype = UiUtil.createChoiceField("data element prototype", null, choices);
		// The validator marks the data element as mandatory in the dialog.
		fDataelementprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// On cancel, OperationCanceledException leaves this method, so no annotation is created or
		// linked.
		openDialog(CREATE_DLG,
				"Create Receiver Annotation", new IField[] {fDataelementprototype}); //$NON-NLS-1$
		
		// Creates the new object
		ReceiverAnnotation newReceiverAnnotation =
				ApplicationattributesFactory.eINSTANCE.createReceiverAnnotation();
		// The chosen data element is set before the annotation is added to the port.
		newReceiverAnnotation.setDataElement(fDataelementprototype.getValue());
		
		// Links the new object
		currentRPortPrototype.getSenderReceiverAnnotations().add(newReceiverAnnotation);

		// Select and scroll to the new object and open it in the properties view
		showObjectsInView(Collections.singleton(newReceiverAnnotation));
	}
}
