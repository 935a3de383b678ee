/*
 * Supplies the tree-viewer content for an ARPackage: its children, label, icon, context actions
 * and a drop rule. getActions pairs each menu label with a string matching one of the two create
 * methods below. Each create method builds a new element, lets the user set its short name (and,
 * for a module description, a module definition) through a dialog, files it under the package and
 * then shows it in the tree. createCommand only steps in to refuse a single element dropped onto
 * itself.
 */
package com.calveria.ab.gce21.project.ui.bmd;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.bswmodule.BswmoduleFactory;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AutosarFactory;

import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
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

/**
 * Content element corresponding to an EMF model element corresponding to 'ARPackage'<br>
 * Tree content provider for the generic model editor. <br>
 * Implement common content of this element and its representation into the tree.
 */
@Tree(parents={"default"},extendedClasses={ARPackage.class},onlyDelegatings=ProjectDelegatingItemProvider.class)
public class ARPackagePaquetagesItem extends AbstractItem {

	/** Element identifier. */
	public static final String ID = "com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription.ARPackagePaquetagesItem";//$NON-NLS-1$

	// Sub-packages are added first and BSW module descriptions after them, so nested packages are
	// listed above the descriptions. Any other kind of element held by the package is left out.
	// Input that is not an ARPackage gets the shared empty list.
	public Collection<?> getChildren(Object arPackageObject) {
		if (arPackageObject instanceof ARPackage) {
			ARPackage aRPackage = (ARPackage) arPackageObject;
			List<EObject> result = new ArrayList<EObject>();
			result.addAll(aRPackage.getSubPackages());
			result.addAll(ARPackageUtil.getElementsForType(aRPackage, BswModuleDescription.class));
			return result;
		}
		return Collections.EMPTY_LIST;
	}

	public String getText(Object arPackage) {
		return((ARPackage)arPackage).getShortName();
	}

	// The second argument of each action matches the name of a create method of this class that
	// takes an ARPackage.
	public List<IAction> getActions(Object aRPackageObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action(GceUIMessages.createSubPackage, "createSubPackage")); //$NON-NLS-1$
		actions.add(action(GceUIMessages.createBswModuleDescription, "createBswModuleDescription")); //$NON-NLS-1$
		return actions;
	}

	// The description is created before the dialog so that its current short name seeds the text
	// field. That field is also given the identifiables already in the package.
	public void createBswModuleDescription(ARPackage arPackage) {
		BswModuleDescription bswModuleDes = BswmoduleFactory.eINSTANCE.createBswModuleDescription();
		TextField fShortName = UiUtil.createShortNameTextField(bswModuleDes.getShortName(), IdentifiableUtil21.getIdentifiables(arPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(bswModuleDes, arPackage, fShortName, this);

		// The choice offers every ModuleDef that ARPackageUtil.getAllElements returns for this
		// package, with null as the second argument. The null check further down covers the case
		// where the field yields no ModuleDef.
		ChoiceField<ModuleDef> fModuleDef = UiUtil.createChoiceField("From Module Def", null, ARPackageUtil.getAllElements(arPackage, ModuleDef.class)); //$NON-NLS-1$

		openDialog(CREATE_DLG, GceUIMessages.createBswModuleDescription, new IField[] { shortNameAndPackageFields,fModuleDef });



		// Field values are read only after openDialog returns, and identifiers are computed only
		// after the short name has been set.
		bswModuleDes.setShortName(shortNameAndPackageFields.getValue());

		bswModuleDes.setVendorSpecificModuleDef(fModuleDef.getValue());
		IdentifiableUtil21.computeIdentifiers(bswModuleDes);
		// The description is added to the selected package only when it is not already in a
		// package, so it is not placed twice.
		if (bswModuleDes.getARPackage() == null) {
			arPackage.getElements().add(bswModuleDes);
		}
		// A chosen ModuleDef is also added to this same package's elements, cast to
		// PackageableElement.
		if (fModuleDef.getValue() != null) {
			arPackage.getElements().add((PackageableElement) fModuleDef.getValue());
		}
		showObjectsInView(Collections.singleton(bswModuleDes));
	}

	public void createSubPackage(ARPackage arPackage) {
		ARPackage newSubArPackage = AutosarFactory.eINSTANCE.createARPackage();
		TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(), IdentifiableUtil21.getIdentifiables(arPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSubArPackage, arPackage, fShortName, this);

		openDialog(CREATE_DLG, GceUIMessages.createSubPackage, new IField[] {shortNameAndPackageFields});

		newSubArPackage.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newSubArPackage);
		// Unlike createBswModuleDescription, the new sub-package is always added to this package's
		// sub-package list, with no check.
		arPackage.getSubPackages().add(newSubArPackage);
		showObjectsInView(Collections.singleton(newSubArPackage));
	}

	// Only a DragAndDropCommand whose collection holds exactly one object, and that object is the
	// owner itself, is refused with UnexecutableCommand. For example, dragging package A onto A is
	// blocked, while dragging A together with B onto A, or dragging A onto another package, falls
	// through.
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		// Specific drop policy: dropping a single element onto itself is never accepted
		if (commandClass == DragAndDropCommand.class
				&& commandParameter.getCollection().size() == 1) {
					Object next= commandParameter.getCollection().iterator().next();
					if (next==commandOwner) {
						return UnexecutableCommand.INSTANCE;
					}
		}
		// A null result means this item supplies no command of its own for the request.
		return null;
	}

	// Every package gets the same icon, whatever its contents.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ARPackage.gif"; //$NON-NLS-1$
	}
}
