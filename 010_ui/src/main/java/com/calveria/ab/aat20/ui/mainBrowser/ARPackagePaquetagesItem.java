/*
 * Tree item for an ARPackage: its children are its sub-packages, its label is its short name, and
 * its one action creates a sub-package. createPackage builds a new package and asks for a short
 * name in a dialog, checked against the identifiables of the parent. It then computes identifiers,
 * adds the package to the parent's sub-packages and shows it in the view. createCommand blocks
 * dragging a package onto itself.
 */
package com.calveria.ab.aat20.ui.mainBrowser;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

public class ARPackagePaquetagesItem extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object packageObject) {
		ARPackage currentPackage = (ARPackage)packageObject;
		return currentPackage.getSubPackages();		
	}

	@Override
	public String getText(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage)aRPackageObject;
		return aRPackage.getShortName();
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The second argument matches the name of the public createPackage method.
		return Arrays.asList(new IAction[]{action("Create Package", "createPackage")});
	}


	
	public void createPackage(ARPackage currentARPackage) throws OperationCanceledException {
		ARPackage newARPackage = Autosar20Factory.eINSTANCE.createARPackage();
		TextField fShortName = UiUtil.createShortNameTextField(newARPackage.getShortName(), IdentifiableUtil20.getIdentifiables(currentARPackage));
		// The method declares OperationCanceledException; if that propagates from here, the new
		// package is never named or added to the model.
		openDialog(CREATE_DLG, "Create Package", new IField[]{fShortName});
		newARPackage.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newARPackage);
		currentARPackage.getSubPackages().add(newARPackage);
		showObjectsInView(Collections.singleton(newARPackage));
	}

	public Command createCommand(Object commandOwner,
			final EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		// A package cannot be dropped onto itself
		if(commandClass==DragAndDropCommand.class){
			// Only a single-object drag is checked; any other command class, or a drag of several
			// objects, falls through to null.
			if(commandParameter.getCollection().size()==1){
				Object next = commandParameter.getCollection().iterator().next();
				if(next==commandOwner){
					return UnexecutableCommand.INSTANCE;
				}
			}
		}

		return null;
	}
}
