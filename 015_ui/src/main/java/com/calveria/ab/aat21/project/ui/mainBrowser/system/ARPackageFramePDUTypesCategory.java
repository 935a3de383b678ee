/*
 * Supplies the browser tree category for a package's PDU types and an action that creates one from
 * a short name and an optional length. createPDUType resolves the target package and calls
 * doCreatePDUType. That method builds the PDU, opens a two-field dialog, and copies the name and
 * length onto the PDU. It then computes identifiers, adds the PDU to the package if it is
 * unplaced, and reveals it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.PdustructureFactory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem",
					"com.calveria.ab.aat21.ui.mainBrowser.system.AUTOSARSystemCategory" },
					priority = 300)
public class ARPackageFramePDUTypesCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ARPackageFramePDUTypesCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Casts without a check, so the parent object must be an ARPackage.
		return ARPackageUtil.getElementsForType(aRPackage, PDUType.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create PDU Type", "createPDUType"));
	}

	///////////////////////////////////////////////////////////////////////////
	// Actions
	///////////////////////////////////////////////////////////////////////////

	public void doCreatePDUType(ARPackage currentARPackage) throws OperationCanceledException {

		// The PDU exists before the dialog opens because the composite field is bound to it; on
		// cancel it is never attached to anything.
		PDUType newPDUType = PdustructureFactory.eINSTANCE.createPDUType();

		// Receives the PDU's current short name and the package's existing identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(newPDUType.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPDUType, currentARPackage, fShortName, this);

		// Integer-validated text field with an empty initial value. It is set optional below, so
		// the dialog accepts it blank.
		TextField fPDULength = new TextField("frame length (bit)", "", DialogUtils.getIntegerValidator(0)); //$NON-NLS-1$ //$NON-NLS-2$
		fPDULength.setOptional(true);

		IField[] fields = {
				shortNameAndPackageFields,
				fPDULength
		};
		openDialog(CREATE_DLG, "Create PDU Type", fields);

		newPDUType.setShortName(shortNameAndPackageFields.getValue());
		// Stored without checking whether the optional field was filled, so a blank entry stores
		// whatever getIntegerValue yields for empty text.
		newPDUType.setPDULength(fPDULength.getIntegerValue());

		// Runs once the name and length are set.
		IdentifiableUtil21.computeIdentifiers(newPDUType);

		// connection the element to the package if needed
		if(newPDUType.getARPackage() == null) {
			// Adds the PDU only if the composite field did not already attach it to a package.
			currentARPackage.getElements().add(newPDUType);
		}
		showObjectsInView(Collections.singleton(newPDUType));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "PDUs";
	}

	public void createPDUType(Object object) throws OperationCanceledException {

		// Packages are used directly and projects are mapped to their package; other selections
		// leave the model untouched.
		if (object instanceof ARPackage) {
			doCreatePDUType((ARPackage) object);
		}
		else if (object instanceof IProject) {
			doCreatePDUType(getPackageFromProject());
		}
	}
}
