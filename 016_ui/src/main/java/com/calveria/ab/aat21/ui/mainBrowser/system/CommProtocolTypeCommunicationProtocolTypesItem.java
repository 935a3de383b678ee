/*
 * Browser tree item for a communication protocol type. It is labelled with the type's short name,
 * lists the type's protocol elements as children, and offers one action that creates a new
 * protocol element. The create method opens a dialog with a short-name field, checked against the
 * identifiables of the type, and a mandatory direction choice. It then applies both values,
 * computes identifiers, appends the element to the type's protocol elements and shows it in the
 * view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolElementDirectionEnum;
import autosar21.system.communicationprotocol.CommProtocolType;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class CommProtocolTypeCommunicationProtocolTypesItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((CommProtocolType) object).getShortName();
	}
	

	/** {@inheritDoc} */
	@Override
	public Collection<?> getChildren(Object commProtocolTypeObject) {
		final CommProtocolType commProtocolType = (CommProtocolType) commProtocolTypeObject;
		// This is the same list that createCommunicationProtocolElement appends new elements to.
		return commProtocolType.getProtocolElements();
	}

	/** {@inheritDoc} */
	@Override
	public List<IAction> getActions(Object commProtocolTypeObject) {
		// The second string matches the name of the createCommunicationProtocolElement method
		// below.
		return Arrays.asList(action("Create Communication Protocol Element", "createCommunicationProtocolElement")
		);
	}
	//Specific operations
	/**
	 * Create a new Communication Protocol Element.
	 */
	public void createCommunicationProtocolElement(CommProtocolType currentCommProtocolType) throws OperationCanceledException {
		//get new object
		CommProtocolElement newCommProtocolElement = CommunicationprotocolFactory.eINSTANCE.createCommProtocolElement();
		//display dialogs
		final TextField fShortName = UiUtil.createShortNameTextField(newCommProtocolElement.getShortName(), IdentifiableUtil21.getIdentifiables(currentCommProtocolType));
		// The initial selection is the direction of the freshly created element, and the choices
		// are every value in CommProtocolElementDirectionEnum.VALUES, labelled by toString.
		final ChoiceField<CommProtocolElementDirectionEnum> fDirection = new ChoiceField<CommProtocolElementDirectionEnum>("direction", newCommProtocolElement.getDirection(), CommProtocolElementDirectionEnum.VALUES) {
			@Override
			public String getText(CommProtocolElementDirectionEnum c) {
				return c.toString();
			}
		};
		// Marking the field as not optional requires a direction in the dialog, so setDirection
		// always receives a picked value.
		fDirection.setOptional(false);
		// The element is named, given a direction and attached to the model only after this
		// returns.
		openDialog(CREATE_DLG, "Create Communication Protocol Element", new IField[] {fShortName,fDirection});
		//restore object
		newCommProtocolElement.setShortName(fShortName.getValue());
		newCommProtocolElement.setDirection(fDirection.getValue());
		//initialize object
		IdentifiableUtil21.computeIdentifiers(newCommProtocolElement);
		//attach object into the model
		currentCommProtocolType.getProtocolElements().add(newCommProtocolElement);
		//show object
		showObjectsInView(Collections.<Object>singleton(newCommProtocolElement));
	}

}
