/*
 * Presents a CommProtocolType as a tree node labelled with its short name, whose children are its
 * protocol elements, and offers one action that creates a new element. The create action builds an
 * empty element and asks for short name and direction in a dialog. It then copies the answers into
 * the element, computes its identifiers, appends it to the type's element list and reveals it in
 * the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolElementDirectionEnum;
import autosar21.system.communicationprotocol.CommProtocolType;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="default", extendedClasses={CommProtocolType.class})
public class CommProtocolTypeCommunicationProtocolTypesItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolTypeCommunicationProtocolTypesItem";

	@Override
	public String getText(Object object) {
		return ((CommProtocolType) object).getShortName();
	}

	@Override
	public Collection<?> getChildren(Object commProtocolTypeObject) {

		CommProtocolType commProtocolType = (CommProtocolType) commProtocolTypeObject;

		// Returns the same list that createCommunicationProtocolElement appends to, so a newly
		// created element appears among these children.
		return commProtocolType.getProtocolElements();
	}

	@Override
	public List<IAction> getActions(Object commProtocolTypeObject) {

		// The second argument is the name of the create method below; the single action is offered
		// for every protocol type, whatever it holds.
		return Arrays.asList(new IAction[]{
				action("Create Communication Protocol Element", "createCommunicationProtocolElement")
				});
	}

	/**
	 * Create a Communication Protocol Element
	 * @param currentCommProtocolType
	 * @throws OperationCanceledException
	 */
	public void createCommunicationProtocolElement(CommProtocolType currentCommProtocolType) throws OperationCanceledException {
		/* Create new Communication Protocol Element */
		CommProtocolElement newCommProtocolElement = CommunicationprotocolFactory.eINSTANCE.createCommProtocolElement();

		/* Fill it prompting for the needed data */
		TextField fShortName = UiUtil.createShortNameTextField(newCommProtocolElement.getShortName(), 
																IdentifiableUtil21.getIdentifiables(currentCommProtocolType));
		// The short name field is seeded with the new element's current short name and given the
		// identifiables already under the parent type. The composite field wraps it together with
		// the new element and its parent.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommProtocolElement,
				currentCommProtocolType, fShortName, this);
		ChoiceField<CommProtocolElementDirectionEnum> fDirection = 
				new ChoiceField<CommProtocolElementDirectionEnum>("direction", newCommProtocolElement.getDirection(), CommProtocolElementDirectionEnum.VALUES) {
			@Override
			public String getText(CommProtocolElementDirectionEnum c) {
				return c.toString();
			}
		};
		// Marks the direction choice as not optional; it starts at the fresh element's default
		// direction and offers every value of the direction enum.
		fDirection.setOptional(false);

		// Nothing has touched the model yet, so if this call ends by throwing
		// OperationCanceledException the new element is never attached and is simply dropped.
		openDialog(CREATE_DLG, "Create Communication Protocol Element", new IField[]{shortNameAndPackageFields, fDirection});

		/* Retrieve Communication Protocol Element data from dialog */
		newCommProtocolElement.setShortName(shortNameAndPackageFields.getValue());
		newCommProtocolElement.setDirection(fDirection.getValue());

		// Runs after the short name and direction are set and before the element is added to the
		// parent.
		IdentifiableUtil21.computeIdentifiers(newCommProtocolElement);

		/* Add new Communication Protocol Element to the parent Communication Protocol Type */
		currentCommProtocolType.getProtocolElements().add(newCommProtocolElement);

		showObjectsInView(Collections.singleton(newCommProtocolElement));

	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
