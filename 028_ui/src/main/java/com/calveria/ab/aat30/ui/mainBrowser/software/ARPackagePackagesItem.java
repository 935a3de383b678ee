/*
 * Presents a package's subpackages as tree children, creates new subpackages through a short-name
 * dialog, and controls what happens when items are dragged onto a package. createCommand sends
 * only DragAndDropCommand requests to createDragAndDropCommand and returns null for every other
 * command class. The drag-and-drop logic accepts a drop made up purely of wrapped packages and
 * turns it into an AddCommand on the owner's subPackages feature.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AutosarPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

public class ARPackagePackagesItem extends AbstractItem {

	/**
	 * Any exception from the cast or from getShortName yields a fixed literal label instead of
	 * reaching the tree.
	 */
	@Override
	public String getText(final Object aRPackageObject) {
		try {
			final ARPackage aRPackage = (ARPackage) aRPackageObject;
			return aRPackage.getShortName();
		} catch (Exception e) {
			return "toto";
		}
	}

	public Collection<?> getChildren(final Object object) {
		final ARPackage aRPackage = (ARPackage) object;
		return aRPackage.getSubPackages();
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(new IAction[] { action("Create SubPackage", "createPackage") });
	}


	/**
	 * Fills a short-name field and opens the dialog. Only then does it name the package, compute
	 * its identifiers and add it under arPackage, so a cancellation that throws leaves arPackage
	 * unchanged.
	 */
	public void createPackage(final ARPackage arPackage) throws OperationCanceledException {
		final ARPackage newSubArPackage = Autosar3xFactory.eINSTANCE.createARPackage();
		final TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(),
				IdentifiableUtil30.getIdentifiables(arPackage));
		
		openDialog(CREATE_DLG, "Create SubPackage", new IField[] {fShortName});

		newSubArPackage.setShortName(fShortName.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newSubArPackage);

		arPackage.getSubPackages().add(newSubArPackage);

		showObjectsInView(Collections.singleton(newSubArPackage));
	}

	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		if (commandClass == DragAndDropCommand.class) {
			return createDragAndDropCommand(commandOwner, domain, commandParameter);
		}
		return null;
	}
	
	/*
	 *  Entièrement spécifié pour ne faire que des deplacement et pas des copie. 
	 */
	@Override
	protected Command createDragAndDropCommand(Object commandOwner, EditingDomain domain,
			CommandParameter commandParameter) {
		// A null or empty drop collection is refused with UnexecutableCommand. Otherwise a dropped
		// object counts as a package only if it is a ContextItemProvider whose value is an
		// ARPackage, and that value is unwrapped into the list.
		if (commandParameter.getCollection() != null && !commandParameter.getCollection().isEmpty()) {
			boolean isDroppedPackageOnly = true;
			boolean hasPackage = false;
			List<ARPackage> unwrappedDroppedPackages = new ArrayList<>();
			for (Object dropped : commandParameter.getCollection()) {
				if (dropped instanceof ContextItemProvider &&
						((ContextItemProvider)dropped).getValue() instanceof ARPackage) {
					hasPackage = true;
					unwrappedDroppedPackages.add((ARPackage) ((ContextItemProvider)dropped).getValue());
				} else {
					isDroppedPackageOnly = false;
				}
			}
			// There are three outcomes. If all items are packages, the result is an AddCommand of
			// the unwrapped packages. A mix is unexecutable. If there are no packages, the
			// superclass decides. For example, wrappers of packages A and B yield an AddCommand
			// with [A, B], while A plus a non-package item is refused.
			if (hasPackage) {
				if (isDroppedPackageOnly) {
					@SuppressWarnings("restriction")
					DragAndDropCommand.Detail feature = (org.eclipse.emf.edit.command.DragAndDropCommand.Detail) commandParameter.getFeature();
					// commandOwner must be an EObject for this cast to succeed.
					return new AddCommand(domain, (EObject)commandOwner, AutosarPackage.eINSTANCE.getARPackage_SubPackages(), unwrappedDroppedPackages);
				} else {
					return UnexecutableCommand.INSTANCE;
				}
			} else {
				
				return super.createDragAndDropCommand(commandOwner, domain, commandParameter);
			}
		} else {
			return UnexecutableCommand.INSTANCE;
		}
	}

	
}
