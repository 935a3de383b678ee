/*
 * Lists a frame's PDU prototypes as tree children and offers an action that creates one through a
 * dialog. The dialog gathers a short name, a PDU type chosen from the PDUType elements
 * ARPackageUtil finds for the frame, and two optional integer positions. Values are copied onto
 * the new prototype after the dialog returns. The prototype is attached to the frame and shown
 * only when a PDU type was chosen.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.Frame;
import autosar21.system.communication.PDUPrototype;
import autosar21.system.pdustructure.PDUType;

import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AbstractFrameInstancePDUPrototypesCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object abstractFrameInstanceObject) {
		Frame abstractFrameInstance = (Frame) abstractFrameInstanceObject;
		return abstractFrameInstance.getPduPrototypes();
	}
	@Override
	public List<IAction> getActions(Object abstractFrameInstanceObject) {
		return Arrays.asList(new IAction[] {
			action("Create PDU Prototype", "createPDUPrototype")
		});
	}
	public void createPDUPrototype(Frame currentAbstractFrameInstance) throws OperationCanceledException {
		PDUPrototype newPDUPrototype = CommunicationFactory.eINSTANCE.createPDUPrototype();
		// Starts as null so the choice field opens with no preselected type.
		PDUType pdu = null;
		
		TextField fShortName = UiUtil.createShortNameTextField(currentAbstractFrameInstance);
		ChoiceField<PDUType> fPDUType = new ChoiceField<PDUType>("PDU Type", pdu, ARPackageUtil.getAllElements(currentAbstractFrameInstance, PDUType.class)) {
			@Override
			public String getText(PDUType p) {
				return dialogUtil.print(p);
			}
		};
		fPDUType.setValidator((IValueValidator) new NotNullValidator("PDU Type is mandatory", IMessageProvider.ERROR));
		// Both position fields use the integer validator and are marked optional, so the user may
		// leave them empty.
		TextField fStartPosition = new TextField("start position", "", DialogUtils.getIntegerValidator());
		fStartPosition.setOptional(true);
		TextField fUpdateIndicationBitPosition = new TextField("update indication bit position", "", DialogUtils.getIntegerValidator());
		fUpdateIndicationBitPosition.setOptional(true);
		
		openDialog(
				CREATE_DLG, "Create PDU Prototype", 
				new IField[] {
					fShortName,

					fPDUType,
					fStartPosition,
					fUpdateIndicationBitPosition
				}
			);

		newPDUPrototype.setShortName(fShortName.getValue());
		pdu = fPDUType.getValue();
		// Positions are written before the type check, so they are set even when creation is
		// abandoned; the prototype is then simply not attached.
		newPDUPrototype.setStartPosition(fStartPosition.getIntegerValue());
		newPDUPrototype.setUpdateIndicationBitPosition(fUpdateIndicationBitPosition.getIntegerValue());

		// A null type ends the action with an info message rather than an exception, so nothing is
		// added to the frame.
		boolean val = pdu==null;
		if(val) {
			Ops.INFO("missing PDU type : action canceled");
		}
		if(!val) {
			// Identifiers, type and attachment happen only on this branch, and adding to the frame
			// comes last, after the prototype is fully set up.
			IdentifiableUtil21.computeIdentifiers(newPDUPrototype);
			newPDUPrototype.setPduType(pdu);
			currentAbstractFrameInstance.getPduPrototypes().add(newPDUPrototype);
			
			showObjectsInView(Collections.singleton(newPDUPrototype));
		}
	}
}
