/*
 * Lists the PDU prototypes of a Frame as a "PDU Prototypes" node and offers an action to create
 * one. createPDUPrototype opens a dialog for the name, a PDU type chosen from all PDUType elements
 * found from the frame, and two optional integer positions. It then adds the prototype to the
 * frame only if a PDU type was chosen.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.Frame;
import autosar21.system.communication.PDUPrototype;
import autosar21.system.pdustructure.PDUType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.project.ui.mainBrowser.Methods;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = { AbstractFrameInstanceFrameInstancesItem.ID }, priority = 200)
public class AbstractFrameInstancePDUPrototypesCategory extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.AbstractFrameInstancePDUPrototypesCategory";

	public Collection<?> getChildren(
			Object abstractFrameInstanceObject) {
		Frame abstractFrameInstance = (Frame) abstractFrameInstanceObject;

		return abstractFrameInstance.getPduPrototypes();

	}

	public List<IAction> getActions(Object abstractFrameInstanceObject) {
		return Arrays.asList(action("Create PDU Prototype", "createPDUPrototype"));
	}

	public void createPDUPrototype(Frame currentAbstractFrameInstance)
			throws OperationCanceledException {
		final PDUPrototype newPDUPrototype = CommunicationFactory.eINSTANCE.createPDUPrototype();
		// Starts null, so the choice field opens with no PDU type preselected.
		PDUType pdu = null;
		boolean val;

		// short name & parent package
		final TextField fShortName = 
		        UiUtil.createShortNameTextField(currentAbstractFrameInstance);
		// The frame itself acts as the parent in the composite field, since prototypes live inside
		// frames, not in packages.
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPDUPrototype, currentAbstractFrameInstance, fShortName, this);

		// Offers every PDUType that ARPackageUtil.getAllElements finds starting from the frame,
		// labelled through the dialog utility's printer.
		final ChoiceField<PDUType> fPDUType = new ChoiceField<PDUType>("PDU Type", pdu, ARPackageUtil.getAllElements(currentAbstractFrameInstance, PDUType.class)) {
		    @Override
		    public String getText(final PDUType p) {
		    	return getDialogUtil().print(p);
		    }
		};
		// Flags an empty PDU type choice as an error in the dialog.
		fPDUType.setValidator(new NotNullValidator(
				"PDU Type is mandatory", IMessageProvider.ERROR));
		// Both position fields start blank, accept integers and are optional, so they may be left
		// empty.
		final TextField fStartPosition = new TextField("start position", "", DialogUtils
				.getIntegerValidator());
		fStartPosition.setOptional(true);
		final TextField fUpdateIndicationBitPosition = new TextField(
				"update indication bit position", "", DialogUtils.getIntegerValidator());
		fUpdateIndicationBitPosition.setOptional(true);
		// OpenDialog
		openDialog(CREATE_DLG, "Create PDU Prototype", new IField[] {
				shortNameAndPackageFields, fPDUType,
				fStartPosition, fUpdateIndicationBitPosition });
		newPDUPrototype.setShortName(shortNameAndPackageFields.getValue());
		pdu = fPDUType.getValue();
		// The integer values are read straight from the fields after the dialog returns; what an
		// empty optional field yields depends on getIntegerValue.
		newPDUPrototype.setStartPosition(fStartPosition.getIntegerValue());
		newPDUPrototype.setUpdateIndicationBitPosition(fUpdateIndicationBitPosition
				.getIntegerValue());
		// A null PDU type only produces an info message, and the prototype is then never added to
		// the frame.
		val = pdu == null;
		if (val)
			Ops.INFO("missing PDU type : action canceled");
		// Identifiers are computed against the frame before the PDU type is set and the prototype
		// is added to the frame's list.
		if (!val) {
			Methods.ARElement_computeIdentifiers(newPDUPrototype,
					currentAbstractFrameInstance);
			newPDUPrototype.setPduType(pdu);
			currentAbstractFrameInstance.getPduPrototypes().add(newPDUPrototype);
			showObjectsInView(Collections.singleton(newPDUPrototype));
		}
	}

	public String getImageName(final Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(final Object element) {
		return "PDU Prototypes";
	}
}
