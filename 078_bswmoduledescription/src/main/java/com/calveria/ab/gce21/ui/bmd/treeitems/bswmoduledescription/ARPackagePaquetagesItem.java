/*
 * Supplies the tree behaviour for an ARPackage node. Its children are the package's sub-packages
 * followed by the BswModuleDescription elements it holds, and its label is its short name. Its
 * context menu offers two creation commands, each naming one of this class's public methods
 * (createSubPackage or createBswModuleDescription). Each of those takes the selected package,
 * builds the new object, attaches it and shows it in the view. A drag-and-drop hook refuses to let
 * a package be dropped onto itself.
 */
package com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AutosarFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.extendedapi.BswModuleDescription_ExtendedApi;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

public class ARPackagePaquetagesItem extends AbstractItem {

	public Collection<?> getChildren(final Object arPackageObject) {
		// Any object that is not an ARPackage yields an empty list, so the tree shows no children
		// for it.
		if (arPackageObject instanceof autosar21.genericstructure.infrastructure.autosar.ARPackage) {
			final autosar21.genericstructure.infrastructure.autosar.ARPackage aRPackage = (autosar21.genericstructure.infrastructure.autosar.ARPackage)arPackageObject;
			List<EObject> result = new ArrayList<EObject>();
			// Sub-packages are added first, so they appear above the module descriptions of the
			// same package.
			result.addAll(aRPackage.getSubPackages()); 
			result.addAll(ARPackageUtil.getElementsForType(aRPackage, BswModuleDescription.class));
			return result;
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	public String getText(final Object arPackage) {
		return ((autosar21.genericstructure.infrastructure.autosar.ARPackage)arPackage).getShortName();
	}


	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<IAction> getActions(final Object aRPackageObject) {
		List<IAction> actions = new ArrayList<IAction>();
		// The second argument of each action is the name of the public method below that runs it.
		actions.add(action(GceUIMessages.createSubPackage, "createSubPackage"));
		actions.add(action(GceUIMessages.createBswModuleDescription, "createBswModuleDescription"));
		return actions;
	}

	public void createBswModuleDescription(
			final ARPackage arPackage) {
		BswModuleDescription bswModuleDes = BswModuleDescription_ExtendedApi.createBswModuleDescription(arPackage, false);
		showObjectsInView(Collections.singleton(bswModuleDes));
	}

	public void createSubPackage(final ARPackage arPackage) {
		ARPackage newSubArPackage = AutosarFactory.eINSTANCE.createARPackage();
		// The field starts from the new package's short name and is given the identifiables
		// already in the parent package.
		final TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(),
				IdentifiableUtil21.getIdentifiables(arPackage));
		openDialog(CREATE_DLG, GceUIMessages.createSubPackage, new IField[] {
				fShortName
		});
		// The entered name is applied once the dialog returns, and identifiers are computed from
		// it before the package is added to the parent's sub-packages.
		newSubArPackage.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newSubArPackage);
		arPackage.getSubPackages().add(newSubArPackage);
		showObjectsInView(Collections.singleton(newSubArPackage));
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Command createCommand(final Object commandOwner, final EditingDomain domain,
			final Class<? extends Command> commandClass,
			final CommandParameter commandParameter) {
		// a package cannot be dropped onto itself
		if (commandClass == DragAndDropCommand.class) {
			// Only a one-element drag is checked. Dragging [P] onto P gives UnexecutableCommand,
			// while dragging [P, Q] onto P falls through to null, as does every other command
			// class.
			if (commandParameter.getCollection().size() == 1) {
				Object next = commandParameter.getCollection().iterator().next();
				if (next == commandOwner) {
					return UnexecutableCommand.INSTANCE;
				}
			}
		}
		return null;
	}


}
