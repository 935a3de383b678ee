/*
 * Tree item for a package: it labels the package by short name, lists its sub-packages and offers
 * an action to create a sub-package. It also answers drag and drop requests. When every dropped
 * item wraps an ARPackage, the drop becomes an AddCommand that places those packages under the
 * target package's sub-packages. A drop that mixes packages with other items is refused, and a
 * drop containing no packages is passed to the superclass.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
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

	public String getText(final Object aRPackageObject) {
		// Any exception while casting or reading the name yields a fixed fallback label instead of
		// propagating into the tree viewer.
		try {
			ARPackage aRPackage = (ARPackage) aRPackageObject;
			return aRPackage.getShortName();
		} catch (Exception e) {
			return "toto";
		}
	}

	@Override
	public Collection<?> getChildren(final Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return aRPackage.getSubPackages();
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create SubPackage", "createPackage"));
	}

	/**
	 * Creation of a package inside current selected package
	 * 
	 * @param currentARPackage
	 * @throws OperationCanceledException
	 */
	public void createPackage(final ARPackage currentARPackage)
			throws OperationCanceledException {

		// Creating and naming the sub-package is done by UiUtil.createPackage, which receives this
		// item and the parent package.
		ARPackage newPackage = UiUtil.createPackage(this, currentARPackage);

		// ensure result object is visible in explorer
		showObjectsInView(Collections.singleton(newPackage));
	}

	
	public Command createCommand(Object commandOwner, EditingDomain domain,
			Class<? extends Command> commandClass,	CommandParameter commandParameter) 
		{
			// Only DragAndDropCommand requests get a command; any other command class gets null.
			if (commandClass == DragAndDropCommand.class) return createDragAndDropCommand(commandOwner, domain, commandParameter);
			return null;
		}

	@Override
	protected Command createDragAndDropCommand(Object commandOwner, EditingDomain domain, CommandParameter commandParameter) {
		// A drop with a null or empty collection cannot run.
		if (commandParameter.getCollection() == null || commandParameter.getCollection().isEmpty()) return UnexecutableCommand.INSTANCE;
		
		// isDroppedPackageOnly turns false as soon as one item is not a wrapped package, and
		// hasPackage turns true once any item is one.
		boolean isDroppedPackageOnly = true;
		boolean hasPackage = false;
		List<ARPackage> unwrappedDroppedPackages = new ArrayList<ARPackage>();
		for (Iterator<?> iterator = commandParameter.getCollection().iterator(); iterator.hasNext();) {
			Object dropped = iterator.next();
			// Dropped tree items arrive wrapped in ContextItemProvider, so a package is recognised
			// only through the wrapper's value, and the unwrapped package is what gets added.
			if (dropped instanceof ContextItemProvider && ((ContextItemProvider)dropped).getValue() instanceof ARPackage) {
				hasPackage = true;
				unwrappedDroppedPackages.add((ARPackage)((ContextItemProvider)dropped).getValue());
			} else
				isDroppedPackageOnly = false;
		}
		
		// For example, dropping two wrapped packages gives an AddCommand with both, dropping a
		// package together with a component is unexecutable, and dropping only components falls
		// through to the superclass.
		if (hasPackage) {
			if (isDroppedPackageOnly) {
				DragAndDropCommand.Detail feature = (DragAndDropCommand.Detail)commandParameter.getFeature();
				// The owner is cast to EObject and receives the packages in its SubPackages
				// feature, in the order they were dropped.
				return new AddCommand(domain, (EObject)commandOwner, InfrastructurePackage.eINSTANCE.getARPackage_SubPackages(), unwrappedDroppedPackages);
			} else
				return UnexecutableCommand.INSTANCE;
		}
		
		// Reached only when no dropped item wrapped an ARPackage, so drops of other kinds keep the
		// superclass handling.
		return super.createDragAndDropCommand(commandOwner, domain, commandParameter);
	}

	
	
}
