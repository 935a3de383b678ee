/*
 * Supplies the browser tree category that lists a package's communication protocol types and
 * creates new ones through a dialog that asks only for a short name.
 * createCommunicationProtocolType resolves the selected package or project to a package and calls
 * doCreateCommunicationProtocolType. That method builds the element, opens the dialog, and applies
 * the entered name. It then computes identifiers, attaches the element to the package if it is
 * unplaced, and reveals it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.communicationprotocol.CommProtocolType;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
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

/**
 * Priority 600 is the highest value among the five categories registered under these parents.
 */
@Tree(parents = { "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem",
					"com.calveria.ab.aat21.ui.mainBrowser.system.AUTOSARSystemCategory" }, 
		priority = 600)
public class ARPackageCommunicationProtocolTypesCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ARPackageCommunicationProtocolTypesCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		// Fails with ClassCastException if the parent is not an ARPackage.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, CommProtocolType.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create Communication Protocol Type", "createCommunicationProtocolType"));
	}


	///////////////////////////////////////////////////////////////////////////
	// Actions
	///////////////////////////////////////////////////////////////////////////

	public void doCreateCommunicationProtocolType(ARPackage currentARPackage) throws OperationCanceledException {

		// Created before the dialog so the composite field can bind to it; it is discarded if the
		// dialog is cancelled.
		CommProtocolType newCommProtocolType = CommunicationprotocolFactory.eINSTANCE.createCommProtocolType();

		// Uses the overload that takes only the package, unlike the overload in the matrix and PDU
		// categories that also receives the element's current short name.
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommProtocolType, currentARPackage, fShortName, this);

		IField[] fields = {
				shortNameAndPackageFields
		};
		// The code below runs only when the dialog completes; cancelling takes the declared
		// OperationCanceledException path.
		openDialog(CREATE_DLG, "Create Communication Protocol Type", fields);

		newCommProtocolType.setShortName(shortNameAndPackageFields.getValue());
		// Runs after the short name is applied and before the element is attached to the package.
		IdentifiableUtil21.computeIdentifiers(newCommProtocolType);

		// connection the element to the package if needed
		if(newCommProtocolType.getARPackage() == null) {
			// Adds the element only when the composite field has not already placed it in a
			// package.
			currentARPackage.getElements().add(newCommProtocolType);
		}
		showObjectsInView(Collections.singleton(newCommProtocolType));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Communication Protocol Types";
	}

	public void createCommunicationProtocolType(Object object) throws OperationCanceledException {

		// An ARPackage target is used directly and an IProject falls back to its package; any
		// other object is ignored.
		if (object instanceof ARPackage) {
			doCreateCommunicationProtocolType((ARPackage) object);
		}
		else if (object instanceof IProject) {
			doCreateCommunicationProtocolType(getPackageFromProject());
		}
	}
}
