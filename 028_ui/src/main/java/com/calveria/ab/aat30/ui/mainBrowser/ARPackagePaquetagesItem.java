package com.calveria.ab.aat30.ui.mainBrowser;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AutosarFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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

/**
 * Tree item for an ARPackage: its children are only its sub-packages, its label is its short name,
 * and it offers a single action to create a sub-package.
 */
public class ARPackagePaquetagesItem extends AbstractItem {
	/**
	 * retourne la liste des objets enfants de l'objet passé en paramètre
	 * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getChildren(java.lang.Object)
	 */
	@Override
	public Collection<?> getChildren(Object object) {
		// The object must be an ARPackage; any other type throws ClassCastException.
		ARPackage currentPackage = (ARPackage) object;
		return currentPackage.getSubPackages();
	}
		
	/**
	 * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getText(java.lang.Object)
	 */
	@Override
	public String getText(Object aRPackageObject) {
		ARPackage	aRPackage = (ARPackage) aRPackageObject;
		return aRPackage.getShortName();
	}
	
	/**
	 * retourne la liste des Action disponibles sur le menu contextuel pour cet objet
	 * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getActions(java.lang.Object)
	 */
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(new IAction[] {
			action("Create Package", "createPackage"),
		});
	}
	
	/**
	 * Creates a new package.
	 * 
	 * @param currentARPackage
	 * @throws OperationCanceledException
	 */
	public void createPackage(final ARPackage currentARPackage) throws OperationCanceledException {
		ARPackage newARPackage = AutosarFactory.eINSTANCE.createARPackage();
		TextField fShortName = UiUtil.createShortNameTextField(newARPackage.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));

		// The steps below run only after the dialog returns, and the new package is not attached
		// before that, so leaving the dialog by the declared exception leaves the model unchanged.
		openDialog(CREATE_DLG, "Create Package", new IField[] {
			fShortName,
		});

		// Build object using input values
		newARPackage.setShortName(fShortName.getValue());
		// Called after setShortName, so it sees the name entered in the dialog.
		IdentifiableUtil30.computeIdentifiers(newARPackage);

		// Attaching is the last model change, so the package appears in the tree only once it is
		// fully built.
		currentARPackage.getSubPackages().add(newARPackage);

		showObjectsInView(Collections.singleton(newARPackage));
	}
	
	/**
	 * l'acceptation et les rejet s'appuient sur les méthodes createCommand présentatent dans la classe de l'objet
	 * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#createCommand(java.lang.Object, org.eclipse.emf.edit.domain.EditingDomain, java.lang.Class, org.eclipse.emf.edit.command.CommandParameter)
	 */
	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		// Only drag and drop is handled here; every other command class gets null, meaning this
		// item supplies no command of its own.
		if (commandClass == DragAndDropCommand.class) {
			// Only a drop of exactly one object is checked; a drop of several objects always gets
			// null.
			if (commandParameter.getCollection().size() == 1) {
				// A package cannot be dropped onto itself
				Object next = commandParameter.getCollection().iterator().next();
				// Identity comparison, so only the very same package object is refused as its own
				// drop target.
				if (next == commandOwner) {
					return UnexecutableCommand.INSTANCE;
				}
			}
		}
		return null;
	}
	

}
