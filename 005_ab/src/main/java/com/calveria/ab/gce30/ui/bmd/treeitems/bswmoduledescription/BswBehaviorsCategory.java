/*
 * Supplies the behaviors shown under either a BSW implementation or a module description, and
 * offers one action that creates a behavior for a description. For a description, the children
 * come from a scan of its package for behaviors whose module is that description. The create
 * method asks for a short name in a dialog, computes identifiers, adds the behavior to the
 * description's package and links it to the description.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.bswmodule.bswoverview.BswModuleDescription;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class BswBehaviorsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object object) {

		// An implementation has a single behavior reference, so the result is a one-element list;
		// if getBehavior returns null, that list holds null.
		if (object instanceof BswImplementation) {
			BswImplementation bswImplementation = (BswImplementation) object;
			return Collections.singletonList(bswImplementation.getBehavior());
		}

		// Any object that is neither an implementation nor a module description fails at this
		// cast.
		BswModuleDescription bswModuleDescription = (BswModuleDescription) object;
		List<BswBehavior> result = new ArrayList<BswBehavior>();
		for (BswBehavior bswBehavior : ARPackageUtil.getElementsForType(
				bswModuleDescription.getARPackage(), BswBehavior.class)) {
			// Behaviors with no module are skipped, and only the description's own package is
			// searched, so a behavior in another package that points to it is not listed.
			if ((bswBehavior.getModule() != null)
					&& (bswBehavior.getModule().equals(bswModuleDescription))) {
				result.add(bswBehavior);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object object) {
		// The second string names the createBswBehavior method below.
		return Arrays.asList(action(GceUIMessages.createBswBehavior,
				"createBswBehavior"));
	}

	public void createBswBehavior(BswModuleDescription bswModuleDescription) {
		ARPackage arPackage = bswModuleDescription.getARPackage();
		BswBehavior bswBehavior = Autosar3xFactory.eINSTANCE
				.createBswBehavior();

		// The proposed name comes from the new behavior, and the identifiables passed are those of
		// the package it will join.
		TextField fShortName = UiUtil.createShortNameTextField(
				bswBehavior.getShortName(),
				IdentifiableUtil30.getIdentifiables(arPackage));

		openDialog(CREATE_DLG, GceUIMessages.createBswBehavior,
				new IField[] { fShortName });

		bswBehavior.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(bswBehavior);
		arPackage.getElements().add(bswBehavior);
		showObjectsInView(Collections.singleton(bswBehavior));
		// The module link is set last, after the behavior is already in the package and shown in
		// the view.
		bswBehavior.setModule(bswModuleDescription);

	}

}
