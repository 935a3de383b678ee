package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.PdustructureFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The Class ARPackageFramePDUTypesCategory.
 */
public class ARPackageFramePDUTypesCategory extends AbstractItem {
	/**
	 * Gets the children.
	 *
	 * @param aRPackageObject the a r package object
	 * @return the children
	 */
	@Override
	public Collection<?> getChildren( final Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Only PDUType elements of this package are listed.
		return ARPackageUtil.getElementsForType(aRPackage, PDUType.class);
	}

	/**
	 * Gets the actions.
	 *
	 * @param aRPackageObject the a r package object
	 * @return the actions
	 */
	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action("Create PDU Type", "createPDUType"));
	}
	
	/**
	 * Creates the PDU type.
	 *
	 * @param currentARPackage the current ar package
	 * @throws OperationCanceledException the operation canceled exception
	 */
	public void createPDUType(final ARPackage currentARPackage) throws OperationCanceledException {
		PDUType newPDUType = PdustructureFactory.eINSTANCE.createPDUType();

		TextField fShortName = UiUtil.createShortNameTextField(newPDUType.getShortName(),IdentifiableUtil21.getIdentifiables(currentARPackage));
		// Label gives the unit as bits, e.g. 64 for an 8-byte frame.
		TextField fPDULength = new TextField("frame length (bit)","",DialogUtils.getIntegerValidator(0));
		// Optional, so the dialog can be confirmed with the length left empty.
		fPDULength.setOptional(true);
		
		openDialog(CREATE_DLG,"Create PDU Type", new IField[]{fShortName,fPDULength});

		newPDUType.setShortName(fShortName.getValue());
		// The value is stored without a further check; an empty field passes on whatever
		// getIntegerValue yields for it.
		newPDUType.setPDULength(fPDULength.getIntegerValue());
		
		// Identifiers are computed after both attributes are set and before the PDU joins the
		// package.
		IdentifiableUtil21.computeIdentifiers(newPDUType);

		currentARPackage.getElements().add(newPDUType);
		showObjectsInView(Collections.singleton(newPDUType));
	}
	
}
