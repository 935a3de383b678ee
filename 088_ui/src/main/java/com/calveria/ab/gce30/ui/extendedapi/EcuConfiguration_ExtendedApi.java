/*
 * Creates an ECU configuration from a dialog that asks for a short name and, optionally, a system
 * to use as its ECU extract. The system list holds every System found in the top-level packages of
 * all AUTOSAR roots returned for the current package. When showOtherPackages is set, the
 * short-name field is wrapped in a composite that also offers a package choice. Otherwise the new
 * element is added straight to the current package. After the dialog, the short name, the chosen
 * system and the identifiers are set on the new object, which is then returned.
 */
package com.calveria.ab.gce30.ui.extendedapi;

import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.system.System;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.AutosarUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class EcuConfiguration_ExtendedApi {

	public static EcuConfiguration createEcuConfiguration(
			ARPackage currentARPackage, boolean showOtherPackages)
			throws OperationCanceledException {
		// An anonymous subclass with no overrides gives a toolkit with default behaviour for
		// opening the dialog.
		DialogToolkit dialogUtil = new DialogToolkit() {
		};
		ARPackage chosenPackage = null;
		EcuConfiguration newEcuConfiguration = EcucdescriptionFactory.eINSTANCE
				.createEcuConfiguration();
		// Systems are gathered across all AUTOSAR roots and their top-level packages, so the list
		// can hold systems from outside currentARPackage.
		List<System> systs = new ArrayList<System>();
		for (AUTOSAR aut : AutosarUtil.getAllAutosars(currentARPackage)) {
			for (ARPackage arp : aut.getTopLevelPackages()) {
				systs.addAll(ARPackageUtil.getElementsForType(arp,
						System.class));
			}
		}

		TextField fShortName = UiUtil.createShortNameTextField(
				newEcuConfiguration.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentARPackage));

		// List entries are labelled through UiUtil.getText instead of the raw object text.
		ListField<System> fSystem = new ListField<System>("system", systs) {

			@Override
			public String getText(System s) {
				return UiUtil.getText(s);
			}
		};
		if (showOtherPackages) {
			// The composite is given the new, still unnamed object together with the current
			// package, and wraps the same fShortName that is read after the dialog.
			final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
					newEcuConfiguration, currentARPackage, fShortName, null);

			dialogUtil.openDialog(
					DialogToolkit.CREATE_DLG,
					"Create ECU Configuration",
					new IField[] { shortNameAndPackageFields, fSystem });
			// The returned value is not used; afterwards the package is read back from
			// newEcuConfiguration itself.
			shortNameAndPackageFields.getValue();
			if (newEcuConfiguration.getARPackage() != null) {
				chosenPackage = newEcuConfiguration.getARPackage();
			}
		} else {
			dialogUtil.openDialog(
					DialogToolkit.CREATE_DLG,
					"Create ECU Configuration",
					new IField[] { fShortName, fSystem });
			chosenPackage = currentARPackage;
			// In this branch the element joins the current package before its short name is set,
			// so it is briefly present in the model without a name.
			chosenPackage.getElements().add(newEcuConfiguration);
		}
		// Both branches end here. In the package-choice branch fShortName sits inside the
		// composite, so reading it directly still returns the name the user entered.
		newEcuConfiguration.setShortName(fShortName.getValue());
		System selectedSystem = fSystem.getSelection();
		// With no selection the ECU extract is left unset, not cleared.
		if (selectedSystem != null) {
			newEcuConfiguration.setEcuExtract(selectedSystem);
		}
		IdentifiableUtil30.computeIdentifiers(newEcuConfiguration);
		return newEcuConfiguration;

	}

}
